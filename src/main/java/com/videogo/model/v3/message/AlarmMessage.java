/*
 * Carries one alarm between screens as a plain object with a device serial, a channel number, a
 * local index, an alarm type, a picture URL and two ints, crypt and isEncrypt, each with a getter
 * and setter. relationAlarm can hold a second AlarmMessage, so one message can carry another
 * nested inside it.
 */
package com.videogo.model.v3.message;

import org.parceler.Parcel;

/**
 * FIELD serialization makes Parceler read and write the fields directly, so the getters and
 * setters are skipped when the object is parcelled.
 */
@Parcel(Parcel.Serialization.FIELD)
public class AlarmMessage {
    public String deviceSerial;
    public int channelNo;
    public String localIndex;
    public int alarmType;
    public String picUrl;
    public int crypt;
    public int isEncrypt;
    /**
     * Null when there is no related alarm; Parceler tracks instances by identity, so one object
     * referenced twice is read back as one shared instance.
     */
    public AlarmMessage relationAlarm;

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

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public AlarmMessage getRelationAlarm() {
        return relationAlarm;
    }

    public void setRelationAlarm(AlarmMessage relationAlarm) {
        this.relationAlarm = relationAlarm;
    }
}
