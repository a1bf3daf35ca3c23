/*
 * Carries the id of the home page group to refresh.
 */
package com.videogo.eventbus;

/**
 * 首页下拉刷新分组
 */
public class HomePageOnRefreshEvent {

    public int groupId;

    public HomePageOnRefreshEvent(int groupId) {
        this.groupId = groupId;
    }
}
