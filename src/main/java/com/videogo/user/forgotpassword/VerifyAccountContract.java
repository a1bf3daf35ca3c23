/*
 * Declares password retrieval as one presenter with several small view callbacks, so a screen
 * implements only the results it shows. SetNewPasswordActivity, for one, implements ResetPswView
 * alone and calls resetPsw or resetPsw2 from its complete button.
 */
package com.videogo.user.forgotpassword;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

/**
 * 找回密码：校验账号、发送及校验验证码、重置密码
 */
public interface VerifyAccountContract {

    interface Presenter extends BaseContract.Presenter {
        void checkVerifyCode(String code);

        void getConfusedInfo(String userName);

        void getSmsCodeInfo(String userName);

        void getAuthInitInfo(String userName, Integer requestType, String bizType, String authCode);

        void sendCheckcode(String userName, Integer type, String scene);

        /**
         * SetNewPasswordActivity passes type 3 when the account contains "@" and 1 otherwise, with
         * the code from the earlier step.
         */
        void resetPsw(int type, String userName, String psw, String code);

        /**
         * Used once the account was verified by an SMS from the user's phone, so no verification
         * code is passed.
         */
        void resetPsw2(String token, String psw);
    }

    interface View {
        void getConfusedInfoSuccess(ConfusedInfo confusedInfo);

        void getConfusedInfoFail(VideoGoNetSDKException e);

        void getSmsCodeInfoSuccess(UnLoginGetVerifySmsCodeData data);

        void getSmsCodeInfoFail(VideoGoNetSDKException e);
    }

    interface CheckVerifyCodeView {
        void checkVerifyCodeSuccess();

        void checkVerifyCodeFail(VideoGoNetSDKException e);
    }

    interface SendCheckcodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }

    interface ResetPswView {
        void showWaitingDialog(String msg);

        void dismissWaitingDialog();

        void resetPswSuccess(String password);

        void resetPswFail(VideoGoNetSDKException e);
    }

    interface AuthInfoView {
        void showJiYan();
    }
}
