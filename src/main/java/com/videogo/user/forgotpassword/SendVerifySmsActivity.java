/*
 * Runs the password-recovery step in which the user sends a given message text to a given number
 * from their own phone, then waits for the check to pass. The send button passes the number and
 * text to ActivityUtil.sendSMS with request code 100. When that result returns, onActivityResult
 * waits on a pool thread and asks the presenter to check the account, and the presenter answers
 * through checkVerifyCodeSuccess or checkVerifyCodeFail. The "not have phone" button instead goes
 * through getAuthInitInfo and showJiYan, whose result lands in sendCheckcodeSuccess or
 * sendCheckcodeFail. account and confusedInfo are read once in initArguments and forwarded to
 * whichever screen comes next.
 */
package com.videogo.user.forgotpassword;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.Constant;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.parceler.Parcels;

public class SendVerifySmsActivity extends BaseActivity<VerifyAccountContract.Presenter> implements VerifyAccountContract.SendCheckcodeView, VerifyAccountContract.CheckVerifyCodeView, View.OnClickListener, VerifyAccountContract.AuthInfoView {
    @BindView(R.id.title)
    public TitleBar mTitleBar;
    @BindView(R.id.user_phone)
    public TextView mUserPhone;
    @BindView(R.id.sms_content)
    public TextView mSmsContent;
    @BindView(R.id.send_phonenum)
    public TextView mSendPhoneNum;
    @BindView(R.id.send)
    public Button mSend;
    @BindView(R.id.not_have_phone)
    public TextView mNotHavePhone;

    /**
     * Only one popup exists at a time: showCopyPopup reuses it and closePopupWindow drops it.
     */
    public PopupWindow popupWindow;
    /**
     * Counts the delayed re-checks. It is read and incremented on pool threads and compared on the
     * callback side.
     */
    public int          retryCount = 1;
    public String       account;//账号
    public String       smsCarrier;//短信运营商
    public String       smsContent;//短信内容
    public String       returnPhoneNumber;//手机号码
    public VerifyAccountPresenter presenter;
    public ConfusedInfo           confusedInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendverifysms);
        ButterKnife.bind(this);
        // Must run before initArguments, which reads the presenter back through getPresenter.
        setPresenter(new VerifyAccountPresenter(this, null, this, this, null, this));
        // Arguments must be read before fillViews puts them into the views that ButterKnife.bind
        // has just filled.
        initArguments();
        fillViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        dismissWaitingDialog();
        closePopupWindow();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing here keeps the popup from outliving the visible screen.
        closePopupWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that onClick hands to ActivityUtil.sendSMS.
        if (requestCode == 100) {  // 发送短信的回调
            showWaitingDialog(getString(R.string.verifying));
            // The sleep runs on a pool thread, so the UI thread is not blocked for the five
            // seconds.
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5 * 1000);// 等待后再校验
                        presenter.checkVerifyCode(account);
                        retryCount = 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if(requestCode==Constant.GEETSET_REQUEST_CODE) {
            boolean  result = false;
            int errorCode = -1;
            // With no data, result stays false and errorCode stays -1, so only the generic toast
            // is shown.
            if (data != null){
                result = data.getBooleanExtra("suc", false);
                errorCode = data.getIntExtra("errorCode", -1);
            }
            if (result){
                sendCheckcodeSuccess();
            } else if (errorCode != -1){
                sendCheckcodeFail(new VideoGoNetSDKException("校验失败", errorCode));
            } else {
                ToastUtils.showShort("验证失败，请重试");
            }
        }
    }

    public final void initArguments() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("com.telnetix.EXTRA_ACCOUNT");
            returnPhoneNumber = bundle.getString("com.telnetix.RETURN_PHONE_NUMBER");
            smsCarrier = bundle.getString("com.telnetix.ACCOUNT_SMS_CARRIER");
            smsContent = bundle.getString("com.telnetix.ACCOUNT_SMS_CONTENT");
            confusedInfo = Parcels.unwrap(bundle.getParcelable("com.telnetix.EXTRA_CONFUSED_INFO"));
        }
        // finish() does not return from this method, so the presenter is still set and fillViews
        // still runs with the empty values.
        if (TextUtils.isEmpty(smsCarrier) || TextUtils.isEmpty(smsContent)) {
            finish();
        }
        this.presenter = (VerifyAccountPresenter)getPresenter();
    }

    public final void setListeners() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSmsContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no normal click fires after the popup
                // appears.
                showCopyPopup(v, mSmsContent.getText());
                return true;
            }
        });
        mSendPhoneNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(v, mSendPhoneNum.getText());
                return true;
            }
        });

        mSend.setOnClickListener(this);
        mNotHavePhone.setOnClickListener(this);
    }

    // 初始化UI
    public final void fillViews() {
        mTitleBar.setTitle(R.string.retrive_password_reset);
        mUserPhone.setText(returnPhoneNumber);
        mSmsContent.setText(smsContent);
        mSendPhoneNum.setText(smsCarrier);
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT", account);
        intent.putExtra("com.telnetix.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.telnetix.RETURN_PHONE_NUMBER", returnPhoneNumber);
        // The incoming extra is copied through unchanged.
        intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        String errorMsg = e.getResultDes();
        int errorCode = e.getErrorCode();
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                showToast(errorMsg, errorCode, R.string.register_para_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                showToast(errorMsg, errorCode, R.string.register_phone_illeagel);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT:
                showToast(errorMsg, errorCode, R.string.code_error_limit);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                // The message is chosen by the shape of the account: "a@b" gives the sub-account
                // text, "13800000000" gives the phone text, and anything else gives the user-name
                // text.
                if (account.contains("@")){
                    showToast(errorMsg, errorCode, R.string.user_sub_not_exist);
                } else if(ValidateUtil.isAllDigit(account)){
                    showToast(errorMsg, errorCode, R.string.user_phone_not_exist);
                } else{
                    showToast(errorMsg, errorCode, R.string.user_name_not_exist);
                }
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                showToast(errorMsg, errorCode, R.string.register_user_name_exist);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                showToast(errorMsg, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_TYPE_ERROR:
                showToast(errorMsg, errorCode, R.string.user_name_is_subaccount);
                break;
            case 101060:
                showToast(errorMsg, errorCode, R.string.retrieve_account_not_bind_phone);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                showToast(errorMsg, errorCode, R.string.retrive_password_check_network);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_GET_VERIFYCODE_FAIL:
                showToast(errorMsg, errorCode, R.string.obtain_verify_code_fail);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                showToast(errorMsg, errorCode, R.string.register_get_only_once);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                showToast(errorMsg, errorCode, R.string.verify_code_incorret);
                break;
            // Codes not listed get one fixed message, and the server's description is dropped.
            default:
                ToastUtils.showShort(getString(R.string.register_get_verify_code_fail));
                break;
        }
    }

    /**
     * 检查校验码的回调
     */
    @Override
    public void checkVerifyCodeSuccess() {
        dismissWaitingDialog();
        // EXTRA_FLAG is always true from this screen. This activity stays on the back stack.
        Intent intent = new Intent(this, SetNewPasswordActivity.class);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT", account);
        intent.putExtra("com.telnetix.EXTRA_FLAG",true);
        intent.putExtra("com.telnetix.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        startActivity(intent);
    }

    @Override
    public void checkVerifyCodeFail(VideoGoNetSDKException e) {
        int errorCode = e.getErrorCode();
        LogUtil.infoLog(SendVerifySmsActivity.class.getSimpleName(), "错误码:" + errorCode);
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                // A wrong code ends this screen through the dialog's confirm button.
                showVerifyFailDialog();
                break;
            case 101023: // 稍后重新校验
                retryVerifyCheck();
                break;
            // Only this branch and the two above close the waiting dialog, so a retry keeps it
            // visible.
            default:
                dismissWaitingDialog();
                showToast(e);
                break;
        }
    }

    /**
     * 显示复制文本的popupwindow
     */
    public final void showCopyPopup(View v, final CharSequence text) {
        // A fresh content view is built on every call so that the copy listener captures the
        // current text.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_copy, null);
        TextView tv = (TextView) contentView.findViewById(R.id.copy);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", text));
                dismissPopupOf(SendVerifySmsActivity.this);
            }
        });

        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with outside-touchable, a non-null background lets a touch outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setContentView(contentView);
        }

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The view is not laid out yet. Measuring with unspecified specs gives its natural size
        // for the position math below.
        contentView.measure(0, 0);
        // Centres the popup above v. For v at (100, 500), 200 wide, and a popup of 80x40: x = 100
        // + 100 - 40 = 160 and y = 500 - 40 = 460.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - contentView.getMeasuredWidth() / 2, location[1] - contentView.getMeasuredHeight());
    }

    /**
     * 关闭复制文本的popupwindow
     */
    public final void closePopupWindow() {
        // A popup that is not showing is kept rather than cleared.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

        }
    }

    /**
     * 弹出校验失败dialog
     */
    public final void showVerifyFailDialog() {
        dismissWaitingDialog();
        EZDialog.Builder builder = new EZDialog.Builder(this);
        builder.setMessage(R.string.verify_fail);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // The user can only leave through the confirm button, which finishes the activity.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 重新检查校验码
     */
    public final void retryVerifyCheck() {
        // Starting from 1: the first retry waits 5 s and sets the count to 2, the second waits 10
        // s and sets it to 3, and a third failure shows this dialog. That gives at most two
        // delayed re-checks.
        if (retryCount == 3) {
            dismissWaitingDialog();
            EZDialog.Builder builder = new EZDialog.Builder(this);
            builder.setMessage(R.string.verify_fail);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } else {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The post-increment makes the delay grow with each attempt, as traced
                        // above.
                        Thread.sleep(5 * 1000 * retryCount++);
                        presenter.checkVerifyCode(account);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 关掉popup界面
     */
    public static void dismissPopupOf(SendVerifySmsActivity activity){
        // The copy listener calls this static helper with the outer instance.
        activity.closePopupWindow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send) {
            ActivityUtil.sendSMS(this, mSendPhoneNum.getText().toString(), mSmsContent.getText().toString(), 100);
        } else if(view.getId() == R.id.not_have_phone){
            HikStat.onEvent(this, HikAction.ACTION_reset_password_change_mode);
            // The result comes back through the AuthInfoView callbacks, for example showJiYan.
            presenter.getAuthInitInfo(account, 1, "RETRIEVE_PASSWORD","");
        }
    }

    @Override
    public void showJiYan() {
        Intent intent = new Intent(this, SendVerifySmsAuthDialogActivity.class);
        intent.putExtra(Constant.GEETEST_VERIFY_PHONE, account);
        intent.putExtra(Constant.GEETEST_VERIFY_BIZTYPE, "RETRIEVE_PASSWORD");
        startActivityForResult(intent, Constant.GEETSET_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
