package com.videogo.device;

/**
 * A device as the player and the LAN registry know it: identity, model, version and status.
 */
public class DeviceInfo {
    private String deviceID;
    private String deviceName;
    private String model;
    private String version;
    private int deviceStatus;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * The picture prefix of this device's model, as the device list reports it.
     */
    public String getDevicePreUrl() {
        return DevicePicManager.getInstance().getDevicePreUrl(getModel());
    }
}
