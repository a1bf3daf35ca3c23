/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 * The settings page where the user can grant the app's permissions.
 */
package com.joker.api.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionsPageManager {

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
