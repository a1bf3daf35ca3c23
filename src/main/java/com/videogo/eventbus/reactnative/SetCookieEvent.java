/*
 * Event object that carries one key and value pair as plain strings.
 */
package com.videogo.eventbus.reactnative;

/**
 * 设置网页 cookie
 */
public class SetCookieEvent {

    public String key;
    public String value;

    public SetCookieEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
