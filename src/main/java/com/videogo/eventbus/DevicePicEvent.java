/*
 * Posted by DevicePicDownloadTask with the model whose picture download finished.
 */
package com.videogo.eventbus;

/**
 * 设备型号图片已更新
 */
public class DevicePicEvent {

    public String deviceModel;

    public DevicePicEvent(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
