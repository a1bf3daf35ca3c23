package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import javax.net.ssl.SSLSocketFactory;

/**
 * The app's public parameters: who is logged in, where the server is and what the client is.
 */
public interface PubParamsInterface {

    String getAppId();

    String getClientType();

    String getClientVersion();

    String getFilePath();

    String getHardCode();

    String getHost();

    String getLanguage();

    String getNetType();

    String getProductLine();

    String getRegion();

    String getUserId();

    String getUserPhone();

    String getUserEmail();

    String getSessionId();

    boolean isCacheIp();

    SSLSocketFactory getSSLSocketFactory();
}
