/*
 * Drives the login screen and reports every outcome through the contract view. It has three flows:
 * fetching a mobile number for an access token, resolving the account's region server, and logging
 * in followed by a privacy-policy check. initArea leaves its waiting dialog open on success and
 * sets areaInitPending, so a following login call reuses that dialog instead of showing a second
 * one. Every initArea failure path clears the flag and dismisses the dialog itself. login runs its
 * network steps on a long-task thread pool, turns the outcome into a code of -1, 1 or 2, and the
 * observer branches on that code.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public class UserLoginPresenter extends BasePresenter implements UserLoginContract.Presenter {
    /**
     * Process-wide settings store; login and initArea write the account, session and server
     * address into it.
     */
    public final LocalInfo localInfo;
    public UserLoginContract.View view;
    public Activity activity;
    /**
     * True only when the last login result was 2 (privacy policy not agreed); it is reset at the
     * start of every result.
     */
    public boolean privateMode;
    /**
     * Set by initArea and cleared on its failure or by the next login, which then skips showing
     * its own dialog.
     */
    public boolean areaInitPending;

    public UserLoginPresenter(Activity activity, UserLoginContract.View view) {
        this.activity = activity;
        this.view = view;
        localInfo = LocalInfo.getInstance();
    }

    @Override
    public void getMobile(final String accessToken) {
        if (view != null) view.showWaitingDialog("");
        UserRepository.getMobile(accessToken)
                .asyncRemote(new AsyncListener<OneKeyRegisterMobileInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(OneKeyRegisterMobileInfo result, From from) {
                        if (view != null) view.dismissWaitingDialog();
                        // The token is attached to the result so the view gets the mobile info
                        // together with the token that fetched it; a null result only closes the
                        // dialog.
                        if (view != null && null != result) {
                            result.setAccessToken(accessToken);
                            view.getMobileSuccess(result);
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        if (view != null) view.dismissWaitingDialog();
                        if (view != null) {
                            view.getMobileFail(e);
                        }

                    }
                });
    }

    @Override
    public void initArea(String userName, String password, String fingerPrint, String oblaTixAuthInfo, String accountType) {
        // On success this dialog is deliberately left open for the login call that follows.
        view.showWaitingDialog("");
        areaInitPending = true;

        UserOperationRepository.initAreaInfo(userName, password, fingerPrint, oblaTixAuthInfo, accountType)
                .asyncRemote(new AsyncListener<RedirectInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(RedirectInfo result, From from) {
                        if (result != null) {
                            // The domain and area id are stored before the view is told, so
                            // anything the view starts from initAreaSuccess already sees the new
                            // values.
                            localInfo.setServAddr(result.getDomain());
                            GlobalVariable.AREA_ID.set(result.getAreaId());
                            view.initAreaSuccess();
                        } else {
                            areaInitPending = false;
                            view.dismissWaitingDialog();
                            // A null result is reported as a no-data error built from a string
                            // resource, keeping the view's failure path the same as for a network
                            // error.
                            view.initAreaFail(new VideoGoNetSDKException(activity.getResources().getString(com.videogo.user.R.string.data_is_null), VideoGoNetSDKException.VIDEOGONETSDK_NO_DATA));
                        }
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        areaInitPending = false;
                        view.dismissWaitingDialog();
                        view.initAreaFail(e);
                    }
                });
    }

    public boolean isPrivate() {
        return privateMode;
    }


    @Override
    public void login(final String userName, final String password, final String accountType) {
        // Stored before the attempt, so the entered account is recorded whether or not login
        // succeeds.
        localInfo.setAccountInfo(userName, password, accountType);
        // Single-element arrays let the worker-thread callback write results that the observer
        // reads later, since anonymous classes may only capture effectively final locals.
        final String[] resultDes = {null};
        final String[] phone = {null};
        // Starts as NO_ERROR, so a login that returns an empty session id without throwing reaches
        // loginFail with that code and null texts.
        final int[] errorCode = {VideoGoNetSDKException.VIDEOGONETSDK_NO_ERROR};
        // defer postpones the whole login until subscription, so it runs on the pool thread rather
        // than the caller's.
        Observable<Integer> observable = Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public Observable<Boolean> call() {

                String sessionId = null;
                try {
                    sessionId = XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(userName, password, null);
                } catch (VideoGoNetSDKException e) {
                    errorCode[0] = e.getErrorCode();
                    resultDes[0] = e.getResultDes();
                    // The phone comes from the error's LoginResp: the top-level phone first, else
                    // terminalData.phone when that part is present.
                    if (e.getObject() instanceof LoginResp) {
                        phone[0] = ((LoginResp) e.getObject()).phone;
                        if (phone[0] == null && ((LoginResp) e.getObject()).terminalData != null) {
                            phone[0] = ((LoginResp) e.getObject()).terminalData.phone;
                        }

                    }
                }
                // A null or empty session id counts as failure and maps to -1 below.
                if (!TextUtils.isEmpty(sessionId)) {
                    // A cache-clearing failure is only printed, so login still completes.
                    try {
                        ActivityUtils.clearCacheData(false);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    try {
                        // Fetched synchronously; login info is saved only for a non-null user, and
                        // a fetch error does not fail the login.
                        UserInfo userInfo = UserRepository.getUserInfo().get();
                        if (userInfo != null) {
                            localInfo.setLoginInfo(sessionId, userName, password, userInfo.getUserType());
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    ShortcutUtils.updateUserMicroportalShortcut();
                    return Observable.just(true);
                }
                return Observable.just(false);
            }
        })
                .map(new Function<Boolean, Integer>() {
                    @Override
                    public Integer apply(Boolean loginSuccess) {
                        // Mapping: failed login gives -1; a policy value of 1, null, or an error
                        // fetching it gives 1; any other value, for example 0, gives 2.
                        if (loginSuccess) {
                            boolean isAgree = true;
                            try {
                                Integer result = UserRepository.isAgreePrivacyPolicy().remote();
                                if (result != null && result != 1) isAgree = false;
                            } catch (VideoGoNetSDKException e) {
                                e.printStackTrace();
                            }
                            return isAgree ? 1 : 2;
                        } else {
                            return -1;
                        }
                    }
                });

        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer loginResult) {
                view.dismissWaitingDialog();
                // null becomes 0, which matches no case, so only the dialog is dismissed and
                // privateMode cleared.
                if (loginResult == null) {
                    loginResult = 0;
                }
                privateMode = false;
                switch (loginResult) {
                    case -1:
                        view.loginFail(errorCode[0], resultDes[0], phone[0]);
                        break;
                    case 2:
                        // Instead of reporting success, the agreement time is reset and the
                        // privacy policy screen opened; privateMode lets isPrivate report this
                        // afterwards.
                        localInfo.setIsAgreePrivacyPolicyTime(0L);
                        RNBusinessNavigator.startRnModulePrivacyPolicy(activity);
                        privateMode = true;
                        break;
                    case 1:
                        view.loginSuccess(resultDes[0]);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error in the chain only closes the dialog; the view receives no failure
                // callback.
                view.dismissWaitingDialog();
            }

            @Override
            public void onComplete() {
                view.dismissWaitingDialog();
            }
        };
        // When initArea has just succeeded its dialog is still showing, so the flag is consumed
        // instead of opening another.
        if (areaInitPending) areaInitPending = false;
        else view.showWaitingDialog("");

        // Runs the chain through the base presenter using the long pool's executor.
        subscribeAsync(observable, observer, ThreadManager.getLongPool().getThreadPool());

    }
}
