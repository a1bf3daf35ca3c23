/*
 * Realm-stored, parcelable record pairing a device serial with an int type and a boolean flag; it
 * carries no @PrimaryKey, unlike the other device models here.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceSwitchStatusInfo implements RealmModel {
    private String deviceSerial;
    /**
     * Joined with the serial to form the DAO key: serial AB12 and type 3 give AB12_3.
     */
    private int type;
    private boolean enable;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
