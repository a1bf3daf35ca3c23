/*
 * Sends camera control requests: PTZ moves, baby-mode control, microscope settings and switch
 * toggles. These go through the v3 HTTP DeviceApi, or for LAN PTZ through the HCNetSDK taken from
 * StreamClientManager. Each request runs with execute() and blocks the calling thread. Handled
 * failures come back as integer codes: 400001 for a missing camera, 380000 plus the device's
 * DEVICE_EXCEPTION value for device errors reported as 102004, 330000 plus the SDK's last error
 * for LAN failures, and otherwise the exception's own code.
 */
package com.videogo.player;

import com.neutral.netsdk.HCNetSDK;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.ptz.PtzControlResult;
import com.videogo.util.LogUtil;
import com.videogo.util.PlayUtils;

public class PlayerDeviceController {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile PlayerDeviceController instance;

    /**
     * Read once when the singleton is built; if it was null then, ptzControlLan returns 400001.
     */
    public HCNetSDK hcNetSDK = StreamClientManager.getInstance().getHcNetSDK();

    public static PlayerDeviceController getInstance() {
        if (instance == null) {
            synchronized (PlayerDeviceController.class) {
                if (instance == null) {
                    instance = new PlayerDeviceController();
                }
            }
        }
        return instance;
    }

    /**
     * 婴幼儿模式控制
     */
    public PtzControlResult babyControl(CameraInfoEx cameraInfo, String userAccessToken,
            int command, int action, int speed, String roomId) {
        PtzControlResult result = new PtzControlResult();
        // A null camera returns 400001 before any request. The other fields stay as
        // PtzControlResult initialises them.
        if (cameraInfo == null) {
            result.errorCode = 400001;
            return result;
        }
        int resultCode = 0;
        int httpCode = 200;
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            // The channel number is passed for two parameters. A call that returns without
            // throwing counts as success, leaving every code at 0 and httpCode at 200. Only
            // VideoGoNetSDKException is caught.
            deviceApi.babyControl(cameraInfo.getDeviceID(), cameraInfo.getChannelNo(),
                    cameraInfo.getChannelNo(), PlayUtils.getCasCommand(command),
                    PlayUtils.getCasCommand(action), speed, roomId, userAccessToken).execute();
        } catch (VideoGoNetSDKException e) {
            // httpCode comes from the error body when there is one; otherwise it stays 200, even
            // on failure.
            if (e.getObject() != null && e.getObject() instanceof BaseRespV3) {
                httpCode = ((BaseRespV3) e.getObject()).httpCode;
            }
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 resp = (BaseRespV3) e.getObject();
                // Device-side errors arrive as 102004 with a DEVICE_EXCEPTION detail, which is
                // moved into the 380000 range: a detail of 12 gives 380012. A detail of 0 gives
                // exactly 380000, and that is replaced by the plain 102004.
                resultCode = resp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;
                if (resultCode == 380000) {
                    resultCode = e.getErrorCode();
                }
            } else {
                resultCode = e.getErrorCode();
            }
            result.errorCode = e.getErrorCode();
        }
        // errorCode and resultCode both end up holding the same mapped code.
        result.errorCode = resultCode;
        result.httpCode = httpCode;
        result.resultCode = resultCode;
        return result;
    }

    public PtzControlResult ptzControl(final CameraInfoEx cameraInfo, int command, final int action,
            final int speed, final String accessToken) {
        PtzControlResult result = new PtzControlResult();
        if (cameraInfo == null) {
            result.errorCode = 400001;
            return result;
        }
        int resultCode = 0;
        int httpCode = 200;
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            // Same request and error mapping as babyControl, but without the room id and with the
            // channel number sent once.
            deviceApi.ptzControl(cameraInfo.getDeviceID(), cameraInfo.getChannelNo(),
                                                      PlayUtils.getCasCommand(command),
                                                      PlayUtils.getCasCommand(action),
                                                      speed, accessToken).execute();
        } catch (VideoGoNetSDKException e) {
            if (e.getObject() != null && e.getObject() instanceof BaseRespV3) {
                httpCode = ((BaseRespV3) e.getObject()).httpCode;
            }
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 resp = (BaseRespV3) e.getObject();
                resultCode = resp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;
                if (resultCode == 380000) {
                    resultCode = e.getErrorCode();
                }
            } else {
                resultCode = e.getErrorCode();
            }
            result.errorCode = e.getErrorCode();
        }
        result.errorCode = resultCode;
        result.httpCode = httpCode;
        result.resultCode = resultCode;
        return result;
    }

    public int ptzControlLan(DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo, int command,
                             int action, int speed, int presetIndex) {
        LogUtil.infoLog("PlayerDeviceController", "ptzControlLan:command=" + command
                + ", action=" + action + ", speed=" + speed + ", presetIndex=" + presetIndex);
        if (deviceInfo == null || cameraInfo == null || hcNetSDK == null) {
            return 400001;
        }
        int loginHandle;
        try {
            // A failed login returns the exception's code unchanged, with no 330000 offset and no
            // logout.
            loginHandle = deviceInfo.loginDevice();
        } catch (HCNetSDKException e) {
            e.printStackTrace();
            return e.getErrorCode();
        }
        boolean bRet;
        // Preset commands go to the preset call with presetIndex. Every other command goes, with
        // its action and speed, to the speed-controlled PTZ call.
        if (command == PlayerConstants.PRESET_SET
                || command == PlayerConstants.PRESET_CLEAN
                || command == PlayerConstants.PRESET_GOTO) {
            bRet = hcNetSDK.NET_DVR_PTZPreset_Other(loginHandle, cameraInfo.getChannelNo(),
                    PlayUtils.getLanCommand(command), presetIndex);
        } else {
            bRet = hcNetSDK.NET_DVR_PTZControlWithSpeed_Other(loginHandle, cameraInfo.getChannelNo(),
                    PlayUtils.getLanCommand(command), PlayUtils.getLanCommand(action), speed);
        }
        // The last error is read before logoutDevice, so it describes the PTZ call and not the
        // logout.
        int lastError = bRet ? 0 : hcNetSDK.NET_DVR_GetLastError();
        deviceInfo.logoutDevice();
        // 操作失败
        if (!bRet) {
            // SDK errors are moved into the 330000 range: a last error of 23 returns 330023.
            // Success returns 0.
            return lastError + 330000;
        }
        return 0;
    }

    public int setMicroscopeConfig(CameraInfoEx cameraInfo, int channelNo, int ledBrightness,
                                   int ledMode, int autoFocusMode) {
        if (cameraInfo == null) {
            return 400001;
        }
        int resultCode = 0;
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            // Uses the channelNo argument, not the camera's own channel.
            deviceApi.setMicroscope(cameraInfo.getDeviceID(), channelNo, ledBrightness, ledMode,
                    autoFocusMode).execute();
        } catch (VideoGoNetSDKException e) {
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 resp = (BaseRespV3) e.getObject();
                // Unlike the PTZ methods, a non-zero DEVICE_EXCEPTION is returned directly, so 5
                // gives 380005. With 0, the result falls through to the exception's own code.
                // Success returns 0.
                resultCode = resp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;
                if (resultCode != 380000) {
                    return resultCode;
                }
            }
            resultCode = e.getErrorCode();
        }
        return resultCode;
    }

    public int setSwitchEnable(CameraInfoEx cameraInfo, int switchType, int enable) {
        if (cameraInfo == null) {
            return 400001;
        }
        int resultCode = 0;
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            // The call passes enable ahead of switchType. Errors map the same way as in
            // setMicroscopeConfig.
            deviceApi.switchStatus(cameraInfo.getDeviceID(), cameraInfo.getChannelNo(), enable,
                    switchType).execute();
        } catch (VideoGoNetSDKException e) {
            if (e.getErrorCode() == 102004 && e.getObject() instanceof BaseRespV3) {
                BaseRespV3 resp = (BaseRespV3) e.getObject();
                resultCode = resp.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;
                if (resultCode != 380000) {
                    return resultCode;
                }
            }
            resultCode = e.getErrorCode();
        }
        return resultCode;
    }
}
