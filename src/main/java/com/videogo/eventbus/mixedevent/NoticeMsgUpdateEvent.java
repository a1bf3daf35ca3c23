package com.videogo.eventbus.mixedevent;

/**
 * 公告消息更新
 */
public class NoticeMsgUpdateEvent {
}
