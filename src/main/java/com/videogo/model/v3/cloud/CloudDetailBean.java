/*
 * Groups a device serial, a channel number, a search date kept as text and a list of sequence ids,
 * built through the four-argument constructor. That constructor is the only one, so the class has
 * no no-argument constructor. The list is stored by reference, so later changes the caller makes
 * to it show through getSeqIds.
 */
package com.videogo.model.v3.cloud;

import java.util.List;

public class CloudDetailBean {
    private String deviceSerial;
    private int channelNo;
    private String searchDate;
    /**
     * Boxed Long values; neither the list nor its items are checked for null.
     */
    private List<Long> seqIds;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public List<Long> getSeqIds() {
        return seqIds;
    }

    public void setSeqIds(List<Long> seqIds) {
        this.seqIds = seqIds;
    }

    public CloudDetailBean(String deviceSerial, int channelNo, String searchDate, List<Long> seqIds) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.searchDate = searchDate;
        this.seqIds = seqIds;
    }
}
