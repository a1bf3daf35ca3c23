/*
 * Stores a per-action "don't show again" flag in a private SharedPreferences file named
 * "KillerManager", keyed by "DONT_SHOW_AGAIN" followed by the action's toString().
 */
package com.velrenix.appkillermanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrenix.appkillermanager.managers.KillerManager;

public class KillerManagerUtils {

    public static SharedPreferences getKillerManagerPreferences(Context context) {
        return context.getSharedPreferences("KillerManager", Context.MODE_PRIVATE);
    }

    public static boolean isDontShowAgain(Context context, KillerManager.Actions action) {
        SharedPreferences sp = getKillerManagerPreferences(context);
        // A flag never written for this action reads as false, so the prompt shows by default.
        return sp.getBoolean("DONT_SHOW_AGAIN" + action.toString(), false);
    }

    public static void setDontShowAgain(Context context, KillerManager.Actions action, boolean dontShowAgain) {
        SharedPreferences.Editor editor = getKillerManagerPreferences(context).edit();
        editor.putBoolean("DONT_SHOW_AGAIN" + action.toString(), dontShowAgain);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
