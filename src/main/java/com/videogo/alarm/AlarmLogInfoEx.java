/*
 * Alarm-log model wrapping an AlarmMessage with push, display and link fields, parcelled field by
 * field by its generated Parceler companion. Several getters derive values instead of returning
 * fields: the square URL is built from LocalInfo, the cloud-storage and video flags are read from
 * substrings of the message's picture URL, and the alarm type and related alarm are derived lazily
 * from the AlarmMessage and cached. The entrance info is a JSON string parsed on demand, with
 * failures turned into null or an empty string.
 */
package com.videogo.alarm;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.util.LocalInfo;

import org.parceler.Parcel;

/**
 * FIELD serialization has the companion read and assign these public fields directly, after
 * building the object with the no-arg constructor.
 */
@Parcel(Parcel.Serialization.FIELD)
public class AlarmLogInfoEx extends BaseMessageInfo {
    public String deviceCustomName;

    public boolean isFromPush = false;

    /**
     * Defaults to 1; the parcel round trip keeps whatever value was set.
     */
    public int alarmNum = 1;

    public int mLeaveLen = 0;

    public int alarmVideoFlag;

    /**
     * Cache for getEnumAlarmType; null means it has not yet been derived from the message.
     */
    public AlarmType enumAlarmType;

    public String entranceInfo; // 门锁告警信息

    public long delayTime;

    public DoorBellPushAlarm doorBellPushAlarm;

    public String logInfo;// 告警附加信息
    public String imGroupId;

    public int pageType;
    /**
     * Transient, so it is skipped by parcelling and is lost when the object crosses a Parcel.
     */
    public transient String passwordMd5;

    public long pushTime;

    public String squareUrl;

    public String shareId;

    /**
     * Cache for getRelationAlarm; it is parcelled, so a filled value survives a round trip.
     */
    public AlarmLogInfoEx relationAlarm; // 相关告警

    public String webUrl1;
    public String bizType;
    public String bizData;
    public int subType;
    public String webUrl2;
    public String friendCount;
    public String squareId;
    public String rnPageParas;
    public AlarmMessage alarmMessage;

    public AlarmMessage getAlarmMessage() {
        return alarmMessage;
    }

    public void setAlarmMessage(AlarmMessage alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    /**
     * The message is stored as given; getAlarmCloud, getVideoImageUrl, isSupportVideoImage,
     * getEnumAlarmType and getRelationAlarm call it without a null check, so callers must pass a
     * non-null one.
     */
    public AlarmLogInfoEx(AlarmMessage alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    /**
     * Starting with an empty AlarmMessage keeps those getters from meeting a null message on
     * objects built this way.
     */
    public AlarmLogInfoEx() {
        alarmMessage = new AlarmMessage();
    }

    public int getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(int alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public void setIsFromPush(boolean isFromPush) {
        this.isFromPush = isFromPush;
    }

    public int getAlarmVideoFlag() {
        return alarmVideoFlag;
    }

    public void setAlarmVideoFlag(int alarmVideoFlag) {
        this.alarmVideoFlag = alarmVideoFlag;
    }

    public int getLeaveLen() {
        return mLeaveLen;
    }

    public void setLeaveLen(int len) {
        mLeaveLen = len;
    }

    public String getEntranceInfo() {
        return entranceInfo;
    }

    public void setEntranceInfo(String entranceInfo) {
        this.entranceInfo = entranceInfo;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPasswordMd5() {
        return passwordMd5;
    }

    public void setPasswordMd5(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
    }

    public String getSquareUrl() {
        LocalInfo localInfo = LocalInfo.getInstance();
        // Null or empty yields null rather than a half-built URL.
        if (TextUtils.isEmpty(squareUrl)) {
            return null;
        }

        // The stored field holds only the last path segment; for example "abc" becomes the server
        // address + "/api/square/message/sus/abc?un=" + the real user name. The parcel carries the
        // raw field, not this URL.
        return localInfo.getServAddr() + "/api/square/message/sus/" + squareUrl + "?un=" + localInfo.getRealUserName();
    }

    public void setSquareUrl(String squareUrl) {
        this.squareUrl = squareUrl;
    }

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public String getRnPageParas() {
        return rnPageParas;
    }

    public void setRnPageParas(String rnPageParas) {
        this.rnPageParas = rnPageParas;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public boolean getAlarmCloud() {
        // True only when the picture URL contains the literal "isCloudStored=1".
        return getAlarmMessage().getPicUrl() != null && getAlarmMessage().getPicUrl().contains("isCloudStored=1");
    }

    public boolean getAlarmEncryption() {
        // Either a positive crypt value or a positive isEncrypt value counts as encrypted; a null
        // message counts as not encrypted.
        return null != alarmMessage && (alarmMessage.getCrypt() > 0 || alarmMessage.getIsEncrypt() > 0);
    }

    public void setAlarmIsEncyption(boolean isEncryption) {
        if (null != alarmMessage) {
            // Only isEncrypt changes, so getAlarmEncryption stays true after passing false when
            // crypt is still positive.
            getAlarmMessage().setIsEncrypt(isEncryption ? 1 : 0);
        }
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public DoorBellPushAlarm getDoorBellPushAlarm() {
        return doorBellPushAlarm;
    }

    public void setDoorBellPushAlarm(DoorBellPushAlarm doorBellPushAlarm) {
        this.doorBellPushAlarm = doorBellPushAlarm;
    }

    public String getWebUrl1() {
        return webUrl1;
    }

    public void setWebUrl1(String webUrl1) {
        this.webUrl1 = webUrl1;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getBizData() {
        return bizData;
    }

    public void setWebUrl2(String webUrl2) {
        this.webUrl2 = webUrl2;
    }

    public String getWebUrl2() {
        return webUrl2;
    }

    public String getVideoImageUrl() {
        // Joins with "&", which assumes the picture URL already carries a query string.
        return getAlarmMessage().getPicUrl() + "&isAppVideo=1&isNewVersion=2&from=app";
    }

    public boolean isSupportVideoImage() {
        // Detected the same way as cloud storage, by the literal "isDevVideo=1" in the picture
        // URL.
        return getAlarmMessage().getPicUrl() != null && getAlarmMessage().getPicUrl().contains("isDevVideo=1");
    }

    public AlarmType getEnumAlarmType() {
        // Derived from the message's alarm type on first call and cached, so a later change to the
        // message's type is not picked up.
        if (enumAlarmType == null) {
            enumAlarmType = AlarmType.getAlarmTypeById(getAlarmMessage().getAlarmType());
        }
        return enumAlarmType;
    }

    public JsonObject getEntranceJsonObject() {
        try {
            // Invalid JSON, JSON that is not an object, and a missing entranceInfo all throw here
            // and end in null.
            return JsonParser.parseString(getEntranceInfo()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getEntranceValue(String key) {
        try {
            JsonObject jsonObject = getEntranceJsonObject();
            // For example, with entranceInfo {"a":"1"}, key "a" gives "1", while a missing key
            // makes get return null and getAsString throw, so the method falls through to "". A
            // value with no string form behaves the same way.
            if (null != jsonObject)
                return jsonObject.get(key).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public AlarmLogInfoEx getRelationAlarm() {
        // A cached or parcelled related alarm is returned as is, without rebuilding it from the
        // message.
        if (relationAlarm != null) {
            return relationAlarm;
        }
        if (getAlarmMessage().getRelationAlarm() != null) {
            // Wraps the message's related alarm once and caches it, so later calls return the same
            // instance; when the message has none, null is returned and the next call checks
            // again.
            this.relationAlarm = new AlarmLogInfoEx(getAlarmMessage().getRelationAlarm());
        }
        return relationAlarm;

    }
}
