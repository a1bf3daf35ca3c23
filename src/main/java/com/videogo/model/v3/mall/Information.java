/*
 * Holds a single time value as a long, with no unit or conversion applied here.
 */
package com.videogo.model.v3.mall;

public class Information {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
