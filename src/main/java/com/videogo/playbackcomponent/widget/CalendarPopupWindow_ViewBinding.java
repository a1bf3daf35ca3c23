/*
 * Binds the popup's six views from the inflated layout into its package-private fields, and clears
 * them on unbind. The constructor looks up each ID in source and casts it to the field's type.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;

public class CalendarPopupWindow_ViewBinding implements Unbinder {
  private CalendarPopupWindow target;

  @UiThread
  public CalendarPopupWindow_ViewBinding(CalendarPopupWindow target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or wrong type throws instead of leaving the field
    // null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", ExCalendarView.class);
    target.mHourLoopView = Utils.findRequiredViewAsType(source, R.id.loop_hour, "field 'mHourLoopView'", LoopView.class);
    target.mMinuteLoopView = Utils.findRequiredViewAsType(source, R.id.loop_minute, "field 'mMinuteLoopView'", LoopView.class);
    target.mCalenderTimeLayout = Utils.findRequiredViewAsType(source, R.id.calender_time_layout, "field 'mCalenderTimeLayout'", ViewGroup.class);
    target.mLoadingFailingTv = Utils.findRequiredViewAsType(source, R.id.loading_failing_tv, "field 'mLoadingFailingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarPopupWindow target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.calendarView = null;
    target.mHourLoopView = null;
    target.mMinuteLoopView = null;
    target.mCalenderTimeLayout = null;
    target.mLoadingFailingTv = null;
  }
}
