package com.videogo.reactnative.eventemitter;

/**
 * Tells JS how a share ended; the share's data is a JSON string.
 */
public interface RNShareEventEmitterInterface {

    void sendShareEvent(String shareJson);
}
