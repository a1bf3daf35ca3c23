package com.videogo.eventbus.mixedevent;

/**
 * 云存储广告已关闭
 */
public class CloudAdvertiseClosedEvent {
}
