/*
 * Hosts the login screen by placing a UserLoginFragment in the layout and keeping one instance of
 * itself registered in ActivityStack. New intents update the fragment's autoLogin, keepPage and
 * userAction fields. Activity results go to the fragment's OpenService, and completed third-party
 * authorization is passed on to the fragment. Closing the screen posts EventBus events so other
 * parts of the app can react.
 */
package com.videogo.user.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.videogo.common.ActivityStack;
import com.videogo.eventbus.unusedevent.LoginPageFinishEvent;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.user.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.StatusBarUtil;
import com.videogo.util.Utils;
import com.videogo.xrouter.service.OpenService;

import org.greenrobot.eventbus.EventBus;

public class UserLoginActivity extends RootActivity implements OpenService.OnAuthListener {
    public UserLoginFragment loginFragment;

    /**
     * Reuses a fragment found by its class-name tag, for example after the activity is recreated,
     * before creating a new one; an already-added instance is removed and added again in the same
     * transaction, so the container holds one copy.
     */
    public final void addLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == loginFragment) {
            loginFragment = (UserLoginFragment) fragmentManager.findFragmentByTag(UserLoginFragment.class.getSimpleName());
        }
        if (null == loginFragment) {
            loginFragment = new UserLoginFragment();
        }
        if (loginFragment.isAdded()) {
            transaction.remove(loginFragment);
        }
        transaction.add(R.id.user_login_fragment, loginFragment, UserLoginFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page key is set before super.onCreate, so it is already in place when the base
        // class's onCreate runs.
        super.setPageKey(30001);
        super.onCreate(savedInstanceState);
        Utils.setWindowSecure(getWindow());
        ActivityUtil.setUserLoginActivityLocalClassName(getLocalClassName());
        // Registers this instance under its class name in ActivityStack as a single activity.
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.activity_user_login);
        addLoginFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Extras that are absent reset the flags to false and userAction to null, so values from
        // an earlier intent do not carry over. The fragment is expected to exist because onCreate
        // added it.
        loginFragment.autoLogin = intent.getBooleanExtra("com.telnetix.EXTRA_AUTO_LOGIN", false);
        loginFragment.keepPage = intent.getBooleanExtra("com.telnetix.EXTRA_KEEP_PAGE", false);
        loginFragment.userAction = intent.getStringExtra("com.telnetix.EXTRA_USER_ACTION");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * 设置状态栏 */
    @Override
    public void setStatusBar() {

        StatusBarUtil.setStatusBarMode(this, false);
    }

    /*关闭界面
     */
    @Override
    @SuppressLint("NewApi")
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_down);
        hideInputMethod(getCurrentFocus());// 隐藏输入法
        // Posted on every finish, including after the back key, which first posts
        // ExitLoginPageEvent.
        EventBus.getDefault().post(new LoginPageFinishEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // The back key is consumed (returns true), posts the exit event and closes the screen
            // instead of using the default back handling.
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new ExitLoginPageEvent());
                finish();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OpenService mOpenService = loginFragment.mOpenService;
        if (mOpenService != null) {
            // For TAOBAO authorization the superclass call is skipped, so only the OpenService
            // sees the result; other types deliver it to both.
            if (mOpenService.getOAuthType() != OAuthType.TAOBAO) {
                super.onActivityResult(requestCode, resultCode, data);
            }
            loginFragment.mOpenService.loadOnActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onComplete(OpenAccessInfo openAccessInfo) {
        // Guards against a callback arriving before the fragment has been assigned.
        if (loginFragment != null) {
            loginFragment.onComplete(openAccessInfo);
        }
    }
}
