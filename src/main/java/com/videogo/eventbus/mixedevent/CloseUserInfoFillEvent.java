package com.videogo.eventbus.mixedevent;

/**
 * 关闭用户信息填写页面
 */
public class CloseUserInfoFillEvent {
}
