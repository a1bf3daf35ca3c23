package com.videogo.eventbus.videogosdkevent;

/**
 * 直播消息更新
 */
public class LiveMsgUpdateEvent {
}
