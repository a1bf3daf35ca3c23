/*
 * Bridges React Native JavaScript calls into native app features, registered under the JS name
 * returned by getName. Nearly every @ReactMethod passes its arguments unchanged to one of eleven
 * helper objects, which the private constructor fetches with the same React context. A few methods
 * do the work inline instead: they read or write LocalInfo flags or the RNDataCache preferences,
 * post EventBus events, or push and pop the page-flow stack. Results go back to JS through a
 * Callback or Promise that the caller supplies. getInstance keeps one manager per
 * ReactApplicationContext in a static map, and onCatalystInstanceDestroy drops that entry and the
 * activity listener when the context is torn down.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.velrenix.appkillermanager.managers.DevicesManager;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.log.flow.page.PageFlowManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.reactnative.eventbus.CloseHomePageGuideEvent;
import com.videogo.reactnative.eventbus.RNRefreshWeatherEvent;
import com.videogo.reactnative.moudle.EZRNAddedValueMoudle;
import com.videogo.reactnative.moudle.EZRNBlinkDeviceMoudle;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceAddMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceDataMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.reactnative.moudle.EZRNUserMoudle;
import com.videogo.reactnative.moudle.EZRNUtilMoudle;
import com.videogo.reactnative.moudle.EZRNYsModule;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.reactnative.util.QRCodeUtil;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class OblatixRNManager extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Log tag for the LogUtil.debugLog calls in the push, notice-voice and permission-setting
     * methods; it is the simple class name.
     */
    private static final String TAG = OblatixRNManager.class.getSimpleName();
    /**
     * One manager per React context. Entries are added in getInstance and removed when their
     * context is destroyed.
     */
    private static Map<ReactApplicationContext, OblatixRNManager> INSTANCES = new HashMap<>();
    /**
     * Holds whichever manager getInstance last looked up or created, and getInstance reads it back
     * in its null checks. onCatalystInstanceDestroy nulls it only when it still points at the
     * manager being destroyed.
     */
    private static OblatixRNManager INSTANCE;

    private EZRNCommonMoudle mEZRNCommonMoudle;
    private EZRNUtilMoudle mEZRNUtilMoudle;
    private EZRNDeviceUIMoudle mEZRNDeviceUIMoudle;
    private EZRNDeviceAddMoudle mEZRNDeviceAddMoudle;
    private EZRNDeviceDataMoudle mEZRNDeviceDataMoudle;
    private EZRNMessaageMoudle mEZRNMessaageMoudle;
    private EZRNBusinessMoudle mEZRNBusinessMoudle;
    private EZRNAddedValueMoudle mEZRNAddedValueMoudle;
    private EZRNUserMoudle mEZRNUserMoudle;
    private EZRNBlinkDeviceMoudle mEZRNBlinkMoudle;
    private EZRNYsModule mEZRNYsModule;


    /**
     * JS reaches this module under the name "OblatixRNBridge". The string must match what the JS
     * side looks up.
     */
    @Override
    public String getName() {
        return "OblatixRNBridge";
    }

    /**
     * Private, so managers are built only by getInstance, which stores each one in INSTANCES.
     * Registering as activity listener here means onActivityResult is delivered for this context
     * from construction onward. The same object is removed from the context again in
     * onCatalystInstanceDestroy.
     */
    private OblatixRNManager(ReactApplicationContext context) {
        super(context);
        context.addActivityEventListener(this);
        // Every helper lookup gets the same context, so helper state is tied to the React context
        // that owns this manager.
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(context);
        mEZRNUtilMoudle = EZRNUtilMoudle.getInstance(context);
        mEZRNDeviceUIMoudle = EZRNDeviceUIMoudle.getInstance(context);
        mEZRNDeviceAddMoudle = EZRNDeviceAddMoudle.getInstance(context);
        mEZRNDeviceDataMoudle = EZRNDeviceDataMoudle.getInstance(context);
        mEZRNMessaageMoudle = EZRNMessaageMoudle.getInstance(context);
        mEZRNBusinessMoudle = EZRNBusinessMoudle.getInstance(context);
        mEZRNAddedValueMoudle = EZRNAddedValueMoudle.getInstance(context);
        mEZRNUserMoudle = EZRNUserMoudle.getInstance(context);
        mEZRNBlinkMoudle = EZRNBlinkDeviceMoudle.getInstance(context);
        mEZRNYsModule = EZRNYsModule.getInstance(context);
    }

    public static void callback(@Nullable String stringData) {
        EZRNCommonMoudle.callback(stringData);
    }

    /**
     * Returns the manager stored for this context and creates one on first use. Example: the first
     * call with context A finds no map entry, builds a manager under the class lock and puts it in
     * INSTANCES. A later call with A finds that entry and returns the same object without taking
     * the lock.
     */
    public static OblatixRNManager getInstance(ReactApplicationContext context) {
        INSTANCE = INSTANCES.get(context);
        if (INSTANCE == null) {

            // This is the same class lock that onCatalystInstanceDestroy takes, so adding and
            // removing INSTANCES entries never run at the same time.
            synchronized (OblatixRNManager.class) {

                // Checked again after the lock is held, so the constructor runs only when the
                // field is still empty at that point.
                if (INSTANCE == null) {
                    INSTANCE = new OblatixRNManager(context);
                    INSTANCES.put(context, INSTANCE);
                }

            }

        }
        return INSTANCE;
    }

    /**
     * Stores value under key in the RNDataCache preferences, and rnReadCache reads it back with
     * the same key. A second save to the same key replaces the earlier value.
     */
    @ReactMethod
    public void rnSaveCache(String key, String value) {
        RNDataCache.getSharedPreferences().putString(key, value);
    }

    @ReactMethod
    public void rnReadCache(String key, Callback callback) {
        // A key that was never saved yields an empty string rather than null. The callback is
        // invoked exactly once, matching React Native's rule that a Callback may only be called
        // once.
        String content = RNDataCache.getSharedPreferences().getString(key, "");
        callback.invoke(content);
    }

    @ReactMethod
    public void rnCheckDecrypt(String serial, Callback callback) {
        // The check and the reply to JS both happen in the common helper.
        mEZRNCommonMoudle.rnCheckDecrypt(serial, callback);
    }

    @Override
    public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Only the QR scan request code is forwarded, to the device-add helper that holds the scan
        // callback. Results for any other request code fall to the default branch and are left to
        // whatever else listens on the context.
        switch (requestCode) {

            case ActivityUtil.REQUEST_CODE_SCAN_QRCODE:
                mEZRNDeviceAddMoudle.onActivityResult(activity, requestCode, resultCode, data);
                break;

            default:
                break;

        }

    }

    /**
     * Required by ActivityEventListener. New intents need no handling here, so the body is empty.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Drops this manager and its activity listener when its React context is destroyed.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        // Super runs first. The listener is then removed so that an activity result arriving after
        // teardown no longer reaches helpers bound to the destroyed context.
        super.onCatalystInstanceDestroy();
        ReactApplicationContext context = getReactApplicationContext();
        context.removeActivityEventListener(this);
        // The map entry is removed under the same lock getInstance uses. INSTANCE is cleared only
        // if it is this manager: if context B's manager was looked up last, tearing down context
        // A's manager leaves INSTANCE pointing at B's.
        synchronized (OblatixRNManager.class) {
            INSTANCES.remove(context);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }


    @Nullable
    @Override
    public Map<String, Object> getConstants() {

        // The base class may return null; in that case a fresh map is used so the debug flag can
        // still be added.
        Map<String, Object> map = super.getConstants();
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        // Exposed to JS as the constant "debug". It is taken from Config.LOGGING when the module's
        // constants are collected, not on each JS read.
        map.put("debug", Config.LOGGING);
        return map;
    }

    @ReactMethod
    public void loadRewardVideoAdv(int companyId) {

    }

    @ReactMethod
    public void preloadRewardVideoAdv(int companyId) {

    }

    @ReactMethod
    public void updateAdSdkConfig(String valueKey, String orderIds) {

    }

    @ReactMethod
    public void getAdvSetShow(Callback successCallback) {

    }

    @ReactMethod
    public void getLanguageConfig(ReadableMap params, Callback callback) {

    }

    @ReactMethod
    public void getEIBConfig(ReadableMap params, Callback callback) {

    }

    @ReactMethod
    public void pay(ReadableMap params, Callback callback) {
        // Payment parameters reach the common helper as an unconverted ReadableMap, and that
        // helper reports the outcome through callback.
        mEZRNCommonMoudle.pay(params, callback);
    }

    @ReactMethod
    public void getAlipayAuth(String url, Callback callback) {
        // The authorization URL is handled by the common helper, which answers through callback.
        mEZRNCommonMoudle.getAlipayAuth(url, callback);
    }

    @ReactMethod
    public void xlogAction(int type, String data) {
        // type and the raw data string go unchanged to the common helper; no parsing happens here.
        mEZRNCommonMoudle.xlogAction(type, data);
    }

    @ReactMethod
    public void sendNotification(String params, Callback callback) {
        // params arrives as a string rather than a ReadableMap, so any decoding is done by the
        // common helper.
        mEZRNCommonMoudle.sendNotification(params, callback);
    }

    @ReactMethod
    public void goBack(int num) {
        mEZRNCommonMoudle.goBack(num);
    }

    /**
     * 回到指定模块
     */
    @ReactMethod
    public void backTabbar(String index) {
        // The index comes in as a string and is interpreted by the common helper.
        mEZRNCommonMoudle.backTabbar(index);
    }

    @ReactMethod
    public void openPage(String page) {
        // Navigation by page name. openRouterPage and openH5 below take URLs instead, and all
        // three go through the common helper.
        mEZRNCommonMoudle.openPage(page);
    }

    @ReactMethod
    public void popNativeNavigation() {
        mEZRNCommonMoudle.popNativeNavigation();
    }

    @ReactMethod
    public void openRouterPage(String url) {
        // url is handed unchanged to the common helper's router-based navigation.
        mEZRNCommonMoudle.openRouterPage(url);
    }

    @ReactMethod
    public void openH5(String url) {
        // The web page URL is opened by the common helper; openMyOrder further down opens a URL
        // through the router instead.
        mEZRNCommonMoudle.openH5(url);
    }

    @ReactMethod
    public void startReactNative(String biz, String scene, ReadableMap params) {
        // Starts another React Native page for the given biz and scene with params passed as a
        // map. openCloudActivityReactNative makes this same helper call after closing the
        // value-add popup.
        mEZRNCommonMoudle.startReactNative(biz, scene, params);
    }

    /**
     * 打开账户与安全
     */
    @ReactMethod
    public void showAccountSettingViewController() {
        // Like the other argument-free account and settings entries that follow, this only asks
        // the business helper to show a native screen; nothing is returned to JS.
        mEZRNBusinessMoudle.showAccountSettingViewController();
    }

    /**
     * 跳转服务中心
     */
    @ReactMethod
    public void showServiceCenterViewController() {
        mEZRNBusinessMoudle.showServiceCenterViewController();
    }

    /**
     * 跳转安全设置
     */
    @ReactMethod
    public void showSafeSettingViewController() {
        mEZRNBusinessMoudle.showSafeSettingViewController();
    }

    /**
     * 退出登录
     */
    @ReactMethod
    public void logoutAction() {
        // Argument-free logout through the business helper. logout(Boolean) further down is a
        // separate path through the user helper.
        mEZRNBusinessMoudle.logoutAction();
    }

    /**
     * 我的分享入口
     */
    @ReactMethod
    public void showMyShareViewController() {
        mEZRNBusinessMoudle.showMyShareViewController();
    }

    /**
     * 跳转工具页
     */
    @ReactMethod
    public void showToolsViewController() {
        mEZRNBusinessMoudle.showToolsViewController();
    }

    /**
     * 跳转微信绑定
     */
    @ReactMethod
    public void openWeiXinAssociate(String deviceSerial) {
        // The device serial is forwarded unchanged to the business helper.
        mEZRNBusinessMoudle.openWeiXinAssociate(deviceSerial);
    }

    /**
     * 打开debug的服务环境设置页
     */
    @ReactMethod
    public void showDebugServicesSetViewController() {
        mEZRNBusinessMoudle.showDebugServicesSetViewController();
    }

    /**
     * 开关广告
     */
    @ReactMethod
    public void adConfigOpenOrClose(int isOpenAd) {
        mEZRNBusinessMoudle.refreshMainPageAd();
    }

    @ReactMethod
    public void updateSharemng() {
        mEZRNBusinessMoudle.updateSharemng();
    }

    /**
     * 上报时序打点
     */
    @ReactMethod
    public void dclogAction(int type) {
        // The three timing-log entries differ only in payload: a type code alone, a type plus a
        // device serial, or a raw JSON string. All three go to the common helper.
        mEZRNCommonMoudle.dclogAction(type);
    }

    /**
     * 上报时序打点
     */
    @ReactMethod
    public void dclogDeviceAction(int type, String serial) {
        mEZRNCommonMoudle.dclogDeviceAction(type, serial);
    }

    /**
     * 上报时序打点
     */
    @ReactMethod
    public void dclogJSON(String json) {
        mEZRNCommonMoudle.dclogJSON(json);
    }

    /**
     * 分享
     */
    @ReactMethod
    public void share(String dic) {
        // dic is passed as a string. shareToPlatform below also takes a string for the business
        // helper, but under a different helper method.
        mEZRNBusinessMoudle.share(dic);
    }

    /**
     * 跳转订单
     */
    @ReactMethod
    public void openMyOrder(String myOrderUrl) {
        // Unlike most entries, this skips the helpers. It asks the XRouter router for a
        // WebNavigator proxy and opens the given URL in the web view activity directly.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(myOrderUrl);
    }

    /**
     * 跳转心愿单
     */
    @ReactMethod
    public void openWishPage() {
        mEZRNBusinessMoudle.openWishPage();
    }

    /**
     * 跳转资讯详情
     */
    @ReactMethod
    public void openNews() {
        mEZRNBusinessMoudle.openNews();
    }

    @ReactMethod
    public void openSquare() {
        mEZRNBusinessMoudle.openSquare();
    }

    /**
     * 关闭地理位置
     */
    @ReactMethod
    public void closeLocation() {
        // Location on/off and location status are all handled by the device-add helper, which also
        // answers the Wi-Fi SSID query below.
        mEZRNDeviceAddMoudle.closeLocation();
    }

    /**
     * 打开地理位置
     */
    @ReactMethod
    public void openLocation(int radius) {
        // The radius int is passed through unchanged.
        mEZRNDeviceAddMoudle.openLocation(radius);
    }

    /**
     * 检测地区权限
     */
    @ReactMethod
    public void getLocationStatus(Callback locationCall) {
        // Answered asynchronously by the device-add helper through the supplied callback.
        mEZRNDeviceAddMoudle.getLocationStatus(locationCall);
    }

    @ReactMethod
    public void getMobileWifiSsid(Callback wifiCall) {
        mEZRNDeviceAddMoudle.getMobileWifiSsid(wifiCall);
    }

    /**
     * 显示 设备SD卡容量
     */
    @ReactMethod
    public void showDiskStorage(String serial) {
        // SD card and encryption screens are opened by the device UI helper from the serial alone.
        mEZRNDeviceUIMoudle.showDiskStorage(serial);
    }

    /**
     * 是否对设备加密
     */
    @ReactMethod
    public void switchVideoEncryption(String serial) {
        mEZRNDeviceUIMoudle.switchVideoEncryption(serial);
    }

    @ReactMethod
    public void openBuyProlongService(String prolongStr) {
        // The prolong parameters arrive as a single string and go unchanged to the business
        // helper.
        mEZRNBusinessMoudle.openBuyProlongService(prolongStr);
    }

    @ReactMethod
    public void openBabyLightSetting(String serial) {
        mEZRNDeviceUIMoudle.openBabyLightSetting(serial);
    }

    @ReactMethod
    public void openMsgPlayBackVC(String serial, String time) {
        // Both serial and time are strings; any time parsing is left to the business helper.
        mEZRNBusinessMoudle.openMsgPlayBackVC(serial, time);
    }

    @ReactMethod
    public void openCurtainSelectType(String deviceSerial) {
        mEZRNDeviceUIMoudle.openCurtainSelectType(deviceSerial);
    }

    @ReactMethod
    public void openAddShareVC(String serial) {
        mEZRNBusinessMoudle.openAddShareVC(serial);
    }

    @ReactMethod
    public void openLivePlayer(String serial, int channelNumber) {
        // The channel number is forwarded as given. eh_openRealPlayer reuses this call with the
        // channel fixed at 1.
        mEZRNBusinessMoudle.openLivePlayer(serial, channelNumber);
    }

    @ReactMethod
    public void getFaceMarkerEnableValue(String serial, Callback callback) {
        // Read half of a get/set pair for the face marker flag. The setter below adds the enable
        // boolean, and both report back through a callback.
        mEZRNBusinessMoudle.getFaceMarkerEnableValue(serial, callback);
    }

    @ReactMethod
    public void setFaceMarkerEnableValue(String serial, boolean enable, Callback callback) {
        mEZRNBusinessMoudle.setFaceMarkerEnableValue(serial, enable, callback);
    }

    /**
     * 调整亮度页面
     */
    @ReactMethod
    public void toBrightAdjustPage(String serial, int channelNumber) {
        mEZRNBusinessMoudle.toBrightAdjustPage(serial, channelNumber);
    }

    @ReactMethod
    public void voicePlanToAudioVoice(int channel, String serial) {
        mEZRNBusinessMoudle.voicePlanToAudioVoice(channel, serial);
    }

    /**
     * 获取外接语音播报音量
     */
    @ReactMethod
    public void getAudioVolume(int audioType, String serial, int channelNumber, Callback callback) {
        // audioType selects which volume is read. setAudioVolume below uses the same three leading
        // arguments and adds a ReadableMap of new values.
        mEZRNBusinessMoudle.getAudioVolume(audioType, serial, channelNumber, callback);
    }

    @ReactMethod
    public void setAudioVolume(int audioType, String serial, int channelNumber, ReadableMap params, Callback callback) {
        mEZRNBusinessMoudle.setAudioVolume(audioType, serial, channelNumber, params, callback);
    }

    /**
     * 获取视频设置
     */
    @ReactMethod
    public void getCompressCfg(int cmd, String serial, int channelNumber, Callback callback) {
        // The cmd code tells the business helper which compression setting to read. The setter
        // below adds a params map with the new values.
        mEZRNBusinessMoudle.getCompressCfg(cmd, serial, channelNumber, callback);
    }

    @ReactMethod
    public void setCompressCfg(int cmd, String serial, int channelNumber, ReadableMap params, Callback callback) {
        mEZRNBusinessMoudle.setCompressCfg(cmd, serial, channelNumber, params, callback);
    }

    /**
     * 获取视频参数
     */
    @ReactMethod
    public void getCameraParamCfg(int cmd, String serial, int channelNumber, Callback callback) {
        // Same shape as the compression pair: a cmd code, serial and channel, with the setter
        // adding a params map and both replying through a callback.
        mEZRNBusinessMoudle.getCameraParamCfg(cmd, serial, channelNumber, callback);
    }

    /**
     * 设置视频参数
     */
    @ReactMethod
    public void setCameraParamCfg(int cmd, String serial, int channelNumber, ReadableMap params, Callback callback) {
        mEZRNBusinessMoudle.setCameraParamCfg(cmd, serial, channelNumber, params, callback);
    }

    @ReactMethod
    public void releasePtzControl(String serial) {
        // Takes only the serial; it is separate from setPtzCommand, which carries the start flag,
        // command and speed.
        mEZRNBusinessMoudle.releasePtzControl(serial);
    }

    @ReactMethod
    public void closeRNCollectionModal() {
        mEZRNBusinessMoudle.closeRNCollectionModal();
    }

    /**
     * ptz控制
     */
    @ReactMethod
    public void setPtzCommand(String serial, boolean start, int command, int speed, Callback callback) {
        // start, command and speed are passed unchanged, and the business helper reports the
        // result through callback.
        mEZRNBusinessMoudle.setPtzCommand(serial, start, command, speed, callback);
    }

    @ReactMethod
    public void refreshWeatherCard() {
        // Posts an empty WritableNativeMap payload on the default EventBus. Subscribers to
        // RNRefreshWeatherEvent get the signal but no data, and nothing is returned to JS.
        EventBus.getDefault().post(new RNRefreshWeatherEvent(new WritableNativeMap()));
    }

    @ReactMethod
    public void startPermissionSettingPage(String permission) {
        // The permission name string is handed to the business helper to open the matching
        // settings page.
        mEZRNBusinessMoudle.startPermissionSettingPage(permission);
    }

    @ReactMethod
    public void acquirePanormaicImage(String deviceSerial) {
        // @ReactMethod calls arrive off the UI thread, so the helper call is posted to the current
        // activity's UI thread. If no activity is in front, the call does nothing and JS is not
        // told.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mEZRNBusinessMoudle.acquirePanormaicImage(deviceSerial);
                }
            });
        }
    }

    /**
     * 跳转H5云存储页
     */
    @ReactMethod
    public void showCloudSpaceViewController() {
        // Cloud space and service screens are both opened by the common helper without arguments.
        mEZRNCommonMoudle.showCloudSpaceViewController();
    }

    @ReactMethod
    public void showCOblatixServiceViewController() {
        mEZRNCommonMoudle.showCOblatixServiceViewController();
    }

    /**
     * 分享
     */
    @ReactMethod
    public void shareToPlatform(String params) {
        // params is a string that the business helper decodes.
        mEZRNBusinessMoudle.shareToPlatform(params);
    }

    /**
     * 打电话警告
     */
    @ReactMethod
    public void pushTelephoneAlarmService(String serial) {
        // Only the serial is passed; the business helper opens the telephone alarm service for it.
        mEZRNBusinessMoudle.pushTelephoneAlarmService(serial);
    }

    @ReactMethod
    public void getAdsInfo(Callback callback) {
        // The added-value helper answers with the ad information through callback.
        mEZRNAddedValueMoudle.getAdsInfo(callback);
    }

    @ReactMethod
    public void startServiceCloudRN(String serial, int channelNo, int expired, int promotion) {
        // serial and channel identify the camera; expired and promotion are ints passed unchanged,
        // and their meaning lives in the added-value helper.
        mEZRNAddedValueMoudle.startServiceCloudRN(serial, channelNo, expired, promotion);
    }

    @ReactMethod
    public void startServiceTelRN(int showTip) {
        mEZRNAddedValueMoudle.startServiceTelRN(showTip);
    }

    @ReactMethod
    public void showCloudService(String serial, int cameraNo) {
        mEZRNAddedValueMoudle.showCloudService(serial, cameraNo);
    }

    /**
     * 设备关联私有云
     */
    @ReactMethod
    public void deviceAssociatePrivateCloud(Boolean isAssociate, String deviceSerial, String prelSerial, String prelChannelNo, String prelStatus) {
        // isAssociate is a boxed Boolean, and the channel number and status arrive as strings. All
        // five values go unchanged to the added-value helper.
        mEZRNAddedValueMoudle.deviceAssociatePrivateCloud(isAssociate, deviceSerial, prelSerial, prelChannelNo, prelStatus);
    }

    @ReactMethod
    public void deviceUpdateDeviceInfo(ReadableMap params) {
        // The device info map is forwarded without conversion.
        mEZRNAddedValueMoudle.deviceUpdateDeviceInfo(params);
    }

    @ReactMethod
    public void dismissCloudServiceTipDialog() {
        mEZRNAddedValueMoudle.dismissCloudServiceTipDialog();
    }

    @ReactMethod
    public void getSSID(String paramsObj, String methodType, Callback responseCallback) {
        // paramsObj and methodType are strings passed as received, and the blink device helper
        // answers through responseCallback.
        mEZRNBlinkMoudle.getSSID(paramsObj,methodType,responseCallback);
    }

    @ReactMethod
    public void openWifiSettingPage(String device, String u2x_config, Callback responseCallback) {
        // The device and config strings go unchanged to the blink device helper, which replies
        // through responseCallback.
        mEZRNBlinkMoudle.openWifiSettingPage(device,u2x_config,responseCallback);
    }
    @ReactMethod
    public void getDeviceInfoBySerial(String deviceSerial,Callback callBack) {
        // Two lookups by serial, both answered by the device-data helper through a callback. The
        // second uses the helper's newer info method.
        mEZRNDeviceDataMoudle.getDeviceInfoBySerial(deviceSerial,callBack);
    }
    
    @ReactMethod
    public void getNewDeviceInfoBySerial(String deviceSerial, Callback callback) {
        mEZRNDeviceDataMoudle.getNewDeviceInfoBySerial(deviceSerial,callback);
    }

    // 分类添加
    @ReactMethod
    public void loadDeviceInfosByCatogry(String productCategory, Callback callback) {
        // The product category string selects which device list the device-add helper loads and
        // returns.
        mEZRNDeviceAddMoudle.loadDeviceInfosByCatogry(productCategory,callback);
    }

    @ReactMethod
    public void getDeviceApList(ReadableMap dic, Callback callback) {
        // AP list request and Wi-Fi info sending both take a ReadableMap and reply through a
        // callback. synDeviceAddLog below takes a map with no reply.
        mEZRNDeviceAddMoudle.getDeviceApList(dic,callback);
    }

    @ReactMethod
    public void apSendWifiInfo(ReadableMap dic, Callback callBack) {
        mEZRNDeviceAddMoudle.apSendWifiInfo(dic, callBack);
    }

    @ReactMethod
    public void synDeviceAddLog(ReadableMap dic) {
        mEZRNDeviceAddMoudle.synDeviceAddLog(dic);
    }

    @ReactMethod
    public void onDeviceStoryShareImage(String url) {
        // Device-story share, download and share-press are all handled by the business helper from
        // a URL, camera id or serial.
        mEZRNBusinessMoudle.onDeviceStoryShareImage(url);
    }

    @ReactMethod
    public void onDeviceStoryDownloadImage(String cameraId, String url) {
        mEZRNBusinessMoudle.onDeviceStoryDownloadImage(cameraId, url);
    }

    @ReactMethod
    public void onDeviceStorySharePress(String serial) {
        mEZRNBusinessMoudle.onDeviceStorySharePress(serial);
    }

    @ReactMethod
    public void saveDeviceScanQRCallback(Callback callback) {
        // The callback is handed to the device-add helper, the same helper that onActivityResult
        // feeds with the QR scan result.
        mEZRNDeviceAddMoudle.saveDeviceScanQRCallback(callback);
    }

    @ReactMethod
    public void makeQR(String params, String title, Callback callback) {
        // The QR image file is built from the params text and title by QRCodeUtil, using the
        // application context from LocalInfo, so no foreground activity is needed. The returned
        // file path is sent to JS under the key "imgPath".
        String path = QRCodeUtil.createQRCodeFile(LocalInfo.getInstance().getContext(), params, title);
        WritableMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("imgPath", path);
        callback.invoke(writableNativeMap);
    }

    @ReactMethod
    public void showWifiSetting(String deviceSerial) {
        mEZRNDeviceAddMoudle.showWifiSetting(deviceSerial);
    }

    @ReactMethod
    public void openQRCodeShare(String deviceSerial, int cameraNo) {
        // Camera-level calls pass the serial together with cameraNo so that the right channel of a
        // multi-channel device is addressed.
        mEZRNDeviceUIMoudle.openQRCodeShare(deviceSerial, cameraNo);
    }

    @ReactMethod
    public void changeCameraNameByDeviceSerial(String deviceSerial, int cameraNo, String cameraName) {
        mEZRNDeviceDataMoudle.changeCameraNameByDeviceSerial(deviceSerial, cameraNo, cameraName);
    }

    @ReactMethod
    public void getNVRBrandInfoReadStatus(String serial, int channelNo,Callback callback) {
        // The boolean from LocalInfo is sent to JS as 1 or 0, as getMessagePushStatus and
        // getSystemIsDebug also do.
        boolean isRead = LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(serial, channelNo);
        callback.invoke(isRead ? 1 : 0);
    }

    @ReactMethod
    public void setNVRBrandInfoReadStatus(String serial, int channelNo) {
        // Marks the serial and channel pair as read, after which getNVRBrandInfoReadStatus reports
        // 1 for the same pair.
        LocalInfo.getInstance().setNVRBrandInfoReadStatusClicked(serial,channelNo);
    }

    @ReactMethod
    public void showFullScreenModel(ReadableMap content, Callback callback) {
        // The show and hide calls for the full-screen model both go to the util helper; only show
        // replies through a callback.
        mEZRNUtilMoudle.showFullScreenModel(content,callback);
    }

    @ReactMethod
    public void  hideFullScreenModel(ReadableMap params) {
        mEZRNUtilMoudle.hideFullScreenModel(params);
    }

    @ReactMethod
    public void pushCyclePlanSetting(String serial) {
        mEZRNDeviceUIMoudle.pushCyclePlanSetting(serial);
    }

    @ReactMethod
    public void writeParams(String jsonArrayString) {
        // The JSON array string is passed raw to the device-data helper.
        mEZRNDeviceDataMoudle.writeParams(jsonArrayString);
    }

    @ReactMethod
    public void getSubDeviceResouceIDByDeviceSerial(String deviceSerial, Callback callBack) {
        // Resource lookups by serial, or by serial and camera number, are answered by the
        // device-data helper through the given callback.
        mEZRNDeviceDataMoudle.getSubDeviceResouceIDByDeviceSerial(deviceSerial,callBack);
    }

    @ReactMethod
    public void updateCameraResource(String data) {
        // The resource data string is handed over unparsed.
        mEZRNDeviceDataMoudle.updateCameraResource(data);
    }

    @ReactMethod
    public void getResourceId(String serial, int cameraNo, Callback callback) {
        mEZRNDeviceDataMoudle.getResourceId(serial,cameraNo,callback);
    }

    @ReactMethod
    public void pushSmartRingDetailViewControllerWithSerial(String serial) {
        // The push* screen openers in this run are routed to the device UI helper or the
        // device-data helper by serial, resource id or device id.
        mEZRNDeviceUIMoudle.pushSmartRingDetailViewControllerWithSerial(serial);
    }

    @ReactMethod
    public void pushLockDetailViewControllerWithSerial(String lockSerial) {
        mEZRNDeviceUIMoudle.pushLockDetailViewControllerWithSerial(lockSerial);
    }

    @ReactMethod
    public void routerX3LinkIPCViewControllerWith(String deviceId) {
        mEZRNDeviceDataMoudle.routerX3LinkIPCViewControllerWith(deviceId);
    }

    @ReactMethod
    public void pushDetectorViewControllerWithSerial(String resourceId) {
        mEZRNDeviceUIMoudle.pushDetectorViewControllerWithSerial(resourceId);
    }

    @ReactMethod
    public void pushRouterWifiSetting(String deviceSerial, ReadableArray wifilist, boolean pagetype) {
        // wifilist is passed as an unconverted ReadableArray, and pagetype is a plain boolean.
        mEZRNDeviceUIMoudle.pushRouterWifiSetting(deviceSerial, wifilist, pagetype);
    }

    @ReactMethod
    public void pushRouterW1Page(String serial) {
        mEZRNDeviceUIMoudle.pushRouterW1Page(serial);
    }

    @ReactMethod
    public void getCameraResource(String deviceSerial, int cameraNo, Callback callback) {
        // Camera resource and group search lists come back through the callback from the
        // device-data helper.
        mEZRNDeviceDataMoudle.getCameraResource(deviceSerial, cameraNo, callback);
    }

    @ReactMethod
    public void getResouceListForGroupSearch(Callback callback) {
        mEZRNDeviceDataMoudle.getResouceListForGroupSearch(callback);
    }

    @ReactMethod
    public void getResourceListBySerial(String deviceSerial, Callback callback) {
        mEZRNDeviceDataMoudle.getResourceListBySerial(deviceSerial, callback);
    }

    @ReactMethod
    public void showAlbumModuleViewController() {
        mEZRNBusinessMoudle.showAlbumModuleViewController();
    }

    @ReactMethod
    public void startDeviceVideoRN(String deviceSerial, int cameraNo) {
        // Goes straight to ActivityUtil's local playback with the serial, camera number and a zero
        // long third argument, bypassing the helpers.
        ActivityUtil.goToLocalPlayback(deviceSerial, cameraNo, 0L);
    }

    /**
     * 检测是否开启通知权限
     */
    @ReactMethod
    public void CheckNotificationListenerEnabled(Callback callback) {
        // The notification-listener check replies through callback. The following call opens the
        // matching system setting without a reply.
        mEZRNBusinessMoudle.CheckNotificationListenerEnabled(callback);
    }

    /**
     * 开启访问通知权限
     */
    @ReactMethod
    public void startNotificationLinstenerSetting() {
        mEZRNBusinessMoudle.startNotificationLinstenerSetting();
    }

    @ReactMethod
    public void didResureSelectedFriends(String desciber, String permissionStr, String groupId) {
        // All three strings go unchanged to the business helper.
        mEZRNBusinessMoudle.didResureSelectedFriends(desciber, permissionStr, groupId);
    }

    @ReactMethod
    public void closeValueAddDialog() {
        // Maps to onValueAddPopupClose. dismissCloudActivityTipDialog and
        // openCloudActivityReactNative make the same business helper call.
        mEZRNBusinessMoudle.onValueAddPopupClose();
    }

    @ReactMethod
    public void isGrayConfigInfoValid(Callback callback) {
        // The business helper evaluates the gray config and replies through callback.
        mEZRNBusinessMoudle.isGrayConfigInfoValid(callback);
    }

    /**
     * logout
     */
    @ReactMethod
    public void logout(Boolean loginSuccess) {
        // loginSuccess is a boxed Boolean passed to the user helper.
        mEZRNUserMoudle.logout(loginSuccess);
       
    }

    @ReactMethod
    public void editCameraName(String serial, int cameraNo) {
        mEZRNDeviceUIMoudle.editCameraName(serial, cameraNo);
    }

    @ReactMethod
    public void   invokeNativeQuitSharing(String serial, int cameraNo) {
        // Serial and camera number identify the shared camera being left.
        mEZRNBusinessMoudle.invokeNativeQuitSharing(serial, cameraNo);
    }

    @ReactMethod
    public void loginLocalDevice(String devieceSerial, Callback callback) {
        // The business helper reports the local login outcome for the serial through callback.
        mEZRNBusinessMoudle.loginLocalDevice(devieceSerial, callback);
    }

    @ReactMethod
    public void setRealZeroCameraSet(boolean isOpen, String serial) {
        // Stored in LocalInfo per serial. The getter below passes the stored value to JS unchanged
        // instead of mapping it to 1 or 0.
        LocalInfo.getInstance().setRealZeroCameraSet(isOpen,serial);
    }

    @ReactMethod
    public void getRealZeroCameraSet(String serial, Callback callback) {
        callback.invoke(LocalInfo.getInstance().getRealZeroCameraSet(serial));
    }

    @ReactMethod
    public void editDeviceName(String deviceInfoStr) {
        // deviceInfoStr is a serialized device description read by the device UI helper;
        // pushDeviceNameSttingVC below takes the same kind of string.
        mEZRNDeviceUIMoudle.editDeviceName(deviceInfoStr);
    }

    @ReactMethod
    public void invokeNativeUpgradeDevice(String serial) {
        mEZRNDeviceUIMoudle.invokeNativeUpgradeDevice(serial);
    }

    @ReactMethod
    public void invokeNativeDeleteDevice(String serial) {
        // Deletion goes to the device-data helper, while upgrade and battery management go to the
        // device UI helper.
        mEZRNDeviceDataMoudle.invokeNativeDeleteDevice(serial);
    }

    @ReactMethod
    public void invokeNativeBatteryManager(String serial) {
        mEZRNDeviceUIMoudle.invokeNativeBatteryManager(serial);
    }

    @ReactMethod
    public void addDeviceWireModePage(ReadableMap params) {
        // The wire-mode add page receives its parameters as an unconverted map.
        mEZRNDeviceAddMoudle.addDeviceWireModePage(params);
    }

    @ReactMethod
    public void gotoCreateResourceGroup(int groupId) {
        // groupId is an int here but a string in getDeviceByGroupId and reloadGroupArrayByGroupId.
        mEZRNDeviceDataMoudle.gotoCreateResourceGroup(groupId);
    }

    @ReactMethod
    public void pushMemberManageSetting(String serial) {
        mEZRNDeviceUIMoudle.pushMemberManageSetting(serial);
    }

    @ReactMethod
    public void cloudListViewController(String serial, int cameraNo) {
        // Cloud list and the two cloud playback variants go to the business helper; the playback
        // variants also take a params map.
        mEZRNBusinessMoudle.cloudListViewController(serial, cameraNo);
    }

    @ReactMethod
    public void cloudPlaybackViewController(String serial, int cameraNo, ReadableMap params) {
        mEZRNBusinessMoudle.cloudPlaybackViewController(serial, cameraNo, params);
    }


    @ReactMethod
    public void cloudPlaybackViewControllerSingle(String serial, int cameraNo, ReadableMap params) {
        mEZRNBusinessMoudle.cloudPlaybackViewControllerSingle(serial, cameraNo, params);
    }

    @ReactMethod
    public void showCameraSettingWithDeviceSerial(String deviceSerial, int cameraNo, ReadableMap deviceBaseModel) {
        // deviceBaseModel is handed over as a ReadableMap without conversion.
        mEZRNDeviceDataMoudle.showCameraSettingWithDeviceSerial(deviceSerial, cameraNo, deviceBaseModel);
    }

    @ReactMethod
    public void pushRecordModeSetting(String serial) {
        mEZRNDeviceUIMoudle.pushRecordModeSetting(serial);
    }

    @ReactMethod
    public void showDeviceStoryDetail(String serial) {
        // Story detail for the serial is opened by the business helper.
        mEZRNBusinessMoudle.showDeviceStoryDetail(serial);
    }

    @ReactMethod
    public void showLineConnectPage(ReadableMap params) {
        // Line-connect and QR scan pages are started by the device-add helper; scanQRCode also
        // passes backMethod for the reply.
        mEZRNDeviceAddMoudle.showLineConnectPage(params);
    }

    @ReactMethod
    public void scanQRCode(ReadableMap params, Callback backMethod) {
        mEZRNDeviceAddMoudle.scanQRCode(params, backMethod);
    }

    @ReactMethod
    public void openTransferDevice(String serial) {
        // Transfer and password change both key on the serial alone.
        mEZRNDeviceUIMoudle.openTransferDevice(serial);
    }

    @ReactMethod
    public void changePassword(String serial) {
        mEZRNDeviceUIMoudle.changePassword(serial);
    }

    @ReactMethod
    public void pushDeviceAddSuccess(String extraString) {
        // extraString is passed raw to the device-add helper when the add-success page is pushed.
        mEZRNDeviceAddMoudle.pushDeviceAddSuccess(extraString);
    }

    @ReactMethod
    public void pushDeviceOfflineHelp(String deviceSerial, String deviceType) {
        // Offline help and more-help both take the serial and the device type string.
        mEZRNDeviceAddMoudle.pushDeviceOfflineHelp(deviceSerial, deviceType);
    }

    @ReactMethod
    public void pushDeviceOfflineMoreHelp(String deviceSerial, String deviceType) {
        mEZRNDeviceAddMoudle.pushDeviceOfflineMoreHelp(deviceSerial, deviceType);
    }

    @ReactMethod
    public void openQRCodeAddDevicePage() {
        mEZRNDeviceAddMoudle.openQRCodeAddDevicePage();
    }

    @ReactMethod
    public void pushResetDevicePage(String serial) {
        // Reset pages can be opened either by serial or by a parameter map; both go to the
        // device-add helper.
        mEZRNDeviceAddMoudle.pushResetDevicePage(serial);
    }

    @ReactMethod
    public void showResetDevicePage(ReadableMap params) {
        mEZRNDeviceAddMoudle.showResetDevicePage(params);
    }

    @ReactMethod
    public void startVideoTalk(ReadableMap params) {
        // The video talk parameters map is passed to the business helper.
        mEZRNBusinessMoudle.startVideoTalk(params);
    }

    /**
     * 批量添加设备
     */
    @ReactMethod
    public void addDevices(String addMode) {
        // addMode is a string. addDeviceByDefault below adds the serial and verify code.
        mEZRNDeviceAddMoudle.addDevices(addMode);
    }

    @ReactMethod
    public void addDeviceByDefault(String mode,String deviceSerial ,String verifyCode ) {
        mEZRNDeviceAddMoudle.addDeviceByDefault(mode,deviceSerial,verifyCode);
    }

    @ReactMethod
    public void getAllDevicePwd(Callback callback ) {
        // The device-data helper answers with all stored device passwords; getDevicePwdBySerial
        // further down asks for a single one.
        mEZRNDeviceDataMoudle.getAllDevicePwd(callback);
    }

    @ReactMethod
    public void addWatch(String entryTag) {
        mEZRNDeviceAddMoudle.addWatch(entryTag);
    }

    @ReactMethod
    public void getHardwareCode(Callback callback) {
        // The hardware code comes back through callback from the common helper.
        mEZRNCommonMoudle.getHardwareCode(callback);
    }

    /**
     * 跳转推送消息列表
     */
    @ReactMethod
    public void pushMessageList(int index) {
        // Uses an XRouter MessageNavigator proxy directly, passing the index and a fixed false
        // second argument, without going through the message helper.
        XRouter.getRouter().create(MessageNavigator.class).toMsgListActivity(index, false);
    }

    @ReactMethod
    public void pushBabyInfoSetting(String serialNumber) {
        mEZRNDeviceUIMoudle.pushBabyInfoSetting(serialNumber);
    }

    @ReactMethod
    public void closeRNDialog(String dialogIdentifier, String time) {
        // Forwards the dialog identifier and time string to the business helper's
        // onRnDialogClosed.
        mEZRNBusinessMoudle.onRnDialogClosed(dialogIdentifier, time);
    }

    @ReactMethod
    public void startWatchMessageCenter(String serial) {
        // Message-center, related camera, baby Q&A and chat pages are opened by the message
        // helper.
        mEZRNMessaageMoudle.startWatchMessageCenter(serial);
    }

    @ReactMethod
    public void goToRelationIpcPage(String msgInfoJson) {
        // msgInfoJson is a serialized message passed as a string; enabledPlaybackButton further
        // down takes the same kind of string.
        mEZRNMessaageMoudle.goToRelationIpcPage(msgInfoJson);
    }

    @ReactMethod
    public void openBabyQA(String serial) {
        mEZRNMessaageMoudle.openBabyQA(serial);
    }

    @ReactMethod
    public void openMicroChat(String serial) {
        mEZRNMessaageMoudle.openMicroChat(serial);
    }

    @ReactMethod
    public void pageChimeInstallDone() {
        mEZRNDeviceAddMoudle.pageChimeInstallDone();
    }

    @ReactMethod
    public void startRemoteCare(ReadableMap params) {
        mEZRNBusinessMoudle.startRemoteCare(params);
    }

    @ReactMethod
    public void associateBackWithResult(boolean status, ReadableMap params) {
        // The status flag and params map are passed unchanged to the device-data helper.
        mEZRNDeviceDataMoudle.associateBackWithResult(status, params);
    }

    @ReactMethod
    public void openDeviceSetting(String serialNumber, String deviceCategory, String select) {
        // The category and select strings pass through as received.
        mEZRNDeviceUIMoudle.openDeviceSetting(serialNumber, deviceCategory, select);
    }

    @ReactMethod
    public void loadCoverMode(String serialNumber, int cameraNo, Callback callBack) {
        // Loads the cover mode for the serial and camera and replies through callBack; syncOSD
        // below sends a config JSON string for the same pair.
        mEZRNDeviceDataMoudle.loadCoverMode(serialNumber, cameraNo, callBack);
    }

    @ReactMethod
    public void syncOSD(String serialNumber, int cameraNo, String configJson) {
        mEZRNDeviceDataMoudle.syncOSD(serialNumber, cameraNo, configJson);
    }

    @ReactMethod
    public void loadAutomationRedPointFlag(String serialNumber, Callback callback) {
        // Load/remove pair for the automation red point. The prolong-service and SD card red
        // points further down follow the same pattern.
        mEZRNDeviceDataMoudle.loadAutomationRedPointFlag(serialNumber,callback);
    }

    @ReactMethod
    public void removeAutomationRedPoint(String serialNumber) {
        mEZRNDeviceDataMoudle.removeAutomationRedPoint(serialNumber);
    }

    @ReactMethod
    public void pushConfigCenter(ReadableMap config) {
        // The config map is passed to the device-add helper.
        mEZRNDeviceAddMoudle.pushConfigCenter(config);
    }

    @ReactMethod
    public void pushHasLinkDeviceControllerWithSerial(String serial) {
        mEZRNDeviceUIMoudle.pushHasLinkDeviceControllerWithSerial(serial);
    }

    @ReactMethod
    public void setDebugDclogAddress(String address) {
        // Stored in LocalInfo. getDebugDclogAddress returns the stored value to JS unchanged.
        LocalInfo.getInstance().setDebugDclogAddress(address);
    }

    @ReactMethod
    public void loadProlongServiceRedPointFlag(String serialNumber, Callback callback) {
        mEZRNDeviceDataMoudle.loadProlongServiceRedPointFlag(serialNumber,callback);
    }

    @ReactMethod
    public void getDebugDclogAddress(Callback callback) {
        callback.invoke(LocalInfo.getInstance().getDebugDclogAddress());
    }

    @ReactMethod
    public void enabledPlaybackButton(String msgInfoJson, Callback callback) {
        // The device-data helper is not used here; the message helper decides from msgInfoJson and
        // replies through callback.
        mEZRNMessaageMoudle.enabledPlaybackButton(msgInfoJson, callback);
    }

    @ReactMethod
    public void moveDetectViewController(String serialNumber, float sensitive) {
        // sensitive arrives as a float and is passed through as received.
        mEZRNBusinessMoudle.moveDetectViewController(serialNumber, sensitive);
    }

    @ReactMethod
    public void setCloudServiceClicked(String serial) {
        // Stored through LocalInfo.setCloudServiceShow. loadCloudServiceClicked reads it back for
        // the same serial and sends the raw boolean, not 1 or 0.
        LocalInfo.getInstance().setCloudServiceShow(serial);
    }

    @ReactMethod
    public void loadCloudServiceClicked(String serial, Callback callback) {
        boolean isCloudServiceShow  = LocalInfo.getInstance().isCloudServiceShow(serial);
        callback.invoke(isCloudServiceShow);
    }

    @ReactMethod
    public void deleteDetector(String gatewaySerial, String subSerial) {
        // Detector delete and rename calls take the gateway serial followed by the detector
        // serial.
        mEZRNDeviceUIMoudle.deleteDetector(gatewaySerial, subSerial);
    }

    @ReactMethod
    public void editDetectorName(String serialNumber, String subserial) {
        mEZRNDeviceUIMoudle.editDetectorName(serialNumber, subserial);
    }

    @ReactMethod
    public void pushDeviceNameSttingVC(String deviceInfoStr) {
        mEZRNDeviceUIMoudle.pushDeviceNameSttingVC(deviceInfoStr);
    }

    @ReactMethod
    public void reloadDeviceInfo(int groupId, String deviceSerial, Callback callback) {
        // groupId and serial select the device to reload, and the device-data helper replies
        // through callback.
        mEZRNDeviceDataMoudle.reloadDeviceInfo(groupId, deviceSerial, callback);
    }

    @ReactMethod
    public void asynMessagePushStatus(boolean push) {
        LogUtil.debugLog(TAG, "Rn invoke  asynMessagePushStatus:" + push);
        // The flag is saved before the push service is started or stopped, so a following
        // getMessagePushStatus already reports the new value.
        LocalInfo.getInstance().setIsMessagePush(push);
        if (push) {
            // Start and stop both receive the current activity, which may be null when no activity
            // is in front.
            EzPushUtils.startPushServer(getCurrentActivity());
        } else {
            ActivityUtil.stopPushServer(getCurrentActivity());
        }
    }

    @ReactMethod
    public void getMessagePushStatus(Callback callback) {
        LogUtil.debugLog(TAG, "Rn invoke  getMessagePushStatus");
        boolean isPush = LocalInfo.getInstance().isMessagePush();
        // The saved push flag goes to JS as 1 or 0.
        callback.invoke(isPush ? 1 : 0);
    }

    @ReactMethod
    public void showSetNoticeVoiceActivity() {
        LogUtil.debugLog(TAG, "Rn invoke  showSetNoticeVoiceActivity");
        // Opened through an XRouter PersonalManageNavigator proxy rather than a helper.
        XRouter.getRouter().create(PersonalManageNavigator.class).toSetNoticeVoiceActivity();
    }

    @ReactMethod
    public void getNoticeVoiceMode(Callback callback) {
        LogUtil.debugLog(TAG, "Rn invoke  getMessagePushStatus");
        // Builds a map with the mode as the int "voiceMode" and the custom sound as the string
        // "customerVoice", then passes it to the callback once.
        WritableMap content = new WritableNativeMap();
        content.putInt("voiceMode", LocalInfo.getInstance().getNoticeVoiceMode());
        content.putString("customerVoice", LocalInfo.getInstance().getCustomerNoticeVoice());
        callback.invoke(content);
    }

    @ReactMethod
    public void showSystemPermissionSettingActivity() {
        LogUtil.debugLog(TAG, "Rn invoke  showSystemPermissionSettingActivity");
        XRouter.getRouter().create(PersonalManageNavigator.class).toSystemPermissionSettingActivity();
    }

    @ReactMethod
    public void getShowSystemPermissionSetting(Callback showSystemSetting) {
        LogUtil.debugLog(TAG, "Rn invoke  getShowSystemPermissionSetting");
        // Reads only the locally cached gray config entry for the system permission setting; the
        // result may be null.
        GrayConfigInfo info = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
        boolean isShow = false;
        // The do/while(false) body runs exactly once. isShow becomes true only when the logging
        // build is on or the config switch status is 1, and the device is also supported. Example:
        // LOGGING false, info null gives 0; LOGGING false, status 1, supported device gives 1.
        do {
            if(Config.LOGGING || (null != info && info.getSwitchStatusInt() == 1)){
                if (DevicesManager.isSupportDevice()) {
                    isShow = true;
                }
            }
        }while (false);
        showSystemSetting.invoke(isShow? 1:0);
    }

    @ReactMethod
    public void  setUserNVRVideoSet(int num) {
        // The NVR video setting int is stored in LocalInfo and returned unchanged by the getter
        // below.
        LocalInfo.getInstance().setUserNVRVideoSet(num);
    }

    @ReactMethod
    public void getUserNVRVideoSet(Callback callback) {
        callback.invoke(LocalInfo.getInstance().getUserNVRVideoSet());
    }

    @ReactMethod
    public void showActivityDetectionReminder(String serialNumber) {
        mEZRNDeviceUIMoudle.showActivityDetectionReminder(serialNumber);
    }

    @ReactMethod
    public void showCommonToast(ReadableMap content) {
        // Toast, loading, modal and dialog display all go to the util helper. Only modal and
        // dialog reply through a callback.
        mEZRNUtilMoudle.showCommonToast(content);
    }

    @ReactMethod
    public void showCommonLoading(ReadableMap content) {
        mEZRNUtilMoudle.showCommonLoading(content);
    }

    @ReactMethod
    public void hideCommonLoading() {
        mEZRNUtilMoudle.hideCommonLoading();
    }

    @ReactMethod
    public void showCommonModal(ReadableMap content, Callback callback) {
        mEZRNUtilMoudle.showCommonModal(content,callback);
    }

    @ReactMethod
    public void showCommonDialog(ReadableMap content, Callback callback) {
        mEZRNUtilMoudle.showCommonDialog(content,callback);
    }

    @ReactMethod
    public void showWishListViewController() {
        // Wish list and the device-list pop are screen actions of the business helper with no
        // reply.
        mEZRNBusinessMoudle.showWishListViewController();
    }

    @ReactMethod
    public void popToDevicesList() {
        mEZRNBusinessMoudle.popToDevicesList();
    }

    @ReactMethod
    public void finishWithParams(ReadableMap content) {
        // The content map is passed to the common helper when the page finishes.
        mEZRNCommonMoudle.finishWithParams(content);
    }

    @ReactMethod
    public void editDetector(String gatewaySerial, String subserial, ReadableArray categoryRange, boolean subTypeDetector) {
        // categoryRange stays a ReadableArray, and subTypeDetector is a plain boolean.
        mEZRNDeviceUIMoudle.editDetector(gatewaySerial, subserial,categoryRange,subTypeDetector);
    }

    @ReactMethod
    public void showOpenDoorRecordPage(String serialNumber, int cameraNo) {
        // The serial and camera number select whose door records the business helper shows.
        mEZRNBusinessMoudle.showOpenDoorRecordPage(serialNumber,cameraNo);
    }

    @ReactMethod
    public void pushFaceRecognizeSetting(String serialNumber) {
        mEZRNDeviceUIMoudle.pushFaceRecognizeSetting(serialNumber);
    }

    @ReactMethod
    public void setSwitchTempPatternPicInPic(String serialNumber, int isWork,Callback complete) {
        // Set/get pair for picture-in-picture; the setter's isWork int is passed unchanged, and
        // both reply through complete.
        mEZRNDeviceDataMoudle.setSwitchTempPatternPicInPic(serialNumber,isWork,complete);
    }

    @ReactMethod
    public void getSwitchTempPatternPicInPic(String serialNumber, Callback complete) {
        mEZRNDeviceDataMoudle.getSwitchTempPatternPicInPic(serialNumber,complete);
    }

    @ReactMethod
    public void openMiniProgram(ReadableMap content) {
        // The content map describes the target for the business helper.
        mEZRNBusinessMoudle.openMiniProgram(content);
    }

    @ReactMethod
    public void openQRCodeScan(ReadableMap content, Callback callback) {
        // The device-add helper starts the scan and answers through callback; the request code it
        // uses is the one onActivityResult forwards.
        mEZRNDeviceAddMoudle.openQRCodeScan(content,callback);
    }

    @ReactMethod
    public void dismissSubViewOnWindow(String serialNumber) {
        // Posts a CloseHomePageGuideEvent carrying the serial on the default EventBus; subscribers
        // decide what to close, and JS gets no reply.
        EventBus.getDefault().post(new CloseHomePageGuideEvent(serialNumber));
    }

    @ReactMethod
    public void requestDeviceInfoByDeviceSerials(String subSerial, String validateCode,Callback complete) {
        // The sub-device serial and validate code are looked up by the device-add helper, which
        // replies through complete.
        mEZRNDeviceAddMoudle.requestDeviceInfoByDeviceSerials(subSerial,validateCode, complete);
    }

    @ReactMethod
    public void dismissCloudActivityTipDialog() {
        // Same business helper call as closeValueAddDialog.
        mEZRNBusinessMoudle.onValueAddPopupClose();
    }

    @ReactMethod
    public void cutdownImage(String path,Callback complete) {
        // Image cut, delete-cut and detect each take a file path and reply through a callback from
        // the util helper.
        mEZRNUtilMoudle.cutdownImage(path, complete);
    }

    @ReactMethod
    public void showPasswordAlertViewController(int validateCodeType, String verifyCode, String deviceSerial, int channelNo,Callback callback) {
        // The code type, verify code, serial and channel go unchanged to the util helper, which
        // replies through callback.
        mEZRNUtilMoudle.showPasswordAlertViewController(validateCodeType,verifyCode ,deviceSerial, channelNo, callback);
    }

    @ReactMethod
    public void getDevicesByfilter(ReadableMap filter,Callback complete) {
        // The filter map and group id lookups are answered by the device-data helper through
        // complete.
        mEZRNDeviceDataMoudle.getDevicesByfilter(filter, complete);
    }

    @ReactMethod
    public void getGroupInfoById(int groupId,Callback complete) {
        mEZRNDeviceDataMoudle.getGroupInfoById(groupId,complete);
    }

    @ReactMethod
    public void checkAlarmDetectArea(String serial,int cameraNo) {
        // Only the serial and camera number are passed, and no reply is sent.
        mEZRNDeviceUIMoudle.checkAlarmDetectArea(serial, cameraNo);
    }

    /**
     * 视频背景音乐
     */
    @ReactMethod
    public void videoAddBGM(ReadableMap params, Callback callback) {
        // Background music and clipping each take a params map and report through callback from
        // the util helper.
        mEZRNUtilMoudle.videoAddBGM(params, callback);
    }

    /**
     * 视频剪切
     */
    @ReactMethod
    public void videoClip(ReadableMap params, Callback callback) {
        mEZRNUtilMoudle.videoClip(params, callback);
    }

    @ReactMethod
    public void showPickerModal(ReadableMap content, Callback complete) {
        // Picker and city modals take a content map and reply through complete.
        mEZRNUtilMoudle.showPickerModal(content, complete);
    }

    @ReactMethod
    public void getNewCameraInfoBySerial(String serial,int channel, Callback complete) {
        // getNewCameraInfoBySerial and getCameraInfoBySerial further down both go to the business
        // helper and differ only in which helper method answers.
        mEZRNBusinessMoudle.getNewCameraInfoBySerial(serial, channel, complete);
    }

    @ReactMethod
    public void showCityModal(ReadableMap content, Callback complete) {
        mEZRNUtilMoudle.showCityModal(content, complete);
    }

    @ReactMethod
    public void getCameraCoverMode(String serialNumber,int num, Callback complete) {
        // Cover mode query and hide-camera sync both key on serial and camera number; isShow is
        // passed as an int.
        mEZRNDeviceDataMoudle.getCameraCoverMode(serialNumber, num, complete);
    }

    @ReactMethod
    public void syncHideCamera(String serial, int cameraNo,int isShow) {
        mEZRNDeviceDataMoudle.syncHideCamera(serial, cameraNo, isShow);
    }

    @ReactMethod
    public void DetectArea(String serial, String areaInfo) {
        // The area info string is handed over raw. getDetectAreaByAreaInfoDic further down
        // converts a similar string and replies through callback.
        mEZRNBusinessMoudle.DetectArea(serial, areaInfo);
    }

    @ReactMethod
    public void HikDeviceAPConfigPage(String deviceSerial) {
        // AP and smart config pages for the serial are opened by the device-add helper.
        mEZRNDeviceAddMoudle.HikDeviceAPConfigPage(deviceSerial);
    }

    @ReactMethod
    public void HikDeviceSmartConfigPage(String deviceSerial) {
        mEZRNDeviceAddMoudle.HikDeviceSmartConfigPage(deviceSerial);
    }

    @ReactMethod
    public void LoadChimeList(Callback callback) {
        // The chime list comes from the device-data helper; loadChimeInfos further down asks for
        // one serial's infos.
        mEZRNDeviceDataMoudle.LoadChimeList(callback);
    }

    @ReactMethod
    public void PIRSetting(String serial, int cameraNo) {
        mEZRNBusinessMoudle.PIRSetting(serial, cameraNo);
    }

    @ReactMethod
    public void addDetectorPage(String mode, String model, String deviceSN, String detId) {
        // All four strings go unchanged to the device-add helper.
        mEZRNDeviceAddMoudle.addDetectorPage(mode, model, deviceSN, detId);
    }

    @ReactMethod
    public void checkClientConfigVersion(Callback callback) {
        // The business helper checks the client config version and replies through callback.
        mEZRNBusinessMoudle.checkClientConfigVersion(callback);
    }

    @ReactMethod
    public void closeNetdiscOperation() {
        mEZRNBusinessMoudle.closeNetdiscOperation();
    }

    @ReactMethod
    public void closePersonalInfoDialog() {
        // Maps to the business helper's onPersonalInfoModifyDialogClose.
        mEZRNBusinessMoudle.onPersonalInfoModifyDialogClose();
    }

    @ReactMethod
    public void deleteCutdownImage(String path, Callback callback) {
        mEZRNUtilMoudle.deleteCutdownImage(path, callback);
    }

    @ReactMethod
    public void detectImage(String path, Callback callback) {
        mEZRNUtilMoudle.detectImage(path, callback);
    }

    @ReactMethod
    public void deviceAddLogReport(ReadableMap params) {
        // Log report, group change and device search pages are all device-add helper calls with
        // string or map arguments.
        mEZRNDeviceAddMoudle.deviceAddLogReport(params);
    }

    @ReactMethod
    public void deviceChangeGroupDone(String list) {
        mEZRNDeviceAddMoudle.deviceChangeGroupDone(list);
    }

    @ReactMethod
    public void deviceSearchCarDvrPage(String deviceSerial, String serialNumber, String deviceName, String pwd) {
        // The password is passed as a plain string parameter along with the serial, serial number
        // and name.
        mEZRNDeviceAddMoudle.deviceSearchCarDvrPage(deviceSerial, serialNumber, deviceName, pwd);
    }

    @ReactMethod
    public void deviceSearchPage(String extraSerial) {
        mEZRNDeviceAddMoudle.deviceSearchPage(extraSerial);
    }

    @ReactMethod
    public void diskPlaybackViewController(String serial, int cameraNo) {
        // Disk playback for the serial and camera is opened by the business helper.
        mEZRNBusinessMoudle.diskPlaybackViewController(serial, cameraNo);
    }

    @ReactMethod
    public void downloadImage() {
        // The no-argument download and the URL download both go to the util helper; only the URL
        // form replies.
        mEZRNUtilMoudle.downloadImage();
    }

    @ReactMethod
    public void downloadImageURL(String url, Callback callback) {
        mEZRNUtilMoudle.downloadImageURL(url, callback);
    }

    @ReactMethod
    public void editGroupInfo(int groupId, String groupName, int groupType) {
        // Group id, name and type are passed as received.
        mEZRNDeviceUIMoudle.editGroupInfo(groupId, groupName, groupType);
    }

    @ReactMethod
    public void editSafeModeSettingWithDetectorSerial(String subSerial, String gatewaySerial) {
        mEZRNDeviceUIMoudle.editSafeModeSettingWithDetectorSerial(subSerial, gatewaySerial);
    }

    @ReactMethod
    public void editSlaveIpcWith(String serial, int cameraNo) {
        mEZRNDeviceUIMoudle.editSlaveIpcWith(serial, cameraNo);
    }

    @ReactMethod
    public void eh_openBatteryManager(String serial) {
        // Mapped to openVideoLockBatteryManage, the same call openBatteryManagerScreen makes.
        mEZRNDeviceUIMoudle.openVideoLockBatteryManage(serial);
    }

    @ReactMethod
    public void eh_openMessageDetail(int index, String params) {
        // Uses the current activity when one is in front and otherwise falls back to the
        // application context held by LocalInfo, then opens the detail at index with the params
        // string.
        RNMessageNavigator.openPushMsgDetailIndex(getCurrentActivity() != null ? getCurrentActivity()
                : LocalInfo.getInstance().getContext(), index, params);
    }

    @ReactMethod
    public void eh_openNotBackHomeRemind(String serial) {
        // Same device UI helper call as openNotBackHomeRemindScreen.
        mEZRNDeviceUIMoudle.openNotBackHomeRemindScreen(serial);
    }

    @ReactMethod
    public void eh_openRealPlayer(String serial) {
        // Same as openLivePlayer but with the channel fixed at 1.
        mEZRNBusinessMoudle.openLivePlayer(serial, 1);
    }

    @ReactMethod
    public void eh_openTemporaryPassword(String serial) {
        // These two eh_ entries make the same device UI helper calls as
        // openTemporaryPasswordScreen and openUserManagerScreen.
        mEZRNDeviceUIMoudle.openTemporaryPasswordScreen(serial);
    }

    @ReactMethod
    public void eh_openUserManager(String serial) {
        mEZRNDeviceUIMoudle.openUserManagerScreen(serial);
    }

    @ReactMethod
    public void getAIResource(String serial, int cameraNo, Callback callback) {
        // The AI resource for the serial and camera comes back through callback.
        mEZRNDeviceDataMoudle.getAIResource(serial, cameraNo, callback);
    }

    @ReactMethod
    public void getCameraInfoBySerial(String deviceSerial, int cameraNo, Callback callback) {
        mEZRNBusinessMoudle.getCameraInfoBySerial(deviceSerial, cameraNo, callback);
    }

    @ReactMethod
    public void getCloudPassword(String serial, Callback callback) {
        // The cloud password lookup is answered by the business helper through callback.
        mEZRNBusinessMoudle.getCloudPassword(serial, callback);
    }

    @ReactMethod
    public void getCurrentGroupList(Callback callback) {
        // Group list, device password and device status are read by the device-data helper and
        // sent back through a callback.
        mEZRNDeviceDataMoudle.getCurrentGroupList(callback);
    }

    @ReactMethod
    public void getDetectAreaByAreaInfoDic(String areaInfo, Callback callback) {
        mEZRNBusinessMoudle.getDetectAreaByAreaInfoDic(areaInfo, callback);
    }

    @ReactMethod
    public void getDeviceByGroupId(String groupId, Callback callback) {
        // groupId is a string here and goes to the device UI helper rather than the data helper.
        mEZRNDeviceUIMoudle.getDeviceByGroupId(groupId, callback);
    }

    @ReactMethod
    public void getDevicePwdBySerial(String serial, Callback callback) {
        mEZRNDeviceDataMoudle.getDevicePwdBySerial(serial, callback);
    }

    @ReactMethod
    public void getDeviceStatusBySerial(String serial, int cameraNo, ReadableMap params, Callback callback) {
        mEZRNDeviceDataMoudle.getDeviceStatusBySerial(serial, cameraNo, params, callback);
    }

    @ReactMethod
    public void getIntegralEntrySwitch(Callback callback) {
        // The integral entry switch is read by the common helper and returned through callback.
        mEZRNCommonMoudle.getIntegralEntrySwitch(callback);
    }

    @ReactMethod
    public void getJumpMallRedGifPrams(Promise promise) {
        WritableMap content = new WritableNativeMap();
        // User name and phone come from GlobalVariable, and the red-gift switch string comes from
        // LocalInfo.
        content.putString("userName", GlobalVariable.USERNAME.get());
        content.putString("mobile", GlobalVariable.USER_PHONE.get());
        content.putString("redGiftSwitch", LocalInfo.getInstance().getMallRedGiftSwitch());
        String[] mallRedGiftRegion = LocalInfo.getInstance().getMallRedGiftRegion();
        // The region array is added only when it is non-null and non-empty, so JS sees no
        // "redGiftRegion" key at all in those cases.
        if (mallRedGiftRegion != null && mallRedGiftRegion.length > 0) {
            WritableArray regions = new WritableNativeArray();
            for (String region : mallRedGiftRegion) {
                regions.pushString(region);
            }
            content.putArray("redGiftRegion", regions);
        }
        // Counts every locally stored device with no filter, and a null list counts as 0. Example:
        // three cached devices give a deviceCount of 3. The promise is resolved once and never
        // rejected here.
        List<DeviceInfo> devices = DeviceRepository.getAllDevice(DeviceDataSource.NO_FILTER).local();
        content.putInt("deviceCount", devices != null ? devices.size() : 0);
        promise.resolve(content);
    }

    @ReactMethod
    public void getLocalAddress(Promise promise) {
        // Address and location are Promise-based; the common helper settles the promise.
        mEZRNCommonMoudle.getLocalAddress(promise);
    }

    @ReactMethod
    public void getLocation(Promise promise) {
        mEZRNCommonMoudle.getLocation(promise);
    }

    @ReactMethod
    public void getManageDeviceByGroupId(int groupId, Callback callback) {
        // The managed device list for the group comes back through callback.
        mEZRNDeviceDataMoudle.getManageDeviceByGroupId(groupId, callback);
    }

    @ReactMethod
    public void getScreenSize(Callback callback) {
        // Screen size is reported through callback by the common helper.
        mEZRNCommonMoudle.getScreenSize(callback);
    }

    @ReactMethod
    public void getSlaveDevicesBySuperDevice(String serial, Callback callback) {
        mEZRNDeviceDataMoudle.getSlaveDevicesBySuperDevice(serial, callback);
    }

    @ReactMethod
    public void getSystemIsDebug(Callback callback) {
        // Reports the logging build flag as 1 or 0, the same flag that getConstants exports as
        // "debug".
        callback.invoke(Config.LOGGING ? 1 : 0);
    }

    @ReactMethod
    public void getUserAllDeviceCount(Callback callback) {
        // The device-data helper answers with the user's device count.
        mEZRNDeviceDataMoudle.getUserAllDeviceCount(callback);
    }

    @ReactMethod
    public void goEZPChatViewController(boolean show) {
        // show is a plain boolean passed to the business helper.
        mEZRNBusinessMoudle.goEZPChatViewController(show);
    }

    @ReactMethod
    public void hasAirDetector(Promise promise) {
        // The promise is handed to the device-data helper, which settles it.
        mEZRNDeviceDataMoudle.hasAirDetector(promise);
    }

    @ReactMethod
    public void hideCloudDiskStatusView() {
        // The two cloud disk view hides are separate business helper calls; only the try-use one
        // takes the activated flag.
        mEZRNBusinessMoudle.hideCloudDiskStatusView();
    }

    @ReactMethod
    public void hideCloudDiskTryUseView(boolean activated) {
        mEZRNBusinessMoudle.hideCloudDiskTryUseView(activated);
    }

    @ReactMethod
    public void loadAlarmLightSetting(String serial) {
        mEZRNDeviceUIMoudle.loadAlarmLightSetting(serial);
    }

    @ReactMethod
    public void loadBizModule(String bizName, Promise promise) {
        // Promise-based module load by biz name. loadBundleSuccess below reports a loaded bundle
        // by type and name without a reply.
        mEZRNCommonMoudle.loadBizModule(bizName, promise);
    }

    @ReactMethod
    public void loadBundleSuccess(String typeName, String bundleName) {
        mEZRNCommonMoudle.loadBundleSuccess(typeName, bundleName);
    }

    @ReactMethod
    public void loadChimeInfos(String serial, Callback callback) {
        mEZRNDeviceDataMoudle.loadChimeInfos(serial, callback);
    }

    @ReactMethod
    public void loadIpcCloudInfo(String serial, int cameraNo, Callback callback) {
        // Cloud info for the serial and camera comes from the added-value helper.
        mEZRNAddedValueMoudle.loadIpcCloudInfo(serial, cameraNo, callback);
    }

    @ReactMethod
    public void loadSdcardRedPointFlag(String serial, Callback callback) {
        // Load half of the SD card red point pair handled by the business helper;
        // removeSdcardRedPointFlag further down clears it.
        mEZRNBusinessMoudle.loadSdcardRedPointFlag(serial, callback);
    }

    @ReactMethod
    public void loginOutNIM() {
        // NIM logout goes to the business helper; setNimAccount further down supplies the account.
        mEZRNBusinessMoudle.loginOutNIM();
    }

    @ReactMethod
    public void myModuleGetIsSavedPwd(Callback callback) {
        // Saved-password, push URL and UUID queries reply through callback from the business
        // helper.
        mEZRNBusinessMoudle.myModuleGetIsSavedPwd(callback);
    }

    @ReactMethod
    public void myModuleGetPushUrl(Callback callback) {
        mEZRNBusinessMoudle.myModuleGetPushUrl(callback);
    }

    @ReactMethod
    public void myModuleGetUUID(Callback callback) {
        mEZRNBusinessMoudle.myModuleGetUUID(callback);
    }

    @ReactMethod
    public void myModuleUpdateCouponCount(int count) {
        // The count updates in this group go to the user helper, while the saved-password update
        // goes to the business helper.
        mEZRNUserMoudle.myModuleUpdateCouponCount(count);
    }

    @ReactMethod
    public void myModuleUpdateIsSavedPwd(boolean saved) {
        mEZRNBusinessMoudle.myModuleUpdateIsSavedPwd(saved);
    }

    @ReactMethod
    public void myModuleUpdateMsgCount(int count) {
        mEZRNUserMoudle.myModuleUpdateMsgCount(count);
    }

    @ReactMethod
    public void myModuleUpdateOrderCount(int count) {
        mEZRNUserMoudle.myModuleUpdateOrderCount(count);
    }

    @ReactMethod
    public void myModuleUpdateOtherShowRedCount(int count) {
        mEZRNUserMoudle.myModuleUpdateOtherShowRedCount(count);
    }

    @ReactMethod
    public void openBatteryManagerScreen(String serial) {
        mEZRNDeviceUIMoudle.openVideoLockBatteryManage(serial);
    }

    @ReactMethod
    public void openCardDetailActivity(String serial, String curtainSerial) {
        mEZRNDeviceUIMoudle.openCardDetailActivity(serial, curtainSerial);
    }

    @ReactMethod
    public void openCloudActivityReactNative(String biz, String scene, ReadableMap params) {
        // Three steps in order: record a stat event, close the value-add popup through the
        // business helper, then start the React Native page exactly as startReactNative does.
        HikStat.onEvent(18156);
        mEZRNBusinessMoudle.onValueAddPopupClose();
        mEZRNCommonMoudle.startReactNative(biz, scene, params);
    }

    @ReactMethod
    public void openConfigWifiVC(String params) {
        // The config params string is passed raw to the device-add helper.
        mEZRNDeviceAddMoudle.openConfigWifiVC(params);
    }

    @ReactMethod
    public void openDeviceCoverSetting(String serial, ReadableMap params) {
        // The cover settings map goes with the serial to the device UI helper.
        mEZRNDeviceUIMoudle.openDeviceCoverSetting(serial, params);
    }

    @ReactMethod
    public void openDeviceUpgrade(String serial) {
        mEZRNDeviceUIMoudle.openDeviceUpgrade(serial);
    }

    @ReactMethod
    public void openDynamicDetailScreen(String serial, ReadableMap params) {
        // The ReadableMap is turned into a HashMap and then a JSON string before it reaches the
        // device UI helper; only that string is passed on.
        mEZRNDeviceUIMoudle.openDynamicDetailScreen(JsonUtils.toJson(params.toHashMap()));
    }

    @ReactMethod
    public void openFriendShare(String serial, int cameraNo) {
        // Friend share, with or without an extra params map, is opened by the business helper.
        mEZRNBusinessMoudle.openFriendShare(serial, cameraNo);
    }

    @ReactMethod
    public void openFriendShareWithCamera(String serial, int cameraNo, ReadableMap params) {
        mEZRNBusinessMoudle.openFriendShareWithCamera(serial, cameraNo, params);
    }

    @ReactMethod
    public void openLoginPage(boolean shouldPopNative, boolean autoLogin) {
        // Both login flags are passed to the user helper; redirectLoginPage further down passes
        // only the pop flag.
        mEZRNUserMoudle.openLoginPage(shouldPopNative, autoLogin);
    }

    @ReactMethod
    public void openMPMessage(ReadableMap params) {
        // The params map is passed to the common helper.
        mEZRNCommonMoudle.openMPMessage(params);
    }

    @ReactMethod
    public void openMaxVolumeSetting(String serial) {
        mEZRNDeviceUIMoudle.openMaxVolumeSetting(serial);
    }

    @ReactMethod
    public void openMessageDetail(ReadableMap params) {
        // Message detail from a params map goes to the message helper; eh_openMessageDetail uses
        // RNMessageNavigator instead.
        mEZRNMessaageMoudle.openMessageDetail(params);
    }

    @ReactMethod
    public void openMiniProgramByResourceId(String resourceId) {
        mEZRNCommonMoudle.openMiniProgramByResourceId(resourceId);
    }

    @ReactMethod
    public void openMoreSetting(String serial, int pagetype) {
        mEZRNDeviceUIMoudle.openMoreSetting(serial, pagetype);
    }

    @ReactMethod
    public void openNativeVideoVC(String serial, Callback callback) {
        // The common helper opens the native video page for the serial and answers through
        // callback.
        mEZRNCommonMoudle.openNativeVideoVC(serial, callback);
    }

    @ReactMethod
    public void openNotBackHomeRemindScreen(String serial) {
        mEZRNDeviceUIMoudle.openNotBackHomeRemindScreen(serial);
    }

    @ReactMethod
    public void openPermissionsHelp() {
        // Permissions help, shop mall and square video pages open without a reply.
        mEZRNBusinessMoudle.openPermissionsHelp();
    }

    @ReactMethod
    public void openShopMallPage() {
        mEZRNCommonMoudle.openShopMallPage();
    }

    @ReactMethod
    public void openSquareVideo(String params) {
        mEZRNBusinessMoudle.openSquareVideo(params);
    }

    @ReactMethod
    public void openTemporaryPasswordScreen(String serial) {
        mEZRNDeviceUIMoudle.openTemporaryPasswordScreen(serial);
    }

    @ReactMethod
    public void openUserManagerScreen(String serial) {
        mEZRNDeviceUIMoudle.openUserManagerScreen(serial);
    }

    @ReactMethod
    public void openVideoLockDetail(String serial) {
        // Video lock detail and sensor pages open by serial through the device UI helper.
        mEZRNDeviceUIMoudle.openVideoLockDetail(serial);
    }

    @ReactMethod
    public void openW3Sensor(String serial) {
        mEZRNDeviceUIMoudle.openW3Sensor(serial);
    }

    @ReactMethod
    public void openWechatShare(String serial, int cameraNo) {
        mEZRNBusinessMoudle.openWechatShare(serial, cameraNo);
    }

    @ReactMethod
    public void pageDoneSuccessful() {
        // Signals the common helper that the page finished successfully; JS gets no reply.
        mEZRNCommonMoudle.pageDoneSuccessful();
    }

    @ReactMethod
    public void playRecordVoice() {
        // Playback of recorded voice; startRecordVoice, stopRecordVoice and stopPlayRecordVoice
        // further down complete the set in the util helper.
        mEZRNUtilMoudle.playRecordVoice();
    }

    @ReactMethod
    public void popRNBiz(String bizName, String pageName) {
        // The page key is bizName and pageName joined with no separator, for example "home" and
        // "Detail" give "homeDetail". It is recorded as crash report user data and then popped
        // from PageFlowManager, so it must match the key pushRNBiz used.
        CrashReport.putUserData(getReactApplicationContext(), "popRNBiz", bizName + pageName);
        PageFlowManager.getInstance().popPage(bizName + pageName);
    }

    @ReactMethod
    public void popToBatchAddPage() {
        // The common helper pops back to the batch add page.
        mEZRNCommonMoudle.popToBatchAddPage();
    }

    @ReactMethod
    public void pushAlarmToneSetting(String serial) {
        mEZRNDeviceUIMoudle.pushAlarmToneSetting(serial);
    }

    @ReactMethod
    public void pushDashcamViewController(String serial) {
        mEZRNDeviceUIMoudle.pushDashcamViewController(serial);
    }

    @ReactMethod
    public void pushDefencePlanSetting(String serial) {
        // Defence plan and HAC defence plan settings go to the business helper, unlike most other
        // settings pages.
        mEZRNBusinessMoudle.pushDefencePlanSetting(serial);
    }

    @ReactMethod
    public void pushHACDefencePlanSetting(String serial) {
        mEZRNBusinessMoudle.pushHACDefencePlanSetting(serial);
    }

    @ReactMethod
    public void pushPrepareNextPage(ReadableMap params) {
        // The params map is passed to the device-add helper.
        mEZRNDeviceAddMoudle.pushPrepareNextPage(params);
    }

    @ReactMethod
    public void pushRNBiz(String bizName, String pageName) {
        CrashReport.putUserData(getReactApplicationContext(), "pushRNBiz", bizName + pageName);
        // Mirrors popRNBiz: the same concatenated key is recorded under "pushRNBiz" and pushed
        // onto the page-flow stack.
        PageFlowManager.getInstance().pushPage(bizName + pageName);
    }

    @ReactMethod
    public void pushSmartRingStrangersDynamicController(String detailStr) {
        // Routed to the device UI helper's pushCatEyeDynamicPage with the detail string.
        mEZRNDeviceUIMoudle.pushCatEyeDynamicPage(detailStr);
    }

    @ReactMethod
    public void redirectLoginPage(boolean shouldPopNative) {
        mEZRNUserMoudle.redirectLoginPage(shouldPopNative);
    }

    @ReactMethod
    public void redirectMainPage() {
        // The business helper redirects to the main page.
        mEZRNBusinessMoudle.redirectMainPage();
    }

    @ReactMethod
    public void reloadAfterRNAddOrDeleteGroupInfo() {
        mEZRNDeviceUIMoudle.reloadAfterRNAddOrDeleteGroupInfo();
    }

    @ReactMethod
    public void reloadCameraInfo(int groupId, String serial, int cameraNo, Callback callback) {
        // Camera, detector and group reloads are split between the data helper, which replies
        // through callbacks, and the UI helper, which does not reply.
        mEZRNDeviceDataMoudle.reloadCameraInfo(groupId, serial, cameraNo, callback);
    }

    @ReactMethod
    public void reloadDetectorInfo(String serial, String detectorSerial, Callback callback) {
        mEZRNDeviceDataMoudle.reloadDetectorInfo(serial, detectorSerial, callback);
    }

    @ReactMethod
    public void reloadGroupArrayByGroupId(String groupId) {
        mEZRNDeviceUIMoudle.reloadGroupArrayByGroupId(groupId);
    }

    @ReactMethod
    public void reloadGroupArrayByGroupIds(String groupIds) {
        // groupIds arrives as one string; any splitting is done by the device UI helper.
        mEZRNDeviceUIMoudle.reloadGroupArrayByGroupIds(groupIds);
    }

    @ReactMethod
    public void removeProlongServiceRedPointFlag(String serial) {
        mEZRNDeviceDataMoudle.removeProlongServiceRedPointFlag(serial);
    }

    @ReactMethod
    public void removeSdcardRedPointFlag(String serial) {
        mEZRNBusinessMoudle.removeSdcardRedPointFlag(serial);
    }

    @ReactMethod
    public void sceneOperationLog(String params) {
        // The params string is handed to the device-add helper unparsed.
        mEZRNDeviceAddMoudle.sceneOperationLog(params);
    }

    @ReactMethod
    public void setNimAccount(String accid, String token, String deviceId, String nick, String avatar, String categary) {
        // All six account strings, including the token, pass unchanged to the business helper.
        mEZRNBusinessMoudle.setNimAccount(accid, token, deviceId, nick, avatar, categary);
    }

    @ReactMethod
    public void showAboutViewController() {
        mEZRNBusinessMoudle.showAboutViewController();
    }

    @ReactMethod
    public void showAddDeviceViewController() {
        mEZRNDeviceAddMoudle.showAddDeviceViewController();
    }

    @ReactMethod
    public void showDatePicker(ReadableMap params, Callback callback) {
        // Date, time and input dialogs take a params map and reply through callback from the util
        // helper.
        mEZRNUtilMoudle.showDatePicker(params, callback);
    }

    @ReactMethod
    public void showDefenceModeSetting(String serial) {
        mEZRNDeviceUIMoudle.showDefenceModeSetting(serial);
    }

    @ReactMethod
    public void showFeatureCard(String serial) {
        mEZRNDeviceUIMoudle.showFeatureCard(serial);
    }

    @ReactMethod
    public void showGoAppStoreCommentAlert(Callback callback) {
        mEZRNUtilMoudle.showGoAppStoreCommentAlert(callback);
    }

    @ReactMethod
    public void showHelpCenterViewController() {
        mEZRNBusinessMoudle.showHelpCenterViewController();
    }

    @ReactMethod
    public void showHumitureReminder(String serial, ReadableMap alarm, int index) {
        // The alarm map and its index are passed with the serial to the device UI helper.
        mEZRNDeviceUIMoudle.showHumitureReminder(serial, alarm, index);
    }

    @ReactMethod
    public void showInputDialog(ReadableMap params, Callback callback) {
        mEZRNUtilMoudle.showInputDialog(params, callback);
    }

    @ReactMethod
    public void showIspController() {
        mEZRNBusinessMoudle.showIspController();
    }

    @ReactMethod
    public void showReminderSetting(String serial) {
        mEZRNDeviceUIMoudle.showReminderSetting(serial);
    }

    @ReactMethod
    public void showSmartBodyDetection(String deviceInfo) {
        // deviceInfo is a serialized string, not a ReadableMap.
        mEZRNDeviceUIMoudle.showSmartBodyDetection(deviceInfo);
    }

    @ReactMethod
    public void showTimePicker(ReadableMap params, Callback callback) {
        mEZRNUtilMoudle.showTimePicker(params, callback);
    }

    @ReactMethod
    public void startAiGatherPage(String serial, String cameraNo, String params) {
        // cameraNo arrives here as a string, unlike the int camera numbers elsewhere.
        mEZRNDeviceUIMoudle.startAiGatherPage(serial, cameraNo, params);
    }

    @ReactMethod
    public void startRecordVoice(Callback callback) {
        mEZRNUtilMoudle.startRecordVoice(callback);
    }

    @ReactMethod
    public void stopPlayRecordVoice() {
        mEZRNUtilMoudle.stopPlayRecordVoice();
    }

    @ReactMethod
    public void stopRecordVoice(Callback callback) {
        // The util helper replies through callback once recording stops.
        mEZRNUtilMoudle.stopRecordVoice(callback);
    }

    @ReactMethod
    public void syncNativeDeviceInfoWithRN(String params) {
        // The params string is passed raw to the device-data helper for syncing.
        mEZRNDeviceDataMoudle.syncNativeDeviceInfoWithRN(params);
    }

    @ReactMethod
    public void updateAiResource(String data) {
        mEZRNDeviceDataMoudle.updateAiResource(data);
    }

    @ReactMethod
    public void updateResourceExtInfoWith(String resourceId, String extInfo) {
        // The resource id and ext info strings go to the device UI helper.
        mEZRNDeviceUIMoudle.updateResourceExtInfoWith(resourceId, extInfo);
    }

    @ReactMethod
    public void openSystemPermissionSettingDialog() {

    }


}
