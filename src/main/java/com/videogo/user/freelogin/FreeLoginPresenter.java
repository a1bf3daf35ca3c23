/*
 * Presenter for the free-login screen, which FreeLoginActivity creates with itself as both context
 * and view.
 */
package com.videogo.user.freelogin;

import android.content.Context;

import com.videogo.ui.BasePresenter;

public class FreeLoginPresenter extends BasePresenter implements FreeLoginContract.Presenter {
    public static final String TAG = "FreeLoginPresenter";

    public FreeLoginPresenter(Context context, FreeLoginContract.View view) {
    }

    @Override
    public void getHomePageAds() {
    }
}
