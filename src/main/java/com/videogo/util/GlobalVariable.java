/*
 * Declares the app's global settings as typed constants, each built from an integer id, a cache
 * policy, a value type and a default value, and supplies the process-wide storage behind them by
 * overriding the storage methods of LocalVariable. That storage is three static objects: an
 * in-memory SparseArray, a multi-process MMKV store and a SecuritySpace, which init creates
 * together under initLock. Every overridden getter first runs init with the LocalInfo context if
 * it hasn't run yet, so any constant can be read before the app calls init itself. The first time
 * the MMKV store is created it absorbs two legacy SharedPreferences files and then empties them.
 * getSeed hashes APP_UUID into a seed and also mixes in USER_ID for the two user-keyed policies.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.other.EcdhKeyInfo;
import com.videogo.model.v3.cloud.CloudExpireProInfo;
import com.videogo.model.v3.configuration.TabConfig;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.synchro.UserSynchroSaveData;
import com.videogo.model.v3.valueadd.ValueAddExposeInfo;
import com.videogo.security.SecuritySpace;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * 配置数据
 */
public class GlobalVariable<T> extends LocalVariable<T> {

    /**
     * USER_ID is also an input to the user-keyed seed in getSeed, but it is stored under
     * SECURITY_SYSTEM_ENCRYPT, so its own seed comes from APP_UUID alone and never depends on the
     * user id.
     */
    public static final GlobalVariable<String> USER_ID = new GlobalVariable<String>(4, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");
    public static final GlobalVariable<String> SESSION_ID = new GlobalVariable<String>(5, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");

    /**
     * Uses the three-argument constructor, so its policy is NO_CACHE; only the raw ArrayList class
     * is passed, so the element type is not part of the Type, and the default is null.
     */
    public static final GlobalVariable<ArrayList> MY_CONFIGURATION = new GlobalVariable<ArrayList>(10, ArrayList.class, null);

    public static final GlobalVariable<Boolean> EXPERIENCE_GROUP_ENABLE = new GlobalVariable<Boolean>(11, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> EXPERIENCE_GROUP_GUIDE_ENABLE = new GlobalVariable<Boolean>(12, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> CLOUD_COLLECTION_TIP = new GlobalVariable<Boolean>(13, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> CLOUD_COLLECTION_DIALOG = new GlobalVariable<Boolean>(14, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> VDH_GUIDE = new GlobalVariable<Boolean>(15, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> VDH_CLICK = new GlobalVariable<Boolean>(16, LocalCachePolicy.CACHE, Boolean.class, true);

    /**
     * Like MY_CONFIGURATION, this goes through the shorthand constructor and so gets the NO_CACHE
     * policy.
     */
    public static final GlobalVariable<String> AUTH_TYPE = new GlobalVariable<String>(18, String.class, "");
    public static final GlobalVariable<String> RF_SESSION_ID = new GlobalVariable<String>(19, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");

    public static final GlobalVariable<String> USERNAME = new GlobalVariable<String>(20, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_AVATAR_PATH = new GlobalVariable<String>(22, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_PHONE = new GlobalVariable<String>(23, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_REFERRAL = new GlobalVariable<String>(24, LocalCachePolicy.CACHE, String.class, "");

    /**
     * The anonymous TypeToken subclass keeps the full generic type HashMap<String, String>, which
     * a plain class literal can't express; the other map, set and list constants built with
     * TypeToken do the same.
     */
    public static final GlobalVariable<HashMap<String, String>> DB_BACKUP_TIME = new GlobalVariable<HashMap<String, String>>(26, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());

    /**
     * The default is a random UUID generated once when this class loads, so each process load
     * produces a different default. Every seed returned by getSeed is hashed from this value, so
     * changing it changes the seed for every policy.
     */
    public static final GlobalVariable<String> APP_UUID = new GlobalVariable<String>(30, LocalCachePolicy.CACHE, String.class, UUID.randomUUID().toString());
    /**
     * The default is the time in milliseconds at class load, so it differs on every launch rather
     * than being a fixed constant.
     */
    public static final GlobalVariable<Long> APP_TIMESTAMP = new GlobalVariable<Long>(31, LocalCachePolicy.CACHE, Long.class, System.currentTimeMillis());

    public static final GlobalVariable<String> LOGIN_PASSWORD = new GlobalVariable<String>(32, LocalCachePolicy.NO_CACHE, String.class, "");
    public static final GlobalVariable<Long> LAST_CLOUD_COLLECTION_TIME = new GlobalVariable<Long>(33, LocalCachePolicy.CACHE, Long.class, 0L);
    /**
     * The default is computed by EncryptUtils.AES.decrypt on a constant input during static
     * initialization, so it runs as soon as any code touches GlobalVariable, before init.
     */
    public static final GlobalVariable<String> MALL_SIGN_CODE = new GlobalVariable<String>(34, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, EncryptUtils.AES.decrypt("YOUR_AES_KEY", "AAFD97D255CA0F0DB2D64F5A2475CA0D512FF4D9329DF55508841839448F9EB12F1E1F4FC9BA11C7BADC0CFF466A6EB9"));

    public static final GlobalVariable<Boolean> VIDEO_LEVEL_TIP = new GlobalVariable<Boolean>(35, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> DEVICE_UPGRADE_DIALOG_TIME = new GlobalVariable<HashMap<String, String>>(36, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<HashMap<String, String>> DEVICE_REMIND_VOICE_LOCKPATH = new GlobalVariable<HashMap<String, String>>(37, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Boolean> DCLOG_ENABLE = new GlobalVariable<Boolean>(38, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> FEC_HINT_FLAG = new GlobalVariable<Boolean>(39, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<String> WISH_LAST_REPLY_TIME = new GlobalVariable<String>(40, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Boolean> TEL_ALARM_FLAG = new GlobalVariable<Boolean>(41, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> FEC_PLAY_MODE = new GlobalVariable<HashMap<String, String>>(42, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<HashMap<String, String>> FEC_PTZ_LOC = new GlobalVariable<HashMap<String, String>>(43, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<Integer> ISP_TYPE = new GlobalVariable<Integer>(44, LocalCachePolicy.CACHE, Integer.class, -1);

    public static final GlobalVariable<TabConfig> TAB_CONFIG = new GlobalVariable<TabConfig>(46, LocalCachePolicy.CACHE, TabConfig.class, null);

    public static final GlobalVariable<HashMap<String, Integer>> DCLOG_DETAIL = new GlobalVariable<HashMap<String, Integer>>(47, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap());


    public static final GlobalVariable<HashMap<String, Boolean>> FINGERPRINTS_ENABLE = new GlobalVariable<HashMap<String, Boolean>>(48, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());


    public static final GlobalVariable<MallNativeConfigInfo> MALL_NATIVE_CONFIGINFO = new GlobalVariable<MallNativeConfigInfo>(49, LocalCachePolicy.CACHE, MallNativeConfigInfo.class, new MallNativeConfigInfo());
    public static final GlobalVariable<Boolean> MALL_GUIDE_PAGE = new GlobalVariable<Boolean>(50, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * The only constant under USER_ENCRYPT; getSeed gives it a seed built from USER_ID plus
     * APP_UUID, so its seed changes when the user id changes.
     */
    public static final GlobalVariable<Boolean> FIRST_PROTECT_CLICK = new GlobalVariable<Boolean>(51, LocalCachePolicy.USER_ENCRYPT, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, UserSynchroSaveData>> USER_SYNCHRO_SAVE_DATA = new GlobalVariable<HashMap<String, UserSynchroSaveData>>(52, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, new TypeToken<HashMap<String, UserSynchroSaveData>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Long> ALARM_FREQUENT_DIALOG_CLOSE = new GlobalVariable<Long>(53, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Long> ALARM_FREQUENT_DEFENCE_CLOSE = new GlobalVariable<Long>(54, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Boolean> FIRST_CLOUD_PLAYBACK_SPEED_PROMPT = new GlobalVariable<Boolean>(55, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * As with APP_TIMESTAMP, the default is taken from the clock at class load.
     */
    public static final GlobalVariable<Long> CLOUD_PLAYBACK_MOBILE_PROMPT = new GlobalVariable<Long>(56, LocalCachePolicy.CACHE, Long.class, System.currentTimeMillis());

    public static final GlobalVariable<Integer> PLAY_VIEW_MODE = new GlobalVariable<Integer>(57, LocalCachePolicy.CACHE, Integer.class, 1);

    public static final GlobalVariable<Long> CLOUD_PLAYBACK_CLOUD_EXPIRE_PROMPT = new GlobalVariable<Long>(58, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> AREA_ID = new GlobalVariable<Integer>(59, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Integer> FIRST_HISTORY_PLAYBACK_ZOOM_BAR_PROMPT = new GlobalVariable<Integer>(60, LocalCachePolicy.CACHE, Integer.class, 0);

    /**
     * Several String constants, this one included, default to null instead of an empty string, so
     * readers that go by the default must handle null.
     */
    public static final GlobalVariable<String> TEMP_ID = new GlobalVariable<String>(63, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<HashSet<String>> STORAGE_CHECK_SET = new GlobalVariable<HashSet<String>>(64, LocalCachePolicy.NO_CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet());

    public static final GlobalVariable<Integer> MALL_MSG_COUNT = new GlobalVariable<Integer>(65, LocalCachePolicy.CACHE, Integer.class, 0);

    public static final GlobalVariable<String> USERCONFIG = new GlobalVariable<String>(66, LocalCachePolicy.CACHE, String.class, "");

    public static final GlobalVariable<Long> UPDATE_DOWNLOAD_ID = new GlobalVariable<Long>(67, LocalCachePolicy.CACHE, Long.class, -1L);

    public static final GlobalVariable<HashMap<String, String>> HOME_VIDEO_FILE_PATH = new GlobalVariable<HashMap<String, String>>(68, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Boolean> LIVE_PLAYER_GUIDE = new GlobalVariable<Boolean>(69, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Integer> DVR_PLAY_WINDOW = new GlobalVariable<Integer>(70, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, String>> DVR_PLAY_CAMERA_ORDER = new GlobalVariable<HashMap<String, String>>(71, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<Integer> FIRST_HISTORY_PLAYBACK_PLAY_TIME_PROMPT = new GlobalVariable<Integer>(72, LocalCachePolicy.CACHE, Integer.class, 0);

    public static final GlobalVariable<String> PATCH_VERSION = new GlobalVariable<String>(73, LocalCachePolicy.CACHE, String.class, null);

    public static final GlobalVariable<Boolean> PLAYBACK_CLICK_FLAG = new GlobalVariable<Boolean>(74, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Integer> PLAYBACK_SHOW_FLAG = new GlobalVariable<Integer>(75, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, Boolean>> O_SHOP_ACCOUNT = new GlobalVariable<HashMap<String, Boolean>>(76, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Long> OPEN_CLOUD_TIP_TIME = new GlobalVariable<Long>(77, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Boolean> FIRST_CLOUD_VIDEO_INSTRUCTION = new GlobalVariable<Boolean>(78, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<HashMap<String, Integer>> PTZ_TAB_CHECKED = new GlobalVariable<HashMap<String, Integer>>(79, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<Integer> PTZ_SETTING_HINT_TIME = new GlobalVariable<Integer>(80, LocalCachePolicy.CACHE, Integer.class, 0);

    public static final GlobalVariable<HashMap<String, Boolean>> INFRARED_SHOW_SWITCH = new GlobalVariable<HashMap<String, Boolean>>(81, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Long> DEVICE_BATCH_STATUS_TIME = new GlobalVariable<Long>(82, LocalCachePolicy.CACHE, Long.class, 0L);

    public static final GlobalVariable<HashMap<String, CloudExpireProInfo>> CLOUD_EXPIRE_DATA = new GlobalVariable<HashMap<String, CloudExpireProInfo>>(83, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, CloudExpireProInfo>>() {
    }.getType(), new HashMap());
    /**
     * One of only two constants under IPC_CACHE; the other is ACTIVITY_COUNT.
     */
    public static final GlobalVariable<HashMap<String, Boolean>> FACE_FRAME_SWITCHS = new GlobalVariable<HashMap<String, Boolean>>(84, LocalCachePolicy.IPC_CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<String> CACHE_SESSION_ID = new GlobalVariable<String>(85, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");

    public static final GlobalVariable<HashMap<String, List<String>>> CLOUD_PASSWORD_LIST = new GlobalVariable<HashMap<String, List<String>>>(86, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, List<String>>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<String> PATCH_DOWNLOAD_NAME = new GlobalVariable<String>(87, LocalCachePolicy.CACHE, String.class, "");

    /**
     * The second IPC_CACHE constant, next to FACE_FRAME_SWITCHS.
     */
    public static final GlobalVariable<Integer> ACTIVITY_COUNT = new GlobalVariable<Integer>(88, LocalCachePolicy.IPC_CACHE, Integer.class, 0);
    public static final GlobalVariable<Boolean> APP_IS_BACKGROUND = new GlobalVariable<Boolean>(89, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<HashMap<String, Integer>> NEW_DEVICE_PLAY_COUNT = new GlobalVariable<HashMap<String, Integer>>(90, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<Long> REFRESH_SESSION_TIME = new GlobalVariable<Long>(91, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> ALARM_TRUSTEE_SHIP = new GlobalVariable<Integer>(92, LocalCachePolicy.CACHE, Integer.class, -1);

    /**
     * These three, with FIRST_PROTECT_CLICK, are the four constants whose policy makes getSeed
     * include USER_ID; the three here use SECURITY_USER_ENCRYPT.
     */
    public static final GlobalVariable<Integer> MESSAGE_NOTICE_CLOSE_COUNT = new GlobalVariable<Integer>(93, LocalCachePolicy.SECURITY_USER_ENCRYPT, Integer.class, 0);
    public static final GlobalVariable<Long> MESSAGE_NOTICE_CLOSE_TIME = new GlobalVariable<Long>(94, LocalCachePolicy.SECURITY_USER_ENCRYPT, Long.class, 0L);
    public static final GlobalVariable<Boolean> DETECT_ALERT_NOTICE_DIALOG = new GlobalVariable<Boolean>(95, LocalCachePolicy.SECURITY_USER_ENCRYPT, Boolean.class, true);
    public static final GlobalVariable<HashMap<String, Integer>> DEBUG_DEVICE_PLAY_MODE = new GlobalVariable<HashMap<String, Integer>>(96, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<HashMap<String, ValueAddExposeInfo>> VALUE_ADD_EXPOSE_MAP = new GlobalVariable<HashMap<String, ValueAddExposeInfo>>(97, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, ValueAddExposeInfo>>() {
    }.getType(), new HashMap());
    public static final GlobalVariable<Advertisement> OBLATIX_LOADING_ADVERTISE = new GlobalVariable<Advertisement>(98, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Advertisement> OBLATIX_HOMEPAGE_ADVERTISE = new GlobalVariable<Advertisement>(99, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Advertisement> OBLATIX_LIVEING_ADVERTISE = new GlobalVariable<Advertisement>(100, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Long> OBLATIX_CONFIG_TIME = new GlobalVariable<Long>(101, LocalCachePolicy.CACHE, Long.class, 0L);

    public static final GlobalVariable<HashSet<String>> DEEP_LINK_JUMP = new GlobalVariable<HashSet<String>>(102, LocalCachePolicy.CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet());

    public static final GlobalVariable<Boolean> LABEL_VIDEO_INSTRUVTION = new GlobalVariable<Boolean>(103, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> NEW_DEVICE_ADD_FLAG = new GlobalVariable<Boolean>(104, LocalCachePolicy.NO_CACHE, Boolean.class, false);


    public static final GlobalVariable<HashSet<String>> SHUNT_CHECK_SET = new GlobalVariable<HashSet<String>>(105, LocalCachePolicy.CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet());

    public static final GlobalVariable<String> STREAM_CLIENT_TIME_OUT_CONFIG = new GlobalVariable<String>(106, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Integer> P2P_CONNECT_LIMIT_CONFIG = new GlobalVariable<Integer>(107, LocalCachePolicy.CACHE, Integer.class, -1);
    public static final GlobalVariable<Boolean> SQLITE_UPDATE_LOADED = new GlobalVariable<Boolean>(108, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * Built with a TypeToken like the maps, but its default is null, not an empty list.
     */
    public static final GlobalVariable<List<String>> OBLATIX_MSG_NEWSURLS = new GlobalVariable<List<String>>(109, LocalCachePolicy.CACHE, new TypeToken<List<String>>() {
    }.getType(), null);
    public static final GlobalVariable<Integer> SMART_LOG_DISPLAY_POINT = new GlobalVariable<Integer>(110, LocalCachePolicy.CACHE, Integer.class, 0);

    public static final GlobalVariable<Long> SMART_PAGE_TIMESTAMP = new GlobalVariable<Long>(111, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> SMART_PAGE_AD_SHOW = new GlobalVariable<Integer>(112, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Long> SMART_PAGE_CLOSE_DATE = new GlobalVariable<Long>(113, LocalCachePolicy.CACHE, Long.class, 0L);

    public static final GlobalVariable<Boolean> SMART_MANUAL_SCENE_ADDED = new GlobalVariable<Boolean>(114, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> SMART_AUTO_SCENE_ADDED = new GlobalVariable<Boolean>(115, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<HashMap<String, Boolean>> SWITCH_TEMP_PATTERN_PIC_IN_PIC = new GlobalVariable<HashMap<String, Boolean>>(116, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());
    /**
     * TypeToken<String> yields the same Type as String.class. The id 146 sits out of order among
     * 116 to 118, so the next free id can't be read off the preceding line.
     */
    public static final GlobalVariable<String> TOAST_HOOK_CONTENT = new GlobalVariable<String>(146, LocalCachePolicy.CACHE, new TypeToken<String>() {
    }.getType(), "");
    public static final GlobalVariable<String> SMART_DOWNLOAD_NAME = new GlobalVariable<String>(117, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> MSG_TYPE_SELECTED = new GlobalVariable<String>(118, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<EcdhKeyInfo> ECDH_KEY_INFO = new GlobalVariable<EcdhKeyInfo>(119, LocalCachePolicy.CACHE, EcdhKeyInfo.class, new EcdhKeyInfo());
    public static final GlobalVariable<String> MSG_TYPE_UNSELECTED = new GlobalVariable<String>(120, LocalCachePolicy.CACHE, String.class, "");


    public static final GlobalVariable<Boolean> NPS_DIALOG_FLAG = new GlobalVariable<Boolean>(121, LocalCachePolicy.NO_CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> SSL_USE_OS_CERT = new GlobalVariable<Boolean>(122, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<String> DEBUG_DCLOG_ADDRESS = new GlobalVariable<String>(123, LocalCachePolicy.CACHE, String.class, "http://dclog-test.example");
    public static final GlobalVariable<Integer> USER_NVR_VIDEO_SET = new GlobalVariable<Integer>(124, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Boolean> MSG_PUSH_NEWS = new GlobalVariable<Boolean>(125, LocalCachePolicy.NO_CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> P2P_SELECT_INFO_CACHE = new GlobalVariable<HashMap<String, String>>(126, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<String> LOCATION_CACHE = new GlobalVariable<String>(127, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");
    /**
     * Id 131 is placed before 128 to 130; ids in this class don't repeat, but they are neither
     * contiguous nor in order.
     */
    public static final GlobalVariable<Integer> HUAWEI_BROADCAST_CRASH_TIME = new GlobalVariable<Integer>(131, LocalCachePolicy.CACHE, Integer.class, 0);

    public static final GlobalVariable<HashMap<String, Boolean>> NVR_DEVICE_ZERO_CAMERA_SET = new GlobalVariable<HashMap<String, Boolean>>(128, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap());

    public static final GlobalVariable<Integer> SMART_TAB_INDEX = new GlobalVariable<Integer>(129, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Integer> MULTI_PAGE_TYPE = new GlobalVariable<Integer>(130, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Integer> MAIN_TAB_TAG = new GlobalVariable<Integer>(132, LocalCachePolicy.NO_CACHE, Integer.class, 0);

    public static final GlobalVariable<Integer> HARD_DECODE_ENABLE = new GlobalVariable<Integer>(133, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Boolean> WEBVIEW_CACHE_CLEAN = new GlobalVariable<Boolean>(134, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<String> WEBVIEW_USER_AGENT = new GlobalVariable<String>(135, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Boolean> PRIVACY_POLICY_AGREE = new GlobalVariable<Boolean>(136, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Long> USER_COMMENT_TIME = new GlobalVariable<Long>(137, LocalCachePolicy.CACHE, Long.class, 0L);
    /**
     * Only the raw HashMap class is passed here, so the String key and value types in the field's
     * generic parameter are not in the Type handed to the super constructor, unlike the
     * TypeToken-built maps.
     */
    public static final GlobalVariable<HashMap<String, String>> PLAYBACK_SD_CARD_INCOMPATIBLE = new GlobalVariable<HashMap<String, String>>(138, LocalCachePolicy.CACHE, HashMap.class, new HashMap());
    public static final GlobalVariable<Long> USER_LOGIN_TIME = new GlobalVariable<Long>(139, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> TV_CAN_PRE_REAL = new GlobalVariable<Integer>(140, LocalCachePolicy.CACHE, Integer.class, 0);


    /**
     * Ids jump from 140 to 169 and then to 222, and 225 is skipped.
     */
    public static final GlobalVariable<Boolean> NO_PRIVACY = new GlobalVariable<Boolean>(169, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<Boolean> AD_PERMISSION_APP_LIST = new GlobalVariable<Boolean>(222, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> AD_PERMISSION_LOCATION = new GlobalVariable<Boolean>(223, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> APP_REPORT_NET_LOCATION = new GlobalVariable<Boolean>(224, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> PERSONAL_LOCAL_ALBUM_PERMISSION = new GlobalVariable<Boolean>(226, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> ADD_SCAN_PHOTO_PAGE_AGREE = new GlobalVariable<Boolean>(227, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<Boolean> PRIVACY_USE_CACHE = new GlobalVariable<Boolean>(228, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> PRIVACY_BACKGROUND_ENABLE = new GlobalVariable<Boolean>(229, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<Boolean> PUSH_SETTING_SWITCH = new GlobalVariable<Boolean>(230, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> PUSH_SWITCH_OLD_SYNC = new GlobalVariable<Boolean>(231, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<Boolean> PRIVACY_DEVICE_ENABLE = new GlobalVariable<Boolean>(232, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Long> LAST_FUNCTION_CLICK_TIME = new GlobalVariable<Long>(233, LocalCachePolicy.CACHE, Long.class, 0L);

    /**
     * Same raw HashMap.class pattern as PLAYBACK_SD_CARD_INCOMPATIBLE, so the Boolean value type
     * is not carried in the Type.
     */
    public static final GlobalVariable<HashMap<String, Boolean>> PERMISSION_FIRST_USER = new GlobalVariable<HashMap<String, Boolean>>(234, LocalCachePolicy.CACHE, HashMap.class, new HashMap());

    public static final GlobalVariable<String> ANDROID_ID = new GlobalVariable<String>(235, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_BRAND = new GlobalVariable<String>(236, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_MODEL = new GlobalVariable<String>(237, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_PRODUCT = new GlobalVariable<String>(238, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> EXTERNAL_STORAGE_DIRECTORY = new GlobalVariable<String>(239, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_FINGERPRINT = new GlobalVariable<String>(240, LocalCachePolicy.CACHE, String.class, null);

    public static final GlobalVariable<Boolean> PRIVACY_COUNT_ENABLE = new GlobalVariable<Boolean>(241, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> PRIVACY_CLEAR_CACHE = new GlobalVariable<Boolean>(242, LocalCachePolicy.CACHE, Boolean.class, true);

    public static final GlobalVariable<String> PRIVACY_WHITE_PACKAGE_NAME = new GlobalVariable<String>(243, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> PRIVACY_WHITE_WIFI_CLASS = new GlobalVariable<String>(244, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> PRIVACY_WHITE_PACKAGE_CLASS = new GlobalVariable<String>(245, LocalCachePolicy.CACHE, String.class, null);

    public static final GlobalVariable<String> BUILD_SERIAL = new GlobalVariable<String>(246, LocalCachePolicy.CACHE, String.class, null);

    public static final GlobalVariable<Boolean> PRIVACY_PERMISSION_CHECK = new GlobalVariable<Boolean>(247, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<String> PRIVACY_PERMISSION_ADD = new GlobalVariable<String>(248, LocalCachePolicy.CACHE, String.class, null);




    /**
     * 249 is the highest id in the class.
     */
    public static final GlobalVariable<Boolean> IS_FIRST = new GlobalVariable<Boolean>(249, LocalCachePolicy.CACHE, Boolean.class, true);


    /**
     * This is the shared in-memory store, created by init and null before it. SparseArray is not
     * synchronized: LocalVariable locks on it for each get, put and remove.
     */
    public static SparseArray<Object> values;
    /**
     * The multi-process MMKV store. createPreferences assigns it once, and it stays null until
     * then; after that it is not reassigned, even by clear.
     */
    public static MMKV preferences;
    /**
     * Assigned only inside init; null before init runs.
     */
    public static SecuritySpace securitySpace;
    /**
     * volatile so that the unlocked check at the top of each getter sees a true value written by
     * another thread without taking initLock.
     */
    public static volatile boolean initialized = false;
    /**
     * Monitor that serializes the body of init.
     */
    public static final Object initLock = new Object();

    /**
     * Forwards the id, policy, value type and default to LocalVariable unchanged. Taking a Type
     * rather than a Class lets callers pass the generic Types built with TypeToken.
     */
    public GlobalVariable(int id, LocalCachePolicy cachePolicy, Type type, T defaultValue) {
        super(id, cachePolicy, type, defaultValue);
    }

    /**
     * Shorthand that fixes the policy to NO_CACHE and takes a plain Class; only MY_CONFIGURATION
     * and AUTH_TYPE use it.
     */
    public GlobalVariable(int id, Class<T> type, T defaultValue) {
        this(id, LocalCachePolicy.NO_CACHE, type, defaultValue);
    }

    /**
     * Wipes all three stores: memory, the MMKV store and the SecuritySpace. Unlike the getters it
     * does not call init, so it must only run after init, because values, preferences and
     * securitySpace are null before that. initialized stays true afterward.
     */
    public static void clear() {
        // Clears in-memory values first, so any cached entry is dropped along with the persisted
        // data below.
        values.clear();
        // The store was opened in multi-process mode, so this also empties the data that the app's
        // other processes read.
        preferences.clear();
        securitySpace.clear();

    }

    /**
     * Opens the MMKV store and, only on first creation, moves the two legacy SharedPreferences
     * files into it. The context serves only to reach those legacy files.
     */
    public static void createPreferences(Context context) {
        // Makes the call idempotent: once preferences is set, the import never runs again in this
        // process, including after clear.
        if (preferences != null) {
            return;
        }
        // MULTI_PROCESS_MODE makes the store with id videoGo visible to every process of the app;
        // it is separate storage from the legacy SharedPreferences file of the same name.
        preferences = MMKV.mmkvWithID("videoGo", MMKV.MULTI_PROCESS_MODE);

        // 迁移旧的SharedPreferences数据到MMKV
        SharedPreferences spMainPreferences = context.getSharedPreferences("SPHelper_sp_main", Context.MODE_PRIVATE);
        // Import happens before the clear on the next line so no legacy entry is lost; the values
        // are written into MMKV under their existing keys.
        preferences.importFromSharedPreferences(spMainPreferences);
        // commit clears synchronously. Emptying the legacy file stops a later launch from
        // importing its old values again over newer ones written to MMKV.
        spMainPreferences.edit().clear().commit();

        SharedPreferences videoGoPreferences = context.getSharedPreferences("videoGo", Context.MODE_PRIVATE);
        // Imported after SPHelper_sp_main, so a key present in both legacy files ends up with the
        // value from this one.
        preferences.importFromSharedPreferences(videoGoPreferences);
        videoGoPreferences.edit().clear().commit();



    }

    /**
     * Returns the MMKV store and runs init first if needed. Once init has run, the
     * createPreferences call below returns at once, because init has already assigned preferences.
     */
    public static MMKV getSharedPreferences(Context context) {
        if (!initialized) {
            // Lazy init uses the context held by LocalInfo, not the context argument.
            init(LocalInfo.getInstance().getContext());
        }

        // 创建preferences
        createPreferences(context);

        return preferences;
    }

    /**
     * Same as the overload above but without a context; after the lazy init check, preferences is
     * never null here.
     */
    public static MMKV getSharedPreferences() {
        if (!initialized) {
            init(LocalInfo.getInstance().getContext());
        }
        return preferences;
    }

    /**
     * Creates values, securitySpace and preferences once per process; later calls return early.
     * Every getter in this class calls it on demand, so explicit startup calls are optional.
     */
    public static void init(Context context) {
        // Concurrent first callers queue on initLock, so the fields are assigned inside one block
        // at a time.
        synchronized (initLock) {
            // After a completed run, further calls leave the existing stores untouched.
            if (initialized) {
                return;
            }
            // values is created here and nowhere else, so the public static field and clear depend
            // on init having run.
            values = new SparseArray<Object>();
            securitySpace = SecuritySpace.getInstance(context);

            // 创建preferences
            createPreferences(context);
        }

        // Set only after all three fields are assigned. Because initialized is volatile, a thread
        // that reads true also sees those assignments.
        initialized = true;
    }

    /**
     * Every constant returns the same static store, so all GlobalVariable instances share one MMKV
     * file.
     */
    @Override
    public MMKV getPreferences() {
        if (!initialized) {
            init(LocalInfo.getInstance().getContext());
        }
        return preferences;
    }

    /**
     * Returns the single static SecuritySpace shared by all constants, running init first if it
     * hasn't run.
     */
    @Override
    public SecuritySpace getSecuritySpace() {
        if (!initialized) {
            init(LocalInfo.getInstance().getContext());
        }
        return securitySpace;
    }

    /**
     * Derives a hex-style digest seed from the policy. For the user-keyed policies the hash input
     * is the user id followed directly by the UUID; for example, user id u1 with UUID abc hashes
     * u1abc. Every other policy hashes the UUID alone.
     */
    @Override
    public String getSeed(LocalCachePolicy cachePolicy) {
        if (!initialized) {
            init(LocalInfo.getInstance().getContext());
        }

        String seed;

        // Only USER_ENCRYPT and SECURITY_USER_ENCRYPT take the user-keyed branch;
        // SECURITY_SYSTEM_ENCRYPT, CACHE, NO_CACHE and IPC_CACHE all fall to the else branch.
        if ((cachePolicy == LocalCachePolicy.USER_ENCRYPT) || (cachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT)) {
            // Reads USER_ID and APP_UUID through their own get calls, so the seed follows whatever
            // values those constants currently hold.
            seed = EncryptUtils.SHA256.digest(USER_ID.get() + APP_UUID.get());
        } else {
            // Depends only on APP_UUID, so the seed stays the same when the user id changes.
            seed = EncryptUtils.SHA256.digest(APP_UUID.get());
        }

        return seed;
    }

    /**
     * Exposes the single in-memory SparseArray that all constants share; it is the same object as
     * the public static values field.
     */
    @Override
    public SparseArray<Object> getValues() {
        if (!initialized) {
            init(LocalInfo.getInstance().getContext());
        }
        return values;
    }

}
