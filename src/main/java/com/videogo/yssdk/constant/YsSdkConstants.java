package com.videogo.yssdk.constant;

/**
 * Compile-time constants shared across the SDK.
 */
public class YsSdkConstants {

    public static final String SDK_VERSION = "1.0";
    public static final String YS_SDK_SERVER_URL = "http://203.0.113.10:8080";

}
