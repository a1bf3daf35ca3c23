package com.videogo.http.bean.v3.share;

/**
 * A friend to share a camera with, and what they may do.
 */
public class ShareFriendReq {
    public String account;
    public int permission;
}
