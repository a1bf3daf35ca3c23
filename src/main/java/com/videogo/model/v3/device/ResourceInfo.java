/*
 * Realm model of one resource, stored under its resourceId primary key, with device, channel,
 * group, permission and tag details. It can take its values from an AiResourceInfo through
 * setResourceInfo or from a CameraResourceInfo through toResourceInfo; both copy field by field
 * and both leave failFilters alone. The failFilters list is marked @Ignore, so it is kept only in
 * memory. getYsDeviceCategory turns the stored device category string into a YSDeviceCategory on
 * each call.
 */
package com.videogo.model.v3.device;

import com.videogo.device.YSDeviceCategory;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class ResourceInfo implements RealmModel {
    /**
     * Primary key, so Realm keeps at most one row per resource id.
     */
    @PrimaryKey
    private String resourceId;
    private String deviceSerial;
    private String name;
    private String category;
    /**
     * Kept as a raw string; getYsDeviceCategory converts it when asked.
     */
    private String deviceCategory;
    private int channelNo;
    private int isShared;
    private int permission;
    private int groupId;
    private String extInfo;
    private int isCamera;
    private int resourceType;
    private String setTag;
    private int conceal;
    private String setTagName;
    private String localIndex;
    private String resourceIdentifier;
    private String resourceCategory;
    /**
     * Not saved by Realm, so it is null on an object read back until set again.
     */
    @Ignore
    private List<FailFilter> failFilters;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public int getIsCamera() {
        return isCamera;
    }

    public void setIsCamera(int isCamera) {
        this.isCamera = isCamera;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getSetTag() {
        return setTag;
    }

    public void setSetTag(String setTag) {
        this.setTag = setTag;
    }

    public int getConceal() {
        return conceal;
    }

    public void setConceal(int conceal) {
        this.conceal = conceal;
    }

    public String getSetTagName() {
        return setTagName;
    }

    public void setSetTagName(String setTagName) {
        this.setTagName = setTagName;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    public void setResourceIdentifier(String resourceIdentifier) {
        this.resourceIdentifier = resourceIdentifier;
    }

    public String getResourceCategory() {
        return resourceCategory;
    }

    public void setResourceCategory(String resourceCategory) {
        this.resourceCategory = resourceCategory;
    }

    public List<FailFilter> getFailFilters() {
        return failFilters;
    }

    public void setFailFilters(List<FailFilter> failFilters) {
        this.failFilters = failFilters;
    }

    public YSDeviceCategory getYsDeviceCategory() {
        // Nothing is cached: the string is converted on each call, so a changed deviceCategory
        // shows at once.
        return YSDeviceCategory.getCategory(deviceCategory);
    }

    /**
     * Takes the fields of an AI resource; a null source changes nothing.
     */
    public void setResourceInfo(AiResourceInfo item) {
        // With a source given, 18 fields are copied, including resourceId, the primary key, so
        // this object takes on the source's identity.
        if (item != null) {
            setCategory(item.getCategory());
            setDeviceCategory(item.getDeviceCategory());
            setChannelNo(item.getChannelNo());
            setDeviceSerial(item.getDeviceSerial());
            // The source's JSON form of its extra info is what gets stored in extInfo.
            setExtInfo(item.getExtInfoJson());
            setGroupId(item.getGroupId());
            setIsCamera(item.getIsCamera());
            setIsShared(item.getIsShared());
            setName(item.getName());
            setPermission(item.getPermission());
            setResourceId(item.getResourceId());
            setResourceType(item.getResourceType());
            setSetTag(item.getSetTag());
            setSetTagName(item.getSetTagName());
            setConceal(item.getConceal());
            setLocalIndex(item.getLocalIndex());
            setResourceIdentifier(item.getResourceIdentifier());
            setResourceCategory(item.getResourceCategory());
        }
    }

    /**
     * Takes the fields of a camera resource; a null source changes nothing.
     */
    public void toResourceInfo(CameraResourceInfo item) {
        // With a source given, 16 fields are copied, resourceId among them.
        if (item != null) {
            setCategory(item.getCategory());
            setDeviceCategory(item.getDeviceCategory());
            setChannelNo(item.getChannelNo());
            setDeviceSerial(item.getDeviceSerial());
            setExtInfo(item.getExtInfoJson());
            setGroupId(item.getGroupId());
            setIsCamera(item.getIsCamera());
            setIsShared(item.getIsShared());
            setName(item.getName());
            setPermission(item.getPermission());
            setResourceId(item.getResourceId());
            setResourceType(item.getResourceType());
            setSetTag(item.getSetTag());
            setSetTagName(item.getSetTagName());
            setConceal(item.getConceal());
            // Copying ends here, so resourceIdentifier, resourceCategory and failFilters keep
            // whatever values they had before.
            setLocalIndex(item.getLocalIndex());
        }
    }
}
