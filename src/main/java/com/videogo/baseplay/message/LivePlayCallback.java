package com.videogo.baseplay.message;

/**
 * 直播状态消息回调函数
 */
public abstract class LivePlayCallback extends BasePlayCallback {
}
