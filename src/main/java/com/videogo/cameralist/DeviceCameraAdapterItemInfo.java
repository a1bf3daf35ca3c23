/*
 * Holds one device, its camera list and first/last flags for a list item; both flags stay false
 * until their setters are called.
 */
package com.videogo.cameralist;

import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceCameraAdapterItemInfo {

    public DeviceInfo deviceInfo;
    public List<CameraInfo> cameraInfoList;
    public boolean isFirst;
    public boolean isLast;
    public DeviceCameraAdapterItemInfo(DeviceInfo deviceInfo, List<CameraInfo> cameraInfoList) {
        this.deviceInfo = deviceInfo;
        this.cameraInfoList = cameraInfoList;
    }

    public  List<CameraInfo> getCameraInfoList() {
        // A null list returns a fresh empty list so callers can iterate without a null check, but
        // anything added to that list is not kept.
        return cameraInfoList == null ? new ArrayList<CameraInfo>() : cameraInfoList;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
