/*
 * Stores one left message in Realm, with a sender, the device and group it belongs to, text or
 * timed content, a status, and creation and update times. Each value is reached through a getter
 * and setter. messageId is the primary key, so at most one row can exist for each id.
 */
package com.videogo.model.v3.message;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class LeaveMessage implements RealmModel {
    /**
     * String primary key: copyToRealm with an id that is already stored fails, while
     * copyToRealmOrUpdate overwrites that row.
     */
    @PrimaryKey
    private String messageId;
    private String deviceSerial;
    private String deviceName;
    private String groupId;
    private int contentType;
    private int status;
    private String strRev;
    /**
     * createTime and updateTime are raw longs; no unit or time zone conversion is applied here.
     */
    private long createTime;
    private long updateTime;
    /**
     * duration is a bare int with no unit attached in this class.
     */
    private int duration;
    private int interactiveMode;
    private String memberId;
    private String senderName;
    private int senderType;
    private String textMessage;
    private String ticket;

    /**
     * On a managed object Realm routes these accessors to the database, so the fields must be read
     * and written through them and not directly.
     */
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrRev() {
        return strRev;
    }

    public void setStrRev(String strRev) {
        this.strRev = strRev;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    public void setInteractiveMode(int interactiveMode) {
        this.interactiveMode = interactiveMode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
