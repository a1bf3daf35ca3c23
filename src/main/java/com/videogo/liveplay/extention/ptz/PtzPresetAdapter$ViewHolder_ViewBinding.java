/*
 * Binds a preset cell's views onto a PtzPresetAdapter.ViewHolder when constructed and drops the
 * holder reference in unbind. The holder's onClick receives the clicked view, so one listener
 * serves both clickable views.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

/**
 * Looks up the preset's picture, delete button and selection frame by id, and sends clicks on the
 * picture and the delete button to the holder's onClick.
 */
public class PtzPresetAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PtzPresetAdapter.ViewHolder target;

  @UiThread
  public PtzPresetAdapter$ViewHolder_ViewBinding(final PtzPresetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's debouncing listener ignores a click that comes right after another.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.presetImage = Utils.findRequiredViewAsType(source, R.id.preset_image, "field 'presetImage'", ImageView.class);
    target.presetImage.setOnClickListener(click);
    target.presetDelete = Utils.findRequiredViewAsType(source, R.id.preset_delete, "field 'presetDelete'", ImageView.class);
    target.presetDelete.setOnClickListener(click);
    // The selection frame is looked up but gets no click listener.
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.fl_select_status, "field 'selectStatus'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; only this reference is cleared, and the holder keeps its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
