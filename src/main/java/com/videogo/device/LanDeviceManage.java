/*
 * Keeps the app's picture of devices on the local network. Discovery or manual entry stores a
 * LanDeviceInfo and a DeviceInfoEx that wraps it. A later login result goes through updateDevice,
 * which rebuilds that device's CameraInfoEx channels. That only works after the serial was added,
 * or it returns null. Lookups by serial, or by serial plus channel, build a model DeviceInfo or
 * CameraInfo on first request and cache the wrapper, so later calls return the same object. The
 * list getters hand out the live lists, so callers see and can change registry state.
 */
package com.videogo.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.camera.CameraInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.VideoQualityInfo;
import com.videogo.util.LocalInfo;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton registry of devices and cameras found on the local network. The lists hold the
 * entries. The two ArrayMaps cache entries already expanded into model objects. clear() empties
 * them, and updateDevice drops the cached cameras it rebuilds.
 */
public class LanDeviceManage {

    /**
     * Single shared instance, created by getInstance on its first call.
     */
    public static LanDeviceManage instance;

    public static LanDeviceManage getInstance() {
        if (instance == null) {
            instance = new LanDeviceManage();
        }
        return instance;
    }

    /**
     * One wrapper per serial, kept in step with lanDeviceInfoList: manual entries at the front,
     * discovered ones appended.
     */
    public List<DeviceInfoEx> deviceInfoExList = new ArrayList<DeviceInfoEx>();
    /**
     * Cameras of every logged-in device; updateDevice replaces one device's entries at a time.
     */
    public List<CameraInfoEx> cameraInfoExList = new ArrayList<CameraInfoEx>();
    public List<LanDeviceInfo> lanDeviceInfoList = new ArrayList<LanDeviceInfo>();

    /**
     * Keyed by serial concatenated with channel number, so "SN1" and channel 2 give "SN12"; holds
     * cameras whose CameraInfo model is built.
     */
    public ArrayMap<String, CameraInfoEx> cameraInfoArrayMap = new ArrayMap<String, CameraInfoEx>();
    /**
     * Keyed by serial; holds devices whose DeviceInfo model getLanDevice has built.
     */
    public ArrayMap<String, DeviceInfoEx> deviceInfoExArrayMap = new ArrayMap<String, DeviceInfoEx>();

    /**
     * Adds a LAN device. A manually added device replaces an existing entry with the same
     * serial and goes to the front; a discovered one is skipped if already known.
     */
    public final void addOrReplaceDevice(LanDeviceInfo lanDeviceInfo, boolean isManaul) {
        // A manual add first removes any earlier entry with the same serial from both lists, so
        // the new data replaces it; only the first match in each list is removed.
        if (isManaul) {
            for (DeviceInfoEx deviceInfoEx : deviceInfoExList) {
                if (deviceInfoEx.getLandevice().getSzSerialNO().equals(lanDeviceInfo.getSzSerialNO())) {
                    deviceInfoExList.remove(deviceInfoEx);
                    // Breaking right after remove ends the for-each loop before its iterator
                    // touches the changed list.
                    break;
                }
            }
            for (LanDeviceInfo info : lanDeviceInfoList) {
                if (info.getSzSerialNO().equals(lanDeviceInfo.getSzSerialNO())) {
                    lanDeviceInfoList.remove(info);
                    break;
                }
            }
        } else {
            // Discovery never overwrites: a serial already present returns early and leaves both
            // lists untouched.
            for (DeviceInfoEx deviceInfoEx : deviceInfoExList) {
                if (deviceInfoEx.getLandevice().getSzSerialNO().equals(lanDeviceInfo.getSzSerialNO())) {
                    return;
                }
            }
        }
        // Manual entries go to the front of both lists so they are listed first.
        if (isManaul) {
            lanDeviceInfoList.add(0, lanDeviceInfo);
        } else {
            lanDeviceInfoList.add(lanDeviceInfo);
        }

        DeviceInfoEx deviceInfoEx = new DeviceInfoEx();
        deviceInfoEx.setDeviceName(lanDeviceInfo.getSzSerialNO());
        deviceInfoEx.setDeviceID(lanDeviceInfo.getSzSerialNO());
        deviceInfoEx.setModel(lanDeviceInfo.getSzDevDesc());
        // Every LAN entry gets status 1 and a fresh default DeviceAbility.
        deviceInfoEx.setDeviceStatus(1);
        deviceInfoEx.setVersion(lanDeviceInfo.getSzDeviceSoftwareVersion());
        deviceInfoEx.setLandevice(lanDeviceInfo);
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceInfoEx.setDeviceAbility(deviceAbility);
        if (isManaul) {
            deviceInfoExList.add(0, deviceInfoEx);
        } else {
            deviceInfoExList.add(deviceInfoEx);
        }
    }

    /**
     * Returns null for an empty ID or an unknown serial. On first lookup it copies name, serial,
     * version and model into a new DeviceInfo, marks it status 1, attaches it and caches the
     * wrapper, so later calls skip the list scan.
     */
    public DeviceInfoEx getLanDevice(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        DeviceInfoEx deviceInfoEx = deviceInfoExArrayMap.get(deviceID);
        if (deviceInfoEx != null) {
            return deviceInfoEx;
        }
        for (DeviceInfoEx deviceInfoEx1 : deviceInfoExList) {
            // Entries with no LanDeviceInfo are skipped instead of dereferenced.
            if (deviceInfoEx1.getLandevice() != null && deviceID.equals(deviceInfoEx1.getLandevice().getSzSerialNO())) {
                deviceInfoEx = deviceInfoEx1;
                break;
            }
        }
        if (deviceInfoEx == null) {
            return null;
        }

        com.videogo.model.v3.device.DeviceInfo deviceinfo = new com.videogo.model.v3.device.DeviceInfo();
        deviceinfo.setName(deviceInfoEx.getDeviceName());
        deviceinfo.setDeviceSerial(deviceInfoEx.getDeviceID());
        deviceinfo.setStatus(1);
        deviceinfo.setVersion(deviceInfoEx.getVersion());
        deviceinfo.setDeviceType(deviceInfoEx.getModel());
        deviceinfo.setStatusInfo(new DeviceStatusInfo());
        DeviceInfoEx.getInstance(deviceinfo);

        deviceInfoEx.setDeviceInfo(deviceinfo);
        deviceInfoExArrayMap.put(deviceID, deviceInfoEx);

        return deviceInfoEx;
    }

    /**
     * Returns the model built by getLanDevice, or null when the device is unknown.
     */
    public com.videogo.model.v3.device.DeviceInfo getLanDeviceInfo(String deviceID) {
        DeviceInfoEx deviceInfoEx = getLanDevice(deviceID);
        if (deviceInfoEx == null) {
            return null;
        }

        return deviceInfoEx.getDeviceInfo();
    }


    /**
     * Discovery path: a serial already registered is ignored.
     */
    public void addDevice(LanDeviceInfo lanDeviceInfo) {
        addOrReplaceDevice(lanDeviceInfo, false);
    }

    /**
     * Manual path: replaces any entry with the same serial and puts the new one first.
     */
    public void addDeviceManual(LanDeviceInfo lanDeviceInfo) {
        addOrReplaceDevice(lanDeviceInfo, true);
    }


    /**
     * Returns null for an empty ID or no match. It checks the cache first, then cameraInfoExList,
     * where the last match wins since the loop does not break. On first lookup it builds the
     * CameraInfo with two quality choices and video level 2. It then caches the wrapper under
     * serial plus channel.
     */
    public CameraInfoEx getLanCamera(String deviceID, int channelId) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        CameraInfoEx cameraInfoEx = cameraInfoArrayMap.get(deviceID + channelId);
        if (cameraInfoEx != null) {
            return cameraInfoEx;
        }
        for (CameraInfoEx cameraInfoEx1 : cameraInfoExList) {
            if (deviceID.equals(cameraInfoEx1.getDeviceID())
                    && channelId == cameraInfoEx1.getChannelNo()) {
                cameraInfoEx = cameraInfoEx1;
            }
        }
        if (cameraInfoEx == null) {
            return null;
        }

        CameraInfo camera = new CameraInfo();
        camera.setDeviceSerial(cameraInfoEx.getDeviceID());
        camera.setChannelNo(cameraInfoEx.getChannelNo());
        DeviceInfoEx deviceInfoEx = getLanDevice(deviceID);
        // The serial is appended when the device's analog plus IP channel count exceeds 1. For
        // example, 2 + 0 = 2 gives name N the form "N@SN". With an unknown device or a single
        // channel, the plain name is kept.
        if (deviceInfoEx != null && (deviceInfoEx.getLandevice().getByChanNum() + deviceInfoEx.getLandevice().getByIPChanNum() > 1)) {
            camera.setCameraName(cameraInfoEx.getCameraName() + "@" + camera.getDeviceSerial());
        } else {
            camera.setCameraName(cameraInfoEx.getCameraName());
        }
        camera.setCameraId(cameraInfoEx.getCameraID());
        // Level 2 is set on both the wrapper and the model and matches the second quality entry
        // below.
        cameraInfoEx.setVideoLevel(2);
        camera.setVideoLevel(2);
        RealmList<VideoQualityInfo> videoQualitityList = new RealmList<VideoQualityInfo>();
        Context context = LocalInfo.getInstance().getApplication();
        String fluent = context.getString(R.string.quality_flunet);
        String hd = context.getString(R.string.quality_hd);

        // Two choices, labelled from string resources: level 0 with stream type 2, and level 2
        // with stream type 1.
        VideoQualityInfo videoQualityInfo = new VideoQualityInfo();
        videoQualityInfo.setVideoLevel(0);
        videoQualityInfo.setStreamType(2);
        videoQualityInfo.setVideoQualityName(fluent);
        VideoQualityInfo videoQualityInfo2 = new VideoQualityInfo();
        videoQualityInfo2.setVideoLevel(2);
        videoQualityInfo2.setStreamType(1);
        videoQualityInfo2.setVideoQualityName(hd);

        videoQualitityList.add(videoQualityInfo);
        videoQualitityList.add(videoQualityInfo2);
        camera.setVideoQualityInfos(videoQualitityList);
        cameraInfoEx.setCameraInfo(camera);
        cameraInfoArrayMap.put(deviceID + channelId, cameraInfoEx);
        return cameraInfoEx;
    }

    /**
     * The second getLanCamera call is a cache hit, because a non-null first result was already
     * stored in cameraInfoArrayMap.
     */
    public CameraInfo getLanCameraInfo(String deviceId, int channelNum) {
        if (getLanCamera(deviceId, channelNum) != null) {
            return getLanCamera(deviceId, channelNum).getCameraInfo();
        } else {
            return null;
        }
    }

    /**
     * Returns a new list of the cameras with this serial, empty if none, or null for an empty ID.
     * No CameraInfo models are built here.
     */
    public List<CameraInfoEx> getLanCameras(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        List<CameraInfoEx> cameraInfoExArrayList = new ArrayList<CameraInfoEx>();
        for (CameraInfoEx cameraInfoEx1 : cameraInfoExList) {
            if (deviceID.equals(cameraInfoEx1.getDeviceID())) {
                cameraInfoExArrayList.add(cameraInfoEx1);
            }
        }
        return cameraInfoExArrayList;
    }

    /**
     * This getter and the two below return the live lists, not copies, so a caller's changes alter
     * the registry.
     */
    public List<DeviceInfoEx> getDeviceList() {
        return deviceInfoExList;
    }


    public List<CameraInfoEx> getCameraList() {
        return cameraInfoExList;
    }


    public List<LanDeviceInfo> getLandeviceList() {
        return lanDeviceInfoList;
    }

    /**
     * Empties all lists and both caches together, so no cached model outlives the entries it
     * wraps.
     */
    public void clear() {
        deviceInfoExList.clear();
        lanDeviceInfoList.clear();
        cameraInfoExList.clear();
        cameraInfoArrayMap.clear();
        deviceInfoExArrayMap.clear();
    }

    /**
     * Upper-cases the string and strips trailing letters A-Z.
     */
    public String removelastABC(String str) {
        // Null or empty input is returned unchanged. For example, "12345abc" becomes "12345ABC"
        // and then "12345". An all-letter input such as "ab" ends up empty, because a single
        // remaining letter is still stripped once before the loop stops.
        if (TextUtils.isEmpty(str)) return str;
        String result = str.toUpperCase();
        boolean hasContain = true;
        while (hasContain) {
            // With fewer than two characters left, this is the last pass; the check below still
            // runs once.
            if (result.length() < 2) hasContain = false;
            String endStr = result.substring(result.length() - 1);
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(endStr)) {
                result = result.substring(0, result.length() - 1);
            } else {
                hasContain = false;
            }
        }
        return result;
    }

    /**
     * Applies a login result to the registered device whose serial matches and rebuilds its camera
     * entries. Returns null and changes nothing when no entry matches.
     */
    public LanDeviceInfo updateDevice(NET_DVR_DEVICEINFO_V30 deviceInfo_v30, int userid) {
        byte bytechanum = deviceInfo_v30.byChanNum;
        byte byStartChan = deviceInfo_v30.byStartChan;
        String szSerialNum = new String(deviceInfo_v30.sSerialNumber).trim();
        LanDeviceInfo lanDeviceInfo = null;
        for (DeviceInfoEx deviceInfoEx : deviceInfoExList) {
            LanDeviceInfo candidate = deviceInfoEx.getLandevice();
            String temp1 = szSerialNum;
            String temp2 = candidate.getSzSerialNO();
            // Both sides are upper-cased and stripped of trailing letters, so "SN123a" and "sn123"
            // match.
            temp1 = removelastABC(temp1);
            temp2 = removelastABC(temp2);
            if (!temp1.equals(temp2)) {
                continue;
            }
            lanDeviceInfo = candidate;
            // The matched entry receives the login data and is also the value returned.
            lanDeviceInfo.updateLoginData(deviceInfo_v30, userid);
            break;
        }
        if (lanDeviceInfo == null) {
            return null;
        }

        // Old cameras are removed by the serial stored in the matched entry, which the new ones
        // below also take.
        int size = cameraInfoExList.size();
        // Decrementing i and size after each removal keeps the element that shifted into slot i
        // from being skipped.
        for (int i = 0; i < size; i++) {
            if (lanDeviceInfo.getSzSerialNO().equals(cameraInfoExList.get(i).getDeviceID())) {
                CameraInfoEx removed = cameraInfoExList.remove(i);
                cameraInfoArrayMap.remove(removed.getDeviceID() + removed.getChannelNo());
                i--;
                size--;
            }
        }
        // Analog channels are numbered from byStartChan, so 4 channels starting at 1 give channels
        // 1 to 4. A single-channel device is named by the serial from the login data; otherwise
        // the name comes from the lan_camera_name resource with the channel number.
        for (int i = 0; i < bytechanum; i++) {
            CameraInfoEx cameraInfo = new CameraInfoEx();
            cameraInfo.setDeviceSN(lanDeviceInfo.getSzSerialNO());
            cameraInfo.setChannelNo(i + byStartChan);
            if (bytechanum == 1) {
                cameraInfo.setCameraName(szSerialNum);
            } else {
                cameraInfo.setCameraName(LocalInfo.getInstance().getContext().getString(R.string.lan_camera_name, String.valueOf(i + byStartChan)));
            }
            cameraInfoExList.add(cameraInfo);

        }
        // IP channels are appended after the analog ones, numbered from byStartDChan and named
        // from the same resource.
        for (int i = 0; i < deviceInfo_v30.byIPChanNum; i++) {
            CameraInfoEx cameraInfo = new CameraInfoEx();
            cameraInfo.setDeviceSN(lanDeviceInfo.getSzSerialNO());
            cameraInfo.setChannelNo(i + deviceInfo_v30.byStartDChan);
            cameraInfo.setCameraName(LocalInfo.getInstance().getContext().getString(R.string.lan_camera_name, String.valueOf(i + deviceInfo_v30.byStartDChan)));
            cameraInfoExList.add(cameraInfo);
        }
        return lanDeviceInfo;
    }
}
