/*
 * Event object that pairs a foreground flag with a long duration. Both values are set once, at
 * construction.
 */
package com.videogo.eventbus.mixedevent;

/**
 * 应用前后台切换
 */
public class ApplicationSwitchEvent {

    public boolean foreground;
    public long duration;

    public ApplicationSwitchEvent(boolean foreground, long duration) {
        this.foreground = foreground;
        this.duration = duration;
    }
}
