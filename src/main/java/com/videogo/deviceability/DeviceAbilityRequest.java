package com.videogo.deviceability;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.videogo.camera.CameraInfoEx;
import com.videogo.exception.HCNetSDKException;
import com.videogo.player.StreamClientManager;

import java.nio.charset.StandardCharsets;

/**
 * Ability and compression requests to a device logged in over the local network (device SDK).
 * Ability answers are XML documents, read by DeviceAbilityXMLAnalysis.
 */
public class DeviceAbilityRequest {

    private static final int ABILITY_BUFFER_SIZE = 64 * 1024;
    /**
     * Device SDK commands that read and write the compression configuration of a channel.
     */
    private static final int NET_DVR_GET_COMPRESSCFG_V30 = 1040;
    private static final int NET_DVR_SET_COMPRESSCFG_V30 = 1041;
    /**
     * Device SDK error codes are reported offset by this value.
     */
    private static final int SDK_ERROR_BASE = 330000;

    public static String createRecordRequestXml() {
        return "<RecordAbility version=\"2.0\"><channelNO>1</channelNO></RecordAbility>";
    }

    public static String createPtzRequestXml(int channelNo) {
        return "<PTZAbility><channelNO>" + channelNo + "</channelNO></PTZAbility>";
    }

    public static String createVideoRequestXml(int channelNo) {
        return "<VideoPicAbility version=\"2.0\"><channelNO>" + channelNo + "</channelNO></VideoPicAbility>";
    }

    private static HCNetSDK sdk() throws HCNetSDKException {
        HCNetSDK hcNetSDK = StreamClientManager.getInstance().getHcNetSDK();
        if (hcNetSDK == null) {
            throw new HCNetSDKException("device sdk is not available", SDK_ERROR_BASE);
        }
        return hcNetSDK;
    }

    /**
     * Asks the device for one ability (abilityType) with the request XML, which may be null.
     */
    public static String requestDeviceAbility(int loginId, String requestXml, int abilityType) throws HCNetSDKException {
        HCNetSDK hcNetSDK = sdk();
        byte[] in = requestXml == null ? null : requestXml.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[ABILITY_BUFFER_SIZE];
        if (!hcNetSDK.NET_DVR_GetDeviceAbility(loginId, abilityType, in, in == null ? 0 : in.length, out, out.length)) {
            throw new HCNetSDKException("get device ability failed", hcNetSDK.NET_DVR_GetLastError() + SDK_ERROR_BASE);
        }
        int length = 0;
        while (length < out.length && out[length] != 0) {
            length++;
        }
        return new String(out, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * Reads the compression configuration of the camera's channel; 0 on success, else the error.
     * A successful read marks the camera's channel compression as read, which
     * DeviceAbilityHelper.getStreamParameter checks.
     */
    public static int getCompressInfo(int loginId, CameraInfoEx cameraInfoEx, NET_DVR_COMPRESSIONCFG_V30 compressionCfg) {
        try {
            HCNetSDK hcNetSDK = sdk();
            boolean read = hcNetSDK.NET_DVR_GetDVRConfig(loginId, NET_DVR_GET_COMPRESSCFG_V30, cameraInfoEx.getChannelNo(), compressionCfg);
            cameraInfoEx.getCameraAbility().getChannelCompress().setGetCompressSucc(read);
            return read ? 0 : hcNetSDK.NET_DVR_GetLastError() + SDK_ERROR_BASE;
        } catch (HCNetSDKException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Writes the compression configuration of the camera's channel; 0 on success, else the error.
     */
    public static int setCompressInfo(int loginId, CameraInfoEx cameraInfoEx, NET_DVR_COMPRESSIONCFG_V30 compressionCfg) {
        try {
            HCNetSDK hcNetSDK = sdk();
            return hcNetSDK.NET_DVR_SetDVRConfig(loginId, NET_DVR_SET_COMPRESSCFG_V30, cameraInfoEx.getChannelNo(), compressionCfg)
                    ? 0 : hcNetSDK.NET_DVR_GetLastError() + SDK_ERROR_BASE;
        } catch (HCNetSDKException e) {
            return e.getErrorCode();
        }
    }
}
