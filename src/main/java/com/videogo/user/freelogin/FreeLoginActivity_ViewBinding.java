/*
 * Binds the two FrameLayouts of FreeLoginActivity, the login area and the React card area, to its
 * fields. The one-argument constructor looks them up in the window's decor view.
 */
package com.videogo.user.freelogin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class FreeLoginActivity_ViewBinding implements Unbinder {
  private FreeLoginActivity target;

  @UiThread
  public FreeLoginActivity_ViewBinding(FreeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeLoginActivity_ViewBinding(FreeLoginActivity target, View source) {
    this.target = target;

    target.loginArea = Utils.findRequiredViewAsType(source, R.id.login_area, "field 'loginArea'", FrameLayout.class);
    target.loginRnArea = Utils.findRequiredViewAsType(source, R.id.login_rn_area, "field 'loginRnArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLoginActivity target = this.target;
    // Unbinding twice throws. After the first call both fields are null, so the activity must not
    // use them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginArea = null;
    target.loginRnArea = null;
  }
}
