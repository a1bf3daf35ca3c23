package com.videogo.wificonnecter;

/**
 * Wi-Fi helpers.
 */
public class WiFi {

    /**
     * Whether two SSIDs name the same network. With ignoreQuotes, the quotes that Android puts
     * around a UTF-8 SSID are left out of the comparison. A null SSID equals nothing.
     */
    public static boolean isSsidEquals(String ssid1, String ssid2, boolean ignoreQuotes) {
        if (ssid1 == null || ssid2 == null) {
            return false;
        }
        if (ignoreQuotes) {
            ssid1 = unquote(ssid1);
            ssid2 = unquote(ssid2);
        }
        return ssid1.equals(ssid2);
    }

    private static String unquote(String ssid) {
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
