/*
 * Adds a camera id, channel number, device serial and video level to the public parameters, each
 * filled by a setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class SetVideoLevel extends BaseInfo {
    @HttpParam(name = "cameraID")
    public String cameraID;

    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    /**
     * channelNo and videoLevel are ints and stay 0 unless their setters are called; the two string
     * fields stay null.
     */
    @HttpParam(name = "videoLevel")
    public int videoLevel;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
