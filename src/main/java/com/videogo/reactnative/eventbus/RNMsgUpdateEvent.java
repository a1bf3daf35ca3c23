package com.videogo.reactnative.eventbus;

import com.videogo.model.v3.message.MsgInfo;

/**
 * A message changed (for example it was read).
 */
public class RNMsgUpdateEvent {

    public MsgInfo msgInfo;

    public RNMsgUpdateEvent(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }
}
