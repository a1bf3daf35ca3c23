/*
 * Holds the names under which screens store and read Intent extras, plus two int codes. A sender
 * calls putExtra with one of these constants and the receiving screen reads the value back under
 * the same constant, so both sides have to reference the same field; extra lookups compare the
 * exact, case-sensitive text. Most values join a shared dotted prefix to the field name, but some
 * are bare words, some join a different prefix with no dot, some start with a lone dot, and a few
 * differ from their field's name. The class has no members besides these fields, and only two of
 * the fields are not final.
 */
package com.videogo.constant;

import org.jetbrains.annotations.Nullable;

/**
 * Keys for passing values between screens as Intent extras. The compiler folds each "com.telnetix." +
 * "NAME" pair into one string, so it equals the single-literal form, e.g. "com.telnetix." +
 * "EXTRA_DEVICE_INFO" is the same key as "com.telnetix.EXTRA_DEVICE_INFO". Mixing the two styles is
 * harmless. A Bundle keeps one value per key, so each value here must stay distinct: two constants
 * with the same text in one Intent overwrite each other.
 */
public class IntentConsts {
    /**
     * EXTRA_SHARE_ELEMENT_NAME and the LEFT, TOP, WIDTH and HEIGHT keys below are five independent
     * entries, so a receiver that wants the whole set must read each one. Any key the sender
     * skipped yields the getter's default, such as 0 from getIntExtra(key, 0) or null from
     * getStringExtra.
     */
    public static final String EXTRA_SHARE_ELEMENT_NAME = "com.telnetix." + "EXTRA_SHARE_ELEMENT_NAME";
    public static final String EXTRA_SHARE_ELEMENT_LEFT = "com.telnetix." + "EXTRA_SHARE_ELEMENT_LEFT";
    public static final String EXTRA_SHARE_ELEMENT_TOP = "com.telnetix." + "EXTRA_SHARE_ELEMENT_TOP";
    public static final String EXTRA_SHARE_ELEMENT_WIDTH = "com.telnetix." + "EXTRA_SHARE_ELEMENT_WIDTH";
    public static final String EXTRA_SHARE_ELEMENT_HEIGHT = "com.telnetix." + "EXTRA_SHARE_ELEMENT_HEIGHT";
    /**
     * Not the same entry as EXTRA_FRIEND_INFO or EXTRA_FRIEND_SHARE_INFO further down; their texts
     * differ, so a value put under one of the three is invisible to a read under another.
     */
    public static final String EXTRA_SHARE_FRIEND_INFO = "com.telnetix." + "EXTRA_SHARE_FRIEND_INFO";
    public static final String EXTRA_SHARE_ELEMENT_INFO = "com.telnetix." + "EXTRA_SHARE_ELEMENT_INFO";
    public static final String EXTRA_LIVE_PLAYER_OFFSET = "com.telnetix." + "EXTRA_LIVE_PLAYER_OFFSET";
    //录制文件播放类型
    public static final String EXTRA_REALPLAY_PLAYBACK = "com.telnetix." + "EXTRA_REALPLAY_PLAYBACK";
    /**
     * EXTRA_CLOUD_PLAYBACK, EXTRA_CLOUD_VIDEO, EXTRA_CLOUD_TYPE, EXTRA_CLOUD_FROM and
     * EXTRA_CLOUD_INFO are five distinct keys. Reading a neighbouring key returns the getter's
     * default rather than an error.
     */
    public static final String EXTRA_CLOUD_PLAYBACK = "com.telnetix." + "EXTRA_CLOUD_PLAYBACK";
    public static final String EXTRA_LOCAL_FIRST_FLAG = "com.telnetix." + "EXTRA_LOCAL_FIRST_FLAG";
    /**
     * EXTRA_PLAYBACK_FLAG, EXTRA_SINGLE_PLAYBACK_FLAG and EXTRA_PLAYBACK_QUICK_FLAG are separate
     * entries. Setting one leaves the others absent, so a receiver checking several must supply a
     * default for each.
     */
    public static final String EXTRA_PLAYBACK_FLAG = "com.telnetix." + "EXTRA_PLAYBACK_FLAG";
    public static final String EXTRA_LAN_FLAG = "com.telnetix." + "EXTRA_LAN_FLAG";
    public static final String EXTRA_TELEPHONE_CODE = "com.telnetix." + "EXTRA_TELEPHONE_CODE";
    /**
     * Distinct from the generic EXTRA_FLAG. Extra names have no hierarchy and match only on the
     * whole string, so the longer name is not nested under the shorter one.
     */
    public static final String EXTRA_PLAYER_OPERATION_FLAG = "com.telnetix." + "EXTRA_PLAYER_OPERATION_FLAG";
    public static final String EXTRA_USER_ACTION = "com.telnetix." + "EXTRA_USER_ACTION";
    //点击分享时，当前页面处于横屏或竖屏
    public static final String EXTRA_WINDOW_MODE = "com.telnetix." + "EXTRA_WINDOW_MODE";
    public static final String EXTRA_SINGLE_PLAYBACK_FLAG = "com.telnetix." + "EXTRA_SINGLE_PLAYBACK_FLAG";
    public static final String EXTRA_UPDATE_TASK = "com.telnetix." + "EXTRA_UPDATE_TASK";

    //门禁/猫眼
    public static final String DYNAMICINFO = "dynamicInfo";

    //设备扫描失败
    public static final String EXTRA_ERROR_CODE = "com.telnetix." + "EXTRA_ERROR_CODE";
    /**
     * EXTRA_DEVICE_CLOCKINFO and EXTRA_DEVICE_CLOCKINFOS differ only by the final S, yet they are
     * unrelated entries. A value stored under one reads back as null under the other, and nothing
     * reports the mismatch.
     */
    public static final String EXTRA_DEVICE_CLOCKINFO = "com.telnetix." + "EXTRA_DEVICE_CLOCKINFO";

    public static final String EXTRA_DEVICE_CLOCKINFOS = "com.telnetix." + "EXTRA_DEVICE_CLOCKINFOS";

    /**
     * The text is the bare word phone_number with no prefix. EXTRA_PHONE_NO, EXTRA_MOBILE and
     * RETURN_PHONE_NUMBER are three more distinct keys, so a number passed under one of the four
     * is not seen under the others.
     */
    public static final String PHONE_NUMBER = "phone_number";

    public static final String EXTRA_DEVICE_INFO = "com.telnetix.EXTRA_DEVICE_INFO";

    /**
     * EXTRA_FROM_PLAYBACK and EXTRA_FROM_OFFLINE use the dotted prefix, while EXTRA_FROM_LIVE and
     * EXTRA_FROM_PAGE use the other prefix with no dot. The family is not uniform, so none of
     * these keys can be rebuilt from a pattern.
     */
    public static final String EXTRA_FROM_PLAYBACK = "com.telnetix." + "EXTRA_FROM_PLAYBACK";
    public static final String EXTRA_FROM_OFFLINE = "com.telnetix." + "EXTRA_FROM_OFFLINE";
    //动态密码是否大于重试次数
    public static final String EXTRA_CAMERA_EXCEEDED_LIMIT = "com.telnetix." + "EXTRA_CAMERA_EXCEEDED_LIMIT";
    /* 拍照的位图 */
    public static final String EXTRA_PIC_DATA = "com.telnetix." + "EXTRA_PIC_DATA";
    public static final String EXTRA_CAPTURE_ACTIVITY_WEB_CALL_BACK="com.telnetix."+"EXTRA_CAPTURE_ACTIVITY_WEB_CALL_BACK";
    /**
     * EXTRA_CAPTURE_SHOT_SCREEN, EXTRA_SHARE_SCREEN_CAPTURE and EXTRA_SHAKE_SCREEN are three
     * different keys, and the second uses the no-dot prefix. Picking the wrong one returns
     * nothing.
     */
    public static final String EXTRA_CAPTURE_SHOT_SCREEN="com.telnetix."+"EXTRA_CAPTURE_SHOT_SCREEN";
    /* 添加账号 */
    public static final String EXTRA_ACCOUNT = "com.telnetix." + "EXTRA_ACCOUNT";

    /**
     * EXTRA_CAMERA_INFO, EXTRA_FRIEND_SHARE_CAMERA_INFO and EXTRA_SHARE_SHARECAMERAINFO are
     * separate entries. One Intent may carry all three without any of them replacing another.
     */
    public static final String EXTRA_CAMERA_INFO = "com.telnetix." + "EXTRA_CAMERA_INFO";

    /* Intent传参WIFI对象 */
    public static final String EXTRA_WIFI_INFO = "com.telnetix." + "EXTRA_WIFI_INFO";
    public static final String EXTRA_DEVICE_UPGRADE_CONGIG = "com.telnetix." + "EXTRA_DEVICE_UPGRADE_CONGIG";
    /**
     * EXTRA_USER_NAME, EXTRA_NAME, EXTRA_SHARED_USER_NAME and EXTRA_DOORLOCK_USER_NAME are four
     * independent keys, so a screen must read the one its sender wrote.
     */
    public static final String EXTRA_USER_NAME = "com.telnetix." + "EXTRA_USER_NAME";
    public static final String EXTRA_USER_PWD = "com.telnetix." + "EXTRA_USER_PWD";
    /**
     * EXTRA_OLD_PWD is a different entry from EXTRA_OLD_SAFE_PWD, EXTRA_USER_PWD and
     * EXTRA_DECRYPT_PWD. A read under one never sees a value put under another.
     */
    public static final String EXTRA_OLD_PWD = "com.telnetix." + "EXTRA_OLD_PWD";
    public static final String EXTRA_HAC_SCHEDULE = "com.telnetix." + "EXTRA_HAC_SCHEDULE";
    public static final String EXTRA_PHONE_NO = "com.telnetix." + "EXTRA_PHONE_NO";
    public static final String EXTRA_EMAIL_ADDRESS = "com.telnetix." + "EXTRA_EMAIL_ADDRESS";
    /**
     * The three _VALID_BACK keys are separate from EXTRA_UPDATE_VALID, EXTRA_DOORLOCK_VALID_REQ
     * and EXTRA_DOORLOCK_VALID_UPDATE_REQ. An Intent holding several of them keeps each value
     * under its own name.
     */
    public static final String EXTRA_UPDATE_VALID_BACK="com.telnetix."+"EXTRA_UPDATE_VALID_BACK";
    public static final String EXTRA_ADD_VALID_BACK="com.telnetix."+"EXTRA_ADD_VALID_BACK";
    public static final String EXTRA_DELETE_VALID_BACK="com.telnetix."+"EXTRA_DELETE_VALID_BACK";
    /* 注册界面intent参数 */
    public static final String NEWREG_PWD = "NEWREG_PWD";
    /**
     * NEWREG_EMAIL, NEWREG_AREAID and NEWREG_PWD store text equal to their own field names, with
     * no prefix. For this group, unlike the prefixed keys, a hand-written literal of the name
     * would match, but the constant still fixes the spelling in one place.
     */
    public static final String NEWREG_EMAIL = "NEWREG_EMAIL";
    public static final String NEWREG_AREAID = "NEWREG_AREAID";

    public static final String EXTRA_SHOW_ONLY = "com.telnetix." + "EXTRA_SHOW_ONLY";
    public static final String EXTRA_IS_PHONE_ACCOUNT ="com.telnetix."+"EXTRA_IS_PHONE_ACCOUNT";

    /* 中间提醒信息(无网络情况) */
    public static final String EXTRA_NETWORK_TIP = "com.telnetix." + "EXTRA_NETWORK_TIP";

    //我的关注删除好友后
    public static final String EXTRA_ISFROMMYFRIEND = "com.telnetix." + "EXTRA_ISFROMMYFRIEND";
    //跳转是否开启人脸识别
    public static final String EXTRA_IS_FACESERVICEOPEN = "com.telnetix." + "EXTRA_IS_FACESERVICEOPEN";

    /**
     * TERMINAL_BIND_ACTION (0) and TERMINAL_DELETE_ACTION (1) are int values, not keys.
     * getIntExtra(key, 0) returns 0 when the key is missing, so a reader using 0 as its default
     * cannot tell an absent value from TERMINAL_BIND_ACTION. A default outside 0 and 1, such as
     * -1, would keep the cases apart.
     */
    public static final int TERMINAL_BIND_ACTION = 0;
    public static final int TERMINAL_DELETE_ACTION = 1;
    /**
     * TERMINAL_ACTION and USER_TERMINAL_ACTION are bare keys equal to their names. One text
     * containing the other does not link them, so each holds its own value.
     */
    public static final String TERMINAL_ACTION = "TERMINAL_ACTION";
    public static final String USER_TERMINAL_ACTION = "USER_TERMINAL_ACTION";
    /**
     * EXTRA_STATUS_POS, EXTRA_DETECTION_POS and EXTRA_BELLCALL_POS are distinct keys.
     * EXTRA_DETECTION_INFOS and EXTRA_BELLCALL_INFOS further down are again separate from their
     * _POS counterparts.
     */
    public static final String EXTRA_STATUS_POS = "com.telnetix."+"EXTRA_STATUS_POS";
    public static final String EXTRA_DETECTION_POS = "com.telnetix."+"EXTRA_DETECTION_POS";
    /**
     * Not the same key as MESSAGE_SEARCH_INFO further down. Shared words in two names do not make
     * their texts equal.
     */
    public static final String EXTRA_MESSAGE_SEARCH_DEVICE_INFO = "com.telnetix."+"EXTRA_MESSAGE_SEARCH_DEVICE_INFO";
    public static final String EXTRA_BELLCALL_POS = "com.telnetix."+"EXTRA_BELLCALL_POS";
    /*
         * 视觉智能设备配置参数
         * */
    public static final String EXTRA_CONFIG_TYPE = "com.ystvEXTRA_CONFIG_TYPE";
    public static final String EXTRA_MATERIALNO = "com.telnetix."+"EXTRA_MATERIALNO";
    /**
     * EXTRA_DETECTOR_LIST and EXTRA_CAMERA_LIST are separate from the single-item
     * EXTRA_DETECTOR_INFO, EXTRA_DETECTOR_ID and EXTRA_CAMERA_INFO keys. Reading a list key when
     * only a single-item key was set gives null.
     */
    public static final String EXTRA_DETECTOR_LIST ="com.telnetix."+"EXTRA_DETECTOR_LIST";
    public static final String EXTRA_CAMERA_LIST ="com.telnetix."+"EXTRA_CAMERA_LIST";
    /**
     * Differs from EXTRA_TYPE, EXTRA_CONFIG_TYPE and EXTRA_CLOUD_TYPE. A screen given one of these
     * cannot find the value under another.
     */
    public static final String EXTRA_DEVICE_TYPE="com.telnetix."+"EXTRA_DEVICE_TYPE";
    //视频广场,回复列表
    public static final String EXTRA_COMMENT_LIST="com.telnetix."+"EXTRA_COMMENT_LIST";
    /**
     * EXTRA_COMMENT_COUNT, EXTRA_LIKE_COUNT and EXTRA_PLAY_COUNT are three separate keys, so each
     * count has to be put and read under its own constant.
     */
    public static final String EXTRA_COMMENT_COUNT="com.telnetix."+"EXTRA_COMMENT_COUNT";
    public static final String EXTRA_CORRECT_MODE="com.telnetix."+"EXTRA_CORRECT_MODE";
    public static final String EXTRA_LAST_LOAD_TIME="com.telnetix."+"EXTRA_LAST_LOAD_TIME";
    /**
     * The EXTRA_SUPPORT_ keys for comment, AP, Wi-Fi, network and SIM card are five separate
     * entries. If they are read with getBooleanExtra(key, false), any key the sender left out
     * reads as false, the same as an explicit false.
     */
    public static final String EXTRA_SUPPORT_COMMENT="com.telnetix."+"EXTRA_SUPPORT_COMMENT";
    public static final String EXTRA_SUPPORT_AP="com.telnetix."+"EXTRA_SUPPORT_AP";
    public static final String EXTRA_SUPPORT_WIFI="com.telnetix."+"EXTRA_SUPPORT_WIFI";
    public static final String EXTRA_SUPPORT_NET_WORK="com.telnetix."+"EXTRA_SUPPORT_NET_WORK";
    public static final String EXTRA_SUPPORT_SIM_CARD="com.telnetix."+"EXTRA_SUPPORT_SIM_CARD";
    public static final String EXTRA_DEVICE_VOICEID="com.telnetix."+"EXTRA_DEVICE_VOICEID";
    public static final String EXTRA_DEVICE_VOICENAME="com.telnetix."+"EXTRA_DEVICE_VOICENAME";
    /**
     * EXTRA_DEVICE_VOICE_CHECKEDID and EXTRA_DEVICE_CHECKED_VOICE use the same words in a
     * different order, yet they name different entries. The same holds for the VOICEID, VOICENAME
     * and VOICE_LIST keys around them.
     */
    public static final String EXTRA_DEVICE_VOICE_CHECKEDID="com.telnetix."+"EXTRA_DEVICE_VOICE_CHECKEDID";
    public static final String EXTRA_DEVICE_VOICE_LIST="com.telnetix."+"EXTRA_DEVICE_VOICE_LIST";
    public static final String EXTRA_DEVICE_CHECKED_VOICE="com.telnetix."+"EXTRA_DEVICE_CHECKED_VOICE";
    public static final String EXTRA_DEVICE_NAME="com.telnetix."+"EXTRA_DEVICE_NAME";
    /**
     * EXTRA_AREA_INFO is unrelated to NEWREG_AREAID, which has no prefix and a different name.
     */
    public static final String EXTRA_AREA_INFO="com.telnetix."+"EXTRA_AREA_INFO";
    //三方分享
    public static final String EXTRA_SHARE_MEDIA="com.telnetix."+"EXTRA_SHARE_MEDIA";
    /**
     * The text joins a different prefix to the name with no dot between them, so it does not equal
     * the dotted-prefix form. EXTRA_CONFIG_TYPE, EXTRA_NOTIFICATION_FLAG,
     * EXTRA_DOORLOCK_USER_AVATAR_LOCALPATH, EXTRA_AI_GATHER_NAME, EXTRA_FROM_LIVE and
     * EXTRA_SHARE_SCREEN_CAPTURE have the same form, and only these constants reproduce it.
     */
    public static final String EXTRA_FROM_PAGE="com.ystvEXTRA_FROM_PAGE";
    public static final String EXTRA_FROM_RN="com.telnetix."+"EXTRA_FROM_RN";
    /**
     * EXTRA_CAMERA_DECRYPT_BIZ_TYPE and EXTRA_CAMERA_DECRYPT_CHECK_SUM are two entries, both
     * distinct from EXTRA_DECRYPT_PWD.
     */
    public static final String EXTRA_CAMERA_DECRYPT_BIZ_TYPE="com.telnetix."+"EXTRA_CAMERA_DECRYPT_BIZ_TYPE";
    public static final String EXTRA_CAMERA_DECRYPT_CHECK_SUM="com.telnetix."+"EXTRA_CAMERA_DECRYPT_CHECK_SUM";
    public static final String EXTRA_MALL_NATIVE_CONFIGINFO="com.telnetix."+"EXTRA_MALL_NATIVE_CONFIGINFO";

    /**
     * The text begins with a lone dot and has no package part. Extra names are compared as whole
     * strings, so it matches only a key of exactly these characters, never a dotted-prefix key
     * that ends in the same name.
     */
    public static final String EXTRA_CUSTOMER_LOC = ".EXTRA_CUSTOMER_LOC";
    /*
     *通知开关
    * */
    public static final String EXTRA_NOTIFICATION_FLAG = "com.ystvEXTRA_NOTIFICATION_FLAG";
    /*
        *设备配置回调，话筒，扬声器，存储状态
        * */
    public static final String EXTRA_DEVICECONFIGPRAMA = "com.telnetix." + "EXTRA_DEVICECONFIGPRAMA";
    /*
    * 视频参数：码率、帧率、码流类型、分辨率、视频质量、图像增强、编码方式、叠加、时间格式、环境模式、信号制式
    * */
    public static final String EXTRA_DEVICECONFIGRATION = "com.telnetix." + "EXTRA_DEVICECONFIGRATION";
    public static final String EXTRA_DEVICE_SUPPORT = "com.telnetix." + "EXTRA_DEVICE_SUPPORT";
    public static final String EXTRA_TYPE = "com.telnetix." + "EXTRA_TYPE";
    /**
     * A separate entry from EXTRA_LOGIN_OAUTH further down; passing one does not set the other.
     */
    public static final String EXTRA_OAUTH_TYPE = "com.telnetix." + "EXTRA_OAUTH_TYPE";
    public static final String EXTRA_KEEP_PAGE = "com.telnetix." + "EXTRA_KEEP_PAGE";

    public static final String EXTRA_PLAYBACK_QUICK_FLAG = "com.telnetix." +"EXTRA_PLAYBACK_QUICK_FLAG";
    public static final String EXTRA_IS_HAC_TYPE = "com.telnetix." +"EXTRA_IS_HAC_TYPE";
    public static final String EXTRA_SMSINFO = "com.telnetix." + "EXTRA_SMSINFO";
    public static final String EXTRA_IMAGE_LIST = "com.telnetix." + "EXTRA_IMAGE_LIST";
    /**
     * EXTRA_INDEX, EXTRA_POSITION and EXTRA_LOCALINDEX are three distinct keys. A position sent
     * under one is not visible to a reader of another, which gets getIntExtra's default instead.
     */
    public static final String EXTRA_INDEX = "com.telnetix." + "EXTRA_INDEX";
    /**
     * 分享后需要显示到广场的频道号
     */
    public static final String EXTRA_SQUARE_CHANNEL = "com.telnetix." + "EXTRA_SQUARE_CHANNEL";
    public static final String EXTRA_VIDEO_RADIO = "com.telnetix." + "EXTRA_VIDEO_RADIO";
    /**
     * EXTRA_SHARE_TYPE, EXTRA_SHARE_MEDIA and EXTRA_SHARE_FUNCTION are separate entries. The last
     * of these stores the plain word function, not a prefixed name.
     */
    public static final String EXTRA_SHARE_TYPE = "com.telnetix." + "EXTRA_SHARE_TYPE";
    /**
     * 设备信息
     */
    public static final String EXTRA_DEVICE_LIST = "com.telnetix." + "EXTRA_DEVICE_LIST";
    public static final String EXTRA_SHARE_NAME = "com.telnetix." + "EXTRA_SHARE_NAME";
    public static final String EXTRA_EDIT_WISH = "com.telnetix." + "EXTRA_EDIT_WISH";

    public static final String MESSAGE_SEARCH_INFO = "com.telnetix." + "MESSAGE_SEARCH_INFO";
    public static final String EXTRA_CLOUD_VIDEO = "com.telnetix." + "EXTRA_CLOUD_VIDEO";
    public static final String EXTRA_SHARE_NEXT = "com.telnetix."+ "EXTRA_SHARE_NEXT";
    public static final String EXTRA_SHARE_OPTION = "com.telnetix." + "EXTRA_SHARE_OPTION";
    /**
     * 订单信息
     */
    public static final String EXTRA_PAY_CONTENT = "com.telnetix." + "EXTRA_PAY_CONTENT";
    /**
     * 订单额外信息
     */
    public static final String EXTRA_PAY_EXT = "com.telnetix." + "EXTRA_PAY_EXT";
    /**
     *支付方式
     * */
    public static final String EXTRA_PAY_TYPE="com.telnetix."+"EXTRA_PAY_TYPE";
    /**
     *查询流量使用情况
     * */
    public static final String EXTRA_FLOW_ANALYSIS="com.telnetix."+"EXTRA_FLOW_ANALYSIS";
    /*
    * 小程序参数
    * */
    public static final String EXTRA_POST_DATA=".EXTRA_POST_DATA";
    /**
     * Like EXTRA_POST_DATA above, this text starts with a bare dot. It is a different key from
     * EXTRA_RTSP_URL, EXTRA_HOME_VIDEO_URL and LOGIN_ACTIVITY_PROTOCOL_URL.
     */
    public static final String EXTRA_URL=".EXTRA_URL";
    /**
     * EXTRA_CHANNEL_NO, EXTRA_SQUARE_CHANNEL and EXTRA_SERIAL_CHANNELNOS are three distinct keys.
     */
    public static final String EXTRA_CHANNEL_NO="com.telnetix."+"EXTRA_CHANNEL_NO";
    public static final String EXTRA_CALENDAR_TIME="com.telnetix."+"EXTRA_CALENDAR_TIME";
    /**
     * Separate from IS_PRIVATE_CLOUD, which also lacks the EXTRA_ part in both its name and its
     * text.
     */
    public static final String EXTRA_IS_PRIVATE_WIFI="com.telnetix."+"EXTRA_IS_PRIVATE_WIFI";
    /*
    *分享权限
    * */
    public static final String EXTRA_SHARE_PERMISSION="com.telnetix."+"EXTRA_SHARE_PERMISSION";
    public static final String EXTRA_SHARE_PERIOD="com.telnetix."+"EXTRA_SHARE_PERIOD";
    /**
     * EXTRA_SHARE_SQUARE_ID, EXTRA_SQUARE_ID and EXTRA_SHARE_SQUARE_INFO are three different
     * entries, so a square id put under the first is not found under the second.
     */
    public static final String EXTRA_SHARE_SQUARE_ID="com.telnetix."+"EXTRA_SHARE_SQUARE_ID";
    //视频汇播放
    public static final String EXTRA_SQUARE_VIDEO_INFO ="com.telnetix." + "EXTRA_SQUARE_VIDEO_INFO";
    public static final String EXTRA_SQUARE_ID ="com.telnetix." + "EXTRA_SQUARE_ID";
    public static final String EXTRA_DEVICE_SAFEMODE_PLAN = "com.telnetix.EXTRA_DEVICE_SAFEMODE_PLAN";
    public static final String EXTRA_KEY_WORD = "com.telnetix.EXTRA_KEY_WORD";
    /**
     * EXTRA_TOP_VALUE and EXTRA_LEFT_VALUE are written as single literals and are separate from
     * EXTRA_SHARE_ELEMENT_TOP, EXTRA_SHARE_ELEMENT_LEFT and EXTRA_SHARE_TOP. An offset put under
     * one family is not found in the other.
     */
    public static final String EXTRA_TOP_VALUE = "com.telnetix.EXTRA_TOP_VALUE";
    public static final String EXTRA_LEFT_VALUE = "com.telnetix.EXTRA_LEFT_VALUE";
    /*
     * 智能IPC结果检测开关
     * */
    public static final String EXTRA_DETECTION_INFOS = "com.telnetix." + "EXTRA_DETECTION_INFOS";
    public static final String EXTRA_BELLCALL_INFOS = "com.telnetix." + "EXTRA_BELLCALL_INFOS";
    /**
     * EXTRA_IS_FROM_DEVICE_SETTING, EXTRA_IS_FROM_PUSH, EXTRA_IS_FROM_ADD_DEVICE,
     * EXTRA_IS_FROM_SELECT_CAMERA and EXTRA_FROM_BATCH_ADD are independent keys. A screen can be
     * told about several origins at once, and each must be checked on its own.
     */
    public static final String EXTRA_IS_FROM_DEVICE_SETTING="com.telnetix."+"EXTRA_IS_FROM_DEVICE_SETTING";
    /**
     * EXTRA_CAMERA_ID, EXTRA_DEVICE_ID and EXTRA_CAT_EYE_USER_ID do not alias one another.
     */
    public static final String EXTRA_CAMERA_ID="com.telnetix."+"EXTRA_CAMERA_ID";
    /**
     * EXTRA_DEVICE_VERIFY_CODE, EXTRA_VERIFY_CODE, MANUAL_VERIFY_CODE and EXTRA_VERIFY_CODE_DESC
     * are four distinct entries.
     */
    public static final String EXTRA_DEVICE_VERIFY_CODE="com.telnetix."+"EXTRA_DEVICE_VERIFY_CODE";
    //猫眼传过来的参数
    public static final String EXTRA_CAT_EYE_USER_ID ="com.telnetix."+"EXTRA_CAT_EYE_USER_ID";
    //门锁消息不提醒
    public static final String EXTRA_DOORLOCK_HOME_NOT_REMINDINFO ="com.telnetix."+"EXTRA_DOORLOCK_HOME_NOT_REMINDINFO";
    /**
     * The EXTRA_DOORLOCK_ keys form a family in name only; each is its own entry.
     * EXTRA_DOORLOCK_USER_AVATAR_LOCALPATH uses the no-dot prefix, so it cannot be derived from
     * the others' pattern.
     */
    public static final String EXTRA_DOORLOCK_TEMPPWD_INFO ="com.telnetix."+"EXTRA_DOORLOCK_TEMPPWD_INFO";
    public static final String EXTRA_DOORLOCK_USER = "com.telnetix." + "EXTRA_DOORLOCK_USER";
    public static final String EXTRA_DOORLOCK_TEMPPWD_USE_NUM = "com.telnetix." + "EXTRA_DOORLOCK_TEMPPWD_USE_NUM";
    public static final String EXTRA_DOORLOCK_USER_ID ="com.telnetix."+"EXTRA_DOORLOCK_USER_ID";
    public static final String EXTRA_DOORLOCK_USER_NAME ="com.telnetix."+"EXTRA_DOORLOCK_USER_NAME";
    public static final String EXTRA_DOORLOCK_TEMPPWD_USER ="com.telnetix."+"EXTRA_DOORLOCK_TEMPPWD_USER";
    /**
     * EXTRA_DOORLOCK_USER_OR_USENUM is separate from EXTRA_DOORLOCK_USER,
     * EXTRA_DOORLOCK_TEMPPWD_USER and EXTRA_DOORLOCK_TEMPPWD_USE_NUM, even though its name
     * combines theirs.
     */
    public static final String EXTRA_DOORLOCK_USER_OR_USENUM ="com.telnetix."+"EXTRA_DOORLOCK_USER_OR_USENUM";
    public static final String EXTRA_DOORLOCK_USER_AVATAR_LOCALPATH ="com.ystvEXTRA_DOORLOCK_USER_AVATAR_LOCALPATH";
    public static final String EXTRA_HOME_NVR_RES = "com.telnetix.EXTRA_HOME_NVR_RES";
    /**
     * EXTRA_ENABLE_CLOUD_FLAG, EXTRA_ENABLE_LOCAL_FLAG and EXTRA_LOCAL_FIRST_FLAG are three
     * separate entries.
     */
    public static final String EXTRA_ENABLE_CLOUD_FLAG = "com.telnetix." + "EXTRA_ENABLE_CLOUD_FLAG";
    public static final String EXTRA_FRIEND_INFO = "com.telnetix." + "EXTRA_FRIEND_INFO";
    /**
     * Distinct from EXTRA_SELECT_HOME_NOT_REMIND_USERS, EXTRA_UPDATE_HOME_NOT_REMIND_USERS and
     * EXTRA_DOORLOCK_HOME_NOT_REMINDINFO.
     */
    public static final String EXTRA_DOORLOCK_SEND_REMIND_USER ="com.telnetix."+"EXTRA_DOORLOCK_SEND_REMIND_USER";
    /**
     * The stored key is "com.telnetix.EXTRA_DOORLOCK_VLAID_REQ", which differs from the field name. Go
     * through this constant, never a literal spelled from the name.
     */
    public static final String EXTRA_DOORLOCK_VALID_REQ="com.telnetix."+"EXTRA_DOORLOCK_VLAID_REQ";
    /**
     * Stores its name as spelled, unlike EXTRA_DOORLOCK_VALID_REQ above. The two are separate keys
     * in any case.
     */
    public static final String EXTRA_DOORLOCK_VALID_UPDATE_REQ="com.telnetix."+"EXTRA_DOORLOCK_VALID_UPDATE_REQ";
    /**
     * The bare text protocol_name pairs by name with LOGIN_ACTIVITY_PROTOCOL_URL, which stores
     * protocol_url at the end of the class. Neither has a prefix, so any other extra put under
     * those plain words on the same Intent shares the entry.
     */
    public static final String LOGIN_ACTIVITY_PROTOCOL_NAME = "protocol_name";
    public static final String EXTRA_DECRYPT_PWD = "com.telnetix.EXTRA_DECRYPT_PWD";
    /**
     * 消息推送类型
     */
    public static final String EXTRA_MSG_TYPE = "com.telnetix.EXTRA_MSG_TYPE";
    /**
     *消息对象
     */
    public static final String EXTRA_MSG_INFO = "com.telnetix.EXTRA_MSG_INFO";
    public static final String EXTRA_ALARM_START_TIME = "com.telnetix.EXTRA_ALARM_START_TIME";
    public static final String EXTRA_CLOUD_TYPE = "com.telnetix.EXTRA_CLOUD_TYPE";
    /**
     * EXTRA_FRIEND_ID and EXTRA_SHARED_USER_ID are different keys, so a reader expecting one finds
     * nothing when the other was sent.
     */
    public static final String EXTRA_FRIEND_ID = "com.telnetix.EXTRA_FRIEND_ID";
    /**
     * 支付宝一键注册
     */
    public static final String EXTRA_ONE_KEY_REGISTER = "com.telnetix.EXTRA_ONE_KEY_REGISTER";
    public static final String EXTRA_LOGIN_OAUTH = "com.telnetix.EXTRA_LOGIN_OAUTH";
    public static final String EXTRA_HOME_VIDEO_URL = "com.telnetix.EXTRA_HOME_VIDEO_URL";
    /**
     * EXTRA_HOME_VIDEO_URL and EXTRA_HOME_VIDEO_IMAGE_URL are two entries, and the first is not a
     * prefix lookup for the second.
     */
    public static final String EXTRA_HOME_VIDEO_IMAGE_URL = "com.telnetix.EXTRA_HOME_VIDEO_IMAGE_URL";
    public static final String EXTRA_DEVICE_LINE5 = "com.telnetix.EXTRA_DEVICE_LINE5";
    @Nullable
    public static final String EXTRA_ONE_KEY_REGISTER_TOKEN = "com.telnetix.EXTRA_ONE_KEY_REGISTER_TOKEN";
    public static final String EXTRA_MESSAGE_NOT_DISTURB = "com.telnetix.EXTRA_MESSAGE_NOT_DISTURB";
    /**
     * 顶部按钮，头部文本
     */
    public static final String EXTRA_BUTTON_TEXT = "com.telnetix.EXTRA_BUTTON_TEXT";
    /**
     * The stored key is "com.telnetix.EXTRA_MSSAGE_ID", which differs from the field name. Go through
     * this constant, never a literal spelled from the name.
     */
    public static final String EXTRA_MESSAGE_ID = "com.telnetix.EXTRA_MSSAGE_ID";
    /**
     * EXTRA_MESSAGE, EXTRA_MESSAGE_LIST, EXTRA_MSG_INFO, EXTRA_MSG_TYPE and EXTRA_MSG_TYPE_INFO
     * are five separate keys. The MSG and MESSAGE spellings do not alias.
     */
    public static final String EXTRA_MESSAGE_LIST = "com.telnetix.EXTRA_MESSAGE_LIST";
    public static final String EXTRA_INTERACTIVE_MODE = "com.telnetix.EXTRA_INTERACTIVE_MODE";
    public static final String EXTRA_CONFUSED_INFO = "com.telnetix.EXTRA_CONFUSED_INFO";
    public static final String EXTRA_ACTIVATED = "com.telnetix.EXTRA_ACTIVATED";

    /**
     * 分享功能入口
     */
    public static final String EXTRA_SHARE_FUNCTION = "function";
    /**
     * EXTRA_HOT_POT_SSID, EXTRA_WIFI_SSID and EXTRA_DEVICE_SSID are three distinct keys.
     */
    public static final String EXTRA_HOT_POT_SSID = "com.telnetix.EXTRA_HOT_POT_SSID";
    /**
     * Declared without final, so it is not a compile-time constant. Code reads the field's current
     * value at run time, an assignment anywhere changes the key for every later put and get in the
     * running app, and the field cannot serve as a switch case label.
     */
    public static String EXTRA_PTZ_DEFAULT_TAB = "com.telnetix.EXTRA_PTZ_DEFAULT_TAB";
    /**
     * Stores the plain word param with no prefix. Any other extra put under that word on the same
     * Intent writes to the same entry and replaces it.
     */
    public static final String EXTRA_SHARE_PARAM = "param";
    /**
     * 录制文件图片路径
     */
    public static final String EXTRA_PICTURE_PATH = "com.telnetix.EXTRA_PICTURE_PATH";
    /**
     * EXTRA_FULL_SERIAL, EXTRA_PARENT_SERIAL and EXTRA_SERIAL_CHANNELNOS are separate entries.
     */
    public static final String EXTRA_FULL_SERIAL = "com.telnetix.EXTRA_FULL_SERIAL";
    public static final String GROUP_DEFENCE_MODE = "com.telnetix.GROUP_DEFENCE_MODE";
    /**
     * 是否来源消息中心
     */
    public static final String EXTRA_IS_FROM_PUSH = "com.telnetix.EXTRA_IS_FROM_PUSH";
    /**
     * 分享信息
     */
    public static final String EXTRA_SHARE_WECHAT_INFO = "com.telnetix.EXTRA_SHARE_WECHAT_INFO";

    /**
     * 手机获取的校验码
     */
    public static final String EXTRA_VERIFY_CODE = "com.telnetix.EXTRA_VERIFY_CODE";

    /**
     * 自动登录
     */
    public static final String EXTRA_AUTO_LOGIN = "com.telnetix.EXTRA_AUTO_LOGIN";

    public static final String EXTRA_NVR_COLLECT = "com.telnetix.EXTRA_NVR_COLLECT";
    public static final String EXTRA_DEVICE_ID = "com.telnetix.EXTRA_DEVICE_ID";
    public static final String EXTRA_VERIFY_CODE_DESC="com.telnetix.EXTRA_VERIFY_CODE_DESC";
    public static final String EXTRA_CLOUD_INFO="com.telnetix.EXTRA_CLOUD_INFO";
    /**
     * EXTRA_CLOUD_STATUS, EXTRA_CLOUD_VALID_DAY and EXTRA_CLOUD_INFO are read independently; one
     * being present says nothing about the others.
     */
    public static final String EXTRA_CLOUD_STATUS="com.telnetix.EXTRA_CLOUD_STATUS";
    public static final String EXTRA_CLOUD_VALID_DAY="com.telnetix.EXTRA_CLOUD_VALID_DAY";

    public static final String EXTRA_ENABLE_LOCAL_FLAG = "com.telnetix." + "EXTRA_ENABLE_LOCAL_FLAG";
    public static final String EXTRA_EXPERIENCE_FLAG = "com.telnetix." + "EXTRA_EXPERIENCE_FLAG";
    public static final String EXTRA_SHARE_REL = "com.telnetix." + "EXTRA_SHARE_REL";
    public static final String EXTRA_PARENT_SERIAL = "com.telnetix." + "EXTRA_PARENT_SERIAL";
    public static final String EXTRA_CHECK_FEATURE_CODE = "com.telnetix.EXTRA_CHECK_FEATURE_CODE";
    public static final String EXTRA_AIRDETECTION_THRESHOLD_INFO = "com.telnetix.EXTRA_AIRDETECTION_THRESHOLD_INFO";
    public static final String EXTRA_CALLER_INFO = "com.telnetix.EXTRA_CALLER_INFO";
    public static final String EXTRA_SHARED_USER_NAME = "com.telnetix.EXTRA_SHARED_USER_NAME";
    public static final String EXTRA_SHARED_USER_ID = "com.telnetix.EXTRA_SHARED_USER_ID";

    public static final String EXTRA_FACE_SERVICE_INFO = "com.telnetix." + "EXTRA_FACE_SERVICE_INFO";
    /**
     * EXTRA_FACE_SERVICE_INFO and EXTRA_HUMAN_DETECTION_SERVICE_INFO are separate from
     * EXTRA_IS_FACESERVICEOPEN.
     */
    public static final String EXTRA_HUMAN_DETECTION_SERVICE_INFO = "com.telnetix." + "EXTRA_HUMAN_DETECTION_SERVICE_INFO";
    public static final String EXTRA_PLACE_MODE = "com.telnetix." + "EXTRA_PLACE_MODE";
    /**
     * A different key from EXTRA_PICTURE_PATH, though both names point at a path.
     */
    public static final String EXTRA_IMAGE_PATH = "com.telnetix." + "EXTRA_IMAGE_PATH";
    /**
     * Written as one literal; it is unrelated to ADD_FROM_QRCODE and SHOUD_SAVE_QRCODE.
     */
    public static final String QRINFO_STR = "com.telnetix.QRINFO_STR";
    public static final String EXTRA_AI_GATHER_NAME = "com.ystvEXTRA_AI_GATHER_NAME";
    public static final String EXTRA_WEBVIEW_TYPE = "com.telnetix." + "EXTRA_WEBVIEW_TYPE";
    public static final String EXTRA_WEBVIEW_HEADER = "com.telnetix." + "EXTRA_WEBVIEW_HEADER";
    /*
     * 定位
     * */
    public static final String EXTRA_LONGITUDE = "com.telnetix." + "EXTRA_LONGITUDE";
    /**
     * EXTRA_LONGITUDE and EXTRA_LATITUDE are two entries, separate from the combined
     * EXTRA_LAT_LNG. A sender using one form is not read by a receiver using the other.
     */
    public static final String EXTRA_LATITUDE = "com.telnetix." + "EXTRA_LATITUDE";
    /**
     * EXTRA_MAC, EXTRA_WIFI_MAC and EXTRA_DEVICE_MAC are three distinct keys.
     */
    public static final String EXTRA_MAC = "com.telnetix." + "EXTRA_MAC";
    /**
     * The text is "com.telnetix.DEVICE_CLCOK_PERIOD", which is not the same as
     * EXTRA_DEVICE_CLOCK_PERIOD's "com.telnetix.EXTRA_DEVICE_CLOCK_PERIOD". A value put under one is
     * not found under the other.
     */
    public static final String DEVICE_CLCOK_PERIOD = "com.telnetix."+"DEVICE_CLCOK_PERIOD";
    public static final String EXTRA_FRIEND_REMARK="com.telnetix." + "EXTRA_FRIEND_REMARK";
    public static final String EXTRA_FRIEND_VERIFY="com.telnetix." + "EXTRA_FRIEND_VERIFY";
    public static final String MANUAL_VERIFY_CODE="com.telnetix." + "MANUAL_VERIFY_CODE";
    public static final String EXTRA_FRIEND_SHARE_CAMERA_INFO="com.telnetix." + "EXTRA_FRIEND_SHARE_CAMERA_INFO";
    public static final String EXTRA_FRIEND_SHARE_INFO="com.telnetix." + "EXTRA_FRIEND_SHARE_INFO";
    public static final String EXTRA_WIFI_MAC="com.telnetix." + "EXTRA_WIFI_MAC";

    public static final String SHOUD_SAVE_QRCODE = "com.telnetix."+"SHOUD_SAVE_QRCODE";
    /**
     * EXTRA_SHARE_TIME, EXTRA_SHARE_TIME_FLAG and EXTRA_SHARE_PERIOD are separate entries.
     */
    public static final String EXTRA_SHARE_TIME="com.telnetix."+"EXTRA_SHARE_TIME";
    //设备查询短信服务商
    public static final String ACCOUNT_SMS_CARRIER="com.telnetix."+"ACCOUNT_SMS_CARRIER";
    public static final String ACCOUNT_SMS_CONTENT="com.telnetix."+"ACCOUNT_SMS_CONTENT";
    public static final String EDIT_TEXT_INPUT_TYPE="com.telnetix."+"EDIT_TEXT_INPUT_TYPE";
    /**
     * EDIT_TEXT_INPUT_LENGTH and VERIFY_BOX_INPUT_LENGTH are two different keys, so a length given
     * for one input box does not reach the other.
     */
    public static final String EDIT_TEXT_INPUT_LENGTH="com.telnetix."+"EDIT_TEXT_INPUT_LENGTH";
    public static final String VERIFY_BOX_INPUT_LENGTH="com.telnetix."+"VERIFY_BOX_INPUT_LENGTH";
    /**
     * EXTRA_ALARM_PRE_TIME, EXTRA_ALARM_DATE, EXTRA_ALARM_END_TIME, EXTRA_ALARM_START_TIME,
     * EXTRA_ALARM_TIME and EXTRA_ALARM_DELAY_TIME are six independent keys.
     */
    public static final String EXTRA_ALARM_PRE_TIME="com.telnetix."+"EXTRA_ALARM_PRE_TIME";
    public static final String EXTRA_ALARM_DATE="com.telnetix."+"EXTRA_ALARM_DATE";
    public static final String EXTRA_ALARM_END_TIME="com.telnetix."+"EXTRA_ALARM_END_TIME";

    /**
     * The text is lower case while the field name is upper case. Because lookups are
     * case-sensitive, a literal spelled like the field name finds nothing.
     */
    public static final String ALIPAY_AUTH_EXT = "alipay_auth_ext";

    /**
     * Distinct from EXTRA_ACTIVITY_NAME and EXTRA_FROM_PAGE.
     */
    public static final String EXTRA_FROM_ACTIVITY="com.telnetix."+"EXTRA_FROM_ACTIVITY";

    public static final String EXTRA_ALARM_NAME="com.telnetix."+"EXTRA_ALARM_NAME";

    public static final String EXTRA_FROM_LIVE = "com.ystvEXTRA_FROM_LIVE";

    public static final String IS_DEVICE_WATCH="com.telnetix."+"IS_DEVICE_WATCH";
    public static final String IS_PRIVATE_CLOUD="com.telnetix."+"IS_PRIVATE_CLOUD";

    public static final String EXTRA_OLD_SAFE_PWD="com.telnetix."+"EXTRA_OLD_SAFE_PWD";

    public static final String IS_HIDE_RESEND_CODE_TV="com.telnetix." + "IS_HIDE_RESEND_CODE_TV";

    public static final String EXTRA_IS_FROM_ADD_DEVICE="com.telnetix.EXTRA_IS_FROM_ADD_DEVICE";
    public static final String EXTRA_IS_FROM_SELECT_CAMERA="com.telnetix."+"EXTRA_IS_FROM_SELECT_CAMERA";

    /**
     * The bare text sms_sent is unrelated to EXTRA_SMSINFO and the ACCOUNT_SMS_ keys.
     */
    public static final String EXTRA_SMS_SENT="sms_sent";

    /**
     * Uses EXT_ rather than EXTRA_ in both name and text, so a key built with EXTRA_ does not
     * match it.
     */
    public static final String EXT_GATHER_ID="com.telnetix."+"EXT_GATHER_ID";

    public static final String EXTRA_LOCALINDEX  = "com.telnetix."+"EXTRA_LOCALINDEX";
    public static final String EXTRA_OPER  =  "com.telnetix."+"EXTRA_OPER";

    public static final String EXTRA_LOGIN_WITH_RETRIEPWD = "com.telnetix."+"EXTRA_LOGIN_WITH_RETRIEPWD";

    /**
     * The text has no prefix and differs from the field name. A literal built from the name
     * EXTRA_ISADD_DEVICE does not match it.
     */
    public static final String EXTRA_ISADD_DEVICE = "IS_ADDDEVICE";
    public static final String EXTRA_FORMAT_FROM = "com.telnetix."+"EXTRA_FORMAT_FROM";

    public static final String IS_BACK_MAINTAB="com.telnetix."+"IS_BACK_MAINTAB";

    public static final String EXTRA_DAYS_LIST="com.telnetix."+"EXTRA_DAYS_LIST";

    public static final String EXTRA_CAPTURE_TOAST="com.telnetix."+"EXTRA_CAPTURE_TOAST";
    public static final String EXTRA_SHAREABLE="com.telnetix."+"EXTRA_SHAREABLE";

    public static final String EXTRA_MSG_IMAGE_MODE="com.telnetix."+"EXTRA_MSG_IMAGE_MODE";
    public static final String EXTRA_MSG_SERVICE_AD="com.telnetix."+"EXTRA_MSG_SERVICE_AD";
    public static final String EXTRA_MSG_TYPE_INFO="com.telnetix."+"EXTRA_MSG_TYPE_INFO";

    public static final String ADD_FROM_QRCODE = "com.telnetix." + "ADD_FROM_QRCODE";
    public static final String EXTRA_ACTIVITY_NAME = "com.telnetix." + "EXTRA_ACTIVITY_NAME";
    public static final String EXTRA_ALARM_DELAY_TIME = "com.telnetix." + "EXTRA_ALARM_DELAY_TIME";
    public static final String EXTRA_ALARM_ID = "com.telnetix." + "EXTRA_ALARM_ID";
    public static final String EXTRA_ALARM_INFO = "com.telnetix." + "EXTRA_ALARM_INFO";
    public static final String EXTRA_ALARM_LIST = "com.telnetix." + "EXTRA_ALARM_LIST";
    public static final String EXTRA_ALARM_TAG_LIST = "com.telnetix." + "EXTRA_ALARM_TAG_LIST";
    public static final String EXTRA_ALARM_TIME = "com.telnetix." + "EXTRA_ALARM_TIME";
    /**
     * EXTRA_CLOUDFILE_INFO differs from EXTRA_CLOUD_INFO by one underscore, and the two are
     * unrelated entries.
     */
    public static final String EXTRA_CLOUDFILE_INFO = "com.telnetix." + "EXTRA_CLOUDFILE_INFO";
    public static final String EXTRA_CLOUD_FROM = "com.telnetix." + "EXTRA_CLOUD_FROM";
    public static final String EXTRA_CONVERSATION = "com.telnetix." + "EXTRA_CONVERSATION";
    public static final String EXTRA_CONVERSATION_ID = "com.telnetix." + "EXTRA_CONVERSATION_ID";
    public static final String EXTRA_DETECTOR_ID = "com.telnetix." + "EXTRA_DETECTOR_ID";
    public static final String EXTRA_DETECTOR_INFO = "com.telnetix." + "EXTRA_DETECTOR_INFO";
    /**
     * Not final, like EXTRA_PTZ_DEFAULT_TAB. Its value is read at run time, and a reassignment
     * would also change how it relates to DEVICE_CLCOK_PERIOD.
     */
    public static String EXTRA_DEVICE_CLOCK_PERIOD = "com.telnetix." + "EXTRA_DEVICE_CLOCK_PERIOD";
    public static final String EXTRA_DEVICE_CONFIG_INFO = "com.telnetix." + "EXTRA_DEVICE_CONFIG_INFO";
    public static final String EXTRA_DEVICE_CONFIG_SUPPORT_SMART = "com.telnetix." + "EXTRA_DEVICE_CONFIG_SUPPORT_SMART";
    public static final String EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE = "com.telnetix." + "EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE";
    public static final String EXTRA_DEVICE_MAC = "com.telnetix." + "EXTRA_DEVICE_MAC";
    public static final String EXTRA_DEVICE_SSID = "com.telnetix." + "EXTRA_DEVICE_SSID";
    public static final String EXTRA_DEVICE_UPGRADE = "com.telnetix." + "EXTRA_DEVICE_UPGRADE";
    public static final String EXTRA_DEVICE_VERSION = "com.telnetix." + "EXTRA_DEVICE_VERSION";
    public static final String EXTRA_DOOR_ALARM = "com.telnetix." + "EXTRA_DOOR_ALARM";
    public static final String EXTRA_DOOR_CATEYE = "com.telnetix." + "EXTRA_DOOR_CATEYE";
    public static final String EXTRA_DOOR_VIDEO_INFO = "com.telnetix." + "EXTRA_DOOR_VIDEO_INFO";
    public static final String EXTRA_FAVORITE = "com.telnetix." + "EXTRA_FAVORITE";
    /**
     * A generic key. Any screen pair that uses it shares one entry name, so two flags passed on
     * one Intent under it leave only the last one put.
     */
    public static final String EXTRA_FLAG = "com.telnetix." + "EXTRA_FLAG";
    public static final String EXTRA_FRIEND_LIST = "com.telnetix." + "EXTRA_FRIEND_LIST";
    public static final String EXTRA_FROM_BATCH_ADD = "com.telnetix." + "EXTRA_FROM_BATCH_ADD";
    public static final String EXTRA_GROUP_ID = "com.telnetix." + "EXTRA_GROUP_ID";
    public static final String EXTRA_GROUP_MANAGER = "com.telnetix." + "EXTRA_GROUP_MANAGER";
    public static final String EXTRA_GROUP_MANAGER_ID = "com.telnetix." + "EXTRA_GROUP_MANAGER_ID";
    /**
     * Separate from EXTRA_LONGITUDE and EXTRA_LATITUDE.
     */
    public static final String EXTRA_LAT_LNG = "com.telnetix." + "EXTRA_LAT_LNG";
    public static final String EXTRA_LIKE_COUNT = "com.telnetix." + "EXTRA_LIKE_COUNT";
    public static final String EXTRA_MESSAGE = "com.telnetix." + "EXTRA_MESSAGE";
    public static final String EXTRA_MOBILE = "com.telnetix." + "EXTRA_MOBILE";
    public static final String EXTRA_NAME = "com.telnetix." + "EXTRA_NAME";
    public static final String EXTRA_PLAY_COUNT = "com.telnetix." + "EXTRA_PLAY_COUNT";
    public static final String EXTRA_POSITION = "com.telnetix." + "EXTRA_POSITION";
    public static final String EXTRA_RECOMMEND_VIDEO_INFO = "com.telnetix." + "EXTRA_RECOMMEND_VIDEO_INFO";
    public static final String EXTRA_RTSP_URL = "com.telnetix." + "EXTRA_RTSP_URL";
    /**
     * EXTRA_SELECT_HOME_NOT_REMIND_USERS and EXTRA_UPDATE_HOME_NOT_REMIND_USERS are two entries,
     * so selecting and updating use different names.
     */
    public static final String EXTRA_SELECT_HOME_NOT_REMIND_USERS = "com.telnetix." + "EXTRA_SELECT_HOME_NOT_REMIND_USERS";
    public static final String EXTRA_SERIAL_CHANNELNOS = "com.telnetix." + "EXTRA_SERIAL_CHANNELNOS";
    /**
     * The stored key is "com.telnetix.EXTRA_SHAKE_SCREEN_BITMAPBYTE", which differs from the field
     * name. A lookup built from the name EXTRA_SHAKE_SCREEN finds nothing.
     */
    public static final String EXTRA_SHAKE_SCREEN = "com.telnetix." + "EXTRA_SHAKE_SCREEN_BITMAPBYTE";
    /**
     * Distinct from EXTRA_SHARE_SQUARE_ID and EXTRA_SHARE_NAME.
     */
    public static final String EXTRA_SHARE_ID = "com.telnetix." + "EXTRA_SHARE_ID";
    /**
     * A separate key from EXTRA_SHARE_PERMISSION ("com.telnetix.EXTRA_SHARE_PERMISSION"). Both may sit
     * in one Intent without overwriting.
     */
    public static final String EXTRA_SHARE_PERMISSION_FLAG = "com.telnetix." + "EXTRA_SHARE_PERMISSION_FLAG";
    public static final String EXTRA_SHARE_SCREEN_CAPTURE = "com.ystvEXTRA_SHARE_SCREEN_CAPTURE";
    public static final String EXTRA_SHARE_SHARECAMERAINFO = "com.telnetix." + "EXTRA_SHARE_SHARECAMERAINFO";
    public static final String EXTRA_SHARE_SQUARE_INFO = "com.telnetix." + "EXTRA_SHARE_SQUARE_INFO";
    /**
     * The bare text share_status has no prefix and differs from the field name. A literal built
     * from the name does not match it.
     */
    public static final String EXTRA_SHARE_STATUS = "share_status";
    public static final String EXTRA_SHARE_TEXT = "com.telnetix." + "EXTRA_SHARE_TEXT";
    public static final String EXTRA_SHARE_TIME_FLAG = "com.telnetix." + "EXTRA_SHARE_TIME_FLAG";
    public static final String EXTRA_SHARE_TOP = "com.telnetix." + "EXTRA_SHARE_TOP";
    /**
     * EXTRA_TITLE and EXTRA_BUTTON_TEXT are separate entries.
     */
    public static final String EXTRA_TITLE = "com.telnetix." + "EXTRA_TITLE";
    public static final String EXTRA_UPDATE_HOME_NOT_REMIND_USERS = "com.telnetix." + "EXTRA_UPDATE_HOME_NOT_REMIND_USERS";
    public static final String EXTRA_UPDATE_VALID = "com.telnetix." + "EXTRA_UPDATE_VALID";
    /**
     * Separate from EXTRA_WEBVIEW_TYPE and EXTRA_WEBVIEW_HEADER.
     */
    public static final String EXTRA_WEBVIEW_GOBACK = "com.telnetix." + "EXTRA_WEBVIEW_GOBACK";
    public static final String EXTRA_WIFI_PWD = "com.telnetix." + "EXTRA_WIFI_PWD";
    /**
     * EXTRA_WIFI_SSID and EXTRA_WIFI_PWD are read independently, so one may be present while the
     * other is null.
     */
    public static final String EXTRA_WIFI_SSID = "com.telnetix." + "EXTRA_WIFI_SSID";
    public static final String LOGIN_ACTIVITY_PROTOCOL_URL = "protocol_url";
    /**
     * Carries the dotted prefix, unlike PHONE_NUMBER. A value returned under this key is not found
     * by reading phone_number.
     */
    public static final String RETURN_PHONE_NUMBER = "com.telnetix." + "RETURN_PHONE_NUMBER";
}
