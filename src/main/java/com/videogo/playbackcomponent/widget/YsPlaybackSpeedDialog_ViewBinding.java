/*
 * Connects YsPlaybackSpeedDialog's fields to the views of its window and routes the cancel view's
 * clicks to the dialog's onClick. The constructor looks up each required view by id and assigns it
 * to the target. unbind reverses this and may run only once per binding.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

/**
 * Binds and unbinds the views of {@link YsPlaybackSpeedDialog}.
 */
public final class YsPlaybackSpeedDialog_ViewBinding implements Unbinder {
  public YsPlaybackSpeedDialog target;
  public View cancelView;

  @UiThread
  public YsPlaybackSpeedDialog_ViewBinding(YsPlaybackSpeedDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set. A missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YsPlaybackSpeedDialog_ViewBinding(YsPlaybackSpeedDialog target, View source) {
    this.target = target;

    target.historySpeedList = Utils.findRequiredViewAsType(source, R.id.history_speed_list, "field 'historySpeedList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.history_speed_cancel, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.history_speed_cancel, "field 'mCancelTv'", TextView.class);
    // Kept separately because unbind clears the target's field before it removes this listener.
    cancelView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, which stops rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mSpeedLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    YsPlaybackSpeedDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind hits the exception above.
    this.target = null;

    target.historySpeedList = null;
    target.mCancelTv = null;
    target.mSpeedLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
