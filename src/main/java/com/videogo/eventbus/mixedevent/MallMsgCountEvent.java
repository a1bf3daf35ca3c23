package com.videogo.eventbus.mixedevent;

/**
 * 商城消息数变化
 */
public class MallMsgCountEvent {
}
