/*
 * Binds a talk fragment's button, wave image, hint text, retry label and close icon from its
 * layout, and wires the retry and close views to the fragment's single operationClick handler
 * through debounced listeners. The two clickable views are also held in this object's own fields,
 * because unbind nulls the fragment's fields first and still needs those references to detach the
 * listeners afterwards. A second unbind throws IllegalStateException.
 */
package com.videogo.liveplay.extention.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class TalkFragment_ViewBinding implements Unbinder {
  public TalkFragment target;

  public View talkRetryView;

  public View talkCloseView;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    View view;
    target.talkBtn = Utils.findRequiredViewAsType(source, R.id.talk_btn, "field 'talkBtn'", ImageView.class);
    target.talkWave = Utils.findRequiredViewAsType(source, R.id.talk_wave, "field 'talkWave'", ImageView.class);
    target.talkHint = Utils.findRequiredViewAsType(source, R.id.talk_status_hint, "field 'talkHint'", TextView.class);
    // The lookup is split into findRequiredView and castView so one View both fills the typed
    // field and carries the listener; a missing id or wrong class still throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.talk_status_retry, "field 'talkRetry' and method 'operationClick'");
    target.talkRetry = Utils.castView(view, R.id.talk_status_retry, "field 'talkRetry'", TextView.class);
    talkRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call this same method, so which button was tapped is known only from the
        // View passed in, for example one with id R.id.talk_close.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_close, "field 'talkClose' and method 'operationClick'");
    target.talkClose = Utils.castView(view, R.id.talk_close, "field 'talkClose'", ImageView.class);
    talkCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TalkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.talkBtn = null;
    target.talkWave = null;
    target.talkHint = null;
    target.talkRetry = null;
    target.talkClose = null;

    // The anonymous listener captures the fragment, so detaching it also drops this view's hold on
    // the fragment.
    talkRetryView.setOnClickListener(null);
    talkRetryView = null;
    talkCloseView.setOnClickListener(null);
    talkCloseView = null;
  }
}
