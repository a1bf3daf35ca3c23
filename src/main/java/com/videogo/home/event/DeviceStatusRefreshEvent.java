/*
 * Carries the serial of the device whose status is to be refreshed.
 */
package com.videogo.home.event;

public class DeviceStatusRefreshEvent {
    public String deviceSerial;

    public DeviceStatusRefreshEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
