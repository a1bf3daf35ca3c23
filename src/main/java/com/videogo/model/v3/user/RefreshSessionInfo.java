/*
 * Holds two session id strings, sessionId and refreshSessionId, with plain getters and setters;
 * either reads as null until set.
 */
package com.videogo.model.v3.user;

public class RefreshSessionInfo {
    private String sessionId;
    private String refreshSessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRefreshSessionId() {
        return refreshSessionId;
    }

    public void setRefreshSessionId(String refreshSessionId) {
        this.refreshSessionId = refreshSessionId;
    }
}
