/*
 * Binds BindAccountOneStepActivity's views for ButterKnife: it looks up the title bar, description
 * text, account input and next button from a root view, stores them in the activity's fields, and
 * routes next-button clicks through a debouncing listener to onNextBtnClick. unbind clears the
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.videogo.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class BindAccountOneStepActivity_ViewBinding implements Unbinder {
    public BindAccountOneStepActivity target;

    public View nextBtnView;

    @UiThread
    public BindAccountOneStepActivity_ViewBinding(BindAccountOneStepActivity target) {
        // The one-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAccountOneStepActivity_ViewBinding(final BindAccountOneStepActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mEditDescTv = Utils.findRequiredViewAsType(source, R.id.oblatix_user_edit_text_desc_tv, "field 'mEditDescTv'", TextView.class);
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.oblatix_user_account_et, "field 'mAccountEt'", EditText.class);
        // The description string is used in the error raised if the required view is missing.
        view = Utils.findRequiredView(source, R.id.oblatix_user_next_btn, "field 'mNextBtn' and method 'onNextBtnClick'");
        target.mNextBtn = Utils.castView(view, R.id.oblatix_user_next_btn, "field 'mNextBtn'", Button.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextBtnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccountOneStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail on the null check above.
        this.target = null;

        target.mTitleBar = null;
        target.mEditDescTv = null;
        target.mAccountEt = null;
        target.mNextBtn = null;

        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
