package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * What the server says about a bundle: flag 0 keeps the local bundle, 1 offers the file at
 * downloadUrl (a whole bundle, or an increment when isIncrement is 1), 2 falls back to the
 * built-in bundle. The answer holds until expireTime.
 */
public class BidInfo {

    public String bid;

    public String version;

    public int flag;

    public String downloadUrl;

    public String fileHash;

    public int isIncrement;

    public long expireTime;

    public String getBid() {
        return bid;
    }

    public String getVersion() {
        return version;
    }

    public int getFlag() {
        return flag;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileHash() {
        return fileHash;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
