/*
 * Describes one device channel's file with its storage version, a file name and a list of Videos
 * clips, each clip a sequence id with start and stop times kept as text. The outer class has a
 * getter and setter for each of its five fields, and each clip is filled through its three
 * setters.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceBean {
    private String deviceSerial;
    private int channelNo;
    private int storageVersion;
    private String fileName;
    /**
     * Kept by reference; null and empty lists pass through unchanged.
     */
    private List<Videos> videos;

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

    public int getStorageVersion() {
        return storageVersion;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    /**
     * One clip of the collected video.
     */
    public static class Videos {
        private long seqId;
        /**
         * Times are strings here, while CloudSpaceFile keeps its video times as long values.
         */
        private String startTime;
        private String stopTime;

        public void setSeqId(long seqId) {
            this.seqId = seqId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }
}
