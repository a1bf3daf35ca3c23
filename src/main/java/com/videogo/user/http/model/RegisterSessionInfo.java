/*
 * Holds the sessionId handed back after a successful registration.
 */
package com.videogo.user.http.model;

/**
 * 注册成功返回的会话信息
 */
public class RegisterSessionInfo {
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
