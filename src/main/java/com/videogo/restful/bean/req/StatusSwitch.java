/*
 * Adds a device serial, an enable value and a channel to the public parameters, with getters to
 * read the three back.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class StatusSwitch extends BaseInfo {
    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    /**
     * An int; its allowed values are not checked here.
     */
    @HttpParam(name = "enable")
    public int enable;

    /**
     * Has a getter but no setter, so it stays 0 unless the public field is assigned directly.
     */
    @HttpParam(name = "channel")
    public int channel;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getEnable() {
        return enable;
    }

    public int getChannel() {
        return channel;
    }
}
