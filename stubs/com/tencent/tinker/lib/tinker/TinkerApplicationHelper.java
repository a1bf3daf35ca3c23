/*
 * Stand-in for Tinker's com.tencent.tinker.lib.tinker.TinkerApplicationHelper (Tinker is not served
 * by the registry): reads the load result that the shell handed to the ApplicationLike.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Intent;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class TinkerApplicationHelper {

    public static boolean isTinkerLoadSuccess(ApplicationLike applicationLike) {
        Intent result = applicationLike.getTinkerResultIntent();
        return result != null
                && result.getIntExtra(ShareConstants.INTENT_RETURN_CODE, ShareConstants.ERROR_LOAD_NO_PATCH)
                == ShareConstants.ERROR_LOAD_OK;
    }

    public static String getCurrentVersion(ApplicationLike applicationLike) {
        Intent result = applicationLike.getTinkerResultIntent();
        return result == null ? null : result.getStringExtra(ShareConstants.INTENT_PATCH_CURRENT_VERSION);
    }
}
