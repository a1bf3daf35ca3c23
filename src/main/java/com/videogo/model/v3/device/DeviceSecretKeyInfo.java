/*
 * Realm-stored record keyed by device serial that holds a secret key string and an int version;
 * @Parcel pairs it with the wrapper that writes these three fields in that order.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceSecretKeyInfo implements RealmModel {
    @PrimaryKey
    private String deviceSerial;
    private String secretKey;
    /**
     * A primitive int, so a record whose version was never set reads 0, and the wrapper writes it
     * with writeInt.
     */
    private int version;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
