package com.videogo.http.bean.v3;

/**
 * Body of the store server: status "success" is success.
 */
public class BaseStoreResp {
    public String status;
    public String msg;
}
