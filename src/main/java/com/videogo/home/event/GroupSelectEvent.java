/*
 * Carries a single list position for a group selection.
 */
package com.videogo.home.event;

public class GroupSelectEvent {
    public int position;

    public GroupSelectEvent(int position) {
        this.position = position;
    }
}
