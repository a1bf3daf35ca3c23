/*
 * Binds the title bar and calendar view of CloudListCalendarPopupWindow from a given root view,
 * and clears them again on unbind.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;

public class CloudListCalendarPopupWindow_ViewBinding implements Unbinder {
  public CloudListCalendarPopupWindow target;

  @UiThread
  public CloudListCalendarPopupWindow_ViewBinding(CloudListCalendarPopupWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so binding fails
    // fast on a mismatched layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", ExCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudListCalendarPopupWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.calendarView = null;
  }
}
