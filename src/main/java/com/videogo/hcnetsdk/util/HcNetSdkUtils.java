/*
 * Reads and writes device settings through the native network SDK, which is called over JNA, one
 * getter and setter per settings structure. Each getter fills in a fresh structure, copies it into
 * native memory, asks the SDK to fill it with a fixed command code, then copies the result back.
 * Each setter copies a caller-edited structure into native memory and sends it with the matching
 * command code. On failure the SDK's last error is logged and the method returns null, false or 0.
 * The getters expect a session id from an earlier login; getHardDiskStatus takes its id from the
 * device info instead.
 */
package com.videogo.hcnetsdk.util;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.videogo.device.LanDeviceInfo;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.util.LogUtil;

/**
 * 设备参数配置相关
 */
public class HcNetSdkUtils {
    public static final String TAG = "HcNetSdkUtils";

    public static final int NET_DVR_VIDEOEFFECT = 0;                                //视频效果参数
    public static final int NET_DVR_DAYNIGHT = 1;                                //夜视模式
    public static final int NET_DVR_BACKLIGHT_WDR = 2;                                //宽动态参数

    //全局
    public static HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG getCameraParamCfg(int userId, LanDeviceInfo localDeviceInfo) {
        if (localDeviceInfo == null) {
            return null;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCamCfg = new HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG();
        // dwSize must hold the structure's byte size before write(), so the native side receives
        // it.
        struCamCfg.dwSize = struCamCfg.size();
        Pointer ptrStruCamCfg = struCamCfg.getPointer();
        IntByReference pInt = new IntByReference();
        // write() copies the Java fields, including dwSize, into the native memory behind
        // ptrStruCamCfg; without it the SDK would see zeroed memory.
        struCamCfg.write();

        // pInt is an out-parameter for the native call; its value is never read here. The channel
        // argument is a fixed constant rather than the device's start channel.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId, 1067, 0xFFFFFFFF, ptrStruCamCfg, struCamCfg.size(), pInt)) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return null;
        } else {
            // read() copies the native memory the SDK filled back into the Java fields; without it
            // the returned object would keep only dwSize.
            struCamCfg.read();
            return struCamCfg;
        }
    }

    //全局
    public static boolean setCameraParamCfg(int userId, HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG struCamCfg) {
        if (struCamCfg == null) {
            return false;
        }
        // dwSize is set again here, so a structure built by the caller gets it too.
        struCamCfg.dwSize = struCamCfg.size();
        // Pushes the caller's edits into native memory before the pointer is handed to the SDK.
        struCamCfg.write();
        Pointer ptrStruCamCfg = struCamCfg.getPointer();
        // Returns true only when the native call reports success.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId, 1068, 0xFFFFFFFF, ptrStruCamCfg, struCamCfg.size())) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return false;
        } else {
            return true;
        }
    }

    //图像质量
    public static HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 getCompressionCfg(int userId, LanDeviceInfo localDeviceInfo) {
        if (localDeviceInfo == null) {
            return null;
        }
        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 m_struCompressionCfg = new HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30();
        m_struCompressionCfg.dwSize = m_struCompressionCfg.size();
        Pointer ptrStruCompresssioncfg = m_struCompressionCfg.getPointer();
        IntByReference pInt = new IntByReference();
        m_struCompressionCfg.write();

        // Reads from the device's start channel; the matching setter takes its channel from the
        // caller.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId, 1040, localDeviceInfo.getByStartChan(), ptrStruCompresssioncfg, m_struCompressionCfg.size(), pInt)) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return null;
        } else {
            m_struCompressionCfg.read();
            return m_struCompressionCfg;
        }
    }

    //图像质量
    public static boolean setCompressionCfg(int userId, int channel, HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 struCompressionCfg) {
        if (struCompressionCfg == null) {
            return false;
        }
        struCompressionCfg.dwSize = struCompressionCfg.size();
        struCompressionCfg.write();
        Pointer ptrStruCompresssioncfg = struCompressionCfg.getPointer();
        // The caller chooses the channel, usually the same start channel that getCompressionCfg
        // read from.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId, 1041, channel, ptrStruCompresssioncfg, struCompressionCfg.size())) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return false;
        } else {
            return true;
        }
    }

    //全局
    public static int getHardDiskStatus(LanDeviceInfo localDeviceInfo) {
        // A return of 0 covers null input, a failed call and a device that reports no disks.
        if (localDeviceInfo == null) {
            return 0;
        }
        HCNetSDKByJNA.NET_DVR_HDCFG struHardDiskCfg = new HCNetSDKByJNA.NET_DVR_HDCFG();
        struHardDiskCfg.dwSize = struHardDiskCfg.size();
        Pointer ptrStruPicCfg = struHardDiskCfg.getPointer();
        IntByReference pInt = new IntByReference();
        struHardDiskCfg.write();

        // The session id comes from the device info rather than from a parameter, so the device
        // must already be logged in.
        int userId = localDeviceInfo.getLoginId();
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId, 1054, 0xFFFFFFFF, ptrStruPicCfg, struHardDiskCfg.size(), pInt)) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return 0;
        } else {
            struHardDiskCfg.read();
            // Only the first disk's status is returned. The count, array length and null checks
            // keep an empty report from reaching struHDInfo[0].
            if (struHardDiskCfg.dwHDCount > 0 && struHardDiskCfg.struHDInfo.length > 0 && struHardDiskCfg.struHDInfo[0] != null) {
                return struHardDiskCfg.struHDInfo[0].dwHdStatus;
            }

            return 0;
        }
    }

    //音频输入参数
    public static HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM getAudioInput(int userId, LanDeviceInfo localDeviceInfo) {
        if (localDeviceInfo == null) {
            return null;
        }

        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM audioInput = new HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM();
        // dwSize is not set on this structure before write(), unlike the other getters.
        Pointer pointer = audioInput.getPointer();
        IntByReference pInt = new IntByReference();
        audioInput.write();

        // The channel is the device's start channel; pInt is passed but never read.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId, 3201, localDeviceInfo.getByStartChan(),
                pointer, audioInput.size(), pInt)) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return null;
        }
        // Copies the SDK's result back into the Java fields before returning.
        audioInput.read();
        return audioInput;
    }

    public static boolean setAudioInput(int userId, int channel, HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM cfg) {
        if (cfg == null) {
            return false;
        }
        // Copies the caller's values into native memory so the pointer below refers to them.
        cfg.write();

        Pointer audioInput = cfg.getPointer();

        // The write must come before this call, or the SDK would receive stale memory.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId, 3202, channel, audioInput, cfg.size())) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return false;
        }

        return true;
    }

    //音频输出音量
    public static HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME getAudioOut(int userId, LanDeviceInfo localDeviceInfo) {
        if (localDeviceInfo == null) {
            return null;
        }

        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME audioInput = new HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME();
        // Despite the variable name, this holds the output-volume structure.
        audioInput.dwSize = audioInput.size();
        Pointer pointer = audioInput.getPointer();
        IntByReference pInt = new IntByReference();
        audioInput.write();

        // Same flow as the other getters: write, native fill, then read on success.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId, 3237, localDeviceInfo.getByStartChan(),
                pointer, audioInput.size(), pInt)) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return null;
        }
        audioInput.read();
        return audioInput;
    }

    public static boolean setAudioOut(int userId, int channel, HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME cfg) {
        if (cfg == null) {
            return false;
        }
        // Resizes and writes the structure so the SDK gets the caller's volume values along with a
        // correct dwSize.
        cfg.dwSize = cfg.size();
        cfg.write();

        Pointer audioOut = cfg.getPointer();

        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId, 3238, channel, audioOut, cfg.size())) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return false;
        }

        return true;
    }
}
