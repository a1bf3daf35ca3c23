/*
 * Stand-in for Tinker's com.tencent.tinker.loader.shareutil.ShareTinkerInternals (Tinker is not
 * served by the registry): the helpers that the app calls.
 */
package com.tencent.tinker.loader.shareutil;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ShareTinkerInternals {

    public static boolean isNullOrNil(String object) {
        return object == null || object.length() <= 0;
    }

    public static boolean isTinkerEnabled(int flag) {
        return flag != ShareConstants.TINKER_DISABLE;
    }

    /** Tinker stays enabled unless its shared preference turned it off. */
    public static boolean isTinkerEnableWithSharedPreferences(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(ShareConstants.TINKER_SHARE_PREFERENCE_CONFIG, Context.MODE_MULTI_PROCESS)
                .getBoolean(ShareConstants.TINKER_ENABLE_CONFIG, true);
    }

    /** Kills this app's other processes (same uid), so that they restart on the current code. */
    public static void killAllOtherProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
