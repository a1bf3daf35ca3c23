/*
 * Opens the telephone alarm service, either as the React Native "ServiceTel" page in
 * EZReactBizActivity or as a web page. Both routers read the TELEPHONE_ALARM_RN gray config off
 * the main thread and treat it as on only when the switch status is 1. The chosen page is then
 * opened on the main thread.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RNServiceTelNavigator {
    /**
     * Builds the intent without starting it; only fromKey is passed, so the page gets no device
     * data.
     */
    public static Intent createRnServiceTel(Context context, int fromKey){
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServiceTel");
        in.putExtra("entry", "index");
        in.putExtra("fromKey", fromKey);
        return in;
    }

    public static void startRnServiceTel(Context context, int fromKey){
        Intent in = createRnServiceTel(context, fromKey);
        context.startActivity(in);
    }

    /**
     * Off switch and config error both open the given url in the common web activity. The config
     * read runs on the long thread pool.
     */
    public static void startServiceTel(Context context, int fromKey, String url) {
        GrayConfigRepository.getGrayConfig(GrayConfigType.TELEPHONE_ALARM_RN).rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        if(grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1){
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceTel(context, fromKey);
                        } else {
                            WebUtil.openUrlByCommonWebActivity(context, url);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        WebUtil.openUrlByCommonWebActivity(context, url);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * On the React Native path only context and fromKey are used; url and platform matter only
     * when the switch is off, and deviceInfo and cameraInfo only on error.
     */
    public static void startServiceTelephoneAlarmIndex(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo, String url, int platform, int fromKey) {
        GrayConfigRepository.getGrayConfig(GrayConfigType.TELEPHONE_ALARM_RN).rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                        // Example: switch status 1 gives true, so the React Native page opens;
                        // status 0 or a null config gives false.
                        if(grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1){
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startRnServiceTel(context, fromKey);
                        } else {
                            // The platform is appended with "&", so url is expected to already
                            // hold a query string; for example "…?a=1" with platform 16 becomes
                            // "…?a=1&cf=android16".
                            String pageUrl = url + "&cf=android" + platform;
                            String sessionId = VideoGoNetSDK.getInstance().getSessionID();
                            // The header's cf is the fixed value android16, independent of
                            // platform, while the session ID is read from VideoGoNetSDK at the
                            // moment the page opens.
                            String headerString = "sessionId=" + sessionId + "&cf=android16";
                            WebUtil.openUrlWithHeaderByCommonWebActivity(context, pageUrl, headerString, true, null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // An error reading the config opens WebUtil.openCloudPage for this device
                        // and camera instead of the URL built in the off branch.
                        WebUtil.openCloudPage(deviceInfo, cameraInfo, context, platform);
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
