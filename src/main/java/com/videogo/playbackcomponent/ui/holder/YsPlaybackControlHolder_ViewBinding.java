/*
 * Wires the playback control bar's views from a source view into a YsPlaybackControlHolder using
 * ButterKnife. The constructor looks up each required view by resource id and stores it on the
 * holder. Each of the five image buttons also gets a debouncing listener that forwards to the
 * holder's single onClick. The button views are kept in this object's own fields so that unbind
 * can detach those listeners later. unbind may run only once, and it clears every holder field the
 * constructor set.
 */
package com.videogo.playbackcomponent.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackControlHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public YsPlaybackControlHolder target;

  /**
   * Kept apart from target.capture_button so that unbind can still remove the listener after the
   * holder's field has been nulled. The other four view fields follow the same pattern.
   */
  public View viewCaptureButton;

  public View viewRecordButton;

  public View viewFisheyeButton;

  public View viewQualityButton;

  public View viewBackupButton;

  @UiThread
  public YsPlaybackControlHolder_ViewBinding(final YsPlaybackControlHolder target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception text that ButterKnife throws when source has
    // no view with this id. A layout missing the id therefore fails here at bind time, not later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.capture_button, "field 'capture_button' and method 'onClick'");
    // castView throws if the view found at this id is not an ImageButton.
    target.capture_button = Utils.castView(view, R.id.capture_button, "field 'capture_button'", ImageButton.class);
    viewCaptureButton = view;
    // All five listeners call the same target.onClick, so the holder must tell the buttons apart
    // by the view passed in. The debouncing base class drops a repeat click that arrives before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button, "field 'record_button' and method 'onClick'");
    target.record_button = Utils.castView(view, R.id.record_button, "field 'record_button'", ImageButton.class);
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fisheye_button, "field 'fisheye_button' and method 'onClick'");
    target.fisheye_button = Utils.castView(view, R.id.fisheye_button, "field 'fisheye_button'", ImageButton.class);
    viewFisheyeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_button, "field 'quality_button' and method 'onClick'");
    target.quality_button = Utils.castView(view, R.id.quality_button, "field 'quality_button'", ImageButton.class);
    viewQualityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backup_layout gets no listener, so no extra view field is kept for it.
    target.backup_layout = Utils.findRequiredViewAsType(source, R.id.backup_layout, "field 'backup_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backup_button, "field 'backup_button' and method 'onClick'");
    target.backup_button = Utils.castView(view, R.id.backup_button, "field 'backup_button'", ImageButton.class);
    viewBackupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.backupReddot = Utils.findRequiredView(source, R.id.backup_reddot, "field 'backupReddot'");
  }

  @Override
  public void unbind() {
    YsPlaybackControlHolder target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capture_button = null;
    target.record_button = null;
    target.fisheye_button = null;
    target.quality_button = null;
    target.backup_layout = null;
    target.backup_button = null;
    target.backupReddot = null;

    // The anonymous listeners capture the constructor's target. Removing them through the kept
    // views stops those views from keeping the holder reachable.
    viewCaptureButton.setOnClickListener(null);
    viewCaptureButton = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewFisheyeButton.setOnClickListener(null);
    viewFisheyeButton = null;
    viewQualityButton.setOnClickListener(null);
    viewQualityButton = null;
    viewBackupButton.setOnClickListener(null);
    viewBackupButton = null;
  }
}
