/*
 * Event object holding a list of integer group ids and an isRemote flag. The constructor keeps the
 * caller's list itself, so later changes to that list show through.
 */
package com.videogo.eventbus.homepage;

import java.util.List;

/**
 * 刷新指定分组，groupList 为空时刷新全部
 */
public class RefreshGroupListEvent {

    public List<Integer> groupList;
    public boolean isRemote;

    public RefreshGroupListEvent(List<Integer> groupList, boolean isRemote) {
        this.groupList = groupList;
        this.isRemote = isRemote;
    }
}
