/*
 * Parceler bean for one cloud space file: an id, a device id and channel, a name, a checksum and
 * crypt code, cover and file URLs, a size and three long times. Each accessor reads or writes its
 * field directly, so null strings, negative numbers and a stop time earlier than the start time
 * all pass through unchanged.
 */
package com.videogo.model.v3.cloudspace;

import org.parceler.Parcel;

@Parcel
public class CloudSpaceFile {
    private String fileId;
    private String devId;
    private int channelNo;
    private String fileName;
    /**
     * Spelled checkSum, with getCheckSum and setCheckSum, whereas CloudFile and FaceImageInfo use
     * checksum.
     */
    private String checkSum;
    private int crypt;
    private String coverPicUrl;
    private String fileUrl;
    /**
     * A long, so sizes beyond the int limit of 2147483647 fit.
     */
    private long fileSize;
    /**
     * The three times are longs whose unit this class does not fix; CloudFile, in contrast, keeps
     * its persisted start and stop times as text.
     */
    private long fileStorageTime;
    private long videoStartTime;
    private long videoStopTime;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileStorageTime() {
        return fileStorageTime;
    }

    public void setFileStorageTime(long fileStorageTime) {
        this.fileStorageTime = fileStorageTime;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getVideoStopTime() {
        return videoStopTime;
    }

    public void setVideoStopTime(long videoStopTime) {
        this.videoStopTime = videoStopTime;
    }
}
