/*
 * Stand-in for Tinker's com.tencent.tinker.lib.library.TinkerLoadLibrary (Tinker is not served by
 * the registry): patched native libraries come only from a loaded patch, and this stand-in never
 * loads one.
 */
package com.tencent.tinker.lib.library;

import android.content.Context;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

public class TinkerLoadLibrary {
    private static final String TAG = "Tinker.LoadLibrary";

    /** Returns whether the patch's libraries for abi were added; false without a loaded patch. */
    public static boolean installNavitveLibraryABI(Context context, String abi) {
        Tinker tinker = Tinker.with(context);
        if (!tinker.isTinkerLoaded()) {
            ShareTinkerLog.i(TAG, "installNavitveLibraryABI %s: no patch loaded, nothing to add", abi);
        }
        return false;
    }
}
