package com.videogo.eventbus.mixedevent;

/**
 * 增值服务弹窗关闭
 */
public class ValueAddPopupDismissEvent {
}
