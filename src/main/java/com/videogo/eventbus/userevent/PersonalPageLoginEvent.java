package com.videogo.eventbus.userevent;

/**
 * 个人页面登录
 */
public class PersonalPageLoginEvent {
}
