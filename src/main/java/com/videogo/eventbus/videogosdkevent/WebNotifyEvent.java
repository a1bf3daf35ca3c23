package com.videogo.eventbus.videogosdkevent;

/**
 * 网页通知数更新
 */
public class WebNotifyEvent {
}
