/*
 * Holds one camera resource both as a Realm-stored row and as a Parceler bean that is serialized
 * through its getters and setters. Realm persists the scalar fields but not the @Ignore ones.
 * Three of the @Ignore fields (trustee status, stream status and detector info) are caches that
 * their getters parse on demand from the extInfoJson string. setExtInfoJson clears those caches,
 * so each getter parses the new JSON on its next call. toCameraResourceInfo fills this object from
 * a ResourceInfo, and getDeviceInfo joins it to the locally stored device by its serial.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.util.JsonUtils;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class CameraResourceInfo implements RealmModel, Serializable {

    /**
     * This is the Realm primary key, so storage holds one row per resourceId.
     */
    @PrimaryKey
    public String resourceId;
    public String setTagName;


    /**
     * Realm does not store this field; getResourceTrusteeStatusInfo fills it lazily from the
     * TRUSTEE_STATUS key of extInfoJson.
     */
    @Ignore
    public ResourceTrusteeStatusInfo resourceTrusteeStatusInfo;
    public int groupId;
    public int isCamera;
    public int permission;
    /**
     * This is the source text for the three lazily parsed objects, and it is replaced only through
     * setExtInfoJson, which also clears their caches.
     */
    public String extInfoJson;
    public String deviceSerial;
    /**
     * Realm does not store this field; it is filled lazily from the STREAM_STATUS key of
     * extInfoJson.
     */
    @Ignore
    public ResourceStreamStatusInfo resourceStreamStatusInfo;
    public String deviceCategory;
    /**
     * Realm does not store this field, and it starts at 0 on a new instance.
     */
    @Ignore
    public int nvrType = 0;
    /**
     * Realm does not store this field; it is filled lazily from the detectorInfo key of
     * extInfoJson.
     */
    @Ignore
    public DetectorInfo detectorInfo;
    public String name;
    public String setTag;
    public String localIndex;
    public String category;
    /**
     * Child cameras keyed by string. Realm does not store this map, and parceling keeps a null map
     * distinct from an empty one.
     */
    @Ignore
    public LinkedHashMap<String, CameraResourceInfo> nvrCamInfos;
    public int channelNo;
    public int conceal;
    @Ignore
    public boolean isNvrCover;
    public int resourceType;
    public int isShared;
    public int status;

    public int getConceal() {
        return conceal;
    }

    public void setConceal(int conceal) {
        this.conceal = conceal;
    }

    /**
     * The getter is named getNvrCover rather than after the field, and the parcel wrapper calls it
     * by that name.
     */
    public boolean getNvrCover() {
        return isNvrCover;
    }

    public void setNvrCover(boolean nvrCover) {
        isNvrCover = nvrCover;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public String getSetTag() {
        return setTag;
    }

    public void setSetTag(String setTag) {
        this.setTag = setTag;
    }

    public String getSetTagName() {
        return setTagName;
    }

    public void setSetTagName(String setTagName) {
        this.setTagName = setTagName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsCamera() {
        return isCamera;
    }

    public void setIsCamera(int isCamera) {
        this.isCamera = isCamera;
    }

    public int getPermission() {
        return permission;
    }

    public int getNvrType() {
        return nvrType;
    }

    public void setNvrType(int nvrType) {
        this.nvrType = nvrType;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getExtInfoJson() {
        return extInfoJson;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Clearing the three parsed caches keeps them from going stale against the new JSON. Any of
     * those objects assigned through its setter before this call is lost.
     */
    public void setExtInfoJson(String extInfoJson) {
        this.extInfoJson = extInfoJson;
        setResourceStreamStatusInfo(null);
        setDetectorInfo(null);
        setResourceTrusteeStatusInfo(null);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    /**
     * Looks up the locally stored device by serial with ALL_FILTER. It never returns null: when no
     * device is found it returns a new empty DeviceInfo, so callers cannot use null to test
     * whether the device exists.
     */
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(this.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        return deviceInfo != null ? deviceInfo : new DeviceInfo();
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Copies fields from a ResourceInfo and takes groupId as a separate argument; a null
     * resourceInfo leaves this object unchanged. status, nvrType, nvrCover and nvrCamInfos are not
     * touched. The setExtInfoJson call also drops any cached parsed objects.
     */
    public void toCameraResourceInfo(ResourceInfo resourceInfo, int groupId) {
        if (resourceInfo != null) {
            this.setCategory(resourceInfo.getCategory());
            this.setDeviceCategory(resourceInfo.getDeviceCategory());
            this.setChannelNo(resourceInfo.getChannelNo());
            this.setDeviceSerial(resourceInfo.getDeviceSerial());
            this.setExtInfoJson(resourceInfo.getExtInfo());
            this.setGroupId(groupId);
            this.setIsCamera(resourceInfo.getIsCamera());
            this.setIsShared(resourceInfo.getIsShared());
            this.setName(resourceInfo.getName());
            this.setPermission(resourceInfo.getPermission());
            this.setResourceId(resourceInfo.getResourceId());
            this.setResourceType(resourceInfo.getResourceType());
            this.setSetTag(resourceInfo.getSetTag());
            this.setSetTagName(resourceInfo.getSetTagName());
            this.setConceal(resourceInfo.getConceal());
            this.setLocalIndex(resourceInfo.getLocalIndex());
        }
    }

    public DetectorInfo getDetectorInfo() {

        // Parses only when nothing is cached and the JSON is non-empty. optString returns an empty
        // string for a missing key, so with extInfoJson "{}" the field stays null and the JSON is
        // parsed again on every call.
        if (detectorInfo == null && !TextUtils.isEmpty(getExtInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtInfoJson());
                String detectorInfoStr = jsonObject.optString("detectorInfo");
                if (!TextUtils.isEmpty(detectorInfoStr)) {
                    // The converted object is kept in the field, so later calls return it without
                    // parsing until setExtInfoJson or the setter replaces it.
                    detectorInfo = JsonUtils.fromJson(detectorInfoStr, new TypeToken<DetectorInfo>() {
                    }.getType());
                }
            } catch (Exception e) {
                // Malformed JSON or a failed conversion is printed, and null is returned. This
                // method catches Exception, while the other two parsers catch Throwable.
                e.printStackTrace();
            }
        }
        return detectorInfo;
    }

    public void setDetectorInfo(DetectorInfo detectorInfo) {
        this.detectorInfo = detectorInfo;
    }

    public LinkedHashMap<String, CameraResourceInfo> getNvrCamInfos() {
        return nvrCamInfos;
    }

    public void setNvrCamInfos(LinkedHashMap<String, CameraResourceInfo> nvrCamInfos) {
        this.nvrCamInfos = nvrCamInfos;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public ResourceTrusteeStatusInfo getResourceTrusteeStatusInfo() {
        // Follows the same lazy scheme as getDetectorInfo but reads the TRUSTEE_STATUS key. A
        // parsed value is cached until setExtInfoJson or the setter replaces it.
        if (resourceTrusteeStatusInfo == null && !TextUtils.isEmpty(getExtInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtInfoJson());
                String info = jsonObject.optString("TRUSTEE_STATUS");
                if (!TextUtils.isEmpty(info))
                    resourceTrusteeStatusInfo = JsonUtils.fromJson(info, new TypeToken<ResourceTrusteeStatusInfo>() {
                    }.getType());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return resourceTrusteeStatusInfo;
    }

    public void setResourceTrusteeStatusInfo(ResourceTrusteeStatusInfo resourceTrusteeStatusInfo) {
        this.resourceTrusteeStatusInfo = resourceTrusteeStatusInfo;
    }

    public ResourceStreamStatusInfo getResourceStreamStatusInfo() {
        // Reads the STREAM_STATUS key. For example, extInfoJson {"STREAM_STATUS":"..."} with a
        // non-empty value is converted once and then returned from the field on later calls.
        if (resourceStreamStatusInfo == null && !TextUtils.isEmpty(getExtInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtInfoJson());
                String info = jsonObject.optString("STREAM_STATUS");
                if (!TextUtils.isEmpty(info))
                    resourceStreamStatusInfo = JsonUtils.fromJson(info, new TypeToken<ResourceStreamStatusInfo>() {
                    }.getType());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return resourceStreamStatusInfo;
    }

    public void setResourceStreamStatusInfo(ResourceStreamStatusInfo resourceStreamStatusInfo) {
        this.resourceStreamStatusInfo = resourceStreamStatusInfo;
    }


}
