package com.videogo.model.other;

public class EcdhKeyInfo {
    private String szPBKey;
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

    public int getIPBKeyLen() {
        return iPBKeyLen;
    }

    public void setIPBKeyLen(int iPBKeyLen) {
        this.iPBKeyLen = iPBKeyLen;
    }

    public String getSzPRKey() {
        return szPRKey;
    }

    public void setSzPRKey(String szPRKey) {
        this.szPRKey = szPRKey;
    }

    public int getIPRKeyLen() {
        return iPRKeyLen;
    }

    public void setIPRKeyLen(int iPRKeyLen) {
        this.iPRKeyLen = iPRKeyLen;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

}
