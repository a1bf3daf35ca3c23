/*
 * Provider contract of event hooks: React Native page shows, view preparation and clicks, user
 * actions, and crashes flagged as native or not.
 */
package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface YsSdkService extends IProvider {
    void onRnPageShow(String pageName);

    void onApplicationCrash(boolean nativeException, String exceptionMessage, String crashStackInfo);

    void onPrepareRnView(int reactTag, boolean mAddEndStack, Map<String, Object> viewInfo);

    void onRnViewClick(int viewIndexInParent);

    void onUserAction(int type, String clickedView);
}
