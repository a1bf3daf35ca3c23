/*
 * Holds a network status integer and a flag; getNetStaus/setNetStaus use netStatus, and
 * isGet/setGet use netStatusGet.
 */
package com.videogo.cameralist;

public class W3NetStatusInfo {
    public boolean  netStatusGet;
    public int netStatus;

    public int getNetStaus() {
        return netStatus;
    }

    public boolean isGet() {
        return netStatusGet;
    }

    public void setGet(boolean get) {
        netStatusGet = get;
    }

    public void setNetStaus(int netStaus) {
        this.netStatus = netStaus;
    }
}
