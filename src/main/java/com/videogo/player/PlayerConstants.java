/*
 * Shared integer codes for player state, PTZ commands, stream request types and timeouts. The PTZ,
 * preset and action codes form one unbroken range from 0 to 12, so a single int parameter can
 * carry any of them. PlayerDeviceController converts these codes through PlayUtils. It tests them
 * against the PRESET values to choose the SDK call.
 */
package com.videogo.player;

/**
 * 常量类。
 */
public class PlayerConstants {
    // Real Play 实时回放

    public final static int STATUS_INIT = 0;
    /**
     * Status values run from 0 to 6. Other groups in this class reuse the same numbers, so a value
     * alone does not show which group it belongs to.
     */
    public final static int STATUS_START = 1;
    public final static int STATUS_STOP = 2;
    public final static int STATUS_PLAY = 3;// 播放中
    public final static int STATUS_PAUSE = 4;// 中断?
    public final static int STATUS_DECRYPT = 5;// 解密中
    // 预览的时候使用
    public final static int STATUS_PREVIEW = 6;

    /**
     * 镜头移动 方向,PTZCommand 注意和 PlayUtils 中定义的值匹配
     */
    public final static int PTZ_UP = 0;
    /**
     * ptzControlLan sends the direction codes 0 to 4 and the zoom codes 5 and 6 through the
     * speed-controlled PTZ call.
     */
    public final static int PTZ_DOWN = 1;
    public final static int PTZ_LEFT = 2;
    public final static int PTZ_RIGHT = 3;
    public final static int PTZ_FLIP = 4;

    /**
     * 镜头 倍率 PTZCommand
     */
    public final static int PTZ_ZOOM_IN = 5;
    public final static int PTZ_ZOOM_OUT = 6;

    /**
     * 预制点 PTZPreset 注意和 PlayUtils 中定义的值匹配
     */
    public final static int PRESET_SET = 7;
    /**
     * ptzControlLan routes values 7 to 9 to the preset call, with presetIndex as the preset
     * number.
     */
    public final static int PRESET_CLEAN = 8;
    public final static int PRESET_GOTO = 9;

    /**
     * 云台调节 PTZAction 注意和 PlayUtils 中定义的值匹配
     */
    public final static int ACTION_START = 10;
    public final static int ACTION_STOP = 11;
    public final static int ACTION_CENTER = 12;

    /** 云台速度默认值 */
    public final static int PTZ_SPEED_DEFAULT = 5;

    /** 婴幼儿模式 默认速度 */
    public final static int BABY_SPEED_DEFAULT = 2;
    /** 直连取流类型，正常取流 */
    public final static int REAL_PLAY_NORMAL = 0;
    /** 直连取流类型，正方形取流 */
    public final static int REAL_PLAY_SQUARE = 1;

    /** 局域网直连取流类型 */
    public final static int REAL_PLAY_LAN = 2;

    /** 互联设备直连取流类型 */
    public final static int REAL_PLAY_HC = 3;

    /** 预览时直连取流类型-开始登录前预览 */
    public final static int PRE_REAL_PLAY_BEFORE_LOGIN = 1;
    /** 预览时直连取流类型-登录后预览 */
    public final static int PRE_REAL_PLAY_AFTER_LOGIN = 2;
    /** 预览时直连取流类型-添加设备后预览 */
    public final static int PRE_REAL_PLAY_DEVICE_ADD = 3;
    /** 预览时直连取流类型-切换设备后预览 */
    public final static int PRE_REAL_PLAY_DEVICE_CHANGE = 4;
    /** 预览时直连取流类型-nat通道切换后预览 */
    public final static int PRE_REAL_PLAY_NAT_CHANGE = 5;
    /** 预览时直连取流类型-回到前台预览 */
    public final static int PRE_REAL_PLAY_FOREGROUND = 6;
    /** 预览时直连取流类型-网络切换后预览 */
    public final static int PRE_REAL_PLAY_NET_SWITCH = 7;
    /** 预览时直连取流类型-播放失败重连预览 */
    public final static int PRE_REAL_PLAY_ERROR_RECONNECT = 8;

    /** 直连取流，判断设备局域网在线，超时时间 */
    public final static int LAN_REAL_CONNECT_TIMEOUT = 5;

    /** 直连取流，判断互联设备在线，超时时间 */
    public final static int REAL_CONNECT_TIMEOUT = 15;


    /**
     * 车主服务 门禁取流类型
     */
    public static final int DOOR_VIDEO_NONE = -1;
    /**
     * NONE is -1 rather than 0, and no door stream type uses 0.
     */
    public static final int DOOR_VIDEO_PREVIEW = 1;
    public static final int DOOR_VIDEO_TALK = 2;

}
