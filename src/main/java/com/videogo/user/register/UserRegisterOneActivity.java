/*
 * First step of account registration: it collects a phone number or an email address, along with
 * an area and telephone code, then asks the presenter to start verification. onCreate reads intent
 * extras into fields, initViews sets the screen up differently for international and domestic
 * builds, and a text watcher enables the next button only for plausible input. Clicking next runs
 * submitRegister, which sends phone accounts through getAuthInitInfo and email accounts through
 * sendCheckcode. The presenter answers through sendCheckcodeSuccess, sendCheckcodeFail or
 * showJiYan. The isPhoneAccount flag drives validation, input type and which fields are visible,
 * and the chosen area is held in areaInfo and in the global AREA_ID.
 */
package com.videogo.user.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.open.OAuthType;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.forgotpassword.SendVerifySmsAuthDialogActivity;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.user.utils.Constant;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.WebNavigator;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * 输入手机号等账号信息的界面
 */
@Route(path = "/user/UserRegisterOneActivity", extras = 5)
public class UserRegisterOneActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements
        SendVerifyCodeContract.SendCheckcodeView,
        SendVerifyCodeContract.AuthInfoView{

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.integer.tr)
    public TextView mArea;           //地区
    @BindView(R.integer.vi)
    public ImageView mAreaArrow;     //地区选择箭头
    @BindView(R.integer.zh_cn)
    public ImageView mAreaCodeAddImg;//区号前缀+号
    @BindView(R.integer.zh)
    public EditText mAreaCode;       //地区码
    @BindView(R.id.line)
    public View mLine;
    @BindView(R.id.register_account)
    public EditText mRegisterAccount;
    @BindView(R.id.clear_register_account)
    public ImageView mClearRegisterAccount;
    @BindView(R.id.register_btn)
    public Button mRegisterBtn;
    @BindView(R.id.register_type)
    public TextView mRegisterType;
    @BindView(R.integer.sk)
    public TextView mAgreement;
    @BindView(R.id.privacy)
    public TextView mPrivacy;
    @BindView(R.id.checkbox_agree)
    public CheckBox checkbox_agree;
    @BindView(R.id.ll_agree_protocol)
    public LinearLayout ll_agree_protocol;

    /**
     * Taken from getPresenter in initViews, so it stays null until initViews has run after
     * setPresenter in onCreate.
     */
    public SendVerifyCodePresenter presenter;
    /**
     * Read from the intent with a default of false, forced to true in domestic builds and flipped
     * by the register_type view.
     */
    public boolean isPhoneAccount;//true: 手机号码注册 false:邮箱注册
    /**
     * Area chosen either by locale matching or by the area picker; it may be null, and it is
     * passed to the picker so the picker can show the current choice.
     */
    public AreaInfo areaInfo;
    /**
     * Prefill values from the intent; when both are present the email wins, because initViews sets
     * it second.
     */
    public String backPhoneNo;
    public String emailAddress;

    /**
     * Defaults to 1. A value of 2 switches email registration to INIT_WEAKEST_USER and shows a
     * dialog when the phone number is already used. The value is forwarded to the next screen.
     */
    public int operation;
    /**
     * Parsed from the OAuth login extra; it may be null, in which case it is neither forwarded nor
     * used for the phone-used dialog.
     */
    public OAuthType oauthType;

    /**
     * 初始化地区
     */
    public final void selectAreaByLocale() {
        // Each CountryCodes entry is read as "telephoneCode,countryCode". For example, with locale
        // country GB and an entry "44,GB", the area whose telephone code is 44 is selected.
        String country = Locale.getDefault().getCountry();
        List<AreaInfo> areaInfos = UserVariable.AREA_LIST.get();
        // If the area list is not loaded yet, nothing is selected, and initViews then shows the
        // select-area prompt.
        if (areaInfos != null) {
            String[] CountryCodeList = getResources().getStringArray(
                    R.array.CountryCodes);
            for (int i = 0; i < CountryCodeList.length; i++) {
                // Each entry must contain a comma, or reading index 1 fails.
                String[] countryStr = CountryCodeList[i].split(",");
                if (TextUtils.equals(country, countryStr[1])) {
                    for (AreaInfo areaInfo2 : areaInfos) {
                        // Both sides are compared as strings so that the int telephone code can
                        // match the resource text.
                        if (TextUtils.equals("" + areaInfo2.getTelephoneCode(),
                                "" + countryStr[0])) {
                            areaInfo = areaInfo2;
                            // areaInfo is assigned even when the name is empty, but AREA_ID and
                            // the fields are not set in that case, so submitRegister will still
                            // ask for an area.
                            if (!TextUtils.isEmpty(areaInfo.getName())) {
                                GlobalVariable.AREA_ID.set(areaInfo.getId());
                                mArea.setText(areaInfo.getName());
                                mAreaCode.setText("" + areaInfo.getTelephoneCode());
                            }
                            // For TW only the displayed name is replaced; the id and code still
                            // come from the matched area.
                            if (countryStr[1].equals("TW")) {
                                mArea.setText("China");
                            }
                            break;
                        }
                    }
                    // Both loops stop at the first match, so the first matching country entry and
                    // the first matching area win.
                    break;
                }
            }
        }
    }

    /**
     * 改变输入框显示 发送按钮的状态
     */
    public final void addAccountTextWatcher(){
        mRegisterAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, including spaces alone, shows the clear icon.
                if (TextUtils.isEmpty(mRegisterAccount.getText().toString())) {
                    mClearRegisterAccount.setVisibility(View.GONE);
                } else {
                    mClearRegisterAccount.setVisibility(View.VISIBLE);
                }
                String account = mRegisterAccount.getText().toString().trim();
                // Because && binds tighter than ?:, domestic phone accounts need exactly 11
                // trimmed characters, while international phones and emails only need to be
                // non-empty. For example, the 10-digit "1380013800" keeps the button disabled in a
                // domestic build.
                if (isPhoneAccount && !Config.IS_INTL ? account.length() != 11 : account.isEmpty()){
                    mRegisterBtn.setEnabled(false);
                }else {
                    mRegisterBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void initTitleBar(){
        mTitleBar.setTitle(getString(R.string.register_new_account));
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化UI
     */
    public final void initViews(){
        initTitleBar();
        // An email extra overrides a phone extra because it is applied second.
        if (!TextUtils.isEmpty(backPhoneNo)) {
            mRegisterAccount.setText(backPhoneNo);
        }
        if (!TextUtils.isEmpty(emailAddress)) {
            mRegisterAccount.setText(emailAddress);
        }
        // Before any edit, only emptiness decides the button state; the length rule in the text
        // watcher applies from the first change onward.
        if (TextUtils.isEmpty(mRegisterAccount.getText())) {
            mClearRegisterAccount.setVisibility(View.GONE);
            mRegisterBtn.setEnabled(false);
        } else {
            mClearRegisterAccount.setVisibility(View.VISIBLE);
            mRegisterBtn.setEnabled(true);
        }
        showInputMethod(mRegisterAccount);
        // International builds let the user pick the area and edit the code.
        if (Config.IS_INTL) {
            mRegisterType.setVisibility(View.VISIBLE);

            //海外版初始化地区信息
            selectAreaByLocale();
            if (TextUtils.isEmpty(mArea.getText())) {
                mArea.setText(R.string.select_area);
            }
            mAreaCode.setFocusable(true);
            mArea.setEnabled(true);
            mAreaArrow.setEnabled(true);
        } else {
            mRegisterType.setVisibility(View.GONE);
            isPhoneAccount = true;
            mArea.setText(R.string.china);
            mArea.setEnabled(false);
            mAreaArrow.setEnabled(false);
            mAreaCode.setText(R.string.oblatix_user_china_area_id);
            mAreaCode.setKeyListener(null);
            mAreaCode.setFocusable(false);
        }
        presenter = (SendVerifyCodePresenter) getPresenter();
        // Must run after isPhoneAccount is settled, because it sets the hint, input type and
        // length filter from that flag.
        updateRegisterTypeUi();
    }

    public final void focusAccountInput() {
        showInputMethod(mRegisterAccount);
        // Collapses any selection to its end so that new typing does not replace selected text.
        mRegisterAccount.setSelection(mRegisterAccount.getSelectionEnd());
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard and plays the fade_down exit animation on every close, including back
        // presses from the title bar.
        hideInputMethod(mRegisterAccount);
        overridePendingTransition(0, R.anim.fade_down);
    }

    /**
     * 用户注册下一步点击事件
     */
    public final void submitRegister() {
        String registerAccount = mRegisterAccount.getText().toString();
        // The cleaned value is what gets sent to the presenter for both account types, including
        // email addresses.
        String phoneNo = PhoneNoUtil.getRealNo(registerAccount);
        String telephoneCode = mAreaCode.getText().toString();
        // International builds need AREA_ID, which is set either by locale matching or by the area
        // picker.
        if (Config.IS_INTL
                && GlobalVariable.AREA_ID.get() == null) {
            showToast(getString(R.string.plesae_select_area));
            return;
        }

        if (isPhoneAccount) {
            if (TextUtils.isEmpty(registerAccount)) {
                showToast(getString(R.string.phone_num_is_not_null));
                return;
            }
        } else {
            if (TextUtils.isEmpty(registerAccount)) {
                showToast(getString(R.string.email_address_is_not_null));
                return;
            }

            if (!CheckPswLevelUtils.checkEmailFormat(registerAccount)) {
                showToast(getString(R.string.email_address_is_invalid));
                return;
            }
        }

        // The checks run in this order: area, empty account, email format, telephone code,
        // network. The first one that fails shows a toast and returns without calling the
        // presenter. The telephone code is required even for email, whose code field is hidden.
        if (TextUtils.isEmpty(telephoneCode)) {
            showToast(getString(R.string.telephone_code_is_not_null));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_is_not_available_please_check_your_network));
            return;
        }
        if (isPhoneAccount) {//国际版号码格式 +[区号] [手机号]
            String phoneNumberDesc = "";
            if (Config.IS_INTL) {
                phoneNumberDesc = telephoneCode + phoneNo;
                phoneNumberDesc = "+" + telephoneCode + " " + phoneNo;
            }
            // Phone registration shows no waiting dialog; the presenter continues through
            // showJiYan, sendCheckcodeSuccess or sendCheckcodeFail.
            presenter.getAuthInitInfo(phoneNo, 1, "USER_REGISTRATION", "");
        } else {
            // This dialog is dismissed in sendCheckcodeSuccess or sendCheckcodeFail.
            showWaitingDialog("");
            if (operation == 2) {// weakest模式
                presenter.sendCheckcode(phoneNo, 1, "INIT_WEAKEST_USER");
            } else {
                presenter.sendCheckcode(phoneNo, 1, "USER_REGISTRATION");

            }
        }
    }

    public final void startSelectArea() {
        // Request code 100 is the one onActivityResult handles for the area picker; the current
        // area is wrapped with Parceler even when it is null.
        startActivityForResult(new Intent(this, SelectAreaActivity.class)
                .putExtra("com.telnetix.EXTRA_AREA_INFO", Parcels.wrap(areaInfo)), 100);
    }

    /**
     * 改变手机通道还是邮箱通道UI显示
     */
    public final void updateRegisterTypeUi(){
        // The plus-sign image is made INVISIBLE for phone but GONE for email, so the phone layout
        // keeps its space. setFilters replaces any earlier filter, and the 11-character domestic
        // limit matches the text watcher's length rule.
        if (isPhoneAccount) {
            mRegisterType.setText(R.string.use_email_register);
            mAreaCodeAddImg.setVisibility(View.INVISIBLE);
            mAreaCode.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mRegisterAccount.setHint(R.string.phone_number);
            mRegisterAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (Config.IS_INTL) {
                mRegisterAccount
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } else {
                mRegisterAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        } else {
            // Email mode hides the area-code row and allows up to 100 characters. The typed text
            // is kept when switching modes.
            mRegisterType.setText(R.string.use_phone_num_register);
            mAreaCodeAddImg.setVisibility(View.GONE);
            mAreaCode.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mRegisterAccount.setHint(R.string.email_address);
            mRegisterAccount.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mRegisterAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    public final void initData(){
        // Must run before initViews, which reads these fields. Missing extras leave the strings
        // null, operation 1 and isPhoneAccount false.
        backPhoneNo = getIntent().getStringExtra("back_phone_no_key");
        operation = getIntent().getIntExtra("com.telnetix.EXTRA_OPER", 1);
        oauthType = OAuthType.getOAuthType(getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH"));
        isPhoneAccount = getIntent().getBooleanExtra("com.telnetix.EXTRA_IS_PHONE_ACCOUNT", false);
        emailAddress = getIntent().getStringExtra("com.telnetix.EXTRA_EMAIL_ADDRESS");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the picker, the displayed name and code are overwritten only when non-empty or
        // non-zero, but AREA_ID is always updated from the returned area.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        areaInfo = Parcels.unwrap(data.getParcelableExtra("com.telnetix.EXTRA_AREA_INFO"));
                        if (areaInfo != null) {
                            if (!TextUtils.isEmpty(areaInfo.getName())) {
                                mArea.setText(areaInfo.getName());
                            }
                            if (areaInfo.getTelephoneCode() != 0) {
                                mAreaCode.setText(areaInfo.getTelephoneCode() + "");
                            }
                            GlobalVariable.AREA_ID.set(areaInfo.getId());
                        }

                    }
                    break;
            }
        } else if (requestCode == Constant.GEETSET_REQUEST_CODE) {
            boolean sucess = false;
            int errorCode = -1;
            if (data != null) {
                sucess = data.getBooleanExtra("suc", false);
                errorCode = data.getIntExtra("errorCode", -1);
            }

            if (sucess) {
                // A passed check moves straight on to the second screen, just like a sent code.
                sendCheckcodeSuccess();
            } else {
                if (errorCode == -1) {
                    ToastUtils.showShort(getString(R.string.oblatix_user_verify_failed_tips));
                } else {
                    // A real error code goes through sendCheckcodeFail so that it gets the same
                    // code-to-message mapping.
                    sendCheckcodeFail(new VideoGoNetSDKException(getString(R.string.oblatix_user_verify_failed_tip), errorCode));
                }
            }
        }
    }
    @OnClick(value = {2131427418, 2131427419, R.id.register_btn, R.id.clear_register_account, R.id.register_type,
            2131427410, R.id.privacy, R.id.ll_agree_protocol})
    public void onClick(View v) {
        // One handler serves every bound click and is dispatched by view id; the listeners are
        // installed by the binding class.
        int id = v.getId();
        if (id == R.id.area || id == R.id.area_arrow) {
            startSelectArea();
        } else if (id == R.id.clear_register_account) {
            // Clearing the text fires the watcher, which hides the clear icon and disables the
            // button.
            mRegisterAccount.setText("");
            showInputMethod(mRegisterAccount);
        } else if (id == R.id.register_btn) {
            // Registration only proceeds once the agreement checkbox is ticked; otherwise a fixed
            // toast is shown.
            if (checkbox_agree.isChecked()) {
                submitRegister();
            } else {
                showToast("请先阅读并同意相关协议");
            }
        } else if (id == R.id.register_type) {
            // Switching type flips the flag and rebuilds the input configuration through
            // updateRegisterTypeUi.
            if (isPhoneAccount) {
                isPhoneAccount = false;
            } else {
                isPhoneAccount = true;
            }
            updateRegisterTypeUi();
        } else if (id == R.id.agreement) {
            // The service terms address comes from UrlManager, while the privacy page uses a fixed
            // address.
            String url = UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION);
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url, null, false, null);
        }else if (id == R.id.privacy) {
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("https://policy.example/mobile/policy?id=140&f=app&policy=1", null, false, null);
        } else if (id == R.id.ll_agree_protocol) {
            // Tapping anywhere on the agreement row toggles the checkbox.
            if (checkbox_agree.isChecked()) {
                checkbox_agree.setChecked(false);
            } else {
                checkbox_agree.setChecked(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is registered in the activity stack under its local class name.
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        // The order matters: layout before binding, presenter before initViews (which reads it),
        // data before views, and the watcher last, so prefilled text is handled by initViews
        // rather than the watcher.
        setContentView(R.layout.activity_user_register_one);
        setPresenter(new SendVerifyCodePresenter(this, this));
        ButterKnife.bind(this);
        initData();
        initViews();
        addAccountTextWatcher();
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        // Every failure dismisses the waiting dialog and logs an event with the error code and the
        // server description before choosing a message.
        dismissWaitingDialog();
        int errorCode = e.getErrorCode();
        String resultDes = e.getResultDes();
        OblatixLog.log(new UserRegisterEvent(0, "" + errorCode, resultDes, 1));
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR: // 验证码错误
                // The three-argument showToast receives the server description, the code and a
                // fallback message resource.
                showToast(resultDes, errorCode, R.string.verify_code_incorret);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_USED:
                // In operation 2 with an OAuth type, a centred dialog explains the conflict; one
                // OAuth type has its own message and the others share a default.
                if (operation == 2 && oauthType != null) {
                    CharSequence messageResId;
                    switch (oauthType) {
                        case TAOBAO:
                            messageResId = getText(R.string.register_phone_used_prompt_for_alibaba);
                            break;
                        default:
                            messageResId = getText(R.string.register_phone_used_prompt_for_default);
                            break;
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(messageResId)
                            .setPositiveButton(R.string.confirm, null)
                            .create();
                    Window alertDialogWindow = alertDialog.getWindow();
                    if (null != alertDialogWindow) {
                        alertDialogWindow.setGravity(Gravity.CENTER);
                    }
                    alertDialog.show();
                } else {
                    ToastUtils.showShort(getString(R.string.register_phone_used));
                }
                // Errors about the number itself put focus back on the account field so it can be
                // corrected.
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                showToast(resultDes, errorCode,  R.string.register_phone_illeagel);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                showToast(resultDes, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                showToast(resultDes, errorCode, R.string.register_get_only_once);
                focusAccountInput();
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                showToast(resultDes, errorCode, R.string.register_para_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                showToast(resultDes, errorCode, R.string.register_user_name_exist);
                break;
            // Unlisted codes show a generic failure toast that ignores the server description.
            default:
                ToastUtils.showShort(getString(R.string.register_get_verify_code_fail));
                break;
        }
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        // Leads to the second step, and is also called from onActivityResult when the verification
        // dialog reports success.
        Intent intent = new Intent(this, UserRegisterTwoActivity.class);
        String tel = mAreaCode.getText().toString();
        intent.putExtra("com.telnetix.EXTRA_TELEPHONE_CODE", tel);

        String regiterAccount = mRegisterAccount.getText().toString();
        String firstData = PhoneNoUtil.getRealNo(regiterAccount);
        // An account is treated as email by the '@' in the raw text, not by isPhoneAccount.
        if (regiterAccount.contains("@")) {//是邮箱
            intent.putExtra("com.telnetix.EXTRA_EMAIL_ADDRESS", regiterAccount);
        } else { //是手机号
            if (Config.IS_INTL) {
                intent.putExtra("phone_no_key", regiterAccount);
                // International phone accounts get the telephone code prepended to the account
                // value. For example, code "44" with number "7700900123" gives "447700900123".
                firstData = tel + firstData;
            } else {
                intent.putExtra("phone_no_key", regiterAccount);
            }
        }
        if (oauthType != null) {
            intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", oauthType.getKey());
        }
        intent.putExtra("com.telnetix.EXTRA_OPER", operation);
        intent.putExtra("com.telnetix.EXTRA_ACCOUNT", firstData);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Success is logged with result code "0".
        OblatixLog.log(new UserRegisterEvent(0, "0", "", 1));
    }

    @Override
    public void showJiYan() {
        // The raw account text and the USER_REGISTRATION type go to the verification dialog, whose
        // result comes back to onActivityResult under GEETSET_REQUEST_CODE.
        Intent intent = new Intent(this, SendVerifySmsAuthDialogActivity.class);
        intent.putExtra(Constant.GEETEST_VERIFY_PHONE, mRegisterAccount.getText().toString());
        intent.putExtra(Constant.GEETEST_VERIFY_BIZTYPE, "USER_REGISTRATION");
        startActivityForResult(intent, Constant.GEETSET_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
