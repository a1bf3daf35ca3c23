/*
 * Classifies the device's usable IP stacks by scanning every active network interface for
 * addresses that are neither loopback nor link-local, setting one flag per address family. At the
 * end the two flags become one of the four type constants. If enumeration fails part-way, the
 * error is logged and whatever was found before it still counts.
 */
package com.videogo.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机可用的 IP 协议栈
 */
public class InternetUtils {

    public static final int INTERNET_TYPE_UNKNOWN = 0;
    public static final int INTERNET_TYPE_IPV4 = 1;
    public static final int INTERNET_TYPE_IPV6 = 2;
    public static final int INTERNET_TYPE_DUAL = 3;

    /**
     * 按活动网卡上的公网可用地址判断：只有 IPv4、只有 IPv6、双栈，或未知
     */
    public static int getInternetType() {
        boolean ipv4 = false;
        boolean ipv6 = false;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, or are loopback adapters, are skipped whole, even when
                // they carry configured addresses.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        ipv4 = true;
                    } else if (address instanceof Inet6Address) {
                        ipv6 = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog("InternetUtils", e.getMessage());
        }
        if (ipv4 && ipv6) {
            return INTERNET_TYPE_DUAL;
        }
        // For example, IPv6 alone gives 2, and no qualifying address at all gives 0.
        return ipv4 ? INTERNET_TYPE_IPV4 : (ipv6 ? INTERNET_TYPE_IPV6 : INTERNET_TYPE_UNKNOWN);
    }
}
