/*
 * Serves as the process's Application delegate under Tinker's DefaultApplicationLike. It wires the
 * Android lifecycle to ApplicationInitializer and to a container of feature modules.
 * onBaseContextAttached runs first and installs MultiDex, system-service hooks, MMKV, LocalInfo
 * and Tinker, then adds each module to IApplicationLike.container. onCreate starts
 * ApplicationInitializer.init with this object as listener, and later lifecycle callbacks are
 * forwarded to the container after local handling.
 */
package com.videogo.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.tencent.mmkv.MMKV;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.videogo.applicationlike.ApplicationLikeList;
import com.videogo.applicationlike.CommonApplicationLike;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.applicationlike.PlayerApplication;
import com.videogo.applicationlike.UserDataApplicationLike;
import com.videogo.baseplay.applicationlike.BasePlayApplication;
import com.videogo.constant.Config;
import com.videogo.eventbus.UserPrivacyAgreeEvent;
import com.videogo.home.app.HomeApplicationLike;
import com.videogo.hook.HookHelper;
import com.videogo.hook.HookPackageManager;
import com.videogo.hook.HookUtils;
import com.videogo.hybrid.applicationlike.HybridApplication;
import com.videogo.liveplay.applicationlike.LivePlayApplication;
import com.videogo.multiplay.applicationlike.MultiplayApplication;
import com.videogo.play.component.app.PlayApplication;
import com.videogo.playbackcomponent.applicationlike.PlayBackApplication;
import com.videogo.playerdata.PlayDataApplication;
import com.videogo.reactnative.applicationlike.ReactNativeApplication;
import com.videogo.tinker.Log.MyLogImp;
import com.videogo.tinker.app.BuildInfo;
import com.videogo.tinker.util.TinkerManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.LanguageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.yssdk.app.YsSdkApplication;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义application
 */
public class CustomApplication extends DefaultApplicationLike implements ApplicationInitializer.ApplicationInitListener {
    public static final String TAG = "CustomApplication";
    /**
     * Set in the constructor. ApplicationInitializer uses it to forward permission grants, so it
     * is non-null once this delegate exists.
     */
    public static CustomApplication INSTANCE;
    /**
     * Null until onBaseContextAttached reads it. If the lookup throws it stays null, and no
     * "com.telnetix" equality check in this class matches.
     */
    public String mRunningProcessName = null;
    /**
     * Used as a stopwatch: reset before a timed step, with elapsed time logged divided by 1000.0.
     * For example, 1500 ms logs 1.5.
     */
    public long currentTime = 0;


    public CustomApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        currentTime = System.currentTimeMillis();
        INSTANCE = this;
        Log.w("ApplicationInitializer", "applicationStartElapsedTime = " + applicationStartElapsedTime);
        Log.w("ApplicationInitializer", "applicationStartMillisTime = " + applicationStartMillisTime);
        Log.w("ApplicationInitializer", "currentTime = " + System.currentTimeMillis());
    }

    /**
     * One try block catches Throwable, so a Tinker failure is printed instead of stopping startup.
     * Any steps after the failing call are skipped.
     */
    private void attachTinker(Application application) {
        try {
            BuildInfo.MESSAGE = "I am the base apk";
            BuildInfo.TINKER_ID = "2575560";
            BuildInfo.PLATFORM = "all";
            TinkerHelper.setTinkerApplicationLike(this);
            TinkerManager.setTinkerApplicationLike(this);
            TinkerManager.setUpgradeRetryEnable(true);
            TinkerInstaller.setLogIml(new MyLogImp());
            TinkerManager.installTinker(this);
            Tinker.with(application);
            /* 自动安装lib */
            TinkerHelper.installNavitveLibraryABI(application);
        } catch (Throwable e) {
            /* 防止tinker出问题导致的程序崩溃 */
            e.printStackTrace();
        }
    }

    /**
     * A failure is printed and startup goes on, before LocalInfo is set up in
     * onBaseContextAttached.
     */
    private void initMMKV(Application application) {
        try {
            MMKV.initialize(application);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d(TAG, "mmkv init OK");
    }

    /**
     * Font scaling is applied to every resource lookup. In dark mode the whole uiMode field is
     * replaced, not just its night bits.
     */
    @Override
    public Resources getResources(Resources resources) {
        Resources resources1 = super.getResources(resources);
        Utils.setFontScale(resources1, resources1.getDisplayMetrics());
        if (Utils.isDarkMode(resources1.getConfiguration())) {
            resources1.getConfiguration().uiMode = 1;
        }
        return resources1;
    }

    /**
     * Called by ApplicationInitializer. In the main process this happens on a pool thread after
     * the stages finish. In other processes it happens inside init, before container.onCreate runs
     * at the end of onCreate.
     */
    @Override
    public void onApplicationInit() {
        Log.w("ApplicationInitializer", "Application init");
        IApplicationLike.container.onApplicationInit();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(final Context base) {

        Log.w(TAG, "onBaseContextAttached:" + (System.currentTimeMillis() - currentTime) / 1000.0);
        Log.w("ApplicationInitializer", "onBaseContextAttached");
        super.onBaseContextAttached(base);
        currentTime = System.currentTimeMillis();
        // MultiDex must be installed before any class from a secondary dex is loaded, so it comes
        // before the hooks and module classes.
        MultiDex.install(base);
        // These Config flags are forced off on every launch, before any module reads them.
        Config.LOGGING = false;
        Config.MONKEY = false;
        Config.FEEKBACK = false;

        // A failed lookup only prints and leaves the process name null.
        try {
            mRunningProcessName = CommonUtils.getRunningProcessName(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, mRunningProcessName + " onBaseContextAttached");
        Application application = getApplication();
        // Application-level service hooks go in before modules attach; onCreate repeats the wifi
        // and location hooks for each activity.
        HookPackageManager.hookPackageManager(application);
        HookUtils.hookWifiManager(application);
        HookHelper.hookLocationManager(application);
        initMMKV(application);
        // LocalInfo gets the process name first, then the version name is stored into it and
        // logged.
        LocalInfo.init(application, mRunningProcessName);
        //初始化 versionName
        LocalInfo.getInstance().setAppVersionName("1.9.4.251113");
        Log.d(TAG, "初始化 LocalInfo versionName " + LocalInfo.getInstance().getAppVersionName() + " " + mRunningProcessName + " " + LocalInfo.getInstance().isMainProcess() + " " + LocalInfo.getInstance().getContext());
        currentTime = System.currentTimeMillis();
        attachTinker(application);
        Log.w(TAG, "attachTinker:" + (System.currentTimeMillis() - currentTime) / 1000.0);

        // Every module is added before the container's attachBaseContext call below.
        IApplicationLike.container.add(new MultiplayApplication());
        IApplicationLike.container.add(new LivePlayApplication());
        IApplicationLike.container.add(new CommonApplicationLike());
        IApplicationLike.container.add(new PlayDataApplication());
        IApplicationLike.container.add(new PlayBackApplication());
        IApplicationLike.container.add(new PlayerApplication());
        IApplicationLike.container.add(new BasePlayApplication());
        IApplicationLike.container.add(new HybridApplication());
        IApplicationLike.container.add(new PlayApplication());
        IApplicationLike.container.add(new HomeApplicationLike());
        IApplicationLike.container.add(new ReactNativeApplication());
        IApplicationLike.container.add(new YsSdkApplication());

        IApplicationLike.container.add(new ApplicationLikeList());
        IApplicationLike.container.add(new UserDataApplicationLike());
        IApplicationLike.container.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Application application = getApplication();
        Log.d("ssssss", "sssss");
        Resources resources = application.getResources();
        if (newConfig.fontScale != 1) {
            Utils.setFontScale(resources, resources.getDisplayMetrics());
        }

        if (Utils.isDarkMode(resources.getConfiguration())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onConfigurationChanged(newConfig);

        if (TextUtils.equals(mRunningProcessName, "com.telnetix")) {
            try {
                if (!Config.IS_INTL && TextUtils.equals(LanguageUtil.getConfigLanguage(newConfig), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                    LanguageUtil.setAppLanguage(application, Locale.SIMPLIFIED_CHINESE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IApplicationLike.container.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final Application application = getApplication();
        currentTime = System.currentTimeMillis();
        ApplicationInitializer.getInstance().init(this, mRunningProcessName, this);
        application.registerActivityLifecycleCallbacks(new RootActivityLifecycle(mRunningProcessName) {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each new activity gets its own wifi and location hooks before the base lifecycle
                // handling runs.
                HookUtils.hookWifiManager(activity);
                HookHelper.hookLocationManager(activity);
                super.onActivityCreated(activity, savedInstanceState);
            }
        });
        Log.w(TAG, "init:" + (System.currentTimeMillis() - currentTime) / 1000.0);

        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IApplicationLike.container.onCreate();
    }


    // 监听Bus
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPrivacyAgreeEvent event) {
        ApplicationInitializer.getInstance().initWithPrivacyPolicy();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        IApplicationLike.container.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.tencent.mars.xlog.Log.appenderClose();
        if (TextUtils.equals(mRunningProcessName, "com.telnetix")) {
            AppManager.getInstance().terminate();
        }
        IApplicationLike.container.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        IApplicationLike.container.onTrimMemory(level);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Reached from the pool task in ApplicationInitializer.initWithPermission, so modules get this
     * callback off the main thread.
     */
    public void onPermissionsGranted() {
        IApplicationLike.container.onPermissionsGranted();
    }
}
