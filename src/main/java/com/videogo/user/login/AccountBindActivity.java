/*
 * Screen that links a third-party sign-in to an existing account. The user enters an account and
 * password, which are validated; the stored third-party user id and access token are then read,
 * and everything is passed to AccountBindPresenter.oAuthBind. The presenter calls back
 * oAuthBindSuccess or oAuthBindFail. The failure handler maps each error code to a toast, a
 * refocused field, or navigation to verify-code, login or hardware-verification flows. The account
 * and password fields are shared state that dialog callbacks and navigation helpers read later.
 */
package com.videogo.user.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;

public class AccountBindActivity extends BaseActivity<AccountBindContract.Presenter> implements View.OnClickListener, AccountBindContract.View {

    public EditText accountEt = null;
    public EditText passwordEt = null;
    /**
     * Third-party login type string from the launching intent; it is the key for reading stored
     * access info and is forwarded to every screen this one opens.
     */
    public String oAuthExtra;
    /**
     * Trimmed account text, refreshed by bindAccount and goToVerifyAccount and read later by
     * dialog callbacks and navigation helpers.
     */
    public String account = null;
    /**
     * Untrimmed password text, set only by checkInput after the account passes, so it stays null
     * if checking stopped at an empty account.
     */
    public String password = null;
    public TextView forgetPswTv = null;
    public Button bindBtn = null;
    public TitleBar titleBar;
    /**
     * The same object as getPresenter(), cast once in initParams so oAuthBind can be called
     * directly.
     */
    public AccountBindPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setWindowSecure(getWindow());
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.account_bind_page);
        // The presenter must be set before initParams, which reads it back through getPresenter().
        setPresenter(new AccountBindPresenter(this, this));
        initParams();
        initViews();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_btn) {
            bindAccount();
        } else if (id == R.id.forgetPsw_tv) {
            goToVerifyAccount();
        }
    }

    /**
     * Opens account verification from the forgot-password link, prefilled with whatever account is
     * typed now, even an empty one.
     */
    public final void goToVerifyAccount() {
        account = accountEt.getText().toString().trim();
        Intent gotoVerifyAccount = new Intent(this, VerifyAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.telnetix.EXTRA_ACCOUNT", account);
        gotoVerifyAccount.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", oAuthExtra);
        gotoVerifyAccount.putExtras(bundle);
        startActivity(gotoVerifyAccount);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * Reached when the server reports the user locked; passes the account and password from the
     * last bind attempt together with the OAuth type.
     */
    public final void goToVerifyCode() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", account);
        bundle.putString("password", password);
        bundle.putString("com.telnetix.EXTRA_LOGIN_OAUTH", oAuthExtra);
        Intent registerOneIntent = new Intent(this, VerifyCodeActivity.class);
        registerOneIntent.putExtras(bundle);
        startActivity(registerOneIntent);
    }

    /**
     * The account must be read before checkInput, which reads the password next. In the
     * international build an all-digit account such as "13800000000" first needs confirmation in a
     * dialog; otherwise binding starts at once.
     */
    public final void bindAccount() {
        account = accountEt.getText().toString().trim();
        if (checkInput()) return;
        // Stored access info is looked up by OAuth type, and its user id and token identify the
        // third-party session being linked.
        OpenAccessInfo openAccessInfo = OpenAccessInfoKeeper.read(this, oAuthExtra);
        if (Config.IS_INTL && ValidateUtil.isAllDigit(account)) {
            showUsePhoneDialog(openAccessInfo);
        } else {
            presenter.oAuthBind(oAuthExtra, openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), account, password);
        }
    }

    /**
     * Returns true when binding must stop. Checks run in this order: empty account, empty
     * password, then no network. The first failure shows a toast, and the two empty cases also
     * refocus their field. A password of only spaces passes because it is not trimmed.
     */
    public final boolean checkInput() {
        if (account.equals("")) {
            CommonUtils.showToast(this, R.string.login_user_name_is_null);
            showAccountInput();
            return true;
        }
        password = passwordEt.getText().toString();
        if (password.equals("")) {
            CommonUtils.showToast(this, R.string.login_password_is_null);
            showPasswordInput();
            return true;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, R.string.binding_fause_network);
            return true;
        }
        return false;
    }

    /**
     * Cancel does nothing. Continue checks the network again at click time, then binds with the
     * current account and password fields.
     */
    public final void showUsePhoneDialog(final OpenAccessInfo openAccessInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.login_use_phone_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.goon, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NetworkUtil.isNetworkAvailable(AccountBindActivity.this)) {
                            CommonUtils.showToast(AccountBindActivity.this, R.string.binding_fause_network);
                            return;
                        }
                        presenter.oAuthBind(oAuthExtra, openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), account, password);
                    }
                }).create();

        // getWindow can return null, so centering happens only when a window exists.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        alertDialog.show();
    }

    public final void initViews() {
        accountEt = ((EditText) findViewById(R.id.username_et));
        // The hint text depends on whether this is the international build.
        if (Config.IS_INTL) {
            accountEt.setHint(R.string.intl_account_type);
        } else {
            accountEt.setHint(R.string.account_type);
        }
        passwordEt = ((EditText) findViewById(R.id.password_et));
        forgetPswTv = ((TextView) findViewById(R.id.forgetPsw_tv));
        bindBtn = (Button) findViewById(R.id.bind_btn);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.binding_haved_account);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void setListeners() {
        forgetPswTv.setOnClickListener(this);
        bindBtn.setOnClickListener(this);
    }


    public final void initParams() {
        oAuthExtra = getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
        presenter = (AccountBindPresenter) getPresenter();
    }


    /**
     * 显示密码输入框并获焦
     */
    public final void showPasswordInput() {
        showInputMethod(passwordEt);
        // Moves the cursor to the current selection end, collapsing any selection there.
        passwordEt.setSelection(passwordEt.getSelectionEnd());
    }

    /**
     * 显示用户名输入框并获焦
     */
    public final void showAccountInput() {
        showInputMethod(accountEt);
        accountEt.setSelection(accountEt.getSelectionEnd());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching the screen outside the inputs hides the soft keyboard for the focused view
        // before default handling.
        hideInputMethod(getCurrentFocus());
        return super.onTouchEvent(event);
    }

    @Override
    public void oAuthBindSuccess() {
        // Goes to login with the password just used for binding.
        ActivityUtils.goToLogin(this, password);
    }

    @Override
    public void oAuthBindFail(VideoGoNetSDKException e) {
        // Most branches pass the server description and code along with a fallback string
        // resource. The four numeric codes are matched as raw values. Some branches refocus a
        // field, and others leave this screen for verify-code or login.
        int errorCode = e.getErrorCode();
        String resultDesc = e.getResultDes();
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.login_user_name_error);
                showAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.login_password_error);
                showPasswordInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_LOCKED:
                goToVerifyCode();
                break;
            // Shows a fixed message, ignoring the server description, then refocuses the account
            // field.
            case 109101:
                CommonUtils.showToast(AccountBindActivity.this, R.string.Too_many_failed_attempts);
                showAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                // Skips showing dialog 1110 when the activity is already finishing, so no dialog
                // is attached to a screen that is going away.
                if (!isFinishing()) {
                    showDialog(1110);
                }
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_FREEZED:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.login_fail_user_freeze);
                // In the international build a frozen user is sent to login and this screen
                // closes; otherwise the account field is refocused.
                if (Config.IS_INTL) {
                    goToLogin();
                } else {
                    showAccountInput();
                }
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_REGISTERED_NO_PASSWORD:
                CommonUtils.showToast(AccountBindActivity.this, R.string.account_frozen);
                goToLogin();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.binding_fause_network);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_CANCELED:
                CommonUtils.showToast(AccountBindActivity.this, R.string.account_logout_need_register);
                goToLogin();
                break;
            case 109103:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.third_password_error);
                break;
            case 109104:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.third_unsupport);
                break;
            case 109105:
                // A toast appears only when the type string maps to a known OAuthType; otherwise
                // this error shows nothing.
                OAuthType oAuthType = OAuthType.getOAuthType(oAuthExtra);
                if (oAuthType != null) {
                    CommonUtils.showToast(AccountBindActivity.this, getString(R.string.third_already_binded, getString(oAuthType.getTextResId())));
                }
                break;
            default:
                CommonUtils.showToast(AccountBindActivity.this, resultDesc, errorCode, R.string.binding_fause_exception);
                break;
        }
    }

    /**
     * Opens login and finishes this screen so it does not stay on the back stack.
     */
    public final void goToLogin() {
        ActivityUtils.goToLogin(this);
        finish();
    }

    @Override
    @Deprecated
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1110:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(getString(R.string.hardware_verfy_tip));
                alertDialog.setNegativeButton(R.string.hardware_verfy_now,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                loginWithAccount();
                            }
                        });
                alertDialog.setPositiveButton(R.string.cancel,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                    }
                });
                dialog = alertDialog.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    @Deprecated
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1110:
                if (dialog != null) {
                    removeDialog(1110);
                    TextView text = ((TextView) dialog.findViewById(android.R.id.message));
                    text.setGravity(Gravity.CENTER);
                }
                break;
        }
    }

    public final void loginWithAccount() {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("password", password);
        // Hands the typed account and password to the shared hardware-error handler, then closes
        // this screen.
        ActivityUtil.handleHardwareError(AccountBindActivity.this, account, password, "");
        finish();
    }
}
