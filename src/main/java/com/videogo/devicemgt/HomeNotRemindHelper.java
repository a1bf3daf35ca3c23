/*
 * Holds a do-not-remind schedule: a comma-separated weekday string, a seven-slot checked array,
 * and begin and end times. The times come in as hour:minute strings through parseAlarmTime, are
 * split into separate hour and minute fields, and are read back through the getters.
 */
package com.videogo.devicemgt;

import android.content.Context;

public class HomeNotRemindHelper {

    /**
     * isAllDays compares against this exact text, so the same days in another order or with spaces
     * do not count as all days.
     */
    public String weekdays = "0,1,2,3,4,5,6";
    /**
     * No method here fills it; getWeekdayChecked returns this same array for callers to set and
     * read.
     */
    public boolean[] weekdayChecked = new boolean[7];
    public int beginHour = 0;
    public int beginMinutes = 0;
    public int endHour = 0;
    public int endMinutes = 0;
    public String alarmStartTime;
    public String alarmEndTime;
    /**
     * Maps days 2 to 7 onto indexes 0 to 5 and day 1 onto 6, so day 1 comes last. Any other input
     * yields 0, the same as day 2.
     */
    public int getWay(int day) {
        int which = 0;
        switch (day) {
            case 1:
                which = 6;
                break;
            case 2:
                which = 0;
                break;
            case 3:
                which = 1;
                break;
            case 4:
                which = 2;
                break;
            case 5:
                which = 3;
                break;
            case 6:
                which = 4;
                break;
            case 7:
                which = 5;
                break;
        }
        return which;
    }

    public boolean isAllDays() {
        return "0,1,2,3,4,5,6".equals(weekdays);
    }

    public int getBeginHour() {
        return beginHour;
    }

    public int getBeginMinutes() {
        return beginMinutes;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    /**
     * For "22:30", endHour becomes 22 and endMinutes 30, and parts after the second are ignored. A
     * null or colon-free value keeps the previous hour and minutes but still replaces
     * alarmEndTime, and a non-numeric part throws NumberFormatException.
     */
    public void parseAlarmEndTime(String alarmTime) {
        this.alarmEndTime = alarmTime;
        if (alarmEndTime != null) {
            String[] timeStr = alarmEndTime.split(":");
            if (timeStr.length > 1) {
                endHour = Integer.parseInt(timeStr[0]);
                endMinutes = Integer.parseInt(timeStr[1]);
            }
        }
    }

    public String getAlarmEndTimeDisplay() {
        return alarmEndTime;
    }
    /**
     * Same parsing rules as parseAlarmEndTime, applied to the begin fields.
     */
    public void parseAlarmStartTime(String alarmTime) {
        this.alarmStartTime = alarmTime;
        String[] timeStr = alarmStartTime != null ? alarmStartTime.split(":") : null;
        if (timeStr != null && timeStr.length > 1) {
            beginHour = Integer.parseInt(timeStr[0]);
            beginMinutes = Integer.parseInt(timeStr[1]);
        }
    }

    public void parseAlarmTime(String alarmStartTime, String alarmEndTime) {
        parseAlarmStartTime(alarmStartTime);
        parseAlarmEndTime(alarmEndTime);
    }

    public boolean[] getWeekdayChecked() {
        return weekdayChecked;
    }

    /**
     * The context must be non-null because getApplicationContext is called on it; the result is
     * not kept.
     */
    public HomeNotRemindHelper(Context context) {
        context.getApplicationContext();
    }
}
