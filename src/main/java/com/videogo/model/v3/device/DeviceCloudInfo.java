/*
 * Holds the cloud storage state of one camera channel of a device as a Realm model that Parceler
 * can also carry, with plain get/set accessors and no logic of its own. DeviceCloudInfoDao looks
 * these records up by cameraId.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceCloudInfo implements RealmModel {
    private String cameraId;
    private String deviceSerial;
    private int channelNo;
    private int status;
    /**
     * validDays and totalDays are independent ints, and nothing here keeps one within the other or
     * above zero.
     */
    private int validDays;
    private int totalDays;
    /**
     * These strings pass through unchanged; the three logo fields and cloudClickUrl are never
     * parsed or checked in this class.
     */
    private String ext;
    private String promotionLogo;
    private String timerLogo;
    private String expiredLogo;
    private String cloudClickUrl;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getPromotionLogo() {
        return promotionLogo;
    }

    public void setPromotionLogo(String promotionLogo) {
        this.promotionLogo = promotionLogo;
    }

    public String getTimerLogo() {
        return timerLogo;
    }

    public void setTimerLogo(String timerLogo) {
        this.timerLogo = timerLogo;
    }

    public String getExpiredLogo() {
        return expiredLogo;
    }

    public void setExpiredLogo(String expiredLogo) {
        this.expiredLogo = expiredLogo;
    }

    public String getCloudClickUrl() {
        return cloudClickUrl;
    }

    public void setCloudClickUrl(String cloudClickUrl) {
        this.cloudClickUrl = cloudClickUrl;
    }
}
