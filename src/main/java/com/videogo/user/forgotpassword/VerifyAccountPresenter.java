/*
 * Runs the password-recovery requests on the repositories asynchronously and reports each outcome
 * to one of the view interfaces passed to the constructor. Each listener calls super.onError
 * before forwarding an error. Success callbacks carry the result or, for the Boolean requests,
 * only the fact that a result arrived. getConfusedInfo also checks the lookup result and in the
 * international build records the redirect domain and area ID. resetPsw and resetPsw2 hash the
 * password and manage the waiting dialog themselves, while the other requests leave that to their
 * views.
 */
package com.videogo.user.forgotpassword;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.constant.Config;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.user.R;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

public class VerifyAccountPresenter extends BasePresenter implements VerifyAccountContract.Presenter {

    /**
     * Used only to load the no-data message for failures built here.
     */
    public Context context;
    public VerifyAccountContract.View view;
    /**
     * Any of these may be null, as VerifyAccountActivity passes null for checkVerifyCodeView,
     * resetPswView and authInfoView. Only getAuthInitInfo checks its view for null before use.
     */
    public VerifyAccountContract.CheckVerifyCodeView checkVerifyCodeView;
    public VerifyAccountContract.SendCheckcodeView sendCheckcodeView;
    public VerifyAccountContract.ResetPswView resetPswView;
    public VerifyAccountContract.AuthInfoView authInfoView;

    public VerifyAccountPresenter(Context context,
                                  VerifyAccountContract.View view,
                                  VerifyAccountContract.CheckVerifyCodeView checkVerifyCodeView,
                                  VerifyAccountContract.SendCheckcodeView sendCheckcodeView,
                                  VerifyAccountContract.ResetPswView resetPswView,
                                  VerifyAccountContract.AuthInfoView authInfoView) {
        this.context = context;
        this.view = view;
        this.checkVerifyCodeView = checkVerifyCodeView;
        this.sendCheckcodeView = sendCheckcodeView;
        this.resetPswView = resetPswView;
        this.authInfoView = authInfoView;
    }


    @Override
    public void checkVerifyCode(String code) {
        // The Boolean is not inspected, so reaching onResult counts as success.
        UserOperationRepository.checkSmsCode(code).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                checkVerifyCodeView.checkVerifyCodeFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                checkVerifyCodeView.checkVerifyCodeSuccess();
            }
        });
    }

    @Override
    public void getConfusedInfo(String userName) {
        UserOperationRepository.getConfusedInfo(userName).asyncRemote(new AsyncListener<ConfusedInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.getConfusedInfoFail(e);
            }

            @Override
            public void onResult(ConfusedInfo data, From from) {
                // A null result, or in the international build a result without RedirectInfo, is
                // reported as a VIDEOGONETSDK_NO_DATA failure rather than as success.
                if(data != null) {
                    if (Config.IS_INTL) {
                        RedirectInfo redirectInfo = data.getRedirectInfo();
                        if (redirectInfo != null) {
                            // The server address and area ID are stored before the view is told,
                            // so they are already in place when the view issues its follow-up
                            // request.
                            LocalInfo.getInstance().setServAddr(redirectInfo.getDomain());
                            GlobalVariable.AREA_ID.set(redirectInfo.getAreaId());
                            view.getConfusedInfoSuccess(data);
                        } else {
                            view.getConfusedInfoFail(new VideoGoNetSDKException(context.getString(R.string.data_is_null), VideoGoNetSDKException.VIDEOGONETSDK_NO_DATA));
                        }
                    } else {
                        view.getConfusedInfoSuccess(data);
                    }
                } else {
                    view.getConfusedInfoFail(new VideoGoNetSDKException(context.getString(R.string.data_is_null), VideoGoNetSDKException.VIDEOGONETSDK_NO_DATA));
                }
            }
        });
    }

    @Override
    public void getSmsCodeInfo(final String userName) {
        UserOperationRepository.getSmsCode(userName).asyncRemote(new AsyncListener<UnLoginGetVerifySmsCodeData, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.getSmsCodeInfoFail(e);
            }

            @Override
            public void onResult(UnLoginGetVerifySmsCodeData data, From from) {
                // Null data is passed through, and the view decides how to handle it.
                view.getSmsCodeInfoSuccess(data);
            }
        });
    }

    @Override
    public void getAuthInitInfo(String businessId, Integer requestType, String token, String authCode) {
        UserRepository.getAuthInitInfo(businessId, requestType, token, authCode).asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // Error code 1041 goes to authInfoView and is dropped when that is null. Any other
                // error, and every success, go to sendCheckcodeView.
                if (e.getCode() == 1041) {
                    if(authInfoView != null) {
                        authInfoView.showJiYan();
                    }
                } else {
                    sendCheckcodeView.sendCheckcodeFail(e);
                }
            }

            @Override
            public void onResult(Integer result, From from) {
                sendCheckcodeView.sendCheckcodeSuccess();
            }
        });
    }

    @Override
    public void sendCheckcode(String userName, Integer type, String scene) {
        // Both outcomes go to sendCheckcodeView.
        UserRepository.sendCheckCode(userName, type, scene, "").asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                sendCheckcodeView.sendCheckcodeFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                sendCheckcodeView.sendCheckcodeSuccess();
            }
        });
    }

    @Override
    public void resetPsw(int type, String userName, String psw, String code) {
        // Only the MD5Util.md5Crypto hash is sent, while resetPswSuccess receives the plain
        // password.
        final String mdPassword = MD5Util.md5Crypto(psw);
        // The waiting dialog is opened here and closed in both callbacks before the result is
        // forwarded.
        resetPswView.showWaitingDialog("");
        UserOperationRepository.reset(type, userName, mdPassword, code).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                resetPswView.dismissWaitingDialog();
                resetPswView.resetPswFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                resetPswView.dismissWaitingDialog();
                resetPswView.resetPswSuccess(psw);
            }
        });
    }

    @Override
    public void resetPsw2(String token, String psw) {
        // Same flow as resetPsw, but the request carries a token instead of the type, user name
        // and code.
        final String mdPassword = MD5Util.md5Crypto(psw);
        resetPswView.showWaitingDialog("");
        UserOperationRepository.resetV2(token, mdPassword).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                resetPswView.dismissWaitingDialog();
                resetPswView.resetPswFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                resetPswView.dismissWaitingDialog();
                resetPswView.resetPswSuccess(psw);
            }
        });
    }
}
