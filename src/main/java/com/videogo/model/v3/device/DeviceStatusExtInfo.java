/*
 * Realm-stored, parcelable model: a device serial as key plus two int values, each reached only
 * through its getter and setter, which the Parcelable wrapper and the DAO use.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceStatusExtInfo implements RealmModel {
    /**
     * Realm keeps at most one stored record per deviceSerial value.
     */
    @PrimaryKey
    private String deviceSerial;
    private int upgradeAvailable;
    private int offlineNotify;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getUpgradeAvailable() {
        return upgradeAvailable;
    }

    public void setUpgradeAvailable(int upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }

    public int getOfflineNotify() {
        return offlineNotify;
    }

    public void setOfflineNotify(int offlineNotify) {
        this.offlineNotify = offlineNotify;
    }
}
