package com.videogo.alarm;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the alarms shown outside the message list: the ones listed in the notification bar, the
 * device-offline alarms, and all other outside alarms. Opening the message list clears them.
 */
public class AlarmLogInfoManager {

    private static AlarmLogInfoManager instance;

    private final List<AlarmLogInfoEx> alarmListFromNotifier = new ArrayList<>();
    private final List<AlarmLogInfoEx> deviceOfflineAlarmList = new ArrayList<>();
    private final List<AlarmLogInfoEx> allOutsideAlarmList = new ArrayList<>();

    public static synchronized AlarmLogInfoManager getInstance() {
        if (instance == null) {
            instance = new AlarmLogInfoManager();
        }
        return instance;
    }

    public synchronized void clearAlarmListFromNotifier() {
        alarmListFromNotifier.clear();
    }

    public synchronized void clearDeviceOfflineAlarmList() {
        deviceOfflineAlarmList.clear();
    }

    public synchronized void clearAllOutsideAlarmList() {
        allOutsideAlarmList.clear();
    }
}
