/*
 * Carries one boolean, set at construction and read from the public field.
 */
package com.videogo.eventbus.playevent;

/**
 *  视频播放，限制无权限支持用户播放高清数据流
 */

public class StreamLimitEvent {

    public boolean limit;

    public StreamLimitEvent(boolean limit) {
        this.limit = limit;
    }
}
