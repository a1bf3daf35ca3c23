package com.videogo.eventbus.videogosdkevent;

/**
 * 离线消息更新
 */
public class OfflineMsgUpdateEvent {
}
