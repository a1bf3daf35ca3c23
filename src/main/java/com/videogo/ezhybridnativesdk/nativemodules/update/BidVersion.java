package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * A bundle (bid) and the version the app runs of it.
 */
public class BidVersion {

    public String bid;

    public String version;

    public BidVersion(String bid, String version) {
        this.bid = bid;
        this.version = version;
    }
}
