package com.videogo.client.huawei;

/**
 * Huawei push token kept for HuaweiPushClient.getToken, which falls back to it when HMS gives
 * none.
 */
public class HuaWeiPushService {

    public static String huaweiToken;
}
