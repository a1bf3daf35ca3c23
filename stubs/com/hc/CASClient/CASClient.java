/*
 * Stand-in for the native CAS client (com.hc.CASClient; native-only, not served). It keeps the
 * process-wide limit of devices that may hold a pre-punched P2P link at once; the stream
 * client's pre-connects obey it (0 or less: no limit).
 */
package com.hc.CASClient;

public class CASClient {

    private static final CASClient INSTANCE = new CASClient();

    private volatile int max43PunchDevices;

    public static CASClient getInstance() {
        return INSTANCE;
    }

    public void setMax43PunchDevices(int count) {
        max43PunchDevices = count;
    }

    public int getMax43PunchDevices() {
        return max43PunchDevices;
    }
}
