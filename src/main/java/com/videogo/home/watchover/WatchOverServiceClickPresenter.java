/*
 * Click handlers bound into the watch-over layout: one opens the duty page, the other opens an
 * insurance page described by a JSON link. Both set WatchOverServiceUtil.isNeedRefresh so that the
 * next WatchOverServicePresenter.loadStatus call fetches fresh status from the network instead of
 * reusing the cached copy.
 */
package com.videogo.home.watchover;

import android.text.TextUtils;
import android.view.View;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchOverServiceClickPresenter {

    public void onWatchOverServiceClick(View view) {
        //点击值守服务模块 跳转值守服务页面
        RNBusinessNavigator.startHomeDuty(view.getContext(),0);
        //设置 重新刷新页面标志位
        WatchOverServiceUtil.isNeedRefresh = true;
        //刷新所有分组
        CameraGroupHelper.INSTANCE.refreshAllGroup(true);
    }

    public void onInsuranceClick(View view, WatchOverServiceVM watchOverServiceVM) {
        if (watchOverServiceVM != null) {
            TrusteeDeviceStatus trusteeDeviceStatus = watchOverServiceVM.trusteeDeviceStatus;
            // Proceeds only when the stored status carries a non-empty insurance link; that link
            // text is parsed as a JSON object and handed to the React Native launcher, not opened
            // as a URL.
            if (trusteeDeviceStatus != null && !TextUtils.isEmpty(trusteeDeviceStatus.getInsuranceLink())) {
                //跳转领取保险页面
                try {
                    JSONObject jsonObject = new JSONObject(watchOverServiceVM.trusteeDeviceStatus.getInsuranceLink());
                    RNActivityUtils.startReactNaive(view.getContext(),jsonObject);
                    //设置 重新刷新页面标志位
                    WatchOverServiceUtil.isNeedRefresh = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
