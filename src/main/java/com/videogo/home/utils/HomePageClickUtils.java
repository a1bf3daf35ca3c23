/*
 * Turns taps on home-page device and camera cards into navigation to live, detail, setting, share,
 * upgrade, group or multi-play pages, or into the quick-operation dialog. Callers go through the
 * shared object from getInstance, which keeps the dialog, its cloud-state helper and the activity
 * they were built for between calls. A "more" tap runs through onVideoCardMoreClick: it takes the
 * device and camera from the card view model and wraps them. Then openSettingIfSingleOption may
 * open a setting page directly, or showFastOperationDialog opens the dialog. The dialog's listener
 * callbacks run each action, dismiss the dialog where needed, and write new values back into the
 * same card view model.
 */
package com.videogo.home.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraUtil;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.aspectj.ClickLimit;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.cameralist.FastOperationAdapter;
import com.videogo.home.cameralist.FastOperationManager;
import com.videogo.home.presenter.HomePageCardRefreshPersenter;
import com.videogo.home.presenter.RefreshCameraCoverPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.widget.FastOperationDialog;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ToastUtils;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MultiplayNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.UpdateNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * 首页卡片点击逻辑工具类
 *
 */
public class HomePageClickUtils {
    /**
     * Log tag, used by toAddDevice.
     */
    public static final String TAG = HomePageClickUtils.class.getSimpleName();

    /**
     * Single shared object; getInstance creates it on first use and returns the same one
     * afterwards.
     */
    public static HomePageClickUtils instance;
    /**
     * Quick-operation dialog reused across showFastOperationDialog calls; it is set back to null
     * when the home activity changes, so a new one is built for that activity. The privacy
     * callback also reaches it through getFastOperationDialog.
     */
    public FastOperationDialog fastOperationDialog;
    /**
     * Built with the home activity and passed into the dialog's constructor, so the dialog and
     * helper always belong to the same activity.
     */
    public CloudStateHelper cloudStateHelper;
    /**
     * Activity the helper and dialog were built for; showFastOperationDialog compares it by
     * identity to decide whether to rebuild them.
     */
    private Activity dialogActivity;

    /**
     * Double-checked creation: the outer check skips the lock once the object exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static HomePageClickUtils getInstance() {
        if (instance == null) {
            synchronized (HomePageClickUtils.class) {
                if (instance == null) {
                    instance = new HomePageClickUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否是未知设备
     *
     * @param deviceInfo 设备信息类
     * @return 是否是未知设备
     */
    public boolean isUnknownDevice(DeviceInfo deviceInfo) {
        // Accepts only 0 to 4 inclusive as a known related-device value; for example -1 or 5 makes
        // the device count as unknown, while 4 does not.
        return deviceInfo.getSupports().getSupportRelatedDevice() < 0 || deviceInfo.getSupports().getSupportRelatedDevice() > 4;
    }

    public void toAddDevice() {
        // Logs the current camera group before leaving, then opens the capture page from the home
        // activity.
        LogUtil.d(TAG, "toAddDevice : " + CameraGroupHelper.INSTANCE.getCurrentGroupId());
        ActivityUtil.goToCaptureActivity(HomePageUtils.getHomePageActivity());
    }

    public void toShareDevice() {
        // Opens the friend list through the router; no device data is passed.
        XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
    }

    public void toCustomerServicePage(View sharedElement) {
    }

    /**
     * Chooses a detail page from the device category and opens it with the application context
     * from LocalInfo.
     */
    public void onDeviceDetailClick(DeviceInfo deviceInfo) {
        YSDeviceCategory deviceType = deviceInfo.getYsDeviceCategory();
        // The category must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (deviceType) {
            case VideoLock:
                RNDeviceNavigator.openVideoLockDetailPage(LocalInfo.getInstance().getContext(), deviceInfo.getDeviceSerial());
                break;
            // Cat-eye and doorbell devices fall through to the same smart-ring page; video locks
            // get their own page.
            case CatEye:
            case DoorBell:
                RNDeviceNavigator.openSmartRingDetailPage(LocalInfo.getInstance().getContext(), deviceInfo.getDeviceSerial());
                break;
            // Every other category opens the generic device setting page with the whole DeviceInfo
            // rather than just the serial.
            default:
                RNDeviceSettingNavigator.startDeviceSetting(LocalInfo.getInstance().getContext(), deviceInfo);
                break;
        }
    }

    /**
     * 卡片头部点击卡片打开卡片监控直播详情页
     */
    public void onVideoCardCoverClick(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        // Passes a null shared element, so onPlay later takes the plain launch path with no
        // transition.
        onVideoCardCoverClick(null, deviceInfo, cameraInfo);
    }

    /**
     * 卡片头部点击卡片打开卡片监控直播详情页
     *
     * @param sharedElement 位移转场（Shared Element Transition）动画view
     */
    public void onVideoCardCoverClick(View sharedElement, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (deviceInfo == null) {
            return;
        }
        // The camera wrapper may be null here; only a null device wrapper ends the method, and a
        // null camera is handled by the branches below.
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        if (deviceInfoEx == null) {
            return;
        }
        // Status code 4 is checked before the camera, so a device in that state goes to
        // toCustomerServicePage even when a camera is present.
        if (deviceInfo.getStatus() == 4) {
            toCustomerServicePage(sharedElement);
        } else if (cameraInfoEx != null) {
            onPlay(sharedElement, cameraInfoEx, deviceInfoEx);
        } else if (deviceInfoEx.getSupportRelatedDevice() >= 0) {
            deviceInfoEx.getSupportRelatedDevice();
        }
    }

    /**
     * 卡片头部点击播放监控直播视频
     */
    public void onPlay(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        // Null shared element means the player opens without a shared-element transition.
        onPlay(null, cameraInfoEx, deviceInfoEx);
    }

    /**
     * 卡片头部点击播放监控直播视频
     *
     * @param sharedElement 位移转场（Shared Element Transition）动画view
     */
    @ClickLimit
    public void onPlay(View sharedElement, CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        Context context = LocalInfo.getInstance().getContext();
        // Both wrappers are needed, since the player is opened with the device ID and channel
        // number.
        if (cameraInfoEx == null || deviceInfoEx == null) {
            return;
        }
        // Records the stat event before either launch path.
        HikStat.onEvent(16497);
        if (sharedElement == null) {
            // Plain launch: device ID and channel only, with false as the last flag.
            ActivityUtil.goToLivePlayerActivity(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), false);
        } else {
            // Transition name comes from HomePageUtils for this camera and is passed with the main
            // tab activity as the launching host, so the cover view and the player can share the
            // element.
            String shareName = HomePageUtils.getCameraCoverShareName(cameraInfoEx);
            ActivityUtil.goToLivePlayerActivity(ActivityUtil.getMainTabActivity(), sharedElement, cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), shareName);
        }
    }

    /**
     * Handles the card's "more" tap; initStep is passed unchanged to the dialog's show call.
     */
    public void onVideoCardMoreClick(Context context, ItemViewType vm, boolean initStep) {
        DeviceInfo deviceInfo = null;
        CameraInfo cameraInfo = null;
        boolean isNVRCover = false;
        // Both card view model types expose the same fields; a vm of any other type leaves
        // deviceInfo and cameraInfo null and the method returns at the null check.
        if (vm instanceof DeviceListCameraCardVM) {
            DeviceListCameraCardVM cameraVM = (DeviceListCameraCardVM) vm;
            deviceInfo = cameraVM.deviceInfo;
            cameraInfo = cameraVM.cameraInfo;
            isNVRCover = cameraVM.getIsNvrCover();
        }
        if (vm instanceof DeviceListSmallCameraCardVM) {
            DeviceListSmallCameraCardVM smallCameraVM = (DeviceListSmallCameraCardVM) vm;
            deviceInfo = smallCameraVM.deviceInfo;
            cameraInfo = smallCameraVM.cameraInfo;
            isNVRCover = smallCameraVM.getIsNvrCover();
        }
        if (deviceInfo == null || cameraInfo == null) {
            return;
        }
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        // An NVR cover card opens device settings at once and skips both the single-option check
        // and the dialog.
        if (isNVRCover) {
            RNDeviceSettingNavigator.startDeviceSetting(context, deviceInfoEx.getDeviceInfo());
            return;
        }
        // A true result means a page was already opened, so the dialog is not shown.
        if (openSettingIfSingleOption(context, deviceInfoEx, cameraInfoEx)) {
            return;
        }
        showFastOperationDialog(context, vm, deviceInfoEx, cameraInfoEx, initStep);
    }

    /**
     * Returns true when it opened a setting page in place of the dialog and false when the caller
     * should show the dialog. Checks are tried in order: multi-channel device, then a
     * single-channel device that fails every exclusion listed below, then a device with exactly
     * one quick operation.
     */
    public final boolean openSettingIfSingleOption(Context context, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        // A null context is replaced with the application context, so callers may pass null.
        if (context == null) {
            context = LocalInfo.getInstance().getContext();
        }
        // Missing wrappers give false, so the caller falls back to the dialog path, which itself
        // returns early on a null device.
        if (deviceInfoEx == null || cameraInfoEx == null) {
            return false;
        }
        // A device with more than one channel opens the camera setting for this camera's channel,
        // not the device setting.
        if (deviceInfoEx.getSupportChannelNum() > 1) {
            RNDeviceSettingNavigator.showCameraSettingWithCamera(context, deviceInfoEx.getDeviceInfo(), cameraInfoEx.getCameraInfo());
            return true;
        }
        // Order value from CameraUtil; values 5, 6 and 7 are excluded in the check below.
        int cameraType = CameraUtil.getOrder(deviceInfoEx);
        // Device settings open directly only when all conditions hold: not an IPC device, at most
        // one channel, not an alarm box or RouterW3, order not 5, 6 or 7, and no pending upgrade.
        // For example, a single-channel non-IPC device with order 3 and no upgrade opens settings,
        // while the same device with an upgrade pending falls through.
        if (!deviceInfoEx.isIpcDevice() &&
                deviceInfoEx.getSupportChannelNum() <= 1 &&
                deviceInfoEx.getDeviceInfo().getYsDeviceCategory() != YSDeviceCategory.AlarmBox &&
                cameraType != 6 && cameraType != 7 && cameraType != 5 &&
                deviceInfoEx.getDeviceInfo().getYsDeviceCategory() != YSDeviceCategory.RouterW3 &&
                !deviceInfoEx.hasUpgrade()) {
            RNDeviceSettingNavigator.startDeviceSetting(context, deviceInfoEx.getDeviceInfo());
            return true;
        }
        // Passes false to the list builder; exactly one quick operation opens device settings,
        // while zero or two or more return false and the dialog is shown.
        if (HomePageUtils.getFastOperationInfoList(deviceInfoEx, cameraInfoEx, false).size() == 1) {
            RNDeviceSettingNavigator.startDeviceSetting(context, deviceInfoEx.getDeviceInfo());
            return true;
        }
        return false;
    }

    /**
     * The dialog and CloudStateHelper are kept on the shared instance. Later calls reuse them
     * while the home activity is the same, and rebuild them for a new one. cloudStateHelper is
     * created before the null check on deviceInfoEx.
     */
    public final void showFastOperationDialog(Context context, ItemViewType vm, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, boolean initStep) {
        // The home activity hosts the dialog and is captured by every listener callback below.
        final Activity activity = HomePageUtils.getHomePageActivity();
        if (cloudStateHelper == null || dialogActivity != activity) {
            cloudStateHelper = new CloudStateHelper(activity);
            // Clearing the dialog makes the check below build a new one bound to the new helper
            // and activity.
            fastOperationDialog = null;
            dialogActivity = activity;
        }
        if (deviceInfoEx == null) {
            return;
        }
        if (fastOperationDialog == null) {
            int width = LocalInfo.getInstance().getScreenWidth();
            // Uses the parent activity when the home activity has one, and the full screen width
            // from LocalInfo as the dialog width.
            fastOperationDialog = new FastOperationDialog(activity.getParent() != null ? activity.getParent() : activity, R.style.FastOperationDialog, width, cloudStateHelper);
        }
        // A new listener is set on every call, so its callbacks always capture this call's vm and
        // activity; the card that opened the dialog earlier no longer receives updates.
        fastOperationDialog.setOnFastItemClickListener(new FastOperationAdapter.OnFastItemClickListener() {

            @Override
            public void onShareClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo) {
                HikStat.onEvent(16319);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                HikStat.onEvent(activity, HikAction.ACTION_MY_quick_share);
                HomePageCardRefreshPersenter.getInstance().updateCard(vm);
                // An alarm box that is not itself shared is shared with channel 0; every other
                // device is shared with this camera's channel number.
                if (deviceInfo.getDeviceInfo().getYsDeviceCategory() == YSDeviceCategory.AlarmBox && !deviceInfo.isShared()) {
                    XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceInfo.getDeviceID(), 0);
                } else {
                    XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceInfo.getDeviceID(), cameraInfo.getChannelNo());
                }
            }

            @Override
            public boolean onEventDetectionClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo, View view, View navigateUptoView) {
                HikStat.onEvent(16317);
                // Requires both V17 support and a defence-support value of exactly 1; anything
                // else shows the unsupported toast.
                if (deviceInfo.getDeviceInfo().isSupportV17() && deviceInfo.getSupportDefence() == 1) {
                    if (view != null) {
                        // Stores the camera wrapper on the view's tag before the view is handed to
                        // the manager.
                        view.setTag(cameraInfo);
                    }
                    FastOperationManager fastOptionManager = new FastOperationManager(activity);
                    // When the manager finishes, the card's function icons are rebuilt from
                    // current device and camera data: a list for the large card, a single function
                    // for the small card.
                    fastOptionManager.setDetectionAlert(deviceInfo, cameraInfo, view, navigateUptoView, new FastOperationManager.OnSetDetectionAlertFinishListener() {
                        @Override
                        public void onFinish(boolean closedDrawer) {
                            if (vm instanceof DeviceListCameraCardVM) {
                                DeviceListCameraCardVM cvm = (DeviceListCameraCardVM) vm;
                                cvm.setFuncs(HomePageUtils.getVideoFuncs(deviceInfo.getDeviceInfo(), cameraInfo.getCameraInfo()));
                            }
                            if (vm instanceof DeviceListSmallCameraCardVM) {
                                DeviceListSmallCameraCardVM acvm = (DeviceListSmallCameraCardVM) vm;
                                acvm.setFunc(HomePageUtils.getSingleVideoFunc(cameraInfo.getCameraInfo(), deviceInfo.getDeviceInfo()));
                            }
                            if (view != null) {
                                // The view's selected state is flipped only when closedDrawer is
                                // true.
                                if (closedDrawer) {
                                    view.setSelected(!view.isSelected());
                                } else {
                                    view.setSelected(view.isSelected());
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.device_detail_defence_not_support);
                    return false;
                }
                return true;
            }

            @Override
            public void onPrivacyClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo, View privacyView, View privacyAlertView) {
                if (deviceInfo == null || cameraInfo == null) {
                    return;
                }
                // When the privacy switch is pressed again too soon, a toast names the change
                // already in progress: privacy status 1 shows the closing message, any other value
                // the starting message, and the dialog is closed.
                if (CameraUtil.isOperatePrivicyTooFast(deviceInfo.getDeviceID())) {
                    if (deviceInfo.getDeviceInfo().getPrivacyStatus() == 1) {
                        ToastUtils.showShort(R.string.ptz_privacy_closing);
                    } else {
                        ToastUtils.showShort(R.string.ptz_privacy_starting);
                    }
                    dialog.dismiss();
                    return;
                }
                // Without network a toast is shown and the dialog stays open, with no state
                // changed.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showShort(R.string.realplay_set_fail_network);
                    return;
                }
                // Marks the camera as busy, redraws the dialog through the shared dialog, and then
                // sets the card's camera status so both show the in-progress state.
                cameraInfo.setOperatiingPrivacy(true);
                HomePageClickUtils.getFastOperationDialog(HomePageClickUtils.this).notifyDataChanged();
                if (vm instanceof DeviceListCameraCardVM) {
                    DeviceListCameraCardVM cvm = (DeviceListCameraCardVM) vm;
                    // The large card passes false as an extra argument, while the small card uses
                    // the two-argument form.
                    cvm.setCameraStatus(HomePageUtils.getCameraStatus(cameraInfo.getCameraInfo(), deviceInfo.getDeviceInfo(), false));
                }
                if (vm instanceof DeviceListSmallCameraCardVM) {
                    DeviceListSmallCameraCardVM acvm = (DeviceListSmallCameraCardVM) vm;
                    acvm.setCameraStatus(HomePageUtils.getCameraStatus(cameraInfo.getCameraInfo(), deviceInfo.getDeviceInfo()));
                }
            }

            @Override
            public void onLeaveMessageClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRefreshCoverClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo) {
                HikStat.onEvent(16318);
                // The network toast does not return, so the refresh below is still requested.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showShort(R.string.local_network_exception);
                }
                if (deviceInfo == null || cameraInfo == null) {
                    return;
                }
                // The card shows its refresh state before the request; the completion callback
                // clears it and sets the complete flag.
                if (vm instanceof DeviceListCameraCardVM) {
                    ((DeviceListCameraCardVM) vm).setShowRefreshCover(true);
                }
                if (vm instanceof DeviceListSmallCameraCardVM) {
                    ((DeviceListSmallCameraCardVM) vm).setShowRefreshCover(true);
                }
                RefreshCameraCoverPresenter.getInstance().refreshCameraCover(deviceInfo, cameraInfo, new RefreshCameraCoverPresenter.OnRefreshCoverListener() {
                    @Override
                    public void refreshCoverComplete(CameraInfoEx cameraInfoEx) {
                        if (vm instanceof DeviceListCameraCardVM) {
                            ((DeviceListCameraCardVM) vm).setShowRefreshCover(false);
                            ((DeviceListCameraCardVM) vm).setRefreshCoverComplete(true);
                        }
                        if (vm instanceof DeviceListSmallCameraCardVM) {
                            ((DeviceListSmallCameraCardVM) vm).setShowRefreshCover(false);
                            ((DeviceListSmallCameraCardVM) vm).setRefreshCoverComplete(true);
                        }
                    }
                });
                // The dialog is dismissed right after the request starts, without waiting for the
                // cover refresh to finish.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCloudClick(Dialog dialog, DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo, View view, View sceneChangeView, View bgView) {
                HikStat.onEvent(16320);
                // Opens the cloud service page only when both wrappers and their inner models
                // exist; the dismiss and card refresh below run either way.
                if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && cameraInfo != null && cameraInfo.getCameraInfo() != null) {
                    RNServiceCloudNavigator.startServiceCloudIndex(activity, deviceInfo.getDeviceInfo(), cameraInfo.getCameraInfo(), 2, 2005);
                }
                dialog.dismiss();
                HomePageCardRefreshPersenter.getInstance().updateCard(vm);
            }

            @Override
            public void onOneKeyAlarm(Dialog dialog,
                                      final DeviceInfoEx deviceInfo) {
                // Cancels the alarm on an IO thread and observes on the main thread; the result is
                // ignored and errors are only printed.
                Observable
                        .fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                VideoGoNetSDK netSdk = VideoGoNetSDK.getInstance();
                                return netSdk.cancelAlarm(deviceInfo.getDeviceID());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                // Dismisses at once, while the cancel request may still be running.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onSettingClick(Dialog dialog, DeviceInfoEx deviceInfo) {
                HikStat.onEvent(16322);
                // Opens device settings with the home activity, then refreshes the card and
                // dismisses the dialog.
                RNDeviceSettingNavigator.startDeviceSetting(activity, deviceInfo.getDeviceInfo());

                HomePageCardRefreshPersenter.getInstance().updateCard(vm);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onUpgradeClick(Dialog dialog, DeviceInfoEx deviceInfo) {
                HikStat.onEvent(16321);
                // Opens the upgrade page for this device ID with flags true and false.
                XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceUpgradeActivity(deviceInfo.getDeviceID(), true, false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                HomePageCardRefreshPersenter.getInstance().updateCard(vm);
            }

            @Override
            public void onSwitchDoorReminderStatus(Dialog dialog, DeviceInfoEx deviceInfo,
                                                   final int status, final View view, View tv) {

                // Sends the requested status together with the fixed arguments 1 and 30; the view
                // is changed only in onResult.
                SwitchStatusRepository.switchStatus(deviceInfo.getDeviceID(), 1, status, 30)
                        .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                            @Override
                            public void onError(VideoGoNetSDKException e) {
                                // Errors go only to the base listener, so the view and the stored
                                // status stay unchanged.
                                super.onError(e);
                            }

                            @Override
                            public void onResult(Boolean isOpen, From from) {
                                DeviceInfo deviceInfo1 = deviceInfo.getDeviceInfo();
                                deviceInfo1.setDoorReminder(status);
                                view.setBackgroundResource(deviceInfo1.getDoorReminder() == 1 ?
                                        R.drawable.autologin_on : R.drawable.autologin_off);
                                view.setSelected(!view.isSelected());
                            }
                        });
            }
        });
        // Shows the shared dialog for this device and camera, with initStep passed through from
        // the caller.
        fastOperationDialog.show(deviceInfoEx, cameraInfoEx, initStep);
    }

    /**
     * Quick share from the card: it opens the share page only when the camera has share info with
     * at least one friend; a count of 0 does nothing after the stat event.
     */
    public void onShareClick(DeviceListCameraCardVM deviceListCameraCardVM) {
        if (deviceListCameraCardVM == null) {
            return;
        }
        HikStat.onEvent(16166);
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceListCameraCardVM.deviceInfo);
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(deviceListCameraCardVM.cameraInfo);
        if (cameraInfoEx != null) {
            // Share info is read from the raw CameraInfo on the view model, while the channel
            // number comes from the wrapper.
            CameraShareInfo shareInfo = deviceListCameraCardVM.cameraInfo.getShareInfo();
            if (shareInfo != null && shareInfo.getShareFriendCount() > 0 && deviceInfoEx != null) {
                XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo());
            }
        }
    }

    /**
     * Opens the defence setting page with the raw device and camera from the card, using the
     * application context.
     */
    public void onMotionDetectionClick(DeviceListCameraCardVM deviceListCameraCardVM) {
        if (deviceListCameraCardVM == null) {
            return;
        }
        DeviceInfo deviceInfo = deviceListCameraCardVM.deviceInfo;
        CameraInfo cameraInfo = deviceListCameraCardVM.cameraInfo;
        RNDeviceSettingNavigator.showDefenceSettingWithDefence(LocalInfo.getInstance().getContext(), deviceInfo, cameraInfo);
    }

    /**
     * Opens the offline configuration page by device serial; any exception from the router or
     * service lookup is caught and printed, so the tap just does nothing.
     */
    public void onOffLineHelpClick(Context context, DeviceListCameraCardVM deviceListCameraCardVM) {
        if (deviceListCameraCardVM == null) {
            return;
        }
        if (deviceListCameraCardVM.deviceInfo != null) {
            try {
                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().startDeviceOfflineConfigPage(context, deviceListCameraCardVM.deviceInfo.getDeviceSerial());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the add-group page with the current group's CameraGroup and the full group list.
     */
    public void toAddGroup(Context context) {
        int groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        RNGroupNavigator.startRnAddGroupPage(context, CameraGroupHelper.INSTANCE.getCameraGroupById(groupId).getCameraGroup(), CameraGroupHelper.INSTANCE.getAllCameraGroup());
    }

    /**
     * Static accessor for the dialog field, used by the privacy callback inside the anonymous
     * listener.
     */
    public static FastOperationDialog getFastOperationDialog(HomePageClickUtils instance) {
        return instance.fastOperationDialog;
    }

    /**
     * A device with status code 4 goes to toCustomerServicePage; any other status, or a serial
     * with no DeviceInfo in the helper, opens multi-play for the resource's group and serial with
     * -1, true and true.
     */
    public void toNvrCollectPage(View view, CameraResourceInfo cameraResourceInfo) {
        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cameraResourceInfo.getDeviceSerial());
        if (deviceInfo != null && deviceInfo.getStatus() == 4) {
            toCustomerServicePage(view);
        } else {
            try {
                XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(HomePageUtils.getHomePageActivity(), cameraResourceInfo.getGroupId(), cameraResourceInfo.getDeviceSerial(), -1, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable prompt on the application context from LocalInfo; only its two
     * buttons close it, and any exception while building or showing it is caught and printed.
     */
    public void onUpdate() {
        try {
            Context context = LocalInfo.getInstance().getContext();
            AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(R.string.need_update_to_support_unknown_device)
                    .setNegativeButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            XRouter.getRouter().create(UpdateNavigator.class).toUpdateActivity();
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).setCancelable(false).create();
            // Centers the dialog when a window is present.
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the battery manager by device serial only when both the view model and its DeviceInfo
     * are present.
     */
    public void onBatterClick(Context context, DeviceListCameraCardVM deviceListCameraCardVM) {
        if (deviceListCameraCardVM != null && deviceListCameraCardVM.deviceInfo != null) {
            RNDeviceSettingNavigator.openBatteryManager(context, deviceListCameraCardVM.deviceInfo.getDeviceSerial());
        }
    }
}
