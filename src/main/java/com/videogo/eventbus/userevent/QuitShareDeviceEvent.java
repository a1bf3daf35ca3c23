/*
 * Event object that names one device channel by its serial string and its integer channel number.
 */
package com.videogo.eventbus.userevent;

/**
 * 退出设备分享
 */
public class QuitShareDeviceEvent {

    public String deviceSerial;
    public int channelNo;

    public QuitShareDeviceEvent(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }
}
