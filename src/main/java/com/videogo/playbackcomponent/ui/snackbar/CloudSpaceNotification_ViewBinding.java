/*
 * Wires the add button inside the inflated bar to CloudSpaceNotification.onClick through a
 * debouncing click listener that drops rapid repeat clicks, and keeps the button so that unbind
 * can detach it again.
 */
package com.videogo.playbackcomponent.ui.snackbar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudSpaceNotification_ViewBinding implements Unbinder {
  private CloudSpaceNotification target;

  private View addCollectView;

  @UiThread
  public CloudSpaceNotification_ViewBinding(CloudSpaceNotification target) {
    this(target, target);
  }

  @UiThread
  public CloudSpaceNotification_ViewBinding(final CloudSpaceNotification target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_collect_btn, "method 'onClick'");
    addCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared the target; detaching the listener
    // stops later clicks from reaching the notification.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addCollectView.setOnClickListener(null);
    addCollectView = null;
  }
}
