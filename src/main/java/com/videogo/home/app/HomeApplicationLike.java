package com.videogo.home.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.applicationlike.IApplicationLike;
import com.videogo.home.cameralist.ViewCachePool;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

/**
 * Home page module: in the main process it readies the cache of pre-inflated home views, which
 * must be set up before the home page inflates anything through it.
 */
public class HomeApplicationLike extends Application implements IApplicationLike {

    public static final String TAG = "HomeApplicationLike";
    public String processName;

    @Override
    public int getLevel() {
        return LEVEL_BIZ;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        processName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + processName);
    }

    @Override
    public void onApplicationInit() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
        if (TextUtils.equals(processName, "com.telnetix")) {
            ViewCachePool.INSTANCE.init(getBaseContext());
        }
    }

    @Override
    public void onPermissionsGranted() {
    }
}
