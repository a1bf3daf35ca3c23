/*
 * Builds and caches OkHttp clients keyed by an integer mode whose bits choose the common-parameter
 * version, an alternate SSL setup and the timeouts. getInstance looks in httpClientMap and builds
 * a client the first time a mode is asked for. The constructor sets the hostname verifier and the
 * SSL parameters from getSSLParams, then adds CommonParamInterceptor (except in session mode) and
 * a body-level logging interceptor. clearCache drops every cached client, so the next getInstance
 * call builds new ones with the current settings.
 */
package com.videogo.http.core.client;

import android.content.Context;
import android.util.SparseArray;

import com.videogo.util.GlobalVariable;
import com.videogo.util.HttpsUtils;
import com.videogo.util.IOUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class OblatixHttpClient {
    public static final String TAG = OblatixHttpClient.class.getSimpleName();

    public OkHttpClient okHttpClient;

    // bits 0~2: version, bit 4: bypass certificate check, bit 5: quick timeout
    public static final int CLIENT_VERSION_V1 = 0x00000006;   //老版本带sessionID
    public static final int CLIENT_VERSION_V2 = 0x00000000;
    public static final int CLIENT_VERSION_V3 = 0x00000001;
    public static final int CLIENT_VERSION_NEWS = 0x00000002;
    public static final int CLIENT_VERSION_STORE = 0x00000003;
    public static final int CLIENT_VERSION_MALL = 0x00000004;
    public static final int CLIENT_VERSION_SESSION = 0x00000005;
    public static final int CLIENT_DEFAULT = CLIENT_VERSION_V2; //默认版本 （自动添加公参）
    public static final int CLIENT_DEFAULT_TIMEOUT = 0x00000000;
    public static final int CLIENT_ALLOW_ALL = 0x00000010;    //绕过证书校验
    public static final int CLIENT_QUICK_TIMEOUT = 0x00000020;  //快速超时

    /**
     * Keyed by the full mode value, so for example 0x21 (V3 with quick timeout) and 0x01 are
     * separate clients; guarded by the class lock in getInstance and clearCache.
     */
    public static SparseArray<OblatixHttpClient> httpClientMap = new SparseArray<>(6);
    /**
     * Read once when the class loads, so LocalInfo must already hold the application by then.
     */
    public static Context appContext = LocalInfo.getInstance().getApplication();
    /**
     * The non-greedy match captures each BEGIN-to-END block in a PEM file as its own certificate.
     */
    public static Pattern certPattern = Pattern.compile("(-----BEGIN CERTIFICATE-----[\\s|\\S]*?-----END CERTIFICATE-----)");

    public OblatixHttpClient(Context appContext, int mode){
        OblatixHostnameVerifier verifier = new OblatixHostnameVerifier();
        HttpsUtils.SSLParams sslParams = getSSLParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .hostnameVerifier(verifier)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // Session-mode clients get no common parameters and so no 401 session refresh. Example:
        // mode 0x21 gives interceptor mode 1 (V3, parameters in headers).
        if(OblatixHttpClient.CLIENT_VERSION_SESSION != mode){
            // the low three bits select the version
            builder.addInterceptor(new CommonParamInterceptor(mode & 7));
        }

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i("okhttp", message);
            }
        });
        // BODY level logs full requests and responses. Because this interceptor is added after
        // CommonParamInterceptor, it logs the rewritten request, including the added session ID.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logInterceptor);

        //证书绕过
        if (((mode >> 4) & 0x01) == 1) {
            // With bit 4 set, the SSL factory and hostname verifier from HttpsUtils replace those
            // set at the top of the constructor.
            HttpsUtils.SSLParams akSslParams = HttpsUtils.getSslSocketFactory();

            builder.sslSocketFactory(akSslParams.sSLSocketFactory, akSslParams.trustManager);
            builder.hostnameVerifier(HttpsUtils.UnSafeHostnameVerifier);
        }
        //快速超时
        switch ((mode >> 5) & 0x01){
            case 0:
                builder.connectTimeout(20000L, TimeUnit.MILLISECONDS).writeTimeout(20000L, TimeUnit.MILLISECONDS).readTimeout(20000L, TimeUnit.MILLISECONDS);
                break;
            case 1:
                builder.connectTimeout(2000L, TimeUnit.MILLISECONDS).writeTimeout(2000L, TimeUnit.MILLISECONDS).readTimeout(2000L, TimeUnit.MILLISECONDS);
                break;
        }

        okHttpClient = builder.build();
    }

    /**
     * Gathers certificate streams from the cacert.pem asset (one per PEM block) and from every
     * local file returned by CertUpdateHelper, and builds SSL parameters that trust them. Any
     * exception, such as a missing asset or an unreadable file, falls back to the OS trust
     * manager.
     */
    public static HttpsUtils.SSLParams buildSslParams(Context context) {
        HttpsUtils.SSLParams sslParams = null;
        File[] certs = CertUpdateHelper.getInstance().getLocalCert();
        String[] localCerts = new String[]{"cacert.pem"};
        List<InputStream> tempList = new ArrayList<>();
        try {
            for (int i = 0; i < localCerts.length; i++) {
                InputStream assetIs = context.getAssets().open(localCerts[i]);
                List<InputStream> iStreams;
                try {
                    iStreams = getCertificateIsFromPemFile(localCerts[i], assetIs);
                } finally {
                    // The asset stream can be closed at once, since its certificates have already
                    // been copied into in-memory streams.
                    IOUtil.closeQuietly(assetIs);
                }
                tempList.addAll(iStreams);
            }
            if (certs != null) {
                for (int i = 0; i < certs.length; i++) {
                    tempList.add(new FileInputStream(certs[i]));
                }
            }
            InputStream[] targetIsArr = tempList.toArray(new InputStream[tempList.size()]);
            sslParams = HttpsUtils.getSslSocketFactory(targetIsArr);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
            sslParams = HttpsUtils.getSslSocketFactory(HttpsUtils.chooseX509TrustManager());
        } finally {
            // Every collected stream is closed on both the success and the fallback path.
            for (InputStream inputStream : tempList) {
                IOUtil.closeQuietly(inputStream);
            }
        }
        return sslParams;
    }

    public static synchronized void clearCache() {
        httpClientMap.clear();
    }

    /**
     * Reads available() bytes in a single read, decodes them with the platform charset, and wraps
     * each matched PEM block in its own in-memory stream. A zero-length read or an IOException
     * gives an empty list.
     */
    public static List<InputStream> getCertificateIsFromPemFile(String fileName, InputStream is) {
        List<InputStream> inputStreams = new ArrayList<>();
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            int count = is.read(buffer);
            if (count != 0) {
                String certText = new String(buffer);
                LogUtil.d(TAG, "size of " + fileName + " is " + certText.length());
                Matcher matcher = certPattern.matcher(certText);
                while (matcher.find()) {
                    inputStreams.add(new ByteArrayInputStream(matcher.group().getBytes()));
                }
                LogUtil.d(TAG, "load " + fileName + ", find " + inputStreams.size() + " certs");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStreams;
    }


    public static OblatixHttpClient getInstance(){
        return getInstance(CLIENT_DEFAULT_TIMEOUT);
    }

    /**
     * The whole method already holds the class lock, so the inner block and the second lookup run
     * under that same lock. getInstance() with no argument uses mode 0: the default version with
     * 20-second timeouts.
     */
    public static synchronized OblatixHttpClient getInstance(int mode) {
        OblatixHttpClient httpClient = httpClientMap.get(mode);
        if (httpClient == null) {
            synchronized (OblatixHttpClient.class) {
                if ((httpClient = httpClientMap.get(mode)) == null) {
                    httpClientMap.put(mode, (httpClient = new OblatixHttpClient(appContext, mode)));
                }
            }
        }
        return httpClient;
    }

    public static HttpsUtils.SSLParams getSSLParams() {
        HttpsUtils.SSLParams sslParams = null;
        // Read each time a client is built, so changing the flag affects only clients built
        // afterwards, for example after clearCache.
        if (GlobalVariable.SSL_USE_OS_CERT.get()) {
            sslParams = HttpsUtils.getSslSocketFactory(HttpsUtils.chooseX509TrustManager());
        } else {
            sslParams = buildSslParams(appContext);
        }
        return sslParams;
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    public Call newCall(Request request) {
        return okHttpClient.newCall(request);
    }

}
