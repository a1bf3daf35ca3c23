package com.videogo.alarm;

import com.telnetix.R;

/**
 * Alarm types the app treats specially, by the type id the server sends. A1 alarms come from the
 * alarm hub and its detectors rather than from a camera.
 */
public enum AlarmType {
    DOORBELL_ALARM(10033, R.string.alarm_type_doorbell, false),
    IPC_UNLINKED(10106, R.string.alarm_type_ipc_unlinked, true),
    UNDER_VOLTAGE_ALARM(10103, R.string.alarm_type_under_voltage, true),
    UNMANNED_ALARM(10110, R.string.alarm_type_unmanned, false);

    private final int id;
    private final int textResId;
    private final boolean a1Alarm;

    AlarmType(int id, int textResId, boolean a1Alarm) {
        this.id = id;
        this.textResId = textResId;
        this.a1Alarm = a1Alarm;
    }

    public int getId() {
        return id;
    }

    public int getTextResId() {
        return textResId;
    }

    public boolean isA1Alarm() {
        return a1Alarm;
    }

    /**
     * The type with the id, or null for an id the app does not treat specially.
     */
    public static AlarmType getAlarmTypeById(int id) {
        for (AlarmType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
