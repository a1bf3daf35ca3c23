package com.videogo.eventbus.reactnative;

/**
 * 打开配网页面
 */
public class OpenConfigWifiVCEvent {
}
