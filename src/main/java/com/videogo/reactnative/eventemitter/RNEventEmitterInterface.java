package com.videogo.reactnative.eventemitter;

/**
 * Sends one kind of event to JS; the event's data is a string.
 */
public interface RNEventEmitterInterface {

    void sendEvent(String type, String event);
}
