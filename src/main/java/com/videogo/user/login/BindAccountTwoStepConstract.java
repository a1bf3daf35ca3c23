/*
 * Declares the second binding step: sendCheckcode requests an SMS code for the phone, and
 * checkOauthBind submits that code with the third-party token and user id. Each call has its own
 * success and failure callback on View.
 */
package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * 第三方账号绑定第二步：短信验证码校验
 */
public interface BindAccountTwoStepConstract {

    interface Presenter extends BaseContract.Presenter {
        void checkOauthBind(String accessToken, String userId, String loginOauth, String phoneNo, String smsCode);

        void sendCheckcode(String phoneNo, Integer msgType, String bizType);
    }

    interface View extends BaseContract.View<Presenter> {
        void checkOauthBindSuccess();

        void checkOauthBindFail(VideoGoNetSDKException e);

        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }
}
