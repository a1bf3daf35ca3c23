/*
 * Records how a camera is shared: a string key, the device serial, whether the current account
 * owns it, a permission code, friend and service counts, and a share end time stored as a long,
 * plus a ShareStatus extension. It is both a Realm object and a Parceler type, and
 * CameraInfo.isSharedCamera reads its owner flag.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class CameraShareInfo implements RealmModel {
    /**
     * key is the Realm primary key, so Realm keeps one share record per key.
     */
    @PrimaryKey
    private String key;
    private String deviceSerial;
    /**
     * owner false is what makes CameraInfo.isSharedCamera return true.
     */
    private boolean owner;
    private int permission;
    private int shareFriendCount;
    private int serviceCount;
    private long weixinShareEndTime;
    private ShareStatus shareExt;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getShareFriendCount() {
        return shareFriendCount;
    }

    public void setShareFriendCount(int shareFriendCount) {
        this.shareFriendCount = shareFriendCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public long getWeixinShareEndTime() {
        return weixinShareEndTime;
    }

    public void setWeixinShareEndTime(long weixinShareEndTime) {
        this.weixinShareEndTime = weixinShareEndTime;
    }

    public ShareStatus getShareExt() {
        return shareExt;
    }

    public void setShareExt(ShareStatus shareExt) {
        this.shareExt = shareExt;
    }
}
