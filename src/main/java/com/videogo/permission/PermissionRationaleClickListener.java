/*
 * Click handler for a rationale dialog: it sends the request again through the stored Wrapper in
 * rationale mode, with the stored permissions and request code. All three fields must be set
 * before the dialog is clicked.
 */
package com.videogo.permission;

import android.content.DialogInterface;

import com.joker.api.wrapper.Wrapper;

public final class PermissionRationaleClickListener implements DialogInterface.OnClickListener {

     public Wrapper wrapper;
     public String[] permissions;
     public int requestCode;

     @Override
     public void onClick(DialogInterface dialog, int which)
     {
          wrapper.requestOnRationale()
                      .requestPermissions(permissions)
                      .requestCodes(requestCode)
                      .request();
     }
}
