package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * Statistics event for one step of a bundle update (10002 download, 10003 hash check, 10004
 * decompression, 10005 move into place, 10009 increment merge, 10010 local check): a message
 * means the step failed.
 */
public class RnBadBundleEvent {

    public final String systemName = "app_rn_bad_bundle";

    public String bid;

    public String version;

    public int code;

    public String msg;

    public long time = System.currentTimeMillis();

    public RnBadBundleEvent(String bid, String version, int code) {
        this(bid, version, code, null);
    }

    public RnBadBundleEvent(String bid, String version, int code, String msg) {
        this.bid = bid;
        this.version = version;
        this.code = code;
        this.msg = msg;
    }
}
