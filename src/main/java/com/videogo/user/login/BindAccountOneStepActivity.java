/*
 * Takes the phone number of an existing account to bind, sends it a verification code and opens
 * the second binding step. initData reads the account and login-oauth extras and installs the
 * presenter; the account prefills the input, whose emptiness controls the next button. A next
 * click checks that the normalized text is a mobile number, then asks the presenter to send a
 * code, and the presenter reports back through sendCheckcodeSuccess or sendCheckcodeFail.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.widget.TitleBar;

/**
 * 绑定已有账号：输入手机号
 */
public class BindAccountOneStepActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements SendVerifyCodeContract.SendCheckcodeView{
    @BindView(R2.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.oblatix_user_edit_text_desc_tv)
    public TextView mEditDescTv;
    @BindView(R2.id.oblatix_user_account_et)
    public EditText mAccountEt;
    @BindView(R2.id.oblatix_user_next_btn)
    public Button mNextBtn;

    public String account;
    /**
     * Carried from the incoming intent and passed unchanged to the second step.
     */
    public String loginOauth;

    public final void initTitleBar(){
        mTitleBar.setTitle(R.string.binding_haved_account);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    public final void initAccountInput(){
        mEditDescTv.setText(R.string.oblatix_user_string_input_haved_account_phone_num);
        mAccountEt.setHint(R.string.phone_number);
        // Prefilled before the watcher is attached, so updateNextBtnState is called directly once
        // to match the initial text.
        mAccountEt.setText(account);
        mAccountEt.setSelection(mAccountEt.getText().length());
        updateNextBtnState();
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void updateNextBtnState() {
        if (TextUtils.isEmpty(mAccountEt.getText())) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
    }

    public void initData() {
        account = getIntent().getStringExtra("com.telnetix.EXTRA_ACCOUNT");
        loginOauth = getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
        // The presenter must be set here, before any next click calls getPresenter in onNext.
        setPresenter(new SendVerifyCodePresenter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate; ButterKnife.bind must run after setContentView and
        // before initTitleBar and initAccountInput, which use the bound views.
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(),this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_activity_base_verify_account);
        ButterKnife.bind(this);
        initData();
        initTitleBar();
        initAccountInput();
    }

    @OnClick(R2.id.oblatix_user_next_btn)
    public void onNextBtnClick(View v) {
        // 账号合规性校验
        if (!PhoneNoUtil.isMobileNumber(PhoneNoUtil.getRealNo(mAccountEt.getText().toString()))) {
            showToast(R.string.mobilephone_info_is_invalidate);
            return;
        }
        onNext();
    }

    public void onNext() {
        showWaitDialog();
        // The wait dialog opened here is closed by either presenter callback.
        getPresenter().sendCheckcode(PhoneNoUtil.getRealNo(mAccountEt.getText().toString()),1,"BIND_OAUTH");
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitDialog();
        showToast(e.getResultDes());
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitDialog();
        Intent intent = new Intent(BindAccountOneStepActivity.this,BindAccountTwoStepActivity.class);
        // The phone extra gets the text as typed, while the account extra gets the number after
        // getRealNo.
        intent.putExtra("com.telnetix.EXTRA_PHONE_NO",mAccountEt.getText().toString());
        intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH",loginOauth);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT",PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        startActivity(intent);
    }

}
