/*
 * Event object that carries one integer result code from a login.
 */
package com.videogo.eventbus.mixedevent;

/**
 * 用户登录，code 为 0 表示登录成功
 */
public class LoginEvent {

    public int code;

    public LoginEvent(int code) {
        this.code = code;
    }
}
