package com.videogo.reactnative.eventbus;

/**
 * A message of the given subtype was selected on a React Native page.
 */
public class RNMsgSelectEvent {

    public int msgSubType;

    public String msgId;

    public String extra;

    public RNMsgSelectEvent(int msgSubType, String msgId, String extra) {
        this.msgSubType = msgSubType;
        this.msgId = msgId;
        this.extra = extra;
    }
}
