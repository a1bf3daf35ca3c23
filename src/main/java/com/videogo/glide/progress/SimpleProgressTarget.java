/*
 * Glide SimpleTarget that keeps the ImageView itself, because this base holds no view. It uses the
 * ImageView with url to register for progress when a load starts and to unregister when the load
 * is cleared, fails or completes. Subclasses supply onProgress and decide what to do with the
 * resource.
 */
package com.videogo.glide.progress;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 带上网络进度显示的 simpleTarget
 */
public abstract class SimpleProgressTarget<T> extends SimpleTarget<T> implements
    OnProgressListener {

  public String url;
  public ImageView imageView;

  public SimpleProgressTarget(String url, ImageView imageView) {
    this.url = url;
    this.imageView = imageView;
  }

  /**
   * Passes the requested size to SimpleTarget; the other constructor leaves SimpleTarget at its
   * default size.
   */
  public SimpleProgressTarget(int width, int height, String url, ImageView imageView) {
    super(width, height);
    this.url = url;
    this.imageView = imageView;
  }

  public final void unregisterProgressListener() {
    ProgressManager.setOnProgressListener(url, imageView, null);
  }

  public final void registerProgressListener() {
    ProgressManager.setOnProgressListener(url, imageView, this);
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
    // Only unregisters; an override that uses the resource should call super, or its registration
    // stays until the view or target is collected.
    unregisterProgressListener();
  }
}
