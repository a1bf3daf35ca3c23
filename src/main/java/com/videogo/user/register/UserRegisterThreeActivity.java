/*
 * Runs the last step of sign-up: it takes the new password and an optional referrer code and
 * submits them through UserRegisterPresenter. onCreate reads the launch extras before calling
 * super.onCreate, then builds the referrer dialog and registers for EventBus events, which
 * onDestroy undoes. onCompleteClick chooses one of four presenter calls from oneKeyRegister,
 * oauthType and operType. The presenter answers through handleRegisterSuccess or
 * handleRegisterFail, which save account info, move on to login or a follow-up page, show messages
 * and log a UserRegisterEvent. The referrer state is split across referralsCode, the last typed
 * text, verifiedReferralsCode, the one that is sent, and referralsVerified.
 */
package com.videogo.user.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.eventbus.mixedevent.CloseUserInfoFillEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.user.BaseSetPasswordActivity;
import com.videogo.user.R;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserRegisterThreeActivity extends BaseSetPasswordActivity<UserRegisterContract.Presenter> implements UserRegisterContract.View {

    /**
     * Set by showReferralsDialog; stays null until onCreate has run it.
     */
    public EditText referralsEditText;
    public LocalInfo localInfo;

    public String phoneNo;
    public String email;
    public String smsCode;
    /**
     * Saved to LocalInfo on success: the phone number, with the dialing code prefixed in
     * international builds, or the email when no phone number came in.
     */
    public String account;
    public String oneKeyToken;
    public String telephoneCode;

    public OAuthType oauthType;// OAth认证方式

    /**
     * Last text typed in the referrer dialog; reset on cancel to the verified code, or to empty if
     * none was verified.
     */
    public String referralsCode = "";// 介绍人
    public boolean referralsVerified;// 是否已验证介绍人
    /**
     * Only this value is passed to the register calls; it changes only on a successful check or
     * when the user clears the code.
     */
    public String verifiedReferralsCode = "";// 介绍人

    /**
     * Defaults to 1 when the extra is absent.
     */
    public int operType;// 用户操作类型：注册(1)或者弱密码帐号初始化(2)
    public AlertDialog referralsDialog;
    /**
     * Takes precedence over oauthType and operType in onCompleteClick.
     */
    public boolean oneKeyRegister = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the presenter, title and referee visibility are already
        // set when the base class's onCreate runs.
        parseIntentExtras();
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        // Only builds the dialog; it is shown later from onRefereesClick or from the retry buttons
        // after a failed check.
        showReferralsDialog();
        // Needed for onCloseUserInfoFillPage; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 解析启动本Activity的Intent
     */
    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            phoneNo = intent.getStringExtra("phone_no_key");
            telephoneCode = intent.getStringExtra("com.telnetix.EXTRA_TELEPHONE_CODE");
            email = intent.getStringExtra("com.telnetix.EXTRA_EMAIL_ADDRESS");
            smsCode = intent.getStringExtra("sms_code_key");
            oneKeyToken = intent.getStringExtra("ONE_KEY_REGISTER_TOKEN");
            operType = intent.getIntExtra("com.telnetix.EXTRA_OPER", 1);
            oneKeyRegister = intent.getBooleanExtra("com.telnetix.EXTRA_ONE_KEY_REGISTER", false);
            String sOAuthType = intent.getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
            // A null oauthType is later read as a non-OAuth registration.
            oauthType = OAuthType.getOAuthType(sOAuthType);
        }

        String title = getString(R.string.set_password);

        setTitle(title);
        // Weak-account initialisation (operType 2) hides the referee entry.
        isHiddleReferees(operType == 2);

        localInfo = LocalInfo.getInstance();
        setPresenter(new UserRegisterPresenter(this, this));
        // phoneNo itself is overwritten, so the prefixed number is also what is sent to the
        // presenter; for example, telephoneCode "44" and phoneNo "7000" give "447000". Without a
        // phone number, account falls back to email, which is null if the intent was null.
        if (!TextUtils.isEmpty(phoneNo)) {
            if (Config.IS_INTL) {
                phoneNo = telephoneCode + phoneNo;
                this.account = phoneNo;
            } else {
                this.account = phoneNo;
            }
        } else {
            account = email;
        }
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    @Override
    public void onCompleteClick(String pwd) {
        HikStat.onEvent(16369);
        int registerType;
        // Passed unchanged to the register calls.
        Integer areaId = GlobalVariable.AREA_ID.get();
        // 1: phone registration, 2: email registration
        if (!TextUtils.isEmpty(phoneNo)) {
            registerType = 1;
        } else {
            registerType = 2;
        }

        // One-key wins first, then the non-OAuth path, then OAuth; in both of the last two,
        // operType 2 goes to initWeakest with the stored temp id instead of registering.
        if (oneKeyRegister){
            // The non-OAuth calls send an empty user name, while the OAuth call below sends null.
            String userName = "";
            getPresenter().registerUserForOneKey(userName, pwd, phoneNo, email, smsCode, areaId, registerType, verifiedReferralsCode, oneKeyToken);
        }else if(oauthType == null) {
            if (operType == 2) {
                getPresenter().initWeakest(phoneNo, pwd, smsCode, GlobalVariable.TEMP_ID.get());
            } else {
                String userName = "";
                getPresenter().registerUser(userName, pwd, phoneNo, email, smsCode, areaId, registerType,
                        verifiedReferralsCode);
            }
        } else {
            String authType = oauthType.getKey();
            // Read before the operType check, though only the register branch uses it; that branch
            // dereferences it, so OAuth info for this type must have been saved earlier.
            OpenAccessInfo openAccessInfo = OpenAccessInfoKeeper.read(this, authType);
            if (operType == 2) {
                getPresenter().initWeakest(phoneNo, pwd, smsCode, GlobalVariable.TEMP_ID.get());
            } else {
                String userName = null;

                getPresenter().registerUserForAuth(userName, pwd, phoneNo, email, smsCode, areaId,
                        registerType, verifiedReferralsCode, authType, openAccessInfo.getUserId(),
                        openAccessInfo.getAccessToken());
            }
        }
    }

    @Override
    public void onRefereesClick() {
        // Both are created in onCreate; the check covers a click that arrives before that.
        if (null != referralsDialog && null != referralsEditText) {
            // Refills the box with the last typed code and moves the cursor to its end.
            referralsEditText.setText(referralsCode);
            referralsEditText.setSelection(referralsCode.length());
            referralsDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
    /**
     * Set to the password passed to handleRegisterSuccess and reused when CloseUserInfoFillEvent
     * arrives; stays empty if no registration succeeded.
     */
    public String registeredUserName = "";

    @Override
    public void handleRegisterSuccess(String pwd, String sessionId) {
        // Non-OAuth saves the account and password; OAuth saves the third-party user id, access
        // token and auth type read back from OpenAccessInfoKeeper.
        if (oauthType == null) {
            localInfo.setAccountInfo(account, pwd, "");
        } else {
            OpenAccessInfo info = OpenAccessInfoKeeper.read(this, oauthType.getKey());
            localInfo.setAccountInfo(info.getUserId(), info.getAccessToken(), info.getAuthType());
        }
        this.registeredUserName = pwd;
        // A null or empty session id, as from initWeakest, goes straight to login; otherwise a
        // JSON launch object with the session id opens the follow-up page, and any exception while
        // building or starting it falls back to login.
        if (TextUtils.isEmpty(sessionId)) {
            ActivityUtils.goToLogin(this, pwd);
        } else {
            JSONObject jo = new JSONObject();
            try {
                jo.put("biz", "ServiceUserLabel");
                jo.put("entry", "perfectUserInfo");
                jo.put("sessionIdCopy", sessionId);
                RNActivityUtils.startReactNaive(this, jo);
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtils.goToLogin(this, pwd);
            }
        }
        // The first event argument is 1 for one-key and 0 otherwise; the code "0" and the empty
        // message mark success, matching the failure log below.
        if (oneKeyRegister){
            OblatixLog.log(new UserRegisterEvent(1, "0", "", 3));
        }else {
            OblatixLog.log(new UserRegisterEvent(0, "0", "", 3));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseUserInfoFillPage(CloseUserInfoFillEvent event) {
        ActivityUtils.goToLogin(this, registeredUserName);
    }

    @Override
    public void handleRegisterFail(int errorCode, String errorMsg) {
        // Each known error code gets its own fallback text resource passed to showToast with the
        // server message and code; the default case also passes true.
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                showToast(errorMsg, errorCode, R.string.verify_code_error);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_USED:
                showToast(errorMsg, errorCode, R.string.user_name_is_exist);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                showToast(errorMsg, errorCode, R.string.register_fail_network_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION:
                showToast(errorMsg, errorCode, R.string.register_fail_server_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_USED:
                // When a weak-account OAuth flow finds the phone already used, a centred modal
                // dialog is shown instead of a toast, with its own text for one provider and a
                // default text for the rest.
                if (operType == 2 && oauthType != null) {
                    CharSequence message = null;
                    switch (oauthType) {
                        case TAOBAO:
                            message = getText(R.string.register_phone_used_prompt_for_alibaba);
                            break;
                        default:
                            message = getText(R.string.register_phone_used_prompt_for_default);
                            break;
                    }

                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, null)
                            .create();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        window.setGravity(Gravity.CENTER);
                    }
                    alertDialog.show();
                } else {
                    showToast(errorMsg, errorCode, R.string.register_phone_used);
                }
                break;
            default:
                showToast(errorMsg, errorCode, R.string.register_fail, true);
                break;
        }
        // Failures are logged with the numeric code turned into a string and the server message.
        if (oneKeyRegister){
            OblatixLog.log(new UserRegisterEvent(1, errorCode + "", errorMsg, 3));
        }else {
            OblatixLog.log(new UserRegisterEvent(0, errorCode + "", errorMsg, 3));
        }
    }

    @Override
    public void verifyReferralsCodeSuccess(String referralsCode) {
        // Only a code that passed the server check reaches verifiedReferralsCode, and so the
        // register calls.
        referralsVerified = true;
        this.verifiedReferralsCode = referralsCode;
        mReferees.setText(getString(R.string.dealer_number, referralsCode));
    }

    @Override
    public void verifyReferralsCodeFail(VideoGoNetSDKException e) {
        // 101090: the referrer code does not exist
        if (e.getErrorCode() != 101090) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.verify_failure_please_try_again)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (referralsEditText != null) {
                                referralsEditText.setText(referralsCode);
                                referralsEditText.setSelection(referralsCode.length());
                            }
                            referralsDialog.show();
                        }
                    })
                    .setCancelable(false)
                    .create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.dealer_number_does_not_exist)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (referralsEditText != null) {
                                referralsEditText.setText(referralsCode);
                                referralsEditText.setSelection(referralsCode.length());
                            }
                            referralsDialog.show();
                        }
                    })
                    .setCancelable(false)
                    .create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        }
    }

    private void showReferralsDialog() {
        // Builds the referrer dialog without showing it and keeps references to it and to its text
        // box.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.referrals_dialog, null);
        referralsEditText = (EditText) dialogView.findViewById(R.id.safepwd_et);
        referralsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.input_referrals_code)
                .setView(dialogView)
                .setNegativeButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        referralsCode = referralsEditText.getText().toString().trim();
                        if (!TextUtils.isEmpty(referralsCode)) {
                            getPresenter().verifyReferralsCode(referralsCode);
                        } else if (referralsVerified) {
                            mReferees.setText(R.string.have_referrals);
                            verifiedReferralsCode = "";
                        }
                    }
                })
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!referralsVerified) {
                            referralsCode = "";
                        } else {
                            referralsCode = verifiedReferralsCode;
                        }
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        // Centres the dialog when the window is available.
        Window window = referralsDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
