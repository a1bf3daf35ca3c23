/*
 * Second step of binding a login to an account: it shows a verification-code entry fragment for a
 * phone number, sends or resends codes, and submits the entered code. onCreate binds the title
 * bar, reads the intent extras into fields, creates the presenter and attaches a
 * VerifyCodeFragment with this activity as its listener. The fragment calls back into onNextStep
 * or onResendCode, and the presenter calls back through the checkOauthBind and sendCheckcode
 * Fail/Success methods. Each of those callbacks closes the wait dialog opened before its request.
 * initData must run before showVerifyCodeFragment, because the fragment's arguments are built from
 * phoneNo.
 */
package com.videogo.user.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.HashMap;

public class BindAccountTwoStepActivity extends BaseActivity<BindAccountTwoStepConstract.Presenter> implements OnVerifyCodeListener, BindAccountTwoStepConstract.View {
    @BindView(R2.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;
    /**
     * Number shown to the user in the fragment and in the voice-call prompt; may be null, which
     * getAccount turns into "".
     */
    public String phoneNo;
    /**
     * Account sent with every code request and with the bind request; it is a different field from
     * phoneNo.
     */
    public String account;
    /**
     * Key used to read the stored OpenAccessInfo, and also passed to the presenter's bind request.
     */
    public String loginOauth;
    public VerifyCodeFragment verifyCodeFragment;



    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.input_verify_code);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Pairs with showWaitDialog in onNextStep; the dialog is closed and the server's result
     * description is shown as a toast.
     */
    @Override
    public void checkOauthBindFail(VideoGoNetSDKException exception) {
        dismissWaitDialog();
        showToast(exception.getResultDes());
    }

    /**
     * After a successful bind, fingerprint login is turned off for the current global user name,
     * and the user is sent to the login screen.
     */
    @Override
    public void checkOauthBindSuccess() {
        dismissWaitDialog();
        HashMap<String,Boolean> fingerprints =  LocalInfo.getInstance().getFingerprintsEnable();
        fingerprints.put(LocalInfo.getInstance().getGlobalUserName(),false);
        LocalInfo.getInstance().setFingerprintsEnable(fingerprints);
        ActivityUtil.goToLogin(BindAccountTwoStepActivity.this,false,"",true);
    }

    public String getAccount() {
        return TextUtils.isEmpty(phoneNo) ? "" : phoneNo;
    }

    /**
     * Label for the fragment's action button, passed in its arguments.
     */
    public String getNextBtnText() {
        return getString(R.string.oblatix_user_string_complete);
    }

    public final void initData() {
        phoneNo = getIntent().getStringExtra("com.telnetix.EXTRA_PHONE_NO");
        this.account = getIntent().getStringExtra("com.telnetix.EXTRA_ACCOUNT");
        this.loginOauth = getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
        setPresenter(new BindAccountTwoStepPresenter(this));
    }

    /**
     * The confirm-back dialog cannot be cancelled by touch or Back: only the confirm button (set
     * as the negative button) finishes the activity, while the cancel button (set as the positive
     * one) just closes the dialog.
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
                }).setCancelable(false).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);
        setContentView(R.layout.oblatix_user_include_verify_code);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        showVerifyCodeFragment();
    }

    /**
     * Reuses an existing fragment, first from this field and then by TAG in the fragment manager,
     * and creates one only when neither exists. Each call replaces the fragment's arguments and
     * listener before adding or showing it.
     */
    public final void showVerifyCodeFragment() {
        if (null == verifyCodeFragment) {
            verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (null == verifyCodeFragment) {
            verifyCodeFragment = new VerifyCodeFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.telnetix.EXTRA_PHONE_NO", getAccount());
        bundle.putString("com.telnetix.EXTRA_BUTTON_TEXT", getNextBtnText());
        verifyCodeFragment.setArguments(bundle);
        verifyCodeFragment.setListener(BindAccountTwoStepActivity.this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment found by tag is already added, so this add only runs for a newly created
        // instance.
        if (!verifyCodeFragment.isAdded()) {
            transaction.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG).commit();
        }
        if (verifyCodeFragment.isHidden()) {
            transaction.show(verifyCodeFragment).commit();
        }
    }


    /**
     * Called by the fragment with the entered code. The stored access info for loginOauth supplies
     * the user id and token, and the wait dialog opened here is closed by checkOauthBindFail or
     * checkOauthBindSuccess.
     */
    @Override
    public void onNextStep(String smsCode) {
        showWaitDialog();
        OpenAccessInfo openAccessInfo= OpenAccessInfoKeeper.read(this,loginOauth);
        getPresenter().checkOauthBind(loginOauth,openAccessInfo.getUserId(),openAccessInfo.getAccessToken(),account,smsCode);
    }

    @Override
    public void onResendCode() {
        onResendVerifyCodeClick();
    }

    public String getBizType() {
        return "BIND_OAUTH";
    }


    /**
     * With Config.IS_INTL set, the code is requested at once with type 1. Otherwise a menu from
     * R.array.send_check_code is shown: item 0 sends type 1 directly, and item 1 first asks for
     * confirmation with the give_voice_calls_this_number message, then sends type 2.
     */
    public void onResendVerifyCodeClick() {
        if (Config.IS_INTL) { //国际版
            showWaitingDialog("");
            getPresenter().sendCheckcode(account, 1, getBizType());
        } else {
            new SelectMenuDialog(this, getResources().getStringArray(R.array.send_check_code)
                    , new SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(SelectMenuDialog dialog, int position) {
                    switch (position) {
                        case 0:
                            showWaitingDialog("");
                            getPresenter().sendCheckcode(account, 1, getBizType());
                            break;
                        case 1:
                            new EZDialog.Builder(BindAccountTwoStepActivity.this)
                                    .setMessage(getString(R.string.give_voice_calls_this_number, getAccount()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showWaitingDialog("");
                                            getPresenter().sendCheckcode(account, 2, getBizType());
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).show();
                            break;
                    }
                }
            }).show();
        }
    }


    /**
     * Uses dismissWaitingDialog, the pair of the showWaitingDialog calls in
     * onResendVerifyCodeClick, not the bind flow's dismissWaitDialog.
     */
    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException exception) {
        dismissWaitingDialog();
        ActivityUtils.handSendVerifyCodeFail(BindAccountTwoStepActivity.this, exception, account);
    }

    /**
     * The fragment's countdown is restarted only while it exists and is visible, so a success that
     * arrives while the fragment is hidden leaves it unchanged.
     */
    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        if (null != verifyCodeFragment && !verifyCodeFragment.isHidden()) {
            verifyCodeFragment.countDown();
        }
    }
}
