/*
 * Reads connectivity state from ConnectivityManager and Wi-Fi details from WifiManager. Most
 * queries start from getActiveNetworkInfo, which turns a null context or a failing service into
 * null. Callers then treat null or not-connected as "no network". getConnectionType maps the
 * active network to an int code in which Ethernet counts as Wi-Fi. getNetTypeName returns a text
 * label that keeps Ethernet separate and splits mobile networks by generation through
 * getMobileTypeName. The Wi-Fi helpers strip quotes from the SSID and return null for unknown
 * values.
 */
package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络状态工具（ConnectivityManager / WifiManager）
 */
public class NetworkUtil {

    public static final String TAG = "NetworkUtil";

    /** 连接类型：无网络 */
    public static final int NETWORK_TYPE_NONE = 0;
    /** 连接类型：移动网络 */
    public static final int NETWORK_TYPE_MOBILE = 1;
    /** 连接类型：其它 */
    public static final int NETWORK_TYPE_OTHER = 2;
    /** 连接类型：Wi-Fi 或有线（局域网） */
    public static final int NETWORK_TYPE_WIFI = 3;

    /**
     * Text labels returned by getNetTypeName and getMobileTypeName, kept separate from the int
     * codes above.
     */
    public static final String NET_TYPE_NONE = "NONE";
    public static final String NET_TYPE_WIFI = "WIFI";
    public static final String NET_TYPE_ETHERNET = "ETHERNET";
    public static final String NET_TYPE_2G = "2G";
    public static final String NET_TYPE_3G = "3G";
    public static final String NET_TYPE_4G = "4G";
    public static final String NET_TYPE_5G = "5G";
    public static final String NET_TYPE_UNKNOWN = "UNKNOWN";

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is active but still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * 当前网络是否可用
     */
    public static boolean checkNetworkState(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only TYPE_WIFI passes here, so Ethernet gives false, unlike getConnectionType, where
        // Ethernet shares the Wi-Fi code.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return NETWORK_TYPE_NONE / NETWORK_TYPE_MOBILE / NETWORK_TYPE_OTHER / NETWORK_TYPE_WIFI
     */
    public static int getConnectionType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Wired Ethernet falls through to the Wi-Fi code, so callers of this method cannot
            // tell the two apart. getNetTypeName keeps them apart.
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_TYPE_MOBILE;
            default:
                // Any other connected type, such as TYPE_BLUETOOTH or TYPE_VPN, gives OTHER rather
                // than NONE.
                return NETWORK_TYPE_OTHER;
        }
    }

    /**
     * 网络类型名：WIFI、ETHERNET、2G/3G/4G/5G、NONE 或 UNKNOWN
     */
    public static String getNetTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NET_TYPE_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NET_TYPE_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // The mobile subtype decides the label. For example, NETWORK_TYPE_LTE gives "4G".
                return getMobileTypeName(info.getSubtype());
            default:
                return NET_TYPE_UNKNOWN;
        }
    }

    /**
     * 移动网络子类型对应的代际名
     */
    public static String getMobileTypeName(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NET_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NET_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE and reported as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NET_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NET_TYPE_5G;
            // Unlisted subtypes, including NETWORK_TYPE_UNKNOWN (0), give "UNKNOWN".
            default:
                return NET_TYPE_UNKNOWN;
        }
    }

    /**
     * Returns null if the Wi-Fi service is missing or the call throws; the exception is logged.
     */
    public static WifiInfo getWifiInfo(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager != null ? wifiManager.getConnectionInfo() : null;
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 所连路由器的 MAC（BSSID）
     */
    public static String getWifiMacAddress(WifiInfo wifiInfo) {
        // The BSSID is the access point's MAC, not this device's, and it is null when no network
        // is associated.
        return wifiInfo != null ? wifiInfo.getBSSID() : null;
    }

    public static String getWifiSSID(Context context) {
        return getWifiSSID(getWifiInfo(context));
    }

    /**
     * 去掉引号的 SSID，未知时返回 null
     */
    public static String getWifiSSID(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        // WifiManager.UNKNOWN_SSID is the placeholder the system reports when the SSID cannot be
        // read, so it is mapped to null like an empty value.
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        // The system wraps UTF-8 SSIDs in double quotes, so "\"Home\"" becomes Home. A hex SSID
        // has no quotes and stays as it is. The length check keeps a lone quote character, which
        // both starts and ends with a quote, from reaching substring(1, 0), which would throw.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @SuppressWarnings("deprecation")
    public static void openWifi(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Only switches Wi-Fi on; it never switches it off.
            if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                // The boolean result of setWifiEnabled is ignored, so the caller gets no signal
                // whether Wi-Fi was actually turned on.
                wifiManager.setWifiEnabled(true);
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
    }
}
