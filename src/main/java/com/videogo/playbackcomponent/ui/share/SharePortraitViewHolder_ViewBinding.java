/*
 * Binds SharePortraitViewHolder fields to views found by id in the inflated layout, failing if any
 * required view is missing or of the wrong type. The share button view is kept so its debouncing
 * click listener, which calls the holder's onClick, can be removed later. unbind clears every
 * bound field and the listener, and works only once.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimePointer;

public class SharePortraitViewHolder_ViewBinding implements Unbinder {
  public SharePortraitViewHolder target;

  public View shareButtonView;

  @UiThread
  public SharePortraitViewHolder_ViewBinding(final SharePortraitViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.mHistoryTimeBar = Utils.findRequiredViewAsType(source, R.id.history_time_bar, "field 'mHistoryTimeBar'", PlaybackTimeBar.class);
    target.mHistoryTimeCutBar = Utils.findRequiredViewAsType(source, R.id.time_slice_cut_bar, "field 'mHistoryTimeCutBar'", PlaybackTimeCutBar.class);
    target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
    target.mCloudFileShareTimeTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_time_tip, "field 'mCloudFileShareTimeTip'", TextView.class);
    target.mCloudFileShareCutTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_cut_tip, "field 'mCloudFileShareCutTip'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PlaybackTimePointer.class);
    // One lookup serves both the field and the click listener, and it is stored so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClick'");
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ViewGroup.class);
    shareButtonView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePortraitViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryTimeBar = null;
    target.mHistoryTimeCutBar = null;
    target.mHistoryTimebarLayout = null;
    target.mCloudFileShareTimeTip = null;
    target.mCloudFileShareCutTip = null;
    target.indicator = null;
    target.mShareButton = null;

    // Detaches the listener so the button no longer keeps the holder reachable.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
