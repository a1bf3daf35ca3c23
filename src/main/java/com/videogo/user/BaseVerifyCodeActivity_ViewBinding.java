/*
 * Connects the verify-code activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields and sends clicks on the clear icon, the next button and the
 * resend label to target.onClick through a debouncing listener. unbind reverses all of this and
 * may run only once.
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

public class BaseVerifyCodeActivity_ViewBinding implements Unbinder {
  public BaseVerifyCodeActivity target;

  public View clearVerifyCodeView;

  public View nextBtnView;

  public View resendVerifyCodeView;

  @UiThread
  public BaseVerifyCodeActivity_ViewBinding(BaseVerifyCodeActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVerifyCodeActivity_ViewBinding(final BaseVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mVerifyCodeDescTv = Utils.findRequiredViewAsType(source, R.id.verifycode_desc, "field 'mVerifyCodeDescTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifycode_et, "field 'mVerifyCodeEt'", EditText.class);
    // The three clickable views are also kept in fields here so that unbind can later remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.clear_verifycode, "field 'mClearVerifyCode' and method 'onClick'");
    target.mClearVerifyCode = Utils.castView(view, R.id.clear_verifycode, "field 'mClearVerifyCode'", ImageView.class);
    clearVerifyCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_verifycode, "field 'mResendVerifyCode' and method 'onClick'");
    target.mResendVerifyCode = Utils.castView(view, R.id.resend_verifycode, "field 'mResendVerifyCode'", TextView.class);
    resendVerifyCodeView = view;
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
    BaseVerifyCodeActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVerifyCodeDescTv = null;
    target.mAccountTv = null;
    target.mVerifyCodeEt = null;
    target.mClearVerifyCode = null;
    target.mNextBtn = null;
    target.mResendVerifyCode = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    clearVerifyCodeView.setOnClickListener(null);
    clearVerifyCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    resendVerifyCodeView.setOnClickListener(null);
    resendVerifyCodeView = null;
  }
}
