package com.videogo.yssdk.constant;

import android.text.TextUtils;

import com.videogo.constant.UrlManager;

/**
 * Compile-time constants shared across the SDK.
 */
public class YsSdkConstants {

    public static final String SDK_VERSION = "1.0";
    public static final String YS_SDK_SERVER_URL = "http://203.0.113.10:8080";

    /**
     * System property that points the dynamic-log assistant at another server (this machine in runs
     * and tests); without it the app's own server setting (UrlManager) does.
     */
    public static final String SERVER_PROPERTY = "videogo.yssdk.server";

    public static String serverUrl() {
        return serverUrl(YS_SDK_SERVER_URL);
    }

    /**
     * The server the assistant talks to: the setting if given, else defaultUrl.
     */
    public static String serverUrl(String defaultUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            server = UrlManager.getCustomServer();
        }
        if (TextUtils.isEmpty(server)) {
            return defaultUrl;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }
}
