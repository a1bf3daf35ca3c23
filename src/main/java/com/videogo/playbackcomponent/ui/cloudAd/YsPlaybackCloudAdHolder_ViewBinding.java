/*
 * Binds the three views of a cloud ad holder's layout (container, ad text and close image) onto
 * its fields and nulls them on unbind. The lookups are required and type-checked, so the layout
 * must contain all three ids, and a second unbind throws.
 */
package com.videogo.playbackcomponent.ui.cloudAd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackCloudAdHolder_ViewBinding implements Unbinder {
  public YsPlaybackCloudAdHolder target;

  @UiThread
  public YsPlaybackCloudAdHolder_ViewBinding(YsPlaybackCloudAdHolder target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.bottom_faad_main, "field 'mMainLayout'", FrameLayout.class);
    target.mCloudAdTv = Utils.findRequiredViewAsType(source, R.id.main_ad_ll, "field 'mCloudAdTv'", TextView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.main_ad_iv, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    YsPlaybackCloudAdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.mMainLayout = null;
    target.mCloudAdTv = null;
    target.mCloseBtn = null;
  }
}
