package com.videogo.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.joker.api.Permissions4M;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.permission.PermissionHelper;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.WaitDialog;

/**
 * Base of the app's activities: it keeps the activity on ActivityStack, injects router extras,
 * hands activity results and permission results on, and offers the toast, wait dialog and input
 * method helpers the screens share.
 */
public class RootActivity extends AppCompatActivity implements PermissionHelper.PermissionActivityListener,
        ActivityLifecycleListener {

    /**
     * Notified with the request code in onActivityResult. Static, so the last listener set by any
     * instance wins, as in RootFragment.
     */
    public static PermissionHelper.PermissionListener permissionListener;

    /** The listener this instance last set, so onDestroy clears only its own. */
    private PermissionHelper.PermissionListener ownPermissionListener;

    /**
     * Statistics key of this page; 0 means the page is not counted.
     */
    public int pageKey = 0;
    public boolean resumed = false;
    public WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            XRouter.getRouter().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /** Called after setContentView; subclasses style the status bar here. */
    public void setStatusBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (pageKey != 0) {
            HikStat.onEvent(pageKey);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        dismissWaitDialog();
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        ownPermissionListener = null;
        try {
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.removeActivity(this);
        activityStack.removeSingleActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permissionListener != null) {
            permissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        permissionListener = listener;
        ownPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.d("RootActivity", "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isOnResumed() {
        return resumed;
    }

    /**
     * Set before onCreate; the page is counted each time it is resumed.
     */
    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    public void showToast(int resId) {
        CommonUtils.showToast(this, resId);
    }

    public void showToast(String msg) {
        CommonUtils.showToast(this, msg);
    }

    /**
     * The description when there is one, else the unknown-error text with the code.
     */
    public void showToast(String des, int errorCode) {
        CommonUtils.showToast(this, des, errorCode);
    }

    /**
     * The description when there is one, else the text of defaultResId with the code.
     */
    public void showToast(String des, int errorCode, int defaultResId) {
        CommonUtils.showToast(this, des, errorCode, defaultResId);
    }

    public void showToast(String des, int errorCode, int defaultResId, boolean showErrorCode) {
        CommonUtils.showToast(this, des, errorCode, defaultResId, showErrorCode);
    }

    /**
     * A non-cancelable wait dialog; a second call while one is showing does nothing.
     */
    public void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            return;
        }
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    /**
     * Drops every pending callback and message of the handler.
     */
    public void removeHandler(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示输入法键盘
     */
    public void showInputMethod(final View view) {
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(view, 0);
                    }
                }
            });
        }
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideInputMethod() {
        hideInputMethod(getCurrentFocus());
    }

    public void hideInputMethod(View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
