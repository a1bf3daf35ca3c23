package com.videogo.yssdk.dynamiclog.bean;

/**
 * One configured user action: the md5 of a view's xpath and the stat key reported when that view
 * is clicked. The key is taken from the enclosing UserActionConfigResp.
 */
public class UserActionConfigInfo {
    private String path;
    private int key;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
