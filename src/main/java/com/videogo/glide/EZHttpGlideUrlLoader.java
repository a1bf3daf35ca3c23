/*
 * Serves every GlideUrl through EZHttpUrlFetcher. The Factory hands one 500-entry model cache to
 * every loader it builds, so equal URLs map to a single GlideUrl instance. buildLoadData takes its
 * timeout from the request options, 2500 ms when none is set.
 */
package com.videogo.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * 网络图片经 EZHttpUrlFetcher 下载
 */
public class EZHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * 连接和读取超时，毫秒
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.videogo.glide.EZHttpGlideUrlLoader.Timeout", 2500);

    /**
     * Null disables the reuse and the model is used as given.
     */
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public EZHttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // 相同地址复用同一个 GlideUrl
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are passed as 0, so the cached URL does not depend on the size
            // requested.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Option.memory gives the default 2500 when the request did not set the option.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new EZHttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Always true, so this loader takes on every GlideUrl model.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * One cache per factory, shared by all loaders it builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new EZHttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
