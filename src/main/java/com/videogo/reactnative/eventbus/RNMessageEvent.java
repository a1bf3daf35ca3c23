package com.videogo.reactnative.eventbus;

import com.facebook.react.bridge.WritableMap;

/**
 * Data for a React Native module; the module named under "biz" reacts.
 */
public class RNMessageEvent {

    public WritableMap data;

    public RNMessageEvent(WritableMap data) {
        this.data = data;
    }
}
