/*
 * Represents one cloud video file that is both a Realm model and a Parceler bean. Persisted fields
 * are reached through realmGet$/realmSet$ pairs, so each public accessor behaves the same on an
 * unmanaged object and on a Realm proxy that overrides the pair, while @Ignore fields (start and
 * stop times, labels, AI data) bypass that layer and are not stored by Realm. getCreateTime turns
 * the stored text into milliseconds, addCloudLabel appends labels, and copy or copyWithLabel
 * overwrite this object with another file's persisted fields, times and labels.
 */
package com.videogo.model.v3.cloud;

import android.text.TextUtils;

import com.videogo.model.ai.DeviceAIInfo;
import com.videogo.model.ai.DeviceRecordAIInfo;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_cloud_CloudFileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class CloudFile implements RealmModel, com_videogo_model_v3_cloud_CloudFileRealmProxyInterface {
    private String key;
    private String deviceSerial;
    private int channelNo;
    private String checksum;
    private int cloudType;
    private String coverPic;
    private String coverPicFlutter;
    /**
     * Stored as text; only getCreateTime converts it to a number, and setCreateTime takes the raw
     * string.
     */
    private String createTime;
    private int crypt;
    private String fileIndex;
    private String fileName;
    private long fileSize;
    private int fileType;
    /**
     * isCloud, isFilter, isLoad and isLocalFilter are persisted like the other fields and start as
     * false on a new object.
     */
    private boolean isCloud;
    private boolean isFilter;
    private boolean isLoad;
    private boolean isLocalFilter;
    private int locked;
    /**
     * The m prefix carries into the accessor names getMCloudDateString and setMCloudDateString.
     */
    private String mCloudDateString;
    private String ownerId;
    private int playCount;
    private long seqId;
    private String startTimeStr;
    private String stopTimeStr;
    private int storageVersion;
    private String streamUrl;
    private long videoLong;
    private int videoType;
    @Ignore
    private long startTime;
    @Ignore
    private long stopTime;
    @Ignore
    private List<CloudLabel> labelList = new ArrayList<>();
    @Ignore
    private List<DeviceAIInfo> AIInfos;
    @Ignore
    private DeviceRecordAIInfo oldAIInfos;

    /**
     * A plain new CloudFile() is not a RealmObjectProxy, so it skips the injection and stays an
     * unmanaged object with ordinary fields.
     */
    public CloudFile() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public accessor for a persisted field calls its realmGet$ or realmSet$ counterpart
     * instead of the field, so on a managed proxy, whose overrides reach the database, the value
     * comes from the stored row.
     */
    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getDeviceSerial() {
        return realmGet$deviceSerial();
    }

    public void setDeviceSerial(String deviceSerial) {
        realmSet$deviceSerial(deviceSerial);
    }

    public int getChannelNo() {
        return realmGet$channelNo();
    }

    public void setChannelNo(int channelNo) {
        realmSet$channelNo(channelNo);
    }

    public String getChecksum() {
        return realmGet$checksum();
    }

    public void setChecksum(String checksum) {
        realmSet$checksum(checksum);
    }

    public int getCloudType() {
        return realmGet$cloudType();
    }

    public void setCloudType(int cloudType) {
        realmSet$cloudType(cloudType);
    }

    public String getCoverPic() {
        return realmGet$coverPic();
    }

    public void setCoverPic(String coverPic) {
        realmSet$coverPic(coverPic);
    }

    public String getCoverPicFlutter() {
        return realmGet$coverPicFlutter();
    }

    public void setCoverPicFlutter(String coverPicFlutter) {
        realmSet$coverPicFlutter(coverPicFlutter);
    }

    public int getCrypt() {
        return realmGet$crypt();
    }

    public void setCrypt(int crypt) {
        realmSet$crypt(crypt);
    }

    public String getFileIndex() {
        return realmGet$fileIndex();
    }

    public void setFileIndex(String fileIndex) {
        realmSet$fileIndex(fileIndex);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public long getFileSize() {
        return realmGet$fileSize();
    }

    public void setFileSize(long fileSize) {
        realmSet$fileSize(fileSize);
    }

    public int getFileType() {
        return realmGet$fileType();
    }

    public void setFileType(int fileType) {
        realmSet$fileType(fileType);
    }

    public boolean isCloud() {
        return realmGet$isCloud();
    }

    /**
     * Setter names drop the is prefix: setCloud, setFilter, setLoad and setLocalFilter.
     */
    public void setCloud(boolean isCloud) {
        realmSet$isCloud(isCloud);
    }

    public boolean isFilter() {
        return realmGet$isFilter();
    }

    public void setFilter(boolean isFilter) {
        realmSet$isFilter(isFilter);
    }

    public boolean isLoad() {
        return realmGet$isLoad();
    }

    public void setLoad(boolean isLoad) {
        realmSet$isLoad(isLoad);
    }

    public boolean isLocalFilter() {
        return realmGet$isLocalFilter();
    }

    public void setLocalFilter(boolean isLocalFilter) {
        realmSet$isLocalFilter(isLocalFilter);
    }

    public int getLocked() {
        return realmGet$locked();
    }

    public void setLocked(int locked) {
        realmSet$locked(locked);
    }

    public String getMCloudDateString() {
        return realmGet$mCloudDateString();
    }

    public void setMCloudDateString(String mCloudDateString) {
        realmSet$mCloudDateString(mCloudDateString);
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public int getPlayCount() {
        return realmGet$playCount();
    }

    public void setPlayCount(int playCount) {
        realmSet$playCount(playCount);
    }

    public long getSeqId() {
        return realmGet$seqId();
    }

    public void setSeqId(long seqId) {
        realmSet$seqId(seqId);
    }

    public String getStartTimeStr() {
        return realmGet$startTimeStr();
    }

    public void setStartTimeStr(String startTimeStr) {
        realmSet$startTimeStr(startTimeStr);
    }

    public String getStopTimeStr() {
        return realmGet$stopTimeStr();
    }

    public void setStopTimeStr(String stopTimeStr) {
        realmSet$stopTimeStr(stopTimeStr);
    }

    public int getStorageVersion() {
        return realmGet$storageVersion();
    }

    public void setStorageVersion(int storageVersion) {
        realmSet$storageVersion(storageVersion);
    }

    public String getStreamUrl() {
        return realmGet$streamUrl();
    }

    public void setStreamUrl(String streamUrl) {
        realmSet$streamUrl(streamUrl);
    }

    public long getVideoLong() {
        return realmGet$videoLong();
    }

    public void setVideoLong(long videoLong) {
        realmSet$videoLong(videoLong);
    }

    public int getVideoType() {
        return realmGet$videoType();
    }

    public void setVideoType(int videoType) {
        realmSet$videoType(videoType);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public List<CloudLabel> getLabelList() {
        return labelList;
    }

    /**
     * Keeps the given list by reference without copying it; null is accepted.
     */
    public void setLabelList(List<CloudLabel> labelList) {
        this.labelList = labelList;
    }

    public DeviceRecordAIInfo getOldAIInfos() {
        return oldAIInfos;
    }

    public void setOldAIInfos(DeviceRecordAIInfo oldAIInfos) {
        this.oldAIInfos = oldAIInfos;
    }

    /**
     * These pairs implement the proxy interface with plain field access; a managed proxy overrides
     * them to read and write its row, which is why the public accessors and copy go through them
     * rather than the fields.
     */
    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    @Override
    public void realmSet$deviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public int realmGet$channelNo() {
        return channelNo;
    }

    @Override
    public void realmSet$channelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public String realmGet$checksum() {
        return checksum;
    }

    @Override
    public void realmSet$checksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public int realmGet$cloudType() {
        return cloudType;
    }

    @Override
    public void realmSet$cloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    @Override
    public String realmGet$coverPic() {
        return coverPic;
    }

    @Override
    public void realmSet$coverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    @Override
    public String realmGet$coverPicFlutter() {
        return coverPicFlutter;
    }

    @Override
    public void realmSet$coverPicFlutter(String coverPicFlutter) {
        this.coverPicFlutter = coverPicFlutter;
    }

    /**
     * No public getter returns this text as it is; getCreateTime returns a parsed long instead.
     */
    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int realmGet$crypt() {
        return crypt;
    }

    @Override
    public void realmSet$crypt(int crypt) {
        this.crypt = crypt;
    }

    @Override
    public String realmGet$fileIndex() {
        return fileIndex;
    }

    @Override
    public void realmSet$fileIndex(String fileIndex) {
        this.fileIndex = fileIndex;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int realmGet$fileType() {
        return fileType;
    }

    @Override
    public void realmSet$fileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public boolean realmGet$isCloud() {
        return isCloud;
    }

    @Override
    public void realmSet$isCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    @Override
    public boolean realmGet$isFilter() {
        return isFilter;
    }

    @Override
    public void realmSet$isFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    @Override
    public boolean realmGet$isLoad() {
        return isLoad;
    }

    @Override
    public void realmSet$isLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    @Override
    public boolean realmGet$isLocalFilter() {
        return isLocalFilter;
    }

    @Override
    public void realmSet$isLocalFilter(boolean isLocalFilter) {
        this.isLocalFilter = isLocalFilter;
    }

    @Override
    public int realmGet$locked() {
        return locked;
    }

    @Override
    public void realmSet$locked(int locked) {
        this.locked = locked;
    }

    @Override
    public String realmGet$mCloudDateString() {
        return mCloudDateString;
    }

    @Override
    public void realmSet$mCloudDateString(String mCloudDateString) {
        this.mCloudDateString = mCloudDateString;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public int realmGet$playCount() {
        return playCount;
    }

    @Override
    public void realmSet$playCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public long realmGet$seqId() {
        return seqId;
    }

    @Override
    public void realmSet$seqId(long seqId) {
        this.seqId = seqId;
    }

    @Override
    public String realmGet$startTimeStr() {
        return startTimeStr;
    }

    @Override
    public void realmSet$startTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    @Override
    public String realmGet$stopTimeStr() {
        return stopTimeStr;
    }

    @Override
    public void realmSet$stopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

    @Override
    public int realmGet$storageVersion() {
        return storageVersion;
    }

    @Override
    public void realmSet$storageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    @Override
    public String realmGet$streamUrl() {
        return streamUrl;
    }

    @Override
    public void realmSet$streamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    @Override
    public long realmGet$videoLong() {
        return videoLong;
    }

    @Override
    public void realmSet$videoLong(long videoLong) {
        this.videoLong = videoLong;
    }

    @Override
    public int realmGet$videoType() {
        return videoType;
    }

    @Override
    public void realmSet$videoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * The creation time in milliseconds; the stored text is either milliseconds or
     * "yyyy-MM-dd HH:mm:ss", and anything else reads as 0.
     */
    public long getCreateTime() {
        // Read through realmGet$ so a managed object's stored text is the one parsed.
        String value = realmGet$createTime();
        // Null and empty text both count as missing and give 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Plain digits are taken as milliseconds unchanged: "1500" returns 1500, and "-5" also
            // parses and returns -5.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Text that is not a long falls through to the date pattern; for example "12.5" fails
            // here, fails the pattern too, and ends as 0.
            try {
                // A new SimpleDateFormat is built on every call and reads the text in the device's
                // default time zone; parse starts at the beginning of the string and can ignore
                // trailing characters after a match.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(value).getTime();
            } catch (ParseException ignored) {
                // Anything matching neither form ends here as 0, the same result as empty text, so
                // a caller cannot tell a bad value from a missing one.
                return 0;
            }
        }
    }

    /**
     * Stores the raw text as given; any text is accepted, but only the two forms getCreateTime
     * understands read back as non-zero.
     */
    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * Writes the same isFilter field as setFilter, through the same realmSet$ call.
     */
    public void setIsFilter(boolean isFilter) {
        realmSet$isFilter(isFilter);
    }

    public List<DeviceAIInfo> getAIInfos() {
        return AIInfos;
    }

    /**
     * Stored by reference, outside Realm.
     */
    public void setAIInfos(List<DeviceAIInfo> AIInfos) {
        this.AIInfos = AIInfos;
    }

    /**
     * The detail of a file (its index in the cloud storage) is loaded separately from the list.
     */
    public boolean hasDetail() {
        // Any non-null fileIndex, whatever its content, counts as loaded detail.
        return realmGet$fileIndex() != null;
    }

    /**
     * Appends one label; a null label is ignored, and duplicates are kept, so adding the same
     * label twice stores it twice.
     */
    public void addCloudLabel(CloudLabel label) {
        if (label == null) {
            return;
        }
        // Recreates the list if it became null, for example after setLabelList(null) or
        // copyWithLabel from a file whose list is null.
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        labelList.add(label);
    }

    /**
     * Adds the labels in order through addCloudLabel, so null entries are skipped and a null list
     * does nothing: [a, null, b] adds a, then b.
     */
    public void addCloudLabels(List<CloudLabel> labels) {
        if (labels != null) {
            for (CloudLabel label : labels) {
                addCloudLabel(label);
            }
        }
    }

    /**
     * Takes every field of another file, with a list of labels of its own.
     */
    public void copyWithLabel(CloudFile other) {
        // copy runs first and leaves this file sharing the other file's list; the next line swaps
        // in a fresh ArrayList with the same label objects, so adding or removing labels later
        // does not affect the other file, though the label objects themselves stay shared.
        copy(other);
        labelList = other.labelList == null ? null : new ArrayList<>(other.labelList);
    }
    /**
     * Takes every field of another file.
     */
    public void copy(CloudFile other) {
        // Copies persisted fields through the realmGet$/realmSet$ pairs, so it works when either
        // object is a managed proxy; a managed target needs an open Realm write transaction, and a
        // null other throws NullPointerException on the first read.
        realmSet$key(other.realmGet$key());
        realmSet$deviceSerial(other.realmGet$deviceSerial());
        realmSet$channelNo(other.realmGet$channelNo());
        realmSet$checksum(other.realmGet$checksum());
        realmSet$cloudType(other.realmGet$cloudType());
        realmSet$coverPic(other.realmGet$coverPic());
        realmSet$coverPicFlutter(other.realmGet$coverPicFlutter());
        // createTime is copied as raw text, so a value getCreateTime cannot parse stays unparsable
        // in the copy.
        realmSet$createTime(other.realmGet$createTime());
        realmSet$crypt(other.realmGet$crypt());
        realmSet$fileIndex(other.realmGet$fileIndex());
        realmSet$fileName(other.realmGet$fileName());
        realmSet$fileSize(other.realmGet$fileSize());
        realmSet$fileType(other.realmGet$fileType());
        realmSet$isCloud(other.realmGet$isCloud());
        realmSet$isFilter(other.realmGet$isFilter());
        realmSet$isLoad(other.realmGet$isLoad());
        realmSet$isLocalFilter(other.realmGet$isLocalFilter());
        realmSet$locked(other.realmGet$locked());
        realmSet$mCloudDateString(other.realmGet$mCloudDateString());
        realmSet$ownerId(other.realmGet$ownerId());
        realmSet$playCount(other.realmGet$playCount());
        realmSet$seqId(other.realmGet$seqId());
        realmSet$startTimeStr(other.realmGet$startTimeStr());
        realmSet$stopTimeStr(other.realmGet$stopTimeStr());
        realmSet$storageVersion(other.realmGet$storageVersion());
        realmSet$streamUrl(other.realmGet$streamUrl());
        realmSet$videoLong(other.realmGet$videoLong());
        realmSet$videoType(other.realmGet$videoType());
        // The @Ignore times are plain field copies made outside Realm.
        startTime = other.startTime;
        stopTime = other.stopTime;
        // The list is shared, not duplicated: after copy, adding a label to either file shows in
        // both until one of them calls setLabelList or copyWithLabel.
        labelList = other.labelList;
    }
}
