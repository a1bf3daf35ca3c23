/*
 * Carries the group id of the page that is now selected.
 */
package com.videogo.home.event;

public class OnPageSelectedEvent {
    public int currentGroupId;

    public OnPageSelectedEvent(int currentGroupId) {
        this.currentGroupId = currentGroupId;
    }
}
