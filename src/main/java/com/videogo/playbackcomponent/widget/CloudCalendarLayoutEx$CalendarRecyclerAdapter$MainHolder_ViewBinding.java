/*
 * Connects a calendar day cell's holder to its date label and status icon, and releases those
 * references later. The constructor looks up both views by id, and unbind() clears them.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudCalendarLayoutEx$CalendarRecyclerAdapter$MainHolder_ViewBinding implements Unbinder {
  public CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target;

  @UiThread
  public CloudCalendarLayoutEx$CalendarRecyclerAdapter$MainHolder_ViewBinding(CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target,
      View source) {
    this.target = target;

    // If the id is absent or the view has a different type, this fails as soon as the holder is
    // bound.
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mDateStatus = Utils.findRequiredViewAsType(source, R.id.date_status, "field 'mDateStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder target = this.target;
    // A second unbind() call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateText = null;
    target.mDateStatus = null;
  }
}
