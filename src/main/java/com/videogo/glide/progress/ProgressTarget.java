/*
 * Glide ImageView target that registers itself as the progress listener for its url and view when
 * a load starts. It unregisters when the load is cleared, fails or delivers its resource, so
 * ProgressManager only calls it while a download is in flight. Subclasses supply onProgress, and
 * setResource shows Bitmap and Drawable results.
 */
package com.videogo.glide.progress;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ProgressTarget<T> extends ImageViewTarget<T> implements OnProgressListener {

    public String url;

    /**
     * view is the ImageView held by the superclass and is also the registration key inside
     * ProgressManager; an empty url means nothing is ever registered.
     */
    public ProgressTarget(String url, ImageView view) {
        super(view);
        this.url = url;
    }

    public final void unregisterProgressListener() {
        ProgressManager.setOnProgressListener(url, view, null);
    }

    public final void registerProgressListener() {
        ProgressManager.setOnProgressListener(url, view, this);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        unregisterProgressListener();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        unregisterProgressListener();
    }

    /* 预设的ui初始状态 */
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        registerProgressListener();
    }

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        super.onResourceReady(resource, transition);
        unregisterProgressListener();
    }

    @Override
    public void setResource(@Nullable T resource) {
        // Only Bitmap and Drawable are shown; a null or any other type leaves the ImageView
        // unchanged.
        if (resource instanceof Bitmap) {
            ((ImageView) view).setImageBitmap((Bitmap)resource);
        } else if (resource instanceof Drawable) {
            ((ImageView) view).setImageDrawable((Drawable)resource);
        }

    }
}
