/*
 * Sends QQ share outcomes and a share-window cancel to JS. Each public method picks its event name
 * from RNShareEventEmitter and hands the share JSON to send.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * QQ shares and the share window: cancelled or succeeded.
 */
public class RNQQShareEventEmitter {

    public static void sendRNQQShareCancelEvent(String shareJson) {
        send(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_CANCEL(), shareJson);
    }

    public static void sendRNQQShareSuccessEvent(String shareJson) {
        send(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_SUCCESS(), shareJson);
    }

    public static void sendRNWindowShareCancelEvent(String shareJson) {
        send(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WINDOW_SHARE_CANCEL(), shareJson);
    }

    /**
     * Every event carries the JSON string under the same key, data, so JS listeners read the
     * payload the same way whatever the outcome.
     */
    private static void send(String eventName, String shareJson) {
        WritableMap event = Arguments.createMap();
        event.putString("data", shareJson);
        EZReactContextManager.sendEvent(eventName, event);
    }
}
