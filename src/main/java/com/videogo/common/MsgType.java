/*
 * Maps a numeric message type code to a category and the drawable shown for it, with getMsgType
 * doing the code lookup and falling back to UNKNOWN.
 */
package com.videogo.common;

import com.videogo.commonmsg.R;

public enum MsgType {
    UNKNOWN(0, 0), INTELLIGENT_DETECTION(20, R.drawable.message_car_smartalert_2x), SYSTEM_REMINDER(
            21, R.drawable.message_car_system_2x), PASSENGER_FLOW(22,
            R.drawable.message_car_statistics_2x), FACE_DETECTION(23,
            R.drawable.message_car_facerecognition_2x), ALARM_REMINDER(24,
            R.drawable.message_car_alarm_2x), LEAVING_MESSAGE(25,
            R.drawable.message_car_videomessage_2x), ACCESS_REMINDER(26,
            R.drawable.message_car_reminder_2x), DOORBELL_CALL(27,
            R.drawable.message_car_doorbell_2x);

    private int type;
    private int drawableResId;

    private MsgType(int type, int drawableResId) {
        this.type = type;
        this.drawableResId = drawableResId;
    }

    /**
     * Linear search over the constants by their current type field; code 0 matches UNKNOWN, and
     * any unmatched code such as 19 also returns UNKNOWN, whose drawable id is 0.
     */
    public static MsgType getMsgType(int type) {
        for (MsgType mt : MsgType.values()) {
            if (type == mt.type) {
                return mt;
            }
        }
        return UNKNOWN;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getType() {
        return type;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    /**
     * Changes the code on the shared constant, so later getMsgType lookups match the new value
     * instead of the old one.
     */
    public void setType(int type) {
        this.type = type;
    }


}
