/*
 * Carries only a device serial and channel number, both set once in the constructor and read from
 * public fields, since there are no getters.
 */
package com.videogo.eventbus.playevent;

/**
 * 视频播放中关闭视频之后，存储该设备密码并验证成功返回结果结束当前页面
 */

public class SavePasswordEvent {

    public String deviceSerial;
    public int channelNo;

    public SavePasswordEvent(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }
}
