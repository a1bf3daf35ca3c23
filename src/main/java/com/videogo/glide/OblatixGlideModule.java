/*
 * Configures Glide for the app: throwable reporting on every executor, default decode and cache
 * options, a view tag id, and loaders for URL and encrypted-file models. applyOptions routes
 * uncaught executor throwables through reportGlideException before the standard log strategy, and
 * OblatixFileLoader calls the same method on open failures. registerComponents swaps the GlideUrl
 * loader and adds the File to CipherInputStream path.
 */
package com.videogo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.umcrash.UMCrash;
import com.videogo.common.R;
import com.videogo.constant.UrlManager;
import com.videogo.exception.GlideExtraException;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.InputStream;

import javax.crypto.CipherInputStream;

@GlideModule
public class OblatixGlideModule extends AppGlideModule {

    /**
     * Reports only when the throwable has a cause with a message that does not begin with the
     * URL_STATICS value; message and cause are rewrapped in GlideExtraException for CrashReport
     * and UMCrash, and any error while reporting is printed and swallowed.
     */
    public static void reportGlideException(Throwable throwable) {
        try {
            Throwable t = throwable.getCause();
            String message = null;
            if (t != null) {
                message = t.getMessage();
            }
            if (message == null || message.startsWith(UrlManager.getInstance().getUrl(UrlManager.URL_STATICS))) {
                return;
            }
            GlideExtraException glideExtraException = new GlideExtraException(throwable.getMessage(),throwable.getCause());
            CrashReport.postCatchedException(glideExtraException);
            UMCrash.generateCustomLog(glideExtraException, "GlideExtraException");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // One strategy instance is shared by the source, disk-cache and animation executors.
        GlideExecutor.UncaughtThrowableStrategy throwableStrategy = new GlideExecutor.UncaughtThrowableStrategy() {
            @Override
            public void handle(Throwable t) {
                reportGlideException(t);
                GlideExecutor.UncaughtThrowableStrategy.LOG.handle(t);
            }
        };
        builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setUncaughtThrowableStrategy(throwableStrategy).build());
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheBuilder().setUncaughtThrowableStrategy(throwableStrategy).build());
        builder.setAnimationExecutor(GlideExecutor.newAnimationBuilder().setUncaughtThrowableStrategy(throwableStrategy).build());
        // Hardware bitmaps are disallowed and ARGB_8888 preferred; the disk cache sits in
        // ImageDiskCache under LocalInfo.getFilePath(), capped at 500 * 1024 * 1024 = 524,288,000
        // bytes.
        builder.setDefaultRequestOptions(new RequestOptions().
                disallowHardwareConfig().
                format(DecodeFormat.PREFER_ARGB_8888).
                diskCacheStrategy(DiskCacheStrategy.ALL)).
                setDiskCache(new DiskLruCacheFactory(LocalInfo.getFilePath(), "ImageDiskCache", 500 * 1024 * 1024));

        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Components come only from this module, not from manifest-declared modules.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the existing GlideUrl-to-InputStream loaders so URL loads go through
        // EZHttpGlideUrlLoader.
        registry.replace(
                GlideUrl.class,
                InputStream.class,
                new EZHttpGlideUrlLoader.Factory());
        // append keeps the existing File loaders and adds one producing CipherInputStream data.
        registry.append(
                File.class,
                CipherInputStream.class,
                new OblatixFileLoader.CipherStreamFactory());
    }
}
