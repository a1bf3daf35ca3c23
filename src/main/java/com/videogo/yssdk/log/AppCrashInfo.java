/*
 * Pairs a crash time in milliseconds with a one-line crash description. YsLogController appends
 * these to a stored list and later writes their descriptions out as a JSON array.
 */
package com.videogo.yssdk.log;

public class AppCrashInfo {
    private long crashTime;
    private String crashInfo;

    public AppCrashInfo(long crashTime, String crashInfo) {
        this.crashTime = crashTime;
        this.crashInfo = crashInfo;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }
}
