/*
 * Bridges React Native calls to native device screens and actions. Most methods look up cached
 * device, camera or resource records in the local repositories, choose a destination from the
 * record's category or support flags, and open it through XRouter navigators, RN navigator helpers
 * or explicit intents. Several methods post their work to a main-looper Handler before touching
 * activities or dialogs. The video-encryption flow runs a confirmation dialog, then a background
 * task or an account-check screen, then an RN event and an EventBus event, which the callback form
 * of switchVideoEncryption waits for. Group-reload methods update CameraGroupHelper's current
 * group and post refresh events, and getDeviceByGroupId answers JS through a callback.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.Keep;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.gson.reflect.TypeToken;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.UserVariable;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.task.OpenEncryptTask;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.main.AppManager;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.UpdateSwitchVideoEncryptionStatusEvent;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceCurtainNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.DoorLockNavigator;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.MultiplayNavigator;
import com.videogo.xrouter.navigator.VideoLockNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * getInstance keeps one module object per ReactApplicationContext. The module listens for activity
 * events on that context from construction until onCatalystInstanceDestroy. Its methods act on
 * either React's current activity or the top activity tracked by ActivityStack, depending on the
 * method.
 */
public class EZRNDeviceUIMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * getName also returns this string, so JS reaches the module under exactly this name; renaming
     * the constant changes the JS-side module name.
     */
    private static final String TAG = "EZRNDeviceUIMoudle";

    /**
     * Holds whichever module getInstance last returned or created. Every getInstance call
     * overwrites it, and destroy clears it only while it still points at the module being
     * destroyed.
     */
    private static EZRNDeviceUIMoudle INSTANCE;
    /**
     * Registry keyed by React context, so each context gets its own module. getInstance adds
     * entries and onCatalystInstanceDestroy removes them, so a torn-down context is not kept here.
     */
    private static Map<ReactApplicationContext, EZRNDeviceUIMoudle> INSTANCES = new HashMap<>();
    private Handler mHandler;
    /**
     * The one-shot EventBus subscriber created by the callback form of switchVideoEncryption. It
     * is kept so a later call can unregister a still-pending subscriber before registering a new
     * one.
     */
    private Object mEncryptSubscriber;


    /**
     * Private, so creation goes through getInstance. The activity-event registration made here is
     * undone in onCatalystInstanceDestroy.
     */
    private EZRNDeviceUIMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads the cached module for this context into INSTANCE. Only on a miss does it lock the
     * class, recheck, construct and store. Repeated calls with one context return the same object,
     * and two different contexts get two separate modules.
     */
    public static EZRNDeviceUIMoudle getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null) {
            synchronized (EZRNDeviceUIMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNDeviceUIMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Removes the activity listener, then drops this context's registry entry under the same class
     * lock getInstance uses, so a later getInstance cannot hand back a module whose context is
     * destroyed.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNDeviceUIMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }


    /**
     * Required by ActivityEventListener; results delivered to the context are not consumed by this
     * module.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * The lookup and navigation both run on the main thread. If the device is not in the local
     * cache nothing opens; otherwise the light settings screen gets the channel number from the
     * cached record.
     */
    @ReactMethod
    public void loadAlarmLightSetting(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo == null) {
                    return;
                }
                XRouter.getRouter().create(DeviceSettingNavigator.class).toLightSettingActivity(deviceSerial, deviceInfo.getChannelNumber());
            }
        });
    }

    @ReactMethod
    public void openBabyLightSetting(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toLampSettingActivity(deviceSerial);
    }

    @ReactMethod
    public void pushAlarmToneSetting(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(DeviceDetectNavigator.class).toDeviceDefenceWarningToneActivity(deviceSerial);
            }
        });
    }

    /**
     * The select argument is a resource id, not a device serial. Its cached resource decides the
     * category, and car DVR, wristband and infrared resources branch to their own screens using
     * the resource's serial. All other cases, including a missing resource, open the general
     * settings screen for deviceSerial, with a toast when that device is not cached. Nothing
     * happens with an empty serial or without a current activity.
     */
    @ReactMethod
    public void openDeviceSetting(String deviceSerial, String deviceCategory, String select) {
        final Context context = getCurrentActivity();
        if (TextUtils.isEmpty(deviceSerial) || context == null) {
            return;
        }
        YSDeviceCategory category = null;
        ResourceInfo resourceInfo = DeviceRepository.getResourceById(select).local();
        if (resourceInfo != null) {
            category = YSDeviceCategory.getCategory(resourceInfo.getDeviceCategory());
        }
        // When the resource is missing, category stays null, so none of these branches match;
        // resourceInfo is dereferenced only inside branches where it was found.
        if (category == YSDeviceCategory.CarDvr) {
            XRouter.getRouter().create(MainNavigator.class).toCarDvrSettingActivity(resourceInfo.getDeviceSerial());
            return;
        } else if (category == YSDeviceCategory.Wristband) {
            // The wristband and infrared screens are React Native bundles hosted by
            // EZReactBizActivity. The biz extra names the bundle, entry names the starting page,
            // and subSerial carries the serial taken from the resource.
            final Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "DeviceSportsWristband");
            intent.putExtra("entry", "Setting");
            intent.putExtra("subSerial", resourceInfo.getDeviceSerial());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } else if (category == YSDeviceCategory.Infrared) {
            final Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "DeviceBlinkIrTransponder");
            intent.putExtra("entry", "detail");
            intent.putExtra("subSerial", resourceInfo.getDeviceSerial());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            ToastUtils.showShort(R.string.rn_device_not_exist);
            return;
        }
        RNDeviceSettingNavigator.startDeviceSetting(this.getCurrentActivity(), deviceInfo, select);
    }

    @ReactMethod
    public void pushCyclePlanSetting(final String deviceSerial) {
        WebUtil.openDeviceWifiSocketDelay(this.getCurrentActivity(), deviceSerial);
    }

    @ReactMethod
    public void openTemporaryPasswordScreen(String deviceSerial) {
        LogUtil.e(TAG, "openTemporaryPasswordScreen:" + deviceSerial + "invoked!");
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockTempPwdActivity(deviceSerial);
    }

    /**
     * The group screen takes its arguments in the order name, type, id, which differs from this
     * method's parameter order.
     */
    @ReactMethod
    public void editGroupInfo(int groupId, String groupName, int groupType) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toCameraGroupActivity(groupName, groupType, groupId);
    }

    @ReactMethod
    public void showReminderSetting(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        HikStat.onEvent(this.getCurrentActivity(), HikAction.ACTION_alarm_notice);
        XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionAlertActivity(deviceSerial);
    }

    /**
     * The stat event is recorded before the lookup, so it counts even when the device is not
     * cached. The member manager then opens with the cached record's serial and a fixed argument
     * of 1.
     */
    @ReactMethod
    public void pushMemberManageSetting(String deviceSerial) {
        HikStat.onEvent(15097);

        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }

        RNDeviceCatEyeNavigator.startRnMemberManager(this.getCurrentActivity(), deviceInfo.getDeviceSerial(), 1);
    }

    @ReactMethod
    public void openCardDetailActivity(final String deviceSerial, final String curtainSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RNDeviceCurtainNavigator.startRnCurtainDetail(EZRNDeviceUIMoudle.this.getCurrentActivity(), deviceSerial, curtainSerial);
            }
        });
    }

    @ReactMethod
    public void pushRouterW1Page(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(DeviceSettingNavigator.class).toWifiDeviceInfoActivity(deviceSerial);
            }
        });
    }

    @ReactMethod
    public void openCurtainSelectType(final String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toCurtainSelectTypeActivity(deviceSerial, true);
    }

    @ReactMethod
    public void openQRCodeShare(String deviceSerial, int channelNo) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toQRCodeCardActivity(deviceSerial, 0);
    }


    /**
     * Decides between live play and an info page. Devices in the listed categories (XVR, DVR
     * Wi-Fi, the router models and screens) go straight to the no-video info page. Any other
     * device plays its first camera that has a non-zero channel number and isShow equal to 1,
     * opening multi-play in that camera's group. If no camera qualifies, the info page opens
     * instead.
     */
    @ReactMethod
    public void pushHasLinkDeviceControllerWithSerial(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo == null) {
                    return;
                }
                YSDeviceCategory category = deviceInfo.getYsDeviceCategory();
                boolean gotoShowCamera = false;
                int groupId = -1;
                if (category != YSDeviceCategory.XVR && category != YSDeviceCategory.DVRWifi && category != YSDeviceCategory.Router
                        && category != YSDeviceCategory.RouterW3 && category != YSDeviceCategory.RouterW5 && category != YSDeviceCategory.RouterW5C
                        && category != YSDeviceCategory.Screen) {
                    List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
                    if (cameraInfos != null && !cameraInfos.isEmpty()) {
                        for (int i = 0, j = cameraInfos.size(); i < j; i++) {
                            CameraInfo cameraInfo = cameraInfos.get(i);
                            // Example: cameras on channels 0 and 3, both shown, are scanned.
                            // Channel 0 is skipped, so channel 3's group id is used for
                            // multi-play.
                            if (cameraInfo.getChannelNo() == 0 || cameraInfo.getIsShow() != 1) {
                                continue;
                            }

                            gotoShowCamera = true;
                            groupId = cameraInfo.getGroupId();
                            break;
                        }
                    }

                    if (!gotoShowCamera) {
                        XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceSerial);
                    } else {
                        try {
                            XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(EZRNDeviceUIMoudle.this.getActivity(), groupId, deviceSerial, -1, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceSerial);
                }
            }
        });
    }

    /**
     * The resource's serial may be a composite sub-device id. Only the part before the first dash
     * is used to find the gateway record, which is passed with the detector info to the detector
     * settings page. An unknown resource id opens nothing.
     */
    @ReactMethod
    public void pushDetectorViewControllerWithSerial(final String resourceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AiResourceInfo aiResourceInfo = DeviceRepository.getAiResourceById(resourceId).local();
                if (aiResourceInfo != null) {
                    String gatewaySerial = aiResourceInfo.getDeviceSerial();
                    // Example: "GW123-7" becomes "GW123", while a serial with no dash is used
                    // unchanged. The gateway lookup may return null, and that null is passed on as
                    // it is.
                    gatewaySerial = !TextUtils.isEmpty(gatewaySerial) && gatewaySerial.contains("-") ?
                            gatewaySerial.split("-")[0] : gatewaySerial;
                    DeviceInfo gatewayInfo = DeviceRepository.getDevice(gatewaySerial,DeviceDataSource.ALL_FILTER).local();
                    DetectorInfo detectorInfo = aiResourceInfo.getDetectorInfo();
                    RNDeviceSettingNavigator.showDetectorSettingWithDetector(EZRNDeviceUIMoudle.this.getCurrentActivity(), detectorInfo, gatewayInfo);
                }
            }
        });
    }

    @ReactMethod
    public void pushLockDetailViewControllerWithSerial(final String serial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RNDeviceNavigator.openLockDetailPage(serial);
            }
        });
    }

    @ReactMethod
    public void pushSmartRingDetailViewControllerWithSerial(final String serial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // React's current activity can be null, for example while no React-hosted activity
                // is resumed, so the top of ActivityStack is used as a fallback.
                Activity activity = EZRNDeviceUIMoudle.this.getCurrentActivity();
                if (activity == null) {
                    activity = ActivityStack.getInstance().getCurrentActivity();
                }
                RNDeviceNavigator.openSmartRingDetailPage(activity, serial);
            }
        });
    }


    /**
     * A cached device opens the name-configuration screen at once. An uncached id must look like
     * gateway-sub (at least one dash), otherwise the call ends silently.
     */
    @ReactMethod
    public void pushDeviceNameSttingVC(final String deviceInfoStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceInfoStr, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo == null) {
                    // For an uncached sub-device, the gateway's sub-device list is first fetched
                    // remotely, using the cached group id or -1 when there is none. The name
                    // screen opens only in onResult, so a failed fetch opens nothing.
                    String[] split = deviceInfoStr.split("-");
                    if (split.length <= 1) {
                        return;
                    }

                    try {
                        List<String> gatewaySubDevicesSerialList = new ArrayList<>();
                        gatewaySubDevicesSerialList.add(split[0]);
                        Integer groupIdRemote = CameraGroupRepository.getCameraGroupId(split[0]).local();
                        DeviceRepository.getSubdeviceListInfos(gatewaySubDevicesSerialList, String.valueOf(groupIdRemote == null ? -1 : groupIdRemote)).asyncRemote(new AsyncListener<SubDeviceListRsp, VideoGoNetSDKException>() {

                            @Override
                            public void onError(VideoGoNetSDKException e) {
                                super.onError(e);
                            }

                            @Override
                            public void onResult(SubDeviceListRsp subDeviceListRsp, From from) {
                                XRouter.getRouter().create(AddDeviceNavigator.class).toConfigDeviceNameActivity(deviceInfoStr);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    XRouter.getRouter().create(AddDeviceNavigator.class).toConfigDeviceNameActivity(deviceInfoStr);
                }
            }
        });
    }

    @ReactMethod
    public void openDeviceUpgrade(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) return;
        LogUtil.debugLog(TAG, "openDeviceUpgrade:" + deviceSerial);
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceUpgradeActivity(deviceSerial, true,false);
    }

    /**
     * Opens the same upgrade screen with the same flags as openDeviceUpgrade; an empty serial is
     * ignored.
     */
    @ReactMethod
    public void invokeNativeUpgradeDevice(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) return;
        LogUtil.debugLog(TAG, "openDeviceUpgrade:" + deviceSerial);
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceUpgradeActivity(deviceSerial, true,false);
    }

    /**
     * Deletion runs in the DeleteProbe task. Its constructor resolves the gateway and detector
     * records on the calling thread before execute is called.
     */
    @ReactMethod
    public void deleteDetector(final String gatewaySerial, final String subSerial) {
       new DeleteProbe(gatewaySerial, subSerial).execute();
    }

    @ReactMethod
    public void editDeviceName(String deviceInfoStr) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toModifyDeviceNameActivity(deviceInfoStr, null, null, null);
    }

    /**
     * The camera is resolved from the gateway serial and channel through CameraGroupHelper. The
     * rename screen is keyed by camera id only, so an unknown camera opens nothing.
     */
    @ReactMethod
    public void editCameraName(final String gatewaySerial, final int channelNo) {
        CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(gatewaySerial, channelNo);
        if (cameraInfo != null) {
            String cameraId = cameraInfo.getCameraId();
            XRouter.getRouter().create(DeviceSettingNavigator.class).toModifyDeviceNameActivity(null, null, cameraId, null);
        }
    }

    /**
     * Reads the car DVR description stored in the resource's extInfo JSON under SPECIAL_DEVICE.
     * Only JSONException is caught, and after a parse failure carDvrInfo stays null and nothing
     * opens.
     */
    @ReactMethod
    public void pushDashcamViewController(final String value) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ResourceInfo resourceInfo = DeviceRepository.getResourceById(value).local();
                if (resourceInfo == null) {
                    return;
                }
                String extInfo = resourceInfo.getExtInfo();
                CarDvrInfo carDvrInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(extInfo);
                    String extInfoString = jsonObject.optString("SPECIAL_DEVICE");
                    Type listType = new TypeToken<CarDvrInfo>() {
                    }.getType();
                    carDvrInfo = JsonUtils.fromJson(extInfoString, listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String wifiSsid = AppManager.getInstance().getWifiSsid();
                // The phone's current Wi-Fi SSID is compared with the DVR's SSID. If they match,
                // the phone is already on the DVR's network and the DVR screen starts directly.
                // Otherwise the connect screen receives the serial, SSID, verification code and
                // model it needs to join that network.
                if (carDvrInfo != null && TextUtils.equals(wifiSsid, carDvrInfo.getSsid())) {
                    // 连接到对应 ssid
                    boolean running = CommonUtils.isMainAppRunning(EZRNDeviceUIMoudle.this.getActivity());
                    // The DVR screen starts only while the main app is running; otherwise this
                    // branch does nothing.
                    if (running) {
                        XRouter.getRouter().create(MainNavigator.class).getPluginService().startAutoMobileActivity(EZRNDeviceUIMoudle.this.getActivity());
                    }
                } else if (carDvrInfo != null) {
                    XRouter.getRouter().create(MainNavigator.class).toCarDvrConnectActivity(carDvrInfo.getDeviceSerial(), carDvrInfo.getSsid(), carDvrInfo.getVerificationCode(), carDvrInfo.getModel());
                }
            }
        });
    }

    @ReactMethod
    public void pushFaceRecognizeSetting(String deviceSerial) {
        HikStat.onEvent(15096);
        RNDeviceSettingNavigator.startFaceServicePage(this.getCurrentActivity(), deviceSerial, 1);
    }

    @ReactMethod
    public void openMaxVolumeSetting(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toMaxmunVolumeSettingActivity(deviceSerial);
    }

    @ReactMethod
    public void pushRecordModeSetting(final String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toVideoModeSettingActivity(deviceSerial);
    }

    /**
     * Uses getActivity, which prefers ActivityStack's top activity over React's current activity.
     */
    @ReactMethod
    public void invokeNativeBatteryManager(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RNDeviceSettingNavigator.openBatteryManager(EZRNDeviceUIMoudle.this.getActivity(), deviceSerial);
            }
        });

    }


    @ReactMethod
    public void openNotBackHomeRemindScreen(String deviceSerial) {
        LogUtil.e(TAG, "openNotBackHomeRemindScreen:" + deviceSerial + "invoked!");
        XRouter.getRouter().create(DoorLockNavigator.class).toHomeNotRemindActivity(deviceSerial);
    }

    @ReactMethod
    public void openVideoLockDetail(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(VideoLockNavigator.class).toVideoDoorlockMainActivity(deviceSerial);
            }
        });
    }


    /**
     * Takes the activity straight from ActivityStack rather than from React's current activity.
     */
    @ReactMethod
    public void openVideoLockBatteryManage(String deviceSerial) {
        RNDeviceCatEyeNavigator.openBatteryManagerScreen(ActivityStack.getInstance().getCurrentActivity(), deviceSerial);
    }

    @ReactMethod
    public void editDetectorName(String deviceSerial, final String subserial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toModifyDeviceNameActivity(deviceSerial, null, null, subserial);
    }

    /**
     * The linked-camera list is built only for a non-empty array, by parsing the array's string
     * form as a LinkedCamera list. When it is empty or cannot be parsed, the screen receives null
     * instead of a Parcels wrapper.
     */
    @ReactMethod
    public void editDetector(String gatewaySerial, String subserial, ReadableArray array, boolean pagetType) {
        List<LinkedCamera> linkedCameras = null;
        if (array != null && array.size() > 0) {
            Type listType = new TypeToken<List<LinkedCamera>>() {
            }.getType();
            linkedCameras = JsonUtils.fromJson(array.toString(), listType);
        }
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorBindCameraActivity(subserial, gatewaySerial, linkedCameras == null ? null : Parcels.wrap(linkedCameras));
    }

    /**
     * Detectors on an IGateway open the detection-alert screen for the sub-device with the flag
     * set. Any other gateway, including one missing from the cache, gets the detector guard
     * setting screen, which also takes the gateway serial.
     */
    @ReactMethod
    public void editSafeModeSettingWithDetectorSerial(final String subSerial, final String gatewaySerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(gatewaySerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IGateway) {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionAlertActivity(subSerial, true);
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorGuardSettingActivity(subSerial, gatewaySerial);
        }
    }

    /**
     * Only posts RefreshAllGroupEvent with true; subscribers elsewhere perform the reload.
     */
    @ReactMethod
    public void reloadAfterRNAddOrDeleteGroupInfo() {
        EventBus.getDefault().post(new RefreshAllGroupEvent(true));
    }

    /**
     * Accepts non-negative digit strings and a single leading minus. Examples: "12" gives 12, "-3"
     * gives -3, and "abc" or "-" gives 0. A digit string beyond int range makes Integer.valueOf
     * throw, and nothing here catches it.
     */
    @ReactMethod
    public void reloadGroupArrayByGroupId(final String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        int groupIdInt = 0;
        if (TextUtils.isDigitsOnly(groupId)) {
            groupIdInt = Integer.valueOf(groupId);
        } else if (groupId.startsWith("-") && groupId.length() > 1 && TextUtils.isDigitsOnly(groupId.substring(1))) {
            // 负数的groupId
            groupIdInt = -Integer.valueOf(groupId.substring(1));
        }
        CameraGroupHelper.INSTANCE.setCurrentGroupId(groupIdInt);
    }

    /**
     * The input is a JSON string array of group ids, parsed one by one with the same rules as
     * reloadGroupArrayByGroupId. Each parsed id becomes the current group in turn, so the last one
     * wins. Example: ["1","-2"] leaves -2 current and posts both refresh events with the list [1,
     * -2].
     */
    @ReactMethod
    public void reloadGroupArrayByGroupIds(String ids) {
        Type listType = new TypeToken<String[]>() {
        }.getType();
        String[] groupIds = JsonUtils.fromJson(ids, listType);
        if (groupIds == null) return;
        List<Integer> allCanRefreshGroupIds = new ArrayList<>();
        for (String groupId : groupIds) {
            // An empty entry returns from the whole method, not just the loop. Ids before it have
            // already been set as current, and neither refresh event is posted.
            if (TextUtils.isEmpty(groupId)) return;
            int groupIdInt = 0;
            if (TextUtils.isDigitsOnly(groupId)) {
                groupIdInt = Integer.valueOf(groupId);
            } else if (groupId.startsWith("-") && groupId.length() > 1 && TextUtils.isDigitsOnly(groupId.substring(1))) {
                // 负数的groupId
                groupIdInt = -Integer.valueOf(groupId.substring(1));
            }
            CameraGroupHelper.INSTANCE.setCurrentGroupId(groupIdInt);
            allCanRefreshGroupIds.add(groupIdInt);
        }
        // Both events carry the same list object: one refreshes the group list, and the other is
        // posted under the home page refresh key.
        EventBus.getDefault().post(new RefreshGroupListEvent(allCanRefreshGroupIds, true));
        EventBus.getDefault().post(new NvrCollectPageEvent("key_home_page_refresh", allCanRefreshGroupIds));
    }


    /**
     * Answers with the string form of an array of at most two sections, each shaped {data: [...],
     * key: label}: cameras first, then AI devices. A section is added only when it has entries, so
     * a group with two visible cameras and no AI devices yields a one-element array. A non-numeric
     * groupId or any other exception is caught and printed, and the callback is not invoked.
     */
    @ReactMethod
    public void getDeviceByGroupId(String groupId, final com.facebook.react.bridge.Callback callback) {
        WritableNativeArray arrayResult = new WritableNativeArray();
        try {
            int groupIdInt = Integer.valueOf(groupId);
            List<CameraResourceInfo> cameraList = DeviceRepository.getCameraResources(groupIdInt).local();
            List<AiResourceInfo> deviceiList = DeviceRepository.getAiResources(groupIdInt).local();

            WritableMap data = Arguments.createMap();
            WritableArray array = Arguments.createArray();
            for (CameraResourceInfo info : cameraList) {

                DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                // Concealed resources (conceal equal to 1) and resources whose device is not
                // cached are left out.
                if (info.getConceal() != 1 && deviceInfo != null){
                    CameraInfo cameraInfo = CameraRepository.getCamera(info.getDeviceSerial(), info.getChannelNo()).local();
                    // A camera entry also needs a cached camera record with isShow equal to 1, and
                    // it carries that record serialized as cameraInfo. AI entries below have no
                    // cameraInfo field.
                    if (cameraInfo != null && cameraInfo.getIsShow() == 1) {
                        WritableMap map = Arguments.createMap();
                        map.putInt("channelNo", info.getChannelNo());
                        map.putString("deviceSerial", info.getDeviceSerial());
                        map.putString("name", info.getName());
                        map.putString("resourceId", info.getResourceId());
                        map.putString("deviceInfo", deviceInfo.toJson());
                        map.putString("cameraInfo", JsonUtils.toJson(cameraInfo));
                        map.putInt("isSelect", 0);
                        map.putString("deviceCategory", info.getDeviceCategory());
                        map.putInt("resourceType", info.getResourceType());
                        map.putInt("conceal", info.getConceal());
                        array.pushMap(map);
                    }
                }
            }
            if (array.size() > 0) {
                data.putArray("data", array);
                data.putString("key", "视频");
                arrayResult.pushMap(data);
            }

            // Fresh map and array objects are created for the AI section. The camera section's
            // objects were already pushed into the result, so reusing them would change that
            // section.
            data = Arguments.createMap();
            array = Arguments.createArray();
            for (AiResourceInfo info : deviceiList) {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (info.getConceal() != 1 && deviceInfo != null) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("channelNo", info.getChannelNo());
                    map.putString("deviceSerial", info.getDeviceSerial());
                    map.putString("name", info.getName());
                    map.putString("resourceId", info.getResourceId());
                    map.putString("deviceInfo", deviceInfo.toJson());
                    map.putInt("isSelect", 0);
                    map.putString("deviceCategory", info.getDeviceCategory());
                    map.putInt("resourceType", info.getResourceType());
                    map.putInt("conceal", info.getConceal());
                    array.pushMap(map);
                }
            }
            if (array.size() > 0) {
                data.putArray("data", array);
                data.putString("key", "智能设备");
                arrayResult.pushMap(data);
            }
            callback.invoke(arrayResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sub-device is looked up by gateway serial and channel, then its full record by the
     * sub-device's own serial. Settings open only when that record is related (isRelated equal to
     * 1), has at least one camera and is not shared. A cached sub-device that fails these checks
     * gets a toast, and an unknown sub-device gets nothing.
     */
    @ReactMethod
    public void editSlaveIpcWith(final String gatewaySerial, final int channelNo) {
        if (TextUtils.isEmpty(gatewaySerial)) return;
        DeviceInfo subDeviceInfo = DeviceRepository.getSubDevice(gatewaySerial, channelNo).local();
        DeviceInfo gatewayDeviceInfo = null;
        if (subDeviceInfo != null) {
            gatewayDeviceInfo = DeviceRepository.getDevice(subDeviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        }
        if (subDeviceInfo != null && gatewayDeviceInfo != null && gatewayDeviceInfo.getIsRelated() == 1 && gatewayDeviceInfo.getCameraInfos() != null && gatewayDeviceInfo.getCameraInfos().size() > 0 && !gatewayDeviceInfo.isShare()) {
            RNDeviceSettingNavigator.startDeviceSetting(this.getCurrentActivity(), gatewayDeviceInfo);
        } else if (subDeviceInfo != null) {
            CommonUtils.showToast(this.getCurrentActivity(), R.string.camera_not_added_to_ys);
        }
    }

    /**
     * RN 页面设置通过 pushRouterWifiSetting 唤起
     */
    @ReactMethod
    public void pushRouterWifiSetting(String deviceSerial, ReadableArray wifilist, boolean pagetype) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, null != wifilist ? wifilist.toString() : "Null");
                if (wifilist == null || wifilist.size() <= 0) return;
                // The parsed WifiInfo array only checks that the list deserializes into at least
                // one entry. The screen receives the raw list as an ArrayList together with
                // pagetype.
                WifiInfo[] wifis = JsonUtils.fromJson(wifilist.toString(), WifiInfo[].class);
                if (wifis == null || wifis.length <= 0) return;
                XRouter.getRouter().create(DeviceSettingNavigator.class).toRouterDeviceWifiInfoActivity(deviceSerial, wifilist.toArrayList(), pagetype);
            }
        });
    }

    /**
     * 显示温湿度阈值设定页面
     *
     * @param serial 设备序列号
     * @param alarm  阈值设定的阈值具体值
     * @param index  阈值设定的具体项index
     */
    @ReactMethod
    public void showHumitureReminder(String serial, ReadableMap alarm, int index) {
        // Reads enable, max and min in that order. A missing or non-integer key throws, and the
        // exception is caught, so the values already set stay and the remaining fields keep their
        // defaults.
        AirDetectionThresholdInfo thresholdInfo = new AirDetectionThresholdInfo();
        try {
            thresholdInfo.setEnable(alarm.getInt("enable"));
            thresholdInfo.setMax(alarm.getInt("max"));
            thresholdInfo.setMin(alarm.getInt("min"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The index from JS is reduced by one before it reaches the screen, so 1 arrives as 0.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toTemperatureAndHumidityThresholdSettingActivity(serial, Parcels.wrap(thresholdInfo), index - 1);
    }

    /**
     * 查看活动检测提示设置
     */
    @ReactMethod
    public void showActivityDetectionReminder(final String deviceSerial) {
        // The stat event fires before the cache check, so it counts even when the device is
        // missing and nothing opens.
        if (TextUtils.isEmpty(deviceSerial)) return;
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        HikStat.onEvent(this.getCurrentActivity(), HikAction.ACTION_alarm_notice);
        if (deviceInfo == null) {
            return;
        }
        // A supportProtectionMode of 0 opens the plain detection-alert screen; any other value
        // opens the defence-mode screen.
        if (deviceInfo.getSupports().getSupportProtectionMode() == 0) {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionAlertActivity(deviceSerial);
        } else {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDeviceDefenceModeActivity(deviceSerial);
        }
    }

    @ReactMethod
    public void openW3Sensor(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceSerial);
    }

    @ReactMethod
    public void openUserManagerScreen(String deviceSerial) {
        LogUtil.e(TAG, "openUserManagerScreen:" + deviceSerial + "invoked!");
        XRouter.getRouter().create(DoorLockNavigator.class).toDoorLockUserMgtActivity(deviceSerial);
    }

    /**
     * Works only for devices whose supports report motion-detect-area support equal to 1 and whose
     * camera is cached. The current area setting is then fetched remotely, and a notice dialog is
     * shown only when part of the area is selected.
     */
    @ReactMethod
    public void checkAlarmDetectArea(final String deviceSerial, final int channelNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
                if (deviceInfo != null && deviceInfo.getSupports().getSupportMotionDetectArea() == 1) {
                    if (cameraInfo == null) {
                        return;
                    }
                    DeviceAlarmRepository.getAlarmMotionDetectInfo(deviceSerial, channelNo)
                            .asyncRemote(new AsyncListener<AlarmMotionDetectAreaInfo, VideoGoNetSDKException>() {
                                @Override
                                public void onResult(AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo, From from) {
                                    // The raw area data is decoded into an area before
                                    // isPartAreaSelect is checked, because that check depends on
                                    // the decoded state.
                                    alarmMotionDetectAreaInfo.decodeDataToArea();
                                    if (alarmMotionDetectAreaInfo.isPartAreaSelect()) {
                                        new EZDialog.Builder(EZRNDeviceUIMoudle.this.getCurrentActivity())
                                                .setMessage(R.string.set_ptz_flip_area_hint)
                                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).create().show();
                                    }
                                }
                            });
                }
            }
        });

    }

    /**
     * Devices that checkDeviceIsCamera accepts, judged by their related-device support and
     * category, record a stat event and open the no-video info page. All others open the defence
     * setting screen, and an uncached serial opens nothing.
     */
    @ReactMethod
    public void showDefenceModeSetting(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.getEnumModel();
        if (YSDeviceCategory.checkDeviceIsCamera(deviceInfo.getSupports().getSupportRelatedDevice(), deviceInfo.getYsDeviceCategory())) {
            HikStat.onEvent(this.getCurrentActivity(), HikAction.ACTION_c2plus_detector_status);
            XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceSerial);
        } else {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDeviceDefenceSettingActivity(deviceSerial);
        }
    }

    @ReactMethod
    public void pushBabyInfoSetting(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        RNDeviceStoryNavigator.startRnDeviceStotySetting(this.getCurrentActivity(), deviceInfo.getDeviceSerial(), 1);
    }

    /**
     * Only a cached ChildRobot gets the story storage screen. Every other case, including an
     * uncached serial, gets the general storage screen.
     */
    @ReactMethod
    public void showDiskStorage(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toStoryStorageStateActivity(deviceSerial);
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toStorageStateActivity(deviceSerial);
        }
    }

    @ReactMethod
    public void showFeatureCard(String deviceSerial) {
        HikStat.onEvent(15208);
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        RNDeviceNavigator.startRnDeviceFun(this.getCurrentActivity(), deviceInfo, 1);
    }

    @Keep
    public void switchVideoEncryption(String deviceSerial, final com.facebook.react.bridge.Callback callback) {

        // Drops a subscriber still waiting from an earlier call, so a stale callback cannot fire
        // alongside the new one.
        if (mEncryptSubscriber != null && EventBus.getDefault().isRegistered(mEncryptSubscriber)) {
            EventBus.getDefault().unregister(mEncryptSubscriber);
        }
        // The subscriber is stored in the field before registration, so the next call can find it
        // and unregister it.
        EventBus.getDefault().register(mEncryptSubscriber = new Object() {
            @Subscribe
            public void onEvent(UpdateSwitchVideoEncryptionStatusEvent event) {
                callback.invoke("ok");
                // Unregistering after the first event makes the callback fire at most once.
                // Cancelling the dialog posts no event, so the subscriber stays until the next
                // call replaces it.
                EventBus.getDefault().unregister(this);
            }
        });
        switchVideoEncryption(deviceSerial);
    }

    @ReactMethod
    public void openTransferDevice(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceTransfterActivity(deviceSerial);
    }

    /**
     * Shows a centered dialog with cancel and modify buttons, and modify opens the old safe-mode
     * check screen for the device. Any exception from building or showing the dialog is printed
     * and swallowed.
     */
    @ReactMethod
    public void changePassword(final String deviceSerial) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity());
            AlertDialog alertDialog = builder
                    .setTitle(R.string.password_security_txt)
                    .setMessage(R.string.modify_safemode_dialog_tip_tx)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.modify_safemode_modify_tx, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            XRouter.getRouter().create(DeviceSettingNavigator.class).toCheckOldSafeModeActivity(deviceSerial);
                        }
                    })
                    .create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openDeviceCoverSetting(String deviceSerial, ReadableMap params) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceCoverSettingActivity(deviceSerial);
    }

    /**
     * The gather page key is prefix followed by resourceId; for example, prefix "g_" and id "42"
     * give "g_42".
     */
    @ReactMethod
    public void startAiGatherPage(String resourceId, String prefix, String name) {
        XRouter.getRouter().create(HomePageNavigator.class).toAiResourceGatherActivity(prefix + resourceId, name);
        Activity currentActivity = getCurrentActivity();
        // When the current activity is hosted inside a parent activity, the fade transition is set
        // on the parent.
        if (currentActivity != null && currentActivity.getParent() != null) {
            Activity parent = currentActivity.getParent();
            parent.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Stores the new extInfo on the cached AI resource, then updates the cached gather that
     * contains it so both agree. Nothing happens when the resource is not cached.
     */
    @ReactMethod
    public void updateResourceExtInfoWith(final String resourceId, final String extInfo) {
        AiResourceInfo aiResourceInfo = DeviceRepository.getAiResourceById(resourceId).local();
        if (aiResourceInfo != null) {
            aiResourceInfo.setExtInfoJson(extInfo);
            DeviceRepository.saveAiResource(aiResourceInfo, false).local();

            int groupId = aiResourceInfo.getGroupId();
            String setTag = aiResourceInfo.getSetTag();
            // A gather keyed by the resource id itself is treated as single-resource. Its list is
            // replaced only when it holds exactly one entry.
            AiGatherInfo aiGatherInfo = DeviceRepository.getAiGather(resourceId).local();
            if (aiGatherInfo != null) {
                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                if (aiResourceInfoList != null && aiResourceInfoList.size() == 1) {
                    aiResourceInfoList.clear();
                    aiResourceInfoList.add(aiResourceInfo);
                    aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                }
            } else {
                // Otherwise the gather key is the resource's set tag followed by its group id; for
                // example, tag "light" and group 7 give "light7".
                aiGatherInfo = DeviceRepository.getAiGather(setTag + groupId).local();
                if (aiGatherInfo != null) {
                    List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                    for (AiResourceInfo info : aiResourceInfoList) {
                        if (TextUtils.equals(resourceId, info.getResourceId())) {
                            // Removing and re-adding moves the updated resource to the end of the
                            // list. Breaking right after changing the list keeps the for-each
                            // iterator from being used on a modified list, which would throw
                            // ConcurrentModificationException.
                            aiResourceInfoList.remove(info);
                            aiResourceInfoList.add(aiResourceInfo);
                            aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                            break;
                        }
                    }
                }
            }
            DeviceRepository.saveAiGather(aiGatherInfo, false).local();
        }
    }


    /**
     * Toggles video encryption from the cached status. An encrypted device takes the close flow
     * and any other device takes the open flow, each with its own stat event and message. An
     * uncached serial shows nothing.
     */
    @ReactMethod
    public void switchVideoEncryption(final String deviceSerial) {
        final DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        AlertDialog.Builder builder;
        if ((deviceInfo.getStatusInfo() != null) && (deviceInfo.getStatusInfo().getIsEncrypt() == 1)) {
            HikStat.onEvent(this.getCurrentActivity(), HikAction.DD_closeEncode);
            // When the terminal is bound (terminalBinded equal to 1), confirming closes encryption
            // at once in ValidateVerifyCode. Otherwise confirming sends the user to the
            // account-check screen through closeSafeMode.
            if (UserVariable.TERMINAL_STATUS.get().getTerminalBinded() == 1) {
                builder = new AlertDialog.Builder(getCurrentActivity())
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                (new ValidateVerifyCode(deviceInfo)).execute();
                            }
                        });
                builder.setMessage(R.string.detail_safe_close_btn_tip2);
            } else {
                builder = new AlertDialog.Builder(getCurrentActivity())
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.hardware_verfy_now, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                closeSafeMode(deviceSerial);
                            }
                        });
                builder.setMessage(R.string.detail_safe_close_btn_tip);
            }
        } else {
            HikStat.onEvent(this.getCurrentActivity(), HikAction.DD_openEncode);
            // In the open flow the cancel label is on the positive button, and the button labelled
            // certain is the negative one. The negative button is the one that calls openSafeMode.
            builder = new AlertDialog.Builder(getCurrentActivity())
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton(R.string.certain, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openSafeMode(deviceInfo);
                        }
                    });
            builder.setMessage(R.string.detail_safe_btn_tip);
        }
        // The dialog is centered when it has a window. An exception while creating or showing it
        // is printed and the method returns without a dialog.
        try {
            Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Closing without a bound terminal is handled entirely by the account-check screen; this class
     * posts no status event on that path.
     */
    private void closeSafeMode(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toAccoutCheckDeviceEncryptActivity(deviceSerial);
    }


    /**
     * Enables encryption for the device. If the cached status shows a blank encryption password,
     * the password screen opens first and no task runs. Otherwise OpenEncryptTask runs with the
     * current activity.
     */
    private void openSafeMode(final DeviceInfo deviceInfo) {
        if ((deviceInfo.getStatusInfo() != null) && (CommonUtils.isBlankExt(deviceInfo.getStatusInfo().getEncryptPwd()))) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceEncryptPasswordActivity(deviceInfo.getDeviceSerial());
            return;
        }
        (new OpenEncryptTask(getCurrentActivity(), deviceInfo, new OpenEncryptTask.OpenEncryptListener() {
            public void onOpenEncryptFail(int errorCode, String errorDescription) {
            }

            // Sends the RN event with the isEncrypt value now in the status record, then posts the
            // EventBus event that the callback form of switchVideoEncryption listens for.
            public void onOpenEncryptSuccess() {
                RNDeviceEventEmitter.sendRNEventUpdateDeviceEncryptStatus(deviceInfo.getStatusInfo().getIsEncrypt());
                EventBus.getDefault().post(new UpdateSwitchVideoEncryptionStatusEvent());
            }
        })).execute();
    }


    /**
     * Closes encryption in the background when the terminal is bound. A wait dialog covers the
     * work, and the result either notifies RN and EventBus or is routed to handleClosePswFail.
     */
    public class ValidateVerifyCode extends HikAsyncTask<Void, Void, Boolean> {


        public final DeviceInfo deviceInfo;
        /**
         * Stays 0 unless a VideoGoNetSDKException sets it. A failure without an exception, such as
         * a missing status record, is therefore handled as code 0.
         */
        public int errorCode = 0;
        public String errorDescription;


        public ValidateVerifyCode(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        /**
         * Clears the device password on the server first. Only when that call returns without
         * throwing is isEncrypt set to 0 and the status saved locally, so a server error leaves
         * the cached state unchanged.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            boolean success = false;
            try {
                if ((deviceInfo != null) && (deviceInfo.getStatusInfo() != null)) {
                    DeviceInfoCtrl.getInstance().updateDevicePassword(deviceInfo.getDeviceSerial(), 0, "", "");
                    deviceInfo.getStatusInfo().setIsEncrypt(0);
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                    success = true;
                }
            } catch (VideoGoNetSDKException e) {
                this.errorCode = e.getErrorCode();
                this.errorDescription = e.getResultDes();
            }
            // True only when the device and its status existed and the server call succeeded.
            return success;

        }

        /**
         * The wait dialog from onPreExecute is dismissed on both outcomes. On success the emitted
         * status is the 0 written in the background.
         */
        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            Utils.dismissWaitDialog();
            if (success) {
                RNDeviceEventEmitter.sendRNEventUpdateDeviceEncryptStatus(deviceInfo.getStatusInfo().getIsEncrypt());
                EventBus.getDefault().post(new UpdateSwitchVideoEncryptionStatusEvent());
            } else {
                handleClosePswFail(errorCode, errorDescription);
            }
        }

        /**
         * Shows the wait dialog on the current activity before the background work starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Utils.showWaitDialog(getCurrentActivity());
        }
    }

    /**
     * Maps server error codes to a response: session errors and hardware-signature errors go to
     * their ActivityUtil handlers. The two verify-code errors and the SMS limit show toasts with
     * their own fallback strings.
     */
    private void handleClosePswFail(int errorCode, String errorDescription) {
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                ActivityUtil.handleSessionException(getCurrentActivity());
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                CommonUtils.showToast(getCurrentActivity(), errorDescription, errorCode, R.string.register_verify_code_is_incorrect);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_INVALID:
                CommonUtils.showToast(getCurrentActivity(), errorDescription, errorCode, R.string.verifytime_limited);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT:
                CommonUtils.showToast(getCurrentActivity(), errorDescription, errorCode, R.string.verifytime_limited);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                ActivityUtil.handleHardwareError(getCurrentActivity());
                break;
            // Codes with no case of their own, including 0 from a failure without an exception,
            // show the generic failure toast with the server description if there is one.
            default:
                CommonUtils.showToast(getCurrentActivity(), errorDescription, errorCode, R.string.register_sms_code_fail);
                break;
        }


    }

    @ReactMethod
    public void showSmartBodyDetection(String deviceInfo) {
        HikStat.onEvent(15094);
        XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionPeopleSettingActivity(deviceInfo, 1);
    }

    /**
     * Deletes a detector from its gateway. The records are resolved at construction, the server
     * call runs in the background, and the outcome updates the local cache and the current screen.
     */
    public class DeleteProbe extends HikAsyncTask<Void, Void, Integer> {

        public final DeviceInfo deviceInfo;
        public final DetectorInfo detectorInfo;

        public DeleteProbe(String gatewaySerial, String detectorSubSerial) {
            deviceInfo = DeviceRepository.getDevice(gatewaySerial, DeviceDataSource.ALL_FILTER).local();
            detectorInfo = DetectorRepository.getDetectorBySubSerial(detectorSubSerial).local();
        }

        /**
         * Calls getCurrentActivity directly for the wait message, so it needs a current activity
         * when the task starts.
         */
        @Override
        public void onPreExecute() {
            Utils.showWaitDialog(getCurrentActivity(), getCurrentActivity().getString(R.string.probe_delete));
        }

        @Override
        public Integer doInBackground(Void... params) {
            // An uncached detector returns -1 without any server call, and onPostExecute treats
            // that like any other non-zero code.
            if (detectorInfo == null) {
                return -1;
            }
            int errorCode = DeviceInfoCtrl.getInstance().delDetector(DeviceInfoEx.getInstance(deviceInfo), detectorInfo.getDetectorSubSerial(),
                    detectorInfo.getDetectorType(), detectorInfo.getEnumType().getType());
            return errorCode;
        }

        @Override
        public void onPostExecute(Integer errorCode) {
            Utils.dismissWaitDialog();
            // Zero means success. The detector is removed from the local gateway record, groups
            // are refreshed, and the current activity is finished with a result.
            if (errorCode == 0) {
                CommonUtils.showToast(getCurrentActivity(), getCurrentActivity().getString(R.string.probe_delete_success));
                DeviceInfoCtrl.deleteDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                Intent intent = new Intent();
                // The result intent carries 3 under the operation extra, for the activity that
                // started the finishing one.
                intent.putExtra("com.telnetix.EXTRA_OPER", 3);
                getCurrentActivity().setResult(Activity.RESULT_OK, intent);
                getCurrentActivity().finish();
            } else {
                LogUtil.errorLog(TAG, "删除失败原因  errorCode = " + errorCode);
                // Error code 380121 gets the detector_delete_offline toast; every other non-zero
                // code gets the generic delete-failure toast.
                if (errorCode == 380121) {
                    CommonUtils.showToast(getCurrentActivity(), getCurrentActivity().getString(R.string.detector_delete_offline));

                } else {
                    CommonUtils.showToast(getCurrentActivity(), getCurrentActivity().getString(R.string.alarm_message_del_fail_txt));
                }
            }
        }
    }

    /**
     * Prefers ActivityStack's top activity and falls back to React's current activity. The result
     * can still be null when both are null.
     */
    private Activity getActivity() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            return activity;
        } else {
            return this.getCurrentActivity();
        }
    }

    /**
     * rn Dynamic Page
     *
     * @param detailStr 动态详情 JSON串
     */
    public void openDynamicDetailScreen(String detailStr) {
        // Not exposed with @ReactMethod. A parse exception returns silently. Missing dynamic info,
        // an empty sub-serial or an uncached sub-device shows the device-not-exist toast. Only a
        // cached sub-device opens the detail screen, with the parsed info wrapped by Parcels.
        DynamicInfo dynamicInfo = null;
        try {
            dynamicInfo = JsonUtils.fromJson(detailStr, DynamicInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dynamicInfo == null || TextUtils.isEmpty(dynamicInfo.getSubSerial())) {
            CommonUtils.showToast(getCurrentActivity(), R.string.rn_device_not_exist);
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(dynamicInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            CommonUtils.showToast(getCurrentActivity(), R.string.rn_device_not_exist);
            return;
        }
        XRouter.getRouter().create(CateEyeNavigator.class).toDynamicDetailActivity(dynamicInfo.getSubSerial(), Parcels.wrap(dynamicInfo));
    }

    public void pushCatEyeDynamicPage(String detailStr) {
        DynamicInfo dynamicInfo = null;
        try {
            dynamicInfo = JsonUtils.fromJson(detailStr, DynamicInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RN 页面通过 openMoreSetting 唤起
     *
     * @param deviceSerial 当前设备
     */
    @ReactMethod
    public void openMoreSetting(final String deviceSerial, final int pagetype) {

        // The more-settings page opens only for a cached device, and pagetype is passed through
        // unchanged.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null) {
            WebUtil.openDeviceMoreSetting(this.getCurrentActivity(), deviceInfo, pagetype);
        }
    }
}
