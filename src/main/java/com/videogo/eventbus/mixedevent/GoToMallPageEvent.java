package com.videogo.eventbus.mixedevent;

/**
 * 跳转商城页面
 */
public class GoToMallPageEvent {
}
