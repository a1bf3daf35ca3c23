/*
 * Shows the screen for registering with the device's own phone number. A phone number and an
 * optional third-party agreement name and link arrive in the launch intent. onCreate binds the
 * views and then fills them, and a single click handler routes every tappable view. Registration
 * with this number is allowed only after the agreement checkbox is ticked; the other links open
 * web pages through the router or move to the other-number registration screen. The static
 * accessors let OneKeyRegisterMobileListener reach the log tag, the activity reference and the
 * already-registered dialog when a lookup returns.
 */
package com.videogo.user.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.constant.UrlManager;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.WebNavigator;

public class OneKeyRegisterActivity extends BaseActivity {

    /**
     * Log tag, also handed out through getSimpleName.
     */
    public final String simpleName = OneKeyRegisterActivity.class.getSimpleName();
    /**
     * Set from the intent in initData; stays null when the intent has no such extra.
     */
    public String phoneNumber;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;//头部标题
    @BindView(R2.id.tv_phonenumber)
    public TextView tv_phonenumber;
    @BindView(R2.id.tv_other_phone_register)
    public TextView tv_other_phone_register;
    @BindView(R2.id.tv_protocol)
    public TextView tv_protocol;
    @BindView(R2.id.tv_privacy_policy)
    public TextView tv_privacy_policy;
    @BindView(R2.id.btn_mine_phone_register)
    public Button btn_mine_phone_register;
    @BindView(R2.id.checkbox_agree)
    public CheckBox checkbox_agree;
    @BindView(R2.id.ll_agree_protocol)
    public LinearLayout ll_agree_protocol; // 点击包含checkBox
    @BindView(R2.id.tv_third_protocol)
    public TextView tv_third_protocol;
    @BindView(R2.id.ll_third_protocol)
    public LinearLayout ll_third_protocol;
    /** 协议Url **/
    public String protocolUrl;
    /**
     * Both protocol values come from the intent. A non-empty name alone reveals the third-party
     * agreement row, but tapping that row opens a page only when the URL is also non-empty.
     */
    public String protocolName;
    /**
     * Set to this instance in onCreate and used as the launch context by clicks, the dialog and
     * the listener.
     */
    public Activity activity;

    /**
     * Static accessors let code outside the class read the tag and the activity reference and show
     * the dialog; each one just forwards to the given instance.
     */
    public static String getSimpleName(OneKeyRegisterActivity activity) {
        return activity.simpleName;
    }

    public static void showRegisteredDialog(OneKeyRegisterActivity activity) {
        activity.showAlreadyRegisteredDialog();
    }

    public static Activity getActivity(OneKeyRegisterActivity activity) {
        return activity.activity;
    }

    /**
     * Routes the title bar's back button through onBackPressed, so it behaves the same as the
     * system back key.
     */
    public final void initBackButton() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                onBackPressed();
            }
        });
    }

    public final void initTitleBar() {
        initBackButton();
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. A null or empty phone
     * number leaves the phone text as the layout has it. For example, protocol_name "X" with no
     * protocol_url shows a row labelled X, but tapping it does nothing.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // 获取手机号
            phoneNumber = intent.getStringExtra("phone_number");
            if (!TextUtils.isEmpty(phoneNumber)) {
              tv_phonenumber.setText(phoneNumber);
            }
            protocolName = intent.getStringExtra("protocol_name");
            protocolUrl = intent.getStringExtra("protocol_url");
            if (!TextUtils.isEmpty(protocolName) && !TextUtils.isEmpty(protocolUrl)) {
                // Logged only when both protocol extras are present.
                Log.e(simpleName, "protocolName==" + protocolName+",protocolURL==="+protocolUrl);
            }
            if (!TextUtils.isEmpty(protocolName)) {
                ll_third_protocol.setVisibility(View.VISIBLE);
                tv_third_protocol.setText(protocolName);
            }
        }

    }

    /**
     * Receives clicks from the six bound views; each branch below matches one view id.
     */
    @OnClick({R2.id.btn_mine_phone_register,R2.id.tv_other_phone_register,R2.id.tv_protocol
              ,R2.id.tv_privacy_policy,R2.id.ll_agree_protocol,R2.id.tv_third_protocol})
    @SuppressLint("NewApi")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_mine_phone_register) {
            // 点击本机号码注册
            boolean isChecked = checkbox_agree.isChecked();
            // With the agreement unchecked this stops at a toast; with it checked, this branch
            // only shows a waiting dialog with an empty message.
            if (isChecked) {
                showWaitingDialog("");
            } else {

                showToast("请先阅读并同意相关协议");
            }

        } else if (id == R.id.tv_other_phone_register) {  //其他号码注册
            // Starts the other-number registration screen on top of this one without finishing it,
            // so pressing back returns here.
            activity.startActivity(new Intent(activity, UserRegisterOneActivity.class));
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.tv_protocol) { //服务协议
            // The service terms URL comes from UrlManager, while the privacy policy below uses a
            // fixed address.
            String serviceUrl = UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION);
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(serviceUrl, null, false, null);

        } else if (id == R.id.tv_privacy_policy) { //隐私协议
            String policyUrl = "https://service.example/mobile/policy?id=140&f=app&policy=1";
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(policyUrl, null, false, null);
        } else if (id == R.id.ll_agree_protocol) {
            // 点击checkBox  勾选
            boolean isChecked = checkbox_agree.isChecked();
            // Tapping anywhere on the agreement row flips the checkbox, so the whole row acts as
            // its touch target.
            if (isChecked) {
                checkbox_agree.setChecked(false);
            } else {
                checkbox_agree.setChecked(true);
            }
        } else if (id == R.id.tv_third_protocol) {
            // 三方协议
            if (!TextUtils.isEmpty(protocolUrl)) {
                // A missing or empty agreement URL makes this tap do nothing.
                XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(protocolUrl, null, false, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with ActivityStack under its class name before the layout is
        // set.
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.activity_onekey_register);
        // activity must be assigned before the views are filled, because later clicks, the dialog
        // and the listener all use it as their context.
        activity = this;
        //绑定
        ButterKnife.bind(this);
        // Order matters: views are bound first, then the title bar and the intent data are applied
        // to them.
        initTitleBar();
        initData();
        initHook();
    }

    public final void initHook() {
    }

    //查询到本机号码已注册弹出框
    public final void showAlreadyRegisteredDialog() {
        // The negative button opens other-number registration and dismisses the dialog; the
        // positive button dismisses it and finishes this screen, returning to whatever screen lies
        // below.
        new EZDialog.Builder(this)
                .setTitle("本机号码已注册")
                .setMessage("若忘记密码,可在登录页点击忘记密码,或用其他号码注册")
                .setNegativeButton("其他号码注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // 注册其它号码
                        activity.startActivity(new Intent(activity, UserRegisterOneActivity.class));
                        activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("返回登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // 返回登录
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();

    }
}
