/*
 * Holds a detector list and a boolean flag exposed as isGet/setGet; the list stays null until
 * setDetectorInfoList is called.
 */
package com.videogo.cameralist;

import com.videogo.model.v3.detector.DetectorInfo;

import java.util.List;

public class HomeDetectorInfoWrapper {

    public boolean get;
    public List<DetectorInfo> detectorInfoList;

    public List<DetectorInfo> getDetectorInfoList() {
        return detectorInfoList;
    }

    public boolean isGet() {
        return get;
    }

    public void setDetectorInfoList(List<DetectorInfo> detectorInfoList) {
        this.detectorInfoList = detectorInfoList;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
