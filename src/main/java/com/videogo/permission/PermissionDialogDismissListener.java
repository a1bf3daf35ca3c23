/*
 * Dismiss handler for a permission dialog that passes null to PermissionHelper.passDialog.
 */
package com.videogo.permission;

import android.content.DialogInterface;

public final class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
     @Override
     public void onDismiss(DialogInterface dialog)
     {
       PermissionHelper.passDialog(null);
     }
}
