/*
 * Looks up the activity's views by id, assigns them to its annotated fields, and routes clicks on
 * Next and the clear button into the activity's onClick through DebouncingOnClickListener. unbind
 * undoes all of it.
 */
package com.videogo.user.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null state is what marks the bindings as
     * cleared.
     */
    public VerifyAccountActivity activity;

    public View nextView;
    public View clearAccountView;

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity activity) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity a, View view) {
        activity = a;

        a.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        a.mAccountEt = Utils.findRequiredViewAsType(view, R.id.account_et, "field 'mAccountEt'", EditText.class);
        // Next and the clear button keep their View references so unbind can detach their
        // listeners.
        View view1 = Utils.findRequiredView(view, R.id.next, "field 'mNext' and method 'onClick'");
        a.mNext = Utils.castView(view1, R.id.next, "field 'mNext'", Button.class);
        nextView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                a.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.clear_account, "field 'mClearAccount' and method 'onClick'");
        a.mClearAccount = Utils.castView(view2, R.id.clear_account, "field 'mClearAccount'", ImageView.class);
        clearAccountView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                a.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VerifyAccountActivity a = this.activity;
        // A second call throws because activity is cleared on the first.
        if (a == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        a.mTitleBar = null;
        a.mAccountEt = null;
        a.mNext = null;
        a.mClearAccount = null;

        nextView.setOnClickListener(null);
        nextView = null;
        clearAccountView.setOnClickListener(null);
        clearAccountView = null;
    }
}
