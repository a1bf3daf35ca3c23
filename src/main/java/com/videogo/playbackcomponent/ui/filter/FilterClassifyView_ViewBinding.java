/*
 * Wires a FilterClassifyView's two FrameLayouts, its title text, and four clickable views: cancel,
 * back, OK and the exception layout. All four forward to the single target onClick, which tells
 * them apart by the View it receives. Each clickable view is found once, cast to its field type,
 * and also kept in a binding field. unbind clears all eight target fields, then detaches the four
 * listeners through those kept references, and it works once per binding.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterClassifyView_ViewBinding implements Unbinder {
  public FilterClassifyView target;

  /**
   * These four fields mirror the target's clickable fields so listeners can still be detached
   * after the target fields are nulled.
   */
  public View cancelBtnView;

  public View backBtnView;

  public View okBtnView;

  public View exceptionLayoutView;

  @UiThread
  public FilterClassifyView_ViewBinding(final FilterClassifyView target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.filter_classify_listlayout, "field 'listLayout'", FrameLayout.class);
    View view;
    // The description string appears in the exception thrown when the id is absent, naming both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.filter_classify_title_cancel_btn, "field 'cancelBtn' and method 'onClick'");
    // castView throws if the found view is not a TextView, instead of leaving a wrongly typed
    // field.
    target.cancelBtn = Utils.castView(view, R.id.filter_classify_title_cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reusing the local view variable is harmless because each listener captures target, not view.
    view = Utils.findRequiredView(source, R.id.filter_classify_title_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.filter_classify_title_back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain TextView field with no click listener.
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.filter_classify_title_tv, "field 'titleBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_classify_title_ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.filter_classify_title_ok_btn, "field 'okBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole exception layout is clickable, so a tap anywhere in it reaches the target's
    // onClick with this layout as the argument.
    view = Utils.findRequiredView(source, R.id.filter_classify_exception_layout, "field 'exceptionLayout' and method 'onClick'");
    target.exceptionLayout = Utils.castView(view, R.id.filter_classify_exception_layout, "field 'exceptionLayout'", RelativeLayout.class);
    exceptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exceptionTv = Utils.findRequiredViewAsType(source, R.id.filter_classify_exception_tv, "field 'exceptionTv'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.filter_note_layout, "field 'noteLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterClassifyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws immediately.
    this.target = null;

    target.listLayout = null;
    target.cancelBtn = null;
    target.backBtn = null;
    target.titleBtn = null;
    target.okBtn = null;
    target.exceptionLayout = null;
    target.exceptionTv = null;
    target.noteLayout = null;

    // Listeners are removed through the kept references, which stay valid after the target's
    // fields are nulled above.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    exceptionLayoutView.setOnClickListener(null);
    exceptionLayoutView = null;
  }
}
