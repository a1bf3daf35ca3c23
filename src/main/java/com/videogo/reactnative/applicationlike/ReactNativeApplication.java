/*
 * Hooks the React Native layer into the app lifecycle, but only inside the process whose name
 * equals "com.telnetix". attachBaseContext records the process name, and onApplicationInit,
 * onPermissionsGranted, onTerminate and the Bluetooth receiver each check it. Initialization
 * subscribes this object to the default EventBus and sets up the RN data cache and the React
 * context manager. The subscriber methods then forward payment, mall, Alipay and cloud-file events
 * to the React Native side. Package configuration is restored from an encrypted local file after
 * permissions are granted, and a remote fetch path saves a fresh copy to that file and logs the
 * outcome.
 */
package com.videogo.reactnative.applicationlike;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.reflect.TypeToken;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.data.reactnative.ReactNativeRepository;
import com.videogo.eventbus.cloudspace.CloudSpaceFileDeleteEvent;
import com.videogo.eventbus.hybridevent.AlipayAuthResultEvent;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.eventbus.hybridevent.PayResultEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.ImplLogModule;
import com.videogo.reactnative.ImplPubParams;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.eventemitter.RNCloudSpaceEventEmitter;
import com.videogo.reactnative.log.RnDynamicConfigError;
import com.videogo.reactnative.middleware.EncryptFileUtil;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNMallNavigator;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Startup hook for the React Native layer. Its work runs only in the process named "com.telnetix", so
 * other processes of the app skip event subscriptions, cache setup and config restore.
 */
public class ReactNativeApplication implements IApplicationLike {

    private final static String TAG = ReactNativeApplication.class.getName();
    /**
     * Name of the process this instance runs in. attachBaseContext writes it once, and the process
     * gate reads it in four places, including the inner receiver.
     */
    private String processName;

    @Override
    public void attachBaseContext(Context base) {
        // Every later "com.telnetix" check compares against this value. Until it is set those checks
        // see null and do nothing.
        processName = CommonUtils.getRunningProcessName(base);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onApplicationInit() {
        if (TextUtils.equals(processName, "com.telnetix")) {
            LogUtil.d(TAG, "ReactNativeApplication");
            // The isRegistered guard keeps a repeated init call from registering twice, which
            // greenrobot EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            RNDataCache.init(LocalInfo.getInstance().getContext());
            // The React context manager gets its public-parameter and log implementations here,
            // after the RN data cache is ready.
            EZReactContextManager.init(new ImplPubParams(), new ImplLogModule());
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public int getLevel() {
        // Constant level reported through IApplicationLike; nothing in this class reads it.
        return 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent eventLogin) {
        // Only a login with code 0 is logged; other codes are ignored, and no other work happens
        // in either case.
        if (eventLogin.code == 0) {
            LogUtil.debugLog(TAG, "EventBus LoginEvent......");
        }
    }

    /**
     * Fetches the RN package list for the current user from the remote source. On success the list
     * becomes the live config in YSRNDeviceAccessConfig and a (1, 0) success record is reported.
     * The list is then saved as JSON through EncryptFileUtil, whose readFile result
     * onPermissionsGranted parses back into the same list type.
     */
    private void getRnPakageConfigration() {
        ReactNativeRepository.getRnPakageConfigration(LocalInfo.getInstance().getUserName()).asyncRemote(new AsyncListener<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {


            @Override
            public void onResult(List<YSRNModulePakageInfo> data, From from) {
                YSRNDeviceAccessConfig.setPakages(data);
                reportDclogEvent(1, 0);
                EncryptFileUtil.saveToFile(JsonUtils.toJson(data));
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // On the first failure, one retry is sent with the same user name. Its own failure
                // reports once more and does not retry again, so two failures in a row report 0
                // twice.
                ReactNativeRepository.getRnPakageConfigration(LocalInfo.getInstance().getUserName()).asyncRemote(new AsyncListener<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {


                    @Override
                    public void onResult(List<YSRNModulePakageInfo> data, From from) {
                        YSRNDeviceAccessConfig.setPakages(data);
                        reportDclogEvent(1, 0);
                        EncryptFileUtil.saveToFile(JsonUtils.toJson(data));
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        reportDclogEvent(0, e.getErrorCode());
                    }
                });
                // This runs right after the retry is issued, not after it finishes. A failure
                // followed by a successful retry therefore logs result 0 and then 1.
                reportDclogEvent(0, e.getErrorCode());
            }

        });
    }

    @Override
    public void onPermissionsGranted() {
        if (TextUtils.equals(processName, "com.telnetix")) {
            String RNConfig = EncryptFileUtil.readFile();
            // A null or empty file result leaves the package config untouched. The Gson TypeToken
            // keeps the generic List<YSRNModulePakageInfo> type, so entries parse into package
            // info objects; the cast itself is unchecked.
            if (!TextUtils.isEmpty(RNConfig))
                YSRNDeviceAccessConfig.setPakages((List<YSRNModulePakageInfo>) JsonUtils.fromJson(RNConfig, new TypeToken<List<YSRNModulePakageInfo>>() {
                }.getType()));
        }

    }

    @Override
    public void onTerminate() {
        // Unregisters only in the gated process and only if registered, mirroring the guarded
        // register in onApplicationInit.
        if (TextUtils.equals(processName, "com.telnetix") && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent eventLogoff) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent......");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent payResultEvent) {
        LogUtil.debugLog(TAG, "EventBus PayResultEvent......");
        // payResultEvent.json is passed to OblatixRNManager as it is, with no null check.
        OblatixRNManager.callback(payResultEvent.json);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoToMallHomePageEvent goToMallHomePageEvent) {
        LogUtil.debugLog(TAG, "EventBus GoToMallHomePageEvent......");
        JSONObject jsonObject = goToMallHomePageEvent.param;
        // A null param drops the event, so no tab-change event reaches React Native.
        if (jsonObject != null) {
            RNMallNavigator.sendRNEventMallChangeTab(jsonObject);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlipayAuthResultEvent alipayAuthResultEvent) {
        LogUtil.debugLog(TAG, "EventBus AlipayAuthResultEvent......");
        String authResultJsonStr = alipayAuthResultEvent.authResultJsonStr;
        // A null auth string drops the event, and the Alipay callback is not invoked.
        if (authResultJsonStr != null) {
            EZRNCommonMoudle.aliPayAuthCallback(authResultJsonStr);
        }
    }

    /**
     * ThreadMode.ASYNC makes EventBus deliver this on a background thread despite the method name,
     * so the emitter is called off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(CloudSpaceFileDeleteEvent cloudDeletedEvent) {
        LogUtil.debugLog(TAG, "cloudDeletedEvent CloudSpaceFileDeleteEvent......");
        // Only the file id is forwarded; the rest of the event is not passed on.
        RNCloudSpaceEventEmitter.INSTANCE.cloudDeletedEvent(cloudDeletedEvent.getFileId());
    }

    /**
     * Creates the receiver at most once and reuses it. It is then registered on the LocalInfo
     * context for adapter state changes and for ACL connect and disconnect.
     */
    private void registerBluetoothReceiver() {
        if (null == mReceive) {
            mReceive = new BluetoothStateBroadcastReceive();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The switch in onReceive has no case for these two action strings, so such broadcasts
        // pass through it with no effect.
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        LocalInfo.getInstance().getContext().registerReceiver(mReceive, intentFilter);
    }

    /**
     * Created lazily by registerBluetoothReceiver and kept so later registrations reuse the same
     * instance.
     */
    private BluetoothStateBroadcastReceive mReceive;

    public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
        /**
         * The private constructor means only the outer class creates receivers. As an inner class,
         * each receiver reads the outer processName.
         */
        private BluetoothStateBroadcastReceive() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver ignores broadcasts in any process other than "com.telnetix", the same gate
            // as the rest of this class.
            if (!TextUtils.equals(processName, "com.telnetix")) return;
            String action = intent.getAction();
            // Read for every action but used only in the two ACL cases.
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when EXTRA_STATE is missing. 0 matches none of the STATE_
                    // constants, so nothing is sent.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogUtil.debugLog(TAG, "blueState:" + blueState);
                    switch (blueState) {
                        // Transitional states are ignored; only the settled on and off states
                        // reach React Native.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.debugLog(TAG, "\u84dd\u7259\u5df2\u5f00\u542f");
                            // The same value goes to React Native and to LocalInfo, 5 here for on
                            // and 4 below for off, so the two stay in step.
                            RNDeviceAddNavigator.sendRNEventBluteethStateChangge(5);
                            LocalInfo.getInstance().setBlueState(5);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:

                            break;
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.debugLog(TAG, "\u84dd\u7259\u5df2\u5173\u95ed");
                            RNDeviceAddNavigator.sendRNEventBluteethStateChangge(4);
                            LocalInfo.getInstance().setBlueState(4);
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    LogUtil.debugLog(TAG, "\u84dd\u7259\u8bbe\u5907:" + bluetoothDevice.getName() + "\u5df2\u94fe\u63a5");
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    LogUtil.debugLog(TAG, "\u84dd\u7259\u8bbe\u5907:" + bluetoothDevice.getName() + "\u5df2\u65ad\u5f00");
                    break;
            }
        }
    }

    /**
     * 上报动态配置拉取结果
     * 成功：1，失败：0
     */
    private void reportDclogEvent(long result, long errcode) {
        // Every fetch outcome passes through here. On success the caller passes errcode 0, and on
        // failure it passes the VideoGoNetSDKException error code. The pair is logged locally,
        // then wrapped in an RnDynamicConfigError record and sent to OblatixLog.
        LogUtil.d(TAG,"success:"+result+",errorCode:"+errcode);
        RnDynamicConfigError configError = new RnDynamicConfigError();
        configError.setRes(result);
        configError.setErrCode(errcode);
        OblatixLog.log(configError);
    }
}
