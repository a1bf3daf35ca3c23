/*
 * Drives the personal management screen. It shows one of PersonalMgtFragment or
 * OblatixPersonalMgtFragment depending on Config.IS_INTL, and it keeps the header, the login and
 * logout sections, the member centre row and the points entry in step with the login state.
 * onCreate binds views, installs a PersonalMgtPresenter, registers with EventBus and runs
 * initData, which caches LocalInfo, the login service, the presenter and both fragments, then
 * registers a local broadcast receiver. onResume, LoginEvent and LogoutEvent each run the same
 * refresh of login views, member centre and user info; logout first goes through a confirmation
 * dialog to presenter.logout.
 */
package com.videogo.user.mine;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.unusedevent.UserConfigEvent;
import com.videogo.eventbus.userevent.SquareLikeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.LoginServiceImpl;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.widget.ExImageView;
import com.videogo.xrouter.navigator.PersonInfoNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMgtActivity extends BaseActivity<PersomalMgtContract.Presenter> implements PersomalMgtContract.View {

    @BindView(R2.id.logout_layout)
    public LinearLayout mLogoutLayout;

    @BindView(R2.id.prompt)
    public TextView mPrompt;

    @BindView(R2.id.login_layout)
    public ConstraintLayout mLoginLayout;

    @BindView(R2.id.imageView10)
    public ImageView mRightImgView;

    @BindView(R2.id.point_in_layout)
    public FrameLayout mPointInLayout;

    /**
     * 本地信息
     */
    public LocalInfo localInfo;

    @BindView(R2.id.account_avatar)
    public ExImageView mAccountAvatar;

    @BindView(R2.id.account_nick)
    public TextView mAccountNick;

    @BindView(R2.id.member_centre)
    public LinearLayout mMemberCentre;

    @BindView(R2.id.iv_member_level)
    public ImageView mIvMemberLevel;

    @BindView(R2.id.tv_member_name)
    public TextView mTvMemberName;

    @BindView(R2.id.personal_logout)
    public TextView mPersonalLogout;

    public String memberCentreConfig;
    public PersonalMgtPresenter presenter;

    public PersonalMgtFragment personalFragment;

    public OblatixPersonalMgtFragment oblatixFragment;
    public LoginServiceImpl loginService;

    public static PersonalMgtPresenter presenterOf(PersonalMgtActivity activity) {
        return activity.presenter;
    }

    /**
     * Used by the PersonalMgtActivity$4 handler, which checks the result for null before calling
     * displayVersionUpdate.
     */
    public static PersonalMgtFragment personalFragmentOf(PersonalMgtActivity activity) {
        return activity.personalFragment;
    }

    /**
     * Called from the broadcast handler when an avatar download broadcast carries the extra value
     * it checks for.
     */
    public static void refreshUserInfo(PersonalMgtActivity activity) {
        activity.updateUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalmgt);
        ButterKnife.bind(this);
        // Must come before initData, which reads the presenter back through getPresenter and casts
        // it.
        setPresenter(new PersonalMgtPresenter(this, this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // A result with switch status 1 swaps the arrow image for the points layout, while a null
        // result or any other status shows the arrow. Errors go only to the base listener, so both
        // views keep whatever visibility they had.
        GrayConfigRepository.getGrayConfig(GrayConfigType.RECEIVE_POINTS_CONFIG).asyncRemote(new AsyncListener<GrayConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
            }

            @Override
            public void onResult(GrayConfigInfo result, From from) {
                if (result != null && result.getSwitchStatusInt() == 1) {
                    mRightImgView.setVisibility(View.GONE);
                    mPointInLayout.setVisibility(View.VISIBLE);
                } else {
                    mRightImgView.setVisibility(View.VISIBLE);
                    mPointInLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets the nickname from the locally cached UserInfo and loads the avatar from a file under
     * LocalInfo.getFilePath() plus /avatar/, named by the MD5 of the avatar path followed by the
     * user name. With no cached user, only the default avatar is set and the nickname is left as
     * it was.
     */
    public final void updateUserInfo() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            mAccountNick.setText(userInfo.getHomeTitle());
            String fileName = LocalInfo.getFilePath() + "/avatar/";
            final File file = new File(fileName + MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName());
            // If the file is missing or cannot be decoded, Glide shows the default avatar through
            // this error option.
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_user_avatar);
            Glide.with(this).asBitmap().apply(requestOptions).load(file).into(mAccountAvatar);
        } else {
            mAccountAvatar.setImageResource(R.drawable.default_user_avatar);
        }
    }


    /**
     * Acts only when the user is logged in and a cached UserInfo exists; otherwise the row keeps
     * its last visibility. The MEMBER_CENTRE string config is kept in memberCentreConfig for the
     * member centre click to open as a URL. Any value other than "0", including null, shows the
     * row.
     */
    public final void updateMemberCentre() {
        if (localInfo.getIsLogin()) {
            UserInfo userInfo = UserRepository.getUserInfo().local();
            if (userInfo != null) {
                memberCentreConfig = GrayConfigType.MEMBER_CENTRE.getStringConfig();
                LogUtil.infoLog("PersonalMgtActivity", "会员中心灰度配置信息" + memberCentreConfig);
                if (!"0".equals(memberCentreConfig)) {
                    mMemberCentre.setVisibility(View.VISIBLE);
                    // Levels 1 and 2 share the V icon and level 3 gets the super icon; any other
                    // level leaves the previous image.
                    if (userInfo.getMemberLevel() == 1 || userInfo.getMemberLevel() == 2) {
                        mIvMemberLevel.setImageResource(R.drawable.icon_v_2x);
                    }
                    if (userInfo.getMemberLevel() == 3) {
                        mIvMemberLevel.setImageResource(R.drawable.icon_super_2x);
                    }
                    // A member name of "Gold" shows as "Gold  >", with two spaces before the
                    // arrow.
                    mTvMemberName.setText(String.format("%s  >", userInfo.getMemberName()));
                    mTvMemberName.setTextColor(Color.WHITE);
                } else {
                    mMemberCentre.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Looks both fragments up in the content layout set in onCreate and shows exactly one of them:
     * oblatixFragment when IS_INTL is true, personalFragment otherwise. The receiver listens for
     * the version update and avatar download actions. If registration fails, the error is only
     * printed and the screen carries on without broadcast updates.
     */
    public final void initData() {
        localInfo = LocalInfo.getInstance();

        // The cast requires the router's login service to be a LoginServiceImpl; any other
        // implementation throws ClassCastException here.
        loginService = (LoginServiceImpl) XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        presenter = (PersonalMgtPresenter) getPresenter();
        personalFragment = (PersonalMgtFragment) getFragmentManager().findFragmentById(R.id.videogo_content);
        oblatixFragment = (OblatixPersonalMgtFragment) getFragmentManager().findFragmentById(R.id.oblatix_content);
        if (Config.IS_INTL) {
            getFragmentManager().beginTransaction().hide(personalFragment).show(oblatixFragment).commit();
        } else {

            getFragmentManager().beginTransaction().hide(oblatixFragment).show(personalFragment).commit();
        }
        // Assigned before registration; onDestroy uses a non-null receiver as its cue to
        // unregister.
        receiver = new PersonalMgtActivity$4(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION");
        filter.addAction("com.videogo.action.USER_AVATOR_DOWN_ACTION");
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver receiver;

    /**
     * Dispatches the five bound click targets by view id, and each branch records a HikStat event
     * first. The header opens personal info only when the user is logged in, the login button
     * starts login, and the member centre opens memberCentreConfig as a URL. Logout asks for
     * confirmation first, and the points entry starts a page through
     * RNActivityUtils.startReactNaive with biz ServiceIntegralSystem and entry TaskCenter.
     */
    @OnClick({R2.id.head_layout, R2.id.login_btn, R2.id.member_centre, R2.id.personal_logout, R2.id.point_in_layout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_layout) {
            if (localInfo.getIsLogin()) {
                HikStat.onEvent(12086);
                XRouter.getRouter().create(PersonInfoNavigator.class).toPersonInfoActivity();
            }
        } else if (id == R.id.login_btn) {
            HikStat.onEvent(this, HikAction.ACTION_Free_login);
            ActivityUtils.goToLogin(this, false, true, 0, "");

        } else if (id == R.id.member_centre) {
            HikStat.onEvent(this, HikAction.ACTION_my_yingshi_member);
            // memberCentreConfig is set only in updateMemberCentre, which also decides whether
            // this row is visible.
            WebUtil.openUrlByCommonWebActivity(this, memberCentreConfig);
        } else if (id == R.id.personal_logout) {
            HikStat.onEvent(this, HikAction.MORE_logout);
            showLogoutDialog();
        } else if (id == R.id.point_in_layout) {
            HikStat.onEvent(12231);
            // A JSONException from put is caught and printed, which skips the launch.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("biz", "ServiceIntegralSystem");
                jsonObject.put("entry", "TaskCenter");
                RNActivityUtils.startReactNaive(this, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        LogUtil.debugLog("PersonalMgtActivity", "EventBus LoginEvent");
        // Only code 0 triggers a refresh, and other codes are ignored. The refresh order here
        // (login views, ads, member centre, user info) matches the LogoutEvent handler.
        if (event.code == 0) {
            updateLoginViews();
            loginService.getMyAds();
            updateMemberCentre();
            updateUserInfo();
            LogUtil.infoLog("PersonalMgtActivity", "LoginEvent");
        }

    }


    /**
     * Repeats the refresh without fetching ads, so each return to the foreground redraws the
     * screen from LocalInfo and the cached user.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLoginViews();
        updateMemberCentre();
        updateUserInfo();
        LogUtil.infoLog("PersonalMgtActivity", "onResume");
    }

    /**
     * The three views switch together: logged in shows the account header and the logout button
     * and hides the logged-out section, and logged out does the reverse.
     */
    public final void updateLoginViews() {
        if (localInfo.getIsLogin()) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mPersonalLogout.setVisibility(View.VISIBLE);
            mLogoutLayout.setVisibility(View.GONE);
        } else {
            mLoginLayout.setVisibility(View.GONE);
            mPersonalLogout.setVisibility(View.GONE);
            mLogoutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the positive button calls presenter.logout; each button records its own stat event, and
     * the dialog is centered when it has a window.
     */
    public final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.localmgt_logout_user_txt)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        HikStat.onEvent(PersonalMgtActivity.this, HikAction.MORE_logout_confirm);
                        presenter.logout();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        HikStat.onEvent(PersonalMgtActivity.this, HikAction.MORE_logout_cancel);
                    }
                });

        final AlertDialog dialogDel = builder.create();
        Window window = dialogDel.getWindow();
        if (window != null) {
            dialogDel.getWindow().setGravity(Gravity.CENTER);
        }
        dialogDel.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        LogUtil.debugLog("PersonalMgtActivity", "EventBus LogoutEvent");
        updateLoginViews();
        loginService.getMyAds();
        updateMemberCentre();
        updateUserInfo();
        LogUtil.infoLog("PersonalMgtActivity", "LogoutEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserConfigEvent event) {
        LogUtil.debugLog("PersonalMgtActivity", "EventBus UserConfigEvent");
        updateLoginViews();
    }


    @Override
    public void obtainPersonalConfigSuccess(List<GrayConfigInfo> configs) {

    }

    @Override
    public void obtainPersonalConfigFail(VideoGoNetSDKException error) {

    }

    @Override
    public void logoutSuccess() {
        EventBus.getDefault().post(new SquareLikeEvent());
        personalFragment.hideAutoView();
    }

}
