/*
 * Launch screen that decides where the app goes next and, when needed, logs in again from a stored
 * session. onCreate finishes library setup, picks a starting Action, then runs the privacy
 * agreement and mandatory permission checks. Once those pass, navigateByAction routes on the main
 * thread to the main tab, fingerprint login or a session login. The session login runs on the long
 * thread pool and reports back through MyHandler with message 0 for success or 1 for failure. That
 * result then leads to the main tab, the QR login screen or the not-logged-in home.
 */
package com.videogo.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.common.ActivityStack;
import com.videogo.common.FingerprintHelper;
import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.eventbus.UserPrivacyAgreeEvent;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.main.ApplicationInitializer;
import com.videogo.main.NoLoginMainActivity;
import com.videogo.main.RootActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.push.PushUtils;
import com.videogo.user.login.TVQrLoginActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/LoadingActivity", extras = 5)
public class LoadingActivity extends RootActivity {
    private static final String TAG = "LoadingActivity";

    /**
     * Tracks login progress: LOADING while the background session login runs, then SUCCESS or
     * FAILED from the handler callbacks.
     */
    public enum State {
        LOADING, SUCCESS, FAILED, NOSTATE
    }

    public LocalInfo localInfo = null;
    private State state = State.NOSTATE;

    /**
     * Set in resolveStartAction and consumed by navigateByAction, where END_LOADING falls to the
     * default branch and only finishes.
     */
    public enum Action {
        START_LOADING, END_LOADING, GOTO_MAIN, GOTO_FINGERPRINTLOGIN
    }

    public Action currentAction = Action.START_LOADING;

    public MyHandler handler = null;
    public long startTime;
    public LinearLayout rootLayout;
    /**
     * Every outcome except a grant with request code -1 goes back to checkForcePermissions. That
     * method requests again while any mandatory permission is missing, so the screen does not move
     * on until all are granted.
     */
    public PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListener() {

        @Override
        public void permissionRationale(int requestCode) {

        }

        @Override
        public void permissionGranted(int requestCode) {
            if (requestCode == -1) {
                Log.w("ApplicationInitializer", "finish check permission");
                navigateByAction();
            } else {
                checkForcePermissions();
            }
        }

        @Override
        public void permissionDenied(int requestCode) {
            checkForcePermissions();
        }

        @Override
        public void permissionSetting(int requestCode) {
            checkForcePermissions();
        }

        @Override
        public void permissionCancel(int requestCode) {
            checkForcePermissions();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Makes the status bar translucent, and on Android P and later lets the layout extend into
     * short-edge display cutouts. Failures are only printed.
     */
    public final void setupWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp =
                        getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode
                        = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Must run before resolveStartAction and checkPrivacyPolicy: they read localInfo, and
     * navigateByAction posts to handler when called off the main thread.
     */
    public final void initData() {
        handler = new MyHandler(this);
        localInfo = LocalInfo.getInstance();
    }

    /**
     * Runs after this activity has joined the stack, so a size of 1 means it is the only one
     * there. A non-empty main tab class name from ActivityUtil then gives GOTO_MAIN. Otherwise
     * fingerprint login is chosen only when the device supports it, the global user has it on (a
     * missing map entry counts as off) and a refresh session id exists. Every other case keeps
     * START_LOADING.
     */
    public final void resolveStartAction() {
        //根据当前主页进行跳转判断，如果当前主页存在，则直接跳转主页，否则在支持指纹且已开启时跳转指纹登录
        boolean isMain = ActivityStack.getInstance().getSize() == 1;
        if (isMain) {
            String main = ActivityUtil.getMainTabActivityClassName();
            if (!TextUtils.isEmpty(main)) {
                LogUtil.infoLog(TAG, "main is running");
                currentAction = Action.GOTO_MAIN;
            } else {
                Boolean fingerprints = LocalInfo.getInstance().getFingerprintsEnable().get(LocalInfo.getInstance().getGlobalUserName());
                if (FingerprintHelper.isSupport() && fingerprints != null && fingerprints) {
                    if (!TextUtils.isEmpty(localInfo.getRfSessionID())) {
                        currentAction = Action.GOTO_FINGERPRINTLOGIN;
                    }
                }
            }
        }
    }

    public final void proceedAfterLogin() {
        gotoMainTab();
    }

    public final void navigateToLogin() {
        navigateToNoLoginMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w("ApplicationInitializer", "Loading onCreate");
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setupWindowFlags();
        //添加单例的Activity
        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);
        Log.w("ApplicationInitializer", "Loading Before Inflate");
        setContentView(R.layout.loading_page);
        EventBus.getDefault().register(this);
        // prepareLoading and initScreenInfo run before initData, so they cannot rely on handler or
        // localInfo.
        if (currentAction == Action.START_LOADING) {
            prepareLoading();
            initScreenInfo();
        }
        Log.w("ApplicationInitializer", "Loading After Inflate");
        ApplicationInitializer.getInstance().checkApplicationInit();
        Log.w("ApplicationInitializer", "Loading After Library Init");
        initData();
        // Depends on the stack entry added above and on the fields set by initData.
        resolveStartAction();
        // END_LOADING skips the privacy and permission flow entirely.
        if (currentAction != Action.END_LOADING) {
            checkPrivacyPolicy();
        }
    }

    /**
     * With Config.MONKEY set, login is skipped and gotoMainTab decides. Otherwise a stored refresh
     * session id starts a background login, and without one the user goes straight to the
     * not-logged-in home.
     */
    public final void startLoading() {
        if (Config.MONKEY) {
            gotoMainTab();
        } else {
            startTime = System.currentTimeMillis();
            //先进行session 登录
            if (!TextUtils.isEmpty(localInfo.getRfSessionID())) {
                state = State.LOADING;
                ThreadManager.getLongPool().execute(() -> loginWithSession(startTime));
            } else {
                navigateToLogin();
            }
        }
    }

    public final void gotoFingerprintLogin() {
        ActivityUtil.goToFingerprintLogin(this, false);
        LogUtil.d(TAG, "toFingerprintLogin");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
        // Pairs with the register call in onCreate so events stop reaching this destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer", "Loading OnResume");
    }

    /**
     * Delivered on the main thread. Leaving the login page continues through gotoMainTab, which
     * checks the login flag again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginPageExitEvent(ExitLoginPageEvent event) {
        gotoMainTab();
    }

    /**
     * Opens NoLoginMainActivity and closes this screen whatever the login flag says.
     */
    public final void navigateToNoLoginMain() {
        boolean isLogin = localInfo.getIsLogin();
        if (!isLogin) {
            startActivity(new Intent(this, NoLoginMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, NoLoginMainActivity.class));
            Log.d(TAG, "toLogin");
            finish();
        }
    }

    /**
     * A logged-out user goes to the not-logged-in home. Otherwise the main tab opens only when the
     * last login is under seven days old: 7 * 1000 * 60 * 60 * 24 is 604,800,000 ms, which still
     * fits in an int. An older login opens TVQrLoginActivity instead, and this screen finishes
     * either way.
     */
    public final void gotoMainTab() {
        if (!LocalInfo.getInstance().getIsLogin()) {
            navigateToNoLoginMain();
            return;
        }
        Log.w("ApplicationInitializer", "goto main");
        ApplicationInitializer.getInstance().checkMainTabLibInit();

        Long user_login_time = GlobalVariable.USER_LOGIN_TIME.get();
        if (LocalInfo.getInstance().getIsLogin()
                && System.currentTimeMillis() - user_login_time < 7 * 1000 * 60 * 60 * 24) {
            ActivityUtil.goToMainTab(this);
        } else {
            Intent intent = new Intent(this, TVQrLoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Runs on a pool thread and blocks on the login service call. The result goes back through the
     * handler as what 0 or 1, so the UI work happens on the main looper. The session id is checked
     * again here, and a missing one counts as failure.
     */
    public final void loginWithSession(long startTime) {
        Log.w("ApplicationInitializer", "start login");
        LogUtil.d("refreshSessionInfo", "refreshSessionInfo------------ 0");
        if (TextUtils.isEmpty(localInfo.getRfSessionID())) {
            sendLoginMessage(1, startTime);
        } else {
            boolean success = XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(true);
            if (success) {
                sendLoginMessage(0, startTime);
                Log.w("ApplicationInitializer", "login success");
            } else {
                sendLoginMessage(1, startTime);
            }
        }
    }

    /**
     * Marks FAILED and sends the user to the not-logged-in home.
     */
    public final void handleLoginFailed() {
        LogUtil.debugLog(TAG, "登录失败");
        state = State.FAILED;
        navigateToNoLoginMain();
        finish();
    }

    /**
     * Notifications are cleared only when push is off in settings or the push server is already
     * enabled. After that, the screen just finishes if the main app is not running; otherwise it
     * moves on to the main tab.
     */
    public final void handleLoginSuccess() {
        LogUtil.debugLog(TAG, "登录成功");
        state = State.SUCCESS;
        if (localInfo.isMessagePush() && !PushUtils.isPushServerEnabled()) {
            LogUtil.debugLog(TAG, "自动登录成功，，，，启动推送服务。。。。。");
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                }

            }, 1000);
        } else {
            CommonUtils.clearAllNotification(this);
        }
        if (!CommonUtils.isMainAppRunning(this)) {
            finish();
        } else {
            Log.w("ApplicationInitializer", "check privacy");
            proceedAfterLogin();
        }

    }

    /**
     * When every mandatory permission is granted, finishes the setup that needs them and
     * navigates. Otherwise it requests them again with permissionListener, which calls back here.
     */
    public final void checkForcePermissions() {
        if (PermissionHelper.isForcePermissionsGranted(this)) {
            LogUtil.d(TAG, "handleForcePermission granted");
            ApplicationInitializer.getInstance().initWithPermission();
            navigateByAction();
        } else {
            LogUtil.d(TAG, "handleForcePermission restart");
            PermissionHelper.requestForcePermissions(LoadingActivity.this, permissionListener);
        }
    }

    /**
     * On the main looper the switch runs at once; from any other thread the same switch is posted
     * to handler, so navigation always happens on the main thread. Any action not listed, such as
     * END_LOADING, only finishes.
     */
    public final void navigateByAction() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            switch (currentAction) {
                case START_LOADING:
                    Log.w("ApplicationInitializer", "start loading biz");
                    startLoading();
                    break;
                case GOTO_MAIN:
                    gotoMainTab();
                    break;
                case GOTO_FINGERPRINTLOGIN:
                    gotoFingerprintLogin();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (currentAction) {
                        case START_LOADING:
                            Log.w("ApplicationInitializer", "start loading biz");
                            startLoading();
                            break;
                        case GOTO_MAIN:
                            gotoMainTab();
                            break;
                        case GOTO_FINGERPRINTLOGIN:
                            gotoFingerprintLogin();
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Below Android M permissions count as granted. If the user has neither agreed to the privacy
     * policy nor been flagged NO_PRIVACY, the dialog is shown and this returns. Agreeing posts
     * UserPrivacyAgreeEvent and goes on to the permission check. If building or showing the dialog
     * throws, the code falls through to the permission step without it.
     */
    public final void checkPrivacyPolicy() {
        Log.d(TAG, "check agree:" + GlobalVariable.PRIVACY_POLICY_AGREE.get() + " " + GlobalVariable.NO_PRIVACY.get());
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验强制权限
            boolean forcePermissionsGranted = PermissionHelper.isForcePermissionsGranted(this);
            if (!forcePermissionsGranted) {
                granted = false;
            }
        }
        if (!GlobalVariable.PRIVACY_POLICY_AGREE.get() && !GlobalVariable.NO_PRIVACY.get()) {
            try {
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this, () -> {
                    EventBus.getDefault().post(new UserPrivacyAgreeEvent());
                    checkForcePermissions();
                    return null;
                });
                privacyPolicyDialog.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //异常后不显示用户协议弹框
        }
        //直接显示权限
        if (granted) {
            navigateByAction();
        } else {
            PermissionHelper.requestForcePermissions(this, permissionListener);
        }
    }

    /**
     * Stores the screen size in pixels in LocalInfo. The navigation bar height is taken from the
     * top of the visible window frame on every global layout, but only if rootLayout is set before
     * this runs.
     */
    public final void initScreenInfo() {
        // 保存显示屏幕的分辨率，以便适配手机
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            LocalInfo.getInstance().setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 导航栏高度获取 状态栏也可用
        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    try {
                        LoadingActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        LocalInfo.getInstance().setNavigationBarHeight(rect.top);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Messages that arrive after the activity has started finishing are dropped, so a slow
     * background login cannot navigate from a closing screen. what 0 means success, 1 means
     * failure, and any other value is ignored.
     */
    public class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    LogUtil.debugLog("TimeTest", "LoginSuccess");
                    handleLoginSuccess();
                    break;
                case 1:
                    handleLoginFailed();
                    break;
                default:
                    break;
            }
        }

    }

    public final void sendLoginMessage(int action, long startTime) {
        sendLoginMessage(action, 0, startTime);
    }

    public final void sendLoginMessage(int action, int arg1, long startTime) {
        sendLoginMessage(action, arg1, null, startTime);
    }

    /**
     * Does nothing while handler is null, so a result sent before initData is lost.
     */
    public final void sendLoginMessage(int action, int arg1, String obj, long startTime) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = action;
            message.arg1 = arg1;
            message.obj = obj;
            handler.sendMessage(message);
        }

    }

    public final void prepareLoading() {
    }


}
