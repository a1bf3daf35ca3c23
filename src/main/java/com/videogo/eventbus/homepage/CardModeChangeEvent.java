/*
 * Carries a key and a home page group id; both are public fields and also have getters.
 */
package com.videogo.eventbus.homepage;

/**
 * 首页卡片模式切换
 */
public class CardModeChangeEvent {

    public String key;
    public int groupId;

    public CardModeChangeEvent(String key, int groupId) {
        this.key = key;
        this.groupId = groupId;
    }

    public String getKey() {
        return key;
    }

    public int getGroupId() {
        return groupId;
    }
}
