/*
 * Component application that drives the stream client and pre-play helpers from EventBus events.
 * It registers itself on EventBus when its base context is attached. Login events run init(),
 * which restores the cached timeout, P2P connect count and per-user P2P select info on an io
 * thread and then starts PreRealPlayHelper. The first successful login also refreshes the token
 * and fetches gray configs that are written back to those same caches. Logout undoes the login
 * state, network changes restart or stop pre-play, and app switches cancel or schedule a delayed
 * pre-connect cleanup and save the select info.
 */
package com.videogo.applicationlike;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.baseplay.data.LivePlayComponentRepository;
import com.videogo.baseplay.data.model.PreviewVipWindowInfoBean;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.eventbus.NetworkChangeEvent;
import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.local.filesmgt.Image;
import com.videogo.main.AppManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.P2PConfigInfo;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.player.StreamClientManager;
import com.videogo.playerdata.cache.PlayDataVariable;
import com.videogo.realplay.PreRealPlayHelper;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放流模块
 */
public class PlayerApplication extends Application implements IApplicationLike {

    public static final String TAG = "PlayerComponentTag";
    /**
     * True from the first login event with code 0 until the next logout. It is written only inside
     * synchronized blocks, and it is volatile so that the unlocked reads in the network and switch
     * handlers see those writes.
     */
    public volatile boolean loginFlag = false;
    /**
     * Holds the 15-minute background timer. A switch event whose foreground field is true disposes
     * it, so the pending cleanup does not run after that event.
     */
    public Disposable prePlayBackDisposable = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The guard keeps a second attach from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public void onApplicationInit() {

    }

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Key for the per-user P2P select info cache. It is the phone number when the local user has
     * one, else the user id, else the stored global user id. The key is written when the app is
     * backgrounded and read in init(), so both must resolve to the same value; if a phone number
     * appears in between, the saved entry is not found. (Not named getUserId: that would clash with
     * the platform's hidden ContextWrapper.getUserId().)
     */
    public String getCacheUserId() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                return userInfo.getPhone();
            }
            return userInfo.getUserId();
        }
        return GlobalVariable.USER_ID.get();
    }

    public void init() {
        //提前初始化一下
        StreamClientManager.getInstance();
        //提前初始化文件拷贝目录
        try {
            // A failure here is caught and only printed, so the stream client setup below still
            // runs.
            LocalInfo.getInstance().getApplication().getContentResolver().insert(Image.ImageColumns.CONTENT_URI, null);
        } catch (Throwable error) {
            error.printStackTrace();
        }

        // defer postpones the cache reads until subscription, so they run on the io scheduler.
        // Both the success and error consumers call PreRealPlayHelper.init(), so it starts even if
        // a cache read throws.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                //设置取流库超时时间
                String timeOutConfigCache = GlobalVariable.STREAM_CLIENT_TIME_OUT_CONFIG.get();
                if (!TextUtils.isEmpty(timeOutConfigCache)) {
                    StreamClientManager.getInstance().configStreamClientTimeout(timeOutConfigCache);
                }
                HashMap<String, String> selectInfoMap = GlobalVariable.P2P_SELECT_INFO_CACHE.get();
                // The key must match the one used when the map was saved on the switch path. If
                // getCacheUserId() resolves differently, the lookup returns null and nothing is
                // applied.
                String selectInfoStr = selectInfoMap.get(getCacheUserId());
                LogUtil.debugLog("selectInfo", "get selectInfo = " + selectInfoStr);
                if (!TextUtils.isEmpty(selectInfoStr)) {
                    StreamClientManager.getInstance().setP2pSelectInfo(selectInfoStr);
                }
                //设置p2p连接数
                int p2pLimitTime = GlobalVariable.P2P_CONNECT_LIMIT_CONFIG.get();
                // A negative cached value skips the call, so the client keeps its current connect
                // limit.
                if (p2pLimitTime >= 0) {
                    StreamClientManager.getInstance().setP2pMaxConnectCount(p2pLimitTime);
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        PreRealPlayHelper.getInstance().init();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PreRealPlayHelper.getInstance().init();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressLint("CheckResult")
    public void onLoginEvent(final LoginEvent loginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        // init() runs on every login event, including failed codes and repeats, before the
        // first-login check.
        init();
        boolean firstLogin;
        synchronized (this) {
            // The check and the set happen under the lock, so only one of several concurrent
            // code-0 events sees firstLogin as true. For example, a second code-0 login while
            // loginFlag is already true skips the token and gray-config work but still fetches the
            // VIP window count.
            firstLogin = loginEvent.code == 0 && !loginFlag;
            if (firstLogin) {
                loginFlag = true;
            }
        }
        if (firstLogin) {
            PlayerTokenHelper.getInstance().updateToken(false);
            StreamClientManager.getInstance().startServerOfReverseDirect();
            StreamClientManager.getInstance().onP2PConfigInfoChanged();
            // Each returned entry is matched by its gray type key. Values that are applied to the
            // client are also persisted, so init() can reapply them on the next login. Results and
            // errors from the subscription are ignored.
            GrayConfigRepository.getGrayConfig(GrayConfigType.P2P_MAX_CONNECT_COUNT,
                    GrayConfigType.STREAM_CLIENT_TIME_OUT_CONFIG,
                    GrayConfigType.TV_CAN_PRE_REAL,
                    GrayConfigType.ANT_ARMY_BUSINESS_PROXY,
                    GrayConfigType.HARD_DECODE_ENABLE)
                    .rxRemote().doOnNext(new Consumer<List<GrayConfigInfo>>() {
                @Override
                public void accept(List<GrayConfigInfo> grayConfigInfoList) throws Exception {
                    for (GrayConfigInfo grayConfigInfo : grayConfigInfoList) {
                        if (grayConfigInfo.getGrayType() == GrayConfigType.P2P_MAX_CONNECT_COUNT.key) {
                            int p2pLimitTime = grayConfigInfo.getSwitchStatusInt();
                            if (p2pLimitTime >= 0) {
                                StreamClientManager.getInstance().setP2pMaxConnectCount(p2pLimitTime);
                                // This is persisted only when the value is non-negative, matching
                                // the check init() applies when it reads the value back.
                                GlobalVariable.P2P_CONNECT_LIMIT_CONFIG.set(p2pLimitTime);
                            }
                        } else if (grayConfigInfo.getGrayType() == GrayConfigType.STREAM_CLIENT_TIME_OUT_CONFIG.key) {
                            String timeOutInfoRemote = grayConfigInfo.getSwitchStatus();
                            LogUtil.debugLog(TAG, "timeOutInfoRemote" + timeOutInfoRemote);
                            StreamClientManager.getInstance().configStreamClientTimeout(timeOutInfoRemote);
                            GlobalVariable.STREAM_CLIENT_TIME_OUT_CONFIG.set(timeOutInfoRemote);
                        } else if (grayConfigInfo.getGrayType() == GrayConfigType.HARD_DECODE_ENABLE.key) {
                            GlobalVariable.HARD_DECODE_ENABLE.set(grayConfigInfo.getSwitchStatusInt());
                        } else if (grayConfigInfo.getGrayType() == GrayConfigType.TV_CAN_PRE_REAL.key) {
                            GlobalVariable.TV_CAN_PRE_REAL.set(grayConfigInfo.getSwitchStatusInt());
                        }

                    }
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<GrayConfigInfo>>() {
                        @Override
                        public void accept(List<GrayConfigInfo> grayConfigInfoList) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        }
        // The count is refreshed on every login event. A null bean resets it to 0, and an
        // exception thrown while starting the request is only logged.
        try {
            LivePlayComponentRepository.getPreviewVipWindowCount().asyncRemote(new AsyncListener<PreviewVipWindowInfoBean, VideoGoNetSDKException>() {
                @Override
                public void onResult(PreviewVipWindowInfoBean data, From from) {
                    if (data != null) {
                        LogUtil.debugLog(TAG, "PREVIEW_VIP_WINDOW_COUNT = " + data.getCount());
                        PlayDataVariable.INSTANCE.getPREVIEW_VIP_WINDOW_COUNT().set(data.getCount());
                    } else {
                        LogUtil.debugLog(TAG, "PREVIEW_VIP_WINDOW_COUNT  bean == null ");
                        PlayDataVariable.INSTANCE.getPREVIEW_VIP_WINDOW_COUNT().set(0);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.debugLog(TAG, "PREVIEW_VIP_WINDOW_COUNT e " + e);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent $event");
        boolean wasLoggedIn;
        // Reading and clearing under the lock means that, of two overlapping logouts, only the one
        // that saw true runs the teardown.
        synchronized (this) {
            wasLoggedIn = loginFlag;
            loginFlag = false;
        }
        if (wasLoggedIn) {
            PreRealPlayHelper.getInstance().stopAllPreRealPlay();
            StreamClientManager.getInstance().stopServerOfReverseDirect();
            StreamClientManager.getInstance().clearP2PConfigInfo();
            PlayerTokenHelper.getInstance().clearStreamClientToken();
            PreRealPlayHelper.getInstance().clearP2PSelectInfo();
            // The stored P2P config is overwritten with a freshly constructed P2PConfigInfo.
            SystemConfigRepository.saveP2PConfigInfo(new P2PConfigInfo()).local();
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNetworkChangedEvent(NetworkChangeEvent networkChangeEvent) {
        LogUtil.debugLog(TAG, "EventBus NetworkChangeEvent $event");
        // Network events are ignored until a login has set the flag.
        if (!loginFlag) {
            return;
        }
        LogUtil.debugLog(TAG, "updatePrePlayWhenNetWorkChanged");
        StreamClientManager.getInstance().updateNetworkIp(AppManager.getInstance().getNetIP());
        if (NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
            // The NAT type is re-reported before the pre-play restart below.
            if (AppManager.getInstance().isP2pNatTypeChanged()) {                                                                   //网络变为可用状态时，先识别NAT类型
                StreamClientManager.getInstance().onP2PNatTypeChanged(AppManager.getInstance().getWifiMacAddress(), AppManager.getInstance().getNetType());
            }

            List<DeviceInfoEx> deviceList = DeviceManager.getInstance().getDeviceList();

            // When the MAC address changed, play types and pre-connect lists are cleared and
            // pre-play is stopped, then reverse-direct and pre-play are started again. Otherwise
            // the devices are only re-marked and pre-play is started and updated in place.
            if (networkChangeEvent.macAddressChanged) {
                for (DeviceInfoEx deviceInfoEx : deviceList) {
                    deviceInfoEx.setPrePlaySpsType(7);
                }
                PreRealPlayHelper.getInstance().clearDeviceStreamPlayType();
                DeviceManager.getInstance().clearDevicePlayType();
                PreRealPlayHelper.getInstance().stopAllPreRealPlay();
                PreRealPlayHelper.getInstance().clearPreConnectList(deviceList);
                StreamClientManager.getInstance().startServerOfReverseDirect();
                PreRealPlayHelper.getInstance().startAllPreRealPlay();
            } else {
                for (DeviceInfoEx deviceInfoEx : deviceList) {
                    deviceInfoEx.setPrePlaySpsType(5);
                }
                StreamClientManager.getInstance().startServerOfReverseDirect();
                PreRealPlayHelper.getInstance().startAllPreRealPlay();
                PreRealPlayHelper.getInstance().updateAllPreRealPlay();
            }

        } else {
            // With no network, the reverse-direct service and all pre-play are torn down until a
            // later event reports the network available.
            PreRealPlayHelper.getInstance().clearDeviceStreamPlayType();
            StreamClientManager.getInstance().stopServerOfReverseDirect();
            PreRealPlayHelper.getInstance().stopAllPreRealPlay();
            PreRealPlayHelper.getInstance().clearPreConnectList();
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onApplicationSwitchEvent(ApplicationSwitchEvent applicationSwitchEvent) {
        LogUtil.debugLog(TAG, "EventBus ApplicationSwitchEvent $event");
        // The first branch runs when the event's foreground field is true; its log lines call it
        // the foreground task. The else branch runs when that field is false.
        boolean isBackground = applicationSwitchEvent.foreground;
        long backgroundTime = applicationSwitchEvent.duration;

        if (loginFlag) {
            if (isBackground) {
                // The duration is compared against 1,800,000 (30 × 60 × 1000).
                if (backgroundTime > 30 * 60 * 1000) {
                    PlayerTokenHelper.getInstance().updateToken(false);
                }
                // This cancels any cleanup still pending from a prior event with foreground false.
                if (prePlayBackDisposable != null) {
                    prePlayBackDisposable.dispose();
                }
                LocalInfo localInfo = LocalInfo.getInstance();
                // The reverse-direct switch is read before the blocking remote refresh below, so
                // the two reads can be compared.
                boolean isP2pEnable = GrayConfigType.REVERSE_DIRECT.getBooleanConfig();
                boolean isStopPreConnect = localInfo.isStopPreconnect();
                try {
                    // This is a blocking remote fetch, which is acceptable on the ASYNC EventBus
                    // thread. On failure the comparison below uses whatever config value is
                    // current.
                    GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY,
                            GrayConfigType.REVERSE_DIRECT,
                            GrayConfigType.YIBING_FOR_UNENCRYPTED,
                            GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED).remote();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 仅当反向直连配置由关闭变为开启时才启动服务
                boolean startServerOfReverseDirect = !isP2pEnable && GrayConfigType.REVERSE_DIRECT.getBooleanConfig();
                LogUtil.debugLog(TAG, "doForegroundTask  isStopPreConnect: $isStopPreConnect , startServerOfReverseDirect:  $startServerOfReverseDirect ");

                // The pre-connect stop flag is cleared whenever either condition holds, before the
                // devices are re-marked.
                if (isStopPreConnect || startServerOfReverseDirect) {
                    localInfo.setStopPreconnect(false);
                    if (startServerOfReverseDirect) {
                        StreamClientManager.getInstance().startServerOfReverseDirect();
                    }
                    List<DeviceInfoEx> deviceList = DeviceManager.getInstance().getDeviceList();
                    for (DeviceInfoEx deviceInfoEx : deviceList) {
                        deviceInfoEx.setPrePlaySpsType(6);
                    }
                    // If the background cleanup had stopped pre-connect, pre-play is rebuilt from
                    // an empty list. If only reverse-direct turned on, the existing pre-play is
                    // updated instead.
                    if (isStopPreConnect) {
                        LogUtil.debugLog(TAG, "foreground , restart pre play");
                        DeviceManager.getInstance().clearDevicePlayType();
                        PreRealPlayHelper.getInstance().stopAllPreRealPlay();
                        PreRealPlayHelper.getInstance().clearPreConnectList();
                        PreRealPlayHelper.getInstance().startAllPreRealPlay();
                    } else {
                        LogUtil.debugLog(TAG, "foreground , update pre play");
                        PreRealPlayHelper.getInstance().clearDeviceStreamPlayType();
                        PreRealPlayHelper.getInstance().startAllPreRealPlay();
                        PreRealPlayHelper.getInstance().updateAllPreRealPlay();
                    }
                }

            } else {
                // After 15 minutes, if pre-connect is not already stopped and P2P is enabled, the
                // timer sets the stop flag and clears the pre-connect list. The next foreground
                // event sees that flag and restarts pre-play.
                prePlayBackDisposable = Observable.timer(15, TimeUnit.MINUTES)
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                LocalInfo localInfo = LocalInfo.getInstance();
                                boolean isStopPreConnect = localInfo.isStopPreconnect();
                                SystemConfigInfo systemConfigInfo = SystemConfigRepository.getSystemConfig().local();
                                // P2P counts as enabled unless a local config exists with
                                // getEnableP2P() other than 1. For example, no config or a value
                                // of 1 gives true, and a value of 0 gives false.
                                boolean isP2pEnable =  (systemConfigInfo != null && systemConfigInfo.getEnableP2P() != 1) ? false : true;
                                LogUtil.debugLog(TAG, "doBackgroundTask isBackground:  ${localInfo.isBackground}    isStopPreConnect:  $isStopPreConnect      isP2pEnable:  $isP2pEnable");
                                if (!isStopPreConnect && isP2pEnable) {
                                    LogUtil.debugLog(TAG, "background , clear pre play");
                                    localInfo.setStopPreconnect(true);
                                    PreRealPlayHelper.getInstance().clearPreConnectList();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        });
                // Saves the client's current P2P select info under getCacheUserId() so that init() can
                // restore it on the next login. The whole map is read, changed and written back.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        String selectInfo = StreamClientManager.getInstance().getP2pSelectInfo();
                        HashMap<String, String> selectInfoMap = GlobalVariable.P2P_SELECT_INFO_CACHE.get();
                        selectInfoMap.put(getCacheUserId(), selectInfo);
                        GlobalVariable.P2P_SELECT_INFO_CACHE.set(selectInfoMap);
                        LogUtil.debugLog("selectInfo", "save selectInfo = " + selectInfo);
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe();
            }
        }

    }
}
