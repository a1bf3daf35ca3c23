/*
 * Runs the account login screen: it binds the form views, fills the user name and password from
 * LocalInfo or the launching intent, and sends each login to the presenter. Presenter callbacks
 * route the outcome: loginSuccess opens the main tab and finishes the activity, while loginFail
 * turns each error code into a toast, a dialog, a retry or another screen. Third-party sign-in
 * goes through an OpenService whose onComplete posts message 10001 to the handler, which stores
 * the access info and logs in with it. The oAuth field is shared by all paths: empty means a
 * password login, otherwise it holds the auth type, and failure handling branches on it.
 */
package com.videogo.user.login;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.constant.RequestCode;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.eventbus.userevent.PersonalPageLoginEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.reactnative.eventemitter.RNUserEventEmitter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.WeekUserDialog;
import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.register.SelectAreaActivity;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.user.register.UserRegisterThreeActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.widget.ResizeLinearLayout;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.OpenService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view (login, mobile lookup and area callbacks) and as the listener for
 * third-party authorization results.
 */
public class UserLoginFragment extends BaseFragment<UserLoginContract.Presenter> implements UserLoginContract.View, OpenService.OnAuthListener {

    public static final String TAG = UserLoginActivity.class.getSimpleName();

    @BindView(R.id.scroll_view)
    public ViewGroup mScrollView;

    /**
     * 登录成功后,是否要重新进入Activity
     */
    public boolean keepPage;

    /**
     * 进入页面时，是否自动登录
     */
    public boolean autoLogin;

    /**
     * Hold the last loaded or submitted credentials; onPause saves them back to LocalInfo, and the
     * verify-code and hardware screens are given them.
     */
    public String userName;      // 帐号
    public String mPassword;    // 密码

    /**
     * Recorded by loginFail from the server response and passed on to the terminal-limit and
     * hardware-signature handlers.
     */
    public String phoneNo;
    public String mEmail;
    @BindView(R.id.login_user_name_et)
    public EditText mUserNameEt;
    @BindView(R.id.clear_username)
    public ImageButton mClearUserName;
    @BindView(R.id.password_et)
    public EditText mPasswordEt;
    @BindView(R.id.hide_pwd)
    public View mHidePwd;
    @BindView(R.id.clear_password)
    public ImageButton mClearPassword;
    @BindView(R.id.register)
    public TextView mRegister;
    @BindView(R.id.overseas_register)
    public TextView mOverseasRegister;
    @BindView(R.id.taobao)
    public ImageView mTaobao;
    @BindView(R.id.oauth_layout)
    public LinearLayout mOauthLayout;
    @BindView(R.id.parent_view)
    public ResizeLinearLayout mParentView;
    @BindView(R.id.upper_part_layout)
    public ConstraintLayout mUpperPartLayout;
    @BindView(R.id.logo_anim)
    public LottieAnimationView mLogo1;
    /**
     * Read from LocalInfo in setUIData; a non-zero logo id for this type replaces the start
     * animation with a static image.
     */
    public int userMicroportalType = 0;

    public LocalInfo localInfo;

    /**
     * 第三方授权跳过来是的登录参数
     */
    public String oAuth;

    public OpenService mOpenService;
    /**
     * Set in onCreate, which runs before onCreateView, so the presenter created there receives a
     * non-null activity.
     */
    public UserLoginActivity activity;
    public UserLoginPresenter mPresenter;
    public OpenNavigator openNavigator;
    @BindView(R.id.content_layout)
    public ConstraintLayout mContentLayout;

    /**
     * 是否是指纹登录过来的
     */
    public boolean fingerprintLogin;
    /**
     * Intent extra naming why the user was logged out; showLogoutDialog maps it to a message and
     * shows nothing when it is empty.
     */
    public String userAction;
    /**
     * Checked by goToRegister: while true, tapping register leaves the waiting dialog up and opens
     * no screen.
     */
    public boolean registerPending;
    /**
     * Set by the text watchers on any change, including setText calls, so setUIData resets them
     * after its own fills; while true, setUIData does not overwrite what the user typed.
     */
    public boolean userNameChanged;
    public boolean passwordChanged;
    /**
     * When non-null, setUIData clears the form as if a third-party login were active; onPause
     * resets it to null.
     */
    public String pausedOAuth;

    /**
     * Views must be bound before the presenter and listeners touch them. initFromIntent reads the
     * presenter back into mPresenter, so it must follow setPresenter, and the logout dialog needs
     * the userAction that initFromIntent reads.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        ButterKnife.bind(this, view);
        setPresenter(new UserLoginPresenter(activity, this));
        initViews();
        initFromIntent();
        initListeners();
        showLogoutDialog(userAction);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (UserLoginActivity) getActivity();
        openNavigator = XRouter.getRouter().create(OpenNavigator.class);
    }

    /**
     * Runs on every resume. It refreshes the form from LocalInfo, and on the first resume after an
     * auto-login launch it also starts a login.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When the presenter reports a private state, any existing session is logged out through
        // the login service before the form is refilled.
        if (mPresenter.isPrivate()) {
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(activity, true, false);
        }
        setUIData();
        if (autoLogin) {
            // Cleared first, so the automatic login runs once per launch and later resumes only
            // refresh the form.
            autoLogin = false;
            if (TextUtils.isEmpty(oAuth)) {
                mUserNameEt.setText(userName);
                if (userName != null) {
                    mUserNameEt.setSelection(userName.length());
                }
                if (mPassword == null) {
                    mPassword = "";
                }
                // The fingerprint map is keyed by the global user name. A missing or false entry
                // means fingerprint login is off, and only then is the saved password put in the
                // field.
                Boolean aBoolean = LocalInfo.getInstance().getFingerprintsEnable().get(LocalInfo.getInstance().getGlobalUserName());
                if (aBoolean == null || !aBoolean) { //只有关闭了指纹登录的时候，才set密码
                    mPasswordEt.setText(mPassword);
                    mPasswordEt.setSelection(mPassword.length());
                }
                // attemptLogin reads the fields just filled, so an empty saved name or password
                // ends in the matching empty-field toast instead of a request.
                attemptLogin();
            } else {
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    // 如果网络不可用，则直接返回网络异常
                    showToast(R.string.login_fail_network_exception);
                    return;
                }
                // Access info stored by the handler after an earlier authorization is looked up by
                // auth type; if none is stored, nothing happens and the form stays open.
                OpenAccessInfo read = OpenAccessInfoKeeper.read(activity, oAuth);
                if (read != null) {
                    loginWithCredentials(read.getUserId(), read.getAccessToken(), read.getAuthType());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Credentials are saved only for password logins; with an auth type in LocalInfo the
        // third-party account info is left untouched.
        if (TextUtils.isEmpty(localInfo.getOAuth())) {
            localInfo.setAccountInfo(userName, mPassword, "");
        }
        pausedOAuth = null;
    }

    /**
     * Copies launch options into fields. Because autoLogin is read here, a login can only start
     * from onResume after onCreateView has run.
     */
    public final void initFromIntent() {
        localInfo = LocalInfo.getInstance();
        mPresenter = (UserLoginPresenter) getPresenter();
        // 获取是否为自动登录
        Intent intent = activity.getIntent();
        autoLogin = intent.getBooleanExtra("com.telnetix.EXTRA_AUTO_LOGIN", false);
        keepPage = intent.getBooleanExtra("com.telnetix.EXTRA_KEEP_PAGE", false);
        userAction = intent.getStringExtra("com.telnetix.EXTRA_USER_ACTION");
        String from = intent.getStringExtra("from");
        // The fingerprint flag later makes setUIData skip the start animation and leave the logo
        // background transparent.
        if ("finger_print_login".equals(from)) {
            fingerprintLogin = true;
        } else {
            fingerprintLogin = false;
        }
    }


    /*** 界面显示 ***/

    public final void initViews() {
        // The clear buttons and the show-password toggle start out matching whatever text the
        // fields already hold, and the watchers keep them matching afterwards.
        mOauthLayout.setVisibility(View.VISIBLE);
        mRegister.setVisibility(View.VISIBLE);
        mOverseasRegister.setVisibility(View.GONE);
        mUserNameEt.setHint(R.string.account_type);
        if (TextUtils.isEmpty(mUserNameEt.getText())) {
            mClearUserName.setVisibility(View.GONE);
        } else {
            mClearUserName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mPasswordEt.getText())) {
            mClearPassword.setVisibility(View.GONE);
            mHidePwd.setVisibility(View.GONE);
        } else {
            mClearPassword.setVisibility(View.VISIBLE);
            mHidePwd.setVisibility(View.VISIBLE);
        }
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public final void initListeners() {

        // The resize layout reports keyboard show and hide; showing scrolls the form into view,
        // and hiding only resets the showing flag.
        mParentView.setListener(new ResizeLinearLayout.KeyboardPopupListener() {
            @Override
            public void onKeyboardPopUp() {
                showPanel();
            }

            @Override
            public void onKeyboardeHide() {
                hidePanel();
            }
        });
        //用户名
        mUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userNameChanged = true;
                if (TextUtils.isEmpty(mUserNameEt.getText())) {
                    mClearUserName.setVisibility(View.GONE);
                } else {
                    mClearUserName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordChanged = true;
                // The clear and show-password buttons appear together only while the password
                // field has text.
                if (TextUtils.isEmpty(mPasswordEt.getText())) {
                    mClearPassword.setVisibility(View.GONE);
                    mHidePwd.setVisibility(View.GONE);
                } else {
                    mClearPassword.setVisibility(View.VISIBLE);
                    mHidePwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both directions use the same Lottie asset: gaining focus plays it forward and losing
        // focus plays it backwards.
        mPasswordEt.setOnFocusChangeListener((view, isFocusable) -> {
            if (isFocusable) {
                playAnimation("login_close_eye_anim", false);
            } else {
                playAnimation("login_close_eye_anim", true);
            }
        });
    }

    public final void hidePanel() {
        mParentView.setShowing(false);
    }

    public final void showPanel() {
        // The showing flag stops repeated pop-up events from scrolling again while the keyboard
        // stays up.
        if (mParentView.isShowing()) {
            return;
        }

        mUserNameEt.isFocused();
        mParentView.setShowing(true);
        // Posted so the scroll runs after layout, when measured heights are set. The target is the
        // upper part's height minus the viewport height, for example 1500 - 1200 = 300 pixels
        // down, which brings the form area into view.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mScrollView instanceof ScrollView) {
                        ((ScrollView) mScrollView).smoothScrollTo(0,
                                mUpperPartLayout.getMeasuredHeight() - mScrollView.getHeight());
                    } else {
                        mScrollView.scrollTo(0, mUpperPartLayout.getMeasuredHeight() - mScrollView.getHeight());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断应用是否已安装
     */
    public boolean checkPackage(String packageName) {
        // A null or empty package name returns false without asking the package manager; an
        // unknown package returns false through NameNotFoundException.
        if (packageName != null && !"".equals(packageName)) {
            try {
                activity.getPackageManager().getApplicationInfo(packageName, 8192);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 跳转到注册页面，带Oauth参数
     */
    public final void goToRegisterWithOAuth() {
        // Opens registration carrying the current auth type and operation value 2; reached from
        // loginFail code 101071.
        Intent register = new Intent(activity, UserRegisterOneActivity.class);
        register.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", oAuth);
        register.putExtra("com.telnetix.EXTRA_OPER", 2);
        startActivity(register);
        activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @Override
    public void getMobileFail(VideoGoNetSDKException e) {
        // A null exception shows nothing; otherwise the exception message is shown as a toast.
        if (e != null) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void getMobileSuccess(OneKeyRegisterMobileInfo info) {
        if (info != null) {
            // An already registered number sends the user to the ordinary registration screen. A
            // new number goes to the third registration step with the number, the access token and
            // the one-key flag. A null info does nothing.
            if (info.isExist()) {
                ToastUtils.showShort("本机号码已注册,请使用其他号码");
                activity.startActivity(new Intent(activity, UserRegisterOneActivity.class));
                activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
            } else {
                Intent intent = new Intent(activity, UserRegisterThreeActivity.class);
                intent.putExtra("phone_no_key", info.getMobile());
                intent.putExtra("ONE_KEY_REGISTER_TOKEN", info.getAccessToken());
                intent.putExtra("com.telnetix.EXTRA_ONE_KEY_REGISTER", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    @Override
    public void initAreaFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    @Override
    public void initAreaSuccess() {
        // Called after the area setup succeeds; it repeats the login with the stored user name,
        // the current password and the stored auth type.
        loginWithCredentials(localInfo.getUserName(), mPassword, localInfo.getOAuth());
    }

    /**
     * 尝试登录
     * 检查用户输入字段是否合法。
     */
    public final void attemptLogin() {

        // The user name is trimmed but the password is not, so spaces inside or around a password
        // are sent as typed.
        String tmpUserName = mUserNameEt.getText().toString().trim();
        // 如果用户名为空，则弹出提示界面
        if (TextUtils.isEmpty(tmpUserName)) {
            showToast(R.string.login_user_name_is_null);
            focusUserNameField();
            return;
        }
        String tmpPassword = mPasswordEt.getText().toString();
        // 验证密码是否合法
        if (TextUtils.isEmpty(tmpPassword)) {
            showToast(R.string.login_password_is_null);
            focusPasswordField();
            return;
        }
        // 如果网络不可用，则直接返回网络异常
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            showToast(R.string.login_fail_network_exception);

        } else {
            userName = tmpUserName;
            mPassword = tmpPassword;
            // The empty auth type marks this as a password login, which handleAccountError relies
            // on to show a toast rather than the account-confirm screen.
            loginWithCredentials(tmpUserName, tmpPassword, "");
        }
    }

    public final void focusPasswordField() {
        showInputMethod(mPasswordEt);
        // Keeps the cursor where it already ends while the keyboard opens on this field.
        mPasswordEt.setSelection(mPasswordEt.getSelectionEnd());
    }

    @Override
    @SuppressLint("NewApi")
    public void loginFail(int errorCode, String errorStr, String phoneNo) {
        // Stored before the switch so handlers reached from it, such as handleHardwareError, can
        // forward the number.
        this.phoneNo = phoneNo;
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                activity.showToast(errorStr, errorCode, R.string.login_fail_network_exception);
                break;

            case VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION:
                activity.showToast(errorStr, errorCode, R.string.login_fail_server_exception);
                break;

            // The outcome depends on oAuth: a password login gets a toast, a third-party login
            // opens account confirmation.
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                handleAccountError(errorCode, errorStr);
                break;

            case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                activity.showToast(errorStr, errorCode, R.string.login_password_error);
                focusPasswordField();
                break;

            // A locked account goes to code verification with the credentials held in userName and
            // mPassword.
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_LOCKED:
                goToVerifyCode();
                break;

            case VideoGoNetSDKException.VIDEOGONETSDK_USER_FREEZED:
                activity.showToast(errorStr, errorCode, R.string.login_fail_user_freeze);
                focusUserNameField();
                break;

            case VideoGoNetSDKException.VIDEOGONETSDK_USER_CANCELED:
                activity.showToast(errorStr, errorCode, R.string.account_logout_need_register);
                break;
            // The dialog receives the name as typed in the field, not the stored userName.
            case VideoGoNetSDKException.VIDEOGONETSDK_REGISTERED_NO_PASSWORD:
                WeekUserDialog dialog = new WeekUserDialog(activity, mUserNameEt.getText().toString());
                dialog.show();
                break;
            // These numeric codes are routed to the terminal-limit handler, OAuth registration,
            // area selection and an immediate retry with the stored credentials.
            case 101069:
                ActivityUtils.handleLoginTerminalSuperLimit(activity, false, phoneNo);
                break;
            case 101071:
                goToRegisterWithOAuth();
                break;
            case 101082:
                startSelectArea();
                break;
            case 101302:
                loginWithCredentials(localInfo.getUserName(), mPassword, localInfo.getOAuth());
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                // The dialog is skipped while the activity is finishing, since it would need a
                // live window.
                if (!activity.isFinishing()){
                    showHardwareVerifyDialog();
                }
                break;
            default:
                // Unlisted codes show the generic failure text and are logged with their code.
                activity.showToast(errorStr, errorCode, R.string.login_fail, true);
                LogUtil.errorLog(TAG, "default, errCode:" + errorCode);
                break;
        }

    }

    @Override
    public void loginSuccess(String userName) {
        // After a third-party login, fingerprint login is switched off for the global user so a
        // later password login does not rely on it.
        if (!TextUtils.isEmpty(LocalInfo.getInstance().getOAuth())) {
            //重置该用户的指纹登录
            HashMap<String, Boolean> fingerprintsEnable = LocalInfo.getInstance().getFingerprintsEnable();
            fingerprintsEnable.put(LocalInfo.getInstance().getGlobalUserName(), false);
            LocalInfo.getInstance().setFingerprintsEnable(fingerprintsEnable);
        }

        if (activity.getIntent() != null) {
            // The EXTRA_FLAG intent extra asks for PersonalPageLoginEvent to be posted, so
            // whichever page subscribes can react to the login.
            boolean isPersonFrag = activity.getIntent().getBooleanExtra("com.telnetix.EXTRA_FLAG", false);
            if (isPersonFrag) {
                EventBus.getDefault().post(new PersonalPageLoginEvent());
            }
        }
        // 如果设置了需要启动推送服务，则启动推送服务
        if (localInfo.isMessagePush()) {
            ActivityUtil.startPushServer(activity);
        }
        // keepPage is passed to goToMainTab inverted: true here passes false, false passes true.
        if (keepPage) {
            ActivityUtil.goToMainTab(activity, false);
        } else {
            ActivityUtil.goToMainTab(activity, true);
        }
        // Throwable is caught so a failure while sending the login event cannot stop the result
        // and finish below.
        try {
            RNUserEventEmitter.sendRNLoginEvent(1, LocalInfo.getInstance().getGlobalUserName(), LocalInfo.getInstance().getSessionID());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // RESULT_OK tells the caller started for a result that login succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    /**
     * The negative button, labelled to verify now, runs handleHardwareError; the positive button
     * and cancelling only close the dialog.
     */
    public final void showHardwareVerifyDialog(){
        new EZDialog.Builder(activity)
                .setMessage(getString(R.string.hardware_verfy_tip))
                .setNegativeButton(R.string.hardware_verfy_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleHardwareError();
                    }
                })
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //取消
                    }
                })
                .create().show();
    }

    /**
     * Values come from the last attemptLogin or setUIData, so they match what was sent to the
     * server.
     */
    public final void goToVerifyCode() {
        Bundle bundle = new Bundle();
        bundle.putString("userName",userName);
        bundle.putString("password",mPassword);
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置用户名输入框为焦点
     */
    public final void focusUserNameField() {
        showInputMethod(mUserNameEt);
        mUserNameEt.setSelection(mUserNameEt.getSelectionEnd());
    }

    @OnClick({R.id.login_close_btn, R.id.clear_username, R.id.clear_password, R.id.login_btn,
            R.id.forgot_password, R.id.overseas_register, R.id.register,
            R.id.weixin, R.id.taobao, R.id.hide_pwd})
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // ButterKnife sends all listed ids here, and each branch is chosen by comparing the view
        // id.
        int id = v.getId();
        if (id == R.id.login_close_btn) {
            activity.finish();
            EventBus.getDefault().post(new ExitLoginPageEvent());
        } else if (id == R.id.clear_username) {
            mUserNameEt.setText("");
            showInputMethod(mUserNameEt);
        } else if (id == R.id.clear_password) {
            mPasswordEt.setText("");
            showInputMethod(mPasswordEt);
        } else if (id == R.id.hide_pwd) {
            // The selected state doubles as the toggle: selected shows the password as plain text
            // and unselected masks it. The cursor is then moved to the end of the trimmed text
            // because changing the transformation resets it.
            mHidePwd.setSelected(!mHidePwd.isSelected());
            if (mHidePwd.isSelected()) {
                mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mPasswordEt.setSelection(mPasswordEt.getText().toString().trim().length());
        } else if (id == R.id.login_btn) {
            HikStat.onEvent(16221);
            attemptLogin();
        } else if (id == R.id.forgot_password) {
            HikStat.onEvent(activity, HikAction.LOGIN_forgetPsd);
            Bundle bundle = new Bundle();
            String userAccount = mUserNameEt.getText().toString().trim();
            // The typed account takes priority; an empty field falls back to the stored userName.
            bundle.putString("com.telnetix.EXTRA_ACCOUNT", TextUtils.isEmpty(userAccount) ? userName : userAccount);
            Intent intent = new Intent(activity, VerifyAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.overseas_register || id == R.id.register) {
            HikStat.onEvent(activity, HikAction.LOGIN_reg);
            // The waiting dialog shown here is dismissed only by goToRegister when no registration
            // is pending.
            showWaitingDialog("");
            UserRegisterEvent.initRegisterId();
            goToRegister();
        } else if (id == R.id.weixin) {
            HikStat.onEvent(activity, HikAction.ACTION_LOGIN_wx);
            // Both third-party branches store an account with empty name and password and the
            // service's auth type. setUIData then sees a non-empty oAuth and clears the form; the
            // result later arrives through onComplete.
            mOpenService = openNavigator.getWXService();
            mOpenService.setContext(activity.getApplicationContext());
            mOpenService.authorize(this);
            localInfo.setAccountInfo("", "", mOpenService.getOAuthType().getKey());
            setUIData();
        } else if (id == R.id.taobao) {
            HikStat.onEvent(16901);
            mOpenService = openNavigator.getTaobaoService();
            mOpenService.setContext(activity.getApplicationContext());
            // This service is authorized with the activity instead of this fragment.
            mOpenService.authorize(activity);
            localInfo.setAccountInfo("", "", mOpenService.getOAuthType().getKey());
            setUIData();
        }
    }

    public final void goToRegister() {
        if (!registerPending) {
            dismissWaitingDialog();
            //单独注册
            Intent register = new Intent(activity, UserRegisterOneActivity.class);
            activity.startActivity(register);
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }
    }

    public final void loginWithCredentials(String userAccount, String password, String oAuth) {
        // Kept so failure handling knows whether the attempt was a password or a third-party
        // login.
        this.oAuth = oAuth;
        mPresenter.login(userAccount, password, oAuth);
    }

    public final void showLogoutDialog(String userAction) {
        if (TextUtils.isEmpty(userAction)) {
            return;
        }

        // The default logout message is used for any action other than the three listed ones.
        int logoutMsg = R.string.user_logout;
        switch (userAction) {
            case "updatePwd":
                logoutMsg = R.string.password_update_logout;
                break;
            case "updatePhone":
                logoutMsg = R.string.phone_update_logout;
                break;
            case "delUser":
                logoutMsg = R.string.user_delete_logout;
                break;
            default:
                break;
        }

        // The dialog cannot be cancelled, so the user must press its single button, which only
        // closes it.
        new EZDialog.Builder(activity)
                .setMessage(logoutMsg)
                .setPositiveButton(R.string.good, null)
                .setCancelable(false).show();
    }

    public final void playLoginAnimation(String interactCode) {
        LogUtil.i(TAG, "启动本地动画 : interactCode:" + interactCode);
        try {
            int width = Utils.getScreenWidth(activity);
            // The logo keeps an aspect of 188 by 80 at full screen width; with integer math a 1080
            // pixel width gives 1080 * 80 / 188 = 459 pixels of height.
            int validHeight = width * 80 / 188;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, validHeight);
            mLogo1.setLayoutParams(params);
            mLogo1.cancelAnimation();
            mLogo1.setProgress(0);
            // The animation is loaded from an asset named by the code plus .json; any failure here
            // is caught and only logged.
            mLogo1.setAnimation(interactCode + ".json");
            mLogo1.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mLogo1.playAnimation();
            mLogo1.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            LogUtil.i(TAG, "启动本地动画   animName : " + interactCode + "出错");
        }
    }

    public final void playAnimation(String interactCode, boolean isReverse) {
        LogUtil.i(TAG, "启动本地动画 : interactCode:" + interactCode + " playback = " + isReverse);
        try {
            int width = Utils.getScreenWidth(activity);
            int validHeight = width * 80 / 188;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, validHeight);
            mLogo1.setLayoutParams(params);
            mLogo1.cancelAnimation();
            mLogo1.setProgress(0);
            mLogo1.setAnimation(interactCode + ".json");
            // A speed of -1 plays the same asset backwards, 1 plays it forwards.
            if (isReverse) {
                mLogo1.setSpeed(-1);
            } else {
                mLogo1.setSpeed(1);
            }

            mLogo1.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            mLogo1.playAnimation();
            mLogo1.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            LogUtil.i(TAG, "启动本地动画   animName : " + interactCode + "出错");
        }
    }

    @Override
    public void onComplete(OpenAccessInfo openAccessInfo) {
        // The result is posted to the handler so the login runs on the handler's thread; once
        // onDestroy has nulled the handler, late results are dropped.
        if (handler != null) {
            Message msg = new Message();
            msg.obj = openAccessInfo;
            msg.what = 10001;
            handler.sendMessage(msg);
        }
    }

    public Handler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity begins finishing are ignored before and after
            // the base handling.
            if (isActivityFinishing()) {
                return;
            }
            super.handleMessage(msg);

            if (activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // 第三方授权成功
                case 10001: {
                    final OpenAccessInfo openAccessInfo = (OpenAccessInfo) msg.obj;
                    mOpenService = null;
                    // Storing the access info lets a later auto-login in onResume reuse it,
                    // reading it back by auth type.
                    OpenAccessInfoKeeper.write(activity, openAccessInfo);
                    loginWithCredentials(openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), openAccessInfo.getAuthType());
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed and the handler is nulled so onComplete stops posting to a
        // destroyed fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    public final void handleAccountError(int errorCode, String errorStr) {
        // 第三方登陆失败，进入账号确认界面
        if (TextUtils.isEmpty(oAuth)) {
            activity.showToast(errorStr, errorCode, R.string.login_user_name_error);
            focusUserNameField();
            return;
        }
        goToAccountConfirm(oAuth);
    }

    public final void goToAccountConfirm(String oAuth) {
        Intent newload = new Intent(activity, AccountConfirmActivity.class);
        newload.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", oAuth);
        startActivity(newload);
    }


    /**
     * Called from onResume and after a third-party button press. It reloads state from LocalInfo,
     * fills fields the user has not edited, and chooses the logo; any exception is only printed.
     */
    public void setUIData() {
        try {
            if (localInfo != null) {
                oAuth = localInfo.getOAuth();
                userMicroportalType = localInfo.getUserMicroportalType();
                // The launching intent's password wins over the saved one; an empty or missing
                // extra falls back to LocalInfo.
                if (TextUtils.isEmpty(oAuth) && pausedOAuth == null) {
                    userName = localInfo.getUserName();
                    mPassword = activity.getIntent().getStringExtra("com.telnetix.EXTRA_USER_PWD");
                    if (TextUtils.isEmpty(mPassword)) {
                        mPassword = localInfo.getPassword();
                    }
                } else {
                    // Clearing the fields fires the watchers, so the edit flags are reset
                    // afterwards to let later fills through.
                    mUserNameEt.setText("");
                    mPasswordEt.setText("");
                    userNameChanged = false;
                    passwordChanged = false;
                    userName = "";
                    mPassword = "";
                }
            }

            if (!userNameChanged) {
                mUserNameEt.setText(userName);
                if (userName != null) {
                    mUserNameEt.setSelection(userName.length());
                }
                // setText above fired the watcher, which set the flag; resetting it keeps this
                // programmatic fill from counting as a user edit.
                userNameChanged = false;
            }

            if (mPassword == null) {
                mPassword = "";
            }
            Boolean aBoolean = LocalInfo.getInstance().getFingerprintsEnable().get(LocalInfo.getInstance().getGlobalUserName());
            // The password is filled only when the user has not typed one and fingerprint login is
            // off for the global user.
            if (!passwordChanged && (aBoolean == null || !aBoolean)) { //只有关闭了指纹登录的时候，才set密码
                mPasswordEt.setText(mPassword);
                mPasswordEt.setSelection(mPassword.length());
                passwordChanged = false;
            }

            // A non-zero logo id for the microportal type shows that image and skips the start
            // animation entirely.
            if (ActivityUtils.getUserDoubleLogo(userMicroportalType) != 0) {
                mLogo1.setImageResource(ActivityUtils.getUserDoubleLogo(userMicroportalType));

            } else {
                //指纹登录进入时不播放动画
                if (fingerprintLogin) {
                    mLogo1.setBackgroundResource(R.color.transparent);
                    return;
                }
                playLoginAnimation("login_start_anim_ditou_zhayan");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startSelectArea() {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        // The result is delivered to the activity rather than to this fragment.
        activity.startActivityForResult(intent, RequestCode.REQUEST_CODE_SELECT_AREA);
    }

    public final void handleHardwareError(){
        Bundle bundle = new Bundle();
        bundle.putString("account", userName);
        bundle.putString("password", mPassword);
        bundle.putString("com.telnetix.EXTRA_PHONE_NO", phoneNo);
        // The activity is finished right after handing off, so the login screen does not stay
        // underneath the hardware verification flow.
        ActivityUtil.handleHardwareError(activity, userName, mPassword, phoneNo);
        activity.finish();
    }
}
