/*
 * Binds a live-play list item's views by resource id from its root view: the video texture view,
 * cover image, status and debug texts, a capture animation view, three ViewStubs and four status
 * layouts, 17 in all. The record time, talk, alarm and trace layouts also get debounced click
 * listeners that all forward to the holder's itemClick, and those four views are held here so
 * unbind can detach them after nulling the holder's fields. The constructor is marked for the UI
 * thread; any missing id or wrong view class throws IllegalStateException there, and a second
 * unbind throws as well.
 */
package com.videogo.liveplay.item;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PlayItemStatusView;
import com.videogo.play.component.widget.PendingTextureView;

public final class YsLiveItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to reach the holder and then nulls it
   * to mark the binding spent.
   */
  public YsLiveItemViewHolder target;

  /**
   * Kept apart from target.recordLayout, which unbind nulls before the listeners are removed.
   */
  public View recordLayoutView;

  public View talkLayoutView;

  public View alarmLayoutView;

  public View traceStatusLayoutView;

  @UiThread
  public YsLiveItemViewHolder_ViewBinding(final YsLiveItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTextureView'", PendingTextureView.class);
    // Bound while still a stub; once inflated, a ViewStub removes itself from the hierarchy, so
    // this field keeps referring to the stub, not to the inflated view.
    target.assistantVs = Utils.findRequiredViewAsType(source, R.id.assistant_view_vs, "field 'assistantVs'", ViewStub.class);
    target.assistantParentView = Utils.findRequiredViewAsType(source, R.id.video_pane, "field 'assistantParentView'", RelativeLayout.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    target.scaleInfo = Utils.findRequiredViewAsType(source, R.id.scale_info, "field 'scaleInfo'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_stub, "field 'fecStub'", ViewStub.class);
    target.ptzControlStub = Utils.findRequiredViewAsType(source, R.id.ptz_control_stub, "field 'ptzControlStub'", ViewStub.class);
    target.perationStatusView = Utils.findRequiredViewAsType(source, R.id.ll_operation_status, "field 'perationStatusView'", LinearLayout.class);
    // Same split lookup as the other three clickable layouts: the untyped View receives the
    // listener, and castView fills the typed LinearLayout field.
    view = Utils.findRequiredView(source, R.id.record_time_layout, "field 'recordLayout' and method 'itemClick'");
    target.recordLayout = Utils.castView(view, R.id.record_time_layout, "field 'recordLayout'", LinearLayout.class);
    recordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four layouts call itemClick, so the holder can tell record, talk, alarm and trace
        // taps apart only through the View passed in.
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_status_layout, "field 'talkLayout' and method 'itemClick'");
    target.talkLayout = Utils.castView(view, R.id.talk_status_layout, "field 'talkLayout'", LinearLayout.class);
    talkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_status_layout, "field 'alarmLayout' and method 'itemClick'");
    target.alarmLayout = Utils.castView(view, R.id.alarm_status_layout, "field 'alarmLayout'", LinearLayout.class);
    alarmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trace_status_layout, "field 'traceStatusLayout' and method 'itemClick'");
    target.traceStatusLayout = Utils.castView(view, R.id.trace_status_layout, "field 'traceStatusLayout'", LinearLayout.class);
    traceStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.alarmCount = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'alarmCount'", TextView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'recordStatus'", TextView.class);
    // There is no cast here, so snapshot_anim may be any View subclass.
    target.captureAnim = Utils.findRequiredView(source, R.id.snapshot_anim, "field 'captureAnim'");
  }

  @Override
  public void unbind() {
    YsLiveItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextureView = null;
    target.assistantVs = null;
    target.assistantParentView = null;
    target.debugInfo = null;
    target.scaleInfo = null;
    target.cover = null;
    target.playStatusView = null;
    target.fecStub = null;
    target.ptzControlStub = null;
    target.perationStatusView = null;
    target.recordLayout = null;
    target.talkLayout = null;
    target.alarmLayout = null;
    target.traceStatusLayout = null;
    target.alarmCount = null;
    target.recordStatus = null;
    target.captureAnim = null;

    // Each listener captures the holder, so clearing them stops these views from keeping it
    // reachable; the null check above ensures this runs only once, before the view fields become
    // null.
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;
    talkLayoutView.setOnClickListener(null);
    talkLayoutView = null;
    alarmLayoutView.setOnClickListener(null);
    alarmLayoutView = null;
    traceStatusLayoutView.setOnClickListener(null);
    traceStatusLayoutView = null;
  }
}
