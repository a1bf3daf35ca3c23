/*
 * Wraps one AlarmValueAddedInfo so it can be posted as an event; the public field and the getter
 * return the same object.
 */
package com.videogo.eventbus.mixedevent;

import com.videogo.model.v3.alarm.AlarmValueAddedInfo;

public class AlarmValueAddedInfoEvent {

    public AlarmValueAddedInfo alarmValueAddedInfo;

    public AlarmValueAddedInfoEvent(AlarmValueAddedInfo alarmValueAddedInfo){
        this.alarmValueAddedInfo =alarmValueAddedInfo;
    }

    public AlarmValueAddedInfo getAlarmValueAddedInfo() {
        return alarmValueAddedInfo;
    }
}
