/*
 * Declares a getter and setter pair for each stored field of a cloud video file record, so callers
 * read and write those fields through these methods rather than touching fields directly. Realm
 * model classes reach their persisted values through realmGet$ and realmSet$ methods like these.
 * Each getter returns the same Java type that its setter accepts.
 */
package io.realm;

/**
 * Twenty-eight fields are covered. The getters come first and the setters follow, each block in
 * the same alphabetical order, so a new field needs a line in both blocks.
 */
public interface com_videogo_model_v3_cloud_CloudFileRealmProxyInterface {
    public int realmGet$channelNo();
    public String realmGet$checksum();
    public int realmGet$cloudType();
    public String realmGet$coverPic();
    public String realmGet$coverPicFlutter();
    public String realmGet$createTime();
    public int realmGet$crypt();
    public String realmGet$deviceSerial();
    public String realmGet$fileIndex();
    public String realmGet$fileName();
    /**
     * File size, record length and sequence id are the only long fields, so values beyond the int
     * range fit only in these three.
     */
    public long realmGet$fileSize();
    public int realmGet$fileType();
    /**
     * The four flags starting with "is" are plain booleans with no null state, unlike the String
     * fields.
     */
    public boolean realmGet$isCloud();
    public boolean realmGet$isFilter();
    public boolean realmGet$isLoad();
    public boolean realmGet$isLocalFilter();
    public String realmGet$key();
    public int realmGet$locked();
    public String realmGet$mCloudDateString();
    public String realmGet$ownerId();
    public int realmGet$playCount();
    public long realmGet$seqId();
    public String realmGet$startTimeStr();
    public String realmGet$stopTimeStr();
    public int realmGet$storageVersion();
    public String realmGet$streamUrl();
    public long realmGet$videoLong();
    public int realmGet$videoType();
    /**
     * The setter block starts here and mirrors the getters one for one.
     */
    public void realmSet$channelNo(int value);
    public void realmSet$checksum(String value);
    public void realmSet$cloudType(int value);
    public void realmSet$coverPic(String value);
    public void realmSet$coverPicFlutter(String value);
    public void realmSet$createTime(String value);
    public void realmSet$crypt(int value);
    public void realmSet$deviceSerial(String value);
    public void realmSet$fileIndex(String value);
    public void realmSet$fileName(String value);
    public void realmSet$fileSize(long value);
    public void realmSet$fileType(int value);
    public void realmSet$isCloud(boolean value);
    public void realmSet$isFilter(boolean value);
    public void realmSet$isLoad(boolean value);
    public void realmSet$isLocalFilter(boolean value);
    public void realmSet$key(String value);
    public void realmSet$locked(int value);
    public void realmSet$mCloudDateString(String value);
    public void realmSet$ownerId(String value);
    public void realmSet$playCount(int value);
    public void realmSet$seqId(long value);
    public void realmSet$startTimeStr(String value);
    public void realmSet$stopTimeStr(String value);
    public void realmSet$storageVersion(int value);
    public void realmSet$streamUrl(String value);
    public void realmSet$videoLong(long value);
    public void realmSet$videoType(int value);
}
