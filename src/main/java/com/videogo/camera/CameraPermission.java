/*
 * Maps camera permission bits to enum constants: checkPermissions walks every constant and keeps
 * those that checkPermission finds fully present in a mask. Constants built with a bit value may
 * also carry short and long text resource ids for display. The first three constants carry only a
 * message string and keep a bit value of 0.
 */
package com.videogo.camera;

import com.videogo.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头权限数据类
 */
public enum CameraPermission {
    /**
     * Built with the message constructor, so binary stays 0; any mask ANDed with 0 equals 0, so
     * checkPermission returns true for these three constants whatever mask is passed.
     */
    BASEPERMISSION("基础权限"),

    HIGHPERMISSION("高级权限"),

    HIGHPERMISSIONHINT("高级权限需购买扩容服务后进行配置"),


    LOCAL_SETTING(16384, R.string.localset, R.string.localset_long),

    DETECTION_REMIND(32768, R.string.remindset, R.string.remindset),

    /**
     * 96 is 32 + 64, so this constant matches only when both the CAPTURE and VIDEO_RECORD bits are
     * set; a mask of 32 alone does not include it.
     */
    TAKEPHOTO(96, R.string.takephoto, R.string.takephoto),

    PREVIEW(1, R.string.permission_preview, R.string.permission_preview_detail),

    PLAYBACK(2, R.string.permission_playback, R.string.permission_playback_detail),

    MESSAGE(4, R.string.permission_alarm, R.string.permission_alarm_detail),

    TALK(8, R.string.permission_talk, R.string.permission_talk_detail),

    VIDEO_QUALITY_ADJUST(16),

    CAPTURE(32),

    VIDEO_RECORD(64),

    SHARE(128),

    PTZ(256, R.string.permission_ptz, R.string.permission_ptz_detail),

    LEAVE_MESSAGE(512),

    MIRROR(1024),

    PRESET(2048),

    SOUND_LOCALIZATION(4096),

    PASSENGER_FLOW_STATISTICS(8192);

    /**
     * 该权限对应的二进制值
     */
    public int binary;
    /**
     * 短描述
     */
    public int shortTextResId;
    /**
     * 详细描述
     */
    public int longTextResId;
    /**
     * 该权限对应的信息
     */
    public String permissionmsg;

    /**
     * Bit-only constructor: both text resource ids stay 0 and the message stays null.
     */
    CameraPermission(int binary) {
        this.binary = binary;
    }

    /**
     * 输入二进制权值返回权限对应权限类列表
     * @param permission 权值
     * @return 权限类列表
     */
    public static List<CameraPermission> checkPermissions(int permission) {
        // Results follow the declaration order of values(); a mask of 0 yields only the constants
        // whose binary is 0.
        List<CameraPermission> thepermissions = new ArrayList<>();
        for (CameraPermission eachpermissionitem : CameraPermission.values()) {
            if (eachpermissionitem.checkPermission(permission)) {
                thepermissions.add(eachpermissionitem);
            }
        }
        return thepermissions;
    }

    /**
     * 检查该权限是否在输入的权值中
     * @param permission 权值
     * @return 是否拥有该权限
     */
    public boolean checkPermission(int permission) {
        // Every bit of this constant must be set, not just one: mask 3 includes PREVIEW (1), but
        // mask 64 does not include TAKEPHOTO (96).
        return (permission & this.binary) == this.binary;
    }

    /** 获取权限对应的二进制值 */
    public int getBinary() {
        return binary;
    }

    /** 获取权限描述对应的资源id */
    public int getLongTextResId() {
        return longTextResId;
    }

    /** 获取权限对应的信息 */
    public String getPermissionMsg() {
        return permissionmsg;
    }

    /** 获取权限描述对应的资源id */
    public int getShortTextResId() {
        return shortTextResId;
    }

    CameraPermission(int binary, int textResId, int longTextResId) {
        this.binary = binary;
        this.shortTextResId = textResId;
        this.longTextResId = longTextResId;
    }

    CameraPermission(String msg) {
        this.permissionmsg = msg;
    }
}
