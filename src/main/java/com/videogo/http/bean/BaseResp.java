package com.videogo.http.bean;

/**
 * Body of the older (/api) interfaces: resultCode 0 is success.
 */
public class BaseResp {
    public int resultCode;
    public String resultDes;
}
