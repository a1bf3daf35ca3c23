package com.videogo.eventbus.jsbridge;

/**
 * 人形检测服务信息更新
 */
public class HumanDetectionServiceInfoEvent extends BaseJsBridgeEvent {
}
