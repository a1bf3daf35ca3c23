/*
 * Event object that holds a list of device serial strings. It keeps the caller's list reference as
 * passed.
 */
package com.videogo.eventbus.userevent;

import java.util.List;

/**
 * 告警频繁的设备
 */
public class AlarmsFrequentDevicesEvent {

    public List<String> deviceSerials;

    public AlarmsFrequentDevicesEvent(List<String> deviceSerials) {
        this.deviceSerials = deviceSerials;
    }
}
