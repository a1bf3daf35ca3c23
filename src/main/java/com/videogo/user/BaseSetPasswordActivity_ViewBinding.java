/*
 * Connects BaseSetPasswordActivity's annotated fields to views found under a root view, and
 * forwards clicks on clear_password, show_password, complete and referees to the activity's
 * onClick. The constructor must run before the activity touches its fields. unbind nulls those
 * fields, removes the four click listeners and refuses a second call.
 */
package com.videogo.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class BaseSetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public BaseSetPasswordActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  public View viewClearPassword;

  public View viewShowPassword;

  public View viewComplete;

  public View viewReferees;

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(BaseSetPasswordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSetPasswordActivity_ViewBinding(BaseSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    // For clickable views the description also names onClick, so a missing view reports both the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'onClick'");
    target.mClearPassword = Utils.castView(view, R.id.clear_password, "field 'mClearPassword'", ImageView.class);
    viewClearPassword = view;
    // The debouncing listener drops rapid repeat clicks before passing a click on to
    // target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'onClick'");
    target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", ImageView.class);
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description and strength text views are bound without listeners, so unbind only clears
    // their fields.
    target.mPasswordDesc = Utils.findRequiredViewAsType(source, R.id.password_desc, "field 'mPasswordDesc'", TextView.class);
    target.mPasswordStrength = Utils.findRequiredViewAsType(source, R.id.password_strength, "field 'mPasswordStrength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", Button.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.referees, "field 'mReferees' and method 'onClick'");
    target.mReferees = Utils.castView(view, R.id.referees, "field 'mReferees'", TextView.class);
    viewReferees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSetPasswordActivity target = this.target;
    // A second unbind throws here instead of running on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPasswordEt = null;
    target.mClearPassword = null;
    target.mShowPassword = null;
    target.mPasswordDesc = null;
    target.mPasswordStrength = null;
    target.mComplete = null;
    target.mReferees = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // target.
    viewClearPassword.setOnClickListener(null);
    viewClearPassword = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewReferees.setOnClickListener(null);
    viewReferees = null;
  }
}
