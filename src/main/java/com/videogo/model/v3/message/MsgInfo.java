/*
 * Realm record of one alarm or event message, keyed by a string built from a message type and
 * msgId. Besides plain accessors, it converts between the stored JSON text ext and a parsed
 * AlarmExtensionInfo that is kept only in memory. getExtInfo parses lazily and caches the result,
 * and getExtStr serialises the cache back into ext. Callers set msgId and call generateKey before
 * storing, and call getExtStr before persisting edits made to the parsed block.
 */
package com.videogo.model.v3.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.BaseMessageInfo;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class MsgInfo implements RealmModel {
    /**
     * Primary key; generateKey fills it from a type and msgId.
     */
    @PrimaryKey
    private String key;
    private String msgId;
    private String deviceSerial;
    private int channel;
    private int subType;
    private String title;
    private String time;
    private long alarmStartTime;
    private String pic;
    private String defaultPic;
    private String picChecksum;
    private int picCrypt;
    private int state;
    private String ext;
    /**
     * Realm needs a RealmList for a to-many field, which is why setTags converts plain lists.
     */
    private RealmList<AlarmTagInfo> tags;
    @Ignore
    private int retry;
    @Ignore
    private AlarmExtensionInfo extInfo;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(long alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public String getPicChecksum() {
        return picChecksum;
    }

    public void setPicChecksum(String picChecksum) {
        this.picChecksum = picChecksum;
    }

    public int getPicCrypt() {
        return picCrypt;
    }

    public void setPicCrypt(int picCrypt) {
        this.picCrypt = picCrypt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public List<AlarmTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<AlarmTagInfo> tags) {
        // Null and RealmList instances are stored as given, with no copy. Any other list is copied
        // into a new unmanaged RealmList, so later changes to the caller's list are not seen here.
        if (tags == null || tags instanceof RealmList) {
            this.tags = (RealmList<AlarmTagInfo>) tags;
        } else {
            this.tags = new RealmList<>();
            this.tags.addAll(tags);
        }
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setExtInfo(AlarmExtensionInfo extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * The store key of the message: its message type and id.
     */
    public void generateKey(int type) {
        // Example: type 2 and msgId "m1" give "2_m1"; a null msgId gives "2_null", so set msgId
        // first.
        key = type + "_" + msgId;
    }

    /**
     * The extension block, read from ext on first use.
     */
    public AlarmExtensionInfo getExtInfo() {
        // Parses only when nothing is cached and ext has text. Once an object is cached it keeps
        // being returned, even if setExt changes ext afterwards.
        if (extInfo == null && !TextUtils.isEmpty(ext)) {
            try {
                extInfo = new Gson().fromJson(ext, AlarmExtensionInfo.class);
            } catch (RuntimeException e) {
                extInfo = null;
            }
        }
        return extInfo;
    }

    /**
     * The extension block as stored text; a changed block is written back to ext first.
     */
    public String getExtStr() {
        // Writing back first lets edits made to the object from getExtInfo reach ext. With nothing
        // cached, ext is returned as stored, possibly null.
        if (extInfo != null) {
            ext = new Gson().toJson(extInfo);
        }
        return ext;
    }

    public AlarmType getEnumAlarmType() {
        return AlarmType.getAlarmTypeById(subType);
    }

    public String getVideoImageUrl() {
        return BaseMessageInfo.getVideoImageUrl(pic);
    }

    public boolean isSupportVideoImage() {
        return BaseMessageInfo.isSupportVideoImage(pic);
    }
}
