/*
 * Runs app startup in stages, and the path depends on the process. The main process does its work
 * on background threads, while other processes run a shorter path on the calling thread. Each
 * stage sets a volatile flag under its own lock object and calls notifyAll. The matching check
 * method waits on that lock for up to five seconds, so later stages can depend on earlier ones
 * without joining threads. init starts everything, checkApplicationInit gathers the stages before
 * the listener is told, and initWithPermission and initWithPrivacyPolicy run the work that needs
 * user consent.
 */
package com.videogo.main;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.oblatix.ezdatasource.EZDataSource;
import com.oblatix.ezdatasource.db.DbManager;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.ke.gson.sdk.ReaderTools;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.db.RealmManager;
import com.videogo.data.httpdns.HttpDnsRepository;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.hook.HookUtils;
import com.videogo.hook.WebViewUtils;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.permission.PermissionHelper;
import com.videogo.push.EzPushUtils;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LanguageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import java.util.Locale;

public class ApplicationInitializer {
    public static final String TAG = "ApplicationInitializer";
    /**
     * Eager singleton, so every flag, lock and field below is shared by all callers in the
     * process.
     */
    public static final ApplicationInitializer Instance = new ApplicationInitializer();
    /**
     * Public and mutable; setting it false silences every trace written through the private log
     * helper.
     */
    public static boolean LOGGING = true;
    // 用来标记初始化时间
    public long initTime;
    /**
     * Each lock pairs with the volatile flag of the same stage: the setter flips the flag and
     * calls notifyAll while holding it, and the matching check method waits on it.
     */
    public final Object dclogMutex = new Object();
    public final Object dataSourceMutex = new Object();
    public final Object baseDataMutex = new Object();
    public final Object localDataMutex = new Object();
    public final Object libraryMutex = new Object();
    /**
     * Set in init; it selects the threaded or the synchronous startup path and turns on the
     * dataSource and dclog waits.
     */
    public boolean mainProcess = false;
    public Application application = null;
    public String processName = "";
    /**
     * Written by worker threads and read without a lock on the fast path of the check methods,
     * hence volatile.
     */
    public volatile boolean dclogInit = false;
    public volatile boolean dataSourceInit = false;
    public volatile boolean baseDataInit = false;
    public volatile boolean localDataInit = false;
    public volatile boolean libraryInit = false;
    /**
     * Not volatile; it keeps initWithPermission from posting its task more than once from the same
     * thread.
     */
    public boolean otherLibraryInit = false;

    public interface ApplicationInitListener {
        void onApplicationInit();
    }

    public static ApplicationInitializer getInstance() {
        return Instance;
    }

    private void log(String msg) {
        if (LOGGING) {
            Log.w(TAG, msg);
        }
    }

    /**
     * 非主进程使用独立的WebView数据目录
     */
    private void webviewSetPath(String processName) {
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setDataDirectorySuffix needs API 28 and must run before any WebView exists in the
            // process. The main process keeps the default directory, and every other process, such
            // as "com.telnetix:pushservice", gets its own name as suffix.
            if (!TextUtils.equals(processName, "com.telnetix")) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Must be called once per process, early in onCreate. It records the start time and process,
     * installs global hooks and error handlers, and then branches into the main-process or
     * other-process path.
     */
    public void init(CustomApplication customApplication, String processName, ApplicationInitListener listener) {
        log("start application init");
        initTime = System.currentTimeMillis();
        this.application = customApplication.getApplication();
        this.processName = processName;
        WebViewUtils.hookWebView();
        initRxJava();
        setJsonReaderErrorListener();
        // A preference failure is only printed, and startup goes on.
        try {
            LocalInfo.getInstance().setStartInitTime(initTime);
            LocalInfo.getInstance().initSharedPreference();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //解决webview多进程目录被多个进程访问的问题
        webviewSetPath(processName);
        // Exact match only, so every "com.telnetix:..." subprocess takes the else branch.
        this.mainProcess = TextUtils.equals(processName, "com.telnetix");

        if (this.mainProcess) {

            // Base and local data load on their own thread, in parallel with the library thread
            // below.
            initData(false);

            // Runs its steps in sequence. initDataSource and initDclog only post tasks to the long
            // pool, so this thread does not wait for them.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    log("CrashOptimizer OK");
                    UrlManager.init(application);    //路径初始化
                    log("UrlManager OK");
                    initDataSource(false);
                    initXRouter();
                    initDclog();
                    HookUtils.hookToast(application);
                    AppManager.getInstance().initialize(application, processName);
                    log("AppManager OK");
                    // The library stage is marked done right after AppManager. Waiters on it do
                    // not wait for the language, cookie, audio and long-link steps that follow.
                    synchronized (libraryMutex) {
                        libraryInit = true;
                        libraryMutex.notifyAll();
                    }
                    log("library init OK");
                    if (!Config.IS_INTL) {
                        LanguageUtil.setAppLanguage(application, Locale.SIMPLIFIED_CHINESE);
                    }
                    // Blocks this thread for up to 5 s until base data is ready, before cookies
                    // and the long link are set up.
                    checkBaseDataInit();
                    WebUtil.updateCookie();
                    log("WebUtil OK");
                    try {
                        // 初始化播放音效类
                        AudioPlayUtil.getInstance(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    initEzLongLink();
                }
            }.start();

            // Waits on a pool thread so onCreate is not blocked. The listener is then called from
            // that pool thread, not from the main thread.
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    checkApplicationInit();
                    listener.onApplicationInit();
                    log("Application init finish");
                }
            });

        } else {

            // Loads data synchronously on the caller thread; the stage flags are never set on this
            // path.
            initData(true);

            // Only the push-service process also sets up REST info, URLs, logging and crash
            // reporting. Other subprocesses stop after the data load.
            if (TextUtils.equals(processName, "com.telnetix:pushservice")) {
                RestfulBaseInfo.getInstance().init(application, null);
                UrlManager.init(application);
                AppManager.initOblatixLog(application, processName, initTime);
                AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", processName);
                AppManager.initMarsXlog(application, processName);
            }

            // Called before init returns, on the same thread.
            listener.onApplicationInit();

        }

        if (TextUtils.equals(processName, "com.telnetix")) {

            // Overwrites the start time stored at the top of init.
            LocalInfo.getInstance().setStartInitTime(System.currentTimeMillis());

            // 如果版本大于等于23，则等权限全部通过后再调用这个方法完成初始化
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                initWithPermission();
            } else if (PermissionHelper.isForcePermissionsGranted(application)) {
                initWithPermission();
            }
        }

    }

    /**
     * With true, everything runs on the caller. With false, one thread loads base data, then waits
     * for the data source before loading local data.
     */
    private void initData(boolean isOtherProcess) {
        if (isOtherProcess) {
            GlobalVariable.init(application);
            log("base data init OK");
            LocalInfo.getInstance().initData();
            log("local data init OK");
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // -20 is the highest priority Process.setThreadPriority accepts, so data
                    // loading is favoured over the library thread.
                    android.os.Process.setThreadPriority(-20);
                    // Flag guards keep a second call from reloading a stage that is already done.
                    if (!baseDataInit) {
                        GlobalVariable.init(application);
                        GlobalVariable.ACTIVITY_COUNT.set(0);
                        synchronized (baseDataMutex) {
                            baseDataInit = true;
                            baseDataMutex.notifyAll();
                        }
                        log("base data init OK");
                    }
                    if (!localDataInit) {
                        // 等待数据源初始化后再加载本地数据
                        checkDataSourceInit();
                        LocalInfo.getInstance().initData();
                        synchronized (localDataMutex) {
                            localDataInit = true;
                            localDataMutex.notifyAll();
                        }
                        log("local data init OK");
                    }

                }
            }.start();
        }
    }

    /**
     * Without a global handler, RxJava rethrows undeliverable errors and the app crashes. Here
     * they are printed and reported with code -1.
     */
    private void initRxJava() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtil.d(TAG, "setErrorHandler accept");
                throwable.printStackTrace();
                CommonUtils.reportError(application, "RxJavaErrorHandler", -1, null, throwable);
            }
        });
    }

    /**
     * JSON syntax errors seen by ReaderTools are logged with their stack text and reported with
     * code -1.
     */
    private void setJsonReaderErrorListener() {
        ReaderTools.setListener(new ReaderTools.JsonSyntaxErrorListener() {
            @Override
            public void onJsonSyntaxError(String errorMsg, String errorTraces) {
                LogUtil.e(TAG, "json syntax exception: " + errorMsg);
                LogUtil.e(TAG, "json syntax invokeStack: " + errorTraces);
                CommonUtils.reportError(application, errorMsg, -1, errorTraces, null);
            }
        });
    }

    private void initXRouter() {
        XRouter.setScheme("ys");
        XRouter.setAuthority("router.example");
        XRouter.init(application);
        log("xrouter init OK");
    }

    /**
     * Main process only. The posted task waits for base data, sets up both loggers, and only then
     * sets dclogInit.
     */
    private void initDclog() {
        if (mainProcess && !dclogInit) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    checkBaseDataInit();
                    AppManager.initOblatixLog(application, "com.telnetix", initTime);
                    // processName equals "com.telnetix" here, because this only runs when
                    // mainProcess is true.
                    AppManager.initMarsXlog(application, processName);
                    LogFileUtil.deleteExpiredLogFile(10);
                    log("initMarsXlog OK");
                    synchronized (dclogMutex) {
                        dclogInit = true;
                        dclogMutex.notifyAll();
                    }
                    log("dclog init OK");
                }
            });
        }
    }

    /**
     * Holds the library thread until base and local data are ready, for up to 5 s each, so 10 s at
     * most.
     */
    private void initEzLongLink() {
        checkBaseDataInit();
        checkLocalDataInit();
        EzPushUtils.initEzLongLink(application);
        log("Long Link OK");
    }

    /**
     * needSync true runs on the caller; false posts the same steps to the long pool. The memory
     * cache is on only in the main process.
     */
    private void initDataSource(boolean needSync) {
        if (needSync) {
            if (!dataSourceInit) {
                EZDataSource.loggable = false;
                EZDataSource.memoryCache = TextUtils.equals(processName, "com.telnetix");
                Realm.init(application);
                DbManager.init(application);
                RealmManager.init(application);
                synchronized (dataSourceMutex) {
                    dataSourceInit = true;
                    dataSourceMutex.notifyAll();
                }
                log("datasource init OK");
            }
        } else {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!dataSourceInit) {
                        EZDataSource.loggable = false;
                        EZDataSource.memoryCache = TextUtils.equals(processName, "com.telnetix");
                        Realm.init(application);
                        DbManager.init(application);
                        RealmManager.init(application);
                        synchronized (dataSourceMutex) {
                            dataSourceInit = true;
                            dataSourceMutex.notifyAll();
                        }
                        log("datasource init OK");
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless the privacy policy was accepted. CustomApplication calls it on
     * UserPrivacyAgreeEvent, and it repeats AppManager setup and the cookie update that init also
     * runs.
     */
    public void initWithPrivacyPolicy() {
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            HttpDnsRepository.getHttpDnsConfig().asyncRemote(null);//httpDns配置
            AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", processName);
            //友盟
            AppManager.initUMeng(application, processName);
            AppManager.getInstance().initialize(application, processName);
            //WebUtil初始化
            WebUtil.updateCookie();
            //LocalInfo 初始化
            try {
                LocalInfo.getInstance().initSharedPreference();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    /**
     * 等待尚未完成的各初始化步骤（每步最多等待5秒）
     */
    public void checkApplicationInit() {
        // Waits only when a stage is still pending; dataSource and dclog count only in the main
        // process. Each check can block 5 s, so with all five pending the call can take about 25
        // s. If only dclog is pending, just that one wait happens.
        if (!baseDataInit || !localDataInit || !libraryInit || ((mainProcess) && (!dataSourceInit || !dclogInit))) {
            log("application library wait init");
            checkLibraryInit();
            checkBaseDataInit();
            if (mainProcess) {
                checkDataSourceInit();
                checkDclogInit();
            }
            checkLocalDataInit();
            log("application library init finish");
        } else {
            log("application library is already init");
        }
    }

    /**
     * Only logs; no stage is checked.
     */
    public void checkMainTabLibInit() {
        log("start check mainTab dependency lib");

    }

    /**
     * The fast path reads the volatile flag without a lock. The recheck under the lock is needed
     * because the setter flips the flag and notifies under the same lock, so a notify between the
     * read and wait cannot be lost. wait returns on notify, on timeout or spuriously, and the
     * method returns in each case without rechecking the flag.
     */
    private void checkBaseDataInit() {
        if (baseDataInit) {
            log("baseData already init");
            return;
        }
        synchronized (baseDataMutex) {
            try {
                if (baseDataInit) {
                    log("baseData already init");
                    return;
                }
                log("baseData not init yet,wait");
                baseDataMutex.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("baseData check interrupt,return");
                return;
            }
        }
        log("baseData init ok,return");
    }

    private void checkLocalDataInit() {
        if (localDataInit) {
            log("localData already init");
            return;
        }
        synchronized (localDataMutex) {
            try {
                if (localDataInit) {
                    log("localData already init");
                    return;
                }
                log("localData not init yet,wait");
                localDataMutex.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("localData check interrupt,return");
                return;
            }
        }
        log("localData init ok,return");
    }

    private void checkDataSourceInit() {
        // Only the main process runs a data-source stage, so any other process returns at once.
        if (!mainProcess) {
            return;
        }
        if (dataSourceInit) {
            log("dataSource already init");
            return;
        }
        synchronized (dataSourceMutex) {
            try {
                if (dataSourceInit) {
                    log("dataSource already init");
                    return;
                }
                log("dataSource not init yet,wait");
                dataSourceMutex.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("dataSource check interrupt,return");
                return;
            }
        }
        log("dataSource init ok,return");
    }

    private void checkDclogInit() {
        // As with the data source, only the main process has a dclog stage.
        if (!mainProcess) {
            return;
        }
        if (dclogInit) {
            log("dclogInit already init");
            return;
        }
        synchronized (dclogMutex) {
            try {
                if (dclogInit) {
                    log("dclogInit already init");
                    return;
                }
                log("dclog not init yet,wait");
                dclogMutex.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("dclog check interrupt,return");
                return;
            }
        }
        log("dclog init ok,return");
    }

    /**
     * Same double-checked wait pattern, for the library stage.
     */
    private void checkLibraryInit() {
        if (libraryInit) {
            log("library already init");
            return;
        }
        synchronized (libraryMutex) {
            try {
                if (libraryInit) {
                    log("library already init");
                    return;
                }
                log("library not init yet,wait");
                libraryMutex.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("library check interrupt,return");
                return;
            }
        }
        log("library init ok,return");
    }

    /**
     * 请在用户同意权限后，调用该方法
     */
    public void initWithPermission() {
        // Main process only. The flag is set on the calling thread right after posting, so the
        // posted work is queued at most once per flag state.
        if (mainProcess && !otherLibraryInit) {
            log("start application init with permission");
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The upgrade manager and module callbacks start only after the data-source
                    // stage, or after the 5 s timeout.
                    checkDataSourceInit();
                    DeviceUpgradeManager.getInstance(application).initListener();
                    log("DeviceUpgradeManager OK");
                    // Forwards through CustomApplication to every registered module, on this pool
                    // thread.
                    CustomApplication.INSTANCE.onPermissionsGranted();
                    if (Config.LOGGING) {
                        OblatixLog.setLogServer(UrlManager.getInstance().getUrl(UrlManager.URL_DCLOG));
                    }
                    log("other library init OK");
                }
            });
            otherLibraryInit = true;
        }
    }


}
