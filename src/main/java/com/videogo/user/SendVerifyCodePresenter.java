/*
 * Thin presenter that runs user-repository requests asynchronously and reports each outcome to the
 * send-code view. One error code can go to the auth-info view instead. Both constructors set view,
 * but only the two-argument one sets authInfoView.
 */
package com.videogo.user;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

public class SendVerifyCodePresenter extends BasePresenter implements SendVerifyCodeContract.Presenter{
    /**
     * Must be non-null, because both callbacks call it without a check.
     */
    public SendVerifyCodeContract.SendCheckcodeView view;
    public SendVerifyCodeContract.AuthInfoView authInfoView;

    public SendVerifyCodePresenter(SendVerifyCodeContract.SendCheckcodeView view) {
        this.view = view;
    }

    public SendVerifyCodePresenter(SendVerifyCodeContract.SendCheckcodeView view, SendVerifyCodeContract.AuthInfoView authInfoView) {
        this.view = view;
        this.authInfoView = authInfoView;
    }

    @Override
    public void getAuthInitInfo(String validateTicket, Integer requestType, String userName, String randStr) {
        // The Integer result is not examined, so any successful response is reported to the view
        // as a sent code.
        UserRepository.getAuthInitInfo(validateTicket, requestType, userName, randStr).asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
            @Override
            public void onResult(Integer res, From from) {
                view.sendCheckcodeSuccess();
            }

            @Override
            public void onError(VideoGoNetSDKException err) {
                // The base listener's onError runs before the error is passed on to a view.
                super.onError(err);
                // Code 1041 goes to authInfoView. With the one-argument constructor
                // authInfoView is null, and then the error goes to view instead.
                if (err.getCode() == 1041) {
                    if (authInfoView != null) {
                        authInfoView.showJiYan();
                    } else {
                        view.sendCheckcodeFail(err);
                    }
                } else {
                    view.sendCheckcodeFail(err);
                }
            }
        });
    }

    @Override
    public void sendCheckcode(String userName, Integer msgType, String bizType) {
        // The Boolean result is ignored, so the view hears success whenever the request completes
        // without an error.
        UserRepository.sendCheckCode(userName, msgType, bizType, "").asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean res, From from) {
                view.sendCheckcodeSuccess();
            }

            @Override
            public void onError(VideoGoNetSDKException err) {
                super.onError(err);
                view.sendCheckcodeFail(err);
            }
        });
    }
}
