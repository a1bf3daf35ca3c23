/*
 * Declares password login: getMobile resolves a phone number from an access token, initArea sets
 * up the account's area, and login signs in. Each call has success and failure callbacks;
 * loginFail gets an error code, message and phone number rather than an exception.
 */
package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.ui.BaseContract;

/**
 * 账号密码登录
 */
public interface UserLoginContract {

    interface Presenter extends BaseContract.Presenter {
        void getMobile(String accessToken);

        void initArea(String userName, String password, String fingerPrint, String authInfo, String accountType);

        void login(String userName, String password, String accountType);
    }

    interface View extends BaseContract.View<Presenter> {
        void getMobileSuccess(OneKeyRegisterMobileInfo info);

        void getMobileFail(VideoGoNetSDKException e);

        void initAreaSuccess();

        void initAreaFail(VideoGoNetSDKException e);

        void loginSuccess(String userName);

        void loginFail(int errorCode, String errorStr, String phoneNo);
    }
}
