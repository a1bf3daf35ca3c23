/*
 * Bridges two Wi-Fi helpers to React Native: opening the system Wi-Fi settings screen and
 * reporting the current SSID. getSSID reads the SSID through getWifiSSID, escapes it, and puts it
 * in a small JSON string. That string is returned nested inside two arrays through the callback.
 * getInstance caches one module per ReactApplicationContext, and onCatalystInstanceDestroy removes
 * it along with its activity listener.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: Wi-Fi 相关的一些桥接方法集合类
 */
public class EZRNBlinkDeviceMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    private final static String TAG = EZRNBlinkDeviceMoudle.class.getSimpleName();
    private static EZRNBlinkDeviceMoudle INSTANCE;
    private static Map<ReactApplicationContext, EZRNBlinkDeviceMoudle> INSTANCES = new HashMap<ReactApplicationContext, EZRNBlinkDeviceMoudle>();

    private EZRNBlinkDeviceMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached module for this context, or creates and caches one under the class lock.
     */
    public static EZRNBlinkDeviceMoudle getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null ) {
            synchronized(EZRNBlinkDeviceMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNBlinkDeviceMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized(EZRNBlinkDeviceMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    private Handler mHandler;

    /**
     * From API 17 on, WifiManager can report the SSID wrapped in double quotes, so the surrounding
     * quotes are stripped; for example, "\"Home\"" becomes "Home". A value that does not both
     * start and end with a quote is returned unchanged.
     */
    private static String getWifiSSID(Context context) {
        String ssid = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")){
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    @ReactMethod
    public void openWifiSettingPage(final String device, final String u2x_config, Callback responseCallback) {
        LogUtil.errorLog(TAG,"action:"+device+",params:"+u2x_config);
        // This action string is the same value as Settings.ACTION_WIFI_SETTINGS.
        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(wifiSettingsIntent);
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            // The flag is therefore added only on this fallback path, used when there is no
            // current activity.
            wifiSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(wifiSettingsIntent);
        }
    }

    @ReactMethod
    public void getSSID(final String paramsObj, final String methodType, Callback responseCallback) {
        LogUtil.errorLog(TAG,"action:"+paramsObj+",params:"+methodType);
        WritableArray commands = new WritableNativeArray();
        WritableArray commandArgs1 = new WritableNativeArray();
        String wifssid = getWifiSSID(getReactApplicationContext().getApplicationContext());
        // 转义 SSID 中的反斜杠和引号, 保证生成的 JSON 合法
        String escapedSsid = TextUtils.isEmpty(wifssid) ? "" : wifssid.replace("\\", "\\\\").replace("\"", "\\\"");
        String responseJson = String.format("{\"status\": 0,\"ssid\":\"%s\"}", escapedSsid);
        commandArgs1.pushString(responseJson);
        // The callback receives an array holding one inner array, which holds the single JSON
        // string: [["{...}"]].
        commands.pushArray(commandArgs1);
        responseCallback.invoke(commands);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }

}
