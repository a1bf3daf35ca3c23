/*
 * Holds one advertisement slot record: a position id, its content and two URL strings, with plain
 * getters and setters.
 */
package com.videogo.model.advertisement;

/**
 * Setters store values unchecked, so any string may be null and positionId defaults to 0.
 */
public class Advertisement {
    private int positionId;
    private String content;
    private String redirectUrl;
    private String defaultAdUrl;

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getDefaultAdUrl() {
        return defaultAdUrl;
    }

    public void setDefaultAdUrl(String defaultAdUrl) {
        this.defaultAdUrl = defaultAdUrl;
    }
}
