/*
 * Plain holder of a single push time, kept as a long.
 */
package com.videogo.model.v3.message;

public class PushMessage {
    private long pushTime;

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
