package com.videogo.eventbus;

/**
 * 用户退出登录的消息
 */
public class NewLogoutEvent{

}
