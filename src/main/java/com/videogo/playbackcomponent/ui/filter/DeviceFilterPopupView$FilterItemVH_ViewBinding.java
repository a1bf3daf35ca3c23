/*
 * Binds a filter row's views into its holder and routes clicks on the feature text and the feature
 * button to the holder's onClick, which opens the person feature page. The constructor fills the
 * holder fields and keeps the two clicked views in featureTvView and featureBtnView so that unbind
 * can detach their listeners. Unbind may run once; after it the holder's fields and these
 * references are null.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DeviceFilterPopupView$FilterItemVH_ViewBinding implements Unbinder {
  public DeviceFilterPopupView.FilterItemVH target;

  public View featureTvView;

  public View featureBtnView;

  @UiThread
  public DeviceFilterPopupView$FilterItemVH_ViewBinding(final DeviceFilterPopupView.FilterItemVH target,
      View source) {
    this.target = target;

    View view;
    target.itemSelecter = Utils.findRequiredView(source, R.id.filter_main_item_selecter, "field 'itemSelecter'");
    target.itemLeft = Utils.findRequiredViewAsType(source, R.id.filter_main_item_left, "field 'itemLeft'", TextView.class);
    target.itemRight = Utils.findRequiredViewAsType(source, R.id.filter_main_item_right, "field 'itemRight'", LinearLayout.class);
    // One lookup serves both the itemRightTv field and its click listener; castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.filter_main_item_feature_tv, "field 'itemRightTv' and method 'onClick'");
    target.itemRightTv = Utils.castView(view, R.id.filter_main_item_feature_tv, "field 'itemRightTv'", TextView.class);
    featureTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_main_item_feature_btn, "method 'onClick'");
    featureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFilterPopupView.FilterItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelecter = null;
    target.itemLeft = null;
    target.itemRight = null;
    target.itemRightTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    featureTvView.setOnClickListener(null);
    featureTvView = null;
    featureBtnView.setOnClickListener(null);
    featureBtnView = null;
  }
}
