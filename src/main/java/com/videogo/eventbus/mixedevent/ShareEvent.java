/*
 * Holds one title, set at construction and replaceable through setTitle or the public field.
 */
package com.videogo.eventbus.mixedevent;

public class ShareEvent {
    public String title;
    public ShareEvent(String title)
    {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
