package com.videogo.http.core;

import android.text.TextUtils;
import android.util.SparseArray;

import com.videogo.constant.UrlManager;
import com.videogo.http.core.adapter.call.OblatixCallAdapterFactory;
import com.videogo.http.core.adapter.converter.EzvizGsonConverterFactory;
import com.videogo.http.core.adapter.rxjava.EzvizRxJava2CallAdapterFactory;
import com.videogo.http.core.client.OblatixHttpClient;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

/**
 * 创建用于创建Retrofit的工厂。
 * 为了简化使用，这里使用缓存保存。
 */
public class RetrofitFactory {

    public static LocalInfo            localInfo       = LocalInfo.getInstance();// 本地信息类

    /**
     * Keyed by (type << 4) | baseType.ordinal(); entries are added only when cache is true.
     */
    public static SparseArray<Retrofit> mRetrofits      = new SparseArray<>(); // 缓存所有的Retrofit
    /**
     * Shared builder, so converters and adapters are added once. The client and baseUrl are
     * overwritten on every build. The order of the call adapters matters: the OblatixCall factory
     * declines other return types, so the RxJava2 factory is tried next.
     */
    public static Retrofit.Builder      retrofitBuilder = new Retrofit.Builder()
            // gson解析
            .addConverterFactory(EzvizGsonConverterFactory.create())
            // 适配CallAdapter，请求回调返回EzvizCall
            .addCallAdapterFactory(OblatixCallAdapterFactory.INSTANCE)
            // 适配RxJava2.0
            .addCallAdapterFactory(EzvizRxJava2CallAdapterFactory.create());

    /**
     * 基础URL 类型
     */
    public enum BaseUrlType {
        DEFAULT,          // 默认的
        BY_DOMAIN,        // 根据domain拼接
        CUSTOM            // 自定义
    }

    /**
     * 创建或获取一个可以使用的客户端
     *
     * @param type     HttpClientType，低3位为baseUrl类型
     * @param baseType BaseUrlType
     * @param baseUrl  baseUrl
     * @param cache    是否采用Retrofit实例缓存
     * @return
     */
    public static Retrofit getOrCreate(int type, BaseUrlType baseType, String baseUrl, boolean cache) {
        // Logged-out users, or a domain that is empty or the literal "null", fall back to DEFAULT.
        // CUSTOM is never changed.
        if (baseType != BaseUrlType.CUSTOM) {
            if (!localInfo.getIsLogin()) {
                baseType = BaseUrlType.DEFAULT;
            }
            // 如果domain为空，则不能使用domain拼域名的方式，用默认的
            if (TextUtils.isEmpty(localInfo.getDomain()) || localInfo.getDomain().equals("null")) {
                baseType = BaseUrlType.DEFAULT;
            }
        }
        // The key uses the baseType after fallback, so a logged-out BY_DOMAIN request shares the
        // DEFAULT slot. Example: type 17 with CUSTOM (ordinal 2) gives (17 << 4) | 2 = 274.
        int retrofitCacheKey = (type << 4) | baseType.ordinal();

        Retrofit service;
        synchronized (RetrofitFactory.class) {
            service = mRetrofits.get(retrofitCacheKey);
        }
        // With cache false, a new instance is always built and never stored. A cached CUSTOM
        // instance of another baseUrl is built again for the new one.
        if (!cache || service == null || baseType == BaseUrlType.CUSTOM && !TextUtils.isEmpty(baseUrl)
                && !service.baseUrl().equals(HttpUrl.parse(baseUrl))) {
            synchronized (RetrofitFactory.class) {
                // The low 3 bits pick the URL source. Example: 17 & 7 = 1, the V3 server address;
                // 16 & 7 = 0.
                int urlType = type & 0x07;
                switch (urlType) {
                    case 2://发现
                        baseUrl = UrlManager.getInstance().getUrl(UrlManager.URL_DISCOVERY);
                        break;
                    case 3://商城
                        baseUrl = UrlManager.getInstance().getUrl(UrlManager.URL_OSHOP);
                        break;
                    case 4://商城api
                        baseUrl = UrlManager.getInstance().getUrl(UrlManager.URL_MALL_API);
                        break;
                    default:
                        // 仅CUSTOM类型使用传入的baseUrl
                        if (baseType != BaseUrlType.CUSTOM || TextUtils.isEmpty(baseUrl)) {
                            baseUrl = null;
                        }
                        break;
                }


                // Also reached when UrlManager returns an empty URL.
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = baseType == BaseUrlType.DEFAULT
                            ? localInfo.getServAddr(true, urlType == 1)
                            : localInfo.getServAddr();
                }
                LogUtil.d("RetrofitFactory", "Retrofit baseUrl:" + baseUrl);
                service = retrofitBuilder.client(OblatixHttpClient.getInstance(type).getHttpClient())
                        .baseUrl(baseUrl)
                        .build();
                if (cache) {
                    mRetrofits.put(retrofitCacheKey, service);
                }
            }
        }
        return service;
    }

    /**
     * 清空所有缓存
     */
    public static void clearCache() {
        // Clears the Retrofit and OkHttp caches together, so the next getOrCreate builds fresh
        // clients. Certificate failures call this.
        synchronized (RetrofitFactory.class) {
            mRetrofits.clear();
        }
        OblatixHttpClient.clearCache();
    }

    /**
     * 创建默认的Retrofit，baseUrl根据domain拼接
     *
     * @return
     */
    public static Retrofit create() {
        // BY_DOMAIN still becomes DEFAULT when logged out or without a domain.
        return create(0, BaseUrlType.BY_DOMAIN);
    }

    /**
     * 创建V3的Retrofit
     *
     * @return
     */
    public static Retrofit createV3() {
        return create(1);
    }

    /**
     * 创建发现的Retrofit，baseUrl由UrlManager提供
     *
     * @return
     */
    public static Retrofit createNews() {
        return create(2);
    }

    /**
     * 创建商城的Retrofit，baseUrl由UrlManager提供
     *
     * @return
     */
    public static Retrofit createStore() {
        return create(3);
    }

    /**
     * 创建商城api的Retrofit，baseUrl由UrlManager提供
     *
     * @return
     */
    public static Retrofit createMall() {
        return create(4);
    }

    /**
     * 创建不缓存的Retrofit，baseUrl自定义
     *
     * @return
     */
    public static Retrofit createSingle(int type, String baseUrl) {
        return getOrCreate(type, BaseUrlType.CUSTOM, baseUrl, false);
    }

    /**
     * 创建Retrofit
     *
     * @param type HttpClientType
     * @return
     */
    public static Retrofit create(int type) {
        return create(type, BaseUrlType.BY_DOMAIN);
    }

    /**
     * 创建V3的Retrofit
     *
     * @param type HttpClientType
     * @return
     */
    public static Retrofit createV3(int type) {
        // ORs in 1, so the low 3 bits only become 1 when they were 0 or 1. Example: 16 becomes 17,
        // but 2 becomes 3.
        return create(type | 1);
    }

    /**
     * 创建V3的Retrofit，baseUrl自定义
     *
     * @param baseUrl 服务端URL
     * @return
     */
    public static Retrofit createV3(String baseUrl) {
        // 17 = 16 | 1: the low bits select V3. A blank baseUrl falls back to the V3 server
        // address.
        return create(17, BaseUrlType.CUSTOM, baseUrl);
    }

    /**
     * 创建Retrofit
     *
     * @param type     HttpClientType
     * @param baseType BaseUrlType
     * @return
     */
    public static Retrofit create(int type, BaseUrlType baseType) {
        return create(type, baseType, null);
    }

    /**
     * 创建Retrofit
     *
     * @param type           HttpClientType
     * @param baseType       BaseUrlType
     * @param customizeValue 自定义的字段
     * @return
     */
    public static Retrofit create(int type, BaseUrlType baseType, String customizeValue) {
        return getOrCreate(type, baseType, customizeValue, true);
    }

    /**
     * 创建Retrofit
     *
     * @param type    HttpClientType
     * @param baseUrl 服务端URL
     * @return
     */
    public static Retrofit create(int type, String baseUrl) {
        return create(type, BaseUrlType.CUSTOM, baseUrl);
    }

    /**
     * 创建baseUrl自定义的Retrofit
     *
     * @return
     */
    public static Retrofit create(String serverUrl) {
        // 16 has low bits 0, so a blank serverUrl falls back to the plain server address.
        return create(16, BaseUrlType.CUSTOM, serverUrl);
    }

}
