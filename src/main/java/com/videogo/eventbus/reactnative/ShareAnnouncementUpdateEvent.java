/*
 * Event object that carries a single data string, stored unparsed.
 */
package com.videogo.eventbus.reactnative;

/**
 * 分享公告更新
 */
public class ShareAnnouncementUpdateEvent {

    public String data;

    public ShareAnnouncementUpdateEvent(String data) {
        this.data = data;
    }
}
