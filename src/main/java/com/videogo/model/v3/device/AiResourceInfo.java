/*
 * Holds one device resource record (channel, permissions, tags, categories, extra JSON) as a
 * Realm-persisted row keyed by resourceId, which Parceler also copies through its bean getters and
 * setters. Public getters and setters route through the realmGet$/realmSet$ accessors so a
 * Realm-managed proxy can serve them; the plain implementations at the end just read and write the
 * fields. Two @Ignore caches sit beside the stored fields: a DeviceInfo looked up lazily by
 * serial, and a DetectorInfo parsed lazily from the "detectorInfo" entry of extInfoJson, which
 * setExtInfoJson clears. toAiResourceInfo fills an instance from a ResourceInfo, and
 * getExtInfoStatus and setExtInfoStatus read and patch nested integer values inside extInfoJson.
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
import io.realm.com_videogo_model_v3_device_AiResourceInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;
import org.parceler.Parcel;

@RealmClass
@Parcel(Parcel.Serialization.BEAN)
public class AiResourceInfo implements RealmModel, com_videogo_model_v3_device_AiResourceInfoRealmProxyInterface {
    /**
     * Realm primary key, so its value must be unique among stored rows of this type.
     */
    @PrimaryKey
    public String resourceId;
    public String category;
    public int channelNo;
    public String deviceCategory;
    public String resourceCategory;
    public String deviceSerial;
    public int groupId;
    public int isCamera;
    public String name;
    public int permission;
    public String setTag;
    public String setTagName;
    public int conceal;
    public String localIndex;

    public String resourceIdentifier;
    public String extInfosStr;
    public int isShared;
    public int resourceType;
    /**
     * Defaults to true; the constructor sets it again through setGather, so the default also goes
     * through the accessor path.
     */
    public boolean isGather = true;
    /**
     * Raw JSON object text that getExtInfoStatus, setExtInfoStatus and getDetectorInfo parse on
     * demand.
     */
    public String extInfoJson;


    /**
     * Parses extInfoJson, takes the object under key and returns its member status as an int. It
     * returns -1 when extInfoJson is null or empty, when key does not map to an object, when the
     * member is missing or not convertible, or when the JSON fails to parse (the exception is
     * printed and swallowed). Example: with {"a":{"m":2}}, ("a","m") gives 2, while ("a","x") and
     * ("b","m") give -1.
     */
    public int getExtInfoStatus(String key, String status) {
        if (!TextUtils.isEmpty(realmGet$extInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$extInfoJson());
                JSONObject jsonObject1 = jsonObject.optJSONObject(key);
                if (jsonObject1 != null) {
                    return jsonObject1.optInt(status, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Sets status to mode inside the object stored under key and writes the whole JSON text back.
     * It does nothing when extInfoJson is empty or key does not already map to an object, so it
     * never creates a new entry. Because it stores through realmSet$ directly, it leaves the
     * cached DetectorInfo as it is, unlike setExtInfoJson. Example: {"a":{"m":2}} with ("a","m",5)
     * becomes {"a":{"m":5}}.
     */
    public void setExtInfoStatus(String key, String status, int mode) {
        if (!TextUtils.isEmpty(realmGet$extInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$extInfoJson());
                JSONObject jsonObject1 = jsonObject.optJSONObject(key);
                if (jsonObject1 != null) {
                    jsonObject1.put(status, mode);
                    jsonObject.put(key, jsonObject1);
                    realmSet$extInfoJson(jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getIsShared() {
        return realmGet$isShared();
    }

    public void setIsShared(int isShared) {
        this.realmSet$isShared(isShared);
    }

    public void setResourceCategory(String resourceCategory) {
        this.realmSet$resourceCategory(resourceCategory);
    }

    public String getResourceCategory() {
        return realmGet$resourceCategory();
    }

    public int getResourceType() {
        return realmGet$resourceType();
    }

    public void setResourceType(int resourceType) {
        this.realmSet$resourceType(resourceType);
    }

    public void setResourceIdentifier(String resourceIdentifier) {
        this.realmSet$resourceIdentifier(resourceIdentifier);
    }

    public String getResourceIdentifier() {
        return realmGet$resourceIdentifier();
    }

    /**
     * Clearing detectorInfo makes getDetectorInfo reparse the new JSON on its next call instead of
     * returning a result built from the old text.
     */
    public void setExtInfoJson(String extInfoJson) {
        this.realmSet$extInfoJson(extInfoJson);
        setDetectorInfo(null);
    }

    public String getExtInfoJson() {
        return realmGet$extInfoJson();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        this.realmSet$category(category);
    }

    public String getDeviceCategory() {
        return realmGet$deviceCategory();
    }

    public void setDeviceCategory(String deviceCategory) {
        this.realmSet$deviceCategory(deviceCategory);
    }

    /**
     * Not persisted by Realm. It starts as an empty DeviceInfo, and an empty serial marks it as
     * not yet resolved.
     */
    @Ignore
    public DeviceInfo device = new DeviceInfo();

    /**
     * Resolves the device lazily: while the cached DeviceInfo has an empty serial, each call looks
     * up the local record for this resource's deviceSerial with the all-devices filter. If that
     * lookup yields null, setDeviceInfo keeps the empty placeholder, so the next call tries again.
     */
    public DeviceInfo getDeviceInfo() {
        if (TextUtils.isEmpty(device.getDeviceSerial())) {
            setDeviceInfo(DeviceRepository.getDevice(getDeviceSerial(), DeviceDataSource.ALL_FILTER).local());
        }
        return device;
    }

    /**
     * A null argument leaves the current device in place.
     */
    public void setDeviceInfo(DeviceInfo info) {
        if (info != null) {
            this.device = info;
        }
    }

    public void setSetTag(String setTag) {
        this.realmSet$setTag(setTag);
    }

    public String getSetTag() {
        return realmGet$setTag();
    }

    public void setSetTagName(String setTagName) {
        this.realmSet$setTagName(setTagName);
    }

    public String getSetTagName() {
        return realmGet$setTagName();
    }

    public int getConceal() {
        return realmGet$conceal();
    }

    public void setConceal(int conceal) {
        this.realmSet$conceal(conceal);
    }

    public String getLocalIndex() {
        return realmGet$localIndex();
    }

    public void setLocalIndex(String localIndex) {
        this.realmSet$localIndex(localIndex);
    }

    /**
     * When this is a Realm proxy, its object context is injected before setGather runs through the
     * accessors. The device cache is then reset to a fresh, empty DeviceInfo.
     */
    public AiResourceInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setGather(true);
        this.device = new DeviceInfo();
    }

    public String getExtInfosStr() {
        return realmGet$extInfosStr();
    }

    public void setExtInfosStr(String extInfosStr) {
        this.realmSet$extInfosStr(extInfosStr);
    }

    public boolean isGather() {
        return realmGet$isGather();
    }

    public void setGather(boolean gather) {
        this.realmSet$isGather(gather);
    }

    public String getResourceId() {
        return realmGet$resourceId();
    }

    public void setResourceId(String resourceId) {
        this.realmSet$resourceId(resourceId);
    }

    public String getDeviceSerial() {
        return realmGet$deviceSerial();
    }

    public void setDeviceSerial(String deviceSerial) {
        this.realmSet$deviceSerial(deviceSerial);
    }

    public int getChannelNo() {
        return realmGet$channelNo();
    }

    public void setChannelNo(int channelNo) {
        this.realmSet$channelNo(channelNo);
    }

    public int getIsCamera() {
        return realmGet$isCamera();
    }

    public void setIsCamera(int isCamera) {
        this.realmSet$isCamera(isCamera);
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(int groupId) {
        this.realmSet$groupId(groupId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public int getPermission() {
        return realmGet$permission();
    }

    public void setPermission(int permission) {
        this.realmSet$permission(permission);
    }

    /**
     * Copies a ResourceInfo into this instance, taking groupId from the argument rather than from
     * the item; a null item changes nothing. extInfosStr, isGather and the device cache are left
     * as they are, and extInfo goes through setExtInfoJson, so any cached DetectorInfo is dropped.
     */
    public void toAiResourceInfo(ResourceInfo item, int groupId) {
        if (item != null) {
            setCategory(item.getCategory());
            setChannelNo(item.getChannelNo());
            setDeviceSerial(item.getDeviceSerial());
            setExtInfoJson(item.getExtInfo());
            setGroupId(groupId);
            setIsCamera(item.getIsCamera());
            setIsShared(item.getIsShared());
            setName(item.getName());
            setPermission(item.getPermission());
            setResourceId(item.getResourceId());
            setResourceType(item.getResourceType());
            setDeviceCategory(item.getDeviceCategory());
            setSetTag(item.getSetTag());
            setSetTagName(item.getSetTagName());
            setConceal(item.getConceal());
            setLocalIndex(item.getLocalIndex());
            setResourceIdentifier(item.getResourceIdentifier());
            setResourceCategory(item.getResourceCategory());
        }
    }

    /**
     * Not persisted. getDetectorInfo fills it, and setExtInfoJson resets it to null.
     */
    @Ignore
    public DetectorInfo detectorInfo;

    /**
     * Returns the cache when it is set. Otherwise it reads the "detectorInfo" member of
     * extInfoJson as a string, parses it with JsonUtils and caches the result. optString turns a
     * nested object into its JSON text, so either an object or a string holding JSON can be
     * parsed. When the member is missing or parsing fails (the exception is printed), the method
     * returns null and tries again on the next call.
     */
    public DetectorInfo getDetectorInfo() {
        if (this.detectorInfo == null && !TextUtils.isEmpty(this.realmGet$extInfoJson())) {
            try {
                JSONObject jsonObject = new JSONObject(this.realmGet$extInfoJson());
                String jsonStr = jsonObject.optString("detectorInfo");
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The anonymous TypeToken subclass captures the target type for the JSON
                    // parser.
                    this.detectorInfo = (DetectorInfo) JsonUtils.fromJson(jsonStr, new TypeToken<DetectorInfo>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.detectorInfo;
    }

    /**
     * setExtInfoJson also calls this with null to invalidate the cache.
     */
    public void setDetectorInfo(DetectorInfo detectorInfo) {
        this.detectorInfo = detectorInfo;
    }

    /**
     * Plain field accessors for the Realm proxy interface. A Realm-managed subclass overrides them
     * to read stored data, which is why the public getters above call these rather than the
     * fields.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$channelNo() {
        return channelNo;
    }

    @Override
    public int realmGet$conceal() {
        return conceal;
    }

    @Override
    public String realmGet$deviceCategory() {
        return deviceCategory;
    }

    @Override
    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    @Override
    public String realmGet$extInfoJson() {
        return extInfoJson;
    }

    @Override
    public String realmGet$extInfosStr() {
        return extInfosStr;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$isCamera() {
        return isCamera;
    }

    @Override
    public boolean realmGet$isGather() {
        return isGather;
    }

    @Override
    public int realmGet$isShared() {
        return isShared;
    }

    @Override
    public String realmGet$localIndex() {
        return localIndex;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$permission() {
        return permission;
    }

    @Override
    public String realmGet$resourceCategory() {
        return resourceCategory;
    }

    @Override
    public String realmGet$resourceId() {
        return resourceId;
    }

    @Override
    public String realmGet$resourceIdentifier() {
        return resourceIdentifier;
    }

    @Override
    public int realmGet$resourceType() {
        return resourceType;
    }

    @Override
    public String realmGet$setTag() {
        return setTag;
    }

    @Override
    public String realmGet$setTagName() {
        return setTagName;
    }

    /**
     * Setters mirror the getters: on an unmanaged instance each one only writes its field.
     */
    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$channelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public void realmSet$conceal(int conceal) {
        this.conceal = conceal;
    }

    @Override
    public void realmSet$deviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @Override
    public void realmSet$deviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void realmSet$extInfoJson(String extInfoJson) {
        this.extInfoJson = extInfoJson;
    }

    @Override
    public void realmSet$extInfosStr(String extInfosStr) {
        this.extInfosStr = extInfosStr;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$isCamera(int isCamera) {
        this.isCamera = isCamera;
    }

    @Override
    public void realmSet$isGather(boolean isGather) {
        this.isGather = isGather;
    }

    @Override
    public void realmSet$isShared(int isShared) {
        this.isShared = isShared;
    }

    @Override
    public void realmSet$localIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$permission(int permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$resourceCategory(String resourceCategory) {
        this.resourceCategory = resourceCategory;
    }

    @Override
    public void realmSet$resourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void realmSet$resourceIdentifier(String resourceIdentifier) {
        this.resourceIdentifier = resourceIdentifier;
    }

    @Override
    public void realmSet$resourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public void realmSet$setTag(String setTag) {
        this.setTag = setTag;
    }

    @Override
    public void realmSet$setTagName(String setTagName) {
        this.setTagName = setTagName;
    }
}
