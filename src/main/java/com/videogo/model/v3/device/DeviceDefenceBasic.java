/*
 * Plain holder of one defence time span: a week value and start and end times, all kept as
 * unparsed strings, with no Realm or Parceler annotations and no check on their format.
 */
package com.videogo.model.v3.device;

public class DeviceDefenceBasic {
    private String week;
    private String startTime;
    private String endTime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
