/*
 * Wraps the cloud camera record with play-time state and keeps one shared instance per device
 * serial and channel. getInstance finds or creates the instance under a lock and gives it the
 * newest record. The overridden getters read that record when one is attached and fall back to the
 * base fields otherwise; the name and video-level setters write to both. Stream server data comes
 * from the first record that carries it or from setVTMInfo. The ticket, capture and operation
 * flags and the preset list live only in memory while the instance is cached.
 */
package com.videogo.camera;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.model.v3.device.VideoQualityInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.util.DevPwdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The play-side view of a camera: its cloud record (CameraInfo of v3) plus what the players keep
 * for it (stream server, ticket, cover state, presets, abilities). One instance is kept per
 * device serial and channel, so every screen sees the same state.
 */
public class CameraInfoEx extends CameraInfo {

    /**
     * No single entry is ever removed; clearCache empties the whole map, and later instances start
     * with no stream, ticket or preset state.
     */
    private static final Map<String, CameraInfoEx> CACHE = new ConcurrentHashMap<>();

    private com.videogo.model.v3.device.CameraInfo cameraInfo;
    private CameraAbility cameraAbility;

    private String vtmIp;
    private int vtmPort;
    private int isBackupVtm;
    private String streamBizUrl;
    private VTMInfo.PublicKeyInfo publicKeyInfo;
    private long vtmRefreshTime;
    private String ticket;
    private boolean forceStreamTypeVtdu;

    private boolean captured;
    private boolean realPlayCaptured;
    private boolean operatiingPrivacy;
    private boolean operatiingEventDetection;
    private List<DevicePreset> devicePresetList;

    /**
     * The instance of the camera, created on first use and given the latest record each time.
     */
    public static CameraInfoEx getInstance(com.videogo.model.v3.device.CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        // For example, serial D1 with channel 2 gives the key D1_2, so each channel of a device
        // gets its own instance.
        String key = cameraInfo.getDeviceSerial() + "_" + cameraInfo.getChannelNo();
        // The lock makes lookup and insertion one step, so two threads asking for the same camera
        // get the same instance; the concurrent map alone would let both create one.
        synchronized (CACHE) {
            CameraInfoEx cameraInfoEx = CACHE.get(key);
            if (cameraInfoEx == null) {
                cameraInfoEx = new CameraInfoEx();
                CACHE.put(key, cameraInfoEx);
            }
            // The record is replaced even on an existing instance, so the latest caller's record
            // wins.
            cameraInfoEx.setCameraInfo(cameraInfo);
            return cameraInfoEx;
        }
    }

    public static CameraInfoEx getCameraInfoEx(com.videogo.model.v3.device.CameraInfo cameraInfo) {
        return getInstance(cameraInfo);
    }

    public static void clearCache() {
        CACHE.clear();
    }

    public com.videogo.model.v3.device.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Takes the record, and the stream server it carries when there is one.
     */
    public void setCameraInfo(com.videogo.model.v3.device.CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        // Stream server data is filled only while none is known; a later record's server data is
        // ignored unless setVTMInfo is called.
        if (cameraInfo != null && cameraInfo.getVtmInfo() != null && vtmIp == null) {
            setVTMInfo(cameraInfo.getVtmInfo());
        }
    }

    @Override
    public String getDeviceID() {
        // Each getter prefers the record, so values set through the plain base setters are hidden
        // once a record is attached.
        return cameraInfo != null ? cameraInfo.getDeviceSerial() : super.getDeviceID();
    }

    @Override
    public String getCameraID() {
        return cameraInfo != null ? cameraInfo.getCameraId() : super.getCameraID();
    }

    @Override
    public String getCameraName() {
        return cameraInfo != null ? cameraInfo.getCameraName() : super.getCameraName();
    }

    @Override
    public void setCameraName(String cameraName) {
        // The name is written to both the base field and the record, so getCameraName returns it
        // with or without a record.
        super.setCameraName(cameraName);
        if (cameraInfo != null) {
            cameraInfo.setCameraName(cameraName);
        }
    }

    @Override
    public int getChannelNo() {
        return cameraInfo != null ? cameraInfo.getChannelNo() : super.getChannelNo();
    }

    @Override
    public int getVideoLevel() {
        return cameraInfo != null ? cameraInfo.getVideoLevel() : super.getVideoLevel();
    }

    @Override
    public void setVideoLevel(int videoLevel) {
        super.setVideoLevel(videoLevel);
        if (cameraInfo != null) {
            cameraInfo.setVideoLevel(videoLevel);
        }
    }

    public int getGroupId() {
        // Without a record the group id is -1, and the share and remote-play values below are 0.
        return cameraInfo != null ? cameraInfo.getGroupId() : -1;
    }

    public int getIsShared() {
        return cameraInfo != null ? cameraInfo.getIsShared() : 0;
    }

    public boolean isSharedCamera() {
        return cameraInfo != null && cameraInfo.isSharedCamera();
    }

    public int getRemotePlayPermission() {
        return cameraInfo != null ? cameraInfo.getRemotePlayPermission() : 0;
    }

    /**
     * The stream type of the current video level (1 main, 2 sub stream); the main stream when
     * the level is not listed.
     */
    public int getStreamType() {
        // For example, with video level 2 and a list that maps level 2 to stream type 2, the
        // method returns 2. Null entries are skipped, and a missing list or an unmatched level
        // falls through to 1.
        if (cameraInfo != null && cameraInfo.getVideoQualityInfos() != null) {
            for (VideoQualityInfo info : cameraInfo.getVideoQualityInfos()) {
                if (info != null && info.getVideoLevel() == getVideoLevel()) {
                    return info.getStreamType();
                }
            }
        }
        return 1;
    }

    /**
     * 1 when the user chose the default cover for this camera instead of captures.
     */
    public int getCoverMode() {
        // The value comes from DevPwdUtil by serial and channel, not from the record.
        return DevPwdUtil.getCoverMode(getDeviceID(), getChannelNo());
    }

    private int permission(CameraPermission cameraPermission) {
        // A camera that is not shared, including one with no record attached, gets 1 for every
        // kind; only shared cameras are checked against their share permission.
        if (!isSharedCamera()) {
            return 1;
        }
        // cameraInfo is non-null here because isSharedCamera returned true.
        CameraShareInfo shareInfo = cameraInfo.getShareInfo();
        // Returns 1 when the share permission allows the requested kind and 0 otherwise; each
        // public getter below passes its own kind.
        return cameraPermission.checkPermission(shareInfo.getPermission()) ? 1 : 0;
    }

    public int getCapturePermission() {
        return permission(CameraPermission.CAPTURE);
    }

    public int getRecordPermission() {
        return permission(CameraPermission.VIDEO_RECORD);
    }

    public int getTalkPermission() {
        return permission(CameraPermission.TALK);
    }

    public int getQualityPermission() {
        return permission(CameraPermission.VIDEO_QUALITY_ADJUST);
    }

    public int getPtzPermission() {
        return permission(CameraPermission.PTZ);
    }

    public int getPrivacyPermission() {
        return permission(CameraPermission.LOCAL_SETTING);
    }

    public int getDetectionRemindPermission() {
        return permission(CameraPermission.DETECTION_REMIND);
    }

    public CameraAbility getCameraAbility() {
        return cameraAbility;
    }

    public void setCameraAbility(CameraAbility cameraAbility) {
        this.cameraAbility = cameraAbility;
    }

    /**
     * Takes the stream server of the camera and notes when it was fetched.
     */
    public void setVTMInfo(VTMInfo vtmInfo) {
        if (vtmInfo == null) {
            return;
        }
        // All server fields are replaced together, so vtmRefreshTime always dates the whole set
        // now in place.
        vtmIp = vtmInfo.getDomain();
        vtmPort = vtmInfo.getPort();
        isBackupVtm = vtmInfo.getIsBackup();
        streamBizUrl = vtmInfo.getStreamBizUrl();
        publicKeyInfo = vtmInfo.getPublicKey();
        vtmRefreshTime = System.currentTimeMillis();
    }

    public String getVtmIp() {
        return vtmIp;
    }

    public int getVtmPort() {
        return vtmPort;
    }

    public int getIsBackupVtm() {
        return isBackupVtm;
    }

    public String getStreamBizUrl() {
        // The URL from the stream server data comes first, then the record's own URL, then null.
        return streamBizUrl != null ? streamBizUrl : (cameraInfo != null ? cameraInfo.getStreamBizUrl() : null);
    }

    public VTMInfo.PublicKeyInfo getPublicKeyInfo() {
        return publicKeyInfo;
    }

    public long getVtmRefreshTime() {
        return vtmRefreshTime;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean isForceStreamTypeVtdu() {
        return forceStreamTypeVtdu;
    }

    public boolean isCaptured() {
        return captured;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public boolean isRealPlayCaptured() {
        return realPlayCaptured;
    }

    public void setRealPlayCaptured(boolean realPlayCaptured) {
        this.realPlayCaptured = realPlayCaptured;
    }

    public boolean isOperatiingPrivacy() {
        return operatiingPrivacy;
    }

    public void setOperatiingPrivacy(boolean operatiingPrivacy) {
        this.operatiingPrivacy = operatiingPrivacy;
    }

    public boolean isOperatiingEventDetection() {
        return operatiingEventDetection;
    }

    public void setOperatiingEventDetection(boolean operatiingEventDetection) {
        this.operatiingEventDetection = operatiingEventDetection;
    }

    /**
     * The presets of the camera; fetched from the server when asked to refresh or not yet known.
     */
    public synchronized List<DevicePreset> getDevicePresetList(boolean refresh) throws VideoGoNetSDKException {
        // The fetch runs while holding the instance lock and blocks on the SDK call, so other
        // preset calls on this camera wait for it.
        if (refresh || devicePresetList == null) {
            List<DevicePreset> presets = VideoGoNetSDK.getInstance().getDevicePresetList(getDeviceID(), getChannelNo());
            // The result is copied so that add and delete change only this copy; a null answer
            // becomes an empty list, which still counts as loaded.
            devicePresetList = presets != null ? new ArrayList<>(presets) : new ArrayList<DevicePreset>();
        }
        // The cached list itself is returned, so a caller that changes it changes the cache.
        return devicePresetList;
    }

    public synchronized void addDevicePreset(DevicePreset devicePreset) {
        if (devicePreset == null) {
            return;
        }
        // Adding before any fetch creates the list, and getDevicePresetList(false) then returns it
        // without fetching.
        if (devicePresetList == null) {
            devicePresetList = new ArrayList<>();
        }
        devicePresetList.add(devicePreset);
    }

    public synchronized void deleteDevicePreset(DevicePreset devicePreset) {
        if (devicePresetList != null && devicePreset != null) {
            // List.remove uses DevicePreset's equals and removes only the first match.
            devicePresetList.remove(devicePreset);
        }
    }
}
