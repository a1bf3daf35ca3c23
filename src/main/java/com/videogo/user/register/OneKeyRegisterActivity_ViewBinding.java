/*
 * Connects OneKeyRegisterActivity's view fields to the views in its layout and routes clicks on
 * six of them to the activity's onClick. The constructor looks up each view by id under the source
 * view, casts it to the field's type and stores it on the target. Clickable views are also kept
 * here so unbind can detach their listeners. unbind clears every field on the target and every
 * kept view, and it may run only once per binding.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class OneKeyRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public OneKeyRegisterActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  public View tvOtherPhoneRegisterView;
  public View tvProtocolView;
  public View tvPrivacyPolicyView;
  public View btnMinePhoneRegisterView;
  public View llAgreeProtocolView;
  public View tvThirdProtocolView;

  @UiThread
  public OneKeyRegisterActivity_ViewBinding(OneKeyRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyRegisterActivity_ViewBinding(final OneKeyRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout or has a different type makes the lookup throw; the
    // quoted text names the field, and the handler method where there is one, in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_phone_register, "field 'tv_other_phone_register' and method 'onClick'");
    target.tv_other_phone_register = Utils.castView(view, R.id.tv_other_phone_register, "field 'tv_other_phone_register'", TextView.class);
    tvOtherPhoneRegisterView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onClick'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'");
    target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_phone_register, "field 'btn_mine_phone_register' and method 'onClick'");
    target.btn_mine_phone_register = Utils.castView(view, R.id.btn_mine_phone_register, "field 'btn_mine_phone_register'", Button.class);
    btnMinePhoneRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox itself gets no listener; taps are handled by the surrounding ll_agree_protocol
    // row, which toggles it.
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'onClick'");
    target.ll_agree_protocol = Utils.castView(view, R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
    llAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_protocol, "field 'tv_third_protocol' and method 'onClick'");
    target.tv_third_protocol = Utils.castView(view, R.id.tv_third_protocol, "field 'tv_third_protocol'", TextView.class);
    tvThirdProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; initData decides its visibility.
    target.ll_third_protocol = Utils.findRequiredViewAsType(source, R.id.ll_third_protocol, "field 'll_third_protocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    OneKeyRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_phonenumber = null;
    target.tv_other_phone_register = null;
    target.tv_protocol = null;
    target.tv_privacy_policy = null;
    target.btn_mine_phone_register = null;
    target.checkbox_agree = null;
    target.ll_agree_protocol = null;
    target.tv_third_protocol = null;
    target.ll_third_protocol = null;

    // Removing each listener drops the view's reference to a handler that calls back into the
    // target.
    tvOtherPhoneRegisterView.setOnClickListener(null);
    tvOtherPhoneRegisterView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    btnMinePhoneRegisterView.setOnClickListener(null);
    btnMinePhoneRegisterView = null;
    llAgreeProtocolView.setOnClickListener(null);
    llAgreeProtocolView = null;
    tvThirdProtocolView.setOnClickListener(null);
    tvThirdProtocolView = null;
  }
}
