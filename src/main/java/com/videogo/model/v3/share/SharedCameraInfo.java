/*
 * Plain data holder for a shared camera entry, exposing each public field through a matching
 * getter and setter with no checks or conversions.
 */
package com.videogo.model.v3.share;

public class SharedCameraInfo {
    public String subSerial;
    public String name;
    /**
     * With no initializer channelNo starts at 0, and every String field starts null until set;
     * unlike FriendShareCameraInfo, no value here marks a device-only entry.
     */
    public int channelNo;
    public String cover;
    public String from;
    public String localIndex;
    public String resourceKey;

    public int getChannelNo() {
        return channelNo;
    }

    public String getCover() {
        return cover;
    }

    public String getFrom() {
        return from;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public String getName() {
        return name;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }
}
