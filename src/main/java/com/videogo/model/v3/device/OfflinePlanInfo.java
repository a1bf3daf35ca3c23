/*
 * Realm and Parcel model that stores only a device serial, which is also its primary key, so Realm
 * keeps at most one row per serial.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class OfflinePlanInfo implements RealmModel {
    /**
     * As the primary key, the serial is what OfflinePlanInfoDao looks records up by.
     */
    @PrimaryKey
    private String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
