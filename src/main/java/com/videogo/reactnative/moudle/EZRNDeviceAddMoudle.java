/*
 * Native module that React Native screens call to drive the device-add flow: it opens native pages
 * through router navigators, posts EventBus events that other screens react to, and reports
 * results back to JavaScript through callbacks or the device event emitter. Most methods post
 * their work to a main-looper Handler, and the two AP-config calls also run their blocking step on
 * an RxJava io thread. Many steps read and write the static fields of AddStaticPrama, so some
 * calls must come after the ones that fill that shared state. QR scanning is a two-step exchange:
 * scanQRCode stores the JavaScript callback, and onActivityResult later fills it with the scanner
 * result and clears it.
 */
package com.videogo.reactnative.moudle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.ChimeInstallIntroductionDoneEvent;
import com.videogo.eventbus.reactnative.AddWatchConfigStepEvent;
import com.videogo.eventbus.reactnative.OpenConfigWifiVCEvent;
import com.videogo.eventbus.videogoevent.AddGoResetPageEvent;
import com.videogo.eventbus.videogoevent.AddLineConnectModeEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.RNMatualSelecetDeviceTypeEvent;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceChimeNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.reactnative.util.GpsListener;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.service.AddService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class EZRNDeviceAddMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Pending JavaScript callback for the scan started by scanQRCode; onActivityResult invokes it
     * once and then nulls it, so one callback never receives two results.
     */
    private com.facebook.react.bridge.Callback scanQRCodeCallback;
    /**
     * Bound to the main looper so that page navigation, dialogs and finish() calls run on the UI
     * thread rather than on the thread that delivers bridge calls.
     */
    private Handler mHandler;
    final static String TAG = "EZRNDeviceAddMoudle";


    /**
     * Static slot for the instance last returned by getInstance; onCatalystInstanceDestroy clears
     * it only when it points at the module being destroyed.
     */
    private static EZRNDeviceAddMoudle INSTANCE;
    /**
     * Keeps one module per ReactApplicationContext; the entry is added in getInstance and removed
     * when that context's catalyst instance is destroyed.
     */
    private static Map<ReactApplicationContext, EZRNDeviceAddMoudle> INSTANCES = new HashMap<>();

    /**
     * Looks up the module for this context and, on a miss, creates and registers it while holding
     * the class lock, so repeated calls with the same context return the same object.
     */
    public static EZRNDeviceAddMoudle getInstance(ReactApplicationContext context) {

        INSTANCE = INSTANCES.get(context);
        if (INSTANCE == null) {
            synchronized (EZRNDeviceAddMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNDeviceAddMoudle(context);
                    INSTANCES.put(context, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Unregisters the activity listener and drops this context's map entry, resetting INSTANCE
     * only if it is this module so another context's instance stays reachable.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNDeviceAddMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Private, so modules are created only through getInstance; registering as an activity event
     * listener here is what lets onActivityResult receive scanner results.
     */
    private EZRNDeviceAddMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The returned TAG is the name under which JavaScript finds this module, so changing TAG
     * changes the JavaScript-side module name.
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Posts the reset-page event first, then finishes the current activity on the main thread, so
     * the event is already queued when this screen closes.
     */
    @ReactMethod
    public void showResetDevicePage(ReadableMap config) {
        EventBus.getDefault().post(new AddGoResetPageEvent());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getCurrentActivity().finish();
            }
        });
    }

    /**
     * Same pattern as showResetDevicePage but with the line-connect event.
     */
    @ReactMethod
    public void showLineConnectPage(ReadableMap config) {
        EventBus.getDefault().post(new AddLineConnectModeEvent());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getCurrentActivity().finish();
            }
        });
    }

    /**
     * Records the statistic, then opens the capture page using the parent of the current activity
     * as the launching context.
     */
    @ReactMethod
    public void showAddDeviceViewController() {
        HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_homepage_addnow);
        ActivityUtil.goToCaptureActivity(getCurrentActivity().getParent());
    }


    /**
     * Runs on the main thread, recording a help statistic and opening the offline-introduction web
     * page from the current activity.
     */
    public void pushDeviceOfflineMoreHelp(String deviceSerial, String deviceType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_device_more_help);
                WebUtil.openDeviceNotOnlineIntro(getCurrentActivity());
            }
        });
    }

    /**
     * Obtains the AddService from the router and opens its offline configuration page for the
     * given serial.
     */
    @ReactMethod
    public void pushDeviceOfflineHelp(String deviceSerial, String deviceType) {

        AddService addService = ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService());
        addService.startDeviceOfflineConfigPage(getCurrentActivity(), deviceSerial);
    }

    /**
     * Picks a recovery page from the locally cached capabilities of the device: SIM-card support 2
     * goes to the 4G guide, Wi-Fi support 3 or any AP mode above 0 goes to the reset introduction,
     * and anything else goes to the wired-connection introduction. An empty serial or a device
     * missing from the local store returns without navigating.
     */
    public void pushResetDevicePage(String deviceSN) {
        if (TextUtils.isEmpty(deviceSN)) {
            return;
        }
        // Keeps only the text before the first hyphen, so "D123456-2" is looked up as "D123456".
        if (deviceSN.contains("-")) {
            deviceSN = deviceSN.split("-")[0];
        }
        DeviceInfo info = DeviceRepository.getDevice(deviceSN, DeviceDataSource.ALL_FILTER).local();
        if (info == null) {
            return;
        }
        if (info.getSupports().getSupportSimCard() == 2) {
            RNDeviceAddNavigator.opemSimCard4GPreGuid(ActivityStack.getInstance().getCurrentActivity(), info.getDeviceSerial(), null);
        } else if (info.getSupports().getSupportWifi() == 3 || info.getSupports().getSupportApMode() > 0) {
            // Clears the shared add-flow state before the reset introduction starts; deviceSN is
            // assigned after reset(), so the serial set here is the value left in place.
            AddStaticPrama.devceConfigInfo = null;
            AddStaticPrama.reset();
            AddStaticPrama.deviceSN = deviceSN;
            XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(info.getDeviceSerial(), info.getDeviceType(), true);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toLineConnectgIntroduceActivity();
        }
    }

    /**
     * Chooses a Wi-Fi path from the local device record. An offline cat-eye whose AP mode is not 2
     * opens the cat-eye add page, and an online one of that kind gets no navigation. Any other
     * online device logs in through DeviceLoginTask. An offline device with Wi-Fi support 3, any
     * AP mode, or mesh-join support 1 goes to the reset introduction; the rest go to the wired
     * introduction.
     */
    @ReactMethod
    public void showWifiSetting(String deviceSN) {
        HikStat.onEvent(getCurrentActivity(), HikAction.DD_wifiConfig);
        DeviceInfo info = DeviceRepository.getDevice(deviceSN, DeviceDataSource.ALL_FILTER).local();
        if (info == null) {
            return;
        }
        if (info.getYsDeviceCategory() == YSDeviceCategory.CatEye && info.getSupports().getSupportApMode() != 2) {
            if (!info.isOnline()) {
                XRouter.getRouter().create(AddDeviceNavigator.class).toCatEyeDeviceAddPageActivity(true);
            }
        } else if (info.isOnline()) {
            // The login blocks, so it runs in the task's background step; the outcome is handled
            // in onPostExecute.
            new DeviceLoginTask().execute(deviceSN);
        } else if (info.getSupports().getSupportWifi() == 3 || info.getSupports().getSupportApMode() > 0 || info.getSupports().getSupportJoinMesh() == 1) {
            AddStaticPrama.devceConfigInfo = null;
            AddStaticPrama.reset();
            AddStaticPrama.deviceSN = deviceSN;
            XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(info.getDeviceSerial(), info.getDeviceType(), true);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toLineConnectgIntroduceActivity();
        }
    }

    /**
     * Shows a non-cancelable wait dialog, logs into the device in the background, then on the UI
     * thread opens the Wi-Fi list on success, calls showInputDevicePswDlg for error 330001, or
     * shows a not-in-subnet toast otherwise. errorCode and deviceSerial carry values from
     * doInBackground to onPostExecute.
     */
    public class DeviceLoginTask extends HikAsyncTask<String, Void, Boolean> {

        public Dialog waitDialog;
        /**
         * Stays 0 when the device is not in the local store, so that case ends in the toast branch
         * rather than the password branch.
         */
        public int errorCode = 0;
        public String deviceSerial = null;

        private DeviceLoginTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user cannot dismiss it while the login is running;
            // onPostExecute always dismisses it.
            waitDialog = new WaitDialog(getCurrentActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Only the first parameter is read; execute is called with a single serial.
            String deviceSerial = params[0];
            this.deviceSerial = deviceSerial;
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            DeviceInfoEx deviceInfoEx = null;
            if (deviceInfo != null) {
                deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                try {
                    deviceInfoEx.loginDevice();
                    return true;
                } catch (HCNetSDKException e) {
                    errorCode = e.getErrorCode();

                    // Every error except 330001 triggers a refresh of the device record before the
                    // task returns false; 330001 skips the refresh and leads to the password
                    // branch.
                    if (e.getErrorCode() != 330001) {
                        refreshDeviceInfo(deviceInfo);
                    }
                }
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed before branching, so the dialog closes on every outcome.
            waitDialog.dismiss();
            if (result) {

                XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceWifiListActivity(deviceSerial);
            } else if (errorCode == 330001) {
                showInputDevicePswDlg();
            } else {
                // The current activity can be gone by the time the task finishes, so the toast is
                // shown only when one exists.
                if (getCurrentActivity() != null)
                    CommonUtils.showToast(getCurrentActivity(), getCurrentActivity().getString(R.string.device_wifi_set_no_in_subnet));
            }
        }
    }

    /**
     * Fetches camera info for the serial and then reloads the device through the repository's
     * get(); a BaseException from either call is logged and swallowed, so the login task's return
     * value does not depend on it.
     */
    private void refreshDeviceInfo(DeviceInfo deviceInfo) {
        try {
            CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());

            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).get();

        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    private void showInputDevicePswDlg() {
    }

    /**
     * On the main thread, shows a wait dialog and fetches the device configuration remotely. On
     * success it posts a type-4 selection event whose qrInfo joins a fixed first line with mode,
     * model, serial and detector id, one per line. For example, mode "A", model "M", serial "S"
     * and detId "D" give the last four lines "A", "M", "S", "D". On error the dialog is closed and
     * no event is posted.
     */
    @ReactMethod
    public void addDetectorPage(String mode, String model, String deviceSN, String detId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showWaitDialog(getCurrentActivity());
                DeviceRepository.devicesConfiguration(deviceSN, "").asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(DeviceConfigInfo data, From from) {

                        RNMatualSelecetDeviceTypeEvent event = new RNMatualSelecetDeviceTypeEvent(mode, deviceSN, data.getDeviceCategory(), 4, data);

                        event.qrInfo = "ys7.com\n" + mode + "\n" + model + "\n" + deviceSN + "\n" + detId;
                        EventBus.getDefault().post(event);

                        Utils.dismissWaitDialog();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        Utils.dismissWaitDialog();
                    }
                });
            }
        });

    }

    /**
     * An empty serial posts the type-0 selection event right away with null configuration and
     * skips the network. Otherwise the configuration is fetched remotely first and attached to the
     * event. As in addDetectorPage, a fetch error only closes the wait dialog.
     */
    @ReactMethod
    public void addDeviceByDefault(String mode, String deviceSerial, String verifyCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "addCatEyePage:" + mode + "," + deviceSerial);


                if (TextUtils.isEmpty(deviceSerial)) {
                    EventBus.getDefault().post(new RNMatualSelecetDeviceTypeEvent(mode, deviceSerial, verifyCode, 0, null));
                } else {
                    Utils.showWaitDialog(getCurrentActivity());
                    DeviceRepository.devicesConfiguration(deviceSerial, "").asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(DeviceConfigInfo data, From from) {
                            EventBus.getDefault().post(new RNMatualSelecetDeviceTypeEvent(mode, deviceSerial, verifyCode, 0, data));
                            Utils.dismissWaitDialog();
                        }

                        @Override
                        public void onError(VideoGoNetSDKException exception) {
                            super.onError(exception);
                            Utils.dismissWaitDialog();
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void deviceSearchPage(String extraSerial) {
        LogUtil.debugLog(TAG, "deviceSearchPage:" + extraSerial);
        // Entry values 5 and 6 go to the reset introduction with an empty device type; every other
        // entry value opens the serial-number search page.
        switch (AddStaticPrama.entry) {
            case 5:
            case 6:
                XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(extraSerial, "", false);
                break;

            default:
                Bundle extras = new Bundle();
                extras.putString("com.telnetix.EXTRA_DEVICE_ID", extraSerial);
                XRouter.getRouter().create(AddDeviceNavigator.class).toSeriesNumSearchActivity(extraSerial, "");
        }

    }

    /**
     * Converts the bridge map to a HashMap and passes it to the add service's log report.
     */
    public void deviceAddLogReport(ReadableMap params) {
        HashMap<String, Object> logParams = params.toHashMap();
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().deviceAddLogReport(logParams);
    }

    /**
     * Missing keys fall back to getMap* defaults: null for the strings and -1 for dwSecurity. The
     * callback gets {ret, errorCode, data} from getRetResult: the send result with code 0 on
     * success, a BaseException's own code and description, or -1 with the message for any other
     * failure.
     */
    public void apSendWifiInfo(ReadableMap params, final Callback callback) {
        String mac = getMapString(params, "mac");
        String ssid = getMapString(params, "ssid");
        String wifiPwd = getMapString(params, "wifiPwd");
        int dwSecurity = getMapInt(params, "dwSecurity");

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // defer postpones sendWifiInfoToDevice until subscription, so it runs on the io
                // scheduler; with a bare Observable.just the blocking send would run right here on
                // the main thread.
                Observable.defer(new Callable<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() throws BaseException {
                        AddService addService = ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService());
                        return Observable.just(addService.sendWifiInfoToDevice(mac, ssid, wifiPwd, dwSecurity));

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean sendResult) {
                        WritableMap result = getRetResult(sendResult, 0, null);
                        callback.invoke(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            BaseException baseException = (BaseException) e;
                            WritableMap result = getRetResult(false, baseException.getErrorCode(), baseException.getResultDes());
                            callback.invoke(result);
                        } else {
                            WritableMap result = getRetResult(false, -1, e.getMessage());
                            callback.invoke(result);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }


    /**
     * Same defer/io/main-thread pattern as apSendWifiInfo. Success returns ret true, code 0 and
     * the AP list string as data. A BaseException is also written to the scene log, for example
     * "apconfig_action-getAplistfail:12" for code 12.
     */
    public void getDeviceApList(ReadableMap params, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Observable.defer(new Callable<Observable<String>>() {
                    @Override
                    public Observable<String> call() throws BaseException {
                        AddService addService = ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService());
                        return Observable.just(addService.getDeviceApList());

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String sendResult) {
                        LogUtil.debugLog(TAG, sendResult);
                        WritableMap result = getRetResult(true, 0, sendResult);
                        callback.invoke(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            BaseException baseException = (BaseException) e;
                            AddService addService = ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService());
                            addService.sceneOperationLog("apconfig_action-getAplistfail:" + baseException.getErrorCode());
                            WritableMap result = getRetResult(false, baseException.getErrorCode(), baseException.getResultDes());
                            callback.invoke(result);
                        } else {

                            WritableMap result = getRetResult(false, -1, e.getMessage());
                            callback.invoke(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }

    /**
     * Returns null when the key is absent, so callers must tolerate null strings.
     */
    public String getMapString(ReadableMap params, String key) {
        if (params.hasKey(key)) {
            return params.getString(key);
        }
        return null;
    }

    /**
     * Absent keys read as false, so a missing flag and an explicit false look the same.
     */
    public boolean getMapBoolean(ReadableMap params, String key) {
        if (params.hasKey(key)) {
            return params.getBoolean(key);
        }
        return false;
    }

    /**
     * Absent keys read as -1, so a caller cannot tell a missing value from an explicit -1.
     */
    public int getMapInt(ReadableMap params, String key) {
        if (params.hasKey(key)) {
            return params.getInt(key);
        }
        return -1;
    }

    /**
     * Forwards the text unchanged to the add service's scene operation log.
     */
    public void sceneOperationLog(String extraLog) {
        ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService()).sceneOperationLog(extraLog);

    }


    /**
     * Reads the connected SSID from WifiManager and strips surrounding double quotes, which
     * Android adds for UTF-8 names: "\"Home\"" becomes "Home", while an unquoted value passes
     * through unchanged.
     */
    public void getMobileWifiSsid(Callback callback) {
        WifiManager wifi = (WifiManager) LocalInfo.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi.getConnectionInfo().getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        callback.invoke(ssid);
    }


    /**
     * Posts the open-config event and then finishes the current activity, if there is one; this
     * runs on the calling thread, not through mHandler.
     */
    @ReactMethod
    public void openConfigWifiVC(String extraData) {
        EventBus.getDefault().post(new OpenConfigWifiVCEvent());

        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    //扫码获取序列
    @ReactMethod
    public void addDevices(String addMode) {
        // The add mode string is passed straight through as the capture page's mode.
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), addMode);
    }

    @ReactMethod
    public void openQRCodeAddDevicePage() {
        // Opens the capture page with the fixed mode 0, the same mode openQRCodeScan uses for
        // every scan type except 1.
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), 0);
    }

    /**
     * Posts a type-3 selection event on the main thread; the serial goes in the first constructor
     * slot and every other argument is null.
     */
    @ReactMethod
    public void HikDeviceAPConfigPage(String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "HikDeviceAPConfigPage:" + deviceSerial);
                EventBus.getDefault().post(new RNMatualSelecetDeviceTypeEvent(deviceSerial, null, null, 3, null));
            }
        });


    }

    @ReactMethod
    public void HikDeviceSmartConfigPage(String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "HikDeviceSmartConfigPage:" + deviceSerial);

                boolean isSuperConfig = false;

                if (!TextUtils.isEmpty(AddStaticPrama.mExtraQrcodeLine5) && AddStaticPrama.mExtraQrcodeLine5.startsWith("HAP")) {
                    isSuperConfig = true;
                } else if (AddStaticPrama.devceConfigInfo != null && AddStaticPrama.devceConfigInfo.getSupportApMode() == 3) {
                    isSuperConfig = true;
                }

                XRouter.getRouter().create(AddDeviceNavigator.class).toActivateActivity(deviceSerial, AddStaticPrama.mVerifyCode, AddStaticPrama.mDeviceType, isSuperConfig);
            }
        });
    }

    /**
     * Posts the watch configuration-step event for whichever screen subscribes to it.
     */
    @ReactMethod
    public void addWatch(String entryTag) {
        EventBus.getDefault().post(new AddWatchConfigStepEvent());
    }


    /**
     * Walks a priority chain, and the first match wins: a guide package from the access config,
     * then watch, pet feeder, doorbell, chime, child robot and curtain pages. A doorbell whose
     * chime autolink is 1 skips its branch and falls through. After those, forbidden-share devices
     * go to the main tab; a non-cat-eye device with exactly one camera and one channel goes to the
     * share page; everything else goes to the main tab.
     */
    private void changePageDoneOld(DeviceInfo deviceInfo, String entry) {
        YSRNModulePakageInfo packageInfo = YSRNDeviceAccessConfig.addGuidePageViewController(deviceInfo);
        if (packageInfo != null) {
            RNDeviceAddNavigator.openAddGuidePage(getCurrentActivity(), packageInfo, deviceInfo);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            RNDeviceWatchNavigator.startRnDeviceWatchPerfectBabyInfoPage(getCurrentActivity(), deviceInfo);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.PetFeeder) {
            RNDeviceAddNavigator.startRnDevicePet(getCurrentActivity(), entry);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell && deviceInfo.getSupports().getChimeDoorbellAutolink() != 1) {
            RNDeviceChimeNavigator.startRnRelevanceChime(getCurrentActivity(), entry);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Chime) {
            RNDeviceChimeNavigator.startRnRelevanceDoorBellPage(getCurrentActivity(), entry);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot) {
            RNDeviceStoryNavigator.startRnStoryInitSetting(getCurrentActivity(), deviceInfo.getDeviceSerial(), 1);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ICurtain) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toCurtainSelectTypeActivity(entry, false);

        } else if (deviceInfo.getSupports().getSupportForbiddenShare() == 1) {
            XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
        } else if (deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() == 1 && DeviceInfoEx.getInstance(deviceInfo).getSupportChannelNum() == 1 && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.CatEye) {
            XRouter.getRouter().create(AddDeviceNavigator.class).toShareDeviceActivity(entry);

        } else {
            XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
        }

    }


    @ReactMethod
    public void deviceSearchCarDvrPage(String deviceSerial, String serialNumber, String deviceName, String pwd) {
        LogUtil.debugLog(TAG, "deviceSearchCarDvrPage:" + deviceSerial + "," + serialNumber + "," + deviceName + "," + pwd);
        // Note the argument order: the navigator takes the password second and the serial number
        // third, unlike this method's parameters.
        XRouter.getRouter().create(MainNavigator.class).toCarDvrConnectActivity(deviceSerial, pwd, serialNumber, deviceName);
    }

    /**
     * Hands the success string to the add service on the main thread.
     */
    public void pushDeviceAddSuccess(String extraString) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService()).pushDeviceAddSuccess(extraString);
            }
        });
    }

    @ReactMethod
    public void scanQRCode(ReadableMap params, Callback callback) {
        LogUtil.d("test", params.toString());
        // Launches the capture page in mode 1 with the screenshot flag from params. The callback
        // is stored afterwards, and a second call before a result arrives replaces it, so the
        // earlier callback is never invoked.
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), 1, params.getBoolean("isShotScreen"));
        scanQRCodeCallback = callback;
    }

    /**
     * Moves the temporary barcode image to "<filePath>/<deviceSN>_qrcode.jpg", for example
     * "S1_qrcode.jpg" when deviceSN is "S1", then adds it to the gallery and reports 0. A failed
     * rename reports -1. Without a temp file, an existing target reports 0 again, and otherwise
     * the result is -1.
     */
    @ReactMethod
    public void saveDeviceScanQRCallback(Callback callback) {
        HikStat.onEvent(19109);
        File barcodeTemp = new File(LocalInfo.getFilePath() + "/" + "barcode_temp");
        String fileName = AddStaticPrama.deviceSN + "_qrcode";
        String path = LocalInfo.getFilePath() + "/" + fileName + ".jpg";
        if (barcodeTemp.exists()) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                // Removes the older image first so that renameTo has a free target path.
                imageFile.delete();
            }
            if (barcodeTemp.renameTo(imageFile)) {
                CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.add_save_device_qrcode_tip);
                insertImageToMedia(path, fileName);
                callback.invoke(0);
            } else
                callback.invoke(-1);

        } else {// 证明已经存在过了 或者未成功分享
            File imageFile = new File(path);
            if (imageFile.exists()) {
                CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.add_save_device_qrcode_tip);
                callback.invoke(0);
            } else
                callback.invoke(-1);
        }

    }

    /**
     * Builds the callback payload {ret, errorCode, data}, leaving data out when it is null:
     * getRetResult(false, -1, "timeout") gives ret false, errorCode -1, data "timeout".
     */
    @NotNull
    final WritableMap getRetResult(boolean result, int errorCode, String data) {
        WritableMap map = new WritableNativeMap();
        map.putBoolean("ret", result);
        map.putInt("errorCode", errorCode);
        if (data != null) {
            map.putString("data", data);
        }
        return map;
    }


    /**
     * Runs on the main thread and passes the current activity from ActivityStack along with
     * subSerial, which is null when absent.
     */
    public void pushPrepareNextPage(ReadableMap params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService()).pushPrepareNextPage(ActivityStack.getInstance().getCurrentActivity(), getMapString(params, "subSerial"));
            }
        });
    }

    @ReactMethod
    public void addDeviceWireModePage(ReadableMap params) {
        LogUtil.debugLog(TAG, "addDeviceWireModePage:" + params);
        String deviceSerial = getMapString(params, "deviceSerial");
        String defaultModel = getMapString(params, "defaultModel");
        // Stored before navigating so the wired prepare page can read the mesh flag from shared
        // state; a missing key stores false.
        AddStaticPrama.isSetUpMeshMode = getMapBoolean(params, "isSetUpMeshMode");
        Activity activity = getCurrentActivity();
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().toAutoWifiLineConnectPrepareActivity(activity, deviceSerial);
    }

    /**
     * Fetches the device remotely. When a record comes back, the code is set as its password,
     * saved through DevPwdUtil and the device is stored locally. The callback reports ret true
     * even when the fetched record is null; only a fetch error reports false with its code.
     */
    public void requestDeviceInfoByDeviceSerials(String subSerial, String validateCode, Callback callback) {
        LogUtil.debugLog(TAG, "subSerial:" + subSerial);
        DeviceRepository.getDevice(subSerial, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(DeviceInfo deviceInfo, From from) {

                if (deviceInfo != null) {
                    DeviceInfoEx.getInstance(deviceInfo).setPassword(validateCode);
                    DevPwdUtil.savePwd(LocalInfo.getInstance().getContext(), subSerial, validateCode, deviceInfo.getSupports().getSupportChangeSafePasswd());
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();

                }

                callback.invoke(getRetResult(true, 0, null));
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                callback.invoke(getRetResult(false, e.getErrorCode(), null));
            }
        });
    }

    public void pushConfigCenter(ReadableMap extraAddPrama) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The mesh fields go into shared state before the add service runs, so the
                // configuration flow sees them; missing keys give false or null.
                AddStaticPrama.isJoinMeshMode = getMapBoolean(extraAddPrama, "isJoinMeshMode");
                AddStaticPrama.meshName = getMapString(extraAddPrama, "meshName");
                AddStaticPrama.friendSerial = getMapString(extraAddPrama, "friendSerial");
                String subSerial = getMapString(extraAddPrama, "subSerial");

                boolean supportSimCard = getMapBoolean(extraAddPrama, "supportSimCard");
                ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService()).pushConfigCenter(subSerial, supportSimCard);
            }
        });
    }

    @ReactMethod
    public void pageChimeInstallDone() {
        // Posts the chime-install-done event for its subscribers.
        EventBus.getDefault().post(new ChimeInstallIntroductionDoneEvent());
    }

    @ReactMethod
    public void loadDeviceInfosByCatogry(String deviceCategory, Callback callback) {

        // Queries the local store for the given category, sorted by status and then name, and
        // returns the list as a JSON string.
        String jsonArray = JsonUtils.toJson(DeviceRepository.getDevice(new Query().equalTo("deviceCategory", deviceCategory).sort("status", true).sort("name", true), DeviceDataSource.ALL_FILTER).local());
        callback.invoke(jsonArray);
    }

    public void deviceChangeGroupDone(String list) {

    }

    /**
     * Stops the GPS change listener that openLocation starts.
     */
    public void closeLocation() {

        GpsListener.getInstance().closeGpsChangeListener();
    }

    /**
     * Reports status 0 when fine-location permission is granted and location is on, 1 when granted
     * but off, and 2 when not granted, wrapped as {data: {status}}.
     */
    public void getLocationStatus(Callback callback) {
        int status = 0;
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (GpsListener.isLocationEnabled(getCurrentActivity())) {
                status = 0;
            } else {
                status = 1;
            }
        } else {
            status = 2;
        }

        WritableMap map = Arguments.createMap();
        map.putInt("status", status);

        WritableMap resultMap = Arguments.createMap();
        resultMap.putMap("data", map);

        callback.invoke(resultMap);
    }

    /**
     * Resets the emitter's last GPS status to -1, then sends a status through the emitter using
     * getLocationStatus's 0 and 1 codes, plus 2 for a denied request and 3 for a cancelled one.
     * Whenever permission is held, the GPS listener is started.
     */
    public void openLocation(int ios) {
        RNDeviceEventEmitter.lastGpsStatus = -1;
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && GpsListener.isLocationEnabled(getCurrentActivity())) {
            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(0);
            GpsListener.getInstance().openGpsChangeListerner();
        } else if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
            GpsListener.getInstance().openGpsChangeListerner();
        } else {
            PermissionHelper.requestLocation((getCurrentActivity()), new PermissionHelper.PermissionListener() {
                @Override
                public void permissionSetting(int requestCode) {

                }

                @Override
                public void permissionGranted(int requestCode) {
                    // Starts the listener before checking location, so later GPS changes are
                    // observed whichever status is sent.
                    GpsListener.getInstance().openGpsChangeListerner();
                    if (GpsListener.isLocationEnabled(getCurrentActivity())) {
                        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(0);
                    } else {
                        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
                    }
                }

                @Override
                public void permissionDenied(int requestCode) {
                    // Checks the permission again on denial and, if it is actually held, follows
                    // the granted path instead of reporting 2.
                    if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted(requestCode);
                    } else {
                        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(2);
                    }
                }

                @Override
                public void permissionCancel(int requestCode) {

                    // A cancelled request reports 3 without starting the listener.
                    RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(3);

                }

                @Override
                public void permissionRationale(int requestCode) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only results for request code REQUEST_CODE_SCAN_QRCODE are handled here. A non-OK result is reported as
        // {"code":-1}.
        if (requestCode == ActivityUtil.REQUEST_CODE_SCAN_QRCODE) {
            String barCodeResutlJson = "{\"code\":-1}";
            if (resultCode == Activity.RESULT_OK) {
                barCodeResutlJson = data.getStringExtra("result");
            }
            if (scanQRCodeCallback != null) {
                WritableMap map = Arguments.createMap();
                try {
                    JSONObject jsonObject = new JSONObject(TextUtils.isEmpty(barCodeResutlJson) ? "{\"code\":-1}" : barCodeResutlJson);
                    map.putInt("code", jsonObject.optInt("code"));
                    map.putString("result", jsonObject.optString("result"));
                    map.putString("imgPath", "file://" + jsonObject.optString("imgPath"));
                } catch (Exception e) {
                    e.printStackTrace();
                    map.putInt("code", -1);
                }
                LogUtil.d(TAG, "scanQRCode result:" + map.toString());
                scanQRCodeCallback.invoke(map);
                // Cleared after the single invocation, so a later result with the same request
                // code cannot reach a callback that has already been used.
                scanQRCodeCallback = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Converts the bridge map to a HashMap for the add service's log sync.
     */
    public void synDeviceAddLog(ReadableMap params) {
        ((AddService) XRouter.getRouter().create(AddDeviceNavigator.class).getAddService()).synDeviceAddLog(params.toHashMap());
    }

    public void openQRCodeScan(ReadableMap params, Callback callback) {

        // Scan type 1 opens capture mode 4, and anything else, including a missing key read as -1,
        // opens mode 0. The callback is invoked at once with an empty map, not with a scan result.
        int scanType = getMapInt(params, "scanType");
        if (scanType == 1) {
            ActivityUtil.goToCaptureActivity(getCurrentActivity(), 4);
        } else {

            ActivityUtil.goToCaptureActivity(getCurrentActivity(), 0);
        }
        callback.invoke(new WritableNativeMap());
    }

    private void insertImageToMedia(String path, String fileName) {
        try {
            // Adds the file to the MediaStore images collection; a failure is only logged, and the
            // media-scan broadcast below is still sent when an activity exists.
            MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(),
                    path, fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (getCurrentActivity() != null) {

            getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }
    }
}
