/*
 * Adds alarm type, channel number, serial and start time to the public parameters, each set by its
 * own setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class DelPushMsg extends BaseInfo {
    /**
     * alarmType and channelNo are ints and default to 0; serial and startTime default to null.
     */
    @HttpParam(name = "alarmType")
    public int alarmType;

    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "serial")
    public String serial;

    /**
     * Kept as a string, so its format is whatever the caller passes; nothing here parses or checks
     * it.
     */
    @HttpParam(name = "startTime")
    public String startTime;

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
