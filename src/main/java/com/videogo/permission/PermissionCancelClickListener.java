/*
 * Click handler for a permission dialog's cancel button: it closes the dialog, then reports
 * permissionCancel with the stored requestCode if a listener was assigned.
 */
package com.videogo.permission;

import android.content.DialogInterface;

public final class PermissionCancelClickListener implements DialogInterface.OnClickListener {

     public PermissionHelper.PermissionListener listener;
     public int requestCode;

     @Override
     public void onClick(DialogInterface dialog, int which)
     {
          // A failure while cancelling is only printed, so the listener still hears about the
          // cancel.
          try {
            dialog.cancel();
          } catch (Exception e) {
            e.printStackTrace();
          }

          if (listener != null) {
            listener.permissionCancel(requestCode);
          }
     }
}
