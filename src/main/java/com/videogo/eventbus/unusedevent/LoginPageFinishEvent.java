package com.videogo.eventbus.unusedevent;

/**
 * 登录页面关闭
 */
public class LoginPageFinishEvent {
}
