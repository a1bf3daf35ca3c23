/*
 * Forwards React Native view and page events to a service obtained from YsSdkNavigator through
 * XRouter: view preparation with an optional parameter map, view clicks, and page shows. Each of
 * the three bridge methods posts its work to a main-looper Handler, so the service is called on
 * the main thread in the order the calls were posted. getInstance caches one module per
 * ReactApplicationContext, and onCatalystInstanceDestroy removes it from the cache.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.xrouter.navigator.YsSdkNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 封装 ys-sdk 的js interface
 */
public class EZRNYsModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private final static String TAG = EZRNYsModule.class.getSimpleName();
    private static EZRNYsModule INSTANCE;
    private static Map<ReactApplicationContext, EZRNYsModule> INSTANCES = new HashMap<ReactApplicationContext, EZRNYsModule>();

    private EZRNYsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached module for this context, or creates and caches one under the class lock.
     */
    public static EZRNYsModule getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null ) {
            synchronized(EZRNYsModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNYsModule(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getName() {
        return TAG;
    }

    private Handler mHandler;

    @ReactMethod
    public void ysPrepareView(final int viewName, final boolean isPreparing, final ReadableMap bundle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ReadableMap is converted to a HashMap inside the posted runnable. A null
                // bundle is handed over as a null map, not as an empty one.
                HashMap reactMap = null != bundle ? bundle.toHashMap() : null;
                XRouter.getRouter().create(YsSdkNavigator.class)
                        .getYsSdkService().onPrepareRnView(viewName, isPreparing, reactMap);
            }
        });
    }

    @ReactMethod
    public void ysOnClick(final int viewName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(YsSdkNavigator.class)
                        .getYsSdkService().onRnViewClick(viewName);
            }
        });
    }

    @ReactMethod
    public void ysOnPageShow(final String pageName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(YsSdkNavigator.class)
                        .getYsSdkService().onRnPageShow(pageName);
            }
        });
    }


    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Only the cache entry is removed here. INSTANCE is reset only if it still refers to this
        // module.
        synchronized (EZRNYsModule.class) {
            INSTANCES.remove(getReactApplicationContext());
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }
}
