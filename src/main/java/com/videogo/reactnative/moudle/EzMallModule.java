/*
 * Gives React Native the app's version name and version code through a callback, and exposes a
 * "debug" constant taken from Config.LOGGING. getInstance caches one module per
 * ReactApplicationContext, and onCatalystInstanceDestroy removes it along with its activity
 * listener.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.videogo.constant.Config;
import com.videogo.util.LocalInfo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class EzMallModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private final static String TAG = EzMallModule.class.getSimpleName();
    private static EzMallModule INSTANCE;
    private static Map<ReactApplicationContext, EzMallModule> INSTANCES = new HashMap<ReactApplicationContext, EzMallModule>();

    private EzMallModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached module for this context, or creates and caches one under the class lock.
     */
    public static EzMallModule getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null ) {
            synchronized(EzMallModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EzMallModule(reactContext);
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
        // The listener is removed before the cache entry, which mirrors the registration done in
        // the constructor.
        reactContext.removeActivityEventListener(this);
        synchronized(EzMallModule.class) {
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

    @ReactMethod
    public void getClientVersion(Callback callback) {
        // Both values are read from LocalInfo on every call, and the callback receives a map
        // holding versionName and versionCode.
        WritableMap version = Arguments.createMap();
        version.putString("versionName", LocalInfo.getInstance().getVersionName());
        version.putInt("versionCode", LocalInfo.getInstance().getVersionCode());
        callback.invoke(version);
    }


    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The base constants are kept when present, and a new HashMap is used when the superclass
        // returns null. "debug" is then added, so JS sees it as a constant of this module.
        Map<String,Object> constants = super.getConstants();
        if(constants == null){
            constants = new HashMap<>();
        }
        constants.put("debug", Config.LOGGING);
        return constants;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }
}
