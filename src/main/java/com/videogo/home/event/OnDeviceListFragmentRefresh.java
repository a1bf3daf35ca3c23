/*
 * Carries a group id for a device list refresh, optionally with remote and has-next flags.
 */
package com.videogo.home.event;

public class OnDeviceListFragmentRefresh {
    public int groupId;
    public boolean isRemote;
    public boolean hasNext;

    /**
     * Leaves isRemote and hasNext at their default value of false.
     */
    public OnDeviceListFragmentRefresh(int groupId) {
        this.groupId = groupId;
    }

    public OnDeviceListFragmentRefresh(int groupId, boolean isRemote, boolean hasNext) {
        this.groupId = groupId;
        this.isRemote = isRemote;
        this.hasNext = hasNext;
    }
}
