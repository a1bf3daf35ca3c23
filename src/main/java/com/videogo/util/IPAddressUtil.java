/*
 * Detects IPv6 literals without DNS lookups and formats a host and port for use in URLs.
 */
package com.videogo.util;

import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * IP 地址工具
 */
public class IPAddressUtil {

    /**
     * 是否 IPv6 字面地址（不做域名解析）
     */
    public static boolean isIPv6LiteralAddress(String address) {
        if (TextUtils.isEmpty(address) || address.indexOf(':') < 0) {
            return false;
        }
        String host = address;
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            // Only hex digits, ':', '.' (an embedded IPv4 tail) and '%' (a scope suffix) pass, so
            // "fe80::1%2" passes while "host:80" stops at 'h'.
            if (Character.digit(c, 16) < 0 && c != ':' && c != '.' && c != '%') {
                return false;
            }
        }
        try {
            return InetAddress.getByName(host) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * host:port，IPv6 地址加方括号
     */
    public static String getUrlAddress(String host, int port) {
        if (isIPv6LiteralAddress(host) && !host.startsWith("[")) {
            return "[" + host + "]:" + port;
        }
        return host + ":" + port;
    }
}
