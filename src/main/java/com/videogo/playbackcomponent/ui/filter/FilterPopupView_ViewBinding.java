/*
 * Binds a FilterPopupView's RecyclerView, exception layout and text, title cancel button, title
 * text, OK button and main FrameLayout. The exception layout, cancel and OK views each get a
 * debouncing listener that forwards to the target's onClick. Each is also kept in a binding field
 * so unbind can detach it. unbind nulls the seven target fields and then removes the three
 * listeners, and calling it twice throws.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterPopupView_ViewBinding implements Unbinder {
  public FilterPopupView target;

  /**
   * These three references duplicate target fields so listener removal does not depend on the
   * target after it is cleared.
   */
  public View exceptionLayoutView;

  /**
   * Same view object as target.filterTitleCancelBtn.
   */
  public View titleCancelBtnView;

  public View titleOkBtnView;

  @UiThread
  public FilterPopupView_ViewBinding(FilterPopupView target, View source) {
    this.target = target;

    target.mainRecycleView = Utils.findRequiredViewAsType(source, R.id.filter_main_recyclerview, "field 'mainRecycleView'", RecyclerView.class);
    View view;
    // A required lookup: an absent id throws an IllegalStateException whose message includes this
    // description string.
    view = Utils.findRequiredView(source, R.id.filter_popup_exception_layout, "field 'exceptionLayout' and method 'onClick'");
    target.exceptionLayout = Utils.castView(view, R.id.filter_popup_exception_layout, "field 'exceptionLayout'", RelativeLayout.class);
    exceptionLayoutView = view;
    // The exception layout, cancel and OK views all land in the same target.onClick(View), which
    // receives the tapped view to distinguish them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exceptionTv = Utils.findRequiredViewAsType(source, R.id.filter_popup_exception_tv, "field 'exceptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_title_cancel_btn, "field 'filterTitleCancelBtn' and method 'onClick'");
    target.filterTitleCancelBtn = Utils.castView(view, R.id.filter_title_cancel_btn, "field 'filterTitleCancelBtn'", TextView.class);
    titleCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title text is bound only as a field, unlike the buttons on either side of it.
    target.filterTitleTv = Utils.findRequiredViewAsType(source, R.id.filter_title_tv, "field 'filterTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_title_ok_btn, "field 'filterTitleOkBtn' and method 'onClick'");
    target.filterTitleOkBtn = Utils.castView(view, R.id.filter_title_ok_btn, "field 'filterTitleOkBtn'", TextView.class);
    titleOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups are independent by id, so their order does not change the result.
    target.filterPopupMainLayout = Utils.findRequiredViewAsType(source, R.id.filter_popup_main_layout, "field 'filterPopupMainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's target before the fields makes a repeated unbind fail fast.
    this.target = null;

    target.mainRecycleView = null;
    target.exceptionLayout = null;
    target.exceptionTv = null;
    target.filterTitleCancelBtn = null;
    target.filterTitleTv = null;
    target.filterTitleOkBtn = null;
    target.filterPopupMainLayout = null;

    // Uses the kept references because the target's matching fields were just set to null.
    exceptionLayoutView.setOnClickListener(null);
    exceptionLayoutView = null;
    titleCancelBtnView.setOnClickListener(null);
    titleCancelBtnView = null;
    titleOkBtnView.setOnClickListener(null);
    titleOkBtnView = null;
  }
}
