/*
 * Runs a shared screen for entering an SMS verification code: it shows a tip naming the target
 * phone number, enables the next button once at least four characters are entered, and runs a
 * resend countdown. The countdown runs on a Timer thread and posts messages to a main-thread
 * handler, which updates the resend label and finally re-enables resending. Subclasses supply the
 * next step, resend, back and optional voice-code behaviour through abstract and overridable
 * hooks. onCreate must finish, building the handler and views, before startTimer, fill or the
 * dialogs are used; onDestroy stops the timer and unregisters the SMS receiver.
 */
package com.videogo.user.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.password.SMSReceiver;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码验证 公用页面基类
 */
public abstract class BaseVerifyActivity<T extends BaseContract.Presenter> extends BaseActivity<T>
        implements View.OnClickListener, SMSReceiver.AutoFill {
    /**
     * Main-thread handler built in onCreate; it is the target of the countdown messages posted
     * from the Timer thread.
     */
    public Handler handler;
    public TitleBar titleBar;
    public TextView titleTv;
    public TextView tipPhoneTv;
    public EditText verifyCodeEt;
    public Button delVerifyBt;
    public Button nextBtn;

    public TextView regetVerifyCodeTv;
    public TextView helpTv;

    /**
     * Current countdown timer; startTimer replaces it and onDestroy cancels it, so at most one
     * countdown runs at a time.
     */
    public Timer timer;

    /**
     * 短信验证码 自动填写 对应广播
     */
    public SMSReceiver smsReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_retrieve_new_verify_account);
        smsReceiver = new SMSReceiver(this);
        // The receiver is registered here and unregistered in onDestroy, so each onCreate must be
        // paired with that onDestroy.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        handler = new HikHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // Messages still queued after the activity starts finishing are dropped, so views
                // are not touched while it is closing.
                if (isFinishing()) return;
                switch (msg.what) {
                    // 倒计时更新
                    case 5:
                        setCountdownText(msg.arg1);
                        break;
                    // 倒计时结束，可重新获取
                    case 6:
                        enableRegetVerifyCode();
                        break;
                }
            }
        };
        // Order matters: initViews must run before initListeners and initPhoneTip, which use the
        // views it looks up.
        initTitleBar();
        initViews();
        initListeners();
        initPhoneTip();
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleTv = titleBar.setTitle(R.string.retrieve_input_verify_code);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitlteBackClick();
            }
        });
    }

    /**
     * 提示验证码
     */
    public final void initPhoneTip() {
        // A phone number passed by the caller takes priority; the stored user's number is used
        // only when the extra is missing or empty.
        String phoneNo = getIntent().getStringExtra("com.telnetix.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(phoneNo)) {
            //获取不到手机号时，显示本地手机号（中间打*号）
            UserInfo userInfo = UserRepository.getUserInfo().local();
            // The length check keeps the substring calls below from running on numbers shorter
            // than 11 characters; otherwise phoneNo stays empty and the tip shows no number.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().length() >= 11) {
                String phone = userInfo.getPhone();
                // Masks the middle digits: for 12345678901 the first three characters give 123,
                // plus four asterisks, plus everything from index 7 (8901), producing 123****8901.
                String end = PhoneNoUtil.getRealNo(phone).substring(7);
                String headAndMinus = PhoneNoUtil.getRealNo(phone).substring(0, 3) + "****";
                phoneNo = headAndMinus + end;
            }
        }
        String mPhoneNo = phoneNo;

        // The number is wrapped in a black font tag and the format string is parsed as HTML, so a
        // null number becomes an empty string instead of the text null.
        String text = getString(R.string.register_rv_sms_code,
                "<font color= \"#000000\">" + (mPhoneNo == null ? "" : mPhoneNo) + "</font>");
        tipPhoneTv.setText(Html.fromHtml(text));
        // The next button starts disabled; the text watcher in initListeners enables it once the
        // code is long enough.
        nextBtn.setEnabled(false);
        showInputMethod(verifyCodeEt);
    }

    /**
     * 倒计时
     */
    public void startTimer() {
        if (isNeedVoiceVerifyCode()) {
            helpTv.setVisibility(View.GONE);
        }
        regetVerifyCodeTv.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            int countdown = 120;

            @Override
            public void run() {
                // Decrementing before sending means the first message shows 119 and the last shows
                // 0; the next tick reaches -1 and ends the countdown, roughly 120 seconds after
                // the start.
                countdown--;
                LogUtil.debugLog("timer", countdown + "");
                if (countdown != -1) {
                    sendMessageWithArg(5, countdown);
                } else {
                    // Cancels both the task and the Timer so its background thread stops once the
                    // countdown is finished.
                    sendMessage(6);
                    cancel();
                    timer.cancel();
                }

            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    public final void initViews() {
        tipPhoneTv = (TextView) findViewById(R.id.verify_code_tip_tv);
        verifyCodeEt = (EditText) findViewById(R.id.verify_code_et);
        delVerifyBt = (Button) findViewById(R.id.del_verify_bt);
        nextBtn = (Button) findViewById(R.id.next_btn);
        regetVerifyCodeTv = (TextView) findViewById(R.id.reget_verify_code_tv);
        helpTv = (TextView) findViewById(R.id.help);
        // With voice codes, the help text offers voice verification and stays hidden until the
        // countdown ends; otherwise it offers a help link and is shown at once.
        if (isNeedVoiceVerifyCode()) {
            String html = getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_sms_no_response_tip) + "</font>");
            helpTv.setText(Html.fromHtml(html));
            helpTv.setVisibility(View.GONE);
        } else {
            String html = getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_no_response_tip2) + "</font>");
            helpTv.setText(Html.fromHtml(html));
            helpTv.setVisibility(View.VISIBLE);
        }

    }

    public final void initListeners() {
        verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four or more characters enable next, matching the same minimum that
                // checkVerifyCodeAndNext enforces; the delete button shows whenever there is any
                // text.
                if (!TextUtils.isEmpty(s)) {
                    delVerifyBt.setVisibility(View.VISIBLE);
                    if (s.length() >= 4) {
                        nextBtn.setEnabled(true);
                    } else {
                        nextBtn.setEnabled(false);
                    }
                } else {
                    delVerifyBt.setVisibility(View.GONE);
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        helpTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the help view opens the voice-code dialog when voice codes are
        // used and the help web page otherwise.
        int id = v.getId();
        if (id == R.id.del_verify_bt) {
            clearVerifyCode();

        } else if (id == R.id.next_btn) {
            checkVerifyCodeAndNext();

        } else if (id == R.id.reget_verify_code_tv) {
            showRegetDialog();

        } else if (id == R.id.help) {
            if (isNeedVoiceVerifyCode()) {
                HikStat.onEvent(this, HikAction.ACTION_verification_code_voice);
                showVoiceVerifyDialog();
            } else {
                WebUtil.openQuestionHelp(this, 2);
            }
        }
    }

    /**
     * 语音验证提示 Dialog
     */
    public final void showVoiceVerifyDialog() {
        // The positive button is labelled cancel and only dismisses; the negative button, labelled
        // confirm, requests a voice code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getVoiceAlertDialogHint());
        builder.setPositiveButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is dismissed before the network check, so it closes even when
                        // the request is then skipped and a toast is shown.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                            showToast(R.string.hardware_fail_network_exception);
                            return;
                        }
                        getVoiceVerifyCode();
                    }
                });

        builder.create().show();
    }

    /**
     * 获取语音验证码
     */
    public void getVoiceVerifyCode(){

    }

    /**
     * 语音验证提示文案
     */
    public String getVoiceAlertDialogHint(){
        return "";
    }

    /**
     * Defaults to false, which keeps the help link path; subclasses return true to switch the help
     * view and resend label to voice-code behaviour.
     */
    public boolean isNeedVoiceVerifyCode(){
        return false;
    }

    /**
     * 自动填写验证码
     * @param verifyCode 填入的验证码
     */
    @Override
    public void fill(String verifyCode) {
        // Fills in a code delivered by the SMS receiver and moves the cursor to its end; the text
        // watcher then updates the next and delete buttons as for typed input.
        verifyCodeEt.setText(verifyCode);
        int  length=verifyCode.length();
        verifyCodeEt.setSelection(length);
    }

    public final void checkVerifyCodeAndNext() {
        String accessCode = verifyCodeEt.getText().toString();
        // Repeats the four-character minimum so onNextClick is never reached with a shorter code.
        if (accessCode.length() < 4) {
            showToast(R.string.verify_sms_code_must_4);
            return;
        }
        onNextClick();
    }

    public abstract void onNextClick();

    public final void showRegetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.retrieve_reget_sms_dialog_content));
        builder.setPositiveButton(getString(R.string.wait),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton(getString(R.string.reacquire),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // As in the voice dialog, dismissal happens before the network check, and
                        // regetVerifyCode runs only when a network is available.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                            showToast(R.string.hardware_fail_network_exception);
                            return;
                        }
                        regetVerifyCode();
                    }
                });

        builder.create().show();
    }

    public abstract void regetVerifyCode();

    public abstract void onTitlteBackClick();

    public void setTipPhoneNo(CharSequence phoneNo) {
        tipPhoneTv.setText(phoneNo);
    }

    public String getVerifyCode() {
        return verifyCodeEt.getText().toString();
    }

    /**
     * Both senders ignore the call while the handler is null, which is the case before onCreate
     * creates it.
     */
    private void sendMessage(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    public final void sendMessageWithArg(int what, int arg1) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }

    public final void setCountdownText(int seconds) {
        // During the countdown the label uses colour c2 and shows the resend text with the seconds
        // left; enableRegetVerifyCode switches back to colour c1.
        regetVerifyCodeTv.setTextColor(getResources().getColor(R.color.c2));
        regetVerifyCodeTv.setText(getString(R.string.one_brackets_one,
                getString(R.string.register_reget_verify_code),
                String.valueOf(seconds)));
    }

    /**
     * Makes the resend label clickable again; with voice codes it also reveals the help view
     * hidden by startTimer.
     */
    public void enableRegetVerifyCode() {
        regetVerifyCodeTv.setClickable(true);
        regetVerifyCodeTv.setTextColor(getResources().getColor(R.color.c1));
        if (isNeedVoiceVerifyCode()) {
            regetVerifyCodeTv.setText(getString(R.string.register_get_sms_code));
            helpTv.setVisibility(View.VISIBLE);
        }else {
            regetVerifyCodeTv.setText(getString(R.string.register_reget_verify_code));
        }
    }

    public final void clearVerifyCode() {
        verifyCodeEt.setText("");
    }

    public void setTitleText(int title) {
        titleTv.setText(title);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setNext(int textid) {
        nextBtn.setText(textid);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops further ticks, so no messages arrive after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        unregisterReceiver(smsReceiver);

    }
}
