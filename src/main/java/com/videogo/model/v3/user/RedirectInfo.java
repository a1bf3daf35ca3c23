/*
 * Pairs a domain string with an integer area id; they start as null and 0, and each has a plain
 * getter and setter.
 */
package com.videogo.model.v3.user;

public class RedirectInfo {
    private String domain;
    private int areaId;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
