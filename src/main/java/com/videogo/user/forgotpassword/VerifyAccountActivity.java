/*
 * Collects the account name for password recovery, checks it locally, then asks the presenter for
 * the account's ConfusedInfo and picks a recovery route from it. The presenter reports back
 * through the View and SendCheckcodeView callbacks on this activity. getConfusedInfoSuccess
 * chooses between an email check code, an SMS request or a prompt, and the success callbacks open
 * VerifyCodeActivity or SendVerifySmsActivity with the normalized account and the stored
 * confusedInfo. A waiting dialog is shown before each request and is dismissed by the callback
 * that ends the chain, so a request that leads to another keeps it visible. Config.IS_INTL
 * switches both the local checks and the routing.
 */
package com.videogo.user.forgotpassword;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.parceler.Parcels;

/**
 * верификация аккаунта
 */
public class VerifyAccountActivity extends BaseActivity<VerifyAccountContract.Presenter> implements
        VerifyAccountContract.View, VerifyAccountContract.SendCheckcodeView {

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.account_et)
    public EditText mAccountEt;
    @BindView(R2.id.next)
    public Button mNext;
    @BindView(R2.id.clear_account)
    public ImageView mClearAccount;

    /**
     * Prefill value taken from the launching intent in initData. onNextClick and the callbacks
     * read the text field instead, so edits made after launch are what get sent.
     */
    public String account;
    /**
     * Set by getConfusedInfoSuccess and read later when building the next screen's intent and in
     * getSmsCodeInfoFail. It stays null until the first successful lookup.
     */
    public ConfusedInfo confusedInfo;

    /**
     * Same object as getPresenter(), cast to the concrete type in initData so its methods can be
     * called directly.
     */
    public VerifyAccountPresenter presenter;

    /**
     * Static accessor used from the dialog lambdas to reach this instance's presenter.
     */
    public static VerifyAccountPresenter presenterOf(VerifyAccountActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);

        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);

        // The presenter must exist before initData, which reads it back through getPresenter. This
        // activity fills only the View and SendCheckcodeView slots, and the other three are null.
        setPresenter(new VerifyAccountPresenter(this, this, null, this, null, null));

        ButterKnife.bind(this);

        initData();

        // The watcher is attached before initViews, so the prefill set there runs through
        // onTextChanged and shows the clear button.
        addAccountTextWatcher();

        initViews();
    }

    public final void addAccountTextWatcher() {
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. Next needs at least four characters, so 'abc'
                // keeps it disabled and 'abcd' enables it, while any non-empty text shows the
                // clear button.
                String account = mAccountEt.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    mNext.setEnabled(false);
                    mClearAccount.setVisibility(View.GONE);
                } else {
                    mClearAccount.setVisibility(View.VISIBLE);
                    mNext.setEnabled(account.length() >= 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void initViews() {
        mTitleBar.setTitle(getString(R.string.verify_account));
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sets the starting Next state from whatever the field holds before the prefill, with the
        // same four-character threshold the watcher uses.
        if (TextUtils.isEmpty(mAccountEt.getText())) {
            mNext.setEnabled(false);
        } else {
            mNext.setEnabled(mAccountEt.getText().length() >= 4);
        }
        if (!TextUtils.isEmpty(account)) {
            mAccountEt.setText(account);
            // Places the cursor after the prefilled text.
            mAccountEt.setSelection(account.length());
        }
    }

    public final void initData() {
        // With no extras at all, account stays null and the field is left empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("com.telnetix.EXTRA_ACCOUNT");
            // Falls back to the stored user name only when the extra is missing or empty and no
            // OAuth value is stored.
            if (TextUtils.isEmpty(account) &&
                    TextUtils.isEmpty(LocalInfo.getInstance().getOAuth())) {
                account = LocalInfo.getInstance().getUserName();
            }
        }

        presenter = (VerifyAccountPresenter) getPresenter();
    }

    @OnClick({R2.id.next, R2.id.clear_account})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next) {
            onNextClick();
        } else if (id == R.id.clear_account) {
            // Clearing goes through the watcher, which disables Next and hides this button.
            mAccountEt.setText("");
            mAccountEt.setSelection(mAccountEt.getSelectionEnd());
        }
    }

    public final void onNextClick() {
        // The typed text is normalized with PhoneNoUtil.getRealNo before each check and before it
        // is sent.
        String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
        if (!checkAccountNotEmpty(account)) {
            focusAccountInput();
            return;
        }
        // Only text containing '@' is treated as an email and checked for format. Other text
        // passes on to the lookup.
        if (account.contains("@") && !CheckPswLevelUtils.checkEmailFormat(account)) {
            showToast(getString(R.string.email_address_is_invalid));
            focusAccountInput();
            return;
        }
        // 国际版账号为全数字时先弹提示
        if (Config.IS_INTL && ValidateUtil.isAllDigit(account)) {
            showUsePhoneLoginDialog(account);
            return;
        }
        // The waiting dialog stays up until one of the callbacks below dismisses it.
        showWaitingDialog("");
        presenter.getConfusedInfo(account);
    }
    /**
     * Shows the empty-name toast as a side effect and returns false for null or empty input.
     */
    public final boolean checkAccountNotEmpty(String account) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.register_user_name_is_null);
            return false;
        }
        return true;
    }

    public final void focusAccountInput() {
        // Reopens the keyboard on the account field and keeps the cursor where the selection ends.
        showInputMethod(mAccountEt);
        mAccountEt.setSelection(mAccountEt.getSelectionEnd());
    }
    @Override
    public void finish() {
        // The keyboard is hidden after super.finish, and the fade_down exit animation replaces the
        // default one.
        super.finish();
        hideInputMethod(mAccountEt);
        overridePendingTransition(0, R.anim.fade_down);
    }
    /**
     * message is the account to look up, not the dialog text. Cancel does nothing, and the
     * continue button runs the same lookup as onNextClick.
     */
    public final void showUsePhoneLoginDialog(String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.login_use_phone_tip))
                .setNegativeButton(R.string.cancel, (di, i) -> {

                })
                .setPositiveButton(R.string.goon, (di, i) -> {
                    showWaitingDialog("");
                    presenterOf(VerifyAccountActivity.this).getConfusedInfo(message);
                })
                .create();
        // Centers the dialog only when a window is available.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void getConfusedInfoSuccess(ConfusedInfo confusedInfo) {
        // Kept for the intents built later and for getSmsCodeInfoFail.
        this.confusedInfo = confusedInfo;

        String phone = confusedInfo.getConfusedPhone();
        String email = confusedInfo.getConfusedEmail();
        // The account is re-read from the field, not taken from the lookup request. In the
        // international build an email on record wins and gets a type 1 code; otherwise a phone
        // leads to a prompt, and having neither leads to a toast. In the other build email is used
        // only when the typed account contains '@' and an email is on record, with type 3;
        // otherwise a phone starts an SMS code request.
        String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());

        if (Config.IS_INTL) {
            if (!TextUtils.isEmpty(email)) {
                // 邮箱方式找回密码
                presenter.sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
            } else if (!TextUtils.isEmpty(phone)) {
                showNoPhoneVerifyDialog(phone);
            } else {
                dismissWaitingDialog();
                showToast(R.string.retrieve_account_not_bind_phone);
            }
        } else {
            if (account.contains("@") && !TextUtils.isEmpty(email)) {
                // 邮箱方式找回密码
                presenter.sendCheckcode(account, 3, "RETRIEVE_PASSWORD");
            } else {
                if (!TextUtils.isEmpty(phone)) {
                    presenter.getSmsCodeInfo(account);
                } else {
                    dismissWaitingDialog();
                    showToast(R.string.retrieve_account_not_bind_phone);
                }
            }
        }
    }

    public final void showNoPhoneVerifyDialog(String phone) {
        // Closes the waiting dialog before prompting, with the masked phone inserted into the
        // message. Confirm reopens the dialog and requests a type 1 code for the current field
        // value.
        dismissWaitingDialog();
        new EZDialog.Builder(this)
                .setMessage(getString(R.string.forgot_password_verify_without_phone_prompt, phone))
                .setNegativeButton(R.string.cancel, (di, i) -> di.dismiss())
                .setPositiveButton(R.string.confirm, (di, i) -> {
                    di.dismiss();
                    String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
                    showWaitingDialog("");
                    presenterOf(VerifyAccountActivity.this)
                            .sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
                })
                .show();
    }

    @Override
    public void getConfusedInfoFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        showToast(e);
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        startVerifyCodeActivity();
    }
    public final void startVerifyCodeActivity() {
        // Passes the normalized account, the Parcels-wrapped confusedInfo and the OAuth extra this
        // activity received on to VerifyCodeActivity.
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT",
                PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        intent.putExtra("com.telnetix.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        String errorDes = e.getResultDes();
        int errorCode = e.getErrorCode();
        // Each known code gets its own fallback string. Cases about the account itself also
        // refocus the input so it can be corrected, and the default case passes an extra true flag
        // to showToast.
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                showToast(errorDes, errorCode, R.string.retrive_password_check_network);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                showToast(errorDes, errorCode, R.string.register_phone_illeagel);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                showToast(errorDes, errorCode, R.string.phone_number_not_match_user_name);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_GET_VERIFYCODE_FAIL:
                showToast(errorDes, errorCode, R.string.obtain_verify_code_fail);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                showToast(errorDes, errorCode, R.string.verify_code_incorret);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                String mobileString = mAccountEt.getText().toString();
                if (mobileString.contains("@")) {
                    showToast(errorDes, errorCode, R.string.user_sub_not_exist);
                } else if (ValidateUtil.isAllDigit(mAccountEt.getText().toString())) {
                    // 全数字按手机号提示
                    showToast(errorDes, errorCode, R.string.user_phone_not_exist);
                } else {
                    showToast(errorDes, errorCode, R.string.user_name_not_exist);
                }
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                showToast(errorDes, errorCode,
                        R.string.register_user_name_exist);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                showToast(errorDes, errorCode, R.string.register_get_only_once);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                showToast(errorDes, errorCode, R.string.register_para_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_TYPE_ERROR:
                showToast(errorDes, errorCode, R.string.user_name_is_subaccount);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT:
                showToast(errorDes, errorCode, R.string.code_error_limit);
                break;
            case 101060:
                showToast(errorDes, errorCode,
                        R.string.retrieve_account_not_bind_phone);
                break;
            default:
                showToast(errorDes, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    @Override
    public void getSmsCodeInfoSuccess(UnLoginGetVerifySmsCodeData data) {
        dismissWaitingDialog();
        // A null result only closes the dialog and stays on this screen.
        if (data == null) {
            return;
        }
        // Besides the account, confusedInfo and OAuth extra, the SMS screen receives the phone
        // number, message text and carrier returned by the request.
        Intent intent = new Intent(this, SendVerifySmsActivity.class);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT",
                PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        intent.putExtra("com.telnetix.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.telnetix.RETURN_PHONE_NUMBER", data.getPhone());
        intent.putExtra("com.telnetix.ACCOUNT_SMS_CONTENT", data.getMsg());
        intent.putExtra("com.telnetix.ACCOUNT_SMS_CARRIER", data.getCarrier());
        intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void getSmsCodeInfoFail(VideoGoNetSDKException e) {
        // Falls back without showing the error. A phone on record leads to the prompt, which also
        // closes the waiting dialog; otherwise an email on record requests a type 1 code. Phone is
        // checked before email here, the reverse of the international order in
        // getConfusedInfoSuccess.
        if (confusedInfo != null) {
            String email = confusedInfo.getConfusedEmail();
            String phone = confusedInfo.getConfusedPhone();
            if (!TextUtils.isEmpty(phone)) {
                showNoPhoneVerifyDialog(phone);
            } else if (!TextUtils.isEmpty(email)) {
                String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
                presenter.sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
            }
        }
    }
}
