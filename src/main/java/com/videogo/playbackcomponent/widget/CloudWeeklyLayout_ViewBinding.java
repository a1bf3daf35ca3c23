/*
 * Binds the text, inner layout and title image of CloudWeeklyLayout from a root view and clears
 * them on unbind. The one-argument constructor searches inside the layout itself.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudWeeklyLayout_ViewBinding implements Unbinder {
  public CloudWeeklyLayout target;

  @UiThread
  public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout target) {
    // The view is used as its own search root, which is the form ButterKnife.bind(this) in
    // CloudWeeklyLayout goes through.
    this(target, target);
  }

  @UiThread
  public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout target, View source) {
    this.target = target;

    target.mCloudSpaceTv = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_tv, "field 'mCloudSpaceTv'", TextView.class);
    // The inner layout bound here is the view passed to the click listener by
    // CloudWeeklyLayout.onTouchEvent.
    target.mCloudSpaceLayout = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_layout, "field 'mCloudSpaceLayout'", ViewGroup.class);
    target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'mTitleImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudWeeklyLayout target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudSpaceTv = null;
    target.mCloudSpaceLayout = null;
    target.mTitleImage = null;
  }
}
