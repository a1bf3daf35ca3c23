/*
 * Plain value of a P2P secret: a data string with a salt index, a version and an expiry time, kept
 * as given with no checks or conversions.
 */
package com.videogo.model.v3.device;

public class P2PSecret {
    private String data;
    private int saltIndex;
    private int version;
    /**
     * Held as a long; nothing in this class compares it with a clock.
     */
    private long expireTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSaltIndex() {
        return saltIndex;
    }

    public void setSaltIndex(int saltIndex) {
        this.saltIndex = saltIndex;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
