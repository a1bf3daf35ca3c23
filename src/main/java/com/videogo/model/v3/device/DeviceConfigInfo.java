package com.videogo.model.v3.device;

public class DeviceConfigInfo {
    private String deviceCategory;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

}
