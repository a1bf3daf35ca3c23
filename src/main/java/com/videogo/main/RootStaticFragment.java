/*
 * Works like the androidx base fragment, but on the platform android.app.Fragment. While detached,
 * activity starts and string and resource lookups use the context obtained from LocalInfo.
 * Activity results are routed to XRouter and then to a permission listener kept in this class's
 * own static slot, which is separate from RootFragment's. Permission results go to Permissions4M.
 * Keyboard show and hide helpers are included, and one ScrollView's vertical offset is saved on
 * pause and restored on resume.
 */
package com.videogo.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.joker.api.Permissions4M;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

public class RootStaticFragment extends Fragment implements PermissionHelper.PermissionActivityListener {
    public Context context = LocalInfo.getInstance().getContext();
    
    @Override
    public void startActivity(Intent intent) {
        // An unattached platform Fragment cannot start activities itself. The Intent is sent
        // through the stored context instead, and it gets FLAG_ACTIVITY_NEW_TASK, which a
        // non-Activity context needs.
        if (isAdded()) {
            super.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    
    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (isAdded()) {
            super.startActivity(intent, options);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, options);
        }
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isAdded()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            // On the unattached path the request code is dropped, so the activity starts normally
            // and no result for this code returns here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (isAdded()) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, options);
        }
    }
    
    /**
     * Reports finishing when getActivity() is null as well as when the host activity is finishing.
     */
    public boolean isActivityFinishing() {
        boolean isFinish = false;
        Activity act = getActivity();
        if (act == null || act.isFinishing()) {
            isFinish = true;
        }
        return isFinish;
    }
    
    /**
     * One listener slot is shared by every RootStaticFragment, and the last registration
     * overwrites it.
     */
    public static PermissionHelper.PermissionListener permissionListener;

    /**
     * Kept per instance so onDestroy clears the shared slot only if nobody has replaced it since.
     */
    private PermissionHelper.PermissionListener ownPermissionListener;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each activity result, whatever its code, is handed to the listener as its request code
        // only. The result code and data are not forwarded.
        if (permissionListener != null) {
            permissionListener.permissionSetting(requestCode);
        }
    }
    
    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener permissionListener) {
        RootStaticFragment.permissionListener = permissionListener;
        ownPermissionListener = permissionListener;
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        LogUtil.d("RootStaticFragment", "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            // Errors from Permissions4M are printed and swallowed so that the super call below
            // always happens.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    /**
     * 显示输入法键盘
     */
    public void showInputMethod(final View view) {
        if (view != null) {
            // The focus and keyboard calls run later on the UI thread through the view's queue,
            // not inside this call.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
    public void hideInputMethod(View view) {
        // Hiding needs a window token, which an unattached view does not have, so the call is
        // skipped then.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("RootStaticFragment", "onConfigurationChanged");
    }
    
    @Override
    public void onDestroy() {
        // Clears the shared listener only when this instance registered it.
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        try {
            // The library gets request code -1 and no results here. Catching its exceptions keeps
            // super.onDestroy() from being skipped.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            XRouter.getRouter().inject(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The saved offset is 0 until the first pause, so a resume before any pause scrolls to the
     * top.
     */
    public ScrollView scrollView;
    public int savedScrollY;
    
    public void setScrollViewForAdapterView(ScrollView scrollView)
    {
        this.scrollView = scrollView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scrollView != null)
        {
            // For example, a view 480 px down at pause returns to y = 480 on resume. The
            // horizontal position always goes to 0.
            savedScrollY = scrollView.getScrollY();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollView != null)
        {
            scrollView.smoothScrollTo(0, savedScrollY);
        }
    }

    /**
     * While detached, the inherited getString and getResources throw IllegalStateException, so
     * these final variants read from the stored context instead.
     */
    public final String getStringEx(int resId) {
        if (isAdded()) {
            return super.getString(resId);
        } else {
            return context.getString(resId);
        }
    }

    public final String getStringEx(int resId, Object... objs) {
        if (isAdded()) {
            return super.getString(resId, objs);
        } else {
            return context.getString(resId, objs);
        }
    }

    public final Resources getResourcesEx() {
        if (isAdded()) {
            return super.getResources();
        } else {
            return context.getResources();
        }
    }
}
