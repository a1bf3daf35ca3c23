/*
 * Adds a device name and a device serial to the public parameters; both stay null until their
 * setters are called.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class UpadateDevName extends BaseInfo {
    @HttpParam(name = "deviceName")
    public String deviceName;

    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
