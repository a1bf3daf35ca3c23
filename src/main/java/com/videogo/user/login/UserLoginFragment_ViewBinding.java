/*
 * Binds the login fragment's views from an inflated layout and routes their clicks to the
 * fragment, then undoes all of it in unbind. The constructor looks up each required view by id,
 * casts it to the type of the fragment's field and stores it there. Each clickable view is also
 * kept in one of this object's own fields. Every click goes through a ButterKnife debouncing
 * listener to the fragment's single onClick(v), so the fragment must branch on the clicked view's
 * id. unbind clears the fragment's fields and detaches every listener, and a second call throws
 * because target is already null.
 */
package com.videogo.user.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.videogo.user.R;
import com.videogo.widget.ResizeLinearLayout;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public UserLoginFragment target;

  /**
   * These per-view fields exist only so unbind can remove listeners; four clickable views (close,
   * login, forgot password, weixin) have no field on the fragment, so this is their only
   * reference.
   */
  public View clearUserNameView;

  public View clearPasswordView;

  public View registerView;

  public View overseasRegisterView;

  public View taobaoView;

  public View hidePwdView;

  public View loginCloseBtnView;

  public View loginBtnView;

  public View forgotPasswordView;

  public View weixinView;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view in turn; it is reassigned before every listener is
    // attached.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_layout, "field 'mScrollView'", ViewGroup.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.resizeLinearLayout, "field 'mParentView'", ResizeLinearLayout.class);
    target.mUpperPartLayout = Utils.findRequiredViewAsType(source, R.id.upper_part_layout, "field 'mUpperPartLayout'", ConstraintLayout.class);
    target.mLogo1 = Utils.findRequiredViewAsType(source, R.id.logo_1, "field 'mLogo1'", LottieAnimationView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'mUserNameEt'", EditText.class);
    // The description names both the field and the click method, so a missing-view error tells
    // which of the two bindings needed it.
    view = Utils.findRequiredView(source, R.id.clear_username, "field 'mClearUserName' and method 'onClick'");
    target.mClearUserName = Utils.castView(view, R.id.clear_username, "field 'mClearUserName'", ImageButton.class);
    clearUserNameView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_password, "field 'mClearPassword' and method 'onClick'");
    target.mClearPassword = Utils.castView(view, R.id.clear_password, "field 'mClearPassword'", ImageButton.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.overseas_register, "field 'mOverseasRegister' and method 'onClick'");
    target.mOverseasRegister = Utils.castView(view, R.id.overseas_register, "field 'mOverseasRegister'", TextView.class);
    overseasRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOauthLayout = Utils.findRequiredViewAsType(source, R.id.oauth_layout, "field 'mOauthLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taobao, "field 'mTaobao' and method 'onClick'");
    target.mTaobao = Utils.castView(view, R.id.taobao, "field 'mTaobao'", ImageView.class);
    taobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_pwd, "field 'mHidePwd' and method 'onClick'");
    // Assigned without a cast, so the fragment field accepts whatever view type carries this id.
    target.mHidePwd = view;
    hidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only: nothing on the fragment refers to this view, and the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.login_close_btn, "method 'onClick'");
    loginCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onClick'");
    weixinView = view;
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
    UserLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining teardown, so the guard above fails on any later call even if a
    // step below throws.
    this.target = null;

    // Releasing the fragment's view fields lets the destroyed view hierarchy be collected while
    // the fragment object lives on.
    target.mScrollView = null;
    target.mParentView = null;
    target.mUpperPartLayout = null;
    target.mLogo1 = null;
    target.mUserNameEt = null;
    target.mClearUserName = null;
    target.mPasswordEt = null;
    target.mClearPassword = null;
    target.mRegister = null;
    target.mContentLayout = null;
    target.mOverseasRegister = null;
    target.mOauthLayout = null;
    target.mTaobao = null;
    target.mHidePwd = null;

    // Each listener holds the fragment; removing it, rather than only dropping this object's
    // reference, breaks the view-to-fragment link.
    clearUserNameView.setOnClickListener(null);
    clearUserNameView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    overseasRegisterView.setOnClickListener(null);
    overseasRegisterView = null;
    taobaoView.setOnClickListener(null);
    taobaoView = null;
    hidePwdView.setOnClickListener(null);
    hidePwdView = null;
    loginCloseBtnView.setOnClickListener(null);
    loginCloseBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
