package com.videogo.eventbus.jsbridge;

/**
 * 分享服务更新
 */
public class ShareServiceUpdateEvent {
}
