/*
 * Mutable holder pairing optional person criteria with the car flag.
 */
package com.videogo.playbackcomponent.data.filter.deviceFilter;

/**
 * 设备录像的智能筛选条件：人形特征（可为空），filterCarInfo 为 1 时筛选有车辆的录像
 */
public class DeviceFilterInfo {
    public DeviceFilterPersionInfo filterPersionInfo;
    public int filterCarInfo;
}
