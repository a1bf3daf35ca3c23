/*
 * Binds PersonalMgtActivity's views. Each field is found in the source view, cast to its declared
 * type and stored on the activity, and the five clickable views also get a debouncing listener
 * that forwards to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the source, so it must run after setContentView. unbind clears every field and listener,
 * and it throws if called a second time.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.ExImageView;

public class PersonalMgtActivity_ViewBinding implements Unbinder {
    public PersonalMgtActivity target;

    public View viewHeadLayout;
    public View viewMemberCentre;
    public View viewPersonalLogout;
    public View viewLoginBtn;
    public View viewPointInLayout;

    @UiThread
    public PersonalMgtActivity_ViewBinding(PersonalMgtActivity target) {
        // Binding against the decor view means any view in the window with these ids can match,
        // not only views from the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalMgtActivity_ViewBinding(final PersonalMgtActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in the message. A layout change therefore fails here at bind time rather
        // than at first use.
        target.mLogoutLayout = Utils.findRequiredViewAsType(source, R.id.logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPrompt'", TextView.class);
        target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", ConstraintLayout.class);
        target.mRightImgView = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'mRightImgView'", ImageView.class);
        View view;
        // A view that is both a field and a click target is fetched once and then cast, so the
        // same object is stored in the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.point_in_layout, "field 'mPointInLayout' and method 'onClick'");
        target.mPointInLayout = Utils.castView(view, R.id.point_in_layout, "field 'mPointInLayout'", FrameLayout.class);
        viewPointInLayout = view;
        // The debouncing listener ignores further bound clicks until the main thread has handled
        // the current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAccountAvatar = Utils.findRequiredViewAsType(source, R.id.account_avatar, "field 'mAccountAvatar'", ExImageView.class);
        target.mAccountNick = Utils.findRequiredViewAsType(source, R.id.account_nick, "field 'mAccountNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member_centre, "field 'mMemberCentre' and method 'onClick'");
        target.mMemberCentre = Utils.castView(view, R.id.member_centre, "field 'mMemberCentre'", LinearLayout.class);
        viewMemberCentre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'mIvMemberLevel'", ImageView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_logout, "field 'mPersonalLogout' and method 'onClick'");
        target.mPersonalLogout = Utils.castView(view, R.id.personal_logout, "field 'mPersonalLogout'", TextView.class);
        viewPersonalLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // head_layout and login_btn are click targets only, with no field on the activity, so they
        // are held only here for unbind.
        view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
        viewHeadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        viewLoginBtn = view;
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
        PersonalMgtActivity target = this.target;
        // A cleared target marks this binding as spent, so a second call throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoutLayout = null;
        target.mPrompt = null;
        target.mLoginLayout = null;
        target.mRightImgView = null;
        target.mPointInLayout = null;
        target.mAccountAvatar = null;
        target.mAccountNick = null;
        target.mMemberCentre = null;
        target.mIvMemberLevel = null;
        target.mTvMemberName = null;
        target.mPersonalLogout = null;

        // Removing the listeners drops the references from these views to the activity that the
        // anonymous listeners captured as target.
        viewPointInLayout.setOnClickListener(null);
        viewPointInLayout = null;
        viewMemberCentre.setOnClickListener(null);
        viewMemberCentre = null;
        viewPersonalLogout.setOnClickListener(null);
        viewPersonalLogout = null;
        viewHeadLayout.setOnClickListener(null);
        viewHeadLayout = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
    }
}
