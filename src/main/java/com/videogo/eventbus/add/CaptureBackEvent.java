/*
 * Holds the JSON string exactly as given, set once in the constructor.
 */
package com.videogo.eventbus.add;

/**
 * 扫码页面返回，携带回调给网页的结果
 */
public class CaptureBackEvent {

    public String json;

    public CaptureBackEvent(String json) {
        this.json = json;
    }
}
