/*
 * Presenter for the binding step: each method starts one asynchronous remote request through a
 * repository and reports the outcome back to the view through the matching Fail or Success
 * callback. The only state is the view reference given to the constructor.
 */
package com.videogo.user.login;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;

public class BindAccountTwoStepPresenter extends BasePresenter implements BindAccountTwoStepConstract.Presenter {
    public BindAccountTwoStepConstract.View view;


    public BindAccountTwoStepPresenter(BindAccountTwoStepConstract.View view) {
        this.view = view;
    }

    @Override
    public void checkOauthBind(String accessToken, String userId, String loginOauth, String phoneNo, String smsCode) {
        UserOperationRepository.checkOauthBind(accessToken,userId,loginOauth,phoneNo,smsCode).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.checkOauthBindFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                LocalInfo.getInstance().setAccountInfo(userId,loginOauth,accessToken);
                view.checkOauthBindSuccess();
            }
        });
    }

    @Override
    public void sendCheckcode(String phoneno, Integer biztype, String channelId) {
        // The activity supplies its getBizType string in the channelId slot, and an empty string
        // fills the fourth argument. As in checkOauthBind, the Boolean result value is ignored.
        UserRepository.sendCheckCode(phoneno,biztype,channelId,"").asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.sendCheckcodeFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.sendCheckcodeSuccess();
            }
        });
    }
}
