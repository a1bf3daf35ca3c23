/*
 * Binds the known button of CollectionDialog from its window's decor view and wires its click to
 * the dialog's onKnownBtnClick$oblatix_playback_component_release method. unbind clears the field
 * and detaches the click listener.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class CollectionDialog_ViewBinding implements Unbinder {
  public CollectionDialog target;

  public View knownBtnView;

  @UiThread
  public CollectionDialog_ViewBinding(CollectionDialog target) {
    // The dialog's decor view is the search root, so the dialog's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDialog_ViewBinding(final CollectionDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when known_btn is missing.
    view = Utils.findRequiredView(source, R.id.known_btn, "field 'knownBtn' and method 'onKnownBtnClick$oblatix_playback_component_release'");
    target.knownBtn = Utils.castView(view, R.id.known_btn, "field 'knownBtn'", Button.class);
    knownBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one finishes
    // posting, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnownBtnClick$oblatix_playback_component_release();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knownBtn = null;

    // The listener is removed as well as the field, so the view no longer keeps the anonymous
    // listener, which holds the dialog.
    knownBtnView.setOnClickListener(null);
    knownBtnView = null;
  }
}
