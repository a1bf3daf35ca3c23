/*
 * Binds UserRegisterTwoActivity's views: the constructor finds the title bar in the given view
 * tree, the window's decor view by default, and stores it in mTitleBar; unbind clears it again.
 */
package com.videogo.user.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class UserRegisterTwoActivity_ViewBinding implements Unbinder {
  public UserRegisterTwoActivity target;

  @UiThread
  public UserRegisterTwoActivity_ViewBinding(UserRegisterTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterTwoActivity_ViewBinding(UserRegisterTwoActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterTwoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
