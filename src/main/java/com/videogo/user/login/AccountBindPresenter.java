/*
 * Runs the third-party account bind for the bind screen. It shows a waiting dialog, then starts
 * UserOperationRepository.oAuthBind as an asynchronous remote call. On either outcome it dismisses
 * the dialog before reporting to the view. On success it first stores the user id, token and OAuth
 * type in LocalInfo, so they are in place before the view moves on to login. The Boolean result is
 * not examined.
 */
package com.videogo.user.login;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;

public class AccountBindPresenter extends BasePresenter implements AccountBindContract.Presenter {
    public AccountBindContract.View view;


    /**
     * The context argument is not kept; only the view is stored for callbacks.
     */
    public AccountBindPresenter(Context context, AccountBindContract.View view) {
        this.view = view;
    }

    @Override
    public void oAuthBind(final String oAuthExtra, final String userId, final String accessToken, String account, String password) {
        view.showWaitingDialog("");
        UserOperationRepository.oAuthBind(oAuthExtra, userId, accessToken, account, password).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                super.onError(e);
                view.oAuthBindFail(e);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                LocalInfo.getInstance().setAccountInfo(userId, accessToken, oAuthExtra);
                view.oAuthBindSuccess();
            }
        });
    }

}
