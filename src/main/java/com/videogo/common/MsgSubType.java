package com.videogo.common;

/**
 * Message sub types that need their own handling. FACE_DETECTION_BY_DEVICE is a face-detection
 * (MsgType.FACE_DETECTION, 23) message whose face was found by the device itself, so the picture
 * carries no analysed face rectangle.
 */
public enum MsgSubType {
    FACE_DETECTION_BY_DEVICE(2301);

    private final int subType;

    MsgSubType(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }
}
