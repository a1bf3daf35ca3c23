/*
 * Describes one camera channel of a device as both a Realm object and a Parceler parcel type. It
 * holds identity and display fields, integer flags and permission codes, a list of video quality
 * entries, and links to cloud, share and VTM details. The three linked objects are marked @Ignore,
 * so Realm does not store them, while CameraInfo$$Parcelable still carries them. No primary key is
 * declared here; CameraInfoDao builds its key from deviceSerial and channelNo.
 */
package com.videogo.model.v3.device;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class CameraInfo implements RealmModel {
    private String cameraId;
    /**
     * deviceSerial and channelNo together make the DAO key, for example serial AB12 with channel 1
     * gives AB12_1, so changing either one gives a different key.
     */
    private String deviceSerial;
    private int channelNo;
    private String cameraName;
    private String cameraCover;
    private int groupId;
    /**
     * isShared and isShow are stored as ints, and no range is checked here.
     */
    private int isShared;
    private int isShow;
    private int remotePlayPermission;
    private String devType;
    private long createTime;
    private int videoLevel;
    private String streamBizUrl;
    private String inviterName;
    /**
     * The getter and setter for this flag are named isExperience and setExperience, and the parcel
     * wrapper calls them by those names.
     */
    private boolean isExperience;
    /**
     * Held as a RealmList so Realm can store the entries together with the camera.
     */
    private RealmList<VideoQualityInfo> videoQualityInfos;
    @Ignore
    private DeviceCloudInfo cloudInfo;
    @Ignore
    private CameraShareInfo shareInfo;
    @Ignore
    private VTMInfo vtmInfo;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getRemotePlayPermission() {
        return remotePlayPermission;
    }

    public void setRemotePlayPermission(int remotePlayPermission) {
        this.remotePlayPermission = remotePlayPermission;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public String getStreamBizUrl() {
        return streamBizUrl;
    }

    public void setStreamBizUrl(String streamBizUrl) {
        this.streamBizUrl = streamBizUrl;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public boolean isExperience() {
        return isExperience;
    }

    public void setExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    public List<VideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    public void setVideoQualityInfos(List<VideoQualityInfo> videoQualityInfos) {
        // A null argument keeps the field null; otherwise the elements go through an array into a
        // new RealmList, so the field is only ever a RealmList or null, whatever List type is
        // passed in.
        this.videoQualityInfos = videoQualityInfos == null ? null : new RealmList<>(videoQualityInfos.toArray(new VideoQualityInfo[0]));
    }

    public DeviceCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(DeviceCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public CameraShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(CameraShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public VTMInfo getVtmInfo() {
        return vtmInfo;
    }

    public void setVtmInfo(VTMInfo vtmInfo) {
        this.vtmInfo = vtmInfo;
    }

    /**
     * A camera shared to this account by its owner.
     */
    public boolean isSharedCamera() {
        // True only when share details exist and their owner flag is false, so a camera with no
        // share info counts as not shared.
        return shareInfo != null && !shareInfo.isOwner();
    }
}
