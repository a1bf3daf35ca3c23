package com.videogo.http.bean.push;

/**
 * Reply of a push registration: the long link address (host:port), the token of the terminal and
 * the client id the push server gave it.
 */
public class RegisterPushResp extends PushResp {
    public String addr;
    public String token;
    public String clientId;
}
