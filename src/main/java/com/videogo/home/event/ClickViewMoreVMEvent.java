/*
 * Carries the id of the group tied to a view-more click.
 */
package com.videogo.home.event;

public class ClickViewMoreVMEvent {
    public int groupId;
    public ClickViewMoreVMEvent(int groupId) {
        this.groupId = groupId;
    }
}
