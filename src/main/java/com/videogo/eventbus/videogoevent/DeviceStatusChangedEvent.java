/*
 * Event object that carries only the serial string of the device concerned.
 */
package com.videogo.eventbus.videogoevent;

/**
 * 设备状态变化
 */
public class DeviceStatusChangedEvent {

    public String deviceSerial;

    public DeviceStatusChangedEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
