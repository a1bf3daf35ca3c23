package com.videogo.eventbus;

/**
 * 关闭云服务提示弹窗
 */
public class DismissCloudServiceTipDialogEvent {
}
