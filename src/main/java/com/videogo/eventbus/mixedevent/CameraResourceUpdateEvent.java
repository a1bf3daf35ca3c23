/*
 * Event object that names one camera group by its integer id.
 */
package com.videogo.eventbus.mixedevent;

/**
 * 分组资源更新
 */
public class CameraResourceUpdateEvent {

    public int groupId;

    public CameraResourceUpdateEvent(int groupId) {
        this.groupId = groupId;
    }
}
