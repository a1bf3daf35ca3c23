package com.videogo.user.forgotpassword;

import android.content.Intent;
import android.os.Bundle;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.BaseSetPasswordActivity;
import com.videogo.user.R;
import com.videogo.user.utils.ActivityUtils;

/**
 * Last step of password retrieval: the new password is set with the verification code
 * (EXTRA_VERIFY_CODE), or, after the account was verified by an SMS sent from the user's phone
 * (EXTRA_FLAG), for the account alone. On success the login page opens with the new password.
 */
public class SetNewPasswordActivity extends BaseSetPasswordActivity<VerifyAccountContract.Presenter>
        implements VerifyAccountContract.ResetPswView {

    public String account;
    public String verifyCode;
    public boolean smsVerified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        account = intent.getStringExtra("com.telnetix.EXTRA_ACCOUNT");
        verifyCode = intent.getStringExtra("com.telnetix.EXTRA_VERIFY_CODE");
        smsVerified = intent.getBooleanExtra("com.telnetix.EXTRA_FLAG", false);
        setTitle(getString(R.string.retrive_password_reset));
        isHiddleReferees(true);
        setPresenter(new VerifyAccountPresenter(this, null, null, null, this, null));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCompleteClick(String password) {
        if (smsVerified) {
            getPresenter().resetPsw2(account, password);
        } else {
            // 3: e-mail, 1: SMS, as the code was sent
            getPresenter().resetPsw(account.contains("@") ? 3 : 1, account, password, verifyCode);
        }
    }

    @Override
    public void onRefereesClick() {
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    @Override
    public void resetPswSuccess(String password) {
        ActivityUtils.goToLogin(this, password);
        finish();
    }

    @Override
    public void resetPswFail(VideoGoNetSDKException e) {
        showToast(e);
    }
}
