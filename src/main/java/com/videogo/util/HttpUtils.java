/*
 * Performs one GET with 15-second connect and read timeouts, giving HTTPS connections a socket
 * factory built from the platform's default trust manager. The body is buffered in memory and
 * returned as trimmed UTF-8 text. A non-200 status or an IOException is logged and gives null, and
 * the finally block closes the stream and disconnects either way.
 */
package com.videogo.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 简单的 HTTP(S) 请求
 */
public class HttpUtils {

    public static final String TAG = "HttpUtils";

    private static final int TIMEOUT = 15 * 1000;

    /**
     * GET 请求，返回响应内容；失败或非 200 返回 null
     */
    public static String httpsSend(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A fresh SSLContext is built on every call; plain http connections keep their
            // default.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(
                        HttpsUtils.getSslSocketFactory(HttpsUtils.chooseX509TrustManager()).sSLSocketFactory);
            }
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // The first getResponseCode call is what performs the request.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.errorLog(TAG, "http code " + connection.getResponseCode());
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // trim drops surrounding whitespace such as a trailing newline.
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        } finally {
            IOUtil.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
