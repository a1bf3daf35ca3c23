package com.videogo.device;

/**
 * Broad kind of a device model.
 */
public enum DeviceCategory {
    CAMERA,
    DIGITAL_VIDEO_RECORDER,
    NETWORK_VIDEO_RECORDER,
    VIDEO_BOX,
    ALARM_BOX,
    ROUTER,
    PLUG,
    DOORLOCK,
    OTHER
}
