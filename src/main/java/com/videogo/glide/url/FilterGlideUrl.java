/*
 * Builds Glide cache keys from the address cut at its first '?', so one picture fetched with
 * different signature or expiry parameters shares a single cache entry.
 */
package com.videogo.glide.url;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * 缓存 key 去掉地址中的查询参数，带不同签名或时效参数的同一张图片共用缓存
 */
public class FilterGlideUrl extends GlideUrl {

    public FilterGlideUrl(URL url) {
        super(url);
    }

    public FilterGlideUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        // Filters the key Glide built; for example img.jpg?t=1 and img.jpg?t=2 both become
        // img.jpg.
        return getCacheKey(super.getCacheKey());
    }

    /**
     * 对已经过滤的 key 再次过滤结果不变
     */
    public static String getCacheKey(String url) {
        // A null or empty key is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }
}
