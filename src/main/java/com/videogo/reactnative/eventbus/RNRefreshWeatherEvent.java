/*
 * Event carrying the parameter map that the weather card should reload with.
 */
package com.videogo.reactnative.eventbus;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * The weather card should reload.
 */
public class RNRefreshWeatherEvent {

    public WritableNativeMap params;

    public RNRefreshWeatherEvent(WritableNativeMap params) {
        this.params = params;
    }
}
