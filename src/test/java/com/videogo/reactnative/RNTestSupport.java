package com.videogo.reactnative;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.JsFreeCatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableNativeArray;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.activity.EZReactBizActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens an RN page and plays the JS side of the bridge (the host loads no JavaScript). */
public final class RNTestSupport {

    private RNTestSupport() {
    }

    public static ActivityController<EZReactBizActivity> openPage(String biz, String entry) {
        Intent intent = new Intent().putExtra("biz", biz).putExtra("entry", entry).putExtra("fromKey", 7);
        ActivityController<EZReactBizActivity> controller =
                Robolectric.buildActivity(EZReactBizActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ReactContext context() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    public static JsFreeCatalystInstance js() {
        return (JsFreeCatalystInstance) context().getCatalystInstance();
    }

    /** JS calls moduleName.method(args) and the main looper runs what it posted. */
    public static void call(String moduleName, String method, Object... args) {
        js().callNativeMethod(moduleName, method, args);
        idle();
    }

    /** The arguments of the last invocation of JS callback id, or null. */
    public static ReadableNativeArray callback(int id) {
        ReadableNativeArray args = null;
        for (JsFreeCatalystInstance.CallbackCall call : js().getCallbacks()) {
            if (call.callbackId == id) {
                args = call.args;
            }
        }
        return args;
    }

    /** The payload of the last device event of that name sent to JS, or null when none was. */
    public static Object event(String name) {
        Object payload = null;
        boolean found = false;
        for (JsFreeCatalystInstance.JsCall call : js().getJsCalls()) {
            if ("RCTDeviceEventEmitter".equals(call.module) && "emit".equals(call.method)
                    && name.equals(call.args.getString(0))) {
                payload = call.args.size() > 1 && !call.args.isNull(1) ? call.args.toArrayList().get(1) : null;
                found = true;
            }
        }
        return found ? payload : null;
    }
}
