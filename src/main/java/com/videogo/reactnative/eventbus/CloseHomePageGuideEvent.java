package com.videogo.reactnative.eventbus;

/**
 * A page asks to close the home page guide of the given type.
 */
public class CloseHomePageGuideEvent {

    public String type;

    public CloseHomePageGuideEvent(String type) {
        this.type = type;
    }
}
