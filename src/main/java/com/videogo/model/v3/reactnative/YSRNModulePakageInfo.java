/*
 * Plain holder of three string properties, rnKey, biz and entry, with getters and setters. There
 * are no defaults or checks, so an unset property reads as null.
 */
package com.videogo.model.v3.reactnative;

public class YSRNModulePakageInfo {
    private String rnKey;
    private String biz;
    private String entry;

    public String getRnKey() {
        return rnKey;
    }

    public void setRnKey(String rnKey) {
        this.rnKey = rnKey;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
