/*
 * Shows a single settings entry whose whole root view is visible only while the user is logged in
 * and Config.IS_INTL is true; tapping it opens the account security screen through the router.
 * onCreateView inflates and binds the layout, registers with the default EventBus, caches the
 * LocalInfo singleton and then applies the visibility rule. onResume applies the rule again, and a
 * LogoutEvent hides the view at once without checking it.
 */
package com.videogo.user.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Config;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.ui.BaseStaticFragment;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.TerminalMagNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OblatixPersonalMgtFragment extends BaseStaticFragment {

    @BindView(R2.id.setting_layout)
    public LinearLayout mSettingLayout;

    public View rootView;

    /**
     * 本地信息
     */
    public LocalInfo mLocalInfo;


    /**
     * Must run before updateVisibility, which reads mLocalInfo without a null check.
     */
    public final void initLocalInfo() {
        mLocalInfo = LocalInfo.getInstance();
        PersonalMgtActivity activity = (PersonalMgtActivity) getActivity();

    }

    /**
     * Both conditions must hold: logged in with IS_INTL false still gives GONE.
     */
    public final void updateVisibility() {
        if (mLocalInfo.getIsLogin() && Config.IS_INTL) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView  = inflater.inflate(R.layout.fragment_oblatix_personal_mgt, container,false);
        ButterKnife.bind(this, rootView );
        // Registration ends only in onDestroy, so this check stops a second register call if the
        // view is created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLocalInfo();
        updateVisibility();
        return rootView ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R2.id.setting_layout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_layout) {
            XRouter.getRouter().create(TerminalMagNavigator.class).toAccountSecurityActivity();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }
}
