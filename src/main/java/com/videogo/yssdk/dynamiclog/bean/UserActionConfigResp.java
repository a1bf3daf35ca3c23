/*
 * Response holding a list of UserActionConfigInfo entries and an int key; config stays null and
 * key stays 0 until set.
 */
package com.videogo.yssdk.dynamiclog.bean;

import java.util.List;

public class UserActionConfigResp {
    private List<UserActionConfigInfo> config;
    private int key;

    public List<UserActionConfigInfo> getConfig() {
        return this.config;
    }

    public int getKey() {
        return this.key;
    }

    public void setConfig(List<UserActionConfigInfo> config) {
        this.config = config;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
