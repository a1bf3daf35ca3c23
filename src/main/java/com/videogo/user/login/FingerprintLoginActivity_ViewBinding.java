/*
 * Connects FingerprintLoginActivity's avatar and name fields to their views, and routes clicks on
 * the fingerprint image, the tip text and the password-login view to the activity's onClick. The
 * three clickable views are kept in fields so unbind can remove their listeners and drop every
 * reference to the activity.
 */
package com.videogo.user.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class FingerprintLoginActivity_ViewBinding implements Unbinder {
  public FingerprintLoginActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the other two view fields serve the
   * same purpose.
   */
  public View viewFingerprintImage;

  public View viewFingerprintsLoginTip;

  public View viewLoginByPassword;

  @UiThread
  public FingerprintLoginActivity_ViewBinding(FingerprintLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintLoginActivity_ViewBinding(final FingerprintLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_image, "method 'onClick'");
    viewFingerprintImage = view;
    // Clicks go through a debouncing listener, so a rapid repeat tap is dropped instead of
    // starting a second verification dialog or logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fingerprints_login_tip, "method 'onClick'");
    viewFingerprintsLoginTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_password, "method 'onClick'");
    viewLoginByPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUserNameView = null;

    // Removing the listeners matters because each anonymous listener keeps a reference to the
    // target activity.
    viewFingerprintImage.setOnClickListener(null);
    viewFingerprintImage = null;
    viewFingerprintsLoginTip.setOnClickListener(null);
    viewFingerprintsLoginTip = null;
    viewLoginByPassword.setOnClickListener(null);
    viewLoginByPassword = null;
  }
}
