/*
 * Joins log strings that are already JSON into one array and POSTs it to the configured server,
 * returning the HTTP status code. The URL is process-wide static state set through setServerUrl.
 * init stores the log core, whose options can supply an SSL socket factory for https.
 */
package com.oblatix.ezvizlog;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * 把日志以 json 数组 POST 到日志服务器
 */
public class HttpHelper {

    /**
     * In milliseconds, so 20 seconds, used for both the connect and the read timeout.
     */
    public static final int TIMEOUT = 20 * 1000;

    public static Application sApplication;
    public static LogCore sLogCore;

    /**
     * 日志服务器地址，未设置时不上传
     */
    public static volatile String sServerUrl;

    public static void init(Application application, LogCore logCore) {
        sApplication = application;
        sLogCore = logCore;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    /**
     * 实时上报某一类日志
     */
    public static int submit(List<String> logs, String systemName) throws IOException {
        LogHelper.d("submit instant > systemName=" + systemName);
        // systemName only goes into the debug line; the request is the same as for the list alone.
        return submit(logs);
    }

    /**
     * @return http 状态码，服务器地址未设置时为 -1
     */
    public static int submit(List<String> logs) throws IOException {
        // Read once into a local, so a concurrent setServerUrl cannot change the URL partway
        // through the call.
        String serverUrl = sServerUrl;
        if (TextUtils.isEmpty(serverUrl)) {
            return -1;
        }
        // ["{\"a\":1}", "{\"b\":2}"] becomes [{"a":1},{"b":2}]; entries are not escaped, so each
        // must already be valid JSON, and an empty list sends [].
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < logs.size(); i++) {
            if (i > 0) {
                body.append(",");
            }
            body.append(logs.get(i));
        }
        body.append("]");

        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            // The custom factory applies only to https URLs and only when the options provide one;
            // otherwise the platform default is used.
            if (connection instanceof HttpsURLConnection && sLogCore != null
                    && sLogCore.mOptions != null && sLogCore.mOptions.sSLSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sLogCore.mOptions.sSLSocketFactory);
            }
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(body.toString().getBytes("UTF-8"));
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Waits for the reply; 4xx and 5xx codes are returned to the caller, while network
            // failures throw IOException.
            int responseCode = connection.getResponseCode();
            LogHelper.d("submit > count=" + logs.size() + " | code=" + responseCode);
            return responseCode;
        } finally {
            connection.disconnect();
        }
    }
}
