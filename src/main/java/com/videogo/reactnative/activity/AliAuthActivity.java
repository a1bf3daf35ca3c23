/*
 * Short-lived activity: on creation it reads the "alipay_auth_ext" extra, sets itself as the
 * context of the Alipay service obtained through the router's OpenNavigator, and then finishes at
 * once without showing content of its own.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.RootActivity;
import com.videogo.xrouter.navigator.OpenNavigator;

public class AliAuthActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public final void setAlipayServiceContext(String authExt) {
        OpenNavigator navigator = XRouter.getRouter().create(OpenNavigator.class);
        navigator.getAlipayService().setContext(AliAuthActivity.this);
        // Finishing right after setContext means the service holds a context belonging to an
        // activity that is already closing.
        finish();
    }

    public final void initData() {
        String alipayAuthExt = getIntent().getStringExtra("alipay_auth_ext");
        setAlipayServiceContext(alipayAuthExt);
    }
}
