/*
 * Implements the share emitter interface for a successful WeChat share by sending the share JSON
 * under the key data to JS.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * A WeChat share succeeded.
 */
public class RNWXShareSuccessEventEmitter implements RNShareEventEmitterInterface {

    @Override
    public void sendShareEvent(String shareJson) {
        WritableMap event = Arguments.createMap();
        event.putString("data", shareJson);
        // The event name comes from RNShareEventEmitter, the same source the QQ emitters use.
        EZReactContextManager.sendEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WEIXIN_SHARE_SUCCESS(), event);
    }
}
