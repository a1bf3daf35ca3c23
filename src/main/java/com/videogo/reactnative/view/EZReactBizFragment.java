/*
 * Extends the React fragment to pass lifecycle callbacks to the router and permission libraries.
 * onViewCreated injects the host activity through XRouter. onActivityResult forwards results to
 * XRouter's activity manager and then to the shared permission listener.
 * onRequestPermissionsResult logs whether the first result was granted and hands the results to
 * Permissions4M before the superclass. Every library call catches and prints its exception instead
 * of throwing.
 */
package com.videogo.reactnative.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.joker.api.Permissions4M;
import com.videogo.ezhybridnativesdk.EZReactFragment;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;

public class EZReactBizFragment extends EZReactFragment implements PermissionHelper.PermissionActivityListener {
    /**
     * Static, so one listener is shared by all instances. The last setter wins, and its onDestroy
     * clears it.
     */
    public static PermissionHelper.PermissionListener permissionListener;

    /**
     * Remembers the listener this instance set, so onDestroy clears the shared one only if no
     * other instance has replaced it since.
     */
    private PermissionHelper.PermissionListener ownPermissionListener;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permissionListener != null) {
            // Called with the request code of every activity result, not only permission-related
            // ones.
            permissionListener.permissionSetting(requestCode);
        }
    }

    public void onDestroy() {
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        try {
            // Sends Permissions4M request code -1 with an empty result array on this fragment
            // before it is destroyed.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void setPermissionListener(PermissionHelper.PermissionListener permissionListener) {
        // Sets both the shared and the per-instance reference, which lets onDestroy tell whether
        // the shared one is still this instance's.
        EZReactBizFragment.permissionListener = permissionListener;
        ownPermissionListener = permissionListener;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean success = true;
        // Counts as granted only when the first result is PERMISSION_GRANTED. An empty array
        // counts as denied. The value is used only for the log line.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            success = false;
        }
        LogUtil.d("EZReactBizFragment", "onRequestPermissionsResult " + success);
        try {
            // Permissions4M sees the results before the superclass handles them.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            XRouter.getRouter().inject(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
