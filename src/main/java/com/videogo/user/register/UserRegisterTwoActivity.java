/*
 * Second step of sign-up: shows a verification-code screen for the phone number or email passed in
 * the starting intent, and forwards the entered code to the next registration step. onCreate reads
 * the intent extras into fields, builds the title bar and attaches a VerifyCodeFragment, which
 * calls back through OnVerifyCodeListener. A resend asks the presenter to send a new code by text
 * or, outside the international build, optionally by voice call. The presenter answers through
 * sendCheckcodeSuccess, which restarts the fragment's countdown, or sendCheckcodeFail, which shows
 * an error toast.
 */
package com.videogo.user.register;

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
import com.videogo.open.OAuthType;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

public class UserRegisterTwoActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements SendVerifyCodeContract.SendCheckcodeView, OnVerifyCodeListener {


	/**
	 * Filled by the generated view binding when onCreate calls ButterKnife.bind; null before that
	 * call.
	 */
	@BindView(R2.id.oblatix_user_title_bar)
	public TitleBar mTitleBar;

	/**
	 * phoneNo is rawPhoneNo passed through PhoneNoUtil.getRealNo, and stays null when the intent
	 * carried no phone number.
	 */
	public String phoneNo, rawPhoneNo;
	public String telephoneCode;
	public String email;
	public String account;
	/**
	 * Read from the intent with a default of 1; the value 2 switches the business type returned by
	 * getBizType.
	 */
	public int operType;//操作方式
	/**
	 * Kept in a field so that sendCheckcodeSuccess can restart its countdown.
	 */
	public VerifyCodeFragment verifyCodeFragment;


	/**
	 * Used by the anonymous listeners in onResendVerifyCodeClick to read the raw EXTRA_ACCOUNT
	 * value, which is not the display string built by getAccount.
	 */
	public static String accountFrom(UserRegisterTwoActivity userRegisterTwoActivity) {
		return userRegisterTwoActivity.account;
	}

	public final void showVerifyCodeFragment() {
		// Reuses a fragment already registered under its tag, such as one restored by the fragment
		// manager, so a second copy is not added.
		if (verifyCodeFragment == null) {
			verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
		}
		if (verifyCodeFragment == null) {
			verifyCodeFragment = new VerifyCodeFragment();
		}
		// Arguments are replaced on every call, carrying the display account and the text chosen
		// by getVerifyCodeDesc.
		Bundle bundle = new Bundle();
		bundle.putString("com.telnetix.EXTRA_PHONE_NO", getAccount());
		bundle.putString("com.telnetix.EXTRA_VERIFY_CODE_DESC", getVerifyCodeDesc());
		verifyCodeFragment.setArguments(bundle);
		verifyCodeFragment.setListener(this);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (!verifyCodeFragment.isAdded()) {
			fragmentTransaction.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG)
					.commit();
		}

		if (verifyCodeFragment.isHidden()) {
			fragmentTransaction.show(verifyCodeFragment).commit();
		}
	}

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
	 * Builds the account shown to the user: a phone number wins over email, and international
	 * builds prefix the dialing code, so telephoneCode "44" and phoneNo "5550100" give "+44
	 * 5550100". Returns an empty string when both are empty.
	 */
	public String getAccount() {
		String account = "";
		if (!TextUtils.isEmpty(phoneNo)) {
			if (Config.IS_INTL) {
				account = "+" + telephoneCode + " " + phoneNo;
			} else {
				account = phoneNo;
			}

		} else if (!TextUtils.isEmpty(email)) {
			account = email;
		}
		return account;
	}

	/**
	 * operType 2 gives INIT_WEAKEST_USER; every other value, including the default 1, gives
	 * USER_REGISTRATION.
	 */
	public String getBizType() {
		String bizType = "USER_REGISTRATION";
		if (operType == 2) {
			bizType = "INIT_WEAKEST_USER";
		}
		return bizType;
	}

	/**
	 * Same precedence as getAccount: phone text first, then email text, then a generic account
	 * text.
	 */
	public String getVerifyCodeDesc() {
		if (!TextUtils.isEmpty(phoneNo)) {
			return getString(R.string.send_mobile_number_verification_codec);
		} else if (!TextUtils.isEmpty(email)) {
			return getString(R.string.send_email_verification_code);
		}
		return getString(R.string.send_account_verification_code);
	}

	/**
	 * Must run before initTitleBar and showVerifyCodeFragment, because the fragment arguments and
	 * the resend path read these fields and the presenter.
	 */
	public final void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			rawPhoneNo = intent.getStringExtra("phone_no_key");
			if (!TextUtils.isEmpty(rawPhoneNo)) {
				phoneNo = PhoneNoUtil.getRealNo(rawPhoneNo);
			}
			email = intent.getStringExtra("com.telnetix.EXTRA_EMAIL_ADDRESS");
			OAuthType.getOAuthType(intent.getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
			telephoneCode = intent.getStringExtra("com.telnetix.EXTRA_TELEPHONE_CODE");
			operType = getIntent().getIntExtra("com.telnetix.EXTRA_OPER", 1);
			account = getIntent().getStringExtra("com.telnetix.EXTRA_ACCOUNT");
		}

		// Without a phone number or email there is nothing to verify, so the screen closes;
		// finish() does not return early, so the presenter is still set below.
		if (TextUtils.isEmpty(phoneNo) && TextUtils.isEmpty(email)) {
			finish();
		}
		setPresenter(new SendVerifyCodePresenter(this));
	}

	@Override
	public void onBackPressed() {
		// Back, from the key or the title bar, always asks first; the button labelled confirm
		// finishes the activity, the one labelled cancel only dismisses, and the dialog cannot be
		// cancelled any other way.
		EZDialog.Builder builder = new EZDialog.Builder(this);
		builder.setMessage(R.string.confirm_back)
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
		setContentView(R.layout.oblatix_user_include_verify_code);
		ButterKnife.bind(this);
		initData();
		initTitleBar();
		showVerifyCodeFragment();
	}

	//验证码验证成功
	@Override
	public void onNextStep(String smsCode) {
		onNextClick(smsCode);
	}

	/**
	 * Passes the code with phone, email, operType and the original intent's dialing code and OAuth
	 * extras to UserRegisterThreeActivity; this activity is not finished here.
	 */
	public void onNextClick(String smsCode) {
		HikStat.onEvent(16419);
		Intent intent = new Intent(this, UserRegisterThreeActivity.class);
		intent.putExtra("phone_no_key", phoneNo);
		intent.putExtra("com.telnetix.EXTRA_TELEPHONE_CODE", getIntent().getStringExtra("com.telnetix.EXTRA_TELEPHONE_CODE"));
		intent.putExtra("com.telnetix.EXTRA_EMAIL_ADDRESS", email);
		intent.putExtra("sms_code_key", smsCode);
		intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
		intent.putExtra("com.telnetix.EXTRA_OPER", operType);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onResendCode() {
		onResendVerifyCodeClick();
	}

	/**
	 * International builds resend by text at once. Other builds let the user pick text (position
	 * 0) or a voice call (position 1), the latter behind a confirmation naming the account. Each
	 * request shows a waiting dialog that the presenter callback dismisses.
	 */
	public void onResendVerifyCodeClick() {
		if (Config.IS_INTL){
			showWaitingDialog("");
			// 1: verify code by message
			getPresenter().sendCheckcode(account, 1,
					getBizType());
		}else {
			new SelectMenuDialog(this,
					getResources().getStringArray(R.array.register_send_check_code),
					new SelectMenuDialog.OnSelectListener() {
						@Override
						public void onSelect(SelectMenuDialog dlg, int position) {
							switch (position) {
								case 0:
									showWaitingDialog("");
									getPresenter().sendCheckcode(
											accountFrom(UserRegisterTwoActivity.this),
											1, getBizType());
									break;
								case 1:
									EZDialog.Builder builder = new EZDialog.Builder(
											UserRegisterTwoActivity.this);
									builder.setMessage(
											getString(R.string.give_voice_calls_this_number,
													getAccount()))
											.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													showWaitingDialog("");
													// 2: verify code by voice call
													getPresenter().sendCheckcode(
															accountFrom(UserRegisterTwoActivity.this),
															2, getBizType());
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

	@Override
	public void sendCheckcodeFail(VideoGoNetSDKException e) {
		dismissWaitingDialog();
		// account here is the raw EXTRA_ACCOUNT value, which decides the wording of the not-found
		// message.
		ActivityUtils.handSendVerifyCodeFail(this, e, account);
	}

	@Override
	public void sendCheckcodeSuccess() {
		dismissWaitingDialog();
		// The countdown restarts only while the fragment exists and is visible.
		if (verifyCodeFragment != null && !verifyCodeFragment.isHidden()) {
			verifyCodeFragment.countDown();
		}
	}

}
