/*
 * Fingerprint login screen: verification starts in onResume and is cancelled in onPause, so it
 * restarts each time the screen comes back to the front. The user's name and avatar come from the
 * locally cached UserInfo. mWakeUpVerify, read once in onCreate, decides what happens after a
 * successful check, on Back, and on password login. Password login from the wake-up state runs
 * LogoutTask, whose post-execute step opens the login page and closes this screen.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.FingerprintUtils;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.user.UserRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;

/**
 * Fingerprint login screen. With com.telnetix.EXTRA_FLAG set (mWakeUpVerify), Back is ignored, success
 * only closes this screen, and password login logs out first.
 */
@Route(path = "/user/FingerprintLoginActivity", extras = 5)
public class FingerprintLoginActivity extends RootActivity {

    @BindView(R2.id.avatar)
    public ImageView mAvatarView;
    @BindView(R2.id.user_name)
    public TextView mUserNameView;

    public boolean mWakeUpVerify;

    @OnClick({R2.id.fingerprint_image, R2.id.fingerprints_login_tip ,R2.id.login_by_password})
    public void onClick(View view) {
        int itemId = view.getId();
        // A tap on the fingerprint image or on the tip text restarts verification manually.
        if (itemId == R.id.fingerprint_image || itemId == R.id.fingerprints_login_tip) {
            startFingerprintVerify();
        }else if(itemId == R.id.login_by_password){
            // In the wake-up state, a password-login tap does nothing unless a user is logged in;
            // otherwise the logout task ends with the login page.
            if(mWakeUpVerify){//唤醒状态下，清除帐号信息
                if (LocalInfo.getInstance().getIsLogin()) {
                    new LogoutTask(FingerprintLoginActivity.this).execute();
                }
            }else {
                ActivityUtils.goToLoginForFingerPrint(FingerprintLoginActivity.this);
                finish();
            }
        }
    }

    public final void startFingerprintVerify() {
        // When mWakeUpVerify is false, success opens the loading activity and finishes this screen
        // 1000 ms later, unless it is already finishing. When it is true, the screen finishes at
        // once and the screen beneath it is shown again.
        FingerprintUtils.showFingerprintVerifyDialog(new FingerprintUtils.SimpleCallback(FingerprintLoginActivity.this, 1) {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if(!mWakeUpVerify){
                    ActivityUtil.goToLoadingActivity();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!FingerprintLoginActivity.this.isFinishing()){
                                FingerprintLoginActivity.this.finish();
                            }
                        }
                    },1000);
                }else {
                    FingerprintLoginActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setFingerprintLoginActivityClassName(FingerprintLoginActivity.class.getName());
        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);
        setContentView(R.layout.fingerprints_login_page);
        ButterKnife.bind(this);
        // initData must run before anything that reads mWakeUpVerify.
        initData();
        initUserInfo();
    }


    public final void initData() {
        mWakeUpVerify = getIntent().getBooleanExtra("com.telnetix.EXTRA_FLAG",false);
        LogUtil.d("goToFingerprintLogin","mWakeUpVerify : "+mWakeUpVerify);
    }

    @Override
    public void onBackPressed() {
        if(!mWakeUpVerify){
            super.onBackPressed();
        }
    }

    /**
     * Logs out in the background, then opens the login page and closes this one.
     */
    public class LogoutTask extends HikAsyncTask<Void, Void, Void> {

        public Context context;

        public Dialog progressDialog;

        public LogoutTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Any exception from logout or from clearing the invite list is only printed, so
         * onPostExecute still runs and navigation to login always happens.
         */
        @Override
        public Void doInBackground(Void... params) {
            try {
                XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(context,true);
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().clearReceiveInviteList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The cast holds because the task is only created with this activity as its context.
            ActivityUtils.goToLogin((Activity) context);
            FingerprintLoginActivity.this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startFingerprintVerify();
    }

    /**
     * If no UserInfo is cached locally, the global user name is shown and a null model is loaded,
     * leaving the default avatar placeholder in place.
     */
    public final void initUserInfo() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        mUserNameView.setText(userInfo == null ? LocalInfo.getInstance().getGlobalUserName() : userInfo.getShowName());
        Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar))
                .load(userInfo == null ? null : userInfo.getFullAvatarPath())
                .into(mAvatarView);
    }

    @Override
    public void onPause() {
        super.onPause();
        FingerprintUtils.cancelFingerprintVerify();
    }
}
