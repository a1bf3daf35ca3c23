/*
 * Connects the popup's calendar field to the view with id calender in the inflated layout, and
 * clears it again on unbind.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudCalenderPopupWindow_ViewBinding implements Unbinder {
  private CloudCalenderPopupWindow target;

  @UiThread
  public CloudCalenderPopupWindow_ViewBinding(CloudCalenderPopupWindow target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a CloudCalenderView.
    target.mCalenderView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mCalenderView'", CloudCalenderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalenderPopupWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalenderView = null;
  }
}
