/*
 * Supplies the public request parameters the React Native layer needs. Most values are read from
 * the RestfulBaseInfo and LocalInfo singletons. appId, language, region and userEmail are returned
 * as empty strings and productLine as "ys". Config.LOGGING switches two answers: IP caching is
 * turned off and the SSL factory source changes.
 */
package com.videogo.reactnative;

import com.videogo.constant.Config;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.http.core.client.OblatixHttpClient;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.HttpsUtils;
import com.videogo.util.LocalInfo;

import javax.net.ssl.SSLSocketFactory;

public class ImplPubParams implements PubParamsInterface {
    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getClientType() {
        return RestfulBaseInfo.getInstance().getClientType();
    }

    @Override
    public String getClientVersion() {
        return RestfulBaseInfo.getInstance().getClientVersion();
    }

    @Override
    public String getFilePath() {
        return LocalInfo.getFilePath();
    }

    @Override
    public String getHardCode() {
        return LocalInfo.getInstance().getHardwareCode();
    }

    @Override
    public String getHost() {
        return LocalInfo.getInstance().getServAddr(false, true);
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getNetType() {
        return RestfulBaseInfo.getInstance().getNetType();
    }

    @Override
    public String getProductLine() {
        return "ys";
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getUserId() {
        return LocalInfo.getInstance().getUserID();
    }

    @Override
    public String getUserPhone() {
        return LocalInfo.getInstance().getUserPhone();
    }

    @Override
    public String getUserEmail() {
        return "";
    }

    @Override
    public String getSessionId() {
        return LocalInfo.getInstance().getSessionID();
    }

    @Override
    public boolean isCacheIp() {
        // With LOGGING on, the answer is false whatever the gray configuration says.
        if (Config.LOGGING) {
            // debug模式不缓存IP
            return false;
        }

        // Otherwise the RN_URL_CACHE_IP gray switch decides.
        return GrayConfigType.RN_URL_CACHE_IP.getBooleanConfig();
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        // debug模式使用HttpsUtils的SSL参数
        HttpsUtils.SSLParams sslParams;

        // In LOGGING builds the SSL params come from HttpsUtils. Otherwise the RN side uses the
        // params from OblatixHttpClient.
        if (Config.LOGGING) {
            sslParams = HttpsUtils.getSslSocketFactory();
        } else {
            sslParams = OblatixHttpClient.getSSLParams();
        }

        // Whichever source was picked, only its socket factory is handed to the RN side.
        return sslParams.sSLSocketFactory;
    }
}
