/*
 * Binds the selection mark, colour swatch and label of a feature row into the holder's public
 * fields, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * this binding, so the fields are set before any setter on the holder runs.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH_ViewBinding implements Unbinder {
  public DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH target;

  @UiThread
  public DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH_ViewBinding(
      DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH target, View source) {
    this.target = target;

    target.itemSelecter = Utils.findRequiredView(source, R.id.feature_item_selecter, "field 'itemSelecter'");
    target.itemColorView = Utils.findRequiredView(source, R.id.feature_item_color_view, "field 'itemColorView'");
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.feature_item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelecter = null;
    target.itemColorView = null;
    target.itemTv = null;
  }
}
