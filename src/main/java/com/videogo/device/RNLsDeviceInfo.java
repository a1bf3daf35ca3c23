/*
 * Holds a device's details as strings, including counts and yes/no flags, which are kept as text
 * and never parsed here. The Parceler BEAN annotation makes the companion Parcelable class copy
 * every field through its getter and setter, so a new field needs both accessors and matching
 * lines in that class's write and read.
 */
package com.videogo.device;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class RNLsDeviceInfo {
    /// 设备类型
    public String deviceType;
    /// 是否准备配对
    public String preparePair;
    /// 设备用户数量
    public String deviceUserNumber;
    /**
     * Protocol type as text.
     */
    public String protocolType;
    public String deviceName;
    /**
     * Manufacturer data, held as a string rather than raw bytes.
     */
    public String manufacturerData;
    // 设备mac地址
    public String macAddress;
    /// 最大用户数
    public String maxUserQuantity;

    /// 广播id
    public String broadcastId;
    //是否更新
    public String isUpgrading;

    /**
     * Identifier of the peripheral, stored as given.
     */
    public String peripheralIdentifier;

    /**
     * Registration and in-system flags, kept as strings.
     */
    public String isRegistered;
    public String isInSystem;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPreparePair() {
        return preparePair;
    }

    public void setPreparePair(String preparePair) {
        this.preparePair = preparePair;
    }

    public String getDeviceUserNumber() {
        return deviceUserNumber;
    }

    public void setDeviceUserNumber(String deviceUserNumber) {
        this.deviceUserNumber = deviceUserNumber;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getManufacturerData() {
        return manufacturerData;
    }

    public void setManufacturerData(String manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMaxUserQuantity() {
        return maxUserQuantity;
    }

    public void setMaxUserQuantity(String maxUserQuantity) {
        this.maxUserQuantity = maxUserQuantity;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getIsUpgrading() {
        return isUpgrading;
    }

    public void setIsUpgrading(String isUpgrading) {
        this.isUpgrading = isUpgrading;
    }

    public String getPeripheralIdentifier() {
        return peripheralIdentifier;
    }

    public void setPeripheralIdentifier(String peripheralIdentifier) {
        this.peripheralIdentifier = peripheralIdentifier;
    }

    public String getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(String isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getIsInSystem() {
        return isInSystem;
    }

    public void setIsInSystem(String isInSystem) {
        this.isInSystem = isInSystem;
    }
}
