/*
 * Binds HomeVideoActivity's layout views into its fields by resource id and routes clicks from six
 * of those views to the activity's single onClick method. The constructor looks up every view
 * under one root, assigns the activity fields, and keeps its own reference to each clickable view.
 * unbind later uses those references to remove the listeners and nulls both the activity fields
 * and its own. The expected order is one constructor call followed by at most one successful
 * unbind.
 */
package com.videogo.user.freelogin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.AdaptiveVideoView;
import com.videogo.widget.loading.RealPlayLoadingTextView;

/**
 * ButterKnife Unbinder that owns the click wiring for one activity instance; the activity must
 * hold this object to call unbind.
 */
public class HomeVideoActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the cleared marker: once unbind sets it to null, any further unbind call fails.
   */
  public HomeVideoActivity target;

  /**
   * The six View fields exist only so unbind can detach listeners; refreshView has no matching
   * activity field.
   */
  public View verticalCloseView;

  public View mallButtonView;

  public View centerPlayView;

  public View playPauseView;

  public View fullScreenView;

  public View refreshView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below will throw.
   */
  @UiThread
  public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoActivity_ViewBinding(final HomeVideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be assigned to the field, remembered
    // for unbind, and given a listener.
    View view;
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    // Clickable views are found first and cast separately, because the uncast View is also needed
    // for the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.video_port_close, "field 'mVerticalClose' and method 'onClick'");
    target.mVerticalClose = Utils.castView(view, R.id.video_port_close, "field 'mVerticalClose'", ImageView.class);
    verticalCloseView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on one of these
    // views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so onClick has to branch on v's id to tell the
        // buttons apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_button, "field 'mMallBtn' and method 'onClick'");
    target.mMallBtn = Utils.castView(view, R.id.mall_button, "field 'mMallBtn'", Button.class);
    mallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVideoViewLayout = Utils.findRequiredViewAsType(source, R.id.video_view_layout, "field 'mVideoViewLayout'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AdaptiveVideoView.class);
    target.mShareEmuImg = Utils.findRequiredViewAsType(source, R.id.share_emu_img, "field 'mShareEmuImg'", ImageView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", RealPlayLoadingTextView.class);
    target.mPlayNetErrotLayout = Utils.findRequiredViewAsType(source, R.id.play_net_error_layout, "field 'mPlayNetErrotLayout'", LinearLayout.class);
    target.mErrorDescTv = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'mErrorDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'mCenterPlayBtn' and method 'onClick'");
    target.mCenterPlayBtn = Utils.castView(view, R.id.center_play_btn, "field 'mCenterPlayBtn'", Button.class);
    centerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_pause_btn, "field 'mPlayOrPauseBtn' and method 'onClick'");
    target.mPlayOrPauseBtn = Utils.castView(view, R.id.play_pause_btn, "field 'mPlayOrPauseBtn'", Button.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.mn_tv_play_time, "field 'mPlayTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullScreen_btn, "field 'mFullScreenBtn' and method 'onClick'");
    target.mFullScreenBtn = Utils.castView(view, R.id.fullScreen_btn, "field 'mFullScreenBtn'", Button.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mn_tv_time, "field 'mTimeTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mn_seekBar, "field 'mSeekBar'", SeekBar.class);
    // The refresh button is only wired for clicks and is never stored in an activity field, which
    // is why unbind does not null any field for it.
    view = Utils.findRequiredView(source, R.id.play_net_error_refresh_btn, "method 'onClick'");
    refreshView = view;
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
    HomeVideoActivity target = this.target;
    // A second unbind throws here, so callers must unbind exactly once, typically when the
    // activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call takes the throw path above.
    this.target = null;

    // Dropping these references lets the views be released even if the activity object lives on.
    target.mParentLayout = null;
    target.mVerticalClose = null;
    target.mMallBtn = null;
    target.mVideoViewLayout = null;
    target.mVideoView = null;
    target.mShareEmuImg = null;
    target.mLoadingText = null;
    target.mPlayNetErrotLayout = null;
    target.mErrorDescTv = null;
    target.mCenterPlayBtn = null;
    target.mBottomMenu = null;
    target.mPlayOrPauseBtn = null;
    target.mPlayTimeTv = null;
    target.mFullScreenBtn = null;
    target.mTimeTv = null;
    target.mSeekBar = null;

    // Each listener holds a reference to target, so it is removed before the stored view is
    // dropped; all six references are non-null here because the constructor set them.
    verticalCloseView.setOnClickListener(null);
    verticalCloseView = null;
    mallButtonView.setOnClickListener(null);
    mallButtonView = null;
    centerPlayView.setOnClickListener(null);
    centerPlayView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
