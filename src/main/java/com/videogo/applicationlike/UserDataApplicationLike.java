/*
 * Records the running process name at attach time, and initialises user data from it later.
 * attachBaseContext must run before onApplicationInit because the check reads the field set there.
 * The other callbacks only log, calling the superclass where one exists.
 */
package com.videogo.applicationlike;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.data.UserVariable;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

/**
 * Reports level 2, against level 1 for PlayerApplication. Only the main process "com.telnetix"
 * initialises UserVariable; other processes skip it.
 */
public class UserDataApplicationLike extends Application implements IApplicationLike {

    public static final String TAG = "UserDataApplicationLike";
    public String processName;

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The process name is stored per instance, so each process compares its own name.
        processName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + processName);
    }

    @Override
    public void onApplicationInit() {
        // TextUtils.equals tolerates null, so a process name that could not be resolved simply
        // skips the init.
        if (TextUtils.equals(processName, "com.telnetix")) {
            //集成组件
            UserVariable.init(this);
        }
    }

    @Override
    public void onPermissionsGranted() {
        LogUtil.i(TAG, "onPermissionsGranted");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.i(TAG, "onLowMemory");
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.i(TAG, "onTerminate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i(TAG, "onConfigurationChanged");
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.i(TAG, "onTrimMemory");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");

    }
}
