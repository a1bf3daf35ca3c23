package com.videogo.eventbus.jsbridge;

/**
 * 人脸服务信息更新
 */
public class FaceServiceInfoEvent extends BaseJsBridgeEvent {
}
