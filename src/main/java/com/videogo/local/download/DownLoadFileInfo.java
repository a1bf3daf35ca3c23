/*
 * Holds the description of one cloud recording in public fields with getters and setters. The
 * first group covers the stream URL, seqId, time span, size, channel, checksum, crypt flag,
 * storage version and cover path. The second group holds listing data such as file type, index,
 * creation time, lock flag and an in-memory cover Bitmap. DatabaseUtil writes most of the first
 * group into album rows and rebuilds it from them. CloudDownloader reads the URL, times, seqId,
 * serial and storage version to build its download request.
 */
package com.videogo.local.download;

import android.graphics.Bitmap;

/**
 * 云存储文件下载信息
 */
public class DownLoadFileInfo implements Cloneable {

    /** 设备序列号*/
    public String deviceSerial;
    /**
     * Start time; CloudDownloader converts it with DateTimeUtil.timestampCalendar to form the
     * request's begin time.
     */
    public long startTime;
    /**
     * Stop time, converted the same way for the request's end time.
     */
    public long stopTime;
    public long fileSize;
    /**
     * Read as host:port; CloudDownloader splits it on the colon to find the server.
     */
    public String streamUrl;
    /**
     * Sent as the request's file id and stored in the cloudfileId column.
     */
    public String seqId;
    public int channelNo;
    public String checksum;
    /**
     * Starts at 0 unless set, and is persisted in the cloudfile_crypt column.
     */
    public int crypt = 0;
    public String coverPic;
    public String key;
    /**
     * Copied into the download request's iStorageVersion.
     */
    public int storageVersion;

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }


    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStorageVersion() {
        return storageVersion;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }






    /**
     * Listing fields; none of them are written to the album table by DatabaseUtil.
     */
    public int fileType;
    public String fileIndex;
    public long createTime;
    public int videoType;
    public int cloudType;
    public int locked;
    public String fileName;
    /**
     * The Bitmap is held only in memory and is never persisted by DatabaseUtil.
     */
    public Bitmap coverBitmap;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * A file counts as having detail as soon as fileIndex is non-null, even if it is an empty
     * string.
     */
    public boolean hasDetail() {
        return null != fileIndex;
    }

    public String getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(String fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    /**
     * Shallow copy through Object.clone: the copy shares the same String and Bitmap references
     * instead of duplicating them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
