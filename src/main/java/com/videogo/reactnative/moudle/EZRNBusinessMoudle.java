/*
 * Bridges React Native screens to native features. It opens native screens through XRouter, reads
 * and writes camera, audio and compression settings on LAN devices through the network SDK, plays
 * bell sounds, shows share and permission dialogs, downloads images, and reads the local device
 * and camera repositories. Most results go back to JavaScript through a Callback, usually as a
 * string, boolean or map; the LAN device methods put an int under "code" in that map. One module
 * exists per ReactApplicationContext, held in a static map that getInstance fills and
 * onCatalystInstanceDestroy clears. Work that touches UI or posts back is sent to a main-looper
 * Handler, and EZRNCommonMoudle, fetched at construction, pops React Native navigation before the
 * main tab screen opens.
 */
package com.videogo.reactnative.moudle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.velrenix.appkillermanager.managers.DevicesManager;
import com.velrenix.appkillermanager.managers.KillerManager;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent;
import com.videogo.eventbus.mixedevent.CloudAdvertiseClosedEvent;
import com.videogo.eventbus.mixedevent.HideCloudDiskTryStatusModalEvent;
import com.videogo.eventbus.mixedevent.HideCloudDiskTryUseModalEvent;
import com.videogo.eventbus.mixedevent.PersonalInfoDialogDismissEvent;
import com.videogo.eventbus.mixedevent.ShareEvent;
import com.videogo.eventbus.mixedevent.ValueAddPopupDismissEvent;
import com.videogo.eventbus.reactnative.CloseAdReasonEvent;
import com.videogo.eventbus.reactnative.RefreshMainPageAdEvent;
import com.videogo.eventbus.reactnative.UpdateShareInfoEvent;
import com.videogo.eventbus.userevent.QuitShareDeviceEvent;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;
import com.videogo.main.ShakeHelper;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.open.ShareManage;
import com.videogo.push.PushCache;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventemitter.RNPtzEventEmitter;
import com.videogo.reactnative.eventemitter.RNUserEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.reactnative.navigator.RNFriendShareNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.reactnative.util.BitmapUtils;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceMediaNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.DoorLockNavigator;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.navigator.LivePlayNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.PersonInfoNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.navigator.VideoTalkNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.service.liveplay.PtzPanaromaListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Implements ActivityEventListener so the constructor can register the module with its context and
 * the destroy hook can unregister it again; the listener bodies do nothing.
 */
public class  EZRNBusinessMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Holds the module that getInstance returned most recently: each call first overwrites it with
     * the map entry for the given context. onCatalystInstanceDestroy clears it only when it still
     * points at the module being destroyed.
     */
    private static  EZRNBusinessMoudle INSTANCE;
    private static final String TAG = EZRNBusinessMoudle.class.getSimpleName();
    /**
     * Bound to the main looper, so each runnable posted to it runs on the UI thread. Dialogs, wait
     * indicators, activity launches, several repository reads and some callbacks go through it.
     */
    private Handler mHandler;
    /**
     * Share type handed to the share detail screen by openWechatShare when the remote share info
     * still has an open share window.
     */
    public static final int SHARE_TYPE_WEIXIN = 3;
    /**
     * Common module for the same React context; redirectMainPage and popToDevicesList call its
     * popNativeNavigation before opening the main tab screen.
     */
    private  EZRNCommonMoudle mEZRNCommonMoudle;
    /**
     * Dialog most recently built by onDeviceStoryShareImage. Each call replaces it, and its
     * dismiss listener sets it back to null.
     */
    public ShareDialog shareDialog = null;
    /**
     * Created lazily on the first playDeviceBellFile call and reused by later calls; the playing
     * thread touches it only while holding this module's monitor.
     */
    public  MediaPlayer mediaPlayer = null;
    /**
     * One module per React context. Entries are added by getInstance and removed when the module's
     * catalyst instance is destroyed.
     */
    private static Map<ReactApplicationContext, EZRNBusinessMoudle> INSTANCES = new HashMap<>();
    private String currntNimAccount="";
    /**
     * The constructor is private, so getInstance is the only way to build a module. The activity
     * listener added here must be removed in onCatalystInstanceDestroy, and the common module is
     * looked up for the same context.
     */
    private EZRNBusinessMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        // React methods are invoked on the bridge's native modules thread, so UI work is posted
        // through this main-looper handler.
        mHandler = new Handler(Looper.getMainLooper());
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(reactContext);
    }

    /**
     * Looks up the module for this context and, when none exists, builds one under the class lock
     * and stores it in the map. For example, two contexts A and B get two separate modules, and a
     * second call with A returns A's module again and leaves INSTANCE pointing at it.
     */
    public static EZRNBusinessMoudle getInstance(ReactApplicationContext reactApplicationContext) {
        INSTANCE = INSTANCES.get(reactApplicationContext);
        if (INSTANCE == null) {
            synchronized (EZRNBusinessMoudle.class) {
                // The null check is repeated inside the lock so that two threads that both missed
                // the map do not each build a module for the same context.
                if (INSTANCE == null) {
                    INSTANCE = new EZRNBusinessMoudle(reactApplicationContext);
                    INSTANCES.put(reactApplicationContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getName() {
        // TAG is the class's simple name, so JavaScript reaches this module as EZRNBusinessMoudle.
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        getReactApplicationContext().removeActivityEventListener(this);
        synchronized (EZRNBusinessMoudle.class) {
            INSTANCES.remove(getReactApplicationContext());
            // Checked by identity so that destroying one context does not clear a module that
            // INSTANCE holds for another context.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @ReactMethod
    public void playDeviceBellFile(int index) {
        if (getCurrentActivity() == null) {
            return;
        }
        // Guards the index - 1 array access below: 0 or 4 would fall outside the three-element
        // array.
        if (index < 1 || index > 3) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The AssetManager is taken on the calling thread while the activity is known to be
        // non-null; the worker thread only uses this captured reference.
        AssetManager assetMg = getCurrentActivity().getAssets();
        String[] fileNames = {"ring_1.aac", "ring_2.aac", "ring_3.aac"};
        Thread playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the module makes quick repeated calls run their stop, reset,
                // setDataSource, prepare and start steps one after another instead of interleaving
                // them on the shared player.
                synchronized (EZRNBusinessMoudle.this) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        // reset puts the player back in the idle state that setDataSource needs,
                        // whether it was playing, finished or newly created.
                        mediaPlayer.reset();
                        AssetFileDescriptor afd = assetMg.openFd(fileNames[index - 1]);
                        // The asset descriptor is closed in finally, so it is released even when
                        // setDataSource throws.
                        try {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        } finally {
                            afd.close();
                        }
                        mediaPlayer.setLooping(false);
                        // prepare blocks until the player is ready, which is acceptable here
                        // because this runs on the worker thread rather than the UI thread.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        playThread.start();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Runs the login service's logout on a background task and handles the result on the task's
     * completion callback. The only execute call passes true, so the completion step emits an RN
     * login event with code 0, the global user name and the session id. A false flag would instead
     * finish all single activities, send the task to the back, finish the activity and kill the
     * process.
     */
    private void logout() {

        HikAsyncTask<Boolean, Void, Void> logoutTask = new HikAsyncTask<Boolean, Void, Void>() {

            // Written in doInBackground and read in onPostExecute, so the flag passed to execute
            // decides which completion branch runs.
            public boolean isLogout = false;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Boolean... params) {
                // With null or empty params the flag stays false.
                if (params != null && params.length > 0) {
                    isLogout = params[0];
                }
                XRouter.getRouter().
                        create(ServiceNavigator.class).getLoginService().logout( getCurrentActivity(), isLogout);
                // Resets the video level tip flag after the logout service call.
                GlobalVariable.VIDEO_LEVEL_TIP.set(false);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (isLogout) {
                    RNUserEventEmitter.sendRNLoginEvent(0, LocalInfo.getInstance().getGlobalUserName(), LocalInfo.getInstance().getSessionID());
                } else {
                    ActivityStack.getInstance().finishAllSingleActivitys();
                    getCurrentActivity().moveTaskToBack(true);
                    getCurrentActivity().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };

        logoutTask.execute(true);
    }




    @ReactMethod
    public void loginOutNIM() {
    }

    @ReactMethod
    public void goEZPChatViewController(boolean isNeedMsgList) {
    }


    @ReactMethod
    public void loadSdcardRedPointFlag(final String deviceSerial, final Callback callback) {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            }
        });

    }

    @ReactMethod
    public void removeSdcardRedPointFlag(final String deviceSerial) {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            }
        });
    }

    @ReactMethod
    public void showHelpCenterViewController() {
        // Opens the customer service web screen, passing the fixed tag "Androidmessage" to it.
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");

    }

    @ReactMethod
    public void openNews() {
        ActivityUtil.goToNewsActivity();

    }

    @ReactMethod
    public void getCloudPassword(final String deviceSerial, final Callback result) {
        final DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            result.invoke("");
        } else {
            DeviceInfoEx mDeviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (mDeviceInfoEx == null) {
                result.invoke("");
            } else {
                String pwd = mDeviceInfoEx.getPassword();
                // An empty stored password falls through to the DevPwdUtil lookup for this serial.
                if (TextUtils.isEmpty(pwd)) {
                    pwd = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), deviceSerial, 1);
                }
                // Turns a null lookup result into "" so JavaScript never receives null here.
                if (pwd == null) {
                    pwd = "";
                }
                result.invoke(pwd);
            }
        }
    }

    @ReactMethod
    public void isGrayConfigInfoValid(Callback result) {
        GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
        result.invoke(( Config.LOGGING || (grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1)) && DevicesManager.isSupportDevice());
    }

    @ReactMethod
    public void openSystemPermissionSettingDialog() {
        if (getCurrentActivity() == null) {
            return;
        }
        GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
        if (!( Config.LOGGING || (grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1)) || !DevicesManager.isSupportDevice()) {
            return;
        }
        // KillerManager is initialised before getDevice is queried, because the condition below
        // depends on its device detection.
        KillerManager.init(LocalInfo.getInstance().getContext());
        // The doze check is limited to Build.VERSION_CODES.M and later, since doze mode arrived
        // with that release; on older versions only the notification check counts.
        if (GlobalVariable.DETECT_ALERT_NOTICE_DIALOG.get() && KillerManager.getDevice() != null && (!KillerManager.getDevice().isNotificationEnabled(LocalInfo.getInstance().getContext()) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !KillerManager.getDevice().isActionDozeModeNotNecessary(LocalInfo.getInstance().getContext())))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is read again after the delay because the one present when the
                    // call arrived may have changed in the meantime.
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    View view = LayoutInflater.from(activity).inflate(R.layout.system_permission_setting_content, null);
                    CheckBox radioButton = view.findViewById(R.id.system_permission_setting_radio);
                    // Ticking the box stores false in DETECT_ALERT_NOTICE_DIALOG, so later calls
                    // fail the first condition and show nothing; unticking it sets the flag back
                    // to true.
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            GlobalVariable.DETECT_ALERT_NOTICE_DIALOG.set(!isChecked);
                        }
                    });
                    // The negative button only dismisses the dialog; the positive button opens the
                    // native system permission setting screen.
                    new EZDialog.Builder(activity)
                            .setTitle(R.string.system_permission_setting_title)
                            .setView(view)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.look_for_more, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    XRouter.getRouter().create(PersonalManageNavigator.class).toSystemPermissionSettingActivity();

                                }
                            }).create().show();
                }
            }, 1500);
        }
    }

    @ReactMethod
    public void getFaceMarkerEnableValue(final String cameraId, final Callback result) {
        HashMap<String, Boolean> hashMap = GlobalVariable.FACE_FRAME_SWITCHS.get();
        result.invoke(hashMap.get(cameraId));

    }

    @ReactMethod
    public void setFaceMarkerEnableValue(final String cameraId, boolean enable, final Callback result) {
        LocalVariable<HashMap<String, Boolean>> localVariable = GlobalVariable.FACE_FRAME_SWITCHS;
        HashMap<String, Boolean> hashMap = localVariable.get();
        hashMap.put(cameraId, enable);
        localVariable.set(hashMap);
        result.invoke(true);

    }

    @ReactMethod
    public void checkClientConfigVersion(final Callback result) {
        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        result.invoke(clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2);

    }

    @ReactMethod
    public void setCameraParamCfg(int cmd, String deviceId, int chan, final ReadableMap params, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null || params == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG lpCameraParamCfg = HcNetSdkUtils.getCameraParamCfg(cmd, deviceInfo);
        // The SDK's last error is read right after the get, so the failure code reflects that
        // call; a last error of 23 is reported as 330023.
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        // A config without the video effect structure counts as a failed read even when chan
        // selects another group.
        if (lpCameraParamCfg == null || lpCameraParamCfg.struVideoEffect == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        if (chan == 0) {
            // Each value is cast to byte, keeping its low eight bits, so 200 is stored as the same
            // bit pattern as (byte) -56.
            lpCameraParamCfg.struVideoEffect.byBrightnessLevel = (byte) params.getInt("byBrightnessLevel");
            lpCameraParamCfg.struVideoEffect.byContrastLevel = (byte) params.getInt("byContrastLevel");
            lpCameraParamCfg.struVideoEffect.bySaturationLevel = (byte) params.getInt("bySaturationLevel");
            lpCameraParamCfg.struVideoEffect.bySharpnessLevel = (byte) params.getInt("bySharpnessLevel");
        } else if (chan == 1) {
            lpCameraParamCfg.struDayNight.byDayNightFilterType = (byte) params.getInt("byDayNightFilterType");
            lpCameraParamCfg.struDayNight.byBeginTime = (byte) params.getInt("byBeginTime");
            lpCameraParamCfg.struDayNight.byBeginTimeMin = (byte) params.getInt("byBeginTimeMin");
            lpCameraParamCfg.struDayNight.byBeginTimeSec = (byte) params.getInt("byBeginTimeSec");
            lpCameraParamCfg.struDayNight.byEndTime = (byte) params.getInt("byEndTime");
            lpCameraParamCfg.struDayNight.byEndTimeMin = (byte) params.getInt("byEndTimeMin");
            lpCameraParamCfg.struDayNight.byEndTimeSec = (byte) params.getInt("byEndTimeSec");
            lpCameraParamCfg.struDayNight.byNightToDayFilterLevel = (byte) params.getInt("byNightToDayFilterLevel");
        } else if (chan == 2) {
            lpCameraParamCfg.struWdr.byWDREnabled = (byte) params.getInt("byWDREnabled");
            lpCameraParamCfg.struBackLight.byBacklightMode = (byte) params.getInt("byBacklightMode");
        }
        // The error is read again after the write, and the reported code comes from the write call
        // rather than the earlier read.
        HcNetSdkUtils.setCameraParamCfg(cmd, lpCameraParamCfg);
        errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void getCameraParamCfg(int cmd, String deviceId, int chan, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG lpCameraParamCfg = HcNetSdkUtils.getCameraParamCfg(cmd, deviceInfo);
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (lpCameraParamCfg == null || lpCameraParamCfg.struVideoEffect == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        if (chan == 0) {

            // The struct fields are Java bytes, which are signed, so a stored 200 reaches
            // JavaScript as -56.
            writableMap.putInt("byBrightnessLevel", lpCameraParamCfg.struVideoEffect.byBrightnessLevel);
            writableMap.putInt("byContrastLevel", lpCameraParamCfg.struVideoEffect.byContrastLevel);
            writableMap.putInt("bySaturationLevel", lpCameraParamCfg.struVideoEffect.bySaturationLevel);
            writableMap.putInt("bySharpnessLevel", lpCameraParamCfg.struVideoEffect.bySharpnessLevel);
        } else if (chan == 1) {
            writableMap.putInt("byDayNightFilterType", lpCameraParamCfg.struDayNight.byDayNightFilterType);
            writableMap.putInt("byBeginTime", lpCameraParamCfg.struDayNight.byBeginTime);
            writableMap.putInt("byBeginTimeMin", lpCameraParamCfg.struDayNight.byBeginTimeMin);
            writableMap.putInt("byBeginTimeSec", lpCameraParamCfg.struDayNight.byBeginTimeSec);
            writableMap.putInt("byEndTime", lpCameraParamCfg.struDayNight.byEndTime);
            writableMap.putInt("byEndTimeMin", lpCameraParamCfg.struDayNight.byEndTimeMin);
            writableMap.putInt("byEndTimeSec", lpCameraParamCfg.struDayNight.byEndTimeSec);
            writableMap.putInt("byNightToDayFilterLevel", lpCameraParamCfg.struDayNight.byNightToDayFilterLevel);
        } else if (chan == 2) {
            writableMap.putInt("byWDREnabled", lpCameraParamCfg.struWdr.byWDREnabled);
            writableMap.putInt("byBacklightMode", lpCameraParamCfg.struBackLight.byBacklightMode);
        }
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void setAudioVolume(int audioType, String deviceId, int chan, final ReadableMap params, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }

        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM netDvrAudioInputParam = HcNetSdkUtils.getAudioInput(audioType, deviceInfo);
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME netDvrAudioOutputParam = HcNetSdkUtils.getAudioOut(audioType, deviceInfo);
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (netDvrAudioInputParam == null || netDvrAudioOutputParam == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        // params is read without a null check, unlike setCameraParamCfg, so the map must carry
        // byVolume and byAudioOutVolume.
        netDvrAudioInputParam.byVolume = (byte) params.getInt("byVolume");
        netDvrAudioOutputParam.byAudioOutVolume = (byte) params.getInt("byAudioOutVolume");
        HcNetSdkUtils.setAudioInput(audioType, deviceInfo.getByStartChan(), netDvrAudioInputParam);
        HcNetSdkUtils.setAudioOut(audioType, deviceInfo.getByStartChan(), netDvrAudioOutputParam);
        errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void getAudioVolume(int audioType, String deviceId, int chan, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }
        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM netDvrAudioInputParam = HcNetSdkUtils.getAudioInput(audioType, deviceInfo);
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME netDvrAudioOutputParam = HcNetSdkUtils.getAudioOut(audioType, deviceInfo);
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (netDvrAudioInputParam == null || netDvrAudioOutputParam == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        writableMap.putInt("byAudioOutVolume", netDvrAudioOutputParam.byAudioOutVolume);
        writableMap.putInt("byVolume", netDvrAudioInputParam.byVolume);
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void setCompressCfg(int cmd, String deviceId, int chan, final ReadableMap params, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }
        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 param = HcNetSdkUtils.getCompressionCfg(cmd, deviceInfo);
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (param == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        param.struNormHighRecordPara.byVideoEncType = (byte) params.getInt("byVideoEncType");
        HcNetSdkUtils.setCompressionCfg(cmd, deviceInfo.getByStartChan(), param);
        errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void getCompressCfg(int cmd, String deviceId, int chan, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;
        }
        LanDeviceInfo deviceInfo = deviceInfoEx.getLandevice();
        if (deviceInfo == null) {
            writableMap.putInt("code", -1);
            result.invoke(writableMap);
            return;

        }
        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 param = HcNetSdkUtils.getCompressionCfg(cmd, deviceInfo);
        int errorCode = (int) HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (param == null) {
            writableMap.putInt("code", errorCode + 330000);
            result.invoke(writableMap);
            return;
        }
        writableMap.putInt("byVideoEncType", param.struNormHighRecordPara.byVideoEncType);
        writableMap.putInt("code", errorCode + 330000);
        result.invoke(writableMap);

    }

    @ReactMethod
    public void getImageByPoint(String cameraId, String url, int width, int height, int xVer, int yVer, final Callback result) {
        LogUtil.debugLog(TAG, cameraId + url + width + height + xVer + yVer);
    }

    @ReactMethod
    public void loginLocalDevice(String deviceId, final Callback result) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceId);
        WritableMap writableMap = new WritableNativeMap();
        if (deviceInfoEx == null) {
            writableMap.putInt("loginId", -1);
            result.invoke(writableMap);
            return;
        }
        try {
            int loginId = deviceInfoEx.loginDevice();
            writableMap.putInt("loginId", loginId);
        } catch (HCNetSDKException e) {
            e.printStackTrace();
            writableMap.putInt("loginId", -1);

        }
        result.invoke(writableMap);
    }

    @ReactMethod
    public void DetectArea(String serial, String areaDicStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo = JsonUtils.fromJson(areaDicStr, AlarmMotionDetectAreaInfo.class);
                if (alarmMotionDetectAreaInfo != null) {
                    alarmMotionDetectAreaInfo.decodeDataToArea();
                    XRouter.getRouter().create(DeviceDetectNavigator.class).toAlarmDetectAreaSettingActivity(serial, Parcels.wrap(alarmMotionDetectAreaInfo));
                }
            }
        });
    }

    @ReactMethod
    public void getDetectAreaByAreaInfoDic(String areaDicStr, final Callback result) {
        AlarmMotionDetectAreaInfo alarmMotionDetectAreaInfo = JsonUtils.fromJson(areaDicStr, AlarmMotionDetectAreaInfo.class);
        if (alarmMotionDetectAreaInfo != null) {
            alarmMotionDetectAreaInfo.decodeDataToArea();
            if (alarmMotionDetectAreaInfo.isPartAreaSelect()) {
                result.invoke(LocalInfo.getInstance().getContext().getString(R.string.rn_alarm_area_part));
            } else {
                result.invoke(LocalInfo.getInstance().getContext().getString(R.string.rn_alarm_area_all));
            }
        }
    }

    @ReactMethod
    public void PIRSetting(final String serial, int channelNo) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell) {
            RNDeviceSettingNavigator.startRnModulePIRSetting(getCurrentActivity(), deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), "DoorRingAreaSetting", false);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.SecurityLamp) {
            RNDeviceSettingNavigator.startRnModulePIRSetting(getCurrentActivity(), deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), "LighterAreaSetting", false);
        }
    }

    @ReactMethod
    public void acquirePanormaicImage(String deviceSerial) {
        try {
            XRouter.getRouter().create(LivePlayNavigator.class).getLivePlayPtzService()
                    .generatePanoramaPicture(getCurrentActivity(), deviceSerial, new PtzPanaromaListener() {
                        @Override
                        public void onGenerateFail(int errorCode) {
                            RNPtzEventEmitter.sendRNPtzFailEvent(deviceSerial, errorCode);
                        }

                        @Override
                        public void onGenerateSuccess(String picturePath) {
                            RNPtzEventEmitter.sendRNPtzSuccessEvent(deviceSerial, picturePath);
                        }

                        @Override
                        public void onProgress(int progress) {
                            RNPtzEventEmitter.sendRNPtzProgressEvent(deviceSerial, progress);
                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void myModuleGetIsSavedPwd(final Callback result) {
        result.invoke(LocalInfo.getInstance().getIsSaveDevInfo());
    }

    @ReactMethod
    public void myModuleUpdateIsSavedPwd(final boolean isSaved) {
        LocalInfo.getInstance().setIsSaveDevInfo(isSaved, true);
    }

    @ReactMethod
    public void myModuleGetPushUrl(final Callback result) {
        result.invoke(PushCache.getLeaderHost());
    }

    @ReactMethod
    public void myModuleGetUUID(final Callback result) {
        result.invoke(GlobalVariable.APP_UUID.get());
    }

    @ReactMethod
    public void openBuyProlongService(String prolongStr) {
        if (!android.text.TextUtils.isEmpty(prolongStr)) {
            String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + prolongStr;
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);

        }
    }

    @ReactMethod
    public void openAddShareVC(String deviceId) {
        XRouter.getRouter().create(AddDeviceNavigator.class).toShareDeviceActivity(deviceId);
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void openMsgPlayBackVC(String deviceID, String time) {
        if (getCurrentActivity() != null) {

            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void openPermissionsHelp() {
        if (getCurrentActivity() != null) {
            WebUtil.openSystemPermissionSettingHelp(getCurrentActivity());
        }
    }

    @ReactMethod
    public void redirectMainPage() {
        mEZRNCommonMoudle.popNativeNavigation();
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
    }

    @ReactMethod
    public void refreshMainPageAd() {
        // Posts an event that tells a subscriber to refresh the main page advertisement.
        EventBus.getDefault().post(new RefreshMainPageAdEvent());
    }

    @ReactMethod
    public void releasePtzControl(String deviceSerial) {
        XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().releasePtzControl(deviceSerial);
    }

    @ReactMethod
    @SuppressLint("HandlerLeak")
    public void setPtzCommand(String deviceSerial, boolean isStart, int command, int speed, final Callback result) {
        XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService()
                .setPtzCommand(deviceSerial, isStart, command, speed, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        result.invoke(msg.arg2);
                    }
                });
    }

    @ReactMethod
    public void showToolsViewController() {
        XRouter.getRouter().create(AccountNavigator.class).toPersonalToolsActivity();
    }

    @ReactMethod
    public void showAboutViewController() {
        XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalAboutActivity();

    }

    @ReactMethod
    public void showServiceCenterViewController() {
        if (getCurrentActivity() == null) {
            return;
        }
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_HELP_SERVICE);
        WebUtil.openUrlByCommonWebActivity(getCurrentActivity(), url);

    }

    @ReactMethod
    public void showWishListViewController() {
        XRouter.getRouter().create(UserNavigator.class).toWishListActivity();

    }

    @ReactMethod
    public void didResureSelectedFriends(String desciber, String permissionStr, String groupId) {
        EventBus.getDefault().post(new ShareEvent(groupId));
    }

    @ReactMethod
    public void showSafeSettingViewController() {
        XRouter.getRouter().create(TerminalMagNavigator.class).toAccountSecurityActivity();
    }

    @ReactMethod
    public void showAlbumModuleViewController() {
        XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
    }

    @ReactMethod
    public void showMyShareViewController() {
        XRouter.getRouter().create(ShareNavigator.class).toMyShareActivity();
    }

    @ReactMethod
    public void showAccountSettingViewController() {

        XRouter.getRouter().create(PersonInfoNavigator.class).toPersonInfoActivity();

    }

    @ReactMethod
    public void onDeviceStorySharePress(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceSerial, deviceInfo.getChannelNumber());

    }

    @ReactMethod
    public void onPersonalInfoModifyDialogClose() {
        EventBus.getDefault().post(new PersonalInfoDialogDismissEvent());

    }

    @ReactMethod
    public void onDeviceStoryShareImage(final String url) {
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.getBitMBitmap(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            ToastUtils.showShort(R.string.rn_load_failed_unable_to_save);
                            return;
                        }
                        // The new dialog replaces any previous reference in the field; its dismiss
                        // listener clears the field afterwards.
                        shareDialog = new ShareDialog(getCurrentActivity(), new ShareDialog.ShareItem[]{ShareDialog.ShareItem.WECHAT_FRIEND
                                , ShareDialog.ShareItem.WECHAT_TIMELINE
                                , ShareDialog.ShareItem.QQ});
                        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                            @Override
                            public void onShare(DialogInterface dialog, ShareDialog.ShareItem which) {
                                LogUtil.debugLog(TAG, "share image thread:" + Thread.currentThread().getName());
                                String shareName = null;
                                switch (which) {
                                    case WECHAT_FRIEND:
                                        shareName = "Wechat";
                                        break;
                                    case WECHAT_TIMELINE:
                                        shareName = "WechatMoments";
                                        break;
                                    case QQ:
                                        shareName = "QQ";
                                        break;
                                    case SINA_WEIBO:
                                        shareName = "SinaWeibo";
                                        break;
                                    default:
                                        break;
                                }
                                if (!TextUtils.isEmpty(shareName)) {
                                    ShareManage.getInstance(getCurrentActivity()).sendImage(bitmap, null, null, shareName);
                                }
                            }
                        });
                        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                shareDialog = null;
                            }
                        });
                        shareDialog.show();
                    }
                });
            }
        });
    }

    @ReactMethod
    public void openFriendShare(String deviceSerial, int channelNo) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null &&
                (deviceInfo.getEnumModel() == DeviceModel.A1 || deviceInfo.getEnumModel() == DeviceModel.A1C)
                && !deviceInfo.isShare()) {
            XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceInfo.getDeviceSerial(), 0);
        } else {
            XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceSerial, channelNo);
        }
    }

    @ReactMethod
    public void openFriendShareWithCamera(String deviceSerial, int channelNo, ReadableMap params) {
    }

    @ReactMethod
    public void openWechatShare(String deviceSerial, int channelNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showWaitDialog(getCurrentActivity());
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                // A null DeviceInfoEx closes the wait dialog and stops; otherwise it is captured
                // for the menu callbacks, which need its device id.
                final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                if (deviceInfoEx == null) {
                    Utils.dismissWaitDialog();
                    return;
                }
                ShareInfoRepository.getShareInfo(deviceSerial, channelNo).asyncRemote(new AsyncListener<CameraShareInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException throwable) {
                        super.onError(throwable);
                        Utils.dismissWaitDialog();
                        ArrayList<String> localItems = new ArrayList<>();
                        localItems.add(getCurrentActivity().getResources().getString(R.string.share_to_friends));
                        localItems.add(getCurrentActivity().getResources().getString(R.string.share_to_comments));
                        String[] items = new String[localItems.size()];
                        localItems.toArray(items);
                        SelectMenuDialog selectMenuDialog = new SelectMenuDialog(getCurrentActivity(), items, new SelectMenuDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectMenuDialog selectMenuDialog, int item) {
                                if (item == 0) {
                                    HikStat.onEvent(18080);
                                    //分享给微信好友
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 1);

                                } else if (item == 1) {
                                    HikStat.onEvent(18081);
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 2);

                                }
                            }
                        });
                        selectMenuDialog.show();
                    }

                    @Override
                    public void onResult(CameraShareInfo cameraShareInfo, From from) {
                        Utils.dismissWaitDialog();
                        // Compares the end time with System.currentTimeMillis: an end time 10000
                        // ms ahead gives a positive difference and opens the detail screen, while
                        // an end time of 0 gives a negative one and opens the menu.
                        if (cameraShareInfo != null && (cameraShareInfo.getWeixinShareEndTime() - System.currentTimeMillis() > 0)) {
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setDeviceSerial(deviceSerial);
                            shareInfo.setChannelNo(channelNo);
                            XRouter.getRouter().create(ShareNavigator.class).toShareDetailActivity(SHARE_TYPE_WEIXIN, shareInfo, shareInfo);

                        } else {
                            ArrayList<String> localItems = new ArrayList<>();
                            localItems.add(getCurrentActivity().getResources().getString(R.string.share_to_friends));
                            localItems.add(getCurrentActivity().getResources().getString(R.string.share_to_comments));
                            String[] items = new String[localItems.size()];
                            localItems.toArray(items);
                            SelectMenuDialog selectMenuDialog = new SelectMenuDialog(getCurrentActivity(), items, new SelectMenuDialog.OnSelectListener() {
                                @Override
                                public void onSelect(SelectMenuDialog selectMenuDialog, int item) {
                                    if (item == 0) {
                                        HikStat.onEvent(18080);
                                        //分享给微信好友
                                        XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 1);

                                    } else if (item == 1) {
                                        HikStat.onEvent(18081);
                                        XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 2);

                                    }
                                }
                            });
                            selectMenuDialog.show();
                        }
                    }
                });
            }
        });

    }

    @ReactMethod
    public void openWeiXinAssociate(String deviceSerial) {
    }

    @ReactMethod
    public void openMiniProgram(ReadableMap params) {
    }

    @ReactMethod
    public void showDeviceStoryDetail(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, 1).local();
        if (deviceInfo == null || cameraInfo == null) {
            return;
        }
        RNDeviceStoryNavigator.startRnDeviceStory(getCurrentActivity(), deviceSerial, 1, deviceInfo.getName(), deviceInfo, cameraInfo);

    }

    @ReactMethod
    public void toBrightAdjustPage(String deviceSerial, final int channelNo) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toBrightAdjustActivity(deviceSerial, channelNo);

    }

    @ReactMethod
    public void startVideoTalk(final ReadableMap params) {
        XRouter.getRouter().create(VideoTalkNavigator.class).toVideoTalk(0
                , params.getString("babyName")
                , params.getString("avatarPath")
                , params.getString("deviceSerial")
                , params.getString("token")
                , params.getString("serverAddr")
                , Integer.parseInt(params.getString("serverPort")));

    }

    @ReactMethod
    public void showDebugServicesSetViewController() {
    }

    @ReactMethod
    public void showOpenDoorRecordPage(String serial, int channelNum) {
        XRouter.getRouter().create(DoorLockNavigator.class).toOpenDoorRecordActivity(serial, channelNum);

    }

    @ReactMethod
    public void pushTelephoneAlarmService(String serial) {
        if (getCurrentActivity() == null) {
            return;
        }
        if (LocalInfo.getInstance().isTelephoneAlarmRN()) {
            RNServiceTelNavigator.startRnServiceTel(getCurrentActivity(), 1005);
        } else {
            WebUtil.openTelAramService(getCurrentActivity(), UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE);
        }
    }

    @ReactMethod
    public void onValueAddPopupClose() {
        EventBus.getDefault().post(new ValueAddPopupDismissEvent());
    }

    @ReactMethod
    public void closeServiceShareExpand() {
        RNFriendShareNavigator.closeServiceShareExpand();
    }

    @ReactMethod
    public void setNimAccount(String accid, String token, String deviceId, String nick, String avatar, String categary) {
    }

    @ReactMethod
    public void onRnDialogClosed(String Id, String time) {
        if (Id.equals("ServiceIntegralSystem")) {
            EventBus.getDefault().post(new CloseAdReasonEvent(Id, time));
        }
    }

    @ReactMethod
    public void closeNetdiscOperation() {
        EventBus.getDefault().post(new CloudAdvertiseClosedEvent());
    }

    @ReactMethod
    public void updateSharemng() {
        LogUtil.d("updateSharemng", "updateSharemng");
        EventBus.getDefault().post(new UpdateShareInfoEvent());
    }

    @ReactMethod
    public void closeRNCollectionModal() {
        EventBus.getDefault().post(new CloseNetdiscCollectionSucessModalEvent());
    }

    @ReactMethod
    public void openWishPage() {
        XRouter.getRouter().create(UserNavigator.class).toWishListActivity();
    }

    @ReactMethod
    public void hideCloudDiskTryUseView(boolean activated) {
        // The activated flag is copied into the event so subscribers can tell how the try-use view
        // was closed.
        HideCloudDiskTryUseModalEvent hideCloudDiskTryUseModalEvent = new HideCloudDiskTryUseModalEvent();
        hideCloudDiskTryUseModalEvent.activated = activated;
        EventBus.getDefault().post(hideCloudDiskTryUseModalEvent);
    }

    @ReactMethod
    public void hideCloudDiskStatusView() {
        EventBus.getDefault().post(new HideCloudDiskTryStatusModalEvent());
    }

    @ReactMethod
    public void shareToPlatform(String paramsStr) {
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            String type = jsonObject.optString("type");
            String shareTarget = jsonObject.optString("target");
            String title = jsonObject.optString("title");
            String desc = jsonObject.optString("desc");
            String content = jsonObject.optString("content");
            String img = jsonObject.optString("img");
            String path = jsonObject.optString("path");
            String userName = jsonObject.optString("userName");
            int miniProgramType = jsonObject.optInt("miniProgramType");
            //分享到微信
            if ("weixin".equals(shareTarget) || "weixin_c".equals(shareTarget)) {
            } else if ("weibo".equals(shareTarget)) {//分享到微博
            } else if ("qq".equals(shareTarget)) {//分享到QQ
            } else if ("qzone".equals(shareTarget)) {//分享到QQ空间
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void share(String paramsStr) {
        try {
            Activity ctx = getCurrentActivity();
            if (!TextUtils.isEmpty(paramsStr)) {
                String shareType = new JSONObject(paramsStr).optString("type");
                if ("screenCapture".equals(shareType)) {
                    byte[] screenShot = ShakeHelper.getInstance(ctx).screenCapture(ctx);
                    if (screenShot != null) {
                        XRouter.getRouter().create(WebNavigator.class).toShareActivity("share", paramsStr, screenShot);
                    }
                } else {
                    XRouter.getRouter().create(WebNavigator.class).toShareActivity("share", paramsStr);

                }
                if (ctx != null) {
                    ctx.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openSquareVideo(String videoInfo) {
        if (TextUtils.isEmpty(videoInfo)) {
            return;
        }
        Activity ctx = getCurrentActivity();

        try {
            JSONObject jsonObject = new JSONObject(videoInfo);
            if (jsonObject.optInt("videoType") == 1) {
                String url = jsonObject.optString("playUrl") + "&f=app";
                WebUtil.openUrlWithAuth(ctx, url);

            } else if (jsonObject.optInt("videoType") == 2) {
                SquareVideoInfo bean = new SquareVideoInfo();
                bean.videoId = jsonObject.optString("videoId");
                bean.videoType = jsonObject.optInt("videoType");
                bean.title = jsonObject.optString("title");
                bean.statPlay = jsonObject.optInt("viewCount");
                bean.videoCoverUrl = jsonObject.optString("coverUrl");
                bean.ysProtoUrl = jsonObject.optString("playUrl");
                bean.videoStatus = jsonObject.optString("deviceStatus");
                bean.deviceIsOpenSound = jsonObject.optInt("deviceIsOpenSound");
                bean.prevue = jsonObject.optBoolean("prevue");
                bean.startDate = jsonObject.optLong("startDate");
                bean.endDate = jsonObject.optLong("endDate");
                ActivityUtil.gotoSquareRealPlayActivity(ctx, bean.getSquareRtspUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void openSquare() {
        XRouter.getRouter().create(SquareNavigator.class).toSquareActivity();
    }

    @ReactMethod
    public void cloudListViewController(String serial, int channel) {
        ActivityUtil.goToCalendarVideoListActivity(serial, channel);
    }

    @ReactMethod
    public void cloudPlaybackViewController(String serial, int channel, ReadableMap nativeVideo) {
        if (getCurrentActivity() == null) {
            return;
        }
        String startTime = nativeVideo.getString("startTime");
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        ActivityUtil.goToPlaybackActivity(serial, channel, EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", startTime));
    }

    @ReactMethod
    public void cloudPlaybackViewControllerSingle(String serial, int channel, ReadableMap nativeVideo) {
        if (getCurrentActivity() == null) {
            return;
        }
        String startTime = nativeVideo.getString("startTime");
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        ActivityUtil.goToSinglePlaybackActivity(serial, channel, EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", startTime));
    }

    @ReactMethod
    public void diskPlaybackViewController(String serial, int channel) {
        if (getCurrentActivity() == null) {
            return;
        }
        // Opens local playback with a start time of 0L.
        ActivityUtil.goToLocalPlayback(serial, channel, 0L);
    }

    @ReactMethod
    public void moveDetectViewController(final String serial, float sensitive) {
        final DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        SensitivityInfoRepository.getSensitivityInfo(serial, deviceInfo.getChannelNumber())
                .asyncGet(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<SensitivityInfo> data, From from) {
                        deviceInfo.setSensitivityInfos(data);
                        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
                        if (deviceInfo.getSupports().getSupportSensibilityAdjust() == 2) {
                            XRouter.getRouter().create(DeviceDetectNavigator.class).toC31AlertSensibilityActivity(serial);

                        } else {
                            XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionSensitivityActivity(serial);
                        }

                    }
                });
    }

    @ReactMethod
    public void showIspController() {
        XRouter.getRouter().create(PersonalManageNavigator.class).toIspSettingActivity();
    }

    @ReactMethod
    public void getNewCameraInfoBySerial(final String deviceSerial, final int camChannelNumber, final Callback result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, camChannelNumber).local();
                if (cameraInfo != null) {

                    result.invoke(JsonUtils.toJson(cameraInfo));
                } else {
                    result.invoke("");
                }

            }
        });
    }

    @ReactMethod
    public void getCameraInfoBySerial(final String deviceSerial, final int camChannelNumber, final Callback result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, camChannelNumber).local();
                if (cameraInfo != null) {

                    result.invoke(JsonUtils.toJson(cameraInfo));
                }
            }
        });
    }

    @ReactMethod
    public void popToDevicesList() {
        mEZRNCommonMoudle.popNativeNavigation();
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();

    }

    @ReactMethod
    public void startRemoteCare(ReadableMap remoteMap) {
        ActivityUtil.goToWatchPlayerActivity(remoteMap.getString("deviceSerial"), 1);

    }

    @ReactMethod
    public void logoutAction() {
        if (getCurrentActivity() == null) {
            return;
        }
        logout();
    }

    @ReactMethod
    public void invokeNativeQuitSharing(final String deviceSerial, final int channelNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraRepository.deleteCamera(deviceSerial, channelNo).local();

                List<AiResourceInfo> aiResourceInfos = DeviceRepository.getAiResources(deviceSerial).local();
                List<CameraResourceInfo> cameraResourceInfos = DeviceRepository.getCameraResources(deviceSerial).local();
                if (!CollectionUtil.isEmpty(cameraResourceInfos)) {
                    DeviceRepository.deleteCameraResources(cameraResourceInfos).local();
                }
                if (!CollectionUtil.isEmpty(aiResourceInfos)) {
                    DeviceRepository.deleteAiResources(aiResourceInfos).local();
                    Set<Integer> gahterIds = new HashSet<>();
                    for (AiResourceInfo aiResourceInfo : aiResourceInfos) {
                        if (aiResourceInfo != null) {
                            gahterIds.add(aiResourceInfo.getGroupId());
                        }
                    }
                    if (!CollectionUtil.isEmpty(gahterIds)) {
                        for (Integer gatherId : gahterIds) {
                            if (gatherId != null) {
                                DeviceRepository.saveAiGahterInfos(gatherId, false).local();
                            }
                        }
                    }
                }
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                //最后一个界面是分享界面,则认为是从分享删除的
                Activity last = ActivityStack.getInstance().getLastActivity();
                // The last activity's class name is compared as a string. On a match the quit
                // event is posted and only the current activity is finished; otherwise the main
                // tab screen is opened after finishing.
                if (last != null && "com.videogo.videoshare.myshare.MyShareActivity".equals(last.getClass().getName())) {
                    EventBus.getDefault().post(new QuitShareDeviceEvent(deviceSerial, channelNo));
                    getCurrentActivity().finish();
                } else {
                    getCurrentActivity().finish();
                    XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
                }
            }
        });
    }

    @ReactMethod
    public void pushDefencePlanSetting(String deviceSerial) {
        XRouter.getRouter().create(DeviceDetectNavigator.class).toDefenceScheduleActivity(deviceSerial);

    }

    @ReactMethod
    public void pushHACDefencePlanSetting(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null) {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDefenceScheduleActivity(deviceSerial, true, Parcels.wrap(deviceInfo.getDefenceScheduleV2()));
        }
    }

    @ReactMethod
    public void startPermissionSettingPage(String permission) {
        if (TextUtils.isEmpty(permission)) {
            permission = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        }

        try {
            Intent intent = new Intent(permission);
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(permission)) {
                intent.setData(Uri.fromParts("package", getCurrentActivity().getPackageName(), null));
            }
            getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void startNotificationLinstenerSetting() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }

    @ReactMethod
    public void CheckNotificationListenerEnabled(Callback result) {
    }

    @ReactMethod
    public void openLivePlayer(final String cameraId, int chanelNo) {
        ActivityUtil.goToLivePlayerActivity(cameraId, chanelNo, false);
    }

    @ReactMethod
    public void voicePlanToAudioVoice(final int channel, final String serial) {

        XRouter.getRouter().create(DeviceMediaNavigator.class).toNewRemindVoiceActivity(serial, channel, channel, Parcels.wrap(null), true);
    }

    @ReactMethod
    public void onDeviceStoryDownloadImage(String cameraId, final String url) {
        if (getCurrentActivity() == null) {
            return;
        }
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.getBitMBitmap(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }

                        if (!SDCardUtil.isSDCardUseable()) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }
                        //判断内存卡余量是否不足10M
                        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }
                        LocalInfo.getInstance();
                        DeviceInfo device = DeviceRepository.getDevice(cameraId, DeviceDataSource.ALL_FILTER).local();
                        String resolution = "";
                        if (device != null) {
                            resolution = device.getSupports().getSupportResolution();
                        }
                        // A null image or thumbnail path stops the save silently, with no toast.
                        String path = GenerateFilePath.generateFilePath(LocalInfo.getFilePath(), "", cameraId, resolution);
                        if (path == null) {
                            return;
                        }
                        String thumbnailPath = GenerateFilePath.generateThumbnailPath(path);
                        if (thumbnailPath == null) {
                            return;
                        }
                        // The image and its thumbnail each get ".jpg" appended to their generated
                        // paths.
                        String imgPath = path + ".jpg";
                        String thumbPath = thumbnailPath + ".jpg";

                        if (GenerateFilePath.saveBitmap2file(bitmap, imgPath, thumbPath)) {
                            // The media scanner broadcast makes the saved image visible to other
                            // apps. The image database insert follows, and its exceptions are
                            // printed without blocking the success toast.
                            getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imgPath))));
                            try {
                                XRouter.getRouter().create(DownloadNavigator.class).getDownloadService().insertImageDatabase(getCurrentActivity(), cameraId, imgPath, thumbPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtils.showShort(R.string.rn_save_success);
                        }
                    }
                });
            }
        });
    }

}
