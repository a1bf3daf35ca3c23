/*
 * Each method builds an EZReactBizActivity intent through RNDeviceNavigator.pageIntent, adds its
 * extras and starts it through RNDeviceNavigator.startPage. startPage falls back to the app
 * context and a new task when no activity is given.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the React Native business pages: home watch-over duty, automatic AI and the privacy
 * policy.
 */
public class RNBusinessNavigator {

    public static void startHomeDuty(Context context, int fromKey) {
        Intent intent = RNDeviceNavigator.pageIntent(context, "ServiceHomeDuty", "index");
        // fromKey goes to the page unchanged as an int extra.
        intent.putExtra("fromKey", fromKey);
        RNDeviceNavigator.startPage(context, intent);
    }

    public static void startRnAutoAI(Activity activity, int fromKey) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, "ServiceAutoAI", "index");
        intent.putExtra("fromKey", fromKey);
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void startRnModulePrivacyPolicy(Activity activity) {
        // The privacy policy page gets no extras beyond biz and entry.
        RNDeviceNavigator.startPage(activity, RNDeviceNavigator.pageIntent(activity, "ModulePrivacyPolicy", "index"));
    }
}
