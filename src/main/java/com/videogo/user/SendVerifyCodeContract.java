/*
 * Declares presenter calls to fetch auth-init info and to send a check code, plus two small
 * callback interfaces that extend no base View, so a screen implements only the ones it needs.
 */
package com.videogo.user;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * 发送验证码
 */
public interface SendVerifyCodeContract {

    interface Presenter extends BaseContract.Presenter {
        void getAuthInitInfo(String userName, Integer requestType, String bizType, String authCode);

        void sendCheckcode(String userName, Integer msgType, String bizType);
    }

    interface SendCheckcodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }

    interface AuthInfoView {
        void showJiYan();
    }
}
