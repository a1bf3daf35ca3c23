/*
 * Each method opens one DeviceCatEye page, chosen by its entry (MemberManage, BatteryManage or
 * WhoIsThis), with the device serial as subSerial. All of them open through RNDeviceNavigator.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

/**
 * Opens the React Native pages of cat-eye and video-lock devices: members, battery and "who is
 * this" face marking.
 */
public class RNDeviceCatEyeNavigator {

    /**
     * Shared biz of all three pages; changing it moves every method here at once.
     */
    public static final String BIZ = "DeviceCatEye";

    public static void startRnMemberManager(Activity activity, String deviceSerial, int channelNo) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, "MemberManage");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void openBatteryManagerScreen(Activity activity, String deviceSerial) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, "BatteryManage");
        intent.putExtra("subSerial", deviceSerial);
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void startRnWhoIsThis(Activity activity, String deviceSerial, int channelNo, WritableArray imageUris,
                                        WritableArray faceTokens, String faceTokenButton, String memberId) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, "WhoIsThis");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        // Arguments.toList turns the React arrays into Java lists, so the intent can hold the
        // image URIs and face tokens as serializable extras.
        intent.putExtra("imageUris", Arguments.toList(imageUris));
        intent.putExtra("faceTokens", Arguments.toList(faceTokens));
        // faceTokenButton and memberId are passed through unchanged; a null value is stored as a
        // null extra.
        intent.putExtra("faceTokenButton", faceTokenButton);
        intent.putExtra("memberId", memberId);
        RNDeviceNavigator.startPage(activity, intent);
    }
}
