/*
 * Collects a phone number, reformats it as it is typed and enables the verify button only once it
 * holds eleven digits. Tapping the button shows a wait dialog and asks the server, on a pool
 * thread, to send a verification code. The worker reports back through handler messages 1 (code
 * sent) and 2 (error code plus server text). On success the handler opens SetPhoneTwoActivity with
 * the typed number, and a RESULT_OK from that screen closes this one with RESULT_OK as well.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

/**
 * 设置手机号1
 */
@Route(path = "/user/SetPhoneOneActivity", extras = 5)
public class SetPhoneOneActivity extends RootActivity implements View.OnClickListener {
    /**
     * Title bar whose back button is wired to onBackPressed in initListeners.
     */
    public TitleBar titleBar;
    public EditText phoneEditText;
    /**
     * Clears the number; its visibility tracks whether the field has any text.
     */
    public Button delPhoneButton;
    public Button verifyButton;
    /**
     * Created in initViews and made non-cancelable, so the user cannot dismiss it while a request
     * is running; the handler dismisses it.
     */
    public WaitDialog waitDialog = null;

    /**
     * Receives the results that the worker in requestVerifyCode posts through the sendMessage
     * overloads.
     */
    public Handler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            // Drops results that arrive while the activity is finishing, so no dialog or
            // navigation is touched after that point.
            if (isFinishing()) return;
            super.handleMessage(msg);

            // Every message dismisses the dialog first, including unknown codes, because each
            // message marks the end of the one request that showed it.
            waitDialog.dismiss();
            switch (msg.what) {
                case 1:// 获取验证码
                    navigateToPhoneTwo();
                    break;
                case 2:// 获取验证码失败
                    handleGetCodeError(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_phone_one);
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the handler through the base class when the screen goes away; the isFinishing
        // check above covers the window before this point.
        removeHandler(handler);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is also set when the user backs out, so the caller gets the same code whether
        // or not a number was bound.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.fade_down);
    }

    public final void initViews() {
        // title
        titleBar = (TitleBar) findViewById(R.id.title_status);
        titleBar.setTitle(R.string.input_phone_number);
        // phone number
        phoneEditText = (EditText) findViewById(R.id.tel_no_et);
        delPhoneButton = (Button) findViewById(R.id.del_phone_bt);
        // verify code
        verifyButton = (Button) findViewById(R.id.verify_btn);

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    public final void initListeners() {
        titleBar.addBackButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SetPhoneOneActivity.this.onBackPressed();
            }
        });
        delPhoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneEditText.setText("");
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher rewrites the field from inside onTextChanged, so each setText below
                // re-enters it with the formatted text.
                String numberTxt = s.toString();

                if (!TextUtils.isEmpty(numberTxt)) {
                    delPhoneButton.setVisibility(View.VISIBLE);
                    // The digits-only form decides validity, while the displayed text may also
                    // contain formatting characters.
                    String number = PhoneNoUtil.getRealNo(numberTxt);
                    // A complete number is exactly eleven digits, for example eleven typed digits
                    // enable the button, while ten or twelve disable it.
                    if (!TextUtils.isEmpty(number) && number.length() == 11) {
                        verifyButton.setEnabled(true);
                        String result = PhoneNoUtil.getDisplayNo(number);
                        // When the text already matches the formatted form, the re-entered call
                        // takes the else branch and does not call setText again, which ends the
                        // recursion.
                        if (!result.equals(numberTxt)) {
                            phoneEditText.setText(result);
                            phoneEditText.setSelection(result.length());
                            // Caps the field at the formatted length, so nothing more can be typed
                            // once the number is complete; deleting a character falls into the
                            // incomplete branch, which raises the cap back to 13.
                            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(result.length())});
                        } else {
                            // Keeps the cursor at the end of the text after the reformat.
                            phoneEditText.setSelection(numberTxt.length());
                            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberTxt.length())});
                        }
                    } else {
                        verifyButton.setEnabled(false);
                        // While the number is incomplete the field accepts up to 13 characters.
                        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        String result = PhoneNoUtil.getDisplayNo(number);
                        if (!result.equals(numberTxt)) {
                            phoneEditText.setText(result);
                            phoneEditText.setSelection(result.length());
                        }
                    }
                } else {
                    delPhoneButton.setVisibility(View.GONE);
                    // An empty field hides the clear button and disables verification.
                    verifyButton.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        verifyButton.setOnClickListener(this);
        // Starts disabled until the watcher sees a full eleven-digit number.
        verifyButton.setEnabled(false);
    }

    /**
     * Shows the keyboard for the number field and collapses any selection to its end, so the user
     * can correct the number at once.
     */
    public final void focusPhoneInput() {
        showInputMethod(phoneEditText);
        phoneEditText.setSelection(phoneEditText.getSelectionEnd());
    }

    /**
     * Chooses a toast text by server error code; the server message is also passed where
     * available.
     */
    public final void handleGetCodeError(int errorCode, String message) {
        switch (errorCode) {
            // Only the three errors about the number itself (already used, illegal, already
            // registered) put focus back on the input.
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_USED:
                showToast(message, errorCode, R.string.register_phone_used);
                focusPhoneInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                showToast(message, errorCode, R.string.register_phone_illeagel);
                focusPhoneInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                showToast(message, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                // Only the local string is shown here; the server message is not used.
                showToast(R.string.verify_code_incorret);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                showToast(message, errorCode, R.string.register_user_name_exist);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                showToast(message, errorCode, R.string.register_get_only_once);
                focusPhoneInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                showToast(message, errorCode, R.string.register_para_exception);
                break;
            default:
                // Unlisted codes fall back to a generic failure text with an extra flag passed to
                // showToast.
                showToast(message, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    /**
     * Runs the request on the long-task pool so the network call stays off the UI thread; the
     * result returns only through the handler.
     */
    public final void requestVerifyCode(final String phoneNo) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {

                Thread.currentThread().setName("GetphoneVerifyCode Thread");
                try {
                    // The server receives the digits-only number, not the formatted text from the
                    // field.
                    boolean result = VideoGoNetSDK.getInstance().getPhoneVerifyCodeExt(PhoneNoUtil.getRealNo(phoneNo));
                    if (result) {
                        sendMessage(1);
                    }
                } catch (VideoGoNetSDKException e) {
                    // The error code and the server's description travel in arg1 and obj, which
                    // handleGetCodeError reads back.
                    sendMessage(2, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify_btn) {
            waitDialog.show();
            // The trimmed field text still contains the display formatting; requestVerifyCode
            // strips it.
            requestVerifyCode(phoneEditText.getText().toString().trim());
        }
    }

    /**
     * Does nothing if the handler is null, so a late worker cannot post to a missing handler.
     */
    public final void sendMessage(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    public final void sendMessage(int what, int arg, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * Passes the displayed (formatted) text; the next screen extracts the digits itself. Request
     * code 3 matches the check in onActivityResult.
     */
    public final void navigateToPhoneTwo() {
        this.startActivityForResult(new Intent(this, SetPhoneTwoActivity.class)
                .putExtra("phone_no_key", phoneEditText.getText().toString()), 3);
        this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed binding from the next screen closes this one; a cancelled result leaves
        // the user here to edit the number.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
