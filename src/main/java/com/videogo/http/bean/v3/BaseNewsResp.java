package com.videogo.http.bean.v3;

/**
 * Body of the discovery (news) server: status "success" is success.
 */
public class BaseNewsResp {
    public String status;
    public String message;
}
