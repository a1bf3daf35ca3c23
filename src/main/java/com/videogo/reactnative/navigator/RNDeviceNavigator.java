/*
 * Holds the two helpers that the navigator classes use to open pages. pageIntent builds an
 * EZReactBizActivity intent naming a biz and an entry, and startPage starts it from whatever
 * context is at hand. Each public method here picks a biz, adds its device extras and calls these
 * two helpers in that order.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.LocalInfo;

/**
 * Opens the React Native device pages: lock, smart ring, hub, feature list and smart alerts.
 */
public class RNDeviceNavigator {

    /** An intent for EZReactBizActivity showing biz/entry. */
    static Intent pageIntent(Context context, String biz, String entry) {
        // Every React Native page opens in this same activity; only the biz and entry extras tell
        // it which page to show.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", biz);
        intent.putExtra("entry", entry);
        return intent;
    }

    /** Starts a page; from a context that is no activity it opens in a new task. */
    static void startPage(Context context, Intent intent) {
        // A null context falls back to the app context from LocalInfo, which is not an activity,
        // so the next check then adds the new-task flag.
        if (context == null) {
            context = LocalInfo.getInstance().getContext();
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity; without the flag, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLockDetailPage(String deviceSerial) {
        // No context is passed in, so this page always opens from the app context in a new task.
        Context context = LocalInfo.getInstance().getContext();
        Intent intent = pageIntent(context, "DeviceLock", "index");
        intent.putExtra("subSerial", deviceSerial);
        startPage(context, intent);
    }

    public static void openVideoLockDetailPage(Context context, String deviceSerial) {
        Intent intent = pageIntent(context, "DeviceVideoLock", "index");
        intent.putExtra("subSerial", deviceSerial);
        startPage(context, intent);
    }

    public static void openSmartRingDetailPage(Context context, String deviceSerial) {
        Intent intent = pageIntent(context, "DeviceSmartRing", "index");
        intent.putExtra("subSerial", deviceSerial);
        startPage(context, intent);
    }

    public static void startRnDeviceHUB(Activity activity, String hubSerial, boolean online, String offlineTime,
                                        String name, String deviceModel) {
        Intent intent = pageIntent(activity, "DeviceHub", "index");
        intent.putExtra("subSerial", hubSerial);
        // The online state, offline time, name and model go to the hub page unchanged.
        intent.putExtra("online", online);
        intent.putExtra("offlineTime", offlineTime);
        intent.putExtra("name", name);
        intent.putExtra("deviceModel", deviceModel);
        startPage(activity, intent);
    }

    /** A null device opens nothing. */
    public static void startRnDeviceFun(Activity activity, DeviceInfo deviceInfo, int channelNo) {
        if (deviceInfo == null) {
            return;
        }
        // The serial, model and category come from deviceInfo; channelNo is passed separately.
        Intent intent = pageIntent(activity, "ModuleFeatureCard", "index");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        startPage(activity, intent);
    }

    public static void startRNServiceSmartAlert(Context context, String deviceSerial, int channelNo, int fromKey) {
        Intent intent = pageIntent(context, "ServiceSmartAlarm", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        // fromKey goes to the page unchanged.
        intent.putExtra("fromKey", fromKey);
        startPage(context, intent);
    }
}
