package com.videogo.eventbus.videogoevent;

/**
 * 添加设备有线连接方式
 */
public class AddLineConnectModeEvent {
}
