/*
 * Connects the activity's annotated fields and its play-button click to views in the layout, and
 * releases them again. The constructor looks up each required id in the source view, which
 * defaults to the window's decor view, and casts it to the field's type. The play button also gets
 * a debouncing listener that forwards clicks to onClick. unbind nulls every bound field and
 * removes that listener.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.widget.TitleBar;

public class ShareTimeSliceCutActivity_ViewBinding implements Unbinder {
  private ShareTimeSliceCutActivity target;

  private View playButtonView;

  @UiThread
  public ShareTimeSliceCutActivity_ViewBinding(ShareTimeSliceCutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTimeSliceCutActivity_ViewBinding(final ShareTimeSliceCutActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPlaybackLayout = Utils.findRequiredViewAsType(source, R.id.playback_view_layout, "field 'mPlaybackLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);
    playButtonView = view;
    // The debouncing wrapper drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.playbackHolder = Utils.findRequiredViewAsType(source, R.id.ys_playback_view, "field 'playbackHolder'", YsPlaybackView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
    target.scaleTv = Utils.findRequiredViewAsType(source, R.id.playview_scale_tv, "field 'scaleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTimeSliceCutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPlaybackLayout = null;
    target.mPlayButton = null;
    target.playbackHolder = null;
    target.mControlLayout = null;
    target.scaleTv = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
