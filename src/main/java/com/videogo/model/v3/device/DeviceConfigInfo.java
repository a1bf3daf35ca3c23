/*
 * Plain holder of a device category string and an AP mode support flag, with no Realm or Parceler
 * annotations and no logic.
 */
package com.videogo.model.v3.device;

public class DeviceConfigInfo {
    private String deviceCategory;
    private int supportApMode;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getSupportApMode() {
        return supportApMode;
    }

    public void setSupportApMode(int supportApMode) {
        this.supportApMode = supportApMode;
    }
}
