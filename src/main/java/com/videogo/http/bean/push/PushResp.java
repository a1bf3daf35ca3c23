package com.videogo.http.bean.push;

/**
 * Body of the push server interfaces: resultCode 1 is success.
 */
public class PushResp {
    public int resultCode;
    public String resultDes;
}
