/*
 * Handles clicks and long-clicks from the home-page device list bindings. Each handler usually
 * records a HikStat event first. It then opens a page through an XRouter or React Native navigator
 * or an Intent, or it changes a card view model and broadcasts an EventBus event. Most card
 * handlers finish by passing the card to HomePageCardRefreshPersenter.updateCard so that a
 * collapsed or changed card is redrawn. Retrying the cloud-video strip hands fetching and flag
 * setting to the HomePageCloudVideoPresenter singleton, whose callbacks write the result back into
 * the same card. Navigation shared with other screens goes through the HomePageClickUtils
 * singleton.
 */
package com.videogo.home.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.event.ClickViewMoreVMEvent;
import com.videogo.home.event.ShowTipEvent;
import com.videogo.home.utils.HomePageClickUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.view.DeviceListAreaSortActivity;
import com.videogo.home.view.GroupInfoListActivity;
import com.videogo.home.watchover.CameraWatchOverServiceInfo;
import com.videogo.homepage.R;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceStreamStatusInfo;
import com.videogo.playbackcomponent.cache.PlayBackVariable;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.CloudNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * @Description 首页-相机卡片的点击
 */
public class HomePageClickPresenter {

    /**
     * Shared singleton that performs the add, share, battery, motion-detection, NVR and
     * cover-click navigation used by the handlers below.
     */
    private final HomePageClickUtils clickUtils = HomePageClickUtils.getInstance();

    //添加设备
    public void onAddDevice(View view){
        HikStat.onEvent(16300);
        clickUtils.toAddDevice();
    }

    //添加成员设备提示
    public void onAddDeviceTip(View view, CameraGroup cameraGroup){
        HikStat.onEvent(16444);
        // The edit page receives every known group along with the one that was clicked.
        List<CameraGroup> cameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        RNGroupNavigator.startRnHomeEditGroupPage(view.getContext(),cameraGroup,cameraGroupList);
    }

    public void onClickViewMore(View view,ClickViewMoreVM dataBinding) {
        HikStat.onEvent(16323);
        // Only the group id travels in the event, so subscribers decide how to expand that group.
        EventBus.getDefault().post(new ClickViewMoreVMEvent( dataBinding.getGroupId()));
    }

    //客服
    public void onCustomerServiceClick(View view, DeviceListCameraCardVM vm){
        HikStat.onEvent(16449);
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
    }

    public void onDeviceListAreaHeaderLongClick(View view,int groupId){
        Context context = view.getContext();
        Intent intent = new Intent(context, DeviceListAreaSortActivity.class);
        // DeviceListAreaSortActivity must read the group id under this same extra key.
        intent.putExtra("com.telnetix.EXTRA_GROUP_ID",groupId);
        // overridePendingTransition has to follow startActivity to affect this transition. It is
        // applied to the parent activity when the home page is hosted inside one, and to the home
        // activity otherwise.
        context.startActivity(intent);
        (HomePageUtils.getHomePageActivity().getParent() != null ? HomePageUtils.getHomePageActivity().getParent() : HomePageUtils.getHomePageActivity()).overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /* 点击设备组 */
    public void onGroupClick(View view) {
        HikStat.onEvent(16227);
        toGroupInfoList(view);
    }

    public void onHomeAddBtnClick(View view){
        HikStat.onEvent(16234);
        final Context context = view.getContext();
        String[] addMenu = context.getResources().getStringArray(R.array.home_add_menu);
        Dialog dialog = new SelectMenuDialog(context, true, addMenu,
                new SelectMenuDialog.OnSelectListener() {

                    @Override
                    public void onSelect(SelectMenuDialog dialog, int index) {
                        // Indexes follow the order of R.array.home_add_menu: 0 adds a device, 1
                        // opens the group list, 2 shares a device. Any other index does nothing.
                        if(index == 0){
                            HikStat.onEvent(16301);
                            clickUtils.toAddDevice();
                        }else if(index == 1){
                            HikStat.onEvent(16446);
                            toGroupInfoList(view);
                        }else if(index == 2){
                            HikStat.onEvent(16303);
                            clickUtils.toShareDevice();
                        }
                    }
                });

        // Dismissing the menu without choosing, for example with back or an outside tap, records
        // its own event. Choosing an item does not fire this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                HikStat.onEvent(16304);
            }
        });
        dialog.show();
    }

    //关闭首页提示
    public void onHomeTipClick(DeviceListCameraListHeaderVM vm){
        // Clearing the global flag keeps the tip hidden on later loads. The event tells other
        // holders of the tip to hide it as well.
        PlayBackVariable.INSTANCE.getTV_FIRST_SHOW_TIP().set(false);
        vm.setShowTip(false);
        ShowTipEvent showTipEvent = new ShowTipEvent();
        showTipEvent.isShowTip = false;
        EventBus.getDefault().post(showTipEvent);
    }

    //切换相机列表模式
    public void onHomeVideoModelClick(DeviceListCameraListHeaderVM vm){
        HikStat.onEvent(16496);
        // Toggles between schema 1 and 2. Any value other than 1, such as 0, becomes 1, and a 2
        // becomes 1 on the next tap.
        if(vm.getCameraListSchema() == 1){
            vm.setCameraListSchema(2);
        }else{
            vm.setCameraListSchema(1);
        }
        // The event carries the new schema and the group it applies to.
        EventBus.getDefault().post(new CameraListSchemaEvent(vm.getCameraListSchema(), vm.getGroupId()));
    }

    //多画面播放
    public void onMultiVideoClick(DeviceListCameraListHeaderVM vm){
        HikStat.onEvent(16495);
        // A null view model records the stat event and nothing else.
        if(vm != null){
            ActivityUtil.goToDvrPlayerActivity(vm.getGroupId(), null);
            // Opening the multi-view player also dismisses the first-show tip, the same way
            // onHomeTipClick does.
            PlayBackVariable.INSTANCE.getTV_FIRST_SHOW_TIP().set(false);
            vm.setShowTip(false);
            ShowTipEvent showTipEvent = new ShowTipEvent();
            showTipEvent.isShowTip = false;
            EventBus.getDefault().post(showTipEvent);
        }
    }

    public void onOffLineHelpClick(View view, DeviceListCameraCardVM vm) {
        clickUtils.onOffLineHelpClick(view.getContext(), vm);
        // The card is refreshed after the help page is opened, so any state that clickUtils
        // changed on the view model is redrawn.
        HomePageCardRefreshPersenter.getInstance().updateCard(vm);
    }

    public void onRetryGetCameraCloudVideoInfo(final DeviceListCameraCardVM vm){
        CameraInfo cameraInfo = vm.cameraInfo;
        CameraCardCloudVideoInfo cameraCardCloudVideoInfo =vm.getCameraCardCloudVideoInfo();
        // Switches the card to its loading state before the request, when the card already has a
        // cloud info object. Setting it back on the view model makes the binding notice the
        // change.
        if (cameraCardCloudVideoInfo != null) {
            HomePageCloudVideoPresenter.getInstance().showLoadCameraCloudVideoLoadingView(cameraCardCloudVideoInfo);
            vm.setCameraCardCloudVideoInfo(cameraCardCloudVideoInfo);
            LogUtil.d("CloudCard", "onRetryGetCameraCloudVideoInfo");
        }
        if(cameraInfo != null) {
            // The request is made even without cloud info on the card. In that case the success
            // handler leaves the card alone and the error handler only resets it.
            HomePageCloudVideoPresenter.getInstance().getHomePageCloudVideoInfo(cameraInfo, 3,
                    new HomePageCloudVideoPresenter.OnGetHomePageCloudVideoListener() {

                        @Override
                        public void onError() {
                            HomePageCloudVideoPresenter.getInstance().handleGetCameraCardCloudVideoInfoError(vm);
                        }

                        @Override
                        public void onResult(List<CloudFile> cloudFiles) {
                            HomePageCloudVideoPresenter.getInstance().handleGetCameraCardCloudVideoInfoSuccess(cloudFiles, vm);
                        }
                    });
        }
    }

    //视频卡片cloud状态点击
    public void onVideoCloudStatusClick(View view,DeviceListCameraCardVM vm){
        HikStat.onEvent(16315);
        CameraInfo cameraInfo = vm.cameraInfo;
        // Collapses the card before leaving. The refresh below runs even when cameraInfo is null
        // and no page is opened.
        vm.setExpanded(false);
        if(cameraInfo != null){
            RNServiceCloudNavigator.startRnServiceCloudIndex(view.getContext(), cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), 0, 2040);
        }
        HomePageCardRefreshPersenter.getInstance().updateCard(vm);


        final CameraCardCloudVideoInfo cameraInfoCloudVideoInfo =vm.getCameraCardCloudVideoInfo();
        if(cameraInfoCloudVideoInfo != null){
            // Both stat events can fire for one tap if the description contains both 剩 and 过期.
            if(!TextUtils.isEmpty(cameraInfoCloudVideoInfo.cloudStatusDesc) && cameraInfoCloudVideoInfo.cloudStatusDesc.contains("剩")){
                HikStat.onEvent(16331);
            }
            if(!TextUtils.isEmpty(cameraInfoCloudVideoInfo.cloudStatusDesc) && cameraInfoCloudVideoInfo.cloudStatusDesc.contains("过期")){
                HikStat.onEvent(16332);
            }
        }
    }

    //点击视频卡片左侧 全部
    public void onVideoCloudViewAllClick(DeviceListCameraCardVM vm){
        CameraInfo cameraInfo =vm.cameraInfo;
        DeviceInfo deviceInfo = vm.deviceInfo;
        //点击跳转到云录像播放页面
        if( cameraInfo != null && deviceInfo != null){
            XRouter.getRouter().create(CloudNavigator.class).toCloudVideoListActivity(Parcels.wrap(deviceInfo), Parcels.wrap(cameraInfo));
            HomePageCardRefreshPersenter.getInstance().updateCard(vm);
        }
    }

    public void onVideoCoverClick(ItemViewType vm){
        // This variant has no view, so null is passed through to the two-argument overload.
        onVideoCoverClick(null,vm);
    }

    public void onVideoFuncClick(View view, DeviceListCameraCardVM vm, int viewId){
        HikStat.onEvent(16241);
        Context context;
        // Falls back to the app-wide context from LocalInfo when no view or view context is
        // available.
        if(view != null && view.getContext() != null) {
            context = view.getContext();
        }else{
            context = LocalInfo.getInstance().getContext();
        }

        // viewId holds the drawable resource of the tapped function icon, not a View id. An
        // unmatched id only collapses and refreshes the card.
        if (viewId == R.drawable.home_video_sigh_unfold_motiondetection) {
            HikStat.onEvent(16335);
            clickUtils.onMotionDetectionClick(vm);
        } else if (viewId == R.drawable.home_video_sigh_unfold_share) {
            HikStat.onEvent(16336);
            clickUtils.onShareClick(vm);
        }else if (viewId == R.drawable.home_video_sigh_unfold_lowpower  //低电量
                || viewId == R.drawable.home_video_sigh_unfold_30  //仅剩30天
                || viewId == R.drawable.home_video_sigh_unfold_charging  //充电中
                || viewId == R.drawable.home_video_sigh_unfold_solarenergy  //太阳能板供电
        ) {
            HikStat.onEvent(16333);
            clickUtils.onBatterClick(context, vm);
        }else if (viewId == R.drawable.home_video_sigh_unfold_lowsignal) { //弱网络
            HikStat.onEvent(16334);
            RNDeviceSettingNavigator.startDeviceSetting(context, vm.deviceInfo); //跳转设置页
        }else if (viewId == R.drawable.home_video_sigh_unfold_wendu) { //高温提醒
            // This branch records no stat event, unlike the other function icons.
            RNDeviceSettingNavigator.startRnHighTemperatureRemindSetting(context, vm.deviceInfo, vm.cameraInfo);
        }
        vm.setExpanded(false);
        HomePageCardRefreshPersenter.getInstance().updateCard(vm);
    }

    public void onVideoMoreOperationClick(View view,ItemViewType vm){
        // A null view returns before the stat event is recorded.
        if (view == null) {
            return;
        }
        HikStat.onEvent(16242);
        CameraInfo cameraInfo = null;
        DeviceInfo deviceInfo = null;
        // Both card types provide device and camera info. Only the large card is collapsed here.
        if(vm instanceof DeviceListCameraCardVM){
            deviceInfo = ((DeviceListCameraCardVM) vm).deviceInfo;
            cameraInfo = ((DeviceListCameraCardVM) vm).cameraInfo;
            ((DeviceListCameraCardVM) vm).setExpanded(false);
            ((DeviceListCameraCardVM) vm).getIsNvrCover(); //选正常的跳转，还是收藏页
        }
        if(vm instanceof DeviceListSmallCameraCardVM){
            deviceInfo = ((DeviceListSmallCameraCardVM) vm).deviceInfo;
            cameraInfo = ((DeviceListSmallCameraCardVM) vm).cameraInfo;
            ((DeviceListSmallCameraCardVM) vm).getIsNvrCover(); //选正常的跳转，还是收藏页
        }
        // Unknown devices get no menu but are still refreshed. If either info object is missing,
        // nothing happens after the stat event.
        if( deviceInfo != null && cameraInfo != null){
            if(!clickUtils.isUnknownDevice(deviceInfo)) {
                clickUtils.onVideoCardMoreClick(view.getContext(), vm, false);
            }
            HomePageCardRefreshPersenter.getInstance().updateCard(vm);
        }
    }

    //异常状态播放页点击  上报 或者 故障检测
    public void onVideoPictureAbnormalStatusClick(View view,DeviceListCameraCardVM vm){
        HikStat.onEvent(16448);
        // The stat event is recorded even when there is no abnormal info to act on.
        if(vm == null || vm.getCameraPictureAbnormalInfo() == null ){
            return;
        }
        final ResourceStreamStatusInfo streamStatusInfo = vm.getCameraPictureAbnormalInfo().resourceStreamStatusInfo;
        if (streamStatusInfo != null) {
            // The link type is compared ignoring case. An "rn" link needs a JSON payload and an
            // "h5" link needs a non-empty report URL. Any other type, or a missing payload, does
            // nothing.
            if("rn".equalsIgnoreCase(streamStatusInfo.getLinkType()) && streamStatusInfo.getRNJSONObject() != null) {
                RNActivityUtils.startReactNaive(view.getContext(), streamStatusInfo.getRNJSONObject());
            } else if("h5".equalsIgnoreCase(streamStatusInfo.getLinkType()) && !TextUtils.isEmpty(streamStatusInfo.getReportUrl())) {
                XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(streamStatusInfo.getReportUrl());
            }
        }
    }

    public void onVideoWatchOverServiceStatusClick(View view,DeviceListCameraCardVM vm ){
        if(vm != null) {
            CameraWatchOverServiceInfo cameraWatchOverServiceInfo = vm.getCameraWatchOverServiceInfo();

            //申请值守
            if(cameraWatchOverServiceInfo.status == 2){
                HikStat.onEvent(16392);
                RNBusinessNavigator.startHomeDuty(view.getContext(),0);
                CameraGroupHelper.INSTANCE.refreshAllGroup(true);
            }

            //开启设备防区告警提醒
            final CameraResourceInfo cameraResourceInfo = vm.cameraResourceInfo;
            // Reads the cached trustee status. The dialog below is built only when both its start
            // and end times are present.
            final TrusteeDeviceStatus trusteeDeviceStatus = HomePageCatch.TRUSTEE_DEVICE_STATUS.get();
            // Status 3 additionally needs resource info. The message shows the watch period as
            // start-end, for example 22:00-06:00.
            if(cameraWatchOverServiceInfo.status == 3 && cameraResourceInfo != null && trusteeDeviceStatus != null && !TextUtils.isEmpty(trusteeDeviceStatus.getStartTime()) && !TextUtils.isEmpty(trusteeDeviceStatus.getEndTime())){
                EZDialog.Builder builder = new EZDialog.Builder(view.getContext())
                        .setMessage("将为该设备开启值守时段（" + trusteeDeviceStatus.getStartTime() + "-" + trusteeDeviceStatus.getEndTime() + "）的检测提醒")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HikStat.onEvent(16393);
                                dialog.dismiss();
                                // The dialog is dismissed first, then the request uses the serial
                                // and channel from the resource info captured above.
                                setDeviceDefence(vm,cameraResourceInfo.getDeviceSerial(),cameraResourceInfo.getChannelNo());
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false);
                builder.show();
            }
        }
    }

    //设置设备防区告警提醒
    public void setDeviceDefence(final DeviceListCameraCardVM vm, String deviceSerial, int channelNo){
        // Runs the remote call on the long pool and delivers results on the main thread. Any
        // emitted value, true or false, posts a group list refresh, while an error only shows a
        // toast.
        DeviceRepository.setDeviceDefence(deviceSerial, channelNo).rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventBus.getDefault().post(new RefreshGroupListEvent(null, true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("开启失败，请手动开启设备检测提醒");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void toGroupInfoList(View view){
        // Uses the same fade transition and parent-activity choice as the area sort page.
        view.getContext().startActivity(new Intent(view.getContext(), GroupInfoListActivity.class));
        (HomePageUtils.getHomePageActivity().getParent() != null ? HomePageUtils.getHomePageActivity().getParent() : HomePageUtils.getHomePageActivity()).overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    //单击监控画面
    public void onVideoCoverClick(View view,ItemViewType vm){
        LogUtil.d("HomePageClickPresenter","onVideoCoverClick");
        HikStat.onEvent(16388);
        // Large card: it collapses, then NVR type 1 goes to the collection page and anything else
        // takes the normal cover path.
        if(vm instanceof  DeviceListCameraCardVM) {
            ((DeviceListCameraCardVM) vm).setExpanded(false);
            CameraResourceInfo cameraResourceInfo = ((DeviceListCameraCardVM) vm).cameraResourceInfo;
            if(cameraResourceInfo != null && cameraResourceInfo.getNvrType() == 1){
                clickUtils.toNvrCollectPage(view,((DeviceListCameraCardVM) vm).cameraResourceInfo);
            }else {
                clickUtils.onVideoCardCoverClick(view, ((DeviceListCameraCardVM) vm).deviceInfo, ((DeviceListCameraCardVM) vm).cameraInfo);
            }
        }
        if(vm instanceof DeviceListSmallCameraCardVM){
            // Small card: when the collect type is false, it applies the same NVR type 1 check.
            // When the collect type is true, it always takes the normal cover path.
            if(((DeviceListSmallCameraCardVM) vm).getNvrCollectType() == false) {
                CameraResourceInfo cameraResourceInfo = ((DeviceListSmallCameraCardVM) vm).cameraResourceInfo;
                if(cameraResourceInfo != null && cameraResourceInfo.getNvrType() == 1) {
                    clickUtils.toNvrCollectPage(view,((DeviceListSmallCameraCardVM) vm).cameraResourceInfo);
                }else{
                    clickUtils.onVideoCardCoverClick(view, ((DeviceListSmallCameraCardVM) vm).deviceInfo, ((DeviceListSmallCameraCardVM) vm).cameraInfo);
                }
            }else {
                clickUtils.onVideoCardCoverClick(view, ((DeviceListSmallCameraCardVM) vm).deviceInfo, ((DeviceListSmallCameraCardVM) vm).cameraInfo);
            }
        }
        // Refreshes whatever was passed, including view models of other types that matched neither
        // branch.
        HomePageCardRefreshPersenter.getInstance().updateCard(vm);
    }
}
