/*
 * Holds one broadcast info object and a flag; isGet and setGet read and write the field
 * getStoryStatus despite the different names.
 */
package com.videogo.cameralist;

import com.videogo.model.v3.device.BroadCastInfo;

public class HomeStoryInfoWrapper {
    public boolean getStoryStatus;

    public BroadCastInfo broadCastInfo;

    public BroadCastInfo getBroadCastInfo() {
        return broadCastInfo;
    }

    public boolean isGet() {
        return getStoryStatus;
    }

    public void setBroadCastInfo(BroadCastInfo broadCastInfo) {
        this.broadCastInfo = broadCastInfo;
    }

    public void setGet(boolean get) {
        getStoryStatus = get;
    }
}
