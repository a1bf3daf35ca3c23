/*
 * Binds the popup's main FrameLayout and its OK button from an inflated view onto a
 * DeviceFilterPopupView, and forwards OK clicks to the target's onClick. unbind reverses both
 * steps. The constructor runs once on the UI thread, and a second unbind throws because the target
 * reference is already cleared.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DeviceFilterPopupView_ViewBinding implements Unbinder {
  public DeviceFilterPopupView target;

  /**
   * The OK button has no field on the target, so this reference is the only way unbind can detach
   * its listener.
   */
  public View okBtnView;

  @UiThread
  public DeviceFilterPopupView_ViewBinding(DeviceFilterPopupView target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.device_filter_popup_main_layout, "field 'mMainLayout'", FrameLayout.class);
    View view;
    // A missing id throws at bind time, and the description string names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.device_filter_ok_btn, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFilterPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
