/*
 * Looks up eight views in a share-device fragment's layout by resource id and stores each in the
 * matching field of the fragment, then nulls them all again on unbind. The constructor is marked
 * for the UI thread and needs the inflated layout; each lookup throws IllegalStateException if its
 * id is absent or the view is not of the expected class, so a layout missing any one of them fails
 * at construction. unbind works once only.
 */
package com.videogo.liveplay.extention.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PlayDragLayout;

public final class ShareDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  public ShareDeviceFragment target;

  @UiThread
  public ShareDeviceFragment_ViewBinding(ShareDeviceFragment target, View source) {
    this.target = target;

    target.playDragLayout = Utils.findRequiredViewAsType(source, R.id.play_drag_layout, "field 'playDragLayout'", PlayDragLayout.class);
    target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
    target.shareAdContainer = Utils.findRequiredViewAsType(source, R.id.share_ad_container, "field 'shareAdContainer'", FrameLayout.class);
    target.clDefaultAd = Utils.findRequiredViewAsType(source, R.id.cl_default_ad, "field 'clDefaultAd'", ConstraintLayout.class);
    target.deviceGetMoreTv = Utils.findRequiredViewAsType(source, R.id.device_get_more_tv, "field 'deviceGetMoreTv'", TextView.class);
    target.nameOfShareTv = Utils.findRequiredViewAsType(source, R.id.name_of_share_tv, "field 'nameOfShareTv'", TextView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceCoverIv = Utils.findRequiredViewAsType(source, R.id.device_cover_iv, "field 'deviceCoverIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDeviceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second call reaches the throw above instead of running
    // again.
    this.target = null;

    target.playDragLayout = null;
    target.containerRl = null;
    target.shareAdContainer = null;
    target.clDefaultAd = null;
    target.deviceGetMoreTv = null;
    target.nameOfShareTv = null;
    target.deviceNameTv = null;
    target.deviceCoverIv = null;
  }
}
