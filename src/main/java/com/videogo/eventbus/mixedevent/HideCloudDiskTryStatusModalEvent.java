package com.videogo.eventbus.mixedevent;

/**
 * 关闭云存储试用弹窗
 */
public class HideCloudDiskTryStatusModalEvent {
}
