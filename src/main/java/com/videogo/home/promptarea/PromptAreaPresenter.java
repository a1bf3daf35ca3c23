/*
 * Drives the home page prompt area by filling a HomePageHeaderVM. A network check toggles the
 * offline notice, and a background fetch of the invite-friend list sets the invite banner. A
 * background advertisement fetch for a device serial number stores the ad content and its click
 * link. Whether that ad shows is gated per tag by an exposure count and a closed flag, both kept
 * in maps held by HomePageCatch; loading a new ad resets both for that serial number, and
 * recordExposure counts a view only while the ad is the sole visible prompt. Static helpers build,
 * size and reload a weather card view with the same widget, group and version parameters, and hold
 * the static isShowMsgFollow flag.
 */
package com.videogo.home.promptarea;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.homepage.R;
import com.videogo.main.AppManager;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertisement;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class PromptAreaPresenter extends BasePresenter {

    public static String logTag = "PromptAreaPresenter";
    /**
     * Static, so one value is shared by every presenter; initWeatherRnView sets it to true and
     * getIsShowMsgFollow reads it.
     */
    public static boolean isShowMsgFollow = false;

    public static String getLogTag() {
        return logTag;
    }

    public static boolean getIsShowMsgFollow() {
        return isShowMsgFollow;
    }

    public PromptAreaPresenter() {
    }

    public void refreshMsgFollowInfo(final HomePageHeaderVM vm) {
    }

    /**
     * 好友邀请情况
     * @param activity
     * @param vm
     */
    public void requestFriendInvite(Activity activity,HomePageHeaderVM vm) {
        // When offline it returns without touching vm, so the invite banner keeps whatever state
        // it already had.
        if (!AppManager.getInstance().isNetworkAvailable()) {
            return;
        }
        // defer runs the blocking SDK call only at subscription time, on the long pool handed to
        // subscribeAsync, and turns a VideoGoNetSDKException into an error event instead of a
        // thrown exception.
        io.reactivex.Observable<List<FriendInfo>> friendInfo = io.reactivex.Observable
                .defer(new Callable<io.reactivex.Observable<List<FriendInfo>>>() {
                    @Override
                    public io.reactivex.Observable<List<FriendInfo>> call() {
                        try {
                            List<FriendInfo> friendInfos = VideoGoNetSDK
                                    .getInstance()
                                    .getInviteFriendList(1,
                                            "I");
                            return io.reactivex.Observable.just(friendInfos);
                        } catch (VideoGoNetSDKException e) {
                            return io.reactivex.Observable.error(e);
                        }
                    }
                });
        subscribeAsync(friendInfo, new io.reactivex.Observer<List<FriendInfo>>() {
            public void onComplete() {
            }

            public void onSubscribe(Disposable d) {
            }

            public void onNext(List<FriendInfo> friendInfos) {
                updateFriendInviteInfo(friendInfos,vm);
            }

            // Errors are only logged; the view model is left unchanged.
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtil.debugLog(logTag, "getFriendInviteInfoError");
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * Counts distinct friend mobile numbers by linear search with TextUtils.equals, so duplicates
     * and repeated nulls count once, then picks the text: one distinct number uses the first
     * entry's name, otherwise the count. Example: entries with numbers A, A, B give a list of 2
     * and the plural string filled with "2".
     */
    private void updateFriendInviteInfo(List<FriendInfo> friendInfos,HomePageHeaderVM vm){
        Context context = LocalInfo.getInstance().getContext();
        List<String> cameraInvitedList = new ArrayList<>();
        if (friendInfos != null){
            for (FriendInfo item : friendInfos) {
                String friendMobile = item.getFriendMobile();
                boolean isExit = false;
                for (String phoneNum : cameraInvitedList) {
                    if (TextUtils.equals(phoneNum,friendMobile)){
                        isExit = true;
                        break;
                    }
                }
                if (!isExit){
                    cameraInvitedList.add(friendMobile);
                }
            }
        }
        if (friendInfos != null && friendInfos.size() > 0){
            String desc;
            // With one distinct number, the first entry's show name is used even when several
            // entries share that number.
            if (cameraInvitedList.size() == 1){
                String showName = friendInfos.get(0).getShowName();
                // Names longer than 5 characters keep their first 5 plus an ellipsis, so
                // "Alexander" becomes "Alexa...".
                if(!TextUtils.isEmpty(showName) && showName.length() > 5 ){
                    showName = showName.substring(0,5) + "...";
                }
                desc = context.getResources().getString(R.string.share_my_title_single, showName);
            }else{
                desc = context.getResources().getString(R.string.share_my_title, cameraInvitedList.size() + "");
            }
            vm.setFriendInviteDesc(desc);
            vm.setShowFriendInvite(true);
        }else{
            // A null or empty list hides the banner and leaves the stored description as it was.
            vm.setShowFriendInvite(false);
        }
    }

    /**
     * 更新网络异常情况
     * @param activity
     * @param vm
     */
    public void updateNetErrorState(Activity activity, HomePageHeaderVM vm){
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(activity);
        if (!isNetAvailable){
            vm.setShowNetError(true);
        }else{
            vm.setShowNetError(false);
        }
    }

    /**
     * 查询设备使用情况
     * @param tag
     * @param vm
     */
    public void updateDeviceUseInfo(String tag, HomePageHeaderVM vm){
        // A null vm is ignored.
        if (vm == null){
            return;
        }
        // The ad shows only while the tag has fewer than 5 exposures, has not been closed, and vm
        // already holds non-empty content from loadDeviceUseAdvertisement.
        boolean isNeedShow = canShowHint(tag) && vm.getContentList() != null && !TextUtils.isEmpty(vm.getContentList().getContent());
        // The first event fires only on calls made while exactly one exposure has been recorded
        // for the tag; the second fires on every call that shows the ad.
        if(isNeedShow && getExposureTimes(tag) == 1){
            HikStat.onEvent(16411);
        }
        if(isNeedShow){
            HikStat.onEvent(16413);
        }
        vm.setShowDeviceUseInfo(isNeedShow);
    }

    /**
     * 累计曝光次数
     * @param vm
     * @param tag
     */
    public void recordExposure(HomePageHeaderVM vm, String tag) {
        // An exposure counts only when vm is non-null, the device-use ad is visible, and neither
        // the invite banner nor the network-error notice is shown.
        if (vm == null || !vm.isShowDeviceUseInfo() || vm.isShowFriendInvite() || vm.isShowNetError()) {
            return;
        }
        incrementExposureTimes(tag);
    }

    /**
     * 增加曝光次数
     * @param tag
     */
    public void incrementExposureTimes(String tag) {
        // Reads the shared map, increments the tag's count with a missing tag treated as 0 so the
        // first call stores 1, then writes the map back through set.
        HashMap<String, Integer> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES.get();
        Integer times = currentMap.get(tag);
        if (times == null) {
            times = 0;
        }
        currentMap.put(tag, times + 1);
        HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES.set(currentMap);
    }

    /**
     * 重置曝光次数为 0，并允许显示广告
     * @param tag
     */
    public void resetExposureTimes(String tag) {
        // Overwrites the count with 0, which makes canShowHint true again unless the tag is also
        // closed.
        HashMap<String, Integer> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES.get();
        currentMap.put(tag, 0);
        HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES.set(currentMap);
    }

    /**
     * 重置取消显示设备使用情况广告的 icon点击事件
     * @param tag
     */
    public void resetExposureTimesHintClose(String tag) {
        // Stores false rather than removing the key; isHintClosed treats both the same way.
        HashMap<String, Boolean> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE.get();
        currentMap.put(tag, false);
        HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE.set(currentMap);
    }

    /**
     * 获取某个标签的曝光次数
     * @param tag
     * @return
     */
    public final int getExposureTimes(String tag) {
        HashMap<String, Integer> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES.get();
        // A tag never recorded reads as 0.
        return currentMap.get(tag) != null ? currentMap.get(tag) : 0;
    }

    /**
     * 判断某个标签是否已经被关闭
     * @param tag
     * @return
     */
    public boolean isHintClosed(String tag) {
        HashMap<String, Boolean> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE.get();
        Boolean isClosed = currentMap.get(tag);
        // A missing entry means not closed.
        return isClosed != null ? isClosed : false;
    }

    /**
     * 关闭某个标签的曝光
     * @param tag
     */
    public static void closeHint(String tag) {
        // Static so it needs no presenter instance; once true, canShowHint returns false for the
        // tag until resetExposureTimesHintClose or resetHintState clears it.
        HashMap<String, Boolean> currentMap = HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE.get();
        currentMap.put(tag, true);
        HomePageCatch.HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE.set(currentMap);
    }

    /**
     * 判断是否需要显示广告
     * @param tag
     * @return
     */
    public final boolean canShowHint(String tag) {
        // With the limit of 5, counts 0 through 4 allow display; after the fifth recorded exposure
        // the ad stays hidden until the count is reset.
        return getExposureTimes(tag) < 5 && !isHintClosed(tag);
    }

    /**
     * 请求设备使用广告
     * @param serialNo
     * @param vm
     */
    public void loadDeviceUseAdvertisement(String serialNo,HomePageHeaderVM vm){
        // The result is applied in onNext on the long pool; errors are ignored, so vm keeps any
        // earlier ad content.
        subscribeAsync(CloudSpaceRepository.getCloudSpaceAdvertisement(999900001, serialNo, 1).rxRemote(), new Observer<CloudSpaceAdvertising>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudSpaceAdvertising advertising) {
                // Walks advertisingDetailList[0].contentList[0] and stops silently at any null or
                // empty level, leaving vm unchanged.
                if (vm == null || advertising == null || CollectionUtil.isEmpty(advertising.advertisingDetailList)) {
                    return;
                }
                CloudSpaceAdvertisement item = advertising.advertisingDetailList.get(0);
                if (item == null || CollectionUtil.isEmpty(item.contentList)) {
                    return;
                }
                ContentList contentItem = item.contentList.get(0);
                if (contentItem == null || TextUtils.isEmpty(contentItem.getContent())) {
                    return;
                }
                // Resetting before storing the new content gives a fresh ad the full 5 exposures
                // and clears any earlier close for this serial number.
                resetHintState(serialNo);//重置次数和关闭状态
                vm.setDeviceUseInfoUrl(item.picClickUrl);
                vm.setContentList(contentItem);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        },ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * Clears both the exposure count and the closed flag for one serial number; both must be
     * cleared for canShowHint to return true again.
     */
    public final void resetHintState(String serialNo) {
        resetExposureTimes(serialNo);
        resetExposureTimesHintClose(serialNo);
    }

    public static boolean isWeatherCardEnabled() {
        GrayConfigInfo info = GrayConfigRepository.getGrayConfig(GrayConfigType.HOME_PAGE_WEATHER).local();
        // A missing local gray config counts as enabled; otherwise only a switch status of 1
        // enables the card.
        return info == null || info.getSwitchStatusInt() == 1;
    }

    public static void reloadWeatherCard(EZReactCardView weatherCardView) {
        // Uses the same parameters as initWeatherRnView, with the group id current at call time,
        // and reloads only when the view exists.
        WritableMap map = Arguments.createMap();
        map.putString("widget", "1");
        map.putString("group", String.valueOf(CameraGroupHelper.INSTANCE.getCurrentGroupId()));
        map.putString("version", "5.0");
        if (weatherCardView != null) {
            weatherCardView.reloadDevice(map);
            LogUtil.d(PromptAreaPresenter.logTag, "reloadWeather: ,weatherCardView:" + weatherCardView.getClass());
        }
    }

    /**
     * Same as reloadWeatherCard plus the vm's message-follow flag; vm must be non-null because it
     * is read before the view null check.
     */
    public static void reloadWeatherCardWithFollow(EZReactCardView weatherCardView,HomePageHeaderVM vm) {
        WritableMap map = Arguments.createMap();
        map.putString("widget", "1");
        map.putString("group", String.valueOf(CameraGroupHelper.INSTANCE.getCurrentGroupId()));
        map.putString("version", "5.0");
        map.putBoolean("isShowMsgFollow",vm.isShowMsgFollow());
        if (weatherCardView != null) {
            weatherCardView.reloadDevice(map);
            LogUtil.d(PromptAreaPresenter.logTag, "reloadWeather: ,weatherCardView:" + weatherCardView.getClass());
        }
    }

    /**
     * Returns null when the context is gone; otherwise creates the card with the current server
     * address and session id, gives it a full-width, 40dp-high, left-aligned layout, and sets the
     * static message-follow flag to true.
     */
    public static EZReactCardView initWeatherRnView(WeakReference<Context> referenceContext) {
        if (referenceContext == null || referenceContext.get() == null) {
            return null;
        }
        Context context = referenceContext.get();
        Bundle bundle = new Bundle();
        bundle.putString("widget", "1");

        bundle.putString("group",
                String.valueOf(CameraGroupHelper.INSTANCE.getCurrentGroupId()));

        bundle.putString("version", "5.0");
        EZReactCardView weatherCardView =
                EZReactCardView.initCard(context,
                        new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                                "ModuleWeatherForecast",
                                "Index",
                                GlobalVariable.SESSION_ID.get(), null, null,
                                null, null, bundle));
        // 40dp is converted to pixels for this context's screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(context, 40));
        layoutParams.gravity = Gravity.LEFT;
        weatherCardView.setLayoutParams(layoutParams);
        setIsShowMsgFollow(true);
        return weatherCardView;
    }

    public static void setIsShowMsgFollow(boolean isShow) {
        PromptAreaPresenter.isShowMsgFollow = isShow;
    }
}
