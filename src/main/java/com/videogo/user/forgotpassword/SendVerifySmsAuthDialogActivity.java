/*
 * Stand-in for the third-party captcha (slide verification) screen that is shown when the server
 * asks for one (code 1041) before it sends a verification code. The captcha service cannot be had
 * here, so the check is never passed: the screen returns at once with "suc" false and no
 * errorCode, and the caller shows its "verification failed" message.
 */
package com.videogo.user.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.videogo.user.utils.Constant;

public class SendVerifySmsAuthDialogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(Constant.GEETEST_VERIFY_PHONE, getIntent().getStringExtra(Constant.GEETEST_VERIFY_PHONE));
        data.putExtra("suc", false);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
