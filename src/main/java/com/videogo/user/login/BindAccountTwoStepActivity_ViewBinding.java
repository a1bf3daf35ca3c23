/*
 * Connects BindAccountTwoStepActivity's title bar field to the view with id
 * oblatix_user_title_bar, and clears it again on unbind.
 */
package com.videogo.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class BindAccountTwoStepActivity_ViewBinding implements Unbinder {
  public BindAccountTwoStepActivity target;

  @UiThread
  public BindAccountTwoStepActivity_ViewBinding(BindAccountTwoStepActivity target) {
    // The one-argument form searches the whole window decor view, so it must be called after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountTwoStepActivity_ViewBinding(BindAccountTwoStepActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks oblatix_user_title_bar or that view is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountTwoStepActivity target = this.target;
    // target doubles as a bound flag: a second unbind finds it null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
