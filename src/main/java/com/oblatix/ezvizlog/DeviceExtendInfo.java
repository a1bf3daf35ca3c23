/*
 * Holds the serial and model of a device; both are set by the constructor and, being public, can
 * also be changed directly.
 */
package com.oblatix.ezvizlog;

/**
 * 页面关联的设备信息
 */
public class DeviceExtendInfo {

    public String deviceSerial;
    public String deviceModel;

    public DeviceExtendInfo(String deviceSerial, String deviceModel) {
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
