/*
 * Runs the verification-code step of password recovery. It reads the account and contact details
 * from its intent and shows a VerifyCodeFragment where the code is entered. When the fragment
 * reports a code, it moves on to SetNewPasswordActivity. The fragment calls back through
 * OnVerifyCodeListener, both for the next step and for a resend; a resend goes through a
 * SendVerifyCodePresenter, which answers in sendCheckcodeSuccess or sendCheckcodeFail.
 * Config.IS_INTL decides which contact is shown and how a resend is offered.
 */
package com.videogo.user.forgotpassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.parceler.Parcels;

public class VerifyCodeActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements OnVerifyCodeListener,
        SendVerifyCodeContract.SendCheckcodeView {
    /**
     * Raw account from the intent. Its "@" test chooses e-mail or SMS for a resend, and it is
     * passed unchanged to the presenter and to the next screen.
     */
    private String account;
    /**
     * Taken from ConfusedInfo, or from the RETURN_PHONE_NUMBER extra when ConfusedInfo gives none.
     */
    private String phoneNumber;
    private String email;
    private ConfusedInfo confusedInfo;

    /**
     * Reused by showVerifyCodeFragment, and told to retryTime after a successful resend.
     */
    private VerifyCodeFragment mVerifyCodeFragment;

    @BindView(R2.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_include_verify_code);
        ButterKnife.bind(this);
        initTitleBar();
        // initData fills the fields that showVerifyCodeFragment reads, so it has to run first.
        initData();
        showVerifyCodeFragment();
    }

    /**
     * 初始化验证码Fragment
     */
    private void showVerifyCodeFragment() {
        // A fragment already attached under its tag, such as one restored after recreation, is
        // reused before a new one is made.
        if (mVerifyCodeFragment == null) {
            mVerifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager()
                    .findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (mVerifyCodeFragment == null) {
            mVerifyCodeFragment = new VerifyCodeFragment();
        }
        // The arguments are rebuilt on each call from getAccount and getVerifyCodeDesc.
        Bundle bundle = new Bundle();
        bundle.putString("com.telnetix.EXTRA_PHONE_NO", getAccount());
        bundle.putString("com.telnetix.EXTRA_VERIFY_CODE_DESC", getVerifyCodeDesc());
        mVerifyCodeFragment.setArguments(bundle);
        mVerifyCodeFragment.setListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added only when it is not yet attached, and it is shown again if it is
        // hidden.
        if (!mVerifyCodeFragment.isAdded()) {
            transaction = transaction.add(R.id.oblatix_user_container_view,
                    mVerifyCodeFragment, VerifyCodeFragment.TAG);
            transaction.commit();
        }
        if (mVerifyCodeFragment.isHidden()) {
            transaction.show(mVerifyCodeFragment).commit();
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.input_verify_code);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public String getAccount() {
        if (Config.IS_INTL) {
            if (!TextUtils.isEmpty(email)) {
                return email;
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                return phoneNumber;
            }
        } else {
            if (account.contains("@") && !TextUtils.isEmpty(email)) {
                return email;
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                return phoneNumber;
            }
        }
        return "";
    }

    /**
     * Uses the e-mail prompt when the chosen contact contains "@", and the mobile prompt
     * otherwise, including for an empty contact.
     */
    public String getVerifyCodeDesc() {
        final String account = getAccount();
        return getString(account.contains("@") ? R.string.send_email_verification_code
                : R.string.send_mobile_number_verification_codec);
    }

    /**
     * Without an intent the activity finishes and no presenter is set. ConfusedInfo supplies the
     * phone and e-mail first, and the RETURN_PHONE_NUMBER extra only fills a missing phone.
     */
    private void initData() {
        final Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra("com.telnetix.EXTRA_ACCOUNT");
            confusedInfo = Parcels.unwrap(intent.getParcelableExtra("com.telnetix.EXTRA_CONFUSED_INFO"));
            if (confusedInfo != null) {
                phoneNumber = confusedInfo.getConfusedPhone();
                email = confusedInfo.getConfusedEmail();
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = intent.getStringExtra("com.telnetix.RETURN_PHONE_NUMBER");
            }
            setPresenter(new SendVerifyCodePresenter(this));
        } else {
            finish();
        }
    }

    /**
     * Asks before leaving, and the dialog cannot be cancelled. The button labelled cancel only
     * closes it; the one labelled confirm closes it and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        new EZDialog.Builder(this).setMessage(R.string.confirm_back)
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
                }).setCancelable(false)
                .show();
    }

    @Override
    public void onNextStep(String verifyCode) {
        onNextClick(verifyCode);
    }

    @Override
    public void onResendCode() {
        onResendVerifyCodeClick();
    }

    /**
     * Forwards the code, the raw account, ConfusedInfo and the incoming login-oauth extra to
     * SetNewPasswordActivity. This activity is not finished, so going back from the next screen
     * returns here.
     */
    public void onNextClick(final String verifyCode) {
        final Intent intent = new Intent(VerifyCodeActivity.this, SetNewPasswordActivity.class);
        intent.putExtra("com.telnetix.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT", account);
        intent.putExtra("com.telnetix.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * International builds resend at once, by e-mail or SMS depending on the raw account. Other
     * builds show a menu built from the send_check_code array. Position 0 sends by e-mail or SMS
     * in the same way; position 1 asks for confirmation and then requests a voice call.
     */
    public void onResendVerifyCodeClick() {
        if (Config.IS_INTL) {
            showWaitingDialog("");
            // 3: e-mail, 1: SMS
            getPresenter().sendCheckcode(account, account.contains("@") ? 3
                    : 1, getBizType());
        } else {
            final String[] sendTypes = getResources().getStringArray(R.array.send_check_code);

            // An "@" account gets only the first entry, so it can never reach the voice-call
            // choice at position 1.
            final String[] showSendTypes = account.contains("@") ? new String[]{sendTypes[0]} : sendTypes;
            new SelectMenuDialog(this, showSendTypes, new SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(SelectMenuDialog dialog, int position) {
                    switch (position) {
                        case 0:
                            showWaitingDialog("");
                            getPresenter().sendCheckcode(account, account.contains("@") ? 3
                                    : 1, getBizType());
                            break;
                        case 1:
                            new EZDialog.Builder(VerifyCodeActivity.this)
                                    .setMessage(getString(R.string.give_voice_calls_this_number, getAccount()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showWaitingDialog("");
                                            // 2: voice call
                                            getPresenter().sendCheckcode(account, 2, getBizType());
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
     * Closes the waiting dialog, and calls retryTime only while the fragment exists and is
     * visible.
     */
    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        if (mVerifyCodeFragment != null && !mVerifyCodeFragment.isHidden()) {
            mVerifyCodeFragment.retryTime();
        }
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        ActivityUtils.handSendVerifyCodeFail(this, e, account);
    }

    /**
     * Business type sent with every code request from this screen.
     */
    public String getBizType() {
        return "RETRIEVE_PASSWORD";
    }
}
