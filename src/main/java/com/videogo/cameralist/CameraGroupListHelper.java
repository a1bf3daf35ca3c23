/*
 * Reads, configures and switches a camera group's defence mode through VideoGoNetSDK and mirrors
 * the results into local state. getGroupDefenceMode caches the server's mode in the wrapper.
 * configCameraGroupDefenceMode sends values encoded by getGroupConfigInfo and then writes them
 * into that cached mode. switchCameraGroupDefenceMode saves the new group status and copies
 * per-device values from the cached mode. Wrapper loading and switching flags are cleared on
 * success and on VideoGoNetSDKException.
 */
package com.videogo.cameralist;

import android.text.TextUtils;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CameraGroupListHelper {

    public static void configCameraGroupDefenceMode(CameraGroupWrapper groupWrapper, Map<DeviceInfoEx, Integer> changeValueList, int defenceScheduleType) throws VideoGoNetSDKException {
        if (groupWrapper == null || changeValueList == null) {
            return;
        }

        // The cache is updated only after this call returns, so if it throws the cached mode keeps
        // its old values. If no mode is cached yet, setGroupConfigInfo does nothing.
        VideoGoNetSDK.getInstance().configCameraGroupDefenceMode(groupWrapper.getId(), getGroupConfigInfo(changeValueList), defenceScheduleType);
        // 同步本地缓存
        setGroupConfigInfo(groupWrapper.getDefenceMode(), changeValueList, defenceScheduleType);
    }

    /**
     * Encodes the entries as deviceID:value joined by commas in map iteration order, so two
     * devices give "D1:1,D2:0"; an empty map gives an empty string.
     */
    public static String getGroupConfigInfo(Map<DeviceInfoEx, Integer> deviceInfoExList) {
        StringBuffer requestData = new StringBuffer();
        for (Map.Entry<DeviceInfoEx, Integer> entry : deviceInfoExList.entrySet()) {
            DeviceInfoEx deviceInfoEx = entry.getKey();
            int value = entry.getValue();
            // A comma is added only after something has been written, so none leads the string.
            if (!TextUtils.isEmpty(requestData.toString())) {
                requestData.append(",");
            }
            requestData.append(deviceInfoEx.getDeviceID());
            requestData.append(":");
            requestData.append(value);
        }
        return requestData.toString();
    }

    public static CameraGroupDefenceMode getGroupDefenceMode(CameraGroupWrapper groupWrapper) throws VideoGoNetSDKException {
        if (groupWrapper == null) {
            return null;
        }
        // Group id -3 is never queried; null is returned, as for a missing wrapper.
        if (groupWrapper.getId() == -3) {
            return null;
        }
        try {
            groupWrapper.setLoadingDefenceMode(true);
            LogUtil.debugLog("CameraGroupListHelper", "getCameraGroupDefenceMode:" + groupWrapper.getId() );
            CameraGroupDefenceMode defenceMode = VideoGoNetSDK.getInstance().queryCameraGroupDefenceMode(groupWrapper.getId());
            groupWrapper.setDefenceMode(defenceMode);
            groupWrapper.setLoadingDefenceMode(false);
            groupWrapper.setLoadingDefenceModeErrorCode(0);

            return defenceMode;

        } catch (VideoGoNetSDKException e) {
            groupWrapper.setLoadingDefenceMode(false);
            // Keeps the SDK error code on the wrapper for callers to read, then rethrows.
            groupWrapper.setLoadingDefenceModeErrorCode(e.getErrorCode());
            throw e;
        }
    }

    public static void setGroupConfigInfo(CameraGroupDefenceMode defenceMode, Map<DeviceInfoEx, Integer> changeValueList, int defenceScheduleType) {
        if (defenceMode == null || changeValueList == null) return;
        for (Map.Entry<DeviceInfoEx, Integer> entry : changeValueList.entrySet()) {
            String deviceId = entry.getKey().getDeviceID();
            int value = entry.getValue();
            defenceMode.setDefenceStatus(defenceScheduleType, deviceId, value);
        }
    }

    public static Map<String, Integer> switchCameraGroupDefenceMode(CameraGroupWrapper groupWrapper, int defenceScheduleType) throws VideoGoNetSDKException {
        if (groupWrapper == null) {
            return null;
        }
        try {
            groupWrapper.setSwitchingDefenceMode(true);

            Map<String, Integer> resultList = null;

            Map<String, Integer> authResult = VideoGoNetSDK.getInstance().switchCameraGroupDefenceMode(groupWrapper.getId(), defenceScheduleType);

            // 保存结果
            groupWrapper.getCameraGroup().setDefenceStatus(defenceScheduleType);
            // The group status is saved locally before the per-device results are checked, so it
            // is stored even when some devices report other codes.
            CameraGroupRepository.saveCameraGroup(groupWrapper.getCameraGroup()).local();

            // 检查结果
            if (authResult != null && authResult.size()>0) {
                resultList = new HashMap<>();
                for (Map.Entry<String, Integer> entry : authResult.entrySet()) {
                    String deviceId = entry.getKey();
                    int value = entry.getValue();

                    if (value == 100000) { // 授权检查通过的下发才有效
                        // The device is read from local data only; if it is missing or no group
                        // mode is cached, its defence state is left as it was.
                        com.videogo.model.v3.device.DeviceInfo deviceInfo = (com.videogo.model.v3.device.DeviceInfo) DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
                        DeviceInfoEx deviceInfoEx = null;
                        if (deviceInfo != null) {
                            deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                        }
                        CameraGroupDefenceMode groupDefenceMode = groupWrapper.getDefenceMode();
                        if (deviceInfoEx != null && groupDefenceMode != null) {
                            deviceInfoEx.setDefenceByGroup(defenceScheduleType, groupDefenceMode.getDefenceStatus(defenceScheduleType, deviceId));
                        }
                    } else {
                        // Any other code is passed back to the caller, keyed by device id.
                        resultList.put(deviceId, value);
                    }
                }
            }
            groupWrapper.setSwitchingDefenceMode(false);
            return resultList;
        } catch (VideoGoNetSDKException e) {
            groupWrapper.setSwitchingDefenceMode(false);
            throw e;
        }
    }

}
