/*
 * Carries the serial of the device whose storage card was formatted.
 */
package com.videogo.eventbus.deviceInfo;

/**
 * 设备存储卡已格式化
 */
public class DeviceStorageFormatEvent {

    public String deviceSerial;

    public DeviceStorageFormatEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
