/*
 * Pairs one device with the cameras shown in one list row; updateDeviceShowData builds these and
 * passes a null camera list for a row that holds only the device.
 */
package com.videogo.cameralist;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

import java.util.List;

/**
 * <p>
 * 功能: 封装设备与某一对通道
 */
public class CameraAdapterItemInfo {

    /** 通道合集 */
    public List<CameraInfoEx> cameraInfoExList;

    /** 设备信息 */
    public DeviceInfoEx deviceInfoEx;

    public CameraAdapterItemInfo(List<CameraInfoEx> cameraInfos, DeviceInfoEx deviceInfoEx) {
        // Stores the given list itself, without copying.
        this.cameraInfoExList = cameraInfos;
        this.deviceInfoEx = deviceInfoEx;
    }


    public List<CameraInfoEx> getCameraInfoExList() {
        return cameraInfoExList;
    }

    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }
}
