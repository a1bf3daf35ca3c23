package com.videogo.eventbus.mixedevent;

/**
 * 关闭扫码页面
 */
public class CloseCaptureActivityEvent {
}
