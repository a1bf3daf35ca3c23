/*
 * Adds one device serial to the public parameters; it stays null until setDeviceSerial is called.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class BaseDevInfo extends BaseInfo {
    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
