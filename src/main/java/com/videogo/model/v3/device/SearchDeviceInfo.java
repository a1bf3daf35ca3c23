/*
 * Describes a device returned by a search. Most members are plain getters and setters. supportExt,
 * though, holds JSON text that getSupportInt parses on each query for capability keys.
 * getEnumModel and getYsDeviceCategory compute their enum values on first use and cache them in
 * enumModel and ysDeviceCategory.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * 设备信息对象 用于搜索
 */
@Parcel(Parcel.Serialization.BEAN)
public class SearchDeviceInfo {

    /**
     * 设备序列号
     */
    public String subSerial;
    /**
     * 设备产品型号
     */
    public String model;

    public String devicePicPrefix;
    /**
     * 设备名称
     */
    public String displayName;
    /**
     * 发布版本
     */
    public String releaseVersion;
    public String errorCode;
    /**
     * Starts at -1 instead of 0, as does availableChannelCount, and stays -1 until its setter or
     * unparceling assigns a value.
     */
    public int relatedDeviceCount = -1;
    /**
     * Wi-Fi配置的支持类型
     */
    public int supportWifi = 0;
    /**
     * 版本号
     */
    public String version;
    public String fullSerial;
    /**
     * 设备分类key
     */
    public String deviceCategory;

    /**
     * Cache for getEnumModel. Once set it is not recomputed, so changing model or supportExt
     * afterwards does not change what that getter returns.
     */
    public DeviceModel enumModel;
    /**
     * Cache for getYsDeviceCategory, derived from deviceCategory on the first call only.
     */
    public YSDeviceCategory ysDeviceCategory;

    public boolean supportFeature;

    public String defaultPicPath;

    /**
     * JSON object text read by getSupportInt; when it is null or empty, every capability query
     * answers 0.
     */
    public String supportExt;

    /**
     * 可用通道数目
     */
    public int availableChannelCount = -1;

    /**
     * 在线状态
     */
    public int status;

    /**
     * Example: with supportExt {"support_unbind":1}, getSupportUnbind gives 1 and
     * getSupportRelatedDevice gives 0, because optInt returns 0 for a missing key. Malformed JSON
     * prints the trace and also gives 0.
     */
    private int getSupportInt(String key) {
        try {
            if (TextUtils.isEmpty(supportExt))
                return 0;
            else {
                JSONObject object = new JSONObject(supportExt);
                return object.optInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }


    private String getSupportString(String key) {
        try {
            if (TextUtils.isEmpty(supportExt))
                return "";
            else {
                JSONObject object = new JSONObject(supportExt);
                if (!object.isNull(key)) {
                    return object.optString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }


    public int getAvailableChannelCount() {
        return availableChannelCount;
    }

    public String getDefaultPicPath() {
        return defaultPicPath;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * On first use, passes model and the support_related_device capability to
     * DeviceModel.getDeviceModel and keeps the result. A null result leaves enumModel null, so the
     * lookup runs again on the next call.
     */
    public DeviceModel getEnumModel() {
        if (null == enumModel) {
            enumModel = DeviceModel.getDeviceModel(model, getSupportRelatedDevice());
        }

        return enumModel;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getFullSerial() {
        return fullSerial;
    }

    public String getModel() {
        return model;
    }

    public int getRelatedDeviceCount() {
        return relatedDeviceCount;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public int getStatus() {
        return status;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public String getSupportExt() {
        return supportExt;
    }

    public int getSupportRelatedDevice() {
        return getSupportInt("support_related_device");
    }

    public int getSupportUnbind() {
        return getSupportInt("support_unbind");
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Same lazy pattern as getEnumModel: a null result from YSDeviceCategory.getCategory is looked
     * up again on the next call.
     */
    public YSDeviceCategory getYsDeviceCategory() {
        if (null == ysDeviceCategory) {
            ysDeviceCategory = YSDeviceCategory.getCategory(deviceCategory);
        }

        return ysDeviceCategory;
    }

    public boolean isSupportFeature() {
        return supportFeature;
    }


    public void setAvailableChannelCount(int availableChannelCount) {
        this.availableChannelCount = availableChannelCount;
    }

    public void setDefaultPicPath(String defaultPicPath) {
        this.defaultPicPath = defaultPicPath;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDevicePicPrefix(String devicePicPrefix) {
        this.devicePicPrefix = devicePicPrefix;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFullSerial(String fullSerial) {
        this.fullSerial = fullSerial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRelatedDeviceCount(int relatedDeviceCount) {
        this.relatedDeviceCount = relatedDeviceCount;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public void setSupportExt(String supportExt) {
        this.supportExt = supportExt;
    }

    public void setSupportFeature(boolean supportFeature) {
        this.supportFeature = supportFeature;
    }

    public void setSupportWifi(int supportWifi) {
        this.supportWifi = supportWifi;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
