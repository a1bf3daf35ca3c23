/*
 * Applies React Native rotation requests to the host activity. An EZReactBizActivity receives the
 * flag directly. Any other activity is only locked to portrait when autorotation is turned off,
 * and true leaves its orientation as it was. nativeRouterHandler does nothing.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterface;
import com.videogo.reactnative.activity.EZReactBizActivity;

/**
 * 控制屏幕旋转方向bridge
 */
public class ImplUIControllerModule implements UIControllerModuleInterface {

    @Override
    public void setShouldAutorotate(String url, Boolean shouldAutorotate, Activity activity) {
        if (activity instanceof EZReactBizActivity) {
            ((EZReactBizActivity) activity).setShouldAutorotate(shouldAutorotate);
        } else {
            // Unboxing the Boolean throws NullPointerException if shouldAutorotate is null.
            if (!shouldAutorotate && activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void nativeRouterHandler(Activity activity, String currentUrl, String nextUrl) {
    }
}
