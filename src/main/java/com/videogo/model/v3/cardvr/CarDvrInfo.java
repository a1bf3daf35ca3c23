/*
 * Holds a device's serial, model, SSID, verification code and picture prefix, and derives a model
 * enum and a device picture from them.
 */
package com.videogo.model.v3.cardvr;

import android.graphics.drawable.Drawable;

import com.videogo.device.DeviceModel;
import com.videogo.device.DevicePicManager;

public class CarDvrInfo {
    private String deviceSerial;
    private String model;
    private String ssid;
    private String verificationCode;
    private String devicePicPrefix;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public void setDevicePicPrefix(String devicePicPrefix) {
        this.devicePicPrefix = devicePicPrefix;
    }

    /**
     * Converts the model string through DeviceModel.getDeviceModel on every call; nothing is
     * cached, so changing model changes the result.
     */
    public DeviceModel getEnumModel() {
        return DeviceModel.getDeviceModel(model);
    }

    /**
     * Passes the raw model, the picture prefix and getEnumModel() to the shared DevicePicManager,
     * which picks the drawable.
     */
    public Drawable getDrawable1() {
        return DevicePicManager.getInstance().getDrawable1(model, devicePicPrefix, getEnumModel());
    }
}
