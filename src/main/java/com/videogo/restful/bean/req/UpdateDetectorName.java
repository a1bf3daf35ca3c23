/*
 * Adds a channel serial, a device serial and a name to the public parameters, each filled through
 * its own setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class UpdateDetectorName extends BaseInfo {
    /**
     * All three fields stay null until their setters are called.
     */
    @HttpParam(name = "channelSerial")
    public String channelSerial;

    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    @HttpParam(name = "name")
    public String name;

    public void setChannelSerial(String channelSerial) {
        this.channelSerial = channelSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setName(String name) {
        this.name = name;
    }
}
