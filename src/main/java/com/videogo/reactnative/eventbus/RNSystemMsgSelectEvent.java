package com.videogo.reactnative.eventbus;

/**
 * A system message was selected on a React Native page.
 */
public class RNSystemMsgSelectEvent {

    public String deviceSerial;

    public String msgId;

    public String extra;

    public RNSystemMsgSelectEvent(String deviceSerial, String msgId, String extra) {
        this.deviceSerial = deviceSerial;
        this.msgId = msgId;
        this.extra = extra;
    }
}
