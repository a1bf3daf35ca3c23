package com.videogo.eventbus.mixedevent;

/**
 * 分组列表或排序更新
 */
public class CameraGroupUpdateEvent {
}
