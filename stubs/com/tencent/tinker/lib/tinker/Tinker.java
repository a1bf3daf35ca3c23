/*
 * Stand-in for Tinker's com.tencent.tinker.lib.tinker.Tinker (Tinker, the hot-fix engine, is not
 * served by the registry and is not rebuilt). It keeps the install state and the patch folder, but
 * no patch is ever loaded: there is no loader and no patch file.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;

public class Tinker {
    private static final String TAG = "Tinker.Tinker";
    private static Tinker sInstance;

    final Context context;
    final int tinkerFlags;
    final boolean tinkerLoadVerifyFlag;
    final File patchDirectory;
    final LoadReporter loadReporter;
    TinkerLoadResult tinkerLoadResult;
    boolean loaded;
    boolean installed;

    Tinker(Context context, int tinkerFlags, boolean tinkerLoadVerifyFlag) {
        this.context = context;
        this.tinkerFlags = tinkerFlags;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
        this.patchDirectory = new File(context.getApplicationInfo().dataDir, ShareConstants.PATCH_DIRECTORY_NAME);
        this.loadReporter = new DefaultLoadReporter(context);
    }

    /** The installed instance, or a disabled one when nothing has been installed yet. */
    public static Tinker with(Context context) {
        synchronized (Tinker.class) {
            // Unlike Tinker, whose with throws a TinkerRuntimeException when called before
            // install, this stub builds and keeps a disabled instance here;
            // TinkerInstaller.install later replaces it through create.
            if (sInstance == null) {
                sInstance = new Tinker(context.getApplicationContext(), ShareConstants.TINKER_DISABLE, false);
            }
        }
        return sInstance;
    }

    static void create(Tinker tinker) {
        synchronized (Tinker.class) {
            sInstance = tinker;
        }
    }

    public static boolean isTinkerInstalled() {
        synchronized (Tinker.class) {
            return sInstance != null && sInstance.installed;
        }
    }

    void install(Intent intentResult) {
        installed = true;
        tinkerLoadResult = new TinkerLoadResult();
        // Here loaded follows only the return code in the Intent; no patch files are read or
        // verified as Tinker's load result would.
        loaded = tinkerLoadResult.parseTinkerResult(context, intentResult);
        ShareTinkerLog.i(TAG, "tinker installed, patch loaded: %b, load code: %d", loaded, tinkerLoadResult.loadCode);
    }

    public Context getContext() {
        return context;
    }

    public boolean isTinkerEnabled() {
        return ShareTinkerInternals.isTinkerEnabled(tinkerFlags);
    }

    public boolean isEnabledForNativeLib() {
        return (tinkerFlags & ShareConstants.TINKER_NATIVE_LIBRARY_MASK) != 0;
    }

    public boolean isTinkerLoaded() {
        return loaded;
    }

    public boolean isTinkerLoadVerify() {
        return tinkerLoadVerifyFlag;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return tinkerLoadResult;
    }

    public LoadReporter getLoadReporter() {
        return loadReporter;
    }

    public File getPatchDirectory() {
        return patchDirectory;
    }

    /** Deletes every patch in the patch folder. */
    public void cleanPatch() {
        if (patchDirectory.exists()) {
            ShareTinkerLog.w(TAG, "cleanPatch: deleting %s", patchDirectory.getAbsolutePath());
            SharePatchFileUtil.deleteDir(patchDirectory);
        }
    }

    /** Deletes the folder of one patch version. */
    public void cleanPatchByVersion(String versionName) {
        if (ShareTinkerInternals.isNullOrNil(versionName)) {
            return;
        }
        File versionDirectory = new File(patchDirectory, versionName);
        if (versionDirectory.exists()) {
            ShareTinkerLog.w(TAG, "cleanPatchByVersion: deleting %s", versionDirectory.getAbsolutePath());
            SharePatchFileUtil.deleteDir(versionDirectory);
        }
    }
}
