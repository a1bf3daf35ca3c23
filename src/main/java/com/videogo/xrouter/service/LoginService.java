/*
 * Provider contract for signing in and out, plus the configuration, notice, area, ad and
 * mall-setting fetches grouped with login.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.VideoGoNetSDKException;

public interface LoginService extends IProvider{

    void clearDevSaveInfo(Context context);

    void logout(Context context, boolean netState);

    void logout(Context context, boolean removeFirst, boolean  fromNetException);

    Drawable loadImageCodeV3(String tag, String url);

    /**
     * Both credential logins return a String and signal failure by throwing
     * VideoGoNetSDKException. The four-argument form also takes an old mobile value.
     */
    String login(String mAccount, String password, String areaCode) throws VideoGoNetSDKException;

    String login(String mAccount, String password, String areaCode, String oldMobile) throws VideoGoNetSDKException;

    /**
     * Unlike the credential forms, this overload reports its outcome as a boolean and throws
     * nothing checked.
     */
    boolean login(boolean autoLogin);

    void startInvatePhoneTask(Activity acitivy);

    void getSystemConfig();

    void getTabConfig();

    void getNoticeInfos();

    void getAreaInfos();

    void taskWhenLogin();

    void loginAfterTask();

    void getInviteInfoTask();

    void getMyAds();

    void updateMallTitleSetting();

    void updateUserMicroportalShortcut();

    void updateMallNativeTabConfigInfo();
}
