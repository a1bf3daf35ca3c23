/*
 * Holds a key pair as two strings, each with its own length field, plus the time of the last
 * refresh.
 */
package com.videogo.model.other;

public class EcdhKeyInfo {
    private String szPBKey;
    /**
     * Stored apart from szPBKey and not derived from it, so setting one does not update the other;
     * the same holds for iPRKeyLen.
     */
    private int iPBKeyLen;
    private String szPRKey;
    private int iPRKeyLen;
    private long lastRefreshTime;

    public String getSzPBKey() {
        return szPBKey;
    }

    public void setSzPBKey(String szPBKey) {
        this.szPBKey = szPBKey;
    }

    public String getSzPRKey() {
        return szPRKey;
    }

    public void setSzPRKey(String szPRKey) {
        this.szPRKey = szPRKey;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public int getiPBKeyLen() {
        return iPBKeyLen;
    }

    public void setiPBKeyLen(int iPBKeyLen) {
        this.iPBKeyLen = iPBKeyLen;
    }

    public int getiPRKeyLen() {
        return iPRKeyLen;
    }

    public void setiPRKeyLen(int iPRKeyLen) {
        this.iPRKeyLen = iPRKeyLen;
    }
}
