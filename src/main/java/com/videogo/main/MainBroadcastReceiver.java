/*
 * Receives broadcasts and routes each one by its action. Connectivity changes request application
 * init and then network handling on a short-pool thread. Two custom actions hand photos or device
 * info to routed services. Any other action starts the push server unless the user has logged out.
 * onReceive builds a join point from the static hookPoint and gives CrashInterceptor a closure
 * that reaches dispatchReceive. Network handling stores availability and Wi-Fi details in
 * AppManager and refreshes when the router MAC changes, while the shared lastConfigSyncTime
 * throttles config sync.
 */
package com.videogo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.androidpn.PushServiceUtils;
import com.videogo.constant.Config;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.device.DeviceManager;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.eventbus.NetworkChangeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.hook.CrashInterceptor;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.user.accountmgt.AccountMgtCtrl;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.wificonnecter.WiFi;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 是继承 BroadcastReceiver
 * 的子类，它的作用是用来接收来自系统和应用中发出的广播 表示自己对这个广播事件感兴趣
 *
 */
public class MainBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(hookPoint, this,
                this, context, intent);
        // The closure's state array order (receiver, context, intent, join point) must match the
        // casts in MainBroadcastReceiver$AjcClosure1.run, or the call fails with a
        // ClassCastException.
        CrashInterceptor.aspectOf().hookBroadcastReceiver(
                new MainBroadcastReceiver$AjcClosure1(new Object[]{this, context, intent, joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }

    public final static void dispatchReceive(MainBroadcastReceiver mainBroadcastReceiver, Context context, Intent intent, JoinPoint joinPoint) {
        // Broadcasts without an intent or an action are ignored, so action is non-null from here
        // on and the action.equals call below cannot hit a null action.
        if(intent == null || intent.getAction() == null){
            return;
        }
        String action = intent.getAction();

        LogUtil.debugLog(TAG, "onReceive action=" + action);

        // 接收广播action为连接变化
        final LocalInfo localInfo = LocalInfo.getInstance();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Init and network handling run off the main thread on the short pool, and init is
            // always requested before the network state is handled.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    // 广播中初始化
                    ApplicationInitializer.getInstance().checkApplicationInit();
                    handleNetworkStateChanged(context);
                }
            });
        } else if (action.equals("AUTO_MOBILE_SAVE_FILE_ACTION")) {
            handleAutoMobileSaveFile(context, intent);

        } else if ("AUTO_MOBILE_GET_INFO_SUCCESS_ACTION".equals(action)) {
            handleAutoMobileGetInfo(context, intent);
        } else {
            // 没登录无推送
            if (localInfo != null && localInfo.isLogout()) {
                return;
            }
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) { //  重启后需要延迟启动，
                PushServiceUtils.startPushServer(context, true, 10);
            } else {
                PushServiceUtils.startPushServer(context);
            }
        }
    }

    private static final String TAG = "MainBroadcastReceiver";

    /**
     * Time in milliseconds of the last config sync started by handleNetworkStateChanged. Its
     * initial value of zero means the first logged-in connection always syncs.
     */
    public static long lastConfigSyncTime = 0;

    /**
     * 获取同步配置
     */
    public static void getSystemConfig() {
        // Runs on the long pool. Each fetch catches its own exception, so a failed system-config
        // fetch still lets the P2P fetch run.
        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 系统配置
                    SystemConfigRepository.getSystemConfig().get();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                try {
                    // p2p配置
                    SystemConfigRepository.getP2PConfigInfo().get();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void handleAutoMobileGetInfo(Context context, Intent intent) {
        try {
            String ssid = intent.getStringExtra("AUTO_MOBILE_GET_INFO_SUCCESS_SSID");
            String sn = intent.getStringExtra("AUTO_MOBILE_GET_INFO_SUCCESS_SN");
            LogUtil.debugLog(TAG, "AUTO_MOBILE_GET_INFO_SUCCESS_ACTION ssid:" + ssid + ", sn:" + sn);
            // The device-info screen opens only when the phone's current Wi-Fi SSID matches the
            // SSID in the broadcast. Any exception is printed and dropped.
            if (WiFi.isSsidEquals(NetworkUtil.getWifiSSID(context), ssid, true)) {
                XRouter.getRouter().create(MainNavigator.class).getPluginService().startAutoMobileActivity(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 存储从插件传来的照片
    public static void handleAutoMobileSaveFile(Context context, Intent intent) {
        String deviceSerial = intent.getStringExtra("deviceID");
        // When an extra is absent, the channel defaults to 1 and the type to 0. The album entry is
        // stamped with the current time, not a time taken from the intent.
        int channelNo = intent.getIntExtra("channelNo", 1);
        int type = intent.getIntExtra("Type", 0);
        String filePath = intent.getStringExtra("FilePath");
        String thumbPath = intent.getStringExtra("ThumbPath");
        LogUtil.d(TAG, "handleAutoMobileSaveFile filePath : " + filePath + ", thumbPath:" + thumbPath);
        try {
            XRouter.getRouter().create(PlayerManagerNavigator.class).getPlayAlbumService().addImageToAlbum(String.valueOf(channelNo), deviceSerial, Calendar.getInstance(), filePath, thumbPath, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理网络状态变化广播
     */
    public static void handleNetworkStateChanged(Context context) {
        boolean postChangeEvent = true;
        // 判断当前是否有网络连接
        boolean noConnected = NetworkUtil.isNetworkAvailable(context);
        // Despite its name, noConnected is true when a network is available, and that is the value
        // stored in AppManager.
        AppManager.getInstance().setNetworkAvailable(noConnected);
        final LocalInfo localInfo = LocalInfo.getInstance();
        final AppManager appManager = AppManager.getInstance();
        final DeviceManager deviceManager = DeviceManager.getInstance();
        // Logged in here means the login flag is set and the logout flag is not.
        boolean isLogin = localInfo.getIsLogin() && !localInfo.isLogout();
        // 有网络连接
        if (noConnected) {
            PushServiceUtils.startPushServer(context, 3);
            WifiInfo wifiInfo = NetworkUtil.getWifiInfo(context);
            String wifiMac = NetworkUtil.getWifiMacAddress(wifiInfo);
            AppManager.getInstance().setWifiSsid(NetworkUtil.getWifiSSID(wifiInfo));
            // TextUtils.equals treats two nulls as equal, so a missing MAC that was already
            // missing is not counted as a change.
            boolean isWifiChanged = !TextUtils.equals(wifiMac, appManager.getWifiMacAddress());
            LogUtil.debugLog(TAG, "isWifiChanged:" + isWifiChanged);
            if (isLogin) {
                if (isWifiChanged) {
                    // 后台线程刷新后自行发送网络变化事件
                    postChangeEvent = false;
                    // postChangeEvent is now false, so only the worker's NetworkChangeEvent(true)
                    // is posted, and none at all if refreshNetInfo throws. The new MAC is stored
                    // before the worker starts, so a repeat broadcast for the same router does not
                    // start a second refresh.
                    appManager.setWifiMacAddress(wifiMac);
                    Utils.showLog(context, "路由器mac地址：" + wifiMac);
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "onReceive start refreshNetInfo");
                            try {
                                appManager.refreshNetInfo();
                                EventBus.getDefault().post(new NetworkChangeEvent(true));
                                deviceManager.logoutAllDevice();
                            } catch (VideoGoNetSDKException e) {
                                e.printStackTrace();
                            }
                            LogFileUtil.uploadLogFile();
                        }
                    });
                }

                // 下载头像
                AccountMgtCtrl.downAvatarEvent();
                // 系统配置
                if (System.currentTimeMillis() - lastConfigSyncTime > 30 * 60 * 1000) {
                    lastConfigSyncTime = System.currentTimeMillis();
                    getSystemConfig();
                }
                DeviceUpgradeManager.getInstance(context).checkDeviceUpgrade();
            } else {
                if (isWifiChanged) {
                    // When not logged in, the MAC is still recorded, so the next comparison is
                    // made against the current router.
                    appManager.setWifiMacAddress(wifiMac);
                }
            }
            RestfulBaseInfo.getInstance().setNetType(NetworkUtil.getNetTypeName(context));
            // 没有网络连接
        } else {
            // 没有网络，清空当前wifi的ssid
            AppManager.getInstance().setWifiSsid(null);
            if (isLogin) {
                // Devices are logged out on the long pool only for logged-in users. The plain
                // change event is still posted below.
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.logoutAllDevice();
                    }
                });
            }
            if (Config.MONKEY) {
                // Under Config.MONKEY, Wi-Fi is switched back on whenever the network is lost.
                NetworkUtil.openWifi(context);
            }
        }
        if (postChangeEvent) {
            EventBus.getDefault().post(new NetworkChangeEvent());
        }
    }

    static {
        // Sets hookPoint when the class loads, so it is ready before any onReceive builds a join
        // point from it.
        initHookPoints();
    }

    public static void initHookPoints() {
        Factory factory = new Factory("MainBroadcastReceiver.java", MainBroadcastReceiver.class);
        // The static join point describes onReceive as public, taking Context and Intent
        // parameters named context and intent, and returning void.
        hookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.main.MainBroadcastReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 47);
    }

    public static JoinPoint.StaticPart hookPoint;
}
