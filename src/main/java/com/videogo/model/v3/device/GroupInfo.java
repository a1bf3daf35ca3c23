/*
 * Plain group value: an integer id, an optional name and a list of device sort entries, with no
 * Realm or Parcel annotations.
 */
package com.videogo.model.v3.device;

import java.util.List;

public class GroupInfo {
    private int groupId;
    private List<String> deviceSortInfos;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<String> getDeviceSortInfos() {
        return deviceSortInfos;
    }

    public void setDeviceSortInfos(List<String> deviceSortInfos) {
        this.deviceSortInfos = deviceSortInfos;
    }

    public GroupInfo() {
    }

    /**
     * Leaves deviceSortInfos null; groupName has no setter, so this constructor is the only place
     * it is set.
     */
    public GroupInfo(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Leaves groupName null; the list is stored as given, not copied.
     */
    public GroupInfo(int groupId, List<String> deviceSortInfos) {
        this.groupId = groupId;
        this.deviceSortInfos = deviceSortInfos;
    }
}
