/*
 * Provider contract for starting React Native pages from a JSON description, and for checking
 * bundle information once or starting and stopping that check.
 */
package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface ReactNativeProvider extends IProvider {

    void startReactNaive(JSONObject active);

    void startRNMallActivity(JSONObject active, boolean mIsInternationalOblatix);

    void checkBundleInfo();

    void startCheckBundleInfo();

    void stopCheckBundleInfo();
}
