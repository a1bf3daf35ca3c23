/*
 * Looks up eighteen required views in a source view and stores each on a YsPlaybackViewHolder
 * field. Each lookup is either typed or a plain View lookup. No listeners are attached, so there
 * are no extra view fields, and unbind only has to null the holder's fields. unbind may run only
 * once.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackView;

public final class YsPlaybackViewHolder_ViewBinding implements Unbinder {
  public YsPlaybackViewHolder target;

  @UiThread
  public YsPlaybackViewHolder_ViewBinding(YsPlaybackViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException at that lookup.
    // Fields assigned before the failing line stay set, and the ones after it are never assigned.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.playback_main_layout, "field 'mainLayout'", FrameLayout.class);
    // The view at this id must be a YsPlaybackView or a subclass of it, or the cast inside this
    // lookup throws.
    target.playbackHolder = Utils.findRequiredViewAsType(source, R.id.playback_holder, "field 'playbackHolder'", YsPlaybackView.class);
    target.ctrlViewHolder = Utils.findRequiredViewAsType(source, R.id.playback_ctrl_viewholder, "field 'ctrlViewHolder'", FrameLayout.class);
    target.recordTimeLayout = Utils.findRequiredViewAsType(source, R.id.record_time_layout, "field 'recordTimeLayout'", FrameLayout.class);
    target.recordTimeText = Utils.findRequiredViewAsType(source, R.id.record_time_text, "field 'recordTimeText'", TextView.class);
    target.scaleTv = Utils.findRequiredViewAsType(source, R.id.playview_scale_tv, "field 'scaleTv'", TextView.class);
    target.playback_view_tips_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_tips_layout, "field 'playback_view_tips_layout'", LinearLayout.class);
    target.playback_view_norecord_why = Utils.findRequiredViewAsType(source, R.id.playback_view_norecord_why_btn, "field 'playback_view_norecord_why'", TextView.class);
    target.playback_view_drag_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_layout, "field 'playback_view_drag_layout'", LinearLayout.class);
    target.playback_view_drag_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_time_tv, "field 'playback_view_drag_time_tv'", TextView.class);
    // Typed as ProgressBar, so a differently classed view at this id fails at bind time.
    target.playback_view_drag_progressbar = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_progressbar, "field 'playback_view_drag_progressbar'", ProgressBar.class);
    target.playback_view_limit_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_limit_layout, "field 'playback_view_limit_layout'", FrameLayout.class);
    // This lookup and the ones for playback_view_transparent_bg and captureAnim are plain View
    // lookups, so any view class at those ids is accepted.
    target.playback_view_gaussian_bg = Utils.findRequiredView(source, R.id.playback_view_gaussian_bg, "field 'playback_view_gaussian_bg'");
    target.playback_view_transparent_bg = Utils.findRequiredView(source, R.id.playback_view_transparent_bg, "field 'playback_view_transparent_bg'");
    target.playback_debuginfo_tv = Utils.findRequiredViewAsType(source, R.id.playback_debuginfo_tv, "field 'playback_debuginfo_tv'", TextView.class);
    target.captureAnim = Utils.findRequiredView(source, R.id.playback_capture_anim, "field 'captureAnim'");
    target.mAntTipsLayout = Utils.findRequiredViewAsType(source, R.id.ant_tips_layout, "field 'mAntTipsLayout'", LinearLayout.class);
    target.mAntTipsSettingBtn = Utils.findRequiredViewAsType(source, R.id.ant_setting_btn, "field 'mAntTipsSettingBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YsPlaybackViewHolder target = this.target;
    // A second unbind call throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder no longer references any bound view. Any later use of these
    // fields on the holder will meet null.
    target.mainLayout = null;
    target.playbackHolder = null;
    target.ctrlViewHolder = null;
    target.recordTimeLayout = null;
    target.recordTimeText = null;
    target.scaleTv = null;
    target.playback_view_tips_layout = null;
    target.playback_view_norecord_why = null;
    target.playback_view_drag_layout = null;
    target.playback_view_drag_time_tv = null;
    target.playback_view_drag_progressbar = null;
    target.playback_view_limit_layout = null;
    target.playback_view_gaussian_bg = null;
    target.playback_view_transparent_bg = null;
    target.playback_debuginfo_tv = null;
    target.captureAnim = null;
    target.mAntTipsLayout = null;
    target.mAntTipsSettingBtn = null;
  }
}
