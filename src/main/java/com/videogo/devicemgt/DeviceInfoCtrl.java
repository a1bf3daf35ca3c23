package com.videogo.devicemgt;

import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Device management requests to the cloud: video encryption, switches, alarm (defence) settings
 * and deleting devices and detectors.
 */
public class DeviceInfoCtrl {

    private static final String TAG = "DeviceInfoCtrl";

    private static DeviceInfoCtrl instance;

    public static synchronized DeviceInfoCtrl getInstance() {
        if (instance == null) {
            instance = new DeviceInfoCtrl();
        }
        return instance;
    }

    private DeviceApi deviceApi() {
        return RetrofitFactory.createV3().create(DeviceApi.class);
    }

    /**
     * Turns the video encryption of the device on (mode 1) or off (mode 0).
     */
    public void updateDevicePassword(String deviceSerial, int mode, String oldPassword, String newPassword)
            throws VideoGoNetSDKException {
        deviceApi().switchDeviceEncrypt(deviceSerial, mode).execute();
    }

    /**
     * Sets one switch (type) of the device on (1) or off (0).
     */
    public void switchStatus(String deviceSerial, int enable, int type) throws VideoGoNetSDKException {
        deviceApi().switchStatus(deviceSerial, 1, enable, type).execute();
    }

    /**
     * Sets the alarm mode of one kind (alarmType, e.g. "Global") on a channel of the device.
     */
    public void setAlarmSettingStatus(String deviceSerial, int channelNo, String alarmType, int value)
            throws CASClientSDKException, InnerException, VideoGoNetSDKException {
        deviceApi().setDeviceKeyValue(deviceSerial, channelNo, alarmType, String.valueOf(value)).execute();
    }

    public void deleteDevice(DeviceInfo deviceInfo) throws VideoGoNetSDKException {
        DeviceRepository.deleteDevice(deviceInfo).remote();
    }

    /**
     * Removes a detector from its gateway; 0 on success, else the error code.
     */
    public int delDetector(DeviceInfoEx deviceInfoEx, String detectorSubSerial, String detectorType, int type) {
        try {
            DeviceRepository.deleteDevice(detectorSubSerial).remote();
            return 0;
        } catch (VideoGoNetSDKException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Drops a deleted detector from the detectors stored for its gateway.
     */
    public static void deleteDetectorInfo(String deviceSerial, DetectorInfo detectorInfo) {
        if (detectorInfo == null) {
            return;
        }
        List<DetectorInfo> detectors = DetectorRepository.getDetector(deviceSerial).local();
        List<DetectorInfo> remaining = new ArrayList<>();
        if (detectors != null) {
            for (DetectorInfo info : detectors) {
                if (info != null && !info.getDetectorSubSerial().equals(detectorInfo.getDetectorSubSerial())) {
                    remaining.add(info);
                }
            }
        }
        DetectorRepository.saveDetector(deviceSerial, remaining).local();
    }

    /**
     * Records the outcome of an operation on a device.
     */
    public void reportDeviceOperationInfo(DeviceInfoEx deviceInfoEx, int operationType, int errorCode) {
        LogUtil.infoLog(TAG, "device operation " + operationType + " on "
                + (deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null) + " result " + errorCode);
    }
}
