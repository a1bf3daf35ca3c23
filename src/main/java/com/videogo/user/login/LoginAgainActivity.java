/*
 * Shows a re-login page after the user's permission has expired and logs the user back in.
 * onCreate builds the handler and wait dialog, takes the account from intent extras or LocalInfo,
 * finds the views and binds the button, and every onResume refills the fields. performLogin checks
 * the input, stores the account, hides the form and calls the login service on a long-pool thread.
 * The worker reports back through MyHandler with what=1 or what=2, which leads to onLoginSuccess
 * or handleLoginFailure. userName, password and phoneNo are fields shared by the UI thread and
 * that worker.
 */
package com.videogo.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;

/**
 * 重新登录界面登录过程.<br>
 */
public class LoginAgainActivity extends RootActivity implements View.OnClickListener {

    /**
     * Tag used for the LogUtil error lines written by initData and handleLoginFailure.
     */
    private static final String TAG = "LoginAgainActivity";

    /**
     * 输入用户名控件
     */
    public TextView userNameView = null;

    /**
     * 输入用户名的用户名
     */
    public String userName = null;

    /**
     * 输入的用户密码
     */
    public String password = null;

    /**
     * 输入密码控件
     */
    public EditText passwordView = null;

    /**
     * 登录布局对象
     */
    public RelativeLayout loginAgainLayout = null;

    /**
     * 登录按钮
     */
    public RelativeLayout loginButton = null;
    /**
     * Shared LocalInfo instance set in initComponents; it supplies the fallback user name and
     * receives account, login and push settings.
     */
    public LocalInfo localInfo = null;
    /**
     * Created in initComponents; sendMessage drops results silently while this is still null.
     */
    public MyHandler handler = null;

    /**
     * 登录等待对话框
     */
    public WaitDialog waitDialog = null;

    /**
     * 绑定手机
     */
    public String phoneNo;

    /**
     * 是否已自动登录过
     */
    private boolean autoLoginTried = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setWindowSecure(getWindow());

        setContentView(R.layout.login_again_page);
        // Shown on every creation, before any field is filled, so the user sees why the login page
        // appeared.
        showToast(R.string.permission_out_of_date);
        // Order matters: initData reads localInfo, so initComponents must come first, and
        // bindListeners needs loginButton, which initViews finds.
        initComponents();
        initData();
        initViews();
        bindListeners();
    }

    /**
     * 绑定事件(non-Javadoc)
     */
    public final void bindListeners() {
        // Only the login button is bound; onClick tells it apart by identity, not by view id.
        loginButton.setOnClickListener(this);
    }

    /**
     * 填写用户名，密码(non-Javadoc)
     */
    public final void fillInputs() {
        // Runs on every resume, so text typed before leaving the page is replaced by the userName
        // and password fields that performLogin last copied from the views.
        userNameView.setText(userName);
        passwordView.setText(password);
        // A password passed in the intent makes the page log in again automatically with no tap.
        // That happens only on the first resume; later attempts need a tap.
        if (!autoLoginTried && !TextUtils.isEmpty(password)) {
            autoLoginTried = true;
            performLogin();
        }
    }

    /**
     * 页面跳转到，验证码获取页面(non-Javadoc)
     */
    public final void jumpToVerifyCode() {
        // Carries the last attempt's credentials and login_again=true to VerifyCodeActivity. It
        // then finishes, so going back from that screen does not return here.
        Bundle mBundle = new Bundle();
        mBundle.putString("userName", userName);
        mBundle.putString("password", password);
        mBundle.putBoolean("login_again", true);
        Intent i = new Intent(this, VerifyCodeActivity.class);
        i.putExtras(mBundle);
        startActivity(i);
        finish();
    }

    /**
     * 获取数据(non-Javadoc)
     */
    public final void initData() {
        // Extras are optional. Without them both fields stay null, userName falls back to the name
        // LocalInfo holds, and a null password means no automatic login.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            userName = mBundle.getString("userName");
            password = mBundle.getString("password");
        } else {
            LogUtil.errorLog(TAG, "getData->mBundle is null");
        }

        if (TextUtils.isEmpty(userName)) {
            userName = localInfo.getUserName();
        }
    }

    /**
     * 实现View.OnClickListener接口 (non-Javadoc)
     */
    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            performLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is handed to removeHandler on destroy; separately, handleMessage ignores any
        // result that arrives once isFinishing is true.
        removeHandler(handler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views and data are ready here because onCreate ran all four set-up steps before the
        // first resume.
        fillInputs();
    }

    public final void handleHardwareError() {
        // 绑定手机需要绑定账号和密码
        Bundle bundle = new Bundle();
        bundle.putString("account", userName);
        bundle.putString("password", password);
        bundle.putString("com.telnetix.EXTRA_PHONE_NO", phoneNo);
        // Passes the account, password and the phone number captured by the worker from the failed
        // response; phoneNo is null when the response carried no number.
        ActivityUtil.handleHardwareError(this, userName, password, phoneNo);
    }

    /**
     * 登录成功(non-Javadoc)
     */
    public final void onLoginSuccess() {

        // The dismiss is skipped once the activity is finishing.
        if (!isFinishing()) {
            waitDialog.dismiss();
        }

        // The push server is started only if message push is enabled in LocalInfo.
        if (localInfo.isMessagePush()) {
            ActivityUtil.startPushServer(this);
        }

        // Closes the page without starting another screen; LocalInfo already holds the new session
        // set by the worker.
        this.finish();
    }

    /**
     * 初始化数据(non-Javadoc)
     */
    public final void initComponents() {
        localInfo = LocalInfo.getInstance();
        handler = new MyHandler(this);
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, and the form is hidden while it shows, so it closes only through the
        // success or failure paths.
        waitDialog.setCancelable(false);
    }

    /**
     * 执行登录动作 (non-Javadoc)
     */
    public final void performLogin() {

        // Reads the views on each attempt, so an automatic login uses whatever fillInputs placed
        // there; getText is never null, so equals("") is enough here.
        userName = userNameView.getText().toString();
        if (userName.equals("")) {
            showToast(R.string.login_user_name_is_null);
            return;
        }


        password = passwordView.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_is_null);
            return;
        }

        boolean netWorkFlag = NetworkUtil.isNetworkAvailable(this);
        if (!netWorkFlag) {
            showToast(R.string.login_fail_network_exception);
            return;
        }

        // The account is written to LocalInfo before the network call, with an empty third value,
        // so it is stored even if the login then fails.
        localInfo.setAccountInfo(userName, password, "");

        // The form stays hidden until handleLoginFailure shows it again; on success the page
        // finishes instead.
        loginAgainLayout.setVisibility(View.INVISIBLE);

        waitDialog.show();

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                String loginSession = null;
                // If login returns null without throwing, what=2 is sent with this default code
                // and a null description.
                int errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NO_ERROR;
                String errorDes = null;
                try {
                    loginSession = XRouter.getRouter().create(ServiceNavigator.class).getLoginService()
                            .login(userName, password, null);
                } catch (VideoGoNetSDKException e) {
                    errorCode = e.getErrorCode();
                    errorDes = e.getResultDes();
                    // Cleared on every failure so an older number is not reused. It is taken from
                    // LoginResp.phone, or from terminalData.phone when that is null; for example
                    // phone=null with terminalData.phone set gives terminalData's number.
                    phoneNo = null;
                    // 获取绑定手机号
                    if (e.getObject() instanceof LoginResp) {
                        phoneNo = ((LoginResp) e.getObject()).phone;
                        if (phoneNo == null) {
                            if (((LoginResp) e.getObject()).terminalData != null) {
                                phoneNo = ((LoginResp) e.getObject()).terminalData.phone;
                            }
                        }
                    }

                }
                // On success the user info is fetched, and setLoginInfo runs only if that info is
                // non-null. A VideoGoNetSDKException at this step is only printed, and the
                // shortcut update and what=1 still follow.
                if (loginSession != null) {
                    try {
                        UserInfo userInfo = UserRepository.getUserInfo().get();
                        if (userInfo != null) {
                            localInfo.setLoginInfo(loginSession, userName, password, userInfo.getUserType());
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    ShortcutUtils.updateUserMicroportalShortcut();
                    postResult(1);
                } else {
                    sendMessage(2, errorCode, errorDes);
                }
            }
        });
    }

    /**
     * 初始化控件(non-Javadoc)
     */
    public final void initViews() {
        // 内容布局
        loginAgainLayout = (RelativeLayout) findViewById(R.id.login_again_rl);
        userNameView = (TextView) findViewById(R.id.username_et);
        passwordView = (EditText) findViewById(R.id.password_et);
        // Limits the field to 16 characters; the filter also applies to setText, so a 20-character
        // password from the intent is cut to its first 16 when fillInputs fills it.
        passwordView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        loginButton = (RelativeLayout) findViewById(R.id.login_rty);
    }

    public final void postResult(int what) {
        sendMessage(what, 0, null);
    }

    /**
     * Builds a pooled Message whose what/arg1/obj match what MyHandler reads: what=1 for success,
     * what=2 with the error code and description.
     */
    public final void sendMessage(int what, int arg1, Object object) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.obj = object;
            handler.sendMessage(msg);
        }
    }

    public final void handleLoginFailure(int errCode, String resultDes) {
        if (!isFinishing()) {
            waitDialog.dismiss();
        }
        // The form is shown again before the switch, even for branches that leave the page, such
        // as the verify-code jump.
        loginAgainLayout.setVisibility(View.VISIBLE);
        switch (errCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                showToast(resultDes, errCode, R.string.login_user_name_error);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                showToast(resultDes, errCode, R.string.login_password_error);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_LOCKED:
                jumpToVerifyCode();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_FREEZED:
                showToast(resultDes, errCode, R.string.login_fail_user_freeze);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                handleHardwareError();
                break;
            case 101069:// 该用户多终端登录
                // Passes false and the phoneNo the worker captured from the failed response.
                ActivityUtils.handleLoginTerminalSuperLimit(this, false, phoneNo);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION:
                showToast(resultDes, errCode, R.string.login_fail_server_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                showToast(resultDes, errCode, R.string.login_fail_network_exception);
                break;
            default:
                // Any unlisted code, including the default set when login returned null, shows the
                // password-error text with the extra true flag and is logged with its code.
                showToast(resultDes, errCode, R.string.login_password_error, true);
                LogUtil.errorLog(TAG, "handleLoginFail->unknown error, errCode:" + errCode);
                break;
        }
    }

    /**
     * 服务器返回消息处理有
     *
     */
    public class MyHandler extends HikHandler {
        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive while the activity is finishing are dropped, so no dialog or
            // view on a closing page is touched.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:// 登录服务器成功
                    onLoginSuccess();
                    break;
                case 2:// 登录服务器失败
                    handleLoginFailure(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
