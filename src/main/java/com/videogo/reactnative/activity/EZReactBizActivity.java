/*
 * Hosts a React Native page on top of EZReactActivity and adds router injection, activity-stack
 * tracking, permission callbacks and display overrides. onCreate registers the instance with
 * ActivityStack and adds the page's "biz" parameter to its reported class name, and onDestroy
 * removes both stack entries. A static permission listener set through setPermissionListener
 * receives the request code after every activity result, and only the instance that set it clears
 * it on destroy. getResources and onConfigurationChanged reapply the font scale through Utils and
 * override dark mode, and both setContentView variants call the setStatusBar hook after the layout
 * is set.
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.oblatix.xrouter.XRouter;
import com.joker.api.Permissions4M;
import com.videogo.common.ActivityStack;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.main.ActivityLifecycleListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

public class EZReactBizActivity extends EZReactActivity implements PermissionHelper.PermissionActivityListener,
        ActivityLifecycleListener {

    public Boolean created;

    /**
     * When non-empty, this replaces the name that getLocalClassName returns; onCreate sets it to
     * the default name plus "_" and the biz value.
     */
    public String localNameOverride;
    /**
     * True between onResume and onPause; isOnResumed reports it.
     */
    public boolean resumed;

    @Override
    public String getLocalClassName() {
        return TextUtils.isEmpty(localNameOverride) ? super.getLocalClassName() : localNameOverride;
    }

    public void setLocalClassName(String localClassName) {
        this.localNameOverride = localClassName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs only on API 26, only for translucent or floating windows, and before
        // super.onCreate; the result of fixOrientation is only logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Utils.isTranslucentOrFloating(this)) {
            LogUtil.i("EZReactBizActivity", "onCreate fixOrientation when Oreo, result = " + Utils.fixOrientation(this));
        }
        super.onCreate(savedInstanceState);
        created = false;
        // Injection failures are logged and ignored, so the page still opens.
        try {
            XRouter.getRouter().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.getInstance().addActivity(this);
        // The override is still empty at this point, so the default name is used. Example: the
        // name "activity.EZReactBizActivity" with biz "cloud" becomes
        // "activity.EZReactBizActivity_cloud"; a missing biz gives the suffix "_null".
        if (getPageParams() != null) {
            String biz = getPageParams().getString("biz");
            setLocalClassName(getLocalClassName() + "_" + biz);
        }
    }

    @Override
    public boolean isOnResumed() {
        return resumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The router's activity manager gets the result first, and then the static listener gets
        // the request code, whichever activity registered it.
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(this, requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permissionListener != null) {
            permissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Resources resources = getResources();
        // When the system font scale is not 1, Utils.setFontScale is applied to the resources
        // before super handles the change.
        if (newConfig.fontScale != 1) {
            Utils.setFontScale(resources, resources.getDisplayMetrics());
        }

        boolean darkMode = Utils.isDarkMode(newConfig);
        // A dark configuration sets the app-wide AppCompat default night mode to MODE_NIGHT_NO, so
        // the light theme stays in use.
        if (darkMode) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Clears the shared listener only when this instance set it.
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        try {
            // Permissions4M is called with request code -1 and an empty result array; any
            // exception is logged so destruction still goes on.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

        // The instance is removed from both the general stack and the single-activity registry
        // after super.onDestroy.
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.removeActivity(this);
        activityStack.removeSingleActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * This empty hook runs after every setContentView; subclasses override it to style the status
     * bar.
     */
    public void setStatusBar() {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar();
    }

    /**
     * True allows sensor-driven rotation and false locks portrait; a null argument throws
     * NullPointerException when it is unboxed.
     */
    public void setShouldAutorotate(Boolean shouldAutorotate) {
        if(shouldAutorotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * notified with the request code in onActivityResult
     */
    public static PermissionHelper.PermissionListener permissionListener;

    /**
     * This is the listener that this instance registered, and onDestroy compares against it so one
     * page cannot clear a listener set by another page.
     */
    private PermissionHelper.PermissionListener ownPermissionListener;

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        // This overwrites the static field, so the most recently registered activity's listener
        // receives every later permissionSetting call.
        permissionListener = listener;
        ownPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The log reports whether the first permission was granted; an empty result array logs
        // false.
        LogUtil.d("EZReactBizActivity", "onRequestPermissionsResult " + (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NonNull
    @Override
    public Resources getResources() {
        // Every resource lookup reapplies the font scale. Under dark mode it also sets uiMode on
        // the shared configuration to UI_MODE_TYPE_NORMAL, which replaces the whole field and so
        // drops the night bits.
        Resources resources = super.getResources();
        Utils.setFontScale(resources, resources.getDisplayMetrics());
        boolean darkMode = Utils.isDarkMode(resources.getConfiguration());
        if (darkMode) {
            resources.getConfiguration().uiMode = Configuration.UI_MODE_TYPE_NORMAL;
        }
        return resources;
    }
}
