/*
 * Produces SSLParams, a TLS socket factory paired with the X509TrustManager it was built from. The
 * trust manager comes from caller-supplied X.509 certificates loaded into an empty key store, or
 * from the platform's default trust store, or it is passed in directly. Every path ends in
 * getSslSocketFactory(X509TrustManager), and checked failures are rethrown as
 * IllegalStateException.
 */
package com.videogo.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 证书配置
 */
public class HttpsUtils {

    public static final String TAG = "HttpsUtils";

    /**
     * Both fields are set together by getSslSocketFactory(X509TrustManager), so the factory is
     * built from the manager stored beside it.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 不校验证书（证书绕过模式用）
     */
    public static final X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * 不校验主机名（证书绕过模式用）
     */
    public static final HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * 证书绕过：信任所有证书
     */
    public static SSLParams getSslSocketFactory() {
        return getSslSocketFactory(UnSafeTrustManager);
    }

    /**
     * 只信任给定的证书
     */
    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty key store; setCertificateEntry would throw on one
            // that was never loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1" and so on in argument order, and each stream is closed once
                // its certificate is parsed; with no streams the store stays empty.
                keyStore.setCertificateEntry(Integer.toString(index++), factory.generateCertificate(certificate));
                IOUtil.closeQuietly(certificate);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The resulting trust manager trusts exactly the certificates loaded above.
            return getSslSocketFactory(findX509TrustManager(tmf.getTrustManagers()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 系统默认的证书校验
     */
    public static X509TrustManager chooseX509TrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            tmf.init((KeyStore) null);
            return findX509TrustManager(tmf.getTrustManagers());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first X509TrustManager in the array and throws if there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
