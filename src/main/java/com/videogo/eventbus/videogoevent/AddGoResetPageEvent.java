package com.videogo.eventbus.videogoevent;

/**
 * 添加设备跳转重置页面
 */
public class AddGoResetPageEvent {
}
