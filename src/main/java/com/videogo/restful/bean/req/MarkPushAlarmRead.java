/*
 * Adds the alarm start time, alarm type, channel number and device serial to the public
 * parameters, each set by its own setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class MarkPushAlarmRead extends BaseInfo {
    /**
     * Held as a string, so its format is the caller's choice; nothing here parses it.
     */
    @HttpParam(name = "alarmStartTime")
    public String alarmStartTime;

    /**
     * alarmType and channelNo are ints and stay 0 unless their setters are called.
     */
    @HttpParam(name = "alarmType")
    public int alarmType;

    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
