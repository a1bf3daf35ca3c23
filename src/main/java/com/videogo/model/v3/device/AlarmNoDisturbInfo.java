/*
 * Stores the no-disturb setting of one device as a Realm record that is also parcelable, with an
 * enable int and a calling enable int.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class AlarmNoDisturbInfo implements RealmModel {
    /**
     * Realm primary key, so there is at most one stored setting per device serial.
     */
    @PrimaryKey
    private String deviceSerial;
    /**
     * Both flags are plain ints that are 0 when unset, and they are not limited to 0 or 1 here.
     */
    private int enable;
    private int callingEnable;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getCallingEnable() {
        return callingEnable;
    }

    public void setCallingEnable(int callingEnable) {
        this.callingEnable = callingEnable;
    }
}
