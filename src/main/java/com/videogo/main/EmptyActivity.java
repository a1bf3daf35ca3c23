/*
 * A routed screen that adds the translucent status-bar flag in onCreate and then finishes itself
 * at once, so it closes as soon as it is created.
 */
package com.videogo.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/EmptyActivity",extras = 5)
public class EmptyActivity extends RootActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        finish();
    }
}
