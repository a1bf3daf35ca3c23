package com.videogo.realplay;

/**
 * リアルプレイ関連のメッセージ定義
 */
public class RealPlayMessage {

    /**
     * Start Realplay succeed
     */
    public static final int MSG_REAL_PLAY_SUCCESS = 102;

    /**
     * Start Realplay failed
     */
    public static final int MSG_REAL_PLAY_FAIL = 103;

    /**
     * Set video mode succeed
     */
    public static final int MSG_SET_VIDEO_MODE_SUCCESS = 105;

    /**
     * Set video mode failed
     */
    public static final int MSG_SET_VIDEO_MODE_FAIL = 106;

    /**
     * Start record succeed
     */
    public static final int MSG_START_RECORD_SUCCESS = 107;

    /**
     * Start record failed
     */
    public static final int MSG_START_RECORD_FAIL = 108;

    /**
     * Capture picture success
     */
    public static final int MSG_CAPTURE_PICTURE_SUCCESS = 109;

    /**
     * Capture picture failed
     */
    public static final int MSG_CAPTURE_PICTURE_FAIL = 110;

    /**
     * Verify Realplay Password failed (Incorrect password)
     */
    public static final int MSG_REAL_PLAY_PASSWORD_ERROR = 111;

    /**
     * Verify Realplay Password failed (Encrypt Error)
     */
    public static final int MSG_REAL_PLAY_ENCRYPT_PASSWORD_ERROR = 112;

    /**
     * start voice talk succeed
     */
    public static final int MSG_REAL_PLAY_VOICE_TALK_SUCCESS = 113;

    /**
     * start voice talk failed
     */
    public static final int MSG_REAL_PLAY_VOICE_TALK_FAIL = 114;

    /**
     * stop voice talk
     */
    public static final int MSG_REAL_PLAY_VOICE_TALK_STOP = 115;

    /**
     * start voice talk
     */
    public static final int MSG_REAL_PLAY_VOICE_TALK_START = 116;

    /**
     * Realplay connection is starting, this message will be sent
     */
    public static final int MSG_REAL_PLAY_CONNECTION_START = 125;

    /**
     * Realplay connection success, this message will be sent
     */
    public static final int MSG_REAL_PLAY_CONNECTION_SUCCESS = 126;

    /**
     * Get square success, this message will be sent
     */
    public static final int MSG_REAL_PLAY_GET_SQUARE_SUCCESS = 127;

    /**
     * Switch setting success, this message will be sent
     */
    public static final int MSG_SWITCH_SET_SUCCESS = 128;

    /**
     * Switch setting failed, this message will be sent
     */
    public static final int MSG_SWITCH_SET_FAIL = 129;

    /**
     * Realplay check success, this message will be sent
     */
    public static final int MSG_REAL_PLAY_CHECK_SUCCESS = 130;

    /**
     * Realplay check failed, this message will be sent
     */
    public static final int MSG_REAL_PLAY_CHECK_FAIL = 131;

    /**
     * Microscope config success, this message will be sent
     */
    public static final int MSG_MICROSCOPE_CONFIG_SUCCESS = 132;

    /**
     * Microscope config failed, this message will be sent
     */
    public static final int MSG_MICROSCOPE_CONFIG_FAIL = 133;

    /**
     * Stop play success
     */
    public static final int MSG_REAL_PLAY_STOP_SUCCESS = 134;

    /**
     * Share permission check failed
     */
    public static final int MSG_REAL_PLAY_CHECK_SHARE_PERMISSION_FAIL = 135;

    /**
     * Realplay delay time, this message is sent
     */
    public static final int MSG_REAL_PLAY_DELAY_TIME = 136;

    /**
     * Success setting video display area
     */
    public static final int MSG_DISPLAY_REGION_SET_SUCCESS = 137;

    /**
     * Failed setting video display area
     */
    public static final int MSG_DISPLAY_REGION_SET_FAIL = 138;

    /**
     * Video ratio changed
     */
    public static final int MSG_REAL_PLAY_RATIO_CHANGED = 139;

    /**
     * PTZ control success, this message will be sent
     */
    public static final int MSG_PTZ_SET_SUCCESS = 122;

    /**
     * PTZ control failed, this message will be sent
     */
    public static final int MSG_PTZ_SET_FAIL = 123;

    /**
     * Start play, this message will be sent
     */
    public static final int MSG_REAL_PLAY_PLAY_START = 124;

    /**
     * Hide PTZ Control UI, this message will be sent
     */
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;

    /**
     * Cover info, this message will be sent
     */
    public static final int MSG_REAL_PLAY_COVER_INFO = 143;

    /**
     * Realplay additional info, this message will be sent
     */
    public static final int MSG_REAL_PLAY_ADDITIONAL_INFO = 144;

    /**
     * Set talk mode success
     */
    public static final int MSG_SET_TALK_MODE_SUCCESS = 145;

    /**
     * Set talk mode fail
     */
    public static final int MSG_SET_TALK_MODE_FAIL = 146;

    /**
     * Record convert failed
     */
    public static final int MSG_RECORD_CONVERT_FAIL = 147;

    /**
     * Enable Super Eye function finished
     */
    public static final int MSG_ENABLE_SUPER_EYE_FINISH = 148;

    /**
     * Remote Quiet Succeed
     */
    public static final int MSG_REMOTE_QUIET_SUCCESS = 149;

    /**
     * Remote Quiet failed
     */
    public static final int MSG_REMOTE_QUIET_FAIL = 150;
}
