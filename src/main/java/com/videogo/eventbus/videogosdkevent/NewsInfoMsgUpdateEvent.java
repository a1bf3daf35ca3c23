package com.videogo.eventbus.videogosdkevent;

/**
 * 资讯消息更新
 */
public class NewsInfoMsgUpdateEvent {
}
