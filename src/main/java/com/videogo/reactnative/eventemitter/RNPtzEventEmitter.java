/*
 * Reports the result of building a panorama image to React Native. Failure, success with a local
 * image path, and progress all use the one event name EventUpdatePanoraImage, so listeners tell
 * them apart by which keys the payload holds.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

public class RNPtzEventEmitter {

    public static void sendRNPtzFailEvent(String deviceSerial, int errorCode) {

        WritableMap event = new WritableNativeMap();
        event.putBoolean("failure", true);
        event.putString("deviceSerial", deviceSerial);
        EZReactContextManager.sendEvent("EventUpdatePanoraImage", event);
    }

    public static void sendRNPtzSuccessEvent(String deviceSerial, String localImgUrl) {
        WritableMap event = new WritableNativeMap();
        event.putString("deviceSerial", deviceSerial);
        event.putString("imageUrl", localImgUrl);
        EZReactContextManager.sendEvent("EventUpdatePanoraImage", event);
    }

    public static void sendRNPtzProgressEvent(String deviceSerial, int progress) {
        WritableMap event = new WritableNativeMap();
        // Turns a percentage into a fraction, for example 45 becomes 0.45. Dividing by 100.0 keeps
        // the result floating-point, where integer division would give 0.
        event.putDouble("rate", progress / 100.0);
        event.putString("deviceSerial", deviceSerial);

        EZReactContextManager.sendEvent("EventUpdatePanoraImage", event);
    }
}
