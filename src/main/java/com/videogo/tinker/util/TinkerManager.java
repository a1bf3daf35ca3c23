package com.videogo.tinker.util;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.videogo.util.LogUtil;

/**
 * Installs Tinker once per process for the app's ApplicationLike.
 */
public class TinkerManager {
    public static final String TAG = "Tinker.TinkerManager";

    public static ApplicationLike applicationLike;
    public static boolean isInstalled = false;
    /**
     * Whether a failed patch upgrade may be tried again on a later start.
     */
    public static boolean upgradeRetryEnable = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    /**
     * A second call in the same process only logs.
     */
    public static void installTinker(ApplicationLike appLike) {
        if (isInstalled) {
            LogUtil.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        isInstalled = true;
    }
}
