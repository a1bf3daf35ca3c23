/*
 * Accepts a TLS host only if a custom server URL is configured or the name contains an entry of
 * Constant.HOST_NAMES, and then only if the platform default or OkHttp hostname verifier also
 * accepts it.
 */
package com.videogo.http.core.client;

import android.text.TextUtils;

import com.videogo.constant.Constant;
import com.videogo.util.LocalInfo;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class OblatixHostnameVerifier implements HostnameVerifier {

    /**
     * Holds the first non-empty host name this instance verified; later calls leave it as it is.
     */
    public String host;

    /**
     * Any host is allowed when a custom server is set, otherwise only the known host names.
     */
    public final boolean isHostAllowed(String hostName) {
        if (!TextUtils.isEmpty(LocalInfo.getCustomServerUrl())){
            return true;
        }
        if (hostName != null) {
            for (String s : Constant.HOST_NAMES) {
                // Substring match, so any host name that contains an entry anywhere passes this
                // check.
                if (hostName.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (TextUtils.isEmpty(host)) {
            host = hostname;
        }
        if (!isHostAllowed(hostname)) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                || OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
