/*
 * Carries a device serial, channel number, status and valid-day count as one mutable event; every
 * field is public and also has a getter and setter, so any holder can change it after it is
 * posted.
 */
package com.videogo.eventbus.mixedevent;

public class DeviceCloudInfoChangedEvent {
    public String deviceSerial;
    public int channelNo;
    public int status;
    public int validDay;

    /**
     * Values are stored as given, with no range checks, so a negative validDay or an unknown
     * status passes through unchanged.
     */
    public DeviceCloudInfoChangedEvent(String deviceSerial, int channelNo, int status, int validDay) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.status = status;
        this.validDay = validDay;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getStatus() {
        return status;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }
}
