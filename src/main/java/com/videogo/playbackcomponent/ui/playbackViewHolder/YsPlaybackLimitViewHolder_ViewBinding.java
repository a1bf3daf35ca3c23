/*
 * Binds a YsPlaybackLimitViewHolder's title text and three text buttons from a source view. Each
 * button gets a debouncing listener that forwards to the holder's one onClick, so the holder must
 * tell the buttons apart by the clicked view. The button views are kept here so that unbind, which
 * may run only once, can remove the listeners after nulling the holder's fields.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackLimitViewHolder_ViewBinding implements Unbinder {
  public YsPlaybackLimitViewHolder target;

  public View viewContinueBtn;

  public View viewStopBtn;

  public View viewLearnMoreBtn;

  @UiThread
  public YsPlaybackLimitViewHolder_ViewBinding(final YsPlaybackLimitViewHolder target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and typed as TextView; no listener is attached and no extra view
    // field is kept.
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    // If the id is missing, the thrown message names both the field and the onClick method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.limit_continue_btn, "field 'continueBtn' and method 'onClick'");
    target.continueBtn = Utils.castView(view, R.id.limit_continue_btn, "field 'continueBtn'", TextView.class);
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_stop_btn, "field 'stopBtn' and method 'onClick'");
    target.stopBtn = Utils.castView(view, R.id.limit_stop_btn, "field 'stopBtn'", TextView.class);
    viewStopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_learnmore_btn, "field 'learnMoreBtn' and method 'onClick'");
    target.learnMoreBtn = Utils.castView(view, R.id.limit_learnmore_btn, "field 'learnMoreBtn'", TextView.class);
    viewLearnMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YsPlaybackLimitViewHolder target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limitTitle = null;
    target.continueBtn = null;
    target.stopBtn = null;
    target.learnMoreBtn = null;

    // Listeners are removed through the kept views because the holder's own fields are already
    // null at this point.
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
    viewStopBtn.setOnClickListener(null);
    viewStopBtn = null;
    viewLearnMoreBtn.setOnClickListener(null);
    viewLearnMoreBtn = null;
  }
}
