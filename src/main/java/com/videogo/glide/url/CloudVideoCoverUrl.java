/*
 * Glide address of a cloud video cover, cached without query parameters.
 */
package com.videogo.glide.url;

/**
 * 云存储录像封面地址
 */
public class CloudVideoCoverUrl extends FilterGlideUrl {

    public CloudVideoCoverUrl(String url) {
        super(url);
    }
}
