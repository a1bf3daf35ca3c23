/*
 * Fills the three indicator view fields of a CloudFileDownLoadManager from a source view, failing
 * if any required view is missing or has another type.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudFileDownLoadManager_ViewBinding implements Unbinder {
  private CloudFileDownLoadManager target;

  @UiThread
  public CloudFileDownLoadManager_ViewBinding(CloudFileDownLoadManager target, View source) {
    this.target = target;

    // Each lookup names its field, so a failure message points to the field involved.
    target.mCloudVideoDownLayout = Utils.findRequiredViewAsType(source, R.id.cloud_video_down_layout, "field 'mCloudVideoDownLayout'", RelativeLayout.class);
    target.mDownLoading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'mDownLoading'", ImageView.class);
    target.mDownLoadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'mDownLoadingNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFileDownLoadManager target = this.target;
    // Unbinding twice throws; the stored target is dropped first, then its view fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudVideoDownLayout = null;
    target.mDownLoading = null;
    target.mDownLoadingNumber = null;
  }
}
