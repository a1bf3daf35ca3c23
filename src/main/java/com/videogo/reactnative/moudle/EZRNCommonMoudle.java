/*
 * Exposes native functions to React Native JavaScript: action logging, session and client
 * parameters, window and activity-stack control, payment and auth launches, location lookups,
 * routing to native and web pages, permission and fingerprint prompts, and a small key-value
 * cache. getInstance keeps one module per ReactApplicationContext in a static map, and
 * onCatalystInstanceDestroy removes it again. Work that touches windows, activities or navigation
 * is often posted to a main-looper Handler. Pending JS callbacks for the cloud password, payment
 * and auth flows are stored in fields and cleared once they fire. Results go back through Callback
 * maps, Promises, or the static entry points callback and aliPayAuthCallback, which other code
 * calls when its flow ends.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.oblatix.xrouter.XRouter;
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.common.ActivityStack;
import com.videogo.common.FingerprintUtils;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.eventbus.mixedevent.CloseUserInfoFillEvent;
import com.videogo.eventbus.mixedevent.UserInfoModifyEvent;
import com.videogo.eventbus.reactnative.ShareAnnouncementUpdateEvent;
import com.videogo.ezhybridnativesdk.nativemodules.ParameterDataCache;
import com.videogo.http.core.client.RefreshSessionUtil;
import com.videogo.log.control.AppActionEvent;
import com.videogo.log.flow.biz.BizFlowManager;
import com.videogo.model.v3.cateye.FaceServiceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.permission.PermissionGrantedListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.activity.AliAuthActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.PayActivity;
import com.videogo.reactnative.eventbus.RNChangeMallTab;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ContactsUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.LocationNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.navigator.YsSdkNavigator;
import com.videogo.xrouter.navigator.YsmpSdkNavigator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的RN的原生方法
 */
public class EZRNCommonMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * The same string is returned by getName, so JavaScript reaches this module under the class's
     * simple name; renaming the class changes the name JS must use.
     */
    private static final String TAG = EZRNCommonMoudle.class.getSimpleName();
    /**
     * Set by openNativeVideoVC and answered only by onActivityResult for REQUEST_CODE_CLOUD_PWD; a
     * newer openNativeVideoVC call replaces a callback that is still waiting.
     */
    private Callback cloudPwdCallback;
    /**
     * Bound to the main looper so posted runnables can change windows and finish or start
     * activities, which React methods cannot do directly from the native-modules thread they run
     * on.
     */
    private Handler mHandler;
    //支付宝协议
    private static final String ALIPAYS_PROTOCOL = "alipays";

    /**
     * Keyed by context so each React instance gets its own module; entries are added in
     * getInstance and removed in onCatalystInstanceDestroy.
     */
    private static Map<ReactApplicationContext, EZRNCommonMoudle> INSTANCES = new HashMap<>();
    /**
     * The instance most recently returned by getInstance; it is cleared on destroy only when it
     * still points at the module being destroyed.
     */
    private static EZRNCommonMoudle INSTANCE;

    /**
     * Looks up the module for the given context first and constructs one under the class lock only
     * on a miss, recording it in the map. Example: two calls with context A return the same
     * object; a call with context B creates and stores a second module and leaves INSTANCE
     * pointing at it.
     */
    public static EZRNCommonMoudle getInstance(ReactApplicationContext reactContext){
        INSTANCE = INSTANCES.get(reactContext);
        if(INSTANCE == null) {
            synchronized (EZRNCommonMoudle.class) {
                // Checked again while holding the lock before constructing and registering a new
                // module.
                if(INSTANCE == null){
                    INSTANCE = new EZRNCommonMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * When the React instance is torn down, its context's entry is dropped so a later getInstance
     * builds a fresh module. INSTANCE is nulled only if it is this module, which leaves another
     * context's module in place.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        synchronized (EZRNCommonMoudle.class) {
            INSTANCES.remove(getReactApplicationContext());
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Private so creation goes through getInstance; it registers for activity results, which is
     * how onActivityResult receives the cloud-password reply.
     */
    private EZRNCommonMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Only results with REQUEST_CODE_CLOUD_PWD and a non-null Intent are handled, and all other
     * request codes are ignored. The "cloud_pwd" extra, which is null when absent, goes to the
     * stored callback, and the callback is cleared so a second result cannot invoke it again.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityUtil.REQUEST_CODE_CLOUD_PWD && data != null) {
            String cloudPwd = data.getStringExtra("cloud_pwd");
            if (cloudPwdCallback != null) {
                cloudPwdCallback.invoke(cloudPwd);
                cloudPwdCallback = null;
            }
        }
    }

    /**
     * Required by ActivityEventListener; new intents are not used by this module.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 执行dclog上报
     * @param type 上报用操作类型
     */
    @ReactMethod
    public void dclogAction(int type) {
        // Passes 0 for log2InstantDB, which selects normal rather than instant upload.
        actionDclog(type, 0);
    }

    /**
     * 执行dclog上报
     * @param type 上报用操作类型
     */
    @ReactMethod
    public void dclogDeviceAction(int type, String serialNumber) {
        // Passes 0 for log2InstantDB, so the device event is uploaded in normal mode.
        deviceActionDclog(type, serialNumber, 0);
    }
    /**
     * 执行dclog上报
     * @param type 上报用操作类型
     * @param serialNumber 设备序列号
     * @param log2InstantDB 0为普通上报，其他为即时上报
     */
    @ReactMethod
    public void deviceActionDclog(final int type, final String serialNumber, final int log2InstantDB) {
        // The device lookup and log upload run on the short thread pool after this method returns.
        // The biz-flow log and SDK notification below run at once on the calling thread, so they
        // usually happen before the event is logged.
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                final AppActionEvent event = new AppActionEvent(type, serialNumber);
                // An empty filter array is passed to the local repository lookup.
                final DeviceDataSource.DeviceFilter[] mFilter = new DeviceDataSource.DeviceFilter[0];
                final DeviceInfo deviceInfo = DeviceRepository.getDevice(serialNumber, mFilter).local();
                // Falls back to an empty device type when the device is not stored locally or has
                // no type.
                String deviceType = "";
                if (deviceInfo != null && deviceInfo.getDeviceType() != null) {
                    deviceType = deviceInfo.getDeviceType();
                }
                event.setDeviceInfo(serialNumber, deviceType);
                // Any non-zero value selects instant upload: 0 gives NORMAL, while 1 or 2 give
                // INSTANT.
                OblatixLog.log(event, log2InstantDB == 0 ? LogType.NORMAL :  LogType.INSTANT);
            }
        });
        BizFlowManager.getInstance().log(type);
        // The SDK user-action hook receives the serial of the current page's device, not the
        // serialNumber argument.
        XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService().onUserAction(type, PageDeviceInfoManager.getInstance().getPageDeviceSerial());
    }

    @ReactMethod
    public void dclogJSON(String json) {
        // Sends the JSON in normal mode by passing 0.
        jsonDclog(json, 0);
    }

    //发送json格式的数据到日志服务器
    @ReactMethod
    public void jsonDclog(String json, int log2InstantDB) {
        // The string is wrapped in a one-element array without being parsed, so malformed JSON is
        // not detected here.
        OblatixLog.log(new String[]{json}, log2InstantDB == 0 ? LogType.NORMAL :  LogType.INSTANT);
    }

    /**
     * 输入Xlog日志
     * @param logLevel 日志级别 ： 1-d  2-w  3-e  其他-i
     * @param logs 日志信息
     */
    @ReactMethod
    public void xlogAction(int logLevel, String logs) {
        // Example mapping: 1 logs at debug and 3 at error, while 0, 4 or any other unlisted value
        // falls to info.
        switch (logLevel) {
            case 1://d级别日志
                LogUtil.d("RN", logs);
                break;
            case 2://w级别日志
                LogUtil.w("RN", logs);
                break;
            case 3://e级别日志
                LogUtil.e("RN", logs);
                break;
            default://其他级别日志
                LogUtil.i("RN", logs);
                break;
        }

    }

    /**
     * 执行dclog上报
     * @param type 上报用操作类型
     * @param log2InstantDB 0为普通上报，其他为即时上报
     */
    @ReactMethod
    public void actionDclog(final int type, final int log2InstantDB) {
        // Unlike deviceActionDclog, this runs synchronously on the calling thread. The serial and
        // model come from PageDeviceInfoManager, the current page's device, rather than from a
        // repository lookup.
        final AppActionEvent event = new AppActionEvent(type);
        String pageDeviceSerial = PageDeviceInfoManager.getInstance().getPageDeviceSerial();
        String pageDeviceModel = PageDeviceInfoManager.getInstance().getPageDeviceModel();
        event.setDeviceInfo(pageDeviceSerial,pageDeviceModel);
        OblatixLog.log(event, log2InstantDB == 0 ? LogType.NORMAL :  LogType.INSTANT);

        BizFlowManager.getInstance().log(type);
        XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService().onUserAction(type, PageDeviceInfoManager.getInstance().getPageDeviceSerial());
    }

    @ReactMethod
    public void loadBizModule(String projectName, Promise callback) {
    }

    @ReactMethod
    public void loadBundleSuccess(String typeName, String bundleName) {
    }

    @ReactMethod
    public void openMiniProgramByResourceId(String resourceId) {
    }

    @ReactMethod
    public void getIntegralEntrySwitch(final Callback callback){
        WritableMap map = Arguments.createMap();
        // The switch is sent as the string "1" or "0", not as a JS boolean.
        map.putString("integralEntrySwitch", LocalInfo.getInstance().isIntegralEntryEnable() ? "1" : "0");

        callback.invoke(map);
    }

    @ReactMethod
    public void refreshSession(final Callback callback) {
        // Starts at -1 so a thrown exception counts as failure. Only a result of 0 is success; any
        // other code, including the -1 left by an exception, sends an empty sessionId. The refresh
        // call runs synchronously on the calling thread.
        int result = -1;
        try {
            String sessionId = LocalInfo.getInstance().getRfSessionID();
            result = RefreshSessionUtil.refreshSessionInfo(sessionId);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        WritableMap map = Arguments.createMap();
        if (result == 0) {
            // On success the current session ID is read from LocalInfo, not the refresh-session ID
            // that was sent.
            map.putString("sessionId", LocalInfo.getInstance().getSessionID());
        } else {
            map.putString("sessionId", "");
        }
        callback.invoke(map);
    }

    @ReactMethod
    public void getPubParams(final Callback callback) {
        // Collects common request parameters straight from LocalInfo and RestfulBaseInfo;
        // featureCode carries the hardware code.
        WritableMap map = Arguments.createMap();
        map.putString("sessionId", LocalInfo.getInstance().getSessionID());
        map.putString("clientType", RestfulBaseInfo.getInstance().getClientType());
        map.putString("clientVersion", RestfulBaseInfo.getInstance().getClientVersion());
        map.putString("netType", RestfulBaseInfo.getInstance().getNetType());
        map.putString("featureCode", LocalInfo.getInstance().getHardwareCode());
        map.putString("appId", "ys");//客户端的Id是：ys
        callback.invoke(map);
    }

    @ReactMethod
    public void setFullScreen(final boolean isFullScreen) {
        // This early check avoids posting when there is no activity. The runnable checks again
        // because the activity can be gone by the time the main thread runs it.
        if (getCurrentActivity() == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                Window w = getCurrentActivity().getWindow();

                if (w != null) {
                if (isFullScreen){
                    // Passing FLAG_FULLSCREEN as both value and mask sets only that bit and leaves
                    // the other window flags unchanged.
                    w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            }
        });
    }

    //关闭当前页面
    @ReactMethod
    public void pageDoneSuccessful() {
        // Finishes on the calling thread with no result set, unlike finishWithParams, which posts
        // to the main thread and returns data.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void popNativeNavigation() {
        // On the main thread, the top of the app's ActivityStack is tried first, then React's
        // current activity. Either one is finished only if it is an EZ React activity, so a native
        // page is never closed here. Exceptions are printed and swallowed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityStack.getInstance().getCurrentActivity();
                    if (RNActivityUtils.isEZReactActivity(activity)) {
                        activity.finish();
                    } else {
                        Activity currentActivity = getCurrentActivity();
                        if (RNActivityUtils.isEZReactActivity(currentActivity)) {
                            currentActivity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //关闭RN页面并带回参数
    @ReactMethod
    public void finishWithParams(final ReadableMap params) {
        // Uses the same choice of target as popNativeNavigation, but closes through finish so the
        // params travel back as the activity result.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityStack.getInstance().getCurrentActivity();
                    if (RNActivityUtils.isEZReactActivity(activity)) {
                        finish(activity, params);
                    } else {
                        Activity currentActivity = getCurrentActivity();
                        if (RNActivityUtils.isEZReactActivity(currentActivity)) {
                            finish(currentActivity, params);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts the JS map to a Bundle and sets it with RESULT_OK before finishing, so the caller's
     * onActivityResult sees the params as extras. The result must be set before finish to be
     * delivered.
     */
    private void finish(Activity activity, ReadableMap params) {
        try {
            Intent intent = new Intent();
            intent.putExtras(Arguments.toBundle(params));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void popToBatchAddPage() {
        // On the main thread, clears the stack down to the capture activity, whose class name is
        // read from the add-device service; true is passed to clearFirstTop as given.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.errorLog(TAG, "popToBatchAddPage getCurrentActivity:" + getCurrentActivity());
                ActivityStack.getInstance().clearFirstTop(XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().getCaptureActivityClassName(),true);
            }
        });

    }

    //关闭栈顶的 toTop + 1 个页面
    @ReactMethod
    public void goBack(int toTop) {
        // Runs toTop + 1 times, each pass finishing the activity at index size - i - 1, with size
        // read fresh on each pass. The guard needs more than toTop + 1 activities, so nothing
        // closes when the stack is that small. Example: with size 5 and toTop 1, passes 0 and 1
        // target the top two entries.
        for (int i = 0; i <= toTop; i++) {
            if (ActivityStack.getInstance().getSize() > (toTop + 1) ) {
                LogUtil.debugLog(TAG, ActivityStack.getInstance().getActivity(ActivityStack.getInstance().getSize() - i -1).toString());
                ActivityStack.getInstance().getActivity(ActivityStack.getInstance().getSize() - i -1).finish();
            }
        }
    }

    /**
     * Static, so it is shared by every module instance. It holds the pay callback until the static
     * callback method answers and clears it; a new pay call replaces a callback that is still
     * waiting.
     */
    private static Callback mCallback;
    @ReactMethod
    public void pay(ReadableMap map, Callback callback) {
        // Stored before validation so the early failure reply below can go through callback().
        mCallback = callback;
        Activity currentActivity = getCurrentActivity();
        // A missing map or activity answers at once with code 3, errorcode 0 and null data.
        if (map == null || currentActivity == null) {
            JSONObject data = new JSONObject();
            try {
                data.put("code", 3);
                data.put("msg", "1111");
                data.put("data", null);
                data.put("errorcode", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback(data.toString());
            return;
        }
        String type = map.getString("type");
        String payContent = map.getString("content");
        // ext is optional; a failed read is printed and leaves it null.
        String payExt = null;
        try{
             payExt = map.getString("ext");
        } catch(Exception e){
            e.printStackTrace();
        }
        // Content whose scheme equals ALIPAYS_PROTOCOL is opened directly with a VIEW intent. That
        // path returns without invoking or clearing mCallback, so JS gets its answer from a later
        // call to callback().
        Uri uri = Uri.parse(payContent);
        if(TextUtils.equals(ALIPAYS_PROTOCOL,uri.getScheme())) {
            try {
                Intent aliPayIntent = new Intent(Intent.ACTION_VIEW, uri);
                currentActivity.startActivity(aliPayIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // All other content goes to PayActivity, with content, type and ext passed as extras.
        Intent intent = new Intent(currentActivity, PayActivity.class);
        intent.putExtra("com.telnetix.EXTRA_PAY_CONTENT", payContent);
        intent.putExtra("com.telnetix.EXTRA_PAY_TYPE", type);
        intent.putExtra("com.telnetix.EXTRA_PAY_EXT", payExt);

        currentActivity.startActivity(intent);
    }

    /**
     * Parses the JSON result and forwards code, msg and errorcode; data is always sent as null,
     * whatever the input holds. Missing keys become 0 or "" through the opt getters. Invalid JSON
     * skips the invoke, but the callback is cleared either way. Example:
     * {"code":3,"msg":"m","errorcode":0} gives {code:3, msg:"m", errorcode:0, data:null}.
     */
    public static void callback(String result) {
        if (mCallback != null) {
            try {
                JSONObject dataJson = new JSONObject(result);
                WritableMap data = new WritableNativeMap();
                data.putInt("code", dataJson.optInt("code"));
                data.putString("msg", dataJson.optString("msg"));
                data.putInt("errorcode", dataJson.optInt("errorcode"));
                data.putString("data", null);
                mCallback.invoke(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mCallback = null;
    }

    /**
     * Static and shared like mCallback; it waits for aliPayAuthCallback, which clears it.
     */
    private static Callback mAlipayAuthCallback;
    @ReactMethod
    public void getAlipayAuth(String ext, Callback callback) {
        mAlipayAuthCallback = callback;
        Activity currentActivity = getCurrentActivity();
        // A missing ext or activity answers at once with {"code":"-1"}, where the code is a string
        // rather than a number.
        if(ext == null || currentActivity == null){
            JSONObject data = new JSONObject();
            try {
                data.put("code", "-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            aliPayAuthCallback(data.toString());
            return;
        }
        Intent intent = new Intent(currentActivity, AliAuthActivity.class);
        intent.putExtra("alipay_auth_ext", ext);
        // NEW_TASK is added when starting AliAuthActivity from the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentActivity.startActivity(intent);
    }

    /**
     * Passes the raw result string without parsing. The callback is cleared in finally, so it is
     * dropped even if invoke throws and can fire at most once.
     */
    public static void aliPayAuthCallback(String result) {
        if (mAlipayAuthCallback != null) {
            try {
                mAlipayAuthCallback.invoke(result);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mAlipayAuthCallback = null;
            }
        }
    }

    //获取native定位信息--地址详情
    @ReactMethod
    public void getLocalAddress(Promise promise) {
        // The coordinate pair is used only as a validity check: a null array or a first element
        // equal to 0.0 leads to a rejection. Each address field is stringified with
        // String.valueOf, so a missing key arrives as the text "null". A null address map throws
        // inside the try and also ends in the rejection.
        try {
            final Double[] LonAndLat = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getLocation();
            final HashMap addressDetail = (HashMap) XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddressDetail();
            if (LonAndLat != null && !LonAndLat[0].equals(0.0d)) {
                WritableMap map = Arguments.createMap();
                map.putString("lat", String.valueOf(addressDetail.get("lat")));
                map.putString("lng", String.valueOf(addressDetail.get("lng")));
                map.putString("name", String.valueOf(addressDetail.get("name")));
                map.putString("street", String.valueOf(addressDetail.get("street")));
                map.putString("subStreet", String.valueOf(addressDetail.get("subStreet")));
                map.putString("province", String.valueOf(addressDetail.get("province")));
                map.putString("city", String.valueOf(addressDetail.get("city")));
                map.putString("district", String.valueOf(addressDetail.get("district")));
                map.putString("country", String.valueOf(addressDetail.get("country")));

                promise.resolve(map);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure path, rejecting with code "-1" after the resolve branch has been
        // skipped.
        promise.reject("-1","没有获取到地理位置");
        LogUtil.debugLog(TAG, "没有获取到地理位置 ，添加设备后没有上报地理坐标");
    }

    //获取native定位信息--坐标
    @ReactMethod
    public void getLocation(Promise promise) {
        try {
            final Double[] LonAndLat = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getLocation();
            // Uses the same zero check as getLocalAddress; element 0 is sent as lat and element 1
            // as lng, both as strings. Example: [30.25, 120.16] gives lat "30.25" and lng
            // "120.16".
            if (LonAndLat != null && !LonAndLat[0].equals(0.0d)) {
                WritableMap map = Arguments.createMap();
                map.putString("lat", String.valueOf(LonAndLat[0]));
                map.putString("lng", String.valueOf(LonAndLat[1]));

                promise.resolve(map);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.reject("-1","没有获取到地理位置");
        LogUtil.debugLog(TAG, "没有获取到地理位置 ，添加设备后没有上报地理坐标");
    }

    /**
     * rn向原生发送通知
     * @param jsonStr json格式的通知
     * @param callback
     */
    @ReactMethod
    public void sendNotification(String jsonStr, Callback callback) {
        // Routing goes by biz first. The faceServiceInfo branch tests only action and comes after
        // three biz branches, so it is reached only when biz is none of those three. Invalid JSON
        // is printed and nothing is posted.
        try {
            LogUtil.d(TAG, "sendNotification:"+jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            final String biz = jsonObject.optString("biz");
            final String action = jsonObject.optString("action");
            final JSONObject data = jsonObject.optJSONObject("data");
            if (TextUtils.equals(biz, "cloudbuy")) {
                RNServiceCloudNavigator.sendCloudBuyEvent(action, data);
            } else if (TextUtils.equals(biz, "ServiceSmartAlarm")) {
                RNMessageNavigator.sendServiceSmartAlarmEvent(action, data);
            }else if (TextUtils.equals(biz, "ServiceUserLabel")){
                // skip and completed close the info-fill page. Each update action posts a
                // UserInfoModifyEvent with a single field filled: birth as a string, gender as an
                // int, or usage scenario as a string. Any other action posts nothing.
                if (TextUtils.equals(action, "skip") || TextUtils.equals(action, "completed")){
                    EventBus.getDefault().post(new CloseUserInfoFillEvent());
                } else {
                    if (TextUtils.equals(action, "updateBirth")){
                        EventBus.getDefault().post(new UserInfoModifyEvent(jsonObject.optString("data"), 0, null));
                    } else if (TextUtils.equals(action, "updateGender")){
                        // optInt yields 0 when data is missing or not numeric, the same gender
                        // value the other two branches pass.
                        EventBus.getDefault().post(new UserInfoModifyEvent(null, jsonObject.optInt("data"), null));
                    } else if (TextUtils.equals(action, "updateUsageScenario")){
                        EventBus.getDefault().post(new UserInfoModifyEvent(null, 0, jsonObject.optString("data")));
                    }
                }
            } else if (TextUtils.equals(action, "faceServiceInfo")){
                //通知人脸服务信息并更新本地设备的人脸服务状态
                FaceServiceInfoEvent event = new FaceServiceInfoEvent();
                // The event is posted before the local update, so subscribers receive it even if
                // the device update below fails.
                event.param = data;
                EventBus.getDefault().post(event);
                try {
                    // A null data object makes toString throw. Like a device missing from local
                    // storage, which fails at getFaceInfo, this is caught below and no status is
                    // saved. On success only the FACE part of the device is written back.
                    FaceServiceInfo serviceInfo = JsonUtils.fromJson(data.toString(), FaceServiceInfo.class);
                    if (serviceInfo != null) {
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(serviceInfo.subSerial, DeviceDataSource.ALL_FILTER).local();

                        deviceInfo.getFaceInfo().setFaceServiceStatus(serviceInfo.status);
                        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE).local();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (TextUtils.equals(biz, "ServiceShareExpansion")) {
                // Only updateNotice is handled, and its data is passed on as a string.
                if (TextUtils.equals(action,"updateNotice")){
                    EventBus.getDefault().post(new ShareAnnouncementUpdateEvent(jsonObject.optString("data")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openMPMessage(ReadableMap param) {
        try {
            // detailLink is itself a JSON string holding biz and entry. getString and getInt throw
            // on missing keys, so any absent field stops navigation and is caught below.
            final String detailLink = param.getString("detailLink");
            JSONObject routerObj = new JSONObject(detailLink);

            String biz = routerObj.getString("biz");
            String entry = routerObj.getString("entry");
            int channelNo = param.getInt("channel");
            String deviceSerial = param.getString("deviceSerial");
            int alarmType = param.getMap("ext").getInt("alarmType");
            String alarmId = param.getString("msgId");
            // Channel and serial locate the locally stored resource, whose own serial, index,
            // identifier and channel fill the bundle. A null resource would throw in the accessors
            // and be caught.
            ResourceInfo resourceInfo = DeviceRepository.getResource(deviceSerial, channelNo).local();

            // The message id and alarm type travel in a nested messageInfo bundle inside the
            // routing bundle.
            Bundle messageInfoBundle = new Bundle();
            messageInfoBundle.putString("alarmId", alarmId);
            messageInfoBundle.putInt("alarmType", alarmType);

            Bundle apiBundle = new Bundle();

            apiBundle.putString("biz", biz);
            apiBundle.putString("entry", entry);
            apiBundle.putString("deviceSerial", resourceInfo.getDeviceSerial());
            apiBundle.putString("localIndex", resourceInfo.getLocalIndex());
            apiBundle.putString("resourceIdentifier", resourceInfo.getResourceIdentifier());
            apiBundle.putInt("channelNo", resourceInfo.getChannelNo());
            apiBundle.putBundle("messageInfo", messageInfoBundle);

            XRouter.getRouter().create(YsmpSdkNavigator.class).getService().navigateTo(apiBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showCOblatixServiceViewController(){
        // Opens the customer service page with the fixed source tag "Androidmessage".
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
    }
    @ReactMethod
    public void openRouterPage(String url) {
        // Every query parameter is copied as a string extra; for a repeated name getQueryParameter
        // gives only the first value. Example: a query a=1&b=x yields extras a = "1" and b = "x".
        // A parse or navigation failure is printed and swallowed.
        try{
            Uri myUri = Uri.parse(url);
            NavigatorBuilder navigator = XRouter.getRouter().build(myUri).setGreenChannel(true);
            Set<String> parameterNames = myUri.getQueryParameterNames();
            for (String parameterName : parameterNames) {
                navigator.withString(parameterName,myUri.getQueryParameter(parameterName));
            }
            navigator.navigator().startActivity();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openNativeVideoVC(final String serial, final Callback callback){
        // Stored so onActivityResult can answer with the cloud password; only a result carrying
        // REQUEST_CODE_CLOUD_PWD invokes it.
        cloudPwdCallback = callback;
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceDetailActivity(getCurrentActivity(), serial);
    }

    @ReactMethod
    public void openPage(String param){
        try{
            final Activity currentActivity = getCurrentActivity();
            // Only the url field of the JSON is used; an empty or missing url opens nothing.
            JSONObject jsonObject = new JSONObject(param);
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                WebUtil.openUrlByCommonWebActivity(currentActivity, url, null, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openShopMallPage() {
        WebUtil.openMallTabActivity(getCurrentActivity());
    }

    @ReactMethod
    public void openH5(String url){
        // An empty or null URL is ignored. URLs that start with the activity-page prefix get
        // userId appended as the MD5 of the user ID, joined with "&", so those URLs are expected
        // to already carry a query.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtil.debugLog(TAG, "openUrl:" + url);
        //活动页需要带上用户标识
        String neWebURL = url.startsWith("https://engine.example/index/activity") ? url+"&userId=" + MD5Util.getMD5String(LocalInfo.getInstance().getUserID()) : url;
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(neWebURL);
    }

    @ReactMethod
    public void startReactNative(String biz, String scene, ReadableMap params) {
        // Runs on the main thread and starts EZReactBizActivity from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK outside an Activity. For DeviceSetting and
        // ModuleSetting, string params go into ParameterDataCache and are passed by
        // DATA_CACHE_KEY, while other types become extras. Example: {sn:"A1", ch:1, on:true}
        // caches sn and adds ch = 1.0 and on = true. For any other biz the whole map becomes
        // extras.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = LocalInfo.getInstance().getContext();
                Intent intent = new Intent();
                intent.putExtra("biz", biz);
                intent.putExtra("entry", scene);
                if ("DeviceSetting".equals(biz) || "ModuleSetting".equals(biz)) {
                    Map<String, String> paramsStringMap = new HashMap<>();
                    ReadableMapKeySetIterator iterator = params.keySetIterator();
                    Bundle paramsBundle = new Bundle();
                    while (iterator.hasNextKey()) {
                        String key = iterator.nextKey();
                        ReadableType readableType = params.getType(key);
                        switch (readableType) {
                            case Null:
                                paramsBundle.putString(key, null);
                                break;
                            case Boolean:
                                paramsBundle.putBoolean(key, params.getBoolean(key));
                                break;
                            case Number:
                                // Every JS number is stored as a double, so an integer 1 arrives
                                // as 1.0 and must be read with getDouble.
                                paramsBundle.putDouble(key, params.getDouble(key));
                                break;
                            case String:
                                paramsStringMap.put(key, params.getString(key));
                                break;
                            case Map:
                                paramsBundle.putBundle(key, Arguments.toBundle(params.getMap(key)));
                                break;
                            case Array:
                                paramsBundle.putSerializable(key, Arguments.toList(params.getArray(key)));
                                break;
                            default:
                                break;
                        }
                    }
                    // The cache returns a key for the string map, and the receiver uses that key
                    // to fetch the strings again.
                    String cacheKey = ParameterDataCache.getInstance().add(paramsStringMap);
                    intent.putExtras(paramsBundle);
                    intent.putExtra("DATA_CACHE_KEY", cacheKey);
                } else {
                    intent.putExtras(Arguments.toBundle(params));
                }

                intent.setClass(context, EZReactBizActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @ReactMethod
    public void showCloudSpaceViewController(){
        // Records stat event 12102 before opening the cloud space page for the current activity.
        HikStat.onEvent(12102);
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(getCurrentActivity());
    }

    @ReactMethod
    public void getClientVersion(final Callback callback){
        // versionName is sent as a string and versionCode as an int.
        WritableMap map = Arguments.createMap();
        map.putString("versionName",LocalInfo.getInstance().getVersionName());
        map.putInt("versionCode", LocalInfo.getInstance().getVersionCode());
        callback.invoke(map);
    }

    @ReactMethod
    public void backTabbar(String tab) {
        // Opens the mall tab activity from the application context with true, then posts
        // RNChangeMallTab so a subscriber can switch to the requested tab.
        WebUtil.openMallTabActivity(getReactApplicationContext(),true);
        EventBus.getDefault().post(new RNChangeMallTab(tab));
    }

    @ReactMethod
    public void getHardwareCode(final Callback callback) {
        callback.invoke(LocalInfo.getInstance().getHardwareCode());
    }

    @ReactMethod
    public void getScreenSize(final Callback callback){
        WritableMap map = Arguments.createMap();
        // bar carries the navigation bar height next to the screen width and height.
        map.putInt("width",LocalInfo.getInstance().getScreenWidth());
        map.putInt("height",LocalInfo.getInstance().getScreenHeight());
        map.putInt("bar",LocalInfo.getInstance().getNavigationBarHeight());
        callback.invoke(map);
    }

    // 插入通讯录
    @ReactMethod
    public void insertContact(final String name, final String number) {
        // The activity is captured once for both permission prompts. Read permission is needed
        // first to check whether the name exists. A new name is added directly, while an existing
        // name needs write permission before the number is saved to it.
        final Activity activity = this.getCurrentActivity();
        PermissionHelper.requestReadContacts(activity, new PermissionGrantedListener() {
            @Override
            public void permissionGranted(int requestCode) {
                boolean nameExist = ContactsUtils.isNameExist(getCurrentActivity(), name);
                if (!nameExist) {
                    ContactsUtils.addNewContact(activity, name, number);
                } else {
                    PermissionHelper.requestWriteContacts(activity, new PermissionGrantedListener() {
                        @Override
                        public void permissionGranted(int requestCode) {
                            ContactsUtils.saveExistContact(activity, name, number);
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void requestPermissions(ReadableArray permissions, boolean isMust, int remindContentId, ReadableArray titleIds, final Callback callback) {
        // Permission names become a String array, and each titleIds entry becomes one int request
        // code, in order.
        final String[] permissionNames = permissions.toArrayList().toArray(new String[0]);
        int[] requestCodes = new int[titleIds.size()];
        for (int i = 0; i < requestCodes.length; i++) {
            requestCodes[i] = titleIds.getInt(i);
        }
        // The callback receives the outcome name together with the request code. A JS callback
        // may be invoked only once: it answers when every permission is granted, or with the
        // first other outcome.
        PermissionHelper.requestPermissions(this.getCurrentActivity(), new PermissionHelper.PermissionListener() {
            // Counts down one per grant, so JS gets permissionGranted only on the last one.
            // Example: with 3 permissions, the third grant answers with its request code. If the
            // second is denied, permissionDenied answers and later grants are ignored. With an
            // empty list, the first grant answers.
            private int grantsLeft = permissionNames.length;
            // Set on the first answer so every later outcome is dropped.
            private boolean answered;

            private void answer(String outcome, int requestCode) {
                if (!answered) {
                    answered = true;
                    callback.invoke(outcome, requestCode);
                }
            }

            @Override
            public void permissionGranted(int requestCode) {
                if (--grantsLeft <= 0) {
                    answer("permissionGranted", requestCode);
                }
            }

            @Override
            public void permissionCancel(int requestCode) {
                answer("permissionCancel", requestCode);
            }

            @Override
            public void permissionDenied(int requestCode) {
                answer("permissionDenied", requestCode);
            }

            @Override
            public void permissionRationale(int requestCode) {
                answer("permissionRationale", requestCode);
            }

            @Override
            public void permissionSetting(int requestCode) {
                answer("permissionSetting", requestCode);
            }
        }, permissionNames, isMust, remindContentId, requestCodes);
    }

    @ReactMethod
    public void rnCheckDecrypt(final String serial, final Callback callback){
        // Answers true when the device is unknown or its isEncrypt is not 1. Otherwise, if an
        // encrypt password is stored, it is compared with the double MD5 of the stored password
        // and a mismatch answers false. Example: isEncrypt 1 with an empty stored encrypt password
        // answers true.
        DeviceInfoEx deviceInfoExById = DeviceManager.getInstance().getDeviceInfoExById(serial);
        if (deviceInfoExById == null || deviceInfoExById.getIsEncrypt() != 1) {
            callback.invoke(true);
            return;
        }
        String md5String = null;
        String password = deviceInfoExById.getPassword();
        if (!TextUtils.isEmpty(deviceInfoExById.getEncryptPwd())) {
            md5String = MD5Util.getTwiceMD5String(password);
        }
        if (!TextUtils.isEmpty(deviceInfoExById.getEncryptPwd()) && !TextUtils.equals(deviceInfoExById.getEncryptPwd(), md5String)) {
            callback.invoke(false);
            return;
        }

        callback.invoke(true);
    }

    @ReactMethod
    public void cancelFingerprintVerify() {
        // Cancels the verification through FingerprintUtils.
        FingerprintUtils.cancelFingerprintVerify();
    }

    @ReactMethod
    public void showFingerprintVerifyDialog(final Callback callback) {
        // A failed try leaves the dialog open for another one, so only success or an error
        // answers JS, once.
        final boolean[] invoked = new boolean[1];
        FingerprintUtils.SimpleCallback listener = new FingerprintUtils.SimpleCallback(this.getCurrentActivity(), 1) {

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // The base class handling runs before JS is answered.
                super.onAuthenticationSucceeded(result);
                invokeFingerprintCallback(callback, invoked, "onAuthenticationSucceeded");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                invokeFingerprintCallback(callback, invoked, "onAuthenticationError");
            }
        };
        FingerprintUtils.showFingerprintVerifyDialog(listener);
    }

    /**
     * A null callback or an earlier answer makes this do nothing; otherwise the flag is set before
     * invoking.
     */
    private static void invokeFingerprintCallback(Callback callback, boolean[] invoked, String result) {
        if (callback != null && !invoked[0]) {
            invoked[0] = true;
            callback.invoke(result);
        }
    }

    @ReactMethod
    public void rnSaveCache(String key, String value) {
        // When the preferences are unavailable, the write is silently dropped.
        if (RNDataCache.getSharedPreferences() != null) {
            RNDataCache.getSharedPreferences().putString(key, value);
        }
    }
    @ReactMethod
    public void rnReadCache(String key, Callback callback){
        // An empty string is returned both for a missing key and for unavailable preferences, so
        // JS cannot tell the two cases apart.
        String value = "";
        if (RNDataCache.getSharedPreferences() != null) {
            value = RNDataCache.getSharedPreferences().getString(key, "");
        }
        callback.invoke(value);
    }

}
