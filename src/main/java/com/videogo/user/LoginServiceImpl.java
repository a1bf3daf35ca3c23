/*
 * Implements the router-registered login service: credential, quick and OAuth logins, the
 * session-refresh login used with a stored session, the batch of background fetches queued after a
 * login, and logout cleanup. init must run first, since it sets the context, singletons,
 * main-thread handler and pool that the other methods use. Most work is submitted to
 * threadPoolProxy, which a full logout stops and replaces. login(boolean) and syncLoginState share
 * loginFinished and lock, so a refresh login can block until the gray-config sync ends. Results go
 * out through LocalInfo, GlobalVariable caches and EventBus events, not return values.
 */
package com.videogo.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradeContract;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradePresenter;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.eventbus.mixedevent.DeviceUpgradeConfigEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.userevent.GetInvitationDoneEvent;
import com.videogo.eventbus.userevent.MineTabVasConfig;
import com.videogo.eventbus.userevent.TabConfigEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.UserFeedBackApi;
import com.videogo.http.bean.user.UserIsNeedReviewResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.client.RefreshSessionUtil;
import com.videogo.log.event.EzPushLoginEvent;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.main.AppManager;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.model.v3.configuration.TabConfig;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.push.EzPushUtils;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.GetImageCode;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.security.SecuritySpace;
import com.videogo.user.accountmgt.AccountMgtCtrl;
import com.videogo.user.http.data.UserLoadSynchroRepository;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.login.LoginTask;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HomePageCatch;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.service.LoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登陆服务实现类
 */
@Route(extras = 9,
        path = "/login/LoginService") // 启动中心服务注解，调用路由协议以启动此服务
public class LoginServiceImpl implements LoginService {
    /**
     * Application context taken from LocalInfo in init, not the argument passed to init; used for
     * resources, preferences and Glide.
     */
    public Context context;
    /**
     * Created lazily by startInvatePhoneTask and then reused.
     */
    public LoginTask loginTask;
    public LocalInfo localInfo;
    public AppManager appManager;
    public VideoGoNetSDK netSDK;
    /**
     * Pool for background work here; resetThreadPool stops it and installs a single-thread or long
     * pool, depending on LocalInfo.isNeedSingleThread.
     */
    public ThreadManager.ThreadPoolProxy threadPoolProxy;
    public static final String TAG = "LoginServiceImpl";

    /**
     * Millisecond time of the last successful notice fetch; zero makes the next notice task fetch
     * at once, and resetThreadPool sets it back to zero.
     */
    public long lastNoticeTime = 0;
    /**
     * Handle of the latest notice task, kept so overlapping getNoticeInfos calls can be dropped.
     */
    public Future<?> mGetNoticeInfosFuture = null;
    /**
     * Bound to the main looper in init; used to schedule delayed retries.
     */
    public Handler mainHandler;
    /**
     * Attempts made by syncUserCipherData, capped at three and reset to zero on success.
     */
    public int syncRetryCount = 0;
    /**
     * Set false by login(boolean) before the sync task starts and true by that task when it ends;
     * volatile so the first check in login(boolean), made outside the lock, sees the latest write.
     */
    public volatile boolean loginFinished = false;
    /**
     * Monitor that login(boolean) waits on and syncLoginState notifies.
     */
    public final Object lock = new Object();

    /**
     * Decides the mine-tab red dot from personal gray configs. The flag is cleared first and set
     * true only for a logged-in user when some entry has redConfig 1, now strictly between its
     * start and stop times, and no value stored under its start-time string in the
     * PERSONAL_CONFIG_RED_DOT preferences. The first match returns at once, so MineTabVasConfig is
     * posted only when no dot was set, including when the user is not logged in or the list is
     * null or empty.
     */
    private void analyzePersonalConfig(List<GrayConfigInfo> configInfos) {
        localInfo.setMineTabvasNotice(false);
        if (localInfo.getIsLogin()) {
            long now = System.currentTimeMillis();
            if (configInfos != null && configInfos.size() > 0) {
                long startTime = 0;
                long stopTime = 0;
                for (int i = 0; i < configInfos.size(); i++) {
                    GrayConfigInfo configInfo = configInfos.get(i);
                    if (configInfo != null) {
                        Type type = new TypeToken<PersonalConfigInfo[]>() {
                        }.getType();
                        // Each config's switch status is parsed as a JSON array of
                        // PersonalConfigInfo; a null or empty result skips that config.
                        PersonalConfigInfo[] personalConfigs = (PersonalConfigInfo[]) JsonUtils.fromJson(configInfo.getSwitchStatus(), type);
                        if (personalConfigs != null && personalConfigs.length > 0) {
                            for (PersonalConfigInfo personalConfig : personalConfigs) {
                                if (personalConfig != null) {
                                    // startTime and stopTime live outside both loops and are
                                    // overwritten only when parsing succeeds, so an entry without
                                    // a usable time keeps the previous entry's value; before any
                                    // success both are zero, and stopTime zero fails the now <
                                    // stopTime test.
                                    if (!TextUtils.isEmpty(personalConfig.getStartTime())
                                            && DateTimeUtil.convert19Calender(personalConfig.getStartTime()) != null) {
                                        startTime = DateTimeUtil.convert19Calender(personalConfig.getStartTime()).getTime().getTime();
                                    }
                                    if (!TextUtils.isEmpty(personalConfig.getStopTime())
                                            && DateTimeUtil.convert19Calender(personalConfig.getStopTime()) != null) {
                                        stopTime = DateTimeUtil.convert19Calender(personalConfig.getStopTime()).getTime().getTime();
                                    }
                                    // 在有效期内且红点未被看过时，显示红点
                                    if (personalConfig.getRedConfig() == 1 && startTime < now && now < stopTime
                                            && TextUtils.isEmpty(context.getSharedPreferences("PERSONAL_CONFIG_RED_DOT", Context.MODE_PRIVATE)
                                            .getString(personalConfig.getStartTime(), ""))
                                            && (personalConfig.getNeedLogin() != 1 || localInfo.getIsLogin())) {
                                        localInfo.setMineTabvasNotice(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        EventBus.getDefault().post(new MineTabVasConfig());
    }

    /**
     * Loads user synchro data on the pool and retries after each error with a growing delay. Trace
     * from zero: the first call sets the count to 1, so a failure retries after 5,000 ms; the
     * second sets 2 and waits 10,000 ms; the third sets 3, and the retry after its failure finds 3
     * and does nothing, so at most three attempts run. Success resets the count, so a later call
     * gets three tries again.
     */
    @Deprecated
    private void syncUserCipherData() {
        if (syncRetryCount < 3) {
            syncRetryCount++;
            threadPoolProxy.submit(new Runnable() {
                @Override
                public void run() {
                    UserLoadSynchroRepository.loadUserSynchroData().asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(Boolean result, From from) {
                            syncRetryCount = 0;
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            // The delay is read from the count when the error arrives, and the
                            // retry runs on the main looper, which resubmits the next attempt to
                            // the pool.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    syncUserCipherData();
                                }
                            }, syncRetryCount * 5000);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void init(Context context) {
        this.localInfo = LocalInfo.getInstance();
        this.netSDK = VideoGoNetSDK.getInstance();
        this.context = localInfo.getContext();
        this.appManager = AppManager.getInstance();
        mainHandler = new Handler(this.context.getMainLooper());
        this.threadPoolProxy = ThreadManager.getLongPool();
    }

    @Override
    public Drawable loadImageCodeV3(String type, String account) {
        GetImageCode p = new GetImageCode();
        p.setIndexCode(account);
        try {
            // With base X and account "a b" the request is X/v3/captcha/?account=a%20b&random=
            // followed by the current time in milliseconds.
            String urlString = type + "/v3/captcha/?account=" + Uri.encode(account) + "&random=" + System.currentTimeMillis();
            return Glide
                    .with(this.context)
                    .asDrawable()
                    .load(urlString)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public synchronized boolean login(boolean isAsync) {
        boolean isRefresh = false;
        String seesionId = "";
        boolean isRefreshSuccess = true;

        long now = System.currentTimeMillis();
        long dayMillis = 1000L * 60 * 60 * 24;
        // A day is 86,400,000 ms; last refresh at 0 and now 90,000,000 triggers a refresh, while a
        // gap of exactly 86,400,000 does not.
        boolean isRefreshSpaceExceed24H = now - GlobalVariable.REFRESH_SESSION_TIME.get() > dayMillis;

        if (isRefreshSpaceExceed24H) {
            try {
                seesionId = LocalInfo.getInstance().getRfSessionID();
                int state = RefreshSessionUtil.refreshSessionInfo(seesionId);
                // Only state 1 counts as failure; if refreshSessionInfo throws, isRefreshSuccess
                // keeps its initial true.
                isRefreshSuccess = state != 1;
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            isRefresh = true;
        } else {
            if (!EzPushUtils.isEzPushFirstRegisterSuccess()) {
                EzPushUtils.refreshSession();
            }
        }

        // Reset before starting the sync task so a flag left true by an earlier call cannot end
        // this wait early.
        loginFinished = false;
        syncLoginState(isRefreshSuccess, isAsync);
        // Queued whether or not the refresh succeeded.
        loginAfterTask();
        // Only a refresh login waits, for at most 3,000 ms. The flag is checked again inside the
        // lock because syncLoginState sets it and notifies under the same lock, so a notify sent
        // before the wait begins is not missed. An interrupt ends the wait and the method still
        // returns.
        if (!loginFinished && isRefresh) {
            synchronized (lock) {
                if (!loginFinished) {
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isRefreshSuccess;
    }


    @Override
    public void loginAfterTask() {
        threadPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                clearDevSaveInfo(localInfo.getContext());
                DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).asyncLocal(null);
                fetchUserInfo();
                refreshNetInfoAsync();
                getSystemConfig();
                loadGrayConfigs();
                loadCloudSpaceAdvertising();
                loadTrusteeDeviceStatus();
                WebUtil.updateCookie();
                checkNeedReview();
                // Failures starting the download helper are swallowed so the event and privacy
                // flags below are still set.
                try {
                    XRouter.getRouter().create(DownloadNavigator.class).getDownloadService().initDownloadHelper();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new LoginEvent(0));
                // Privacy flags are set the same way as in the credential login.
                GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
                GlobalVariable.NO_PRIVACY.set(false);
            }
        });
    }


    @Override
    public String login(final String userName, final String userPassword, final String cc) throws VideoGoNetSDKException {
        // Delegates with an empty area code.
        return login(userName, userPassword, cc, "");
    }

    @Override
    public String login(final String userName, final String userPassword, final String cc, final String areaCode) throws VideoGoNetSDKException {
        // Delegates as a full login, not a quick one.
        return login(userName, userPassword, cc, areaCode, false);
    }

    /**
     * Synchronous credential login. Throws a network exception when offline, and code 99994 when
     * the user name or password is empty, both before any request. On a request failure it reports
     * and logs the error and rethrows; on success it records push registration, logs it and queues
     * loginAfterTask before returning the session.
     */
    public synchronized String login(String userName, String userPassword, String cc, String areaCode, boolean isOnlyPwd) throws VideoGoNetSDKException {
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            String errorDesc = this.context.getResources().getString(R.string.network_connection_failure);
            throw new VideoGoNetSDKException(errorDesc, VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, errorDesc);
        }

        // 检查输入参数
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            String errorDesc = context.getString(R.string.param_error);
            throw new VideoGoNetSDKException(errorDesc, 99994, errorDesc);
        }
        String session = null;
        // Set before the request, so the flags stay set even when the login throws.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        GlobalVariable.NO_PRIVACY.set(false);
        try {
            String oAuth = localInfo.getOAuth();
            // Without a stored OAuth token the password is MD5-hashed and sent to the quick login
            // when isOnlyPwd is set, otherwise to the full login with area and country codes.
            if (TextUtils.isEmpty(oAuth)) {
                session = isOnlyPwd ? (String) UserOperationRepository.quickLogin(userName, MD5Util.md5Crypto(userPassword)).get() :
                        (String) UserOperationRepository.login(userName, MD5Util.md5Crypto(userPassword), areaCode, cc).get();
            } else {
                // The OAuth path sends the password unhashed and does not use cc or isOnlyPwd.
                session = (String) UserOperationRepository.oauthLogin(oAuth, userName, userPassword, areaCode).get();
            }
        } catch (VideoGoNetSDKException e) {
            CommonUtils.reportError(this.context, e.getResultDes(), e.getErrorCode());
            OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 0, localInfo.getSessionID(), localInfo.getUserPhone(), "登录注册长连接失败：" + e.getResultDes()));
            throw e;
        }
        EzPushUtils.saveEzPushFirstRegisterSuccess(true);
        OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 1, localInfo.getSessionID(), localInfo.getUserPhone(), "登录注册长连接成功"));
        loginAfterTask();
        return session;
    }

    @Override
    public void startInvatePhoneTask(Activity activity) {
        if (this.loginTask == null) {
            this.loginTask = new LoginTask(activity);
        }
        this.loginTask.startInvatePhoneTask();
    }

    @Override
    public void getAreaInfos() {

    }

    @Override
    public void getInviteInfoTask() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FriendInfo> list = netSDK.getInviteFriendList(1, "I");
                    //清空引用
                    XRouter.getRouter().create(FriendNavigator.class)
                            .getFriendModuleService()
                            .clearReceiveInviteList();
                    if (list != null && list.size() > 0) {
                        //给邀请引用赋值
                        XRouter.getRouter().create(FriendNavigator.class)
                                .getFriendModuleService()
                                .insertReceiveInviteList(list);

                    }
                    EventBus.getDefault().post(new GetInvitationDoneEvent(true));
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, e.toString());
                }
            }
        });
    }

    @Override
    public void getMyAds() {
    }

    @Override
    public void getTabConfig() {
        checkTabConfig();
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    GrayConfigInfo config = GrayConfigRepository.getGrayConfig(GrayConfigType.TAB_CONFIG).remote();
                    if (config != null) {
                        TabConfig tabConfig = JsonUtils.fromJson(config.getSwitchStatus(), TabConfig.class);
                        downloadTabIcons(tabConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each tab item it loads both icon URLs through Glide, once as an image and once as a
     * cached file, and stores the file paths on the item. Only after every item has both paths is
     * the config stored in TAB_CONFIG and checked again, which posts TabConfigEvent when it is
     * active. Any failure is logged and leaves the previous cached config; a null tabConfig does
     * nothing.
     */
    public final void downloadTabIcons(final TabConfig tabConfig) {
        if (tabConfig != null) {
            threadPoolProxy.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each get() blocks this pool thread until the load ends, so items are
                        // fetched one after another.
                        for (TabConfig.TabItem tabItem : tabConfig.getTabitems()) {
                            Glide
                                    .with(context)
                                    .load(tabItem.getIconSelectedUrl())
                                    .submit()
                                    .get();
                            File file = Glide
                                    .with(context)
                                    .asFile()
                                    .load(tabItem.getIconSelectedUrl())
                                    .submit()
                                    .get();
                            tabItem.setIconSelectedFilePath(file.getAbsolutePath());
                            Glide
                                    .with(context)
                                    .load(tabItem.getIconUnselectedUrl())
                                    .submit()
                                    .get();
                            File unSelectedFile = Glide
                                    .with(context)
                                    .asFile()
                                    .load(tabItem.getIconUnselectedUrl())
                                    .submit()
                                    .get();
                            tabItem.setIconUnselectedFilePath(unSelectedFile.getAbsolutePath());

                            if (tabItem.getIconSelectedFilePath() == null || tabItem.getIconUnselectedFilePath() == null) {
                                return;
                            }
                        }
                        // Reached only after the whole loop; the early return above skips both the
                        // store and the recheck. The recheck finds the new files present, so it
                        // posts instead of downloading again.
                        GlobalVariable.TAB_CONFIG.set(tabConfig);
                        checkTabConfig();
                    } catch (Exception e) {
                        LogUtil.w(TAG, e);
                    }
                }
            });
        }
    }

    /**
     * Posts TabConfigEvent for the cached config only when it is enabled, now lies within its
     * start and stop times, and every item's selected and unselected icon files exist. The first
     * missing path or deleted file starts a download of the whole config and returns without
     * posting; that download calls back here after setting the paths. With no cached config or
     * outside the window nothing happens.
     */
    public final void checkTabConfig() {
        TabConfig tabConfig = GlobalVariable.TAB_CONFIG.get();
        if (tabConfig != null) {
            long now = System.currentTimeMillis();
            // Both bounds are inclusive: with start 1,000 and stop 5,000, now 1,000 and now 5,000
            // pass but 5,001 does not.
            if (tabConfig.isEnable() && now >= tabConfig.getStartTime() && now <= tabConfig.getStopTime()) {
                for (TabConfig.TabItem tabItem : tabConfig.getTabitems()) {
                    String selectedIconPath = tabItem.getIconSelectedFilePath();
                    if (selectedIconPath == null || !new File(selectedIconPath).exists()) {
                        downloadTabIcons(tabConfig);
                        return;
                    }
                    String unselectedIconPath = tabItem.getIconUnselectedFilePath();
                    if (unselectedIconPath == null || !new File(unselectedIconPath).exists()) {
                        downloadTabIcons(tabConfig);
                        return;
                    }
                }

                EventBus.getDefault().post(new TabConfigEvent(tabConfig));
            }
        }
    }

    @Override
    public void getSystemConfig() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemConfigRepository.getSystemConfig().remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                try {
                    SystemConfigRepository.getP2PConfigInfo().remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getNoticeInfos() {
        if (this.mGetNoticeInfosFuture != null && !this.mGetNoticeInfosFuture.isDone() && !this.mGetNoticeInfosFuture.isCancelled()) {
            return;
        }

        this.mGetNoticeInfosFuture = this.threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    long currentTime = System.currentTimeMillis();
                    // 15 minutes is 900,000 ms: a last fetch at 1,000,000 and now 1,800,000 gives
                    // 800,000, so nothing is fetched. The time is stored only after a successful
                    // fetch, so a failure is retried on the next call.
                    if (currentTime - lastNoticeTime >= 15 * 60 * 1000) {
                        // 获取广告图片
                        getLatestNoticeInfo();
                        //记录获取公告内容时间
                        lastNoticeTime = System.currentTimeMillis();
                    }
                } catch (VideoGoNetSDKException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void getLatestNoticeInfo() throws VideoGoNetSDKException {
        // The size is sent as width:height, so 1080 by 1920 gives 1080:1920; the response is not
        // used here.
        String loadingImageSize = localInfo.getLoadingWidth() + ":" + localInfo.getLoadingHeight();
        netSDK.getNoticeForMobileClient(loadingImageSize);
    }

    @Override
    public void clearDevSaveInfo(Context context) {
        LogUtil.debugLog(TAG, "clearDevSaveInfo");
        // 如果不是在设置中打开，设备缓存和键值标识清空
        if (!localInfo.getIsSaveDevInfo()) {
            // A global user name abc gives the keys abc_devinfo and abc_devinfosafemode.
            String key = LocalInfo.getInstance().getGlobalUserName() + "_devinfo";
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().apply();

            key = LocalInfo.getInstance().getGlobalUserName() + "_devinfosafemode";// 防窥视保存的本地信息
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().apply();
            key = LocalInfo.getInstance().getGlobalUserName() + "_devinfo";
            SecuritySpace.getInstance(context, key).clear();//加密时key相同
            key = LocalInfo.getInstance().getGlobalUserName() + "_devinfosafemode";
            SecuritySpace.getInstance(context, key).clear();
            key = "lan_device_space";
            SecuritySpace.getInstance(context, key).clear();
            DeviceInfoEx.clearCache();
            // Replaced with a new empty map rather than cleared in place.
            GlobalVariable.CLOUD_PASSWORD_LIST.set(new HashMap<String, List<String>>());
            LogUtil.d("CloudSafeMode", "clearCache");
        }
    }

    @Override
    public void taskWhenLogin() {
        LogUtil.debugLog(TAG, "taskWhenLogin");
        // 刷新不动发配置和自动升级状态
        refreshConfigAndAutoUpgrade();
        // 拉取升级配置
        loadDeviceUpgradeConfigs();
        // 上传日志
        uploadLogs();
    }

    public final void uploadLogs() {
        // Deletion and upload share one task; that is what keeps the upload behind the deletion.
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                // 删除过期日志
                LogFileUtil.deleteExpiredLogFile();
                // 删除过期文件后再上传
                LogFileUtil.uploadLogFile();
            }
        });
    }

    @Override
    public synchronized void logout(Context context, boolean isResetParams) {
        logout(context, isResetParams, true);
    }

    /**
     * Stops the current pool and clears the notice state tied to it, so the next getNoticeInfos
     * submits afresh and fetches at once. The replacement follows the same single-thread switch
     * that checkNeedReview uses to pick its scheduler.
     */
    public final void resetThreadPool() {
        LogUtil.debugLog(TAG, "clearTaskWhenLogin");
        if (this.threadPoolProxy != null) {
            this.threadPoolProxy.stop();
            this.threadPoolProxy = null;
        }
        lastNoticeTime = 0;
        this.mGetNoticeInfosFuture = null;
        this.threadPoolProxy = localInfo.isNeedSingleThread()
                ? ThreadManager.getSinglePool() : ThreadManager.getLongPool();
    }

    @Override
    public synchronized void logout(Context context, boolean isResetParams, boolean isClearPwd) {
        localInfo.setLogout(true);
        try {
            // Failures stopping the download helper are swallowed so logout goes on.
            XRouter.getRouter().create(DownloadNavigator.class).getDownloadService().stopDownloadHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isResetParams) {
            resetThreadPool();
            localInfo.setmCheckVersionLastTime(0);
            // 登录密码清空
            if (isClearPwd) {
                localInfo.setPassword("");
            }
            LogUtil.debugLog(TAG, "ThreadManager.stopAll");
            ThreadManager.stopAll();
            XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().clearPreConnect();
        }

        clearDevSaveInfo(context);
        RemoteListUtil.clearTempCloudVideoPassword();
        CommonUtils.clearAllNotification(context);
        if (isResetParams) {
            LogUtil.debugLog(TAG, "Utils.clearData");
            ActivityUtils.clearCacheData(true);
        }
        // needRemoveGlobal follows isResetParams, so only a full reset clears the global user name
        // and sticky events.
        logoutAccount(context, isResetParams);

        localInfo.setLogout(false);
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void updateMallTitleSetting() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                BufferedReader bufferedReader = null;
                try {
                    URL url = new URL(UrlManager.getInstance().getUrl(UrlManager.URL_MALL_TITLE));
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    MallTitleSetting mallTitleSetting = JsonUtils.fromJson(bufferedReader, MallTitleSetting.class);
                    localInfo.setMallTitleSetting(mallTitleSetting);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void updateUserMicroportalShortcut() {
        ShortcutUtils.updateUserMicroportalShortcut();
    }

    @Override
    public void updateMallNativeTabConfigInfo() {
    }

    /**
     * Fetches twenty gray-config types in one remote call, then reads several back with local()
     * and applies them to LocalInfo, the logger and the deep-link set. One try covers every step,
     * so an exception anywhere skips the rest, while AccountMgtCtrl.downAvatarEvent(false) runs in
     * every case.
     */
    public final void loadGrayConfigs() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    GrayConfigRepository
                            .getGrayConfig(
                                    GrayConfigType.DCLOG_LOGIN_ENABLE,
                                    GrayConfigType.DCLOG_DETAIL,
                                    GrayConfigType.TELEPHONE_ALARM_RN,
                                    GrayConfigType.CLOUD_STORAGE_RN,
                                    GrayConfigType.CLOUD_MANAGE_RN,
                                    GrayConfigType.PLAY_EXPERIMENT_CONFIG,
                                    GrayConfigType.USER_SCENE_LOG,
                                    GrayConfigType.HUMEN_DETECTION_RN,
                                    GrayConfigType.AUTO_CONFIG,
                                    GrayConfigType.AD_REFRESH_TIME,
                                    GrayConfigType.AD_INTERVAL_TIME,
                                    GrayConfigType.AD_TOTAL_TIME,
                                    GrayConfigType.CLOUD_SHARE_CONFIG,
                                    GrayConfigType.SYSTEM_PERMISSION_SETTING,
                                    GrayConfigType.DEEP_LINK_APP,
                                    // 天气公众号接口控制
                                    GrayConfigType.HOME_PAGE_WEATHER,
                                    GrayConfigType.SPLASH_AD_SHOW_RULE_INFO,
                                    GrayConfigType.RESOURCE_PAGE_SIZ,
                                    // 积分灰度开关
                                    GrayConfigType.RECEIVE_POINTS_CONFIG,
                                    //云空间
                                    GrayConfigType.CLOUD_SPACE_CONFIG
                            )
                            .remote();
                    //处理DCLog
                    boolean dcLogEnable = GrayConfigType.DCLOG_LOGIN_ENABLE.getBooleanConfig();
                    // Logging is switched from DCLOG_LOGIN_ENABLE, and the per-event detail map
                    // from DCLOG_DETAIL is both saved and passed into the logger options.
                    LocalInfo.getInstance().setDCLogEnable(dcLogEnable);
                    OblatixLog.enable(dcLogEnable);
                    HashMap<String, Integer> dcLogDetail = (HashMap<String, Integer>) GrayConfigType.DCLOG_DETAIL.getConfig(new TypeToken<HashMap<String, Integer>>() {
                    }.getType());
                    LocalInfo.getInstance().setDCLogDetail(dcLogDetail);
                    OblatixLog.setOptions(OblatixLog.optionsBuilder().detailConfig(dcLogDetail).build());
                    //处理积分灰度开关
                    GrayConfigInfo receivePointsGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.RECEIVE_POINTS_CONFIG).local();
                    // This and the next three switches are true only when the config exists and
                    // its status is 1; a missing config or any other value turns them off.
                    if (receivePointsGrayConfig != null && receivePointsGrayConfig.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setIntegralEntryEnable(true);
                    } else {
                        LocalInfo.getInstance().setIntegralEntryEnable(false);
                    }

                    //处理电话告警灰度
                    GrayConfigInfo telephoneAlarmRNGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.TELEPHONE_ALARM_RN).local();
                    if (telephoneAlarmRNGrayConfig != null && telephoneAlarmRNGrayConfig.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setTelephoneAlarmRN(true);
                    } else {
                        LocalInfo.getInstance().setTelephoneAlarmRN(false);
                    }


                    //处理播放灰度
                    GrayConfigInfo livePlayerGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.PLAY_EXPERIMENT_CONFIG).local();
                    if (livePlayerGrayConfig != null && livePlayerGrayConfig.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setLivePlayerGrayConfig(true);
                    } else {
                        LocalInfo.getInstance().setLivePlayerGrayConfig(false);
                    }

                    //处理自动AI灰度开关
                    GrayConfigInfo autoAIGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.AUTO_CONFIG).local();
                    if (autoAIGrayConfig != null && autoAIGrayConfig.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setAutoAIGrayConfig(true);
                    } else {
                        LocalInfo.getInstance().setAutoAIGrayConfig(false);
                    }

                    GrayConfigInfo adIntervalTimeConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.AD_INTERVAL_TIME).local();
                    // Ad interval and total time keep their old values when no config is found;
                    // the status integer is stored as is.
                    if (adIntervalTimeConfig != null) {
                        LocalInfo.getInstance().setAdInterval(adIntervalTimeConfig.getSwitchStatusInt());
                    }

                    GrayConfigInfo adTotalTimeGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.AD_TOTAL_TIME).local();
                    if (adTotalTimeGrayConfig != null) {
                        LocalInfo.getInstance().setAdTotalTime(adTotalTimeGrayConfig.getSwitchStatusInt());
                    }


                    //处理三方app跳转控制
                    GrayConfigInfo thirdAppConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.DEEP_LINK_APP).local();
                    // DEEP_LINK_APP holds a JSON array of objects, and only the value of the key
                    // keys() returns first is kept, so [{"a":"x"},{"b":"y"}] gives the set {x, y}.
                    // An empty array stores an empty set; a missing config or empty status leaves
                    // DEEP_LINK_JUMP unchanged, and an object with no keys throws into the outer
                    // catch.
                    if (thirdAppConfig != null && !TextUtils.isEmpty(thirdAppConfig.getSwitchStatus())) {
                        HashSet<String> set = new HashSet<>();
                        JSONArray jsonObject = new JSONArray(thirdAppConfig.getSwitchStatus());
                        if (jsonObject.length() > 0) {
                            for (int i = 0; i < jsonObject.length(); i++) {
                                JSONObject object = jsonObject.getJSONObject(i);
                                String value = object.optString(object.keys().next());
                                LogUtil.debugLog(TAG, "THIRD APP: " + value);
                                set.add(value);
                            }
                        }
                        GlobalVariable.DEEP_LINK_JUMP.set(set);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AccountMgtCtrl.downAvatarEvent(false);
            }
        });
    }

    public final void refreshNetInfoAsync() {
        // Moves AppManager.refreshNetInfo off the calling thread; a failure is only printed.
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    appManager.refreshNetInfo();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls getConfigList on the pool at most once per 12 hours and records the time only after
     * the call returns, so a failed call may be tried again next time. The auto-upgrade query is
     * started from the calling thread and its result is only logged.
     */
    public final void refreshConfigAndAutoUpgrade() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    long currentTime = System.currentTimeMillis();
                    long lastUpdateTime = GlobalVariable.OBLATIX_CONFIG_TIME.get();
                    // 12 hours is 43,200,000 ms: last time 0 and now 43,200,001 fetches, while a
                    // gap of exactly 43,200,000 does not.
                    if (currentTime - lastUpdateTime > 12 * 60 * 60 * 1000) {
                        LogUtil.errorLog(TAG, "getConfigList:获取配置信息接口调用");
                        netSDK.getConfigList();
                        GlobalVariable.OBLATIX_CONFIG_TIME.set(System.currentTimeMillis());
                    } else {
                        LogUtil.errorLog(TAG, "getConfigList 距离上次请求时间过短 不请求");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DeviceAutoUpgradePresenter presenter = new DeviceAutoUpgradePresenter();
        presenter.queryDeviceAutoUpgrade(new DeviceAutoUpgradeContract.DeviceAutoUpgradeQueryListenter() {
            @Override
            public void onDeviceAutoUpgradeQueryListenter(int autoUpgrade) {
                LogUtil.debugLog(TAG, "queryDeviceAutoUpgrade autoUpgrade:" + autoUpgrade);
            }
        });
    }

    /**
     * When the server returns no upgrade configs, the downloaded package folder is deleted;
     * otherwise downloads start through DeviceUpgradeManager, and DeviceUpgradeConfigEvent is
     * posted only when it reports true. A request error does neither, so existing packages stay.
     */
    public final void loadDeviceUpgradeConfigs() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DeviceUpgradeConfig> deviceUpgradeConfigList = SystemConfigRepository.getDeviceUpgradeInfos().remote();
                    if (deviceUpgradeConfigList == null || deviceUpgradeConfigList.isEmpty()) {
                        //清理安装包
                        FileUtil.deleteFiles(DeviceUpgradeManager.getDeviceUpgradePackageDir());
                    } else {
                        boolean needPost = DeviceUpgradeManager.getInstance(context)
                                .startDeviceUpgradeDownload(deviceUpgradeConfigList);
                        if (needPost) {
                            EventBus.getDefault().post(new DeviceUpgradeConfigEvent());
                        }
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void loadCloudSpaceAdvertising() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetches the advert for the fixed argument 100000005 and stores whatever
                    // comes back, null included; on error the old value stays.
                    CloudSpaceAdvertising cloudSpaceAdvertising = CloudSpaceRepository.getCloudSpaceAdvertisement(100000005).remote();
                    UserVariable.USER_CLOUD_SPACE_ADVERTISING.set(cloudSpaceAdvertising);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void fetchUserInfo() {
        // Fetches user info and terminal status in one task; each has its own try, so the second
        // runs even when the first fails.
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    UserRepository.getUserInfo().remote();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserRepository.obtainTerminalStatus().remote();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void loadTrusteeDeviceStatus() {
        threadPoolProxy.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a non-null status replaces the cached one; null or an error leaves it.
                    TrusteeDeviceStatus trusteeDeviceStatus = DeviceAlarmRepository.getUserWatchOverStatus().remote();
                    if (trusteeDeviceStatus != null) {
                        HomePageCatch.TRUSTEE_DEVICE_STATUS.set(trusteeDeviceStatus);
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the server only when no review is flagged yet and checking is enabled. The request
     * runs on the single-thread pool when LocalInfo requires one, else on the IO scheduler, and
     * the answer is written to LocalInfo on the main thread. An error only logs and leaves the
     * flag unchanged.
     */
    public final void checkNeedReview() {
        if (localInfo.isNeedReview() || !localInfo.isNeedCheckReview()) {
            return;
        } else {
            UserFeedBackApi userFeedBackApi = RetrofitFactory
                    .create()
                    .create(UserFeedBackApi.class);
            userFeedBackApi.isNeedReview(0)
                    .subscribeOn(localInfo.isNeedSingleThread() ? Schedulers.from(threadPoolProxy.getThreadPool()) : Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserIsNeedReviewResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserIsNeedReviewResp baseResp) {
                            LogUtil.debugLog(TAG, "setCheckNeedReview baseResp.resultCode = " + baseResp.resultCode + "  baseResp.resultDes = " + baseResp.resultDes);
                            boolean needReview = baseResp.needReview;
                            localInfo.setIsNeedReview(needReview);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.debugLog(TAG, "setCheckNeedReview onError");
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.debugLog(TAG, "setCheckNeedReview onCompleted");
                        }
                    });

        }
    }

    /**
     * Does nothing when not logged in. Otherwise it asks the server to log out and clears the
     * session, refresh session and user ID locally even if that request fails. Only with
     * needRemoveGlobal does it also clear the global user name, log the logger out and drop every
     * sticky EventBus event.
     */
    public final void logoutAccount(Context context, boolean needRemoveGlobal) {
        LogUtil.debugLog(TAG, "logoutAccount");
        if (!localInfo.getIsLogin()) {
            return;
        }
        long t0 = System.currentTimeMillis();
        try {
            UserOperationRepository.logout().remote();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        netSDK.setSessionID("");
        localInfo.setRfSessionID("");
        LocalInfo.getInstance().setUserID("");

        if (needRemoveGlobal) {
            LocalInfo.getInstance().setGlobalUserName("");
            OblatixLog.logout();
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * Runs on the long pool from ThreadManager, not on threadPoolProxy. With a good session it
     * logs the cached user into the logger when a user ID exists, fetches twelve gray-config types
     * and applies the HTTP API log and log-enable switches, printing any throwable. With a failed
     * session it clears both session IDs only when isAsyncLoadConfig is set. Every path ends by
     * setting loginFinished and waking login(boolean).
     */
    public final void syncLoginState(final boolean isSess, final boolean isAsyncLoadConfig) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                final String userId = GlobalVariable.USER_ID.get();
                if (isSess) {
                    if (!TextUtils.isEmpty(userId)) {
                        OblatixLog.login(userId, LocalInfo.getInstance().getSessionID());
                    }
                    try {
                        GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY,
                                GrayConfigType.REVERSE_DIRECT,
                                GrayConfigType.YIBING_FOR_UNENCRYPTED,
                                GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED,
                                GrayConfigType.EXPERIENCE_DEVICE,
                                GrayConfigType.MEMBER_CENTRE,
                                GrayConfigType.REACT_NATIVE_DIALOG,
                                GrayConfigType.VTDU_CACHE,
                                GrayConfigType.LOG_ENABLE,
                                GrayConfigType.LOG_UPLOAD,
                                GrayConfigType.LOG_CACHE,
                                GrayConfigType.HTTP_API_LOG
                        ).remote();
                        GlobalVariable.getSharedPreferences().putBoolean("HTTP_API_LOG", GrayConfigType.HTTP_API_LOG.getBooleanConfig());
                        LogUtil.setLogEnable(GrayConfigType.LOG_ENABLE.getBooleanConfig());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (isAsyncLoadConfig) {
                    localInfo.setRfSessionID("");
                    localInfo.setSessionID("");
                }
                // Set before notifyAll, and the notify is made under lock, so a waiter that
                // rechecks the flag under the same lock sees it set after waking.
                loginFinished = true;
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
    }
}
