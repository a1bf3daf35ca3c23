/*
 * Attaches the landscape playback holder's views to its fields. One back-text view gets a
 * debouncing click listener that forwards to the holder's onClick. The other fourteen views are
 * plain required lookups with no listener. A one-argument constructor binds the holder against
 * itself. unbind can run only once: it nulls every field it set and detaches the one listener
 * through the view reference kept here.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsNoScrollViewPager;

public final class YsPlaybackLandHolder_ViewBinding implements Unbinder {
  public YsPlaybackLandHolder target;

  /**
   * Kept so that unbind can remove the click listener after target.landPlaybackBackText has been
   * nulled.
   */
  public View viewLandPlaybackBackText;

  @UiThread
  public YsPlaybackLandHolder_ViewBinding(YsPlaybackLandHolder target) {
    // Uses the holder as both target and search root, so lookups search the holder's own view
    // subtree. This compiles only because YsPlaybackLandHolder is itself a View.
    this(target, target);
  }

  @UiThread
  public YsPlaybackLandHolder_ViewBinding(final YsPlaybackLandHolder target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so any view class at this id is accepted.
    target.playbackLandCtrlviewDownBgView = Utils.findRequiredView(source, R.id.playback_land_ctrlview_down_bgView, "field 'playbackLandCtrlviewDownBgView'");
    view = Utils.findRequiredView(source, R.id.land_playback_back_text, "field 'landPlaybackBackText' and method 'onClick'");
    target.landPlaybackBackText = Utils.castView(view, R.id.land_playback_back_text, "field 'landPlaybackBackText'", TextView.class);
    viewLandPlaybackBackText = view;
    // The anonymous listener captures the final constructor parameter target rather than
    // this.target, so it keeps calling the holder until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tv_menu_tab_cloud = Utils.findRequiredViewAsType(source, R.id.tv_tv_menu_tab_cloud, "field 'tv_tv_menu_tab_cloud'", TextView.class);
    target.fl_bottom_black_list = Utils.findRequiredViewAsType(source, R.id.fl_bottom_black_list, "field 'fl_bottom_black_list'", FrameLayout.class);
    target.tv_tv_menu_tab_local = Utils.findRequiredViewAsType(source, R.id.tv_tv_menu_tab_local, "field 'tv_tv_menu_tab_local'", TextView.class);
    target.fl_tv_timeline = Utils.findRequiredViewAsType(source, R.id.fl_tv_timeline, "field 'fl_tv_timeline'", LinearLayout.class);
    target.tv_tv_osd = Utils.findRequiredViewAsType(source, R.id.tv_tv_osd, "field 'tv_tv_osd'", TextView.class);
    target.ll_tv_osd = Utils.findRequiredViewAsType(source, R.id.ll_tv_osd, "field 'll_tv_osd'", LinearLayout.class);
    target.tv_tv_pre_tips = Utils.findRequiredViewAsType(source, R.id.tv_tv_pre_tips, "field 'tv_tv_pre_tips'", TextView.class);
    target.tv_playback_left_layout = Utils.findRequiredViewAsType(source, R.id.tv_playback_left_layout, "field 'tv_playback_left_layout'", RelativeLayout.class);
    // castView inside this lookup throws unless the view at this id is a YsNoScrollViewPager or a
    // subclass of it.
    target.vp_tv_menu = Utils.findRequiredViewAsType(source, R.id.vp_tv_menu, "field 'vp_tv_menu'", YsNoScrollViewPager.class);
    target.fl_tv_second_menu = Utils.findRequiredViewAsType(source, R.id.fl_tv_second_menu, "field 'fl_tv_second_menu'", FrameLayout.class);
    target.fl_tv_second_menu_calendar = Utils.findRequiredViewAsType(source, R.id.fl_tv_second_menu_calendar, "field 'fl_tv_second_menu_calendar'", FrameLayout.class);
    target.ll_tv_playback_tips = Utils.findRequiredViewAsType(source, R.id.ll_tv_playback_tips, "field 'll_tv_playback_tips'", LinearLayout.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
  }

  @Override
  public void unbind() {
    YsPlaybackLandHolder target = this.target;
    // Guards against a second unbind call, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackLandCtrlviewDownBgView = null;
    target.landPlaybackBackText = null;
    target.tv_tv_menu_tab_cloud = null;
    target.fl_bottom_black_list = null;
    target.tv_tv_menu_tab_local = null;
    target.fl_tv_timeline = null;
    target.tv_tv_osd = null;
    target.ll_tv_osd = null;
    target.tv_tv_pre_tips = null;
    target.tv_playback_left_layout = null;
    target.vp_tv_menu = null;
    target.fl_tv_second_menu = null;
    target.fl_tv_second_menu_calendar = null;
    target.ll_tv_playback_tips = null;
    target.tv_live = null;

    // Removing the listener drops the reference to the holder that the listener captured.
    viewLandPlaybackBackText.setOnClickListener(null);
    viewLandPlaybackBackText = null;
  }
}
