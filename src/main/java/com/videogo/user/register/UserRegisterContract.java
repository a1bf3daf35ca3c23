/*
 * Declares the registration screen's contract. registerUser takes eight shared fields;
 * registerUserForAuth adds an oauth type, user id and access token, and registerUserForOneKey adds
 * a one-key token instead. handleRegisterFail gets a plain error code and message, while the
 * referral-code check reports failure with the VideoGoNetSDKException itself.
 */
package com.videogo.user.register;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * 注册：设置密码并提交
 */
public interface UserRegisterContract {

    interface Presenter extends BaseContract.Presenter {
        void initWeakest(String phoneNo, String password, String smsCode, String tempId);

        void registerUser(String userId, String password, String phoneNo, String email, String verifyCode,
                          Integer areaId, Integer regType, String referrer);

        void registerUserForAuth(String userId, String password, String phoneNo, String email, String verifyCode,
                                 Integer areaId, Integer regType, String referrer, String oauthType,
                                 String oauthUserId, String oauthAccessToken);

        void registerUserForOneKey(String userId, String password, String phoneNo, String email, String verifyCode,
                                   Integer areaId, Integer regType, String referrer, String oneKeyToken);

        void verifyReferralsCode(String referralsCode);

        void weakAccountInit(String countryCode, String account, String accountType, String userName,
                             String verifyCode, String pwd);
    }

    interface View extends BaseContract.View<Presenter> {
        void handleRegisterSuccess(String pwd, String sessionId);

        void handleRegisterFail(int errorCode, String errorMsg);

        void verifyReferralsCodeSuccess(String referralsCode);

        void verifyReferralsCodeFail(VideoGoNetSDKException e);
    }
}
