/*
 * Adds channel number, device serial, file type and search date to the public parameters, each set
 * by its own setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class SearchCloudHasDateTime extends BaseInfo {
    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    /**
     * channelNo and fileType are ints and stay 0 unless their setters are called.
     */
    @HttpParam(name = "fileType")
    public int fileType;

    /**
     * The date is a plain string; its format is left to the caller and is not checked here.
     */
    @HttpParam(name = "searchDate")
    public String searchDate;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }
}
