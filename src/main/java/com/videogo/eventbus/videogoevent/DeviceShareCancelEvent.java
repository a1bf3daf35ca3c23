/*
 * Event object that carries the serial string of the device whose share was cancelled.
 */
package com.videogo.eventbus.videogoevent;

/**
 * 设备分享被取消
 */
public class DeviceShareCancelEvent {

    public String deviceSerial;

    public DeviceShareCancelEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
