package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * Tells JS that the user logged in or out.
 */
public class RNUserEventEmitter {

    /** type is 1 after a login, 0 after a logout. */
    public static void sendRNLoginEvent(int type, String userName, String sessionId) {
        WritableMap event = Arguments.createMap();
        event.putInt("type", type);
        event.putString("userName", userName);
        event.putString("sessionId", sessionId);
        EZReactContextManager.sendEvent("EventUserLoginStatus", event);
    }
}
