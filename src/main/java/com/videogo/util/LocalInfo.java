/*
 * Process-wide holder of app state, created by init and read through getInstance. It bundles the
 * Application, the process name, cached screen and version values, login data and many feature
 * flags. Persistent settings go through a lazily obtained SharedPreferences with typed get/put
 * helpers that write with apply. Several other values live in GlobalVariable entries, and the rest
 * only in fields that reset with the process. Getters here fall back to defaults (empty string, 0,
 * false, or true for the push flags) when nothing is stored.
 */
package com.videogo.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.restful.bean.resp.TabAdsItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地信息：进程、屏幕、版本、登录用户和各项本地设置。
 * 持久的值放在 GlobalVariable 的 "videoGo" 存储（或它已有的条目）里，其余只在内存中。
 */
public class LocalInfo {

    public static final String TAG = "LocalInfo";

    /** 应用在外部存储上的目录名 */
    public static final String FOLDER_NAME = "Telnetix";

    /**
     * Keys into the preferences file. Renaming one makes earlier stored values unreachable, and
     * its getter then silently returns its default.
     */
    private static final String KEY_SERV_ADDR = "LOCAL_INFO_SERV_ADDR";
    private static final String KEY_GLOBAL_USER_NAME = "LOCAL_INFO_GLOBAL_USER_NAME";
    private static final String KEY_PRE_USER_NAME = "LOCAL_INFO_PRE_USER_NAME";
    private static final String KEY_USER_TYPE = "LOCAL_INFO_USER_TYPE";
    private static final String KEY_OAUTH = "LOCAL_INFO_OAUTH";
    private static final String KEY_SAVE_DEV_INFO = "LOCAL_INFO_SAVE_DEV_INFO";
    private static final String KEY_MESSAGE_PUSH = "LOCAL_INFO_MESSAGE_PUSH";
    private static final String KEY_BOOT_RECEIVE_PUSH = "LOCAL_INFO_BOOT_RECEIVE_PUSH";
    private static final String KEY_NOTICE_VOICE_MODE = "LOCAL_INFO_NOTICE_VOICE_MODE";
    private static final String KEY_CUSTOMER_NOTICE_VOICE = "LOCAL_INFO_CUSTOMER_NOTICE_VOICE";
    private static final String KEY_NOTICE_VOICE_NEW = "LOCAL_INFO_NOTICE_VOICE_NEW";
    private static final String KEY_LAST_NOTICE_TIME = "LOCAL_INFO_LAST_NOTICE_TIME";
    private static final String KEY_LAST_OFFLINE_MESSAGE_TIME = "LOCAL_INFO_LAST_OFFLINE_MESSAGE_TIME";
    private static final String KEY_LAST_LIVE_MESSAGE_TIME = "LOCAL_INFO_LAST_LIVE_MESSAGE_TIME";
    private static final String KEY_LAST_LEAVE_MESSAGE_TIME = "LOCAL_INFO_LAST_LEAVE_MESSAGE_TIME";
    private static final String KEY_LAST_NEWS_INFO_TIME = "LOCAL_INFO_LAST_NEWS_INFO_TIME";
    private static final String KEY_LAST_YSPAI_NEWS_TIME = "LOCAL_INFO_LAST_YSPAI_NEWS_TIME";
    private static final String KEY_MALL_TITLE_SETTING = "LOCAL_INFO_MALL_TITLE_SETTING";
    private static final String KEY_MALL_RED_GIFT_SWITCH = "LOCAL_INFO_MALL_RED_GIFT_SWITCH";
    private static final String KEY_MALL_RED_GIFT_REGION = "LOCAL_INFO_MALL_RED_GIFT_REGION";
    private static final String KEY_CLOUD_SERVICE_CLICKED = "LOCAL_INFO_CLOUD_SERVICE_CLICKED";
    private static final String KEY_NVR_BRAND_INFO_CLICKED = "LOCAL_INFO_NVR_BRAND_INFO_CLICKED";
    private static final String KEY_CHECK_VERSION_LAST_TIME = "LOCAL_INFO_CHECK_VERSION_LAST_TIME";
    private static final String KEY_INTEGRAL_ENTRY = "LOCAL_INFO_INTEGRAL_ENTRY";
    private static final String KEY_LIVE_PLAYER_GRAY = "LOCAL_INFO_LIVE_PLAYER_GRAY";
    private static final String KEY_AUTO_AI_GRAY = "LOCAL_INFO_AUTO_AI_GRAY";
    private static final String KEY_HUMEN_DETECTION_RN = "LOCAL_INFO_HUMEN_DETECTION_RN";
    private static final String KEY_AD_INTERVAL = "LOCAL_INFO_AD_INTERVAL";
    private static final String KEY_AD_TOTAL_TIME = "LOCAL_INFO_AD_TOTAL_TIME";
    private static final String KEY_NEED_REVIEW = "LOCAL_INFO_NEED_REVIEW";
    private static final String KEY_CHECK_REVIEW_VERSION = "LOCAL_INFO_CHECK_REVIEW_VERSION";
    private static final String KEY_AGREE_PRIVACY_POLICY_TIME = "LOCAL_INFO_AGREE_PRIVACY_POLICY_TIME";
    private static final String KEY_CLOUD_DOWN_FINISH_TIP = "LOCAL_INFO_CLOUD_DOWN_FINISH_TIP";
    private static final String KEY_SMS_TOKEN = "LOCAL_INFO_SMS_TOKEN";
    private static final String KEY_USER_MICROPORTAL_TYPE = "LOCAL_INFO_USER_MICROPORTAL_TYPE";
    private static final String KEY_LATITUDE = "LOCAL_INFO_LATITUDE";
    private static final String KEY_LONGITUDE = "LOCAL_INFO_LONGITUDE";

    /**
     * volatile so another thread calling getInstance sees the instance fully built once init has
     * assigned it.
     */
    private static volatile LocalInfo instance;

    /** 共享元素动画用的封面 */
    public static Bitmap cameraCoverBitmap;

    /** 截屏反射用的字段缓存（ShakeHelper） */
    public static Field viewsField;
    public static Field instanceField;

    private final Application application;
    private final String runningProcessName;
    /**
     * Null until initSharedPreference or the first getPreferences call; it stays non-final because
     * it is filled lazily.
     */
    private SharedPreferences preferences;
    private final Gson gson = new Gson();

    private String appVersionName;
    private String servAddr;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;
    private long startInitTime;
    private boolean logout;
    private boolean stopPreconnect;
    private boolean terminalShow;
    /**
     * Boxed so null can mean "no in-memory override yet", letting getIsSaveDevInfo fall back to
     * the stored value.
     */
    private Boolean saveDevInfo;
    private boolean showMallHomePage;
    private int mainPageTipDialog;
    private int blueState;
    private int msgCount;
    private int couponCount;
    private int orderCount;
    private int otherCount;
    private boolean mineTabvasNotice;
    private List<TabAdsItem> tabAdsItems;
    /**
     * Serials of devices currently being added; only touched inside the three synchronized
     * methods, which lock on this instance.
     */
    private final Set<String> addingDevices = new HashSet<String>();

    private LocalInfo(Application application, String processName) {
        this.application = application;
        this.runningProcessName = processName;
    }

    /**
     * 进程启动时调用一次
     */
    public static void init(Application application, String processName) {
        // Each call replaces the previous instance, dropping its in-memory fields; before the
        // first call getInstance returns null.
        synchronized (LocalInfo.class) {
            instance = new LocalInfo(application, processName);
        }
    }

    public static LocalInfo getInstance() {
        // Null if init has not run, which is why getUserAgentString checks it.
        return instance;
    }

    /**
     * 取本地存储（GlobalVariable 的 "videoGo" 存储）
     */
    public void initSharedPreference() {
        preferences = GlobalVariable.getSharedPreferences(application);
    }

    /**
     * 载入本地数据：登录信息和服务器地址
     */
    public void initData() {
        if (preferences == null) {
            initSharedPreference();
        }
        // A missing address is read as "". getDomain keeps that empty value instead of re-reading,
        // because it only reloads while the field is null.
        servAddr = getPreferences().getString(KEY_SERV_ADDR, "");
        GlobalVariable.USER_ID.get();
        GlobalVariable.SESSION_ID.get();
        GlobalVariable.RF_SESSION_ID.get();
    }

    private SharedPreferences getPreferences() {
        // The lazy fetch lets every getter work even if neither initSharedPreference nor initData
        // was called first.
        if (preferences == null) {
            preferences = GlobalVariable.getSharedPreferences(application);
        }
        return preferences;
    }

    private String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    private void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    private void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    private void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    private Set<String> getStringSet(String key) {
        Set<String> set = getPreferences().getStringSet(key, null);
        // Returns a fresh copy, empty when the key is missing. Callers may add to it and write it
        // back without touching the set owned by SharedPreferences, which must not be modified.
        return set == null ? new HashSet<String>() : new HashSet<String>(set);
    }

    // ---------------- 进程 / 应用 ----------------

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public String getPackageName() {
        return application.getPackageName();
    }

    public String getRunningProcessName() {
        return runningProcessName;
    }

    public boolean isMainProcess() {
        // True only when the process name equals the package name; a process named with a suffix
        // such as ":push" gives false.
        return TextUtils.equals(runningProcessName, application.getPackageName());
    }

    public void setStartInitTime(long startInitTime) {
        this.startInitTime = startInitTime;
    }

    /**
     * 设备较弱（单核）时任务放在单线程里执行
     */
    public boolean isNeedSingleThread() {
        // A reported count of one core (or fewer) gives true.
        return Runtime.getRuntime().availableProcessors() <= 1;
    }

    public boolean isHttpApiLogEnable() {
        return Config.LOGGING;
    }

    // ---------------- 版本 ----------------

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * 完整版本名：setAppVersionName 设过的优先，否则用安装包的
     */
    public String getVersionName() {
        // A name set through setAppVersionName wins over the installed one, even when they differ.
        if (!TextUtils.isEmpty(appVersionName)) {
            return appVersionName;
        }
        PackageInfo info = getPackageInfo();
        // If the package lookup failed or has no versionName, "" is returned, never null.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * @param full true 完整版本名，false 只取前三段（如 1.9.4.251113 -> 1.9.4）
     */
    public String getVersionName(boolean full) {
        String versionName = getVersionName();
        if (full) {
            return versionName;
        }
        // split takes a regex, hence the escaped dot. "3.1.0.9.2" has five parts and becomes
        // "3.1.0"; "2.0" has two and comes back unchanged; "" gives one empty part and comes back
        // "".
        String[] parts = versionName.split("\\.");
        if (parts.length <= 3) {
            return versionName;
        }
        return parts[0] + "." + parts[1] + "." + parts[2];
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 when the package info could not be read.
        return info != null ? info.versionCode : 0;
    }

    private PackageInfo getPackageInfo() {
        try {
            // Any exception from the lookup is logged and turned into null, which both version
            // getters handle.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    public static String getUserAgentString() {
        // The prefix depends on Config.IS_INTL. If init has not run, the version part is empty,
        // giving just "YSTV/Android/" or "Oblatix/Android/".
        return (Config.IS_INTL ? "Oblatix/Android/"
                : "YSTV/Android/") + (instance != null ? instance.getVersionName() : "");
    }

    // ---------------- 文件 ----------------

    public static String getFolderName() {
        return "/" + FOLDER_NAME;
    }

    /**
     * 应用文件根目录（外部存储下的应用目录）
     */
    public static String getFilePath() {
        // getFolderName supplies the leading slash, so this is the storage root path plus
        // "/Telnetix".
        return Environment.getExternalStorageDirectory().getPath() + getFolderName();
    }

    // ---------------- 设备 / 屏幕 ----------------

    /**
     * 终端特征码：每次安装固定
     */
    public String getHardwareCode() {
        // Hashes the APP_UUID value with MD5Util.getMD5String, so the result depends on nothing
        // but that value.
        return MD5Util.getMD5String(GlobalVariable.APP_UUID.get());
    }

    public String getHardwareName() {
        return Build.MODEL;
    }

    public void setScreenWidthHeight(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public int getScreenWidth() {
        // Until setScreenWidthHeight stores a positive value, the display metrics are read on
        // every call and not cached.
        if (screenWidth <= 0) {
            DisplayMetrics dm = application.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }
        return screenWidth;
    }

    public int getScreenHeight() {
        if (screenHeight <= 0) {
            DisplayMetrics dm = application.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
        return screenHeight;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    /** 启动广告图尺寸 */
    public int getLoadingWidth() {
        return getScreenWidth();
    }

    public int getLoadingHeight() {
        return getScreenHeight();
    }

    public double getLatitude() {
        // Stored as a float and widened to double, so only float precision survives; 0 when
        // nothing has been stored.
        return getPreferences().getFloat(KEY_LATITUDE, 0f);
    }

    public double getLongitude() {
        return getPreferences().getFloat(KEY_LONGITUDE, 0f);
    }

    // ---------------- 服务器 ----------------

    /**
     * 自定义服务器地址（UrlManager.SERVER_PROPERTY），无则 null
     */
    public static String getCustomServerUrl() {
        return UrlManager.getCustomServer();
    }

    /**
     * 登录后服务器分配的域名
     */
    public String getDomain() {
        // Reloaded from storage only while the field is null. setServAddr(null) leaves it null, so
        // the next call re-reads the stored "".
        if (servAddr == null) {
            servAddr = getString(KEY_SERV_ADDR, "");
        }
        return servAddr;
    }

    public void setServAddr(String servAddr) {
        this.servAddr = servAddr;
        // Null is stored as "", so the preference always holds a string.
        putString(KEY_SERV_ADDR, servAddr == null ? "" : servAddr);
    }

    public String getServAddr() {
        return getServAddr(false, false);
    }

    public String getServAddr(boolean isDefault) {
        return getServAddr(isDefault, false);
    }

    /**
     * @param isDefault true 用默认地址，不用登录分配的域名
     * @param isV3      true v3 接口地址，false 页面地址
     */
    public String getServAddr(boolean isDefault, boolean isV3) {
        // Priority runs: custom server, then the login domain (unless isDefault), then a built-in
        // server. With no custom server, domain "" and isV3 true, the result is
        // UrlManager.getApiServer(); with domain "x" and isDefault false it is "x".
        String custom = getCustomServerUrl();
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }
        String domain = getDomain();
        // The literal text "null" counts as no domain, just as an empty string does.
        if (!isDefault && !TextUtils.isEmpty(domain) && !"null".equals(domain)) {
            return domain;
        }
        return isV3 ? UrlManager.getApiServer() : UrlManager.getServer();
    }

    // ---------------- 登录用户 ----------------

    public String getSessionID() {
        return GlobalVariable.SESSION_ID.get();
    }

    public void setSessionID(String sessionID) {
        // A null is handed to GlobalVariable as "", and the other setters in this section do the
        // same.
        GlobalVariable.SESSION_ID.set(sessionID == null ? "" : sessionID);
    }

    public String getRfSessionID() {
        return GlobalVariable.RF_SESSION_ID.get();
    }

    public void setRfSessionID(String rfSessionID) {
        GlobalVariable.RF_SESSION_ID.set(rfSessionID == null ? "" : rfSessionID);
    }

    public boolean getIsLogin() {
        // Login state comes only from a non-empty session ID; the logout flag is separate and kept
        // only in memory.
        return !TextUtils.isEmpty(getSessionID());
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public String getUserID() {
        return GlobalVariable.USER_ID.get();
    }

    public void setUserID(String userID) {
        GlobalVariable.USER_ID.set(userID == null ? "" : userID);
    }

    public void setTempUserId(String tempUserId) {
        GlobalVariable.TEMP_ID.set(tempUserId == null ? "" : tempUserId);
    }

    /** 登录时输入的账号 */
    public String getUserName() {
        return GlobalVariable.USERNAME.get();
    }

    public void setUserName(String userName) {
        GlobalVariable.USERNAME.set(userName == null ? "" : userName);
    }

    /** 上一个登录的账号 */
    public String getPreUserName() {
        return getString(KEY_PRE_USER_NAME, "");
    }

    /** 服务器返回的用户名 */
    public String getGlobalUserName() {
        return getString(KEY_GLOBAL_USER_NAME, "");
    }

    public void setGlobalUserName(String globalUserName) {
        putString(KEY_GLOBAL_USER_NAME, globalUserName == null ? "" : globalUserName);
    }

    /** 真实用户名：服务器返回的用户名，没有时用登录账号 */
    public String getRealUserName() {
        String name = getGlobalUserName();
        // An empty or missing server-side name falls back to the login account.
        return TextUtils.isEmpty(name) ? getUserName() : name;
    }

    public String getPassword() {
        return GlobalVariable.LOGIN_PASSWORD.get();
    }

    public void setPassword(String password) {
        GlobalVariable.LOGIN_PASSWORD.set(password == null ? "" : password);
    }

    public String getUserPhone() {
        return GlobalVariable.USER_PHONE.get();
    }

    public void setUserPhone(String userPhone) {
        GlobalVariable.USER_PHONE.set(userPhone == null ? "" : userPhone);
    }

    public String getUserReferral() {
        return GlobalVariable.USER_REFERRAL.get();
    }

    public int getUserMicroportalType() {
        return getInt(KEY_USER_MICROPORTAL_TYPE, 0);
    }

    /**
     * 登录成功后保存会话、账号、密码和用户类型；账号变化时记下上一个账号
     */
    public void setLoginInfo(String sessionId, String userName, String password, int userType) {
        // The current account must be read before setUserName overwrites it; it is stored as the
        // previous account even when the new one is the same. When it is empty, the previously
        // stored value is kept.
        String current = getUserName();
        if (!TextUtils.isEmpty(current)) {
            putString(KEY_PRE_USER_NAME, current);
        }
        setSessionID(sessionId);
        setUserName(userName);
        setPassword(password);
        putInt(KEY_USER_TYPE, userType);
        // Clears the in-memory logout flag and records the login moment in epoch milliseconds.
        setLogout(false);
        GlobalVariable.USER_LOGIN_TIME.set(System.currentTimeMillis());
    }

    /**
     * 第三方账号信息
     */
    public void setAccountInfo(String userName, String password, String oAuth) {
        setUserName(userName);
        setPassword(password);
        // A null oAuth is stored as "".
        putString(KEY_OAUTH, oAuth == null ? "" : oAuth);
    }

    public String getOAuth() {
        return getString(KEY_OAUTH, "");
    }

    public String getSmsToken() {
        return getString(KEY_SMS_TOKEN, "");
    }

    public void setSmsToken(String smsToken) {
        putString(KEY_SMS_TOKEN, smsToken == null ? "" : smsToken);
    }

    public HashMap<String, Boolean> getFingerprintsEnable() {
        return GlobalVariable.FINGERPRINTS_ENABLE.get();
    }

    public void setFingerprintsEnable(HashMap<String, Boolean> fingerprintsEnable) {
        GlobalVariable.FINGERPRINTS_ENABLE.set(fingerprintsEnable);
    }

    public boolean isOsShopAccount() {
        // Flags are kept per user in a map keyed by the current user ID; a missing entry reads as
        // false.
        Boolean value = GlobalVariable.O_SHOP_ACCOUNT.get().get(getUserID());
        return value != null && value;
    }

    public void setOsShopAccount(boolean osShopAccount) {
        // Read-modify-write of the whole map, then set back. The entry belongs to whichever user
        // ID is current at call time.
        HashMap<String, Boolean> map = GlobalVariable.O_SHOP_ACCOUNT.get();
        map.put(getUserID(), osShopAccount);
        GlobalVariable.O_SHOP_ACCOUNT.set(map);
    }

    public boolean isTerminalShow() {
        return terminalShow;
    }

    public void setTerminalShow(boolean terminalShow) {
        this.terminalShow = terminalShow;
    }

    public boolean isNeedReview() {
        return getBoolean(KEY_NEED_REVIEW, false);
    }

    /**
     * 每个版本只查一次是否在审核中
     */
    public boolean isNeedCheckReview() {
        // True until setIsNeedReview records the current version name. After an upgrade the names
        // differ again: stored "1.2.0" against current "1.3.0" gives true.
        return !TextUtils.equals(getString(KEY_CHECK_REVIEW_VERSION, ""), getVersionName());
    }

    public void setIsNeedReview(boolean needReview) {
        putBoolean(KEY_NEED_REVIEW, needReview);
        // The version is stored with the flag, which makes isNeedCheckReview false for the rest of
        // this version.
        putString(KEY_CHECK_REVIEW_VERSION, getVersionName());
    }

    public void setIsAgreePrivacyPolicyTime(long time) {
        putLong(KEY_AGREE_PRIVACY_POLICY_TIME, time);
    }

    // ---------------- 设备 ----------------

    public boolean getIsSaveDevInfo() {
        // The in-memory value wins, even one set with save false; otherwise the stored flag is
        // used, default false.
        if (saveDevInfo != null) {
            return saveDevInfo;
        }
        return getBoolean(KEY_SAVE_DEV_INFO, false);
    }

    /**
     * @param save 是否写入存储，false 只改本次运行
     */
    public void setIsSaveDevInfo(boolean isSaveDevInfo, boolean save) {
        // The field changes in both cases, so a value not saved hides the stored one until the
        // process restarts or another call replaces it.
        saveDevInfo = isSaveDevInfo;
        if (save) {
            putBoolean(KEY_SAVE_DEV_INFO, isSaveDevInfo);
        }
    }

    /**
     * Shares the instance lock with setAddingDevice and clearAddingDevice, so lookups from other
     * threads never see the HashSet mid-update.
     */
    public synchronized boolean isAddDevice(String deviceSerial) {
        return addingDevices.contains(deviceSerial);
    }

    public synchronized void setAddingDevice(String deviceSerial, boolean adding) {
        // Adding a serial already present, or removing one that is absent, changes nothing.
        if (adding) {
            addingDevices.add(deviceSerial);
        } else {
            addingDevices.remove(deviceSerial);
        }
    }

    public synchronized void clearAddingDevice() {
        addingDevices.clear();
    }

    public boolean isStopPreconnect() {
        return stopPreconnect;
    }

    public void setStopPreconnect(boolean stopPreconnect) {
        this.stopPreconnect = stopPreconnect;
    }

    public void setBlueState(int blueState) {
        this.blueState = blueState;
    }

    /**
     * 云存储续费提示：没点过的设备显示
     */
    public boolean isCloudServiceShow(String deviceSerial) {
        // A device shows the prompt until setCloudServiceShow stores its serial; with an empty
        // set, every device shows it.
        return !getStringSet(KEY_CLOUD_SERVICE_CLICKED).contains(deviceSerial);
    }

    public void setCloudServiceShow(String deviceSerial) {
        Set<String> set = getStringSet(KEY_CLOUD_SERVICE_CLICKED);
        set.add(deviceSerial);
        // The modified copy is written back as a new set object; reusing the set returned by
        // SharedPreferences could leave the change unsaved.
        getPreferences().edit().putStringSet(KEY_CLOUD_SERVICE_CLICKED, set).apply();
    }

    public boolean isNVRBrandInfoReadStatusClicked(String deviceSerial, int channelNo) {
        // Entries are "serial_channel": serial "ABC" with channel 2 gives "ABC_2".
        return getStringSet(KEY_NVR_BRAND_INFO_CLICKED).contains(deviceSerial + "_" + channelNo);
    }

    public void setNVRBrandInfoReadStatusClicked(String deviceSerial, int channelNo) {
        Set<String> set = getStringSet(KEY_NVR_BRAND_INFO_CLICKED);
        set.add(deviceSerial + "_" + channelNo);
        getPreferences().edit().putStringSet(KEY_NVR_BRAND_INFO_CLICKED, set).apply();
    }

    /**
     * NVR 零通道设置
     */
    public boolean getRealZeroCameraSet(String deviceSerial) {
        Boolean value = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get().get(deviceSerial);
        // A serial with no entry reads as false.
        return value != null && value;
    }

    public void setRealZeroCameraSet(boolean isOpen, String deviceSerial) {
        HashMap<String, Boolean> map = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get();
        // The same read-modify-write as the per-user map above, but keyed by device serial.
        map.put(deviceSerial, isOpen);
        GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.set(map);
    }

    public int getUserNVRVideoSet() {
        return GlobalVariable.USER_NVR_VIDEO_SET.get();
    }

    public void setUserNVRVideoSet(int set) {
        GlobalVariable.USER_NVR_VIDEO_SET.set(set);
    }

    public boolean isCloudDownFinishTip() {
        return getBoolean(KEY_CLOUD_DOWN_FINISH_TIP, false);
    }

    public void setCloudDownFinishTip(boolean tip) {
        putBoolean(KEY_CLOUD_DOWN_FINISH_TIP, tip);
    }

    // ---------------- 消息 / 推送 ----------------

    public boolean isMessagePush() {
        // Push is on by default when the flag was never written.
        return getBoolean(KEY_MESSAGE_PUSH, true);
    }

    public void setIsMessagePush(boolean messagePush) {
        putBoolean(KEY_MESSAGE_PUSH, messagePush);
    }

    public boolean isBootReceivePush() {
        // Also defaults to on when never written.
        return getBoolean(KEY_BOOT_RECEIVE_PUSH, true);
    }

    public int getNoticeVoiceMode() {
        return getInt(KEY_NOTICE_VOICE_MODE, 0);
    }

    public String getCustomerNoticeVoice() {
        return getString(KEY_CUSTOMER_NOTICE_VOICE, "");
    }

    public boolean isNoticeVoiceNew() {
        return getBoolean(KEY_NOTICE_VOICE_NEW, false);
    }

    public long getLastNoticeTime() {
        // These timestamps all read 0 when never stored.
        return getLong(KEY_LAST_NOTICE_TIME, 0);
    }

    public long getLastOfflineMessageTime() {
        return getLong(KEY_LAST_OFFLINE_MESSAGE_TIME, 0);
    }

    public long getLastLiveMessageTime() {
        return getLong(KEY_LAST_LIVE_MESSAGE_TIME, 0);
    }

    public long getLastLeaveMessgeTime() {
        return getLong(KEY_LAST_LEAVE_MESSAGE_TIME, 0);
    }

    public long getLastNewsInfoTime() {
        return getLong(KEY_LAST_NEWS_INFO_TIME, 0);
    }

    public long getLastYSPaiNewsInfo() {
        return getLong(KEY_LAST_YSPAI_NEWS_TIME, 0);
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public int getMallMsgCount() {
        return GlobalVariable.MALL_MSG_COUNT.get();
    }

    public void setMineTabvasNotice(boolean mineTabvasNotice) {
        this.mineTabvasNotice = mineTabvasNotice;
    }

    public List<TabAdsItem> getTabAdsItems() {
        return tabAdsItems;
    }

    public void setTabAdsItems(List<TabAdsItem> tabAdsItems) {
        // A shallow copy is kept, so later changes to the caller's list do not reach this field.
        // The getter, however, returns the stored list itself.
        this.tabAdsItems = tabAdsItems == null ? null : new ArrayList<TabAdsItem>(tabAdsItems);
    }

    // ---------------- 版本检查 / 提示 ----------------

    public long getmCheckVersionLastTime() {
        return getLong(KEY_CHECK_VERSION_LAST_TIME, 0);
    }

    public void setmCheckVersionLastTime(long time) {
        putLong(KEY_CHECK_VERSION_LAST_TIME, time);
    }

    public int getMainPageTipDialog() {
        return mainPageTipDialog;
    }

    public void setMainPageTipDialog(int mainPageTipDialog) {
        this.mainPageTipDialog = mainPageTipDialog;
    }

    // ---------------- 灰度开关 ----------------

    public boolean isIntegralEntryEnable() {
        return getBoolean(KEY_INTEGRAL_ENTRY, false);
    }

    public void setIntegralEntryEnable(boolean enable) {
        putBoolean(KEY_INTEGRAL_ENTRY, enable);
    }

    public boolean isTelephoneAlarmRN() {
        return GlobalVariable.TEL_ALARM_FLAG.get();
    }

    public void setTelephoneAlarmRN(boolean telephoneAlarmRN) {
        GlobalVariable.TEL_ALARM_FLAG.set(telephoneAlarmRN);
    }

    public boolean getLivePlayerGrayConfig() {
        return getBoolean(KEY_LIVE_PLAYER_GRAY, false);
    }

    public void setLivePlayerGrayConfig(boolean enable) {
        putBoolean(KEY_LIVE_PLAYER_GRAY, enable);
    }

    public void setAutoAIGrayConfig(boolean enable) {
        putBoolean(KEY_AUTO_AI_GRAY, enable);
    }

    public boolean isHumenDetectionServerRn() {
        return getBoolean(KEY_HUMEN_DETECTION_RN, false);
    }

    public void setAdInterval(int adInterval) {
        putInt(KEY_AD_INTERVAL, adInterval);
    }

    public void setAdTotalTime(int adTotalTime) {
        putInt(KEY_AD_TOTAL_TIME, adTotalTime);
    }

    public void setDCLogEnable(boolean enable) {
        GlobalVariable.DCLOG_ENABLE.set(enable);
    }

    public void setDCLogDetail(HashMap<String, Integer> detail) {
        GlobalVariable.DCLOG_DETAIL.set(detail);
    }

    public String getDebugDclogAddress() {
        return GlobalVariable.DEBUG_DCLOG_ADDRESS.get();
    }

    public void setDebugDclogAddress(String address) {
        GlobalVariable.DEBUG_DCLOG_ADDRESS.set(address);
    }

    // ---------------- 商城 ----------------

    public MallNativeConfigInfo getMallNativeConfiginfo() {
        return GlobalVariable.MALL_NATIVE_CONFIGINFO.get();
    }

    public void setMallNativeConfiginfo(MallNativeConfigInfo info) {
        GlobalVariable.MALL_NATIVE_CONFIGINFO.set(info);
    }

    public MallTitleSetting getMallTitleSetting() {
        MallTitleSetting setting = null;
        // With a null default, a missing key gives null, which isEmpty treats the same as "".
        String json = getString(KEY_MALL_TITLE_SETTING, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                setting = gson.fromJson(json, MallTitleSetting.class);
            } catch (Exception e) {
                LogUtil.errorLog(TAG, e.getMessage());
            }
        }
        // Never returns null: missing, empty or unparsable JSON all yield a default
        // MallTitleSetting.
        return setting != null ? setting : new MallTitleSetting();
    }

    public void setMallTitleSetting(MallTitleSetting setting) {
        // A null setting is stored as "", which reads back as a fresh default object.
        putString(KEY_MALL_TITLE_SETTING, setting == null ? "" : gson.toJson(setting));
    }

    public String getMallRedGiftSwitch() {
        return getString(KEY_MALL_RED_GIFT_SWITCH, "");
    }

    public void setMallRedGiftSwitch(String redGiftSwitch) {
        putString(KEY_MALL_RED_GIFT_SWITCH, redGiftSwitch == null ? "" : redGiftSwitch);
    }

    public String[] getMallRedGiftRegion() {
        String json = getString(KEY_MALL_RED_GIFT_REGION, "");
        if (TextUtils.isEmpty(json)) {
            // Unlike the title setting, missing data here returns null, so callers must check.
            return null;
        }
        try {
            // Any parse failure is logged and also yields null.
            return gson.fromJson(json, String[].class);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    public void setMallRedGiftRegion(String[] region) {
        // A null region is stored as "" and reads back as null.
        putString(KEY_MALL_RED_GIFT_REGION, region == null ? "" : gson.toJson(region));
    }

    public void setShowMallHomePage(boolean showMallHomePage) {
        this.showMallHomePage = showMallHomePage;
    }
}
