/*
 * Stand-in for the vivo Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a registration id.
 * A notification the service would deliver.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final long msgId;
    private final String skipContent;

    public UPSNotificationMessage(long msgId, String skipContent) {
        this.msgId = msgId;
        this.skipContent = skipContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
