/*
 * Connects the calendar bar's fields to their child views and routes clicks on the calendar button
 * and the ad text to its onClick. Required views are looked up by id and checked by type at
 * construction. unbind() nulls the fields, detaches both click listeners, and throws if it is
 * called a second time.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudCalendarLayoutEx_ViewBinding implements Unbinder {
  public CloudCalendarLayoutEx target;

  public View calendarBtnView;
  public View cloudAdViewInfoView;

  @UiThread
  public CloudCalendarLayoutEx_ViewBinding(CloudCalendarLayoutEx target) {
    // The bar serves as its own view source.
    this(target, target);
  }

  @UiThread
  public CloudCalendarLayoutEx_ViewBinding(final CloudCalendarLayoutEx target, View source) {
    this.target = target;

    View view;
    target.mCalendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recycler_view, "field 'mCalendarRecyclerView'", PullToReshHorizontalRecycleView.class);
    view = Utils.findRequiredView(source, R.id.calendar_btn, "field 'mCalendarBtn' and method 'onClick'");
    target.mCalendarBtn = Utils.castView(view, R.id.calendar_btn, "field 'mCalendarBtn'", ImageView.class);
    calendarBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv' and method 'onClick'");
    target.cloudAdViewInfoTv = Utils.castView(view, R.id.cloud_adview_info, "field 'cloudAdViewInfoTv'", TextView.class);
    cloudAdViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalendarLayoutEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarRecyclerView = null;
    target.mCalendarBtn = null;
    target.cloudAdViewInfoTv = null;
    target.divider = null;

    // The listeners are cleared through the kept view references, because the target's fields were
    // nulled just above.
    calendarBtnView.setOnClickListener(null);
    calendarBtnView = null;
    cloudAdViewInfoView.setOnClickListener(null);
    cloudAdViewInfoView = null;
  }
}
