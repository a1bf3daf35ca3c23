/*
 * Binds the six annotated views of SendVerifySmsActivity by looking each id up in a root view, by
 * default the window's decor view, and storing it in the activity's public fields. unbind clears
 * the target and all six fields.
 */
package com.videogo.user.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class SendVerifySmsActivity_ViewBinding implements Unbinder {
  public SendVerifySmsActivity target;

  @UiThread
  public SendVerifySmsActivity_ViewBinding(SendVerifySmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVerifySmsActivity_ViewBinding(SendVerifySmsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType is given the field name so that a missing or wrongly typed view can
    // be reported.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mSmsContent = Utils.findRequiredViewAsType(source, R.id.sms_content, "field 'mSmsContent'", TextView.class);
    target.mSendPhoneNum = Utils.findRequiredViewAsType(source, R.id.send_phonenum, "field 'mSendPhoneNum'", TextView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", Button.class);
    target.mNotHavePhone = Utils.findRequiredViewAsType(source, R.id.not_have_phone, "field 'mNotHavePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVerifySmsActivity target = this.target;
    // A second unbind call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mUserPhone = null;
    target.mSmsContent = null;
    target.mSendPhoneNum = null;
    target.mSend = null;
    target.mNotHavePhone = null;
  }
}
