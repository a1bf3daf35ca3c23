/*
 * Realm-stored, parcelable status record for one device, keyed by its serial, holding plain ints
 * and strings, a list of TfBlackListStatus entries and a nested DeviceStatusOptionals object. The
 * Parcelable wrapper and the DAO reach every field only through the getters and setters, and the
 * list setter converts any incoming List into a RealmList so the field keeps Realm's list type.
 */
package com.videogo.model.v3.device;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceStatusInfo implements RealmModel {
    /**
     * Realm keeps at most one stored record per deviceSerial, and the DAO uses this field as its
     * key.
     */
    @PrimaryKey
    private String deviceSerial;
    private int globalStatus;
    private int batteryStatus;
    private String diskState;
    /**
     * Held as a RealmList so Realm can store the relation; the getter returns this same object
     * typed as List.
     */
    private RealmList<TfBlackListStatus> diskBlackListLevel;
    private String encryptPwd;
    private int isEncrypt;
    private int keepAliveTime;
    private String levelPicUrl;
    private String superDeviceSerial;
    private int superDeviceChannelNo;
    private int updateStatus;
    private boolean faceMarkerEnable;
    private int alarmSoundMode;
    private int voiceId;
    private String osd;
    /**
     * Nested model object; stays null until set, and the parcel wrapper hands it to the
     * DeviceStatusOptionals wrapper as it is.
     */
    private DeviceStatusOptionals optionals;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getGlobalStatus() {
        return globalStatus;
    }

    public void setGlobalStatus(int globalStatus) {
        this.globalStatus = globalStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getDiskState() {
        return diskState;
    }

    public void setDiskState(String diskState) {
        this.diskState = diskState;
    }

    /**
     * Returns the stored RealmList itself, so changes made through the result change this object's
     * list.
     */
    public List<TfBlackListStatus> getDiskBlackListLevel() {
        return diskBlackListLevel;
    }

    public void setDiskBlackListLevel(List<TfBlackListStatus> diskBlackListLevel) {
        // Copies the given list into a new RealmList via an array, so later changes to the
        // caller's list are not seen here; null stays null and an empty list gives an empty
        // RealmList.
        this.diskBlackListLevel = diskBlackListLevel == null ? null : new RealmList<>(diskBlackListLevel.toArray(new TfBlackListStatus[0]));
    }

    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getKeepAliveTime() {
        return keepAliveTime;
    }

    public void setKeepAliveTime(int keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
    }

    public String getLevelPicUrl() {
        return levelPicUrl;
    }

    public void setLevelPicUrl(String levelPicUrl) {
        this.levelPicUrl = levelPicUrl;
    }

    public String getSuperDeviceSerial() {
        return superDeviceSerial;
    }

    public void setSuperDeviceSerial(String superDeviceSerial) {
        this.superDeviceSerial = superDeviceSerial;
    }

    public int getSuperDeviceChannelNo() {
        return superDeviceChannelNo;
    }

    public void setSuperDeviceChannelNo(int superDeviceChannelNo) {
        this.superDeviceChannelNo = superDeviceChannelNo;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public boolean isFaceMarkerEnable() {
        return faceMarkerEnable;
    }

    public void setFaceMarkerEnable(boolean faceMarkerEnable) {
        this.faceMarkerEnable = faceMarkerEnable;
    }

    public int getAlarmSoundMode() {
        return alarmSoundMode;
    }

    public void setAlarmSoundMode(int alarmSoundMode) {
        this.alarmSoundMode = alarmSoundMode;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public String getOsd() {
        return osd;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public DeviceStatusOptionals getOptionals() {
        return optionals;
    }

    public void setOptionals(DeviceStatusOptionals optionals) {
        this.optionals = optionals;
    }

    /**
     * Same value as isFaceMarkerEnable, autoboxed to Boolean; it is never null because the field
     * is a primitive.
     */
    public Boolean getFaceMarkerEnableValue() {
        return faceMarkerEnable;
    }
}
