package com.videogo.http.bean.v3.share;

/**
 * The friend whose share of a camera is changed.
 */
public class ShareFriendModify {
    public String shareId;
    public String account;
}
