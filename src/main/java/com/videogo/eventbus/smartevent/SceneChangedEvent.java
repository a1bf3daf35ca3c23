/*
 * Event object that pairs an integer scene type with the scene's new on or off state.
 */
package com.videogo.eventbus.smartevent;

/**
 * 智能场景开关变化，type 1 手动场景 2 自动场景
 */
public class SceneChangedEvent {

    public int type;
    public boolean switchOn;

    public SceneChangedEvent(int type, boolean switchOn) {
        this.type = type;
        this.switchOn = switchOn;
    }
}
