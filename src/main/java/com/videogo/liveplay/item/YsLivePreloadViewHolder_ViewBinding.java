/*
 * Gives a preload list item its single view, the offline cover image, and nulls it on unbind; the
 * target is cleared before the field, so a second unbind reaches the IllegalStateException instead
 * of running twice.
 */
package com.videogo.liveplay.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

/**
 * Binds only the cover image. A layout without R.id.iv_offline_cover as an ImageView throws
 * IllegalStateException at construction.
 */
public final class YsLivePreloadViewHolder_ViewBinding implements Unbinder {
  public YsLivePreloadViewHolder target;

  @UiThread
  public YsLivePreloadViewHolder_ViewBinding(YsLivePreloadViewHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_offline_cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    YsLivePreloadViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cover = null;
  }
}
