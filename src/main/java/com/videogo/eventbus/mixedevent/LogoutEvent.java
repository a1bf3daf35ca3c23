package com.videogo.eventbus.mixedevent;

/**
 * 用户退出登录
 */
public class LogoutEvent {
}
