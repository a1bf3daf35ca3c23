/*
 * Carries the serial, channel number and verify code of the decrypted device video, each as a
 * public field.
 */
package com.videogo.eventbus;

/**
 * 设备视频解密完成
 */
public class DeviceDecryptEvent {

    public String deviceSerial;
    public int channelNo;
    public String verifyCode;

    public DeviceDecryptEvent(String deviceSerial, int channelNo, String verifyCode) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.verifyCode = verifyCode;
    }
}
