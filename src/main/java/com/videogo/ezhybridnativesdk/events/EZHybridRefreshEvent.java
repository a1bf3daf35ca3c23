package com.videogo.ezhybridnativesdk.events;

import com.facebook.react.bridge.ReadableMap;

/**
 * New props for the pages of one biz; each page merges them over its current ones.
 */
public class EZHybridRefreshEvent {

    public String biz;

    public ReadableMap params;

    public EZHybridRefreshEvent(String biz, ReadableMap params) {
        this.biz = biz;
        this.params = params;
    }
}
