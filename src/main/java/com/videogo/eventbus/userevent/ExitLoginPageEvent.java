package com.videogo.eventbus.userevent;

/**
 * 退出登录页面
 */
public class ExitLoginPageEvent {
}
