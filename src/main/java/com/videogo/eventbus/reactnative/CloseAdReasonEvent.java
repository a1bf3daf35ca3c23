/*
 * Event object with two plain strings, an id and a time, kept unparsed.
 */
package com.videogo.eventbus.reactnative;

/**
 * RN 弹窗关闭
 */
public class CloseAdReasonEvent {

    public String id;
    public String time;

    public CloseAdReasonEvent(String id, String time) {
        this.id = id;
        this.time = time;
    }
}
