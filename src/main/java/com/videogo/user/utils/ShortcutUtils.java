/*
 * Keeps the app's one dynamic launcher shortcut in step with the microportal type read from
 * LocalInfo: type 0 removes it by SHORTCUT_ID, and any other type publishes it with the app name,
 * the logo and the app's launch intent. Each call only removes or replaces, so calling it again is
 * harmless.
 */
package com.videogo.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.videogo.user.R;
import com.videogo.util.LocalInfo;

import java.util.Collections;

/**
 * 微门户用户的桌面快捷方式：微门户用户（类型非 0）有一个打开本应用的快捷方式，图标为其 logo；
 * 其他用户没有
 */
public class ShortcutUtils {

    public static final String SHORTCUT_ID = "user_microportal";

    public static void updateUserMicroportalShortcut() {
        // Dynamic shortcuts need API 25 (N_MR1); on older systems nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        LocalInfo localInfo = LocalInfo.getInstance();
        Context context = localInfo.getContext();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        int type = localInfo.getUserMicroportalType();
        if (type == 0) {
            shortcutManager.removeDynamicShortcuts(Collections.singletonList(SHORTCUT_ID));
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent the shortcut is left as it was.
        if (intent == null) {
            return;
        }
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(Icon.createWithResource(context, new ActivityUtils().getUserMicroportalLogo(0)))
                .setIntent(intent)
                .build();
        // setDynamicShortcuts replaces every dynamic shortcut of the app with this single one.
        shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcutInfo));
    }
}
