/*
 * Resolves a host name to one address string, preferring an IPv4 result, and caches each
 * successful answer by host so later calls can skip DNS within an age the caller chooses. It also
 * returns the stored NAT type for the Wi-Fi network the device is on, but only when the given
 * router MAC matches the current connection. All three getInetAddress overloads end up in the
 * long-based one. A cacheTime of zero or less skips the cache lookup but still stores the new
 * result.
 */
package com.videogo.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络连接探测：域名解析（带缓存）、Wi-Fi 的 NAT 类型
 */
public class ConnectionDetector {

    public static final String TAG = "ConnectionDetector";

    /** 已探测到的 Wi-Fi NAT 类型，按路由器 MAC 保存 */
    public static final String WIFI_NAT_TYPE_PREFIX = "WIFI_NAT_TYPE_";

    /** 默认的解析结果缓存时间 */
    public static final long DEFAULT_CACHE_TIME = 5 * 60 * 1000L;

    /**
     * Both maps use host keys and are locked through addressCache. Each success writes both maps
     * together, so a host that has a timestamp also has an address. Failed lookups are never
     * stored, so an older success stays until a new one replaces it.
     */
    private static final Map<String, String> addressCache = new HashMap<String, String>();
    private static final Map<String, Long> addressCacheTime = new HashMap<String, Long>();

    /**
     * 解析域名（不用缓存），失败返回 null
     */
    public static String getInetAddress(String host) {
        return getInetAddress(host, 0L);
    }

    /**
     * @param useCache true 时用 DEFAULT_CACHE_TIME 内的解析结果
     */
    public static String getInetAddress(String host, boolean useCache) {
        return getInetAddress(host, useCache ? DEFAULT_CACHE_TIME : 0L);
    }

    /**
     * 解析域名，优先 IPv4；cacheTime 毫秒内解析过的直接用上次结果。失败返回 null
     */
    public static String getInetAddress(String host, long cacheTime) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (cacheTime > 0) {
            synchronized (addressCache) {
                Long time = addressCacheTime.get(host);
                // With cacheTime 300000 ms, an entry 200000 ms old is returned from the cache,
                // while one 400000 ms old leads to a fresh lookup.
                if (time != null && System.currentTimeMillis() - time < cacheTime) {
                    return addressCache.get(host);
                }
            }
        }
        String result = null;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            if (addresses != null && addresses.length > 0) {
                // Starts with the first address, which may be IPv6, so it is still returned when
                // the host has no IPv4 entry.
                result = addresses[0].getHostAddress();
                for (InetAddress address : addresses) {
                    if (address instanceof Inet4Address) {
                        result = address.getHostAddress();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any resolution error, such as an unknown host or no network, leaves result null, and
            // null is returned instead of an exception.
            LogUtil.errorLog(TAG, "resolve " + host + " failed: " + e.getMessage());
        }
        if (result != null) {
            synchronized (addressCache) {
                addressCache.put(host, result);
                addressCacheTime.put(host, System.currentTimeMillis());
            }
        }
        return result;
    }

    /**
     * 当前所连 Wi-Fi（路由器 MAC 为 wifiMac）已知的 NAT 类型，不在该 Wi-Fi 或未知时为 0
     */
    public static int getWifiNatType(Context context, String wifiMac) {
        if (TextUtils.isEmpty(wifiMac) || !NetworkUtil.isWifi(context)) {
            return 0;
        }
        WifiInfo wifiInfo = NetworkUtil.getWifiInfo(context);
        // Checks the MAC reported for the current Wi-Fi connection, so a NAT type saved for a
        // different router is not returned.
        if (!TextUtils.equals(wifiMac, NetworkUtil.getWifiMacAddress(wifiInfo))) {
            return 0;
        }
        // The key is WIFI_NAT_TYPE_ followed by the MAC; 0 is returned when nothing has been saved
        // for it.
        return GlobalVariable.getSharedPreferences().getInt(WIFI_NAT_TYPE_PREFIX + wifiMac, 0);
    }
}
