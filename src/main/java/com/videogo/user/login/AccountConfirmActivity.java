/*
 * Offers a third-party sign-in two paths: register a new account or bind an existing one. onCreate
 * looks up views before initData fills the tip text and image from the OAuth type in the intent,
 * and before listeners are attached. One click listener serves both buttons and dispatches on view
 * id. The bind path forwards the OAuth type to BindAccountOneStepActivity. The register path first
 * creates a fresh registration id for event logging and does not forward the type.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.common.ActivityStack;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.user.R;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.widget.TitleBar;

public class AccountConfirmActivity extends RootActivity {
    public TitleBar titleBar;
    public TextView registerBtn;
    public Button bindBtn;
    public String oAuthType;
    public TextView firstTimeLoginTip;
    public ImageView verifyImage;

    /**
     * While this flag is true, goToRegisterOne does nothing; the bind button does not check it.
     */
    public boolean navigationLocked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.account_confirm_page);
        initViews();
        initData();
        initTitleBar();
        initListeners();
    }

    public final void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        registerBtn = (TextView) findViewById(R.id.register_btn);
        bindBtn = (Button) findViewById(R.id.bind_btn);
        firstTimeLoginTip = (TextView) findViewById(R.id.first_time_login_tip);
        verifyImage = (ImageView) findViewById(R.id.verify_image);

    }

    public final void initData() {
        oAuthType = getIntent().getStringExtra("com.telnetix.EXTRA_LOGIN_OAUTH");
        // An unknown or missing type leaves the layout's default tip and image in place.
        OAuthType customOAuthType = OAuthType.getOAuthType(oAuthType);
        if (customOAuthType != null) {
            firstTimeLoginTip.setText(getString(R.string.first_time_use_tripartite_login, getString(customOAuthType.getTextResId())));
            verifyImage.setImageResource(customOAuthType.getBindDrawableResId());
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.bind_account);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void initListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.register_btn) {
                    // Runs before navigation so that UserRegisterEvent objects created during
                    // registration copy the new id into their bid field.
                    UserRegisterEvent.initRegisterId();
                    goToRegisterOne();
                } else if (id == R.id.bind_btn) {
                    Intent intent = new Intent(AccountConfirmActivity.this, BindAccountOneStepActivity.class);
                    intent.putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", oAuthType);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                }
            }
        };

        registerBtn.setOnClickListener(listener);
        bindBtn.setOnClickListener(listener);
    }


    public final void goToRegisterOne() {
        if (navigationLocked) return;
        Intent registerOneIntent = new Intent(AccountConfirmActivity.this, UserRegisterOneActivity.class);
        startActivity(registerOneIntent);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

}
