/*
 * Shows an image verification code, takes the typed code, and then does one of three things: logs
 * in with the user name and password, binds a third-party account through the presenter, or, when
 * opened with from_jiyan, hands the code back to the caller. Image download and login run on
 * background thread pools. Their results reach the UI only as MyHandler messages. onCreate creates
 * the handler before getData, initView and initData, because loadingImage posts to it at once.
 * Login and bind failures are routed by error code to toasts, back-navigation, or the hardware and
 * terminal-limit flows.
 */
package com.videogo.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.push.EzPushUtils;
import com.videogo.ui.BaseActivity;
import com.videogo.user.login.AccountBindActivity;
import com.videogo.user.login.AccountBindContract;
import com.videogo.user.login.AccountBindPresenter;
import com.videogo.user.login.LoginAgainActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.Constant;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;

/**
 * Implements AccountBindContract.View so AccountBindPresenter can report bind results through
 * oAuthBindSuccess and oAuthBindFail.
 */
public class VerifyCodeActivity extends BaseActivity<AccountBindContract.Presenter> implements View.OnClickListener, AccountBindContract.View {
    public static final int MSG_LOAD_IMAGE_SUCCESS = 1;
    public static final int MSG_LOAD_IMAGE_FAIL = 2;
    private static final int MSG_LOGIN_SUCCESS = 3;
    private static final int MSG_LOGIN_FAIL = 4;
    /**
     * Posted 2000 ms after each reload starts, to re-enable the reset link; this allows at most
     * one reload per two seconds.
     */
    private static final int MSG_CAN_RESET_CODE = 7;


    public TitleBar titleBar;
    public ProgressBar verifyCodeBar = null;
    public ImageView verifyImageView = null;
    public TextView hardwareTipTextView;
    public TextView resetTextView;
    public EditText verifyCodeEdit = null;

    /**
     * Written by the download thread and read on the handler thread; it is assigned before the
     * result message is sent, so the handler sees the new drawable.
     */
    public Drawable imageDrawable = null;

    public MyHandler handler = null;

    public String userName = null;
    public String password = null;
    public String phone;
    /**
     * Decides where back-navigation goes and whether push is restarted after login.
     */
    public Boolean loginAgain = false;
    public Boolean fromJiyan = false;
    public String loginOauthExtra;
    public WaitDialog waitDialog2 = null;

    /**
     * Trimmed user input, read later by the login worker thread.
     */
    public String verifyCode = "";
    public LocalInfo localInfo = null;
    public AccountBindPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setWindowSecure(this.getWindow());
        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);

        setContentView(R.layout.pic_verifycode_page);

        // Must come before getData, which casts getPresenter() to AccountBindPresenter.
        setPresenter(new AccountBindPresenter(this, this));
        handler = new MyHandler(this);
        waitDialog2 = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog2.setCancelable(false);
        getData();
        initView();
        initData();
    }

    public final void getData() {
        localInfo = LocalInfo.getInstance();
        presenter = (AccountBindPresenter) getPresenter();
        // Null selects a normal login in certainButtonClick; a non-null value selects the
        // third-party bind path and keys the stored access info.
        loginOauthExtra = getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName");
            password = bundle.getString("password");
            loginAgain = bundle.getBoolean("login_again", false);
            fromJiyan = bundle.getBoolean("from_jiyan", false);
        } else {
            LogUtil.errorLog("VerifyCodeActivity", "getData->mBundle is null");
        }

        // Falls back to the locally stored user name when the extras carry none.
        if (TextUtils.isEmpty(userName)) {
            userName = localInfo.getUserName();
        }
        // finish() does not end onCreate, so initView and initData still run; any later handler
        // message is dropped once isFinishing() is true.
        if (TextUtils.isEmpty(password) && !fromJiyan) {
            finish();
        }
    }

    public final void initView() {
        verifyCodeBar = (ProgressBar) findViewById(R.id.verify_code_bar);
        verifyImageView = (ImageView) findViewById(R.id.verify_image_iv);
        Button certainBtn = (Button) findViewById(R.id.certain_btn);
        certainBtn.setOnClickListener(this);

        hardwareTipTextView = (TextView) findViewById(R.id.verify_hardware_tip_tv);
        resetTextView = (TextView) findViewById(R.id.reset_tv);
        resetTextView.setOnClickListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_et);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackButtonClick();
            }
        });
        if (fromJiyan) {
            hardwareTipTextView.setText(R.string.security_prompt_text_jiyan);
        }
    }

    public final void initData() {
        loadingImage();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.certain_btn) {
            certainButtonClick();
        } else if (viewId == R.id.reset_tv) {
            loadingImage();
        }
    }

    /**
     * Shows the spinner and hides the old image before fetching a new one.
     */
    public void loadingImage() {
        verifyCodeBar.setVisibility(View.VISIBLE);
        verifyImageView.setVisibility(View.INVISIBLE);

        // With no network it returns with the spinner still showing and the reset link still
        // enabled, so the user can try again.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.load_image_fail_network_exception);
            return;
        }

        // The link is re-enabled 2000 ms later whatever the download result is.
        resetTextView.setEnabled(false);
        handler.sendEmptyMessageDelayed(MSG_CAN_RESET_CODE, 2000);

        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the download pool; a null drawable is treated as a failed load.
                imageDrawable = XRouter.getRouter().create(ServiceNavigator.class)
                        .getLoginService()
                        .loadImageCodeV3(localInfo.getServAddr(), userName);
                if (imageDrawable != null) {
                    sendMessage(MSG_LOAD_IMAGE_SUCCESS);
                } else {
                    sendMessage(MSG_LOAD_IMAGE_FAIL);
                }
            }
        });
    }

    /**
     * A re-login returns to LoginAgainActivity and any other case goes to the normal login screen;
     * both paths close this screen.
     */
    public final void handleBackButtonClick() {
        if (loginAgain) {
            startActivity(new Intent(this, LoginAgainActivity.class));
        } else {
            ActivityUtils.goToLogin(this);
        }
        finish();
    }

    @Override
    public void oAuthBindSuccess() {
        handleLoginSuccess();
    }

    /**
     * Every case except the hardware signature error shows a toast and reopens
     * AccountBindActivity, which also closes this screen.
     */
    @Override
    public void oAuthBindFail(VideoGoNetSDKException exception) {
        int errCode = exception.getErrorCode();
        String errMsg = exception.getResultDes();
        switch (errCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                CommonUtils.showToast(this, errMsg, errCode, R.string.login_password_error);
                startAccountBindActivity();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                CommonUtils.showToast(this, errMsg, errCode, R.string.login_user_name_error);
                startAccountBindActivity();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_LOCKED:
                showToast(errMsg, errCode, R.string.user_name_password_error);
                startAccountBindActivity();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                handleHardwareError();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                CommonUtils.showToast(this, errMsg, errCode, R.string.binding_fause_network);
                startAccountBindActivity();
                break;

            default:
                CommonUtils.showToast(this, errMsg, errCode, R.string.binding_fause_exception, true);
                startAccountBindActivity();
                LogUtil.errorLog("VerifyCodeActivity", "default, errCode:" + errCode);
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing AccountBindActivity and clears the activities
     * above it; the OAuth extra is passed back so the bind can be retried.
     */
    public final void startAccountBindActivity() {
        Intent accountIntent = new Intent(this, AccountBindActivity.class);
        accountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        accountIntent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", loginOauthExtra);
        startActivity(accountIntent);
        finish();
    }

    /**
     * Checks run in this order: empty code, then network, then the choice of path by
     * loginOauthExtra.
     */
    public final void certainButtonClick() {
        verifyCode = verifyCodeEdit.getText().toString().trim();
        // The text is trimmed first, so a code of only spaces counts as empty.
        if (verifyCode.equals("")) {
            showToast(R.string.login_verify_code_is_null);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.login_fail_network_exception);
            return;
        }
        if (loginOauthExtra == null) {
            loginVideoGo();
        } else {
            bindThirdAccount();
        }
    }

    /**
     * The presenter reports the result through oAuthBindSuccess or oAuthBindFail.
     */
    public final void bindThirdAccount() {
        OpenAccessInfo remoteAccessInfo = OpenAccessInfoKeeper.read(this, loginOauthExtra);
        String userId = remoteAccessInfo.getUserId();
        String token = remoteAccessInfo.getAccessToken();

        presenter.oAuthBind(loginOauthExtra, userId, token, userName, password);
    }

    public final void loginVideoGo() {
        // Opened for the Geetest check: hand the entered code back to the caller
        if (fromJiyan){
            Intent intent = new Intent();
            intent.putExtra(Constant.GEETEST_VALIDATE, verifyCode);
            setResult(Constant.GEETSET_REQUEST_CODE_FAILBACK, intent);
            finish();
            return;
        }
        // The wait dialog cannot be cancelled; it stays up until handleLoginSuccess or
        // handleLoginFail dismisses it.
        waitDialog2.show();

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                String loginMsg = null;
                int errorCode;
                String errorMsg = null;

                try {
                    loginMsg = XRouter.getRouter().create(ServiceNavigator.class)
                            .getLoginService()
                            .login(userName, password, verifyCode);
                    // errorCode is read only when loginMsg is null, that is, on failure.
                    errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NO_ERROR;
                } catch (VideoGoNetSDKException e) {
                    errorCode = e.getErrorCode();
                    errorMsg = e.getResultDes();
                    // A failure payload may carry a LoginResp. The phone comes from its top-level
                    // field, or from terminalData.phone when that field is null. It is later
                    // passed to the hardware-error and terminal-limit handlers.
                    if (e.getObject() instanceof LoginResp) {
                        phone = ((LoginResp) e.getObject()).phone;
                        if (phone == null && ((LoginResp) e.getObject()).terminalData != null) {
                            phone = ((LoginResp) e.getObject()).terminalData.phone;
                        }
                    }
                }

                // A non-null loginMsg is the only sign of success.
                if (loginMsg != null) {
                    ActivityUtils.clearCacheData(false);

                    // When re-logging in as a different account, push is unregistered and
                    // notifications are cleared. An exception from unregistering is printed and
                    // ignored, so the login still completes.
                    if (loginAgain && !userName.equals(localInfo.getPreUserName())) {
                        try {
                            EzPushUtils.unregisterPushAccount(VerifyCodeActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonUtils.clearAllNotification(VerifyCodeActivity.this);
                    }

                    try {
                        // This is a blocking fetch on the worker thread. Login info is saved only
                        // when user info comes back non-null, and a fetch failure still lets the
                        // success message go out.
                        UserInfo userInfo = (UserInfo) UserRepository.getUserInfo().get();

                        if (userInfo != null) {
                            localInfo.setLoginInfo(loginMsg, userName,
                                    password, userInfo.getUserType());
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    ShortcutUtils.updateUserMicroportalShortcut();

                    sendMessage(MSG_LOGIN_SUCCESS);
                } else {
                    sendMessage(MSG_LOGIN_FAIL, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * phone is null unless an earlier failed login payload supplied it.
     */
    public final void handleHardwareError() {
        Bundle bundle = new Bundle();
        bundle.putString("account", userName);
        bundle.putString("password", password);
        ActivityUtil.handleHardwareError(this, userName, password, phone);
    }

    /**
     * The image view is shown again, with any earlier image, so the user can still see a code or
     * reload.
     */
    public final void handleLoadImageFail() {
        verifyCodeBar.setVisibility(View.GONE);
        verifyImageView.setVisibility(View.VISIBLE);
        showToast(R.string.load_image_fail);
    }

    public final void handleLoadImageSuccess() {
        verifyCodeBar.setVisibility(View.GONE);
        verifyImageView.setVisibility(View.VISIBLE);
        verifyImageView.setImageDrawable(imageDrawable);
    }

    /**
     * There are three outcomes. A first login starts push if it is enabled and opens the main tab.
     * A re-login as a different user only starts push if enabled. A re-login as the same user does
     * neither. All three close this screen.
     */
    public final void handleLoginSuccess() {
        waitDialog2.dismiss();
        if (!loginAgain) {
            if (localInfo.isMessagePush()) {
                ActivityUtil.startPushServer(this);
            }

            ActivityUtil.goToMainTab(this, true);
        } else if (!userName.equals(localInfo.getPreUserName())) {
            if (localInfo.isMessagePush()) {
                ActivityUtil.startPushServer(this);
            }
        }
        finish();
    }

    /**
     * A wrong verification code returns early and keeps this screen open for another attempt,
     * without reloading the image. Every other case except the hardware error and code 101069 goes
     * back through handleBackButtonClick, which finishes.
     */
    public final void handleLoginFail(int errCode, String errMsg) {
        waitDialog2.dismiss();
        switch (errCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                showToast(errMsg, errCode, R.string.login_verify_code_error);
                return;
            case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                showToast(errMsg, errCode, R.string.password_error);
                handleBackButtonClick();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                showToast(errMsg, errCode, R.string.user_name_error);
                handleBackButtonClick();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_LOCKED:
                showToast(errMsg, errCode, R.string.user_name_password_error);
                handleBackButtonClick();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION:
                showToast(errMsg, errCode, R.string.login_fail_server_exception);
                handleBackButtonClick();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                showToast(errMsg, errCode, R.string.login_fail_network_exception);
                handleBackButtonClick();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                handleHardwareError();
                break;
            case 101069:
                ActivityUtils.handleLoginTerminalSuperLimit(this, false, phone);
                break;
            default:
                showToast(errMsg, errCode, R.string.login_fail, true);
                handleBackButtonClick();
                LogUtil.errorLog("VerifyCodeActivity", "handleLoginFail->unknown error, errCode:" + errCode);
                break;
        }
    }

    /**
     * Messages are dropped without notice if the handler is null.
     */
    public final void sendMessage(int what) {
        if (null == handler)
            return;
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * arg1 carries the error code and obj the error description; handleMessage reads them back for
     * MSG_LOGIN_FAIL.
     */
    public final void sendMessage(int what, int arg1, Object obj) {
        if (null == handler)
            return;
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * An inner class, so it calls the activity's handlers directly.
     */
    public class MyHandler extends HikHandler {

        public MyHandler(Object object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops results that arrive after the screen started closing, for example after back
            // was pressed during a download.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_IMAGE_SUCCESS:
                    handleLoadImageSuccess();
                    break;
                case MSG_LOAD_IMAGE_FAIL:
                    handleLoadImageFail();
                    break;
                case MSG_LOGIN_SUCCESS:
                    handleLoginSuccess();
                    break;
                case MSG_LOGIN_FAIL:
                    handleLoginFail(msg.arg1, (String) msg.obj);
                    break;
                case MSG_CAN_RESET_CODE:
                    resetTextView.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

}
