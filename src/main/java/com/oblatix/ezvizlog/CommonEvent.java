/*
 * Adds a timestamp taken when the event is constructed; setTime can replace it before toJson.
 */
package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

/**
 * 带发生时间的日志事件
 */
public class CommonEvent extends BaseEvent {

    /**
     * 事件发生时间，毫秒
     */
    @SerializedName("lt")
    public long time;

    public CommonEvent(String systemName) {
        super(systemName);
        this.time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
