/*
 * Builds entry points into several React modules. The search and mini-program methods return
 * EZReactFragment instances created from a Bundle of biz/entry plus start-up parameters. The open
 * methods start EZReactBizActivity directly, while startRNSquare and startYsMiniProgram only
 * return the intent. The send methods push data to React: the upgrade event travels through
 * EventBus wrapped in RNMessageEvent, and the search keyword events go straight to
 * EZReactContextManager.sendEvent under a fixed event name.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.constant.UrlManager;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.RNMessageEvent;
import com.videogo.reactnative.view.RNCardViewCache;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * RN其他模块navigator
 */
public class RNModuleNavigator {

    /**
     * contentHeight is passed to the module in the Bundle alongside the keyword.
     */
    public static EZReactFragment createSearchArticleFragment(String keyword, int contentHeight) {
        Bundle data = new Bundle();
        data.putString("biz", "ModuleDiscover");
        data.putString("entry", "ArticleSearch");
        data.putString("keyWord", keyword);  // 模块初始化时参数
        data.putInt("contentHeight", contentHeight);
        data.putString("fromKey", "appSearchTab");
        return EZReactFragment.newInstance(data);
    }

    /**
     * Besides the search keyword, the mall module receives the global user name, the store server
     * URL from UrlManager and a user agent. The user agent is the WebView agent string, a space
     * and RNCardViewCache.USERAGENT_STRING.
     */
    public static EZReactFragment createSearchMallFragment(String keyword, int contentHeight) {
        Bundle data = new Bundle();
        data.putString("biz", "EzMallSearchGoods");
        data.putString("entry", "index");
        data.putString("keyWord", keyword);  // 模块初始化时参数
        data.putString("fromKey", "appSearchTab");
        // 商城参数
        data.putString("userName", LocalInfo.getInstance().getGlobalUserName());
        data.putString("serverHost", UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
        data.putString("userAgent", WebUtil.getUserAgentString(LocalInfo.getInstance().getContext()) + " " + RNCardViewCache.USERAGENT_STRING);

        data.putInt("contentHeight", contentHeight);
        return EZReactFragment.newInstance(data);
    }

    public static EZReactFragment createSearchVideoFragment(String keyword, int contentHeight) {
        Bundle data = new Bundle();
        data.putString("biz", "ModuleDiscover");
        data.putString("entry", "SearchVideo");
        data.putString("keyWord", keyword);  // 模块初始化时参数

        data.putInt("contentHeight", contentHeight);
        data.putString("fromKey", "appSearchTab");
        return EZReactFragment.newInstance(data);
    }

    /**
     * Uses the same biz and entry as startYsMiniProgram, but embeds the module as a fragment
     * instead of returning an activity intent.
     */
    public static EZReactFragment createYsMiniProgramFragment(String userId, String hardwareFeaturesCode) {
        Bundle data = new Bundle();
        data.putString("biz", "ServiceAddIndex");
        data.putString("entry", "YsMiniProgram");
        data.putString("userId", userId);  // 模块初始化时参数
        data.putString("hardwareFeaturesCode", hardwareFeaturesCode);
        return EZReactFragment.newInstance(data);
    }

    public static void openFriendSharePage(Context context, String subSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleFriendRelationship");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", subSerial);
        context.startActivity(intent);
    }

    /**
     * Every extra here is fixed, so the page always opens with the same form configuration.
     */
    public static void openWishListFormInputPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceAddIndex");
        intent.putExtra("entry", "WishListFormInput");
        intent.putExtra("bizType", 4);
        intent.putExtra("title", "问题");
        intent.putExtra("goToAppStore", "1");
        intent.putExtra("versionName", "1.0.2");
        intent.putExtra("versionId", "4");
        context.startActivity(intent);
    }

    /**
     * The biz field names the module that should receive the event. The map is posted on EventBus,
     * and delivery to React depends on whoever subscribes to RNMessageEvent.
     */
    public static void sendRNUpgradeSuccessEvent(String subSerial) {
        WritableMap data = Arguments.createMap();
        data.putString("biz", "ModuleFeatureCard");  //会接受该事件的模块
        data.putString("subSerial", subSerial);
        data.putBoolean("upgradeSuccess", true);
        EventBus.getDefault().post(new RNMessageEvent(data));
    }

    /**
     * The keyword is pushed to an already-running article search module under the event name
     * kSearchWordForEssay. The mall and video variants differ only in the event name.
     */
    public static void sendSearchArticleKeyWordEvent(String keyWord) {
        WritableMap content = new WritableNativeMap();
        content.putString("keyWord", keyWord);
        String module = "kSearchWordForEssay";
        EZReactContextManager.sendEvent(module, content);
    }

    public static void sendSearchMallKeyWordEvent(String keyWord) {
        WritableMap content = new WritableNativeMap();
        content.putString("keyWord", keyWord);
        String module = "kSearchWordForMall";
        EZReactContextManager.sendEvent(module, content);
    }

    public static void sendSearchVideoKeyWordEvent(String keyWord) {
        WritableMap content = new WritableNativeMap();
        content.putString("keyWord", keyWord);
        String module = "kSearchWordForVideo";
        EZReactContextManager.sendEvent(module, content);
    }

    /**
     * Returns the intent without starting it, so the caller must call startActivity.
     */
    public static Intent startRNSquare(Context context, String userId, String hardwareFeaturesCode) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDiscover");
        intent.putExtra("entry", "index");
        intent.putExtra("userId", userId);
        intent.putExtra("hardwareFeaturesCode", hardwareFeaturesCode);
        return intent;
    }

    /**
     * 跳转ip/nvr单品
     *
     * @param context
     * @param deviceInfo
     */
    public static void startRnDeviceFun(Context context, DeviceInfo deviceInfo, int channelNum) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        int devOrigin = 1;
        // devOrigin is 1 by default, 2 for a shared device and 3 for an experience device. A
        // device reporting both shared and experience gets 2 because the share check runs first.
        if (deviceInfo.isShare()) {
            devOrigin = 2;
        } else if (deviceInfo.isExperience()) {
            devOrigin = 3;
        }
        intent.putExtra("biz", "ModuleFeatureCard");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("devType", deviceInfo.getDeviceType());
        intent.putExtra("devVersion", deviceInfo.getVersion());
        intent.putExtra("devImage", deviceInfo.getDevicePicPrefix());
        // The upgrade flag is sent as an int, 1 or 0, rather than a boolean.
        intent.putExtra("isNeedUpgrade", deviceInfo.hasUpgrade() ? 1 : 0);
        intent.putExtra("devOrigin", devOrigin);
        intent.putExtra("channelNo", channelNum);
        context.startActivity(intent);
    }

    public static void startRnModulePrivacyPolicy(Context context) {
        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", "ModulePrivacyPolicy");
        intentTemp.putExtra("entry", "index");
        context.startActivity(intentTemp);
    }

    /**
     * Like startRNSquare, this only builds the intent and leaves starting it to the caller.
     */
    public static Intent startYsMiniProgram(Context context, String userId, String hardwareFeaturesCode) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceAddIndex");
        intent.putExtra("entry", "YsMiniProgram");
        intent.putExtra("userId", userId);
        intent.putExtra("hardwareFeaturesCode", hardwareFeaturesCode);
        return intent;
    }
}
