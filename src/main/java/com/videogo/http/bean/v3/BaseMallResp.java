package com.videogo.http.bean.v3;

/**
 * Body of the mall api server: status true is success.
 */
public class BaseMallResp {
    public boolean status;
    public String msg;
}
