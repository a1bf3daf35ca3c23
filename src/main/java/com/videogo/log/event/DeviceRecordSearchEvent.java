package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 设备录像查询
 * </pre>
 */
public class DeviceRecordSearchEvent extends CommonEvent {

    @SerializedName("api")
    public String api;

    @SerializedName("did")
    public String deviceSerial;

    @SerializedName("cno")
    public int channelNo;

    @SerializedName("dm")
    public String deviceType;

    @SerializedName("dv")
    public String deviceVersion;

    //查询的开始时间
    @SerializedName("st")
    public long shStartTime;

    //查询发起时间
    @SerializedName("ts")
    public long timesTamp;

    @SerializedName("sc")
    public int searchCount;

    @SerializedName("ct")
    public long consumeTime;

    @SerializedName("r")
    public int retCode;

    //查到的录像数
    @SerializedName("c")
    public int retCount;

    public DeviceRecordSearchEvent() {
        super("app_device_record_search");
    }

    public DeviceRecordSearchEvent setApi(String api) {
        this.api = api;
        return this;
    }

    public DeviceRecordSearchEvent setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
        return this;
    }

    public DeviceRecordSearchEvent setChannelNo(int channelNo) {
        this.channelNo = channelNo;
        return this;
    }

    public DeviceRecordSearchEvent setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DeviceRecordSearchEvent setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public DeviceRecordSearchEvent setShStartTime(long shStartTime) {
        this.shStartTime = shStartTime;
        return this;
    }

    public DeviceRecordSearchEvent setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
        return this;
    }

    public DeviceRecordSearchEvent setSearchCount(int searchCount) {
        this.searchCount = searchCount;
        return this;
    }

    public DeviceRecordSearchEvent setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
        return this;
    }

    public DeviceRecordSearchEvent setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }

    public DeviceRecordSearchEvent setRetCount(int retCount) {
        this.retCount = retCount;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceRecordSearchEvent:api=" + api +
                "&deviceSerial=" + deviceSerial +
                "&channelNo=" + channelNo +
                "&shStartTime=" + shStartTime +
                "&consumeTime=" + consumeTime +
                "&retCode=" + retCode +
                "&retCount=" + retCount;
    }
}
