package com.videogo.main;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.user.login.TVQrLoginActivity;

/**
 * The logged-out main screen. On this TV build it is the QR-code login, so it opens that screen
 * and leaves the back stack to it. It is the target of the route /main/NoMainTabActivity.
 */
@Route(path = "/main/NoMainTabActivity", extras = 5)
public class NoLoginMainActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TVQrLoginActivity.class));
        finish();
    }
}
