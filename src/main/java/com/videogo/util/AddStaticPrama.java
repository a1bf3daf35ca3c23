/*
 * Carries the add-device flow's values in static fields, so one screen writes them and later
 * screens read them without passing them along; they stay until reset or process end.
 */
package com.videogo.util;

import com.videogo.model.v3.device.DeviceConfigInfo;

/**
 * 添加设备流程中各界面共用的参数
 */
public class AddStaticPrama {

    /** 设备配网能力 */
    public static DeviceConfigInfo devceConfigInfo;

    public static String deviceSN;
    public static String mVerifyCode;
    public static String mDeviceType;
    /** 设备二维码第 5 行 */
    public static String mExtraQrcodeLine5;
    /** 进入添加流程的入口 */
    public static int entry;
    public static String friendSerial;
    public static boolean isSetUpMeshMode;
    public static boolean isJoinMeshMode;
    public static String meshName;
    /** 添加完成后可免费开通云存储 */
    public static boolean isFreeToOpenCloudService;
    /** 云存储已开通 */
    public static boolean idCloudServerOpened;

    /**
     * 开始新的添加流程前清空上次留下的参数（devceConfigInfo 由调用方单独处理）
     */
    public static void reset() {
        // Each cleared field returns to its default, null, 0 or false, so a new flow does not see
        // an earlier device's serial, code or mesh flags.
        deviceSN = null;
        mVerifyCode = null;
        mDeviceType = null;
        mExtraQrcodeLine5 = null;
        entry = 0;
        friendSerial = null;
        isSetUpMeshMode = false;
        isJoinMeshMode = false;
        meshName = null;
        isFreeToOpenCloudService = false;
        idCloudServerOpened = false;
    }
}
