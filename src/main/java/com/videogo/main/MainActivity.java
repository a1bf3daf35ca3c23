/*
 * The main tab screen. On creation it hands over to the loading screen if no loading activity is
 * recorded, and finishes if required permissions are missing on API 23 or later. Otherwise it
 * closes the loading activity and registers itself as the main tab activity. On destroy it clears
 * notifications and unregisters itself, but only if it is still the registered instance. A logout
 * event sends the user to the non-main-tab screen, Back moves the task to the background, and each
 * resume posts a MainTabResumEvent.
 */
package com.videogo.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.event.MainTabResumEvent;
import com.videogo.eventbus.NewLogoutEvent;
import com.videogo.home.ui.CustomMainActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.xrouter.navigator.MainNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainTabActivity",extras = 5)
public class MainActivity extends CustomMainActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty loading-activity class name means the loading screen must run first, so this
        // instance hands over to it and returns before any registration happens.
        if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
            ActivityUtil.goToLoadingActivity();
            finish();
            return;
        }
        // 安卓6.0无权限返回
        if (Build.VERSION.SDK_INT >= 23 && !PermissionHelper.isForcePermissionsGranted(this)) {
            finish();
            return;
        }
        try {
            // The loading activity's class is resolved by reflection from its stored name. Any
            // failure is only printed, and registration below still runs.
            ActivityStack.getInstance().finishActivity((Class<? extends Activity>) Class.forName(ActivityUtil.getLoadingActivityClassName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityUtil.setMainTabActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("ApplicationInitializer", "onDestroy");
        CommonUtils.clearAllNotification(this);
        // The identity check keeps a different MainActivity that has since registered itself from
        // being cleared when this one is destroyed.
        if (ActivityUtil.getMainTabActivity() == this) {
            ActivityUtil.setMainTabActivity(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewLogoutEvent event) {
        XRouter.getRouter().create(MainNavigator.class).toNoMainTabActivity();
        finish();
    }


    /**
     * 返回键：将任务移到后台并关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the Back key is consumed here. Other keys and actions go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                moveTaskToBack(true);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer", "main resume");
        EventBus.getDefault().post(new MainTabResumEvent());
    }

 

}
