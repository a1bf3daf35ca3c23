/*
 * Glide URL wrapper that can also carry an Android Uri and hands out that Uri's encoded query
 * string.
 */
package com.videogo.glide.url;

import android.net.Uri;

import java.net.URL;

/**
 * 消息图片地址
 */
public class MessageImageUrl extends FilterGlideUrl {

    public Uri uri;

    public MessageImageUrl(URL url) {
        super(url);
    }

    public MessageImageUrl(String url) {
        super(url);
    }

    public MessageImageUrl(String url, Uri uri) {
        super(url);
        this.uri = uri;
    }

    /**
     * Null when the object was built without a Uri.
     */
    public String getEncodedQuery() {
        return uri != null ? uri.getEncodedQuery() : null;
    }
}
