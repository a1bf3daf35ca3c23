package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * Statistics event for a downloaded bundle: time from the update check and the download time,
 * in milliseconds.
 */
public class RnBundleUpdateEvent {

    public final String systemName = "app_rn_bundle_update";

    public String bid;

    public String version;

    public long totalTime;

    public long downloadTime;

    public long time = System.currentTimeMillis();

    public RnBundleUpdateEvent(String bid, String version, long totalTime, long downloadTime) {
        this.bid = bid;
        this.version = version;
        this.totalTime = totalTime;
        this.downloadTime = downloadTime;
    }
}
