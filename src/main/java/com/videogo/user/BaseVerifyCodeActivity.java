/*
 * Shared screen for typing a verification code sent to an account that arrives in the launching
 * intent. Subclasses supply the title, texts, business type and the next and back actions through
 * abstract members, and each text falls back to a default string when it comes back empty or null.
 * onCreate binds the views, fills them in initViews and installs a watcher that enables the next
 * button once at least four characters are typed. A resend click asks the presenter for a code.
 * The presenter answers through sendCheckcodeSuccess, which starts a once-per-second countdown on
 * a background thread, or through sendCheckcodeFail, which turns the error code into a toast.
 * Countdown ticks reach the views only as messages handled by mHandler.
 */
package com.videogo.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.forgotpassword.VerifyAccountContract;
import com.videogo.user.forgotpassword.VerifyAccountPresenter;
import com.videogo.util.LogUtil;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The presenter type comes from BaseActivity's type parameter, and this activity registers itself
 * as the view that receives send results.
 */
public abstract class BaseVerifyCodeActivity extends BaseActivity<VerifyAccountContract.Presenter> implements VerifyAccountContract.SendCheckcodeView {

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R2.id.verifycode_desc)
    public TextView mVerifyCodeDescTv;

    @BindView(R2.id.account)
    public TextView mAccountTv;

    @BindView(R2.id.verifycode_et)
    public EditText mVerifyCodeEt;

    @BindView(R2.id.clear_verifycode)
    public ImageView mClearVerifyCode;

    @BindView(R2.id.next_btn)
    public Button mNextBtn;

    @BindView(R2.id.resend_verifycode)
    public TextView mResendVerifyCode;

    /**
     * Runs the resend countdown on one worker thread. onDestroy shuts it down, and a shut-down
     * executor accepts no new tasks.
     */
    public ScheduledExecutorService timerExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Read from the intent in initViews. It is sent as the user name in every resend request and
     * picks the not-found message in sendCheckcodeFail.
     */
    public String account;


    /**
     * One handler serves the three clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R2.id.clear_verifycode, R2.id.next_btn, R2.id.resend_verifycode})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear_verifycode) {
            // Clearing the text also fires the watcher, which hides the clear icon and disables
            // next, so no extra state update is needed here.
            mVerifyCodeEt.setText("");
            showInputMethod(mVerifyCodeEt);
        } else if (id == R.id.next_btn) {
            onNextClick();
        } else if (id == R.id.resend_verifycode) {
            onResendVerifyCodeClick();
        }
    }

    /**
     * Applies the messages posted by sendMessageWithArg and sendMessage: what 1 carries the
     * seconds left in arg1, and what 2 marks the end of the countdown.
     */
    @SuppressLint("HandlerLeak")
    public HikHandler mHandler = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after finish() is called, so they are dropped rather than
            // updating a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    updateResendCountdown(msg.arg1);
                    break;
                case 2:
                    // End of the countdown shows the subclass label, or the generic resend text
                    // when setResendVerifyCodeDesc returns empty or null, and lets the label take
                    // clicks again, undoing startTimer.
                    mResendVerifyCode.setText(TextUtils.isEmpty(setResendVerifyCodeDesc()) ? getString(R.string.resend_verify_code) : setResendVerifyCodeDesc());
                    mResendVerifyCode.setClickable(true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_verify_code);
        ButterKnife.bind(this);
        initViews();
        addVerifyCodeWatcher();
    }

    @Override
    public void onDestroy() {
        // Interrupts and cancels the pending countdown so the timer thread posts no more messages
        // once the activity is gone.
        timerExecutor.shutdownNow();
        super.onDestroy();
    }

    public final void initViews() {
        // The value is null if the launcher did not put this extra, and it is passed on to the
        // presenter as is.
        account = getIntent().getStringExtra("com.telnetix.EXTRA_ACCOUNT");
        // The presenter is created here, so getPresenter() can be used only after onCreate has run
        // initViews.
        setPresenter(new VerifyAccountPresenter(this, null ,null ,this, null, null));

        mTitleBar.setTitle(TextUtils.isEmpty(setTitle()) ? getString(R.string.input_verify_code) : setTitle());
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onTitleBackClick();
            }
        });

        // Sets the starting state the same way the text watcher does, because the watcher only
        // reacts to later changes. For example, a text of length 3 shows the clear icon but keeps
        // next disabled.
        if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
            mClearVerifyCode.setVisibility(View.GONE);
            mNextBtn.setEnabled(false);
        } else {
            mClearVerifyCode.setVisibility(View.VISIBLE);
            mNextBtn.setEnabled(mVerifyCodeEt.getText().length() >= 4);
        }

        mVerifyCodeDescTv.setText(TextUtils.isEmpty(setVerifyCodeDesc()) ? getString(R.string.send_mobile_number_verification_codec) : setVerifyCodeDesc());
        mAccountTv.setText(TextUtils.isEmpty(setAccount()) ? "" : setAccount());
        mNextBtn.setText(TextUtils.isEmpty(setNextBtnText()) ? getString(R.string.next_step) : setNextBtnText());
        // The label shows 120 seconds before any code is requested. startTimer counts down from
        // the same 120.
        mResendVerifyCode.setText(getString(R.string.resend_verify_code_time, 120));

    }

    @Nullable
    public abstract String setTitle();

    @Nullable
    public abstract String setVerifyCodeDesc();

    /**
     * 返回手机号码/邮箱
     */
    @NonNull
    public abstract String setAccount();

    /**
     * Default label for the end of the countdown, chosen by Config.IS_INTL. Subclasses may
     * override it.
     */
    public String setResendVerifyCodeDesc() {
        return Config.IS_INTL ? getString(R.string.resend_verify_code) : getString(R.string.not_receive_verification_code);
    }

    @NonNull
    public abstract String setBizType();

    @Nullable
    public abstract String setNextBtnText();

    /**
     * 验证码进度条变化
     *
     * @param time 验证码时间
     */
    public final void updateResendCountdown(int time) {
        mResendVerifyCode.setText(getString(R.string.resend_verify_code_time, time));
    }

    public abstract void onNextClick();

    public abstract void onTitleBackClick();

    /**
     * With Config.IS_INTL the code is requested at once with message type 1. Otherwise a menu
     * offers two choices: item 0 requests type 1, and item 1 first asks for confirmation in a
     * dialog that shows setAccount(), then requests type 2. Every request opens a waiting dialog
     * that the success or fail callback closes.
     */
    public void onResendVerifyCodeClick() {
        if (Config.IS_INTL) {
            showWaitingDialog("");
            getPresenter().sendCheckcode(account, 1, setBizType());
        } else {
            new SelectMenuDialog(this, getResources().getStringArray(R.array.send_check_code), new SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(SelectMenuDialog dialog, int position) {
                    switch (position) {
                        case 0:
                            showWaitingDialog("");
                            getPresenter().sendCheckcode(account, 1, setBizType());
                            break;
                        case 1:
                            new EZDialog.Builder(BaseVerifyCodeActivity.this)
                                    .setMessage(getString(R.string.give_voice_calls_this_number, setAccount()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showWaitingDialog("");
                                            getPresenter().sendCheckcode(account, 2, setBizType());
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                            break;
                        default:
                            break;
                    }

                }
            }).show();
        }
    }

    /**
     * Returns an empty string instead of null when nothing is typed, so callers can pass the
     * result on without a null check.
     */
    public String getVerifyCode() {
        if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
            return "";
        }
        return mVerifyCodeEt.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation. The button labeled cancel (positive) only closes the dialog,
        // and the one labeled confirm (negative) finishes the activity.
        new EZDialog.Builder(this)
                .setMessage(R.string.confirm_back)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        startTimer();
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException error) {
        dismissWaitingDialog();

        int errorCode = error.getErrorCode();
        String msg = error.getResultDes();
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST: {
                // For the not-found error the account text picks the message. Text containing '@'
                // gives the email message, all digits such as '12345' give the phone message, and
                // anything else gives the user name message.
                if (account.contains("@")) {//邮箱找回密码
                    showToast(msg, errorCode, R.string.user_sub_not_exist);
                } else if (ValidateUtil.isAllDigit(account)) {
                    showToast(msg, errorCode, R.string.user_phone_not_exist);
                } else {
                    showToast(msg, errorCode, R.string.user_name_not_exist);
                }
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR: {
                showToast(msg, errorCode, R.string.verify_code_incorret);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_GET_VERIFYCODE_FAIL: {
                showToast(msg, errorCode, R.string.obtain_verify_code_fail);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_INVALID: {
                showToast(msg, errorCode, R.string.verifytime_limited);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_TYPE_ERROR: {
                showToast(msg, errorCode, R.string.user_name_is_subaccount);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH: {
                showToast(msg, errorCode, R.string.phone_number_not_match_user_name);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION: {
                showToast(msg, errorCode, R.string.register_para_exception);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER: {
                showToast(msg, errorCode, R.string.register_user_name_exist);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER: {
                showToast(msg, errorCode, R.string.register_get_only_once);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION: {
                showToast(msg, errorCode, R.string.retrive_password_check_network);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT: {
                showToast(msg, errorCode, R.string.verifytime_limited);
                break;
            }
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL: {
                showToast(msg, errorCode, R.string.register_phone_illeagel);
                break;
            }
            default:
                showToast(msg, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    /**
     * Disables the label, then schedules a tick every second, starting one second from now.
     */
    public void startTimer() {
            mResendVerifyCode.setClickable(false);
            // One-element array so the anonymous task can reach its own future and cancel itself.
            // The future is stored only after the runnable is created, which a captured local
            // could not allow.
            final ScheduledFuture<?>[] task = new ScheduledFuture<?>[1];
            task[0] = timerExecutor.scheduleWithFixedDelay(new Runnable() {

                // Worked trace: the first run makes this 119 and posts it, the 120th run posts 0,
                // and the 121st run makes it -1, posts the end message and cancels, about 121
                // seconds after start.
                public int leftTime = 120;

                @Override
                public void run() {
                    leftTime--;
                    LogUtil.debugLog("timer", leftTime + "");
                    if (leftTime != -1) {
                        sendMessageWithArg(1, leftTime);
                    } else {
                        sendMessage(2);
                        task[0].cancel(false);
                    }
                }
            }, 1000, 1000, TimeUnit.MILLISECONDS);
        }

    /**
     * Called from the timer thread. Posting to mHandler moves the view update onto the handler's
     * thread.
     */
    public final void sendMessageWithArg(int msgVal, int time) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = msgVal;
            msg.arg1 = time;
            mHandler.sendMessage(msg);
        }
    }
    public final void sendMessage(int msgVal) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = msgVal;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Keeps the clear icon visible only while there is text, and enables next from four characters
     * on. For example, '123' leaves next disabled and '1234' enables it.
     */
    public final void addVerifyCodeWatcher() {
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
                    mClearVerifyCode.setVisibility(View.GONE);
                    mNextBtn.setEnabled(false);
                } else {
                    mClearVerifyCode.setVisibility(View.VISIBLE);
                    mNextBtn.setEnabled(mVerifyCodeEt.getText().length() >= 4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
