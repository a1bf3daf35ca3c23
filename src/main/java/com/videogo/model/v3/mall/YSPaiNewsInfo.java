/*
 * Holds a single create_time value as a long, with no conversion applied here.
 */
package com.videogo.model.v3.mall;

public class YSPaiNewsInfo {
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
