package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * A bundle on this device, as its bundle.json describes it (name, version, JS file and its MD5,
 * entry), plus where it came from (0 built in, 1 released, 2 on trial), whether a load of it has
 * been confirmed (status 1) and how many loads were tried unconfirmed.
 */
public class BundleInfo {

    public String name;

    public String version;

    public String fileName;

    public String fileMD5;

    public String entryName;

    public int from;

    public int status;

    public int errCount;
}
