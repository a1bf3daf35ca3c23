package com.videogo.constant;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.telnetix.BuildConfig;
import com.videogo.http.core.RetrofitFactory;

/**
 * 路径管理：服务器地址和各页面地址。
 * <p>
 * 服务器地址只在这里定：默认是 DEFAULT_SERVER（页面）和 DEFAULT_API_SERVER（v3 接口）；
 * 系统属性 {@link #SERVER_PROPERTY}（例如 http://127.0.0.1:8080）在 init 时读入后，所有地址都指向它。
 */
public class UrlManager {

    /**
     * 自定义服务器地址的系统属性名
     */
    public static final String SERVER_PROPERTY = "videogo.server";

    public static final String DEFAULT_SERVER = "https://service.example";
    public static final String DEFAULT_API_SERVER = "https://api.service.example";

    public static final String PARAM_F = "&f=app";
    public static final String PARAM_FROM = "&from=android";
    public static final String PARAM_VERSION = "&version=" + BuildConfig.VERSION_NAME;

    // 相对 LocalInfo.getServAddr() 的页面路径
    public static final String HUMAN_DETECTION_SERVICE = "/h5/humanDetection/index.html";
    public static final String PATH_DETECTION_TEL_ALARM_SERVICE = "/h5/telAlarm/index.html?f=app";
    public static final String PATH_ERECTION_SERVICE = "/erection/service.html?f=app";
    public static final String PATH_SHARE_SERVICE = "/h5/share/index.html";
    public static final String PATH_SYSTEM_PERMISSION_SETTING_HELP = "/h5/help/permission.html";

    // getUrl 的键
    public static final int URL_STORE = 1;
    public static final int URL_SERVICE = 2;
    public static final int URL_HELP = 3;
    public static final int URL_HELP_DEVICE = 4;
    public static final int URL_HELP_SERVICE = 5;
    public static final int URL_CLOUD_INTRO = 6;
    public static final int URL_STORAGE_INTRO = 7;
    public static final int URL_DEVICE_NOT_ONLINE_INTRO = 8;
    public static final int URL_DISCOVERY = 9;
    public static final int URL_DCLOG = 10;
    public static final int URL_MALL_API = 11;
    public static final int URL_MALL_TITLE = 12;
    public static final int URL_OSHOP = 13;
    public static final int URL_OSHOP_USER_STORE = 14;
    public static final int URL_OFFLINE_SERIVCE_PROVIDER = 15;
    public static final int URL_SERVICE_PROVISION = 16;
    public static final int URL_STATICS = 17;

    private static volatile UrlManager instance;

    /**
     * 自定义服务器地址，空则用默认地址
     */
    private static String customServer = System.getProperty(SERVER_PROPERTY);

    private final SparseArray<String> urls = new SparseArray<String>();

    private UrlManager() {
        build();
    }

    public static UrlManager getInstance() {
        if (instance == null) {
            synchronized (UrlManager.class) {
                if (instance == null) {
                    instance = new UrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读入服务器地址设置，重建地址表
     */
    public static void init(Context context) {
        customServer = System.getProperty(SERVER_PROPERTY);
        getInstance().build();
    }

    /**
     * 自定义服务器地址（无则 null）
     */
    public static String getCustomServer() {
        return TextUtils.isEmpty(customServer) ? null : trimSlash(customServer);
    }

    public static void setCustomServer(String server) {
        customServer = server;
        getInstance().build();
        RetrofitFactory.clearCache();
    }

    /**
     * 页面服务器地址
     */
    public static String getServer() {
        String custom = getCustomServer();
        return custom != null ? custom : DEFAULT_SERVER;
    }

    /**
     * v3 接口服务器地址
     */
    public static String getApiServer() {
        String custom = getCustomServer();
        return custom != null ? custom : DEFAULT_API_SERVER;
    }

    private static String trimSlash(String url) {
        String result = url.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private synchronized void build() {
        String server = getServer();
        urls.clear();
        urls.put(URL_STORE, server + "/store");
        urls.put(URL_SERVICE, server + "/h5/service/index.html");
        urls.put(URL_HELP, server + "/h5/help/index.html");
        urls.put(URL_HELP_DEVICE, server + "/h5/help/device.html");
        urls.put(URL_HELP_SERVICE, server + "/h5/help/service.html");
        urls.put(URL_CLOUD_INTRO, server + "/h5/cloud/intro.html");
        urls.put(URL_STORAGE_INTRO, server + "/h5/storage/intro.html");
        urls.put(URL_DEVICE_NOT_ONLINE_INTRO, server + "/h5/help/offline.html");
        urls.put(URL_DISCOVERY, server + "/discovery/");
        urls.put(URL_DCLOG, server + "/dclog");
        urls.put(URL_MALL_API, server + "/mall/api/");
        urls.put(URL_MALL_TITLE, server + "/mall/title.json");
        urls.put(URL_OSHOP, server + "/oshop/");
        urls.put(URL_OSHOP_USER_STORE, server + "/oshop/store.html?referral=");
        urls.put(URL_OFFLINE_SERIVCE_PROVIDER, server + "/h5/service/provider.html");
        urls.put(URL_SERVICE_PROVISION, server + "/mobile/policy?id=140" + PARAM_F + "&policy=1");
        urls.put(URL_STATICS, server + "/statics/");
    }

    /**
     * 取地址，未知的键返回空串
     */
    public synchronized String getUrl(int key) {
        return urls.get(key, "");
    }
}
