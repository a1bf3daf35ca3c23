/*
 * A bean with one integer, count, that is read and written through its getter and setter.
 */
package com.videogo.baseplay.data.model;

/**
 * 预览会员窗口信息：会员可同时预览的窗口数量
 */
public class PreviewVipWindowInfoBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
