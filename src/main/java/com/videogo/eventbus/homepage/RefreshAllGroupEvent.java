/*
 * Event object with one boolean, isRemote, fixed when it is constructed.
 */
package com.videogo.eventbus.homepage;

/**
 * 刷新全部分组
 */
public class RefreshAllGroupEvent {

    public boolean isRemote;

    public RefreshAllGroupEvent(boolean isRemote) {
        this.isRemote = isRemote;
    }
}
