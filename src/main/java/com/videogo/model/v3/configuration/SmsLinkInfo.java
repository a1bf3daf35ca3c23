/*
 * Wraps a single link target string with a plain getter and setter.
 */
package com.videogo.model.v3.configuration;

public class SmsLinkInfo {
    private String linkTo;

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }
}
