/*
 * Opens cloud storage service screens, either as a React Native page hosted by EZReactBizActivity
 * or as a web page, and refreshes cached cloud state after a purchase. Each React Native page is
 * picked by its "biz" and "entry" extras. The start routers read a locally cached gray config off
 * the main thread and map it to true only when its switch status is 1. They then switch to the
 * main thread to open either the React Native page or a WebUtil fallback, and any error while
 * reading the config also takes the fallback. sendCloudBuyEvent fetches cloud info for each listed
 * device on a thread pool, stores it in the CloudStateHelper holder and posts a
 * DeviceCloudInfoChangedEvent on the default EventBus.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class RNServiceCloudNavigator {
    /**
     * Builds the index intent without starting it, so a caller can add flags or start it later.
     * The device serial travels as "subSerial", and platform is folded into the "cf" string, so
     * platform 16 gives "android16".
     */
    public static Intent creatRnServiceCloudIndexIntent(Context context, String deviceSerial, int channelNo, int platform, int fromKey) {
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServiceCloud");
        in.putExtra("entry", "main");
        in.putExtra("subSerial", deviceSerial);
        in.putExtra("channelNo", channelNo);
        in.putExtra("fromKey",fromKey);
        in.putExtra("cf","android"+platform);
        return in;
    }
    /**
     * Builds the same intent as creatRnServiceCloudIndexIntent and starts it at once on the given
     * context.
     */
    public static void startRnServiceCloudIndex(Context context, String deviceSerial, int channelNo, int platform, int fromKey) {
        Intent in = creatRnServiceCloudIndexIntent(context, deviceSerial, channelNo, platform, fromKey);
        context.startActivity(in);
    }

    /**
     * Unlike the index entry, this one carries no device or channel but passes the session ID and
     * server address from LocalInfo. These are read when the method is called, so the page gets
     * whatever login state is current then.
     */
    public static void startRnServiceCloudManage(Context context, int platform, int fromKey) {
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServiceCloud");
        in.putExtra("entry", "manage");
        in.putExtra("fromKey", fromKey);
        in.putExtra("cf", "android" + platform);
        in.putExtra("sessionId", LocalInfo.getInstance().getSessionID());
        in.putExtra("host", LocalInfo.getInstance().getServAddr());

        context.startActivity(in);
    }

    public static void openPrivateCloudPage(Context context, String deviceSerial, boolean fromFaq) {
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServicePrivateCloud");
        in.putExtra("entry", "Main");
        in.putExtra("subSerial", deviceSerial);
        // The anchor is "faq" only when fromFaq is true, otherwise "normal"; the page receives it
        // as a plain string extra.
        String anchor = "normal";
        if (fromFaq) {
            anchor = "faq";
        }
        in.putExtra("anchor", anchor);
        context.startActivity(in);
    }

    /**
     * Opens the ServiceNetdisc index for one device channel; "type" is always the fixed string
     * "rn".
     */
    public static void openCloudSpacePage(Context context, String deviceSerial, int channelNo) {
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServiceNetdisc");
        in.putExtra("entry", "index");
        in.putExtra("subSerial", deviceSerial);
        in.putExtra("channelNo", channelNo);
        in.putExtra("type", "rn");
        context.startActivity(in);
    }

    /**
     * Same biz as openCloudSpacePage but the ConnectionDetail entry, which gets only fromKey and
     * no device data.
     */
    public static void openCloudSpaceDetail(Context context, int fromKey) {
        Intent in = new Intent(context, EZReactBizActivity.class);
        in.putExtra("biz", "ServiceNetdisc");
        in.putExtra("entry", "ConnectionDetail");
        in.putExtra("type", "rn");
        in.putExtra("fromKey", fromKey);
        context.startActivity(in);
    }

    //处理疑似云空间购买成功逻辑页面
    public static void sendCloudBuyEvent(String type, JSONObject data) {
        // Only "updateCloudInfo" does any work and every other type is ignored; type must not be
        // null, since a switch on a null String throws NullPointerException.
        switch (type) {
            case "updateCloudInfo":
                JSONArray cloudSerials = data.optJSONArray("cloudSerials");
                // A missing, empty or non-array "cloudSerials" value does nothing, and entries
                // that are not JSON objects are skipped one by one.
                if (cloudSerials != null && cloudSerials.length() > 0) {
                    for (int i = 0; i < cloudSerials.length(); i++) {
                        JSONObject cloudSerial = cloudSerials.optJSONObject(i);
                        if (cloudSerial != null) {
                            String deviceSerial = cloudSerial.optString("deviceSerial");
                            // The channel number defaults to 1 when an entry has no "channelNo".
                            int channelNo = cloudSerial.optInt("channelNo", 1);
                            // One task is queued per entry on the long thread pool, so the network
                            // work stays off the caller's thread. Tasks for different devices run
                            // independently, with no order between them and no result returned to
                            // the caller.
                            ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The device-wide remote fetch runs before the per-channel
                                        // local read below. Its own result is not used; only the
                                        // local record read afterwards feeds the holder and the
                                        // event.
                                        CloudInfoRepository.getCloudInfo(deviceSerial).remote();
                                        DeviceCloudInfo newCloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).local();
                                        // With no local record, status and validDays stay 0 and
                                        // the holder is given null, but the event is still posted,
                                        // carrying those zeros.
                                        int status = 0;
                                        int validDays = 0;
                                        if (newCloudInfo != null) {
                                            status = newCloudInfo.getStatus();
                                            validDays = newCloudInfo.getValidDays();
                                        }
                                        CloudStateHelper.getHolder(deviceSerial, channelNo).setCloudInfo(newCloudInfo);
                                        DeviceCloudInfoChangedEvent deviceCloudInfoChangedEvent = new DeviceCloudInfoChangedEvent(deviceSerial, channelNo, status, validDays);
                                        EventBus.getDefault().post(deviceCloudInfoChangedEvent);
                                    } catch (VideoGoNetSDKException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the cloud storage index for a device and camera. The React Native page is used when
     * the CLOUD_STORAGE_RN switch is on, otherwise WebUtil.openCloudPage. deviceInfo and
     * cameraInfo are dereferenced only later, inside the main-thread callbacks.
     */
    public static void startServiceCloudIndex(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo, int platform, int fromKey){
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_STORAGE_RN).rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
                         // Example: switch status 1 gives true; status 0, any other value or a
                         // null config gives false.
                         if(grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1){
                             return true;
                         }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            startRnServiceCloudIndex(context, deviceInfo.getDeviceSerial(),cameraInfo.getChannelNo(),platform, fromKey);
                        }else{
                            WebUtil.openCloudPage(deviceInfo, cameraInfo, context, platform);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure reading the config falls back to the same web page as a switch
                        // that is off.
                        WebUtil.openCloudPage(deviceInfo, cameraInfo, context, platform);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Same gating as startServiceCloudIndex, but takes the serial and channel directly. IndexType
     * is only passed through to WebUtil.openCloudPageEx on the fallback path.
     */
    public static void startServiceCloudIndexEx(Context context, int IndexType, String deviceSerial, int channelNo, int platform, int fromKey){
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_STORAGE_RN).rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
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
                        if (aBoolean){
                            startRnServiceCloudIndex(context, deviceSerial, channelNo, platform, fromKey);
                        }else{
                            WebUtil.openCloudPageEx(IndexType, deviceSerial, channelNo, context, platform);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WebUtil.openCloudPageEx(IndexType, deviceSerial, channelNo, context, platform);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Opens cloud management, gated by CLOUD_MANAGE_RN rather than the storage switch; both the
     * off and error paths call WebUtil.oPenCloudPage with only the context.
     */
    public static void startServiceCloudManage(Context context, int platform, int fromKey){
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_MANAGE_RN).rxLocal()
                .map(new Function<GrayConfigInfo, Boolean>() {
                    @Override
                    public Boolean apply(GrayConfigInfo grayConfigInfo) {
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
                        if (aBoolean){
                            startRnServiceCloudManage(context, platform, fromKey);
                        }else{
                            WebUtil.oPenCloudPage(context);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        WebUtil.oPenCloudPage(context);
                    }

                    @Override
                    public void onComplete() {}
                });
    }
    /**
     * @param url cloud 管理页地址
     */
    public static void startServiceCloudManage(Context context, int platform, int fromKey, String url){
        // Overload whose fallback opens the caller's url in the common web activity instead of the
        // built-in management page; the React Native path ignores url.
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_MANAGE_RN).rxLocal()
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
                            startRnServiceCloudManage(context, platform, fromKey);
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
}
