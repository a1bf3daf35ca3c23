package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.app.Activity;

/**
 * Screen controls a page asks the app for.
 */
public interface UIControllerModuleInterface {

    void setShouldAutorotate(String url, Boolean shouldAutorotate, Activity activity);

    void nativeRouterHandler(Activity activity, String currentUrl, String nextUrl);
}
