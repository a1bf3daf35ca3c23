/*
 * Connects a CalendarCloudPopupWindow to its inflated layout by finding each required view by id,
 * casting it to the field's type and storing it on the window's public fields. unbind clears those
 * fields and can be called only once.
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

public class CalendarCloudPopupWindow_ViewBinding implements Unbinder {
  public CalendarCloudPopupWindow target;

  @UiThread
  public CalendarCloudPopupWindow_ViewBinding(CalendarCloudPopupWindow target, View source) {
    this.target = target;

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
    CalendarCloudPopupWindow target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the window's references to the views. Any later use of them on
    // the window, such as onDayClick, would then throw.
    target.mTitleBar = null;
    target.calendarView = null;
    target.mHourLoopView = null;
    target.mMinuteLoopView = null;
    target.mCalenderTimeLayout = null;
    target.mLoadingFailingTv = null;
  }
}
