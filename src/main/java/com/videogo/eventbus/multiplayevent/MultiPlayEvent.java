/*
 * Pairs a key with either a device serial or a group id; which of the two constructors was used
 * decides which payload is meaningful.
 */
package com.videogo.eventbus.multiplayevent;

/**
 * 宫格播放相关eventBus
 */

public class MultiPlayEvent {
    public static final String KEY_GROUP_REFRESH_COMPLETE = "key_group_refresh_complete";
    public static final String KEY_NVR_ZERO_CAMERA_SET = "key_nvr_zero_camera_set";

    public String eventKey;
    public int groupId;
    /**
     * Empty by default, so the group-id constructor leaves a non-null serial, while the serial
     * constructor leaves groupId at 0.
     */
    public String deviceSerial = "";

    public MultiPlayEvent(String eventKey, String deviceSerial) {
        this.eventKey = eventKey;
        this.deviceSerial = deviceSerial;
    }

    public MultiPlayEvent(String eventKey, int groupId) {
        this.eventKey = eventKey;
        this.groupId = groupId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
