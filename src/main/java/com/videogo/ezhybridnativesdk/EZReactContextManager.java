package com.videogo.ezhybridnativesdk;

import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.jscexecutor.JSCExecutorFactory;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers;
import com.facebook.react.shell.MainReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.reactnative.OblatixRNPackage;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the one React Native host of the app: its package list (React Native's main package and
 * the app's own OblatixRNPackage) and the public parameters every page receives. Events for JS go
 * out through sendEvent.
 */
public class EZReactContextManager {

    private static final String TAG = "EZReactContextManager";

    /** The JS component every page, card and dialog starts; biz and entry pick the page in it. */
    public static final String MODULE_NAME = "EZHybrid";

    private static EZReactNativeHost sReactNativeHost;

    private static PubParamsInterface sPubParams;

    private static LogModuleInterface sLogModule;

    /**
     * The app hands in its public parameters and its log module.
     */
    public static void init(PubParamsInterface pubParams, LogModuleInterface logModule) {
        sPubParams = pubParams;
        sLogModule = logModule;
    }

    public static PubParamsInterface getPubParams() {
        return sPubParams;
    }

    public static LogModuleInterface getLogModule() {
        return sLogModule;
    }

    /** The host of the running application, made on first use. */
    public static synchronized ReactNativeHost getReactNativeHost() {
        Application application = LocalInfo.getInstance().getApplication();
        if (sReactNativeHost == null || sReactNativeHost.application != application) {
            sReactNativeHost = new EZReactNativeHost(application);
        }
        return sReactNativeHost;
    }

    /**
     * Emits an event to JS listeners. While no React context is running the event is dropped.
     */
    public static void sendEvent(String eventName, Object params) {
        ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            LogUtil.d(TAG, "sendEvent " + eventName + ": no react context");
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * The public parameters a page starts with; values the page's own arguments carry win.
     */
    static Bundle createLaunchOptions(Bundle params) {
        Bundle options = new Bundle();
        PubParamsInterface pub = sPubParams;
        if (pub != null) {
            options.putString("host", pub.getHost());
            options.putString("sessionId", pub.getSessionId());
            options.putString("clientType", pub.getClientType());
            options.putString("clientVersion", pub.getClientVersion());
            options.putString("netType", pub.getNetType());
            options.putString("userId", pub.getUserId());
            options.putString("hardCode", pub.getHardCode());
            options.putString("productLine", pub.getProductLine());
        }
        if (params != null) {
            options.putAll(params);
        }
        return options;
    }

    private static class EZReactNativeHost extends ReactNativeHost {

        final Application application;

        EZReactNativeHost(Application application) {
            super(application);
            this.application = application;
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        /**
         * React Native's main package (the basic views and modules every JS page needs: images
         * through Fresco, networking, storage) and the app's own package.
         */
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage(), new OblatixRNPackage());
        }

        @Override
        protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
            return new JSCExecutorFactory(getApplication().getPackageName(), AndroidInfoHelpers.getFriendlyDeviceName());
        }
    }
}
