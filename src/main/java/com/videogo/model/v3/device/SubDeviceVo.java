/*
 * Holds a device serial together with the DeviceInfo list under it; the getter returns the stored
 * list itself, so a caller that changes it changes this object.
 */
package com.videogo.model.v3.device;

import java.util.List;

public class SubDeviceVo {
    private String deviceSerial;
    private List<DeviceInfo> deviceInfos;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public List<DeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }
}
