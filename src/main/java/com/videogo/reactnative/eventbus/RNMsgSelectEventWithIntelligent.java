package com.videogo.reactnative.eventbus;

/**
 * An intelligent alarm message was selected on a React Native page.
 */
public class RNMsgSelectEventWithIntelligent {

    public String deviceSerial;

    public String msgId;

    public String extra;

    public RNMsgSelectEventWithIntelligent(String deviceSerial, String msgId, String extra) {
        this.deviceSerial = deviceSerial;
        this.msgId = msgId;
        this.extra = extra;
    }
}
