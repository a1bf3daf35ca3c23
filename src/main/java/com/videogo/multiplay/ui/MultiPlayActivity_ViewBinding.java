/*
 * Binds the activity's root_view into MultiPlayActivity.rootView and clears it on unbind.
 */
package com.videogo.multiplay.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.mutilplay.R;

public final class MultiPlayActivity_ViewBinding implements Unbinder {
  public MultiPlayActivity target;

  @UiThread
  public MultiPlayActivity_ViewBinding(MultiPlayActivity target) {
    // Searches from the window's decor view, so it has to run after the content layout holding
    // root_view is set; otherwise the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPlayActivity_ViewBinding(MultiPlayActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    MultiPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
