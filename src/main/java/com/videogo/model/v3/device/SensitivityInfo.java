/*
 * Realm model and Parceler type holding one sensitivity setting: device serial, channel number,
 * type and an int value. It has no @PrimaryKey; SensitivityInfoDao keys records by joining serial,
 * channel and type with underscores, for example serial A1, channel 1, type 2 gives A1_1_2, so
 * value is the only field outside that key.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class SensitivityInfo implements RealmModel {
    private String deviceSerial;
    private int channelNo;
    private int type;
    private int value;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
