/*
 * Stand-in for Tinker's com.tencent.tinker.lib.tinker.TinkerLoadResult (Tinker is not served by the
 * registry): what the loader reported at start. This stand-in has no loader, so the result never
 * names a patch: no libraries, no package config.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.File;
import java.util.HashMap;

public class TinkerLoadResult {
    public int loadCode = ShareConstants.ERROR_LOAD_NO_PATCH;
    public String currentVersion;
    public File libraryDirectory;
    public HashMap<String, String> libs;
    public HashMap<String, String> packageConfig;

    /** Reads the result Intent; returns true when it says a patch was loaded. */
    public boolean parseTinkerResult(Context context, Intent intentResult) {
        if (intentResult == null) {
            return false;
        }
        loadCode = intentResult.getIntExtra(ShareConstants.INTENT_RETURN_CODE, ShareConstants.ERROR_LOAD_NO_PATCH);
        currentVersion = intentResult.getStringExtra(ShareConstants.INTENT_PATCH_CURRENT_VERSION);
        return loadCode == ShareConstants.ERROR_LOAD_OK;
    }

    public String getPackageConfigByName(String name) {
        return packageConfig == null ? null : packageConfig.get(name);
    }
}
