/*
 * Stand-in for Tinker's com.tencent.tinker.lib.tinker.TinkerInstaller (Tinker is not served by the
 * registry and the hot-fix engine is not rebuilt): installing works and reports the load result
 * (never a patch); a received patch is refused, since nothing here can apply one.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

public class TinkerInstaller {
    private static final String TAG = "Tinker.TinkerInstaller";

    public static Tinker install(ApplicationLike applicationLike) {
        Tinker tinker = new Tinker(applicationLike.getApplication(), applicationLike.getTinkerFlags(),
                applicationLike.getTinkerLoadVerifyFlag());
        Tinker.create(tinker);
        tinker.install(applicationLike.getTinkerResultIntent());
        return tinker;
    }

    public static void setLogIml(ShareTinkerLog.TinkerLogImp imp) {
        ShareTinkerLog.setTinkerLogImp(imp);
    }

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        ShareTinkerLog.w(TAG, "patch %s not applied: this build has no patch engine", patchLocation);
    }
}
