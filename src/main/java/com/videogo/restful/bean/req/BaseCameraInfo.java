/*
 * Adds the serial and channel number of one camera to the public parameters, set through the two
 * setters.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class BaseCameraInfo extends BaseInfo {
    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    /**
     * An int, so it is 0 until setChannelNo is called.
     */
    @HttpParam(name = "channelNo")
    public int channelNo;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
