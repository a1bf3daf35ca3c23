/*
 * Turns the registration screen's requests into asynchronous repository calls and reports each
 * outcome back to the view. Every method shows a waiting dialog first and hashes the password
 * before it is sent. It then starts a remote call whose callback dismisses the dialog and calls
 * either a success or a failure method on the view. The three register variants call the same
 * UserOperationRepository.register and differ only in which trailing OAuth or one-key arguments
 * are filled in. Their success paths also store a first-registration flag for push and pass the
 * server's session id to the view.
 */
package com.videogo.user.register;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.push.EzPushUtils;
import com.videogo.ui.BasePresenter;
import com.videogo.user.R;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.util.MD5Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds the context and view given at construction; every callback calls the view directly,
 * without a null check.
 */
public class UserRegisterPresenter extends BasePresenter implements UserRegisterContract.Presenter {

    /**
     * Used only by verifyReferralsCode, to load its waiting text; the other methods pass an empty
     * string.
     */
    public Context context;
    public UserRegisterContract.View view;

    public UserRegisterPresenter(Context context, UserRegisterContract.View view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void initWeakest(String phoneNo, String password, String smsCode, String tempId) {
        view.showWaitingDialog("");
        UserOperationRepository.initWeakest(phoneNo, MD5Util.getMD5String(password), smsCode, tempId)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        // The server's error code and description are forwarded unchanged so the
                        // view can pick a message per code.
                        view.handleRegisterFail(e.getErrorCode(),e.getResultDes());
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        view.dismissWaitingDialog();
                        // Passes the plain password captured from the parameter, not the hash, and
                        // a null session id, which the activity treats as "go straight to login".
                        view.handleRegisterSuccess(password, null);
                    }
                });
    }

    @Override
    public void registerUser(String userId, final String password, String phoneNo, String email, String verifyCode, Integer areaId, Integer regType, String referrer) {
        view.showWaitingDialog("");
        UserOperationRepository.register(
                        userId,
                        MD5Util.getMD5String(password),
                        phoneNo,
                        email,
                        verifyCode,
                        areaId,
                        regType,
                        referrer,
                        null, null, null, null)
                .asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleRegisterFail(e.getErrorCode(),e.getResultDes());
                    }

                    @Override
                    public void onResult(RegisterSessionInfo result, From from) {
                        // 首次注册成功，保存状态
                        EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                        view.dismissWaitingDialog();
                        // An empty session id makes the view go to login instead of opening the
                        // follow-up page.
                        String sessionId = result.getSessionId();
                        view.handleRegisterSuccess(password, sessionId);
                    }
                });
    }

    @Override
    public void registerUserForAuth(String userId, final String password, String phoneNo, String email,
                                    String verifyCode, Integer areaId, Integer regType, String referrer, String oauthType, String oauthUserId, String oauthAccessToken) {
        view.showWaitingDialog("");
        UserOperationRepository.register(
                        userId,
                        MD5Util.getMD5String(password),
                        phoneNo,
                        email,
                        verifyCode,
                        areaId,
                        regType,
                        referrer,
                        oauthType,
                        oauthUserId,
                        oauthAccessToken, null
                )
                .asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.dismissWaitingDialog();
                        view.handleRegisterFail(e.getErrorCode(),e.getResultDes());
                    }

                    @Override
                    public void onResult(RegisterSessionInfo result, From from) {
                        // 首次注册成功，保存状态
                        EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                        view.dismissWaitingDialog();
                        String sessionId = result.getSessionId();
                        view.handleRegisterSuccess(password, sessionId);
                    }
                });
    }

    @Override
    public void registerUserForOneKey(String userId, final String password, String phoneNo, String email, String verifyCode, Integer areaId, Integer regType, String referrer, String oneKeyToken) {
        view.showWaitingDialog("");
        UserOperationRepository.register(
                userId,
                MD5Util.getMD5String(password),
                phoneNo,
                email,
                verifyCode,
                areaId,
                regType,
                referrer,
                null,
                null,
                null,
                oneKeyToken
        ).asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.handleRegisterFail(e.getErrorCode(),e.getResultDes());
            }

            @Override
            public void onResult(RegisterSessionInfo result, From from) {
                // 首次注册成功，保存状态
                EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                view.dismissWaitingDialog();
                String sessionId = result.getSessionId();
                view.handleRegisterSuccess(password, sessionId);
            }
        });
    }

    @Override
    public void verifyReferralsCode(String referralsCode) {
        view.showWaitingDialog(context.getString(R.string.dealer_number_being_verified));
        UserOperationRepository.verifyReferrers(referralsCode).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.verifyReferralsCodeFail(e);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                view.verifyReferralsCodeSuccess(referralsCode);
            }
        });
    }

    @Override
    public void weakAccountInit(String countryCode, String account, String accountType, String userName, String verifyCode, String pwd) {
        view.showWaitingDialog("");
        // Unlike the other methods, this one builds an Rx Observable with rxGet and runs it
        // through subscribeAsync from BasePresenter, and hashes with md5Crypto rather than
        // getMD5String.
        Observable<Boolean> microphone = UserOperationRepository.initWeakUser(userName, MD5Util.md5Crypto(pwd), countryCode, account, accountType, verifyCode)
                .rxGet();
        subscribeAsync(microphone, new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Success is reported here, but the dialog is dismissed in onComplete, which Rx
                // calls after onNext when the stream ends normally.
                view.handleRegisterSuccess(pwd, null);
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissWaitingDialog();
                // A throwable of any other type only dismisses the dialog; the view gets no
                // failure callback.
                if (throwable instanceof  VideoGoNetSDKException){
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) throwable;
                    view.handleRegisterFail(exception.getErrorCode(), exception.getResultDes());
                }
            }

            @Override
            public void onComplete() {
                view.dismissWaitingDialog();
            }
        });
    }

}
