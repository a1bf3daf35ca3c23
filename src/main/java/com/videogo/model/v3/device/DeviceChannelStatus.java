/*
 * Realm object for one channel of a device, holding only the serial and channel number; no primary
 * key is declared here, and DeviceChannelStatusDao joins the two as serial_channel for its key.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class DeviceChannelStatus implements RealmModel {
    private String deviceSerial;
    private int channelNo;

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
}
