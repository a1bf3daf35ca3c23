/*
 * Second step of changing the bound phone number: it takes the number from the "phone_no_key"
 * extra, shows it masked, and starts the resend countdown at once because the first step has
 * already sent a code. Submit checks the typed code against the server, and resend asks for a new
 * code; both run on pool threads and report through handler2 messages 1 to 4. On success the plain
 * number is written into the locally stored user info and the screen finishes with RESULT_OK,
 * which the first step passes on. Back and the title back button both ask for confirmation before
 * leaving.
 */
package com.videogo.user.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Button;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;

/**
 * 设置手机号2
 */
public class SetPhoneTwoActivity extends BaseVerifyActivity {

    /**
     * Non-cancelable progress dialog shown for each request and dismissed by every handler2
     * message.
     */
    public WaitDialog waitDialog3 = null;
    /**
     * Number as received from the first step, possibly still formatted; each use passes it through
     * getRealNo.
     */
    public String phoneNo;

    /**
     * Message codes: 1 code resent, 2 resend failed, 3 code verified, 4 verification failed.
     */
    public Handler handler2 = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {

            if (isFinishing()) return;
            super.handleMessage(msg);
            waitDialog3.dismiss();
            switch (msg.what) {
                case 1:// 获取验证码
                    // A successful resend restarts the countdown, which limits how often the user
                    // can ask again.
                    startTimer();
                    break;
                case 2:// 获取验证码失败
                    handleGetCodeError(msg.arg1, (String) msg.obj);
                    break;
                case 3:// 验证成功
                    showToast(R.string.phone_modify_update_success);
                    // Reads the cached user info, changes only the phone field and saves it back,
                    // so the rest of the profile stays as stored.
                    UserInfo userInfo = UserRepository.getUserInfo().local();
                    userInfo.setPhone(PhoneNoUtil.getRealNo(phoneNo));
                    UserRepository.saveUserInfo(userInfo).local();
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 4:// 验证失败
                    handlerPhoneVerifyFail(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNo = extras.getString("phone_no_key");
        }

        // Masks the middle digits: for an eleven-digit number the first three and the last four
        // stay visible with "****" between, so 3 + 4 + 4 characters are shown. The number must
        // have at least seven digits, which the first step guarantees by requiring eleven.
        String suffix = PhoneNoUtil.getRealNo(phoneNo).substring(7);
        String prefix = PhoneNoUtil.getRealNo(phoneNo).substring(0, 3);
        String number = prefix + "****" + suffix;
        // The masked number is wrapped in a black font tag and rendered through Html.fromHtml
        // inside the tip string.
        String tipOrigin = getString(R.string.bund_phone_tip, "<font color= \"#000000\">" + number + "</font>");
        setTipPhoneNo(Html.fromHtml(tipOrigin));
        Button nextButton = findViewById(R.id.next_btn);
        // The base layout's next button is relabelled as submit for this step.
        nextButton.setText(R.string.submit);
        waitDialog3 = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog3.setCancelable(false);
        // Starts the countdown right away because the first screen already requested the code.
        startTimer();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including success and the abort dialog, plays the same fade-down animation.
        overridePendingTransition(0, R.anim.fade_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler(handler2);
    }

    @Override
    public void onBackPressed() {
        showAbortDialog();
    }

    @Override
    public void onTitlteBackClick() {
        showAbortDialog();
    }

    /**
     * Submits the number with the code the base class reads from its input.
     */
    @Override
    public void onNextClick() {
        waitDialog3.show();
        verifyPhoneCode2(phoneNo, getVerifyCode());
    }

    @Override
    public void regetVerifyCode() {
        waitDialog3.show();
        requestVerifyCode(phoneNo);
    }

    /**
     * The positive button is labelled cancel and only closes the dialog; the negative button,
     * labelled confirm, leaves the screen. Leaving this way sets no result, so the first step sees
     * RESULT_CANCELED and stays open.
     */
    public final void showAbortDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.register_back_abort_dialog_content));
        dialogBuilder.setPositiveButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!SetPhoneTwoActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });
        dialogBuilder.setNegativeButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!SetPhoneTwoActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                });
        dialogBuilder.create().show();
    }

    /**
     * Same code-to-text mapping as the first step, except that no error refocuses an input and the
     * verify-code error also passes the server message.
     */
    public final void handleGetCodeError(int errorCode, String message) {
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_USED:
                showToast(message, errorCode, R.string.register_phone_used);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                showToast(message, errorCode, R.string.register_phone_illeagel);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                showToast(message, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                showToast(message, errorCode, R.string.verify_code_incorret);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                showToast(message, errorCode, R.string.register_user_name_exist);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                showToast(message, errorCode, R.string.register_get_only_once);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                showToast(message, errorCode, R.string.register_para_exception);
                break;
            default:
                showToast(message, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    /**
     * Verification runs on the long-task pool; a true result posts 3 and an SDK error posts 4 with
     * its code and description.
     */
    public final void verifyPhoneCode2(final String phoneNo, final String verifyCode) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("phoneVerifyCode Thread");
                try {
                    boolean result = VideoGoNetSDK.getInstance().verifyPhoneCode(PhoneNoUtil.getRealNo(phoneNo), verifyCode);
                    if (result) {
                        sendMessage(3);
                    }
                } catch (VideoGoNetSDKException e) {
                    sendMessage(4, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    public final void requestVerifyCode(final String phoneNo) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("GetphoneVerifyCode Thread");
                try {
                    boolean result = VideoGoNetSDK.getInstance().getPhoneVerifyCodeExt(PhoneNoUtil.getRealNo(phoneNo));
                    if (result) {
                        sendMessage(1);
                    }
                } catch (VideoGoNetSDKException e) {
                    sendMessage(2, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    /**
     * Null-guarded like the overload below; the handler carries the result back to handler2's
     * handleMessage.
     */
    private void sendMessage(int what) {
        if (handler2 != null) {
            Message msg = handler2.obtainMessage();
            msg.what = what;
            handler2.sendMessage(msg);
        }
    }

    public final void sendMessage(int what, int arg, Object obj) {
        if (handler2 != null) {
            Message msg = handler2.obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            msg.obj = obj;
            handler2.sendMessage(msg);
        }
    }


    /**
     * 绑定手机验证失败
     */
    public void handlerPhoneVerifyFail(int code, String msg) {
        switch (code) {
            // An expired session is handed to ActivityUtil instead of shown as a toast.
            case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                //会话过期
                ActivityUtil.handleSessionException(this);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_INVALID:
                //验证次数超出限制
                showToast(msg, code, R.string.verifytime_limited);
                break;
            // Same text as the invalid-code case: both codes mean too many verification attempts.
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT:
                showToast(msg, code, R.string.verifytime_limited);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                //验证码错误
                showToast(msg, code, R.string.verify_code_error_sms);
                break;
            default:
                // Any other code shows the generic binding failure text with the extra showToast
                // flag.
                showToast(msg, code, R.string.bind_phone_failure, true);
                break;
        }
    }
}
