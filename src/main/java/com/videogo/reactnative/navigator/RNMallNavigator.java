package com.videogo.reactnative.navigator;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

import org.json.JSONObject;

/**
 * Talks to the React Native mall pages.
 */
public class RNMallNavigator {

    /** Switches the mall to the tab the parameters name; they travel as a JSON string. */
    public static void sendRNEventMallChangeTab(JSONObject param) {
        WritableMap event = Arguments.createMap();
        event.putString("data", param.toString());
        EZReactContextManager.sendEvent("EventMallChangeTab", event);
    }
}
