package com.videogo.eventbus.userevent;

/**
 * 消息请求完成
 */
public class MessageDoneEvent {
}
