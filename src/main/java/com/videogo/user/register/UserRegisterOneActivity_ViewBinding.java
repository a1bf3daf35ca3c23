/*
 * Connects the registration screen's views and clicks. The constructor looks up each required view
 * by id in the source view, stores it in the activity's field, and for clickable views installs a
 * debouncing listener that forwards to the activity's onClick. The clickable views are also kept
 * here so unbind can detach their listeners. unbind then nulls the activity's view fields and can
 * succeed only once, because it clears target.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class UserRegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  public UserRegisterOneActivity target;

  /**
   * Views that carry click listeners are kept only so unbind can remove those listeners.
   */
  public View areaView;
  public View areaArrowView;
  public View clearAccountView;
  public View registerBtnView;
  public View registerTypeView;
  public View agreementView;
  public View privacyView;
  public View agreeProtocolView;

  @UiThread
  public UserRegisterOneActivity_ViewBinding(UserRegisterOneActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterOneActivity_ViewBinding(final UserRegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and its message names the field and method;
    // castView also checks the view's type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'onClick'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    areaView = view;
    // The debouncing listener ignores further clicks until its re-enable post runs on the main
    // thread, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_arrow, "field 'mAreaArrow' and method 'onClick'");
    target.mAreaArrow = Utils.castView(view, R.id.area_arrow, "field 'mAreaArrow'", ImageView.class);
    areaArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only assigned to fields and are not kept here.
    target.mAreaCodeAddImg = Utils.findRequiredViewAsType(source, R.id.area_code_add_img, "field 'mAreaCodeAddImg'", ImageView.class);
    target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'mAreaCode'", EditText.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRegisterAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'mRegisterAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_register_account, "field 'mClearRegisterAccount' and method 'onClick'");
    target.mClearRegisterAccount = Utils.castView(view, R.id.clear_register_account, "field 'mClearRegisterAccount'", ImageView.class);
    clearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_type, "field 'mRegisterType' and method 'onClick'");
    target.mRegisterType = Utils.castView(view, R.id.register_type, "field 'mRegisterType'", TextView.class);
    registerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onClick'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'mPrivacy' and method 'onClick'");
    target.mPrivacy = Utils.castView(view, R.id.privacy, "field 'mPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener from this class; the row click in ll_agree_protocol toggles it
    // through the activity.
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'onClick'");
    target.ll_agree_protocol = Utils.castView(view, R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
    agreeProtocolView = view;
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
    UserRegisterOneActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops the activity from holding views after unbind.
    target.mTitleBar = null;
    target.mArea = null;
    target.mAreaArrow = null;
    target.mAreaCodeAddImg = null;
    target.mAreaCode = null;
    target.mLine = null;
    target.mRegisterAccount = null;
    target.mClearRegisterAccount = null;
    target.mRegisterBtn = null;
    target.mRegisterType = null;
    target.mAgreement = null;
    target.mPrivacy = null;
    target.checkbox_agree = null;
    target.ll_agree_protocol = null;

    // Detaching each listener removes the views' references back to the activity's onClick before
    // the stored views are dropped.
    areaView.setOnClickListener(null);
    areaView = null;
    areaArrowView.setOnClickListener(null);
    areaArrowView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    registerTypeView.setOnClickListener(null);
    registerTypeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    agreeProtocolView.setOnClickListener(null);
    agreeProtocolView = null;
  }
}
