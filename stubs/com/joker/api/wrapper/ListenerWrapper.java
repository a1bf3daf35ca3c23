/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 */
package com.joker.api.wrapper;

import android.content.Intent;

public interface ListenerWrapper {

    interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }

    /** Receives the settings page to open after a permission was denied for good. */
    interface PermissionPageListener {
        void pageIntent(int pageType, Intent intent);
    }
}
