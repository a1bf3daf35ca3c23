package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface; the share routes hand it on as an intent extra.
 */
public class ShareInfo implements java.io.Serializable {
    @Serializable(name = "deviceSerial")
    public String deviceSerial;

    @Serializable(name = "channelNo")
    public int channelNo;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
