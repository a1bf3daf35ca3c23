/*
 * Declares the single binding call, oAuthBind, and the success and failure callbacks through which
 * its outcome reaches the view.
 */
package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * 第三方账号绑定已有账号
 */
public interface AccountBindContract {

    interface Presenter extends BaseContract.Presenter {
        void oAuthBind(String oAuthExtra, String userId, String accessToken, String account, String password);
    }

    interface View extends BaseContract.View<Presenter> {
        void oAuthBindSuccess();

        void oAuthBindFail(VideoGoNetSDKException e);
    }
}
