/*
 * Static helpers that check a device serial and then call DeviceRepository's remote operations,
 * blocking the calling thread. Fetching device info refreshes that device from the server and then
 * asks CameraGroupHelper to refresh all groups; both camera-info overloads forward to it. Adding a
 * device returns a DeviceInfoEx built from the server's reply, with the verification code stored
 * as its password, and addCamera forwards to it. Empty serials are rejected with an ExtraException
 * before any remote call.
 */
package com.videogo.cameralist;

import android.text.TextUtils;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;

/**
 * 设备管理控制类。
 */
public class CameraMgtCtrl
{

    /**
     * 获取设备信息
     *
     * @param deviceSerial
     *            设备序列号
     * @throws VideoGoNetSDKException
     */
    public static void getDeviceInfo(String deviceSerial)
            throws VideoGoNetSDKException, ExtraException
    {
        // A null or empty serial fails with code 410026 before any network access.
        if (TextUtils.isEmpty(deviceSerial))
        {
            throw new ExtraException("serial number is null", 410026);
        }

        // The returned device is not used; the group refresh below runs only if this call does not
        // throw.
        DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).remote();

        //刷新设备列表界面
        CameraGroupHelper.INSTANCE.refreshAllGroup();
    }

    /**
     * 查询设备信息
     *
     * @param deviceSerial
     *            设备序列号
     * @throws VideoGoNetSDKException
     */
    public static void getCameraInfo(String deviceSerial) throws VideoGoNetSDKException, ExtraException {

        // Forwards with type -2.
        getCameraInfo(deviceSerial, -2);

    }

    /**
     * 查询设备信息
     *
     * @param cameraSerial
     *            设备序列号
     * @param cameraType
     *            设备类型
     * @throws VideoGoNetSDKException
     */
    public static void getCameraInfo(String cameraSerial, int cameraType) throws VideoGoNetSDKException, ExtraException {

        // cameraType is not used, so every overload does the same as getDeviceInfo.
        getDeviceInfo(cameraSerial);

    }

    /**
     * add Device
     *
     * @param deviceSerial
     *            设备序列号
     * @param verificationCode
     *            验证码
     * @return
     * @throws VideoGoNetSDKException
     */
    public static DeviceInfoEx addDevice(String deviceSerial,
            String verificationCode) throws VideoGoNetSDKException,
            ExtraException {
        // A null or empty serial is logged and fails with code 410027.
        if (deviceSerial == null || deviceSerial.equals("")) {
            LogUtil.errorLog("CameraMgtCtrl", "addQueryCamera-> camera is null");
            throw new ExtraException("camera is null",
                    410027);
        }
        try {
            DeviceInfo info=DeviceRepository.addDevice(deviceSerial, verificationCode).remote();
            DeviceInfoEx deviceInfo = DeviceInfoEx.getInstance(info);
            // The verification code is kept on the result as its password.
            deviceInfo.setPassword(verificationCode);
            return deviceInfo;
        } catch (Exception e) {
            throw (VideoGoNetSDKException) e;
        }

    }

    /**
     * add Camera
     *
     * @param deviceSerial
     *            设备序列号
     * @param verificationCode
     *            验证码
     * @return
     * @throws VideoGoNetSDKException
     */
    public static DeviceInfoEx addCamera(String deviceSerial,
            String verificationCode) throws VideoGoNetSDKException,
            ExtraException {

        // Behaves exactly like addDevice.
        return addDevice(deviceSerial,verificationCode);

    }
}
