/*
 * Gives the bundle updater one private preferences file, which BundleManager also uses for its
 * keys, plus a per-bid error counter.
 */
package com.videogo.ezhybridnativesdk.nativemodules.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bundle updater's saved state.
 */
public class PreferenceUtil {

    private static final String NAME = "ez_hybrid_bundle";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when no count was saved.
     */
    public static int getBidErrorCount(Context context, String bid) {
        return getPreferences(context).getInt("errorCount_" + bid, 0);
    }

    public static void setBidErrorCount(Context context, String bid, int count) {
        getPreferences(context).edit().putInt("errorCount_" + bid, count).apply();
    }
}
