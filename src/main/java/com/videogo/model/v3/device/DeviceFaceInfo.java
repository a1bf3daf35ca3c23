/*
 * Face service state of one device, stored as a Realm row keyed by serial and parcelled by
 * DeviceFaceInfo$$Parcelable through these four accessors. The class has no logic, and the status
 * is kept as a raw int.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceFaceInfo implements RealmModel {
    /**
     * This primary key allows one face info row per device serial.
     */
    @PrimaryKey
    private String deviceSerial;
    private int faceServiceStatus;
    private String memberId;
    private String nickname;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getFaceServiceStatus() {
        return faceServiceStatus;
    }

    public void setFaceServiceStatus(int faceServiceStatus) {
        this.faceServiceStatus = faceServiceStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
