/*
 * Holds a status for one channel of one device, identified by serial and channel number.
 */
package com.videogo.model.v3.alarm;

public class AlarmValueAddedInfo {
    private String deviceSerial;
    private int channelNo;
    /**
     * Plain int with no range check; 0 is its default before any setter runs.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
