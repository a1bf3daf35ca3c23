/*
 * Remote data source for account operations: password login, SMS quick login, OAuth login, logout,
 * password reset, SMS codes, registration, weak-user setup, third-party binding, area and domain
 * lookup, and auth-info queries. Each method makes a blocking call through a Retrofit-built
 * UserOperationApi with execute(), and failures surface as VideoGoNetSDKException. The three login
 * paths send similar device and location fields and then hand off to processLogin. On failure,
 * processLogin copies terminal, redirect and temp-id data from the error payload into global
 * state. On success, it stores the session, starts a background account-type check and refreshes
 * gray config. The static mBizType carries state from one login attempt to the next.
 */
package com.videogo.user.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezvizlog.OblatixLog;
import com.tencent.mars.xlog.Xlog;
import com.videogo.constant.Config;
import com.videogo.data.UserVariable;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.mall.StoreRepository;
import com.videogo.data.user.impl.UserRemoteDataSource;
import com.videogo.eventbus.UpdateOsShopAccountEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.restful.UserVideoGoNetSDK;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.http.api.UserOperationApi;
import com.videogo.user.http.bean.AreaInfosResp;
import com.videogo.user.http.bean.ConfusedInfoResp;
import com.videogo.user.http.bean.DomainInfoResp;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.bean.InitDomainInfoResp;
import com.videogo.user.http.bean.RegisterInfoResp;
import com.videogo.user.http.bean.ThirdBindInfoResp;
import com.videogo.user.http.bean.UnLoginVerifySmsCodeResp;
import com.videogo.user.http.data.UserOperationDataSource;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with a BaseRepository through the superclass; the remaining methods are thin wrappers
 * except the login family, which also updates LocalInfo, GlobalVariable and UserVariable.
 */
public class UserOperationRemoteDataSource extends BaseDataSource implements UserOperationDataSource {

    /**
     * Client built from the V3 Retrofit factory; every call in this class goes through it except
     * quickLogin, which builds its own client.
     */
    public UserOperationApi mUserOperationApi;
    /**
     * Client built from the plain factory; it is assigned here but no method shown here calls
     * through it.
     */
    public UserOperationApi mUserOperationApiV2;
    public LocalInfo mLocalInfo;
    public static final String TAG = UserRemoteDataSource.class.getSimpleName();

    /**
     * Static, so it is shared by every instance. processLogin sets it to "TERMINAL_BIND" when a
     * failed login returns code 6002, and the next login, quickLogin or oauthLogin sends that
     * value. A successful login clears it to null.
     */
    public static String mBizType;

    /**
     * Builds both API clients once per instance and caches the LocalInfo singleton for the device,
     * location and server-address fields used below.
     */
    public UserOperationRemoteDataSource(BaseRepository repository) {
        super(repository);
        this.mUserOperationApi = RetrofitFactory.createV3().create(UserOperationApi.class);
        this.mUserOperationApiV2 = RetrofitFactory.create().create(UserOperationApi.class);
        this.mLocalInfo = LocalInfo.getInstance();
    }


    @Override
    public void verifyReferrers(String mobile) throws VideoGoNetSDKException {
        mUserOperationApi.verifyReferrers(mobile).execute();
    }

    @Override
    public void checkSmsCode(String phoneNumber) throws VideoGoNetSDKException {
        // The check-code request carries the fixed business tag "US_RESET_PASSWORD_CHECKCODE", the
        // same tag used by getSmsCode and resetV2.
        mUserOperationApi.checkSmsCode(phoneNumber, "US_RESET_PASSWORD_CHECKCODE").execute();
    }

    @Override
    public String login(String account, String password, String verifyCode, String areaCode)
            throws VideoGoNetSDKException {
        // The response and the exception are both captured rather than thrown, so that the cleanup
        // steps below run on both outcomes before processLogin decides the result.
        LoginResp loginResp = null;
        VideoGoNetSDKException videoGoNetSDKException = null;
        try {
            loginResp = mUserOperationApi.login(mLocalInfo.getHardwareCode(), mLocalInfo.getHardwareName(), verifyCode,
                    password, account, areaCode,
                    String.valueOf(mLocalInfo.getLongitude()),
                    String.valueOf(mLocalInfo.getLatitude()), mBizType, LocalInfo.getInstance().getSmsToken(), EzPushUtils.getPushRegisterJson()).execute();
        } catch (VideoGoNetSDKException e) {
            videoGoNetSDKException = e;
        }

        // The SMS token is consumed whether the call succeeded or failed, so a retry must obtain a
        // fresh token.
        LocalInfo.getInstance().setSmsToken("");
        // Saves the push registration JSON that was just sent, so the value last reported to the
        // server is kept in shared preferences.
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", EzPushUtils.getPushRegisterJson());
        return processLogin(account, loginResp, videoGoNetSDKException);
    }

    @Override
    public String quickLogin(String account, String smsCode) throws VideoGoNetSDKException {
        LoginResp loginResp = null;
        VideoGoNetSDKException videoGoNetSDKException = null;
        try {
            // Uses a separately built V3 client and the same login endpoint, with an empty verify
            // code and area code and the SMS code passed in the position where login passes the
            // password.
            loginResp = RetrofitFactory.createV3(32).create(UserOperationApi.class).login(mLocalInfo.getHardwareCode(), mLocalInfo.getHardwareName(), "",
                    smsCode, account, "",
                    String.valueOf(mLocalInfo.getLongitude()),
                    String.valueOf(mLocalInfo.getLatitude()), mBizType, LocalInfo.getInstance().getSmsToken(), EzPushUtils.getPushRegisterJson()).execute();

        } catch (VideoGoNetSDKException e) {
            videoGoNetSDKException = e;
        }

        LocalInfo.getInstance().setSmsToken("");
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", EzPushUtils.getPushRegisterJson());
        return processLogin(account, loginResp, videoGoNetSDKException);
    }

    @Override
    public String oauthLogin(String openId, String oauthType, String accessToken, String areaCode) throws VideoGoNetSDKException {
        LoginResp loginResp = null;
        VideoGoNetSDKException videoGoNetSDKException = null;
        try {
            // Sends the third-party openId, type and access token together with the same device,
            // location, bizType, SMS token and push fields as a password login.
            loginResp = mUserOperationApi.oauthLogin(mLocalInfo.getHardwareCode(), mLocalInfo.getHardwareName(),
                    openId, oauthType, accessToken,
                    String.valueOf(mLocalInfo.getLongitude()),
                    String.valueOf(mLocalInfo.getLatitude()), areaCode, mBizType, LocalInfo.getInstance().getSmsToken(), EzPushUtils.getPushRegisterJson()).execute();
        } catch (VideoGoNetSDKException e) {
            videoGoNetSDKException = e;
        }

        LocalInfo.getInstance().setSmsToken("");
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", EzPushUtils.getPushRegisterJson());
        // oauthType is passed in the account position of processLogin.
        return processLogin(oauthType, loginResp, videoGoNetSDKException);
    }

    /**
     * Turns the outcome of one login request into either a session id or a thrown exception. The
     * failure branch only records side data and always rethrows. The success branch validates the
     * session, then stores it before any follow-up work, so later calls can rely on it.
     */
    private String processLogin(String account, LoginResp loginResp, VideoGoNetSDKException videoGoNetSDKException) throws VideoGoNetSDKException {
        if (videoGoNetSDKException != null) {
            // The error may carry the parsed LoginResp; without one, nothing is recorded and the
            // exception is simply rethrown.
            LoginResp data = (LoginResp) videoGoNetSDKException.getObject();
            if (data != null) {
                if (data.terminalData != null) {
                    // The terminal list is sorted before it is published to UserVariable, so
                    // readers see the sorted order, and the temp user id is saved for the terminal
                    // flow.
                    UserVideoGoNetSDK.getInstance().sortTerminalList(data.terminalData.terminals);
                    UserVariable.TERMINAL_DATA.set(data.terminalData);
                    LocalInfo.getInstance().setTempUserId(data.terminalData.tempId);
                }
                UserVariable.TERMINAL_STATUS.set(data.terminalStatus);
                // Marks the next login attempt with the terminal-bind business type.
                if (data.meta.code == 6002) {
                    mBizType = "TERMINAL_BIND";
                }

                // For code 1302 the server address and area id are switched to the redirect
                // target, so the caller's retry goes to the returned domain.
                if (data.meta.code == 1302) {
                    RedirectInfo redirectInfo = data.redirectInfos;
                    if (redirectInfo != null) {
                        mLocalInfo.setServAddr(redirectInfo.getDomain());
                        GlobalVariable.AREA_ID.set(data.redirectInfos.getAreaId());
                    }
                }

                if (data.meta.code == 1071) {
                    // For code 1071 an empty temp id is ignored, so any previously stored TEMP_ID
                    // is kept.
                    if (!TextUtils.isEmpty(data.tempId)) {
                        GlobalVariable.TEMP_ID.set(data.tempId);
                    }
                }
            }
            // The original exception is rethrown unchanged, so callers still see the server's
            // error code after the side state above has been written.
            throw videoGoNetSDKException;
        }
        mBizType = null;
        // A success response counts only if both sessionId and rfSessionId are non-empty;
        // otherwise it is reported as a server exception and no session state is written.
        if (loginResp == null || loginResp.sessionInfo == null || TextUtils.isEmpty(loginResp.sessionInfo.sessionId)
                || TextUtils.isEmpty(loginResp.sessionInfo.rfSessionId)) {
            throw new VideoGoNetSDKException("resp is null", VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION);
        }
        OblatixLog.login(loginResp.sessionInfo.userId, loginResp.sessionInfo.sessionId);
        LocalInfo.getInstance().setUserID(loginResp.sessionInfo.userId);
        LocalInfo.getInstance().setGlobalUserName(loginResp.sessionInfo.userName);
        LocalInfo.getInstance().setUserPhone(loginResp.phone);
        GlobalVariable.USERCONFIG.set(loginResp.userConfig);
        GlobalVariable.AUTH_TYPE.set(loginResp.sessionInfo.authType);
        LocalInfo.getInstance().setRfSessionID(loginResp.sessionInfo.rfSessionId);
        // The session id is set on VideoGoNetSDK after the user fields above have been stored.
        VideoGoNetSDK.getInstance().setSessionID(loginResp.sessionInfo.sessionId);
        UserVariable.TERMINAL_STATUS.set(loginResp.terminalStatus);
        // The account-type lookup runs on the long thread pool and delivers its result on the main
        // thread. Login does not wait for it, so the OS-shop flag and its event arrive some time
        // after the session id has been returned.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                Boolean isOsShop = false;
                try {
                    // An exception from the remote lookup is printed and the default false is
                    // emitted, so a failed lookup marks the account as not an OS-shop account.
                    isOsShop = StoreRepository.getAccountType().remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                return Observable.just(isOsShop);
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool())) // 指定 subscribe() 发生在后台线程池
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程

                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Stores the flag and broadcasts UpdateOsShopAccountEvent so subscribers
                        // can refresh.
                        LocalInfo.getInstance().setOsShopAccount(aBoolean);
                        EventBus.getDefault().post(new UpdateOsShopAccountEvent(aBoolean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other stream error is handled the same way as a false result.
                        LocalInfo.getInstance().setOsShopAccount(false);
                        EventBus.getDefault().post(new UpdateOsShopAccountEvent(false));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // Only international builds move the server address to the domain returned on success;
        // other builds keep the current address.
        if (Config.IS_INTL && loginResp.redirectInfos != null) {
            mLocalInfo.setServAddr(loginResp.redirectInfos.getDomain());
            GlobalVariable.AREA_ID.set(loginResp.redirectInfos.getAreaId());
        }

        // Runs after the session id has been stored on VideoGoNetSDK.
        WebUtil.updateCookie();

        // Gray config failures are logged and swallowed, so login still returns the session even
        // if logging flags are not refreshed.
        try {
            // Blocking remote fetch of all listed gray-config keys; the settings below read
            // HTTP_API_LOG and LOG_ENABLE from it.
            GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY, GrayConfigType.REVERSE_DIRECT,
                    GrayConfigType.YIBING_FOR_UNENCRYPTED, GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED,
                    GrayConfigType.AUTO_CONFIG, GrayConfigType.EXPERIENCE_DEVICE, GrayConfigType.MEMBER_CENTRE,
                    GrayConfigType.REACT_NATIVE_DIALOG, GrayConfigType.VTDU_CACHE, GrayConfigType.LOG_ENABLE,
                    GrayConfigType.LOG_UPLOAD, GrayConfigType.LOG_CACHE, GrayConfigType.PLAY_EXPERIMENT_CONFIG,
                    GrayConfigType.USER_SCENE_LOG, GrayConfigType.HTTP_API_LOG, GrayConfigType.AD_REFRESH_TIME,
                    GrayConfigType.AD_INTERVAL_TIME, GrayConfigType.AD_TOTAL_TIME,
                    GrayConfigType.CLOUD_SPACE_CONFIG).remote();
            // Stores the HTTP API log flag in shared preferences.
            GlobalVariable.getSharedPreferences().putBoolean("HTTP_API_LOG",
                    GrayConfigType.HTTP_API_LOG.getBooleanConfig());
            LogUtil.setLogEnable(GrayConfigType.LOG_ENABLE.getBooleanConfig());
            // 如果没有强制打开日志输出，可以将日志等级恢复为开关控制的方式。
            if (!Config.LOGGING) {
                // Xlog is switched between two levels depending on LOG_ENABLE, but only when
                // Config.LOGGING has not already forced logging on.
                Xlog.setLogLevel(GrayConfigType.LOG_ENABLE.getBooleanConfig() ? 0 : 6);
            }
        } catch (Throwable t) {
            LogUtil.w(TAG, t);
        }

        // Returns the session id that was validated as non-empty above.
        return loginResp.sessionInfo.sessionId;
    }


    @Override
    public void logout() throws VideoGoNetSDKException {
        mUserOperationApi.logout().execute();
    }

    @Override
    public void reset(int checkType, String account, String checkCode, String password) throws VideoGoNetSDKException {
        // Resets the password under the "RETRIEVE_PASSWORD" business type and sends the device's
        // hardware name.
        mUserOperationApi.reset(checkType, account, checkCode, password, "RETRIEVE_PASSWORD", LocalInfo.getInstance().getHardwareName()).execute();
    }

    @Override
    public void resetV2(String checkCode, String password) throws VideoGoNetSDKException {
        // This variant sends only the check code, the new password, the fixed reset tag and the
        // hardware name; the account comes from whatever earlier steps the server linked to that
        // code.
        mUserOperationApi.resetV2(checkCode, password, "US_RESET_PASSWORD_CHECKCODE", LocalInfo.getInstance().getHardwareName()).execute();
    }

    @Override
    public RedirectInfo initAreaInfo(String account, String password, String areaCode, String smsCode, String dynamicCode) throws VideoGoNetSDKException {
        // The password is MD5-hashed here before sending; the method returns only the redirect
        // information from the response.
        InitDomainInfoResp initDomainInfoResp = mUserOperationApi.initAreaInfo(account, MD5Util.getMD5String(password), areaCode, smsCode, dynamicCode).execute();
        return initDomainInfoResp.redirectInfos;
    }

    @Override
    public void getDomaimInfo() throws VideoGoNetSDKException {
        DomainInfoResp domainInfoResp = mUserOperationApi.getDomaimInfo().execute();
        // A null response leaves the current server address unchanged.
        if (domainInfoResp != null) {
            mLocalInfo.setServAddr(domainInfoResp.domain);
        }
    }

    @Override
    public List<ThirdBindInfo> getThirdBind() throws VideoGoNetSDKException {
        ThirdBindInfoResp thirdBindInfoResp = mUserOperationApi.getThirdBindInfo().execute();
        return thirdBindInfoResp.user3rdPartyBindInfo;
    }

    @Override
    public void unbindThirdAccount(String openId, String type) throws VideoGoNetSDKException {
        mUserOperationApi.unbindThirdAccount(openId, type).execute();
    }

    @Override
    public UnLoginGetVerifySmsCodeData getSmsCode(String phone) throws VideoGoNetSDKException {
        // Requests the SMS code under the reset-password business tag and returns only the
        // check-code info from the response.
        UnLoginVerifySmsCodeResp unLoginVerifySmsCodeData = mUserOperationApi.getSmsCode(phone, "US_RESET_PASSWORD_CHECKCODE").execute();
        return unLoginVerifySmsCodeData.checkcodeInfo;
    }

    @Override
    public List<AreaInfo> getAreaInfos() throws VideoGoNetSDKException {
        AreaInfosResp areaInfosResp = mUserOperationApi.getAreaInfos().execute();
        return areaInfosResp.areas;
    }

    @Override
    public RegisterSessionInfo register(String areaCode, String account, String username, String phone, String password, Integer type, Integer utm, String utmchannel, String utmsource, String userTag, String hardware, String dynamicCode) throws VideoGoNetSDKException {
        // Registers the account under the "USER_REGISTRATION" business type, with the current SMS
        // token, device identity, the fixed "aliyun" value and the push registration JSON.
        RegisterInfoResp registerInfoResp = mUserOperationApi.register(areaCode, account, username, phone,
                password, mLocalInfo.getHardwareCode(), mLocalInfo.getHardwareName(),
                type, utm, utmchannel, utmsource, userTag, hardware, "USER_REGISTRATION",
                LocalInfo.getInstance().getSmsToken(), dynamicCode,
                "aliyun", EzPushUtils.getPushRegisterJson()).execute();
        RegisterSessionInfo registerSessionInfo = registerInfoResp.getSessionInfo();
        // A missing session object is replaced with an empty RegisterSessionInfo, so callers get a
        // non-null value and must check its fields themselves.
        if (registerSessionInfo == null) {
            registerSessionInfo = new RegisterSessionInfo();
        }
        // As in login, the SMS token is cleared and the push JSON is saved after the request; here
        // this happens only when register did not throw.
        LocalInfo.getInstance().setSmsToken("");
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", EzPushUtils.getPushRegisterJson());
        return registerSessionInfo;
    }

    @Override
    public void initWeakest(String account, String verifyCode, String token, String bizType) throws VideoGoNetSDKException {
        // Sends the fixed type "INIT_WEAKEST_USER" together with the caller's token and bizType.
        mUserOperationApi.initWeakest(account, verifyCode, "INIT_WEAKEST_USER", token, bizType).execute();
    }

    @Override
    public void initWeakUser(String account, String verifyCode, String areaCode, String token, String password, String dynamicCode) throws VideoGoNetSDKException {
        // Sets up a weak user with the fixed type "INIT_WEAK_USER", passing the password as given.
        mUserOperationApi.initWeakUser(account, verifyCode, areaCode, token, password, "INIT_WEAK_USER", dynamicCode).execute();
    }

    @Override
    public ConfusedInfo getConfusedInfo(String emailId) throws VideoGoNetSDKException {
        ConfusedInfoResp confusedInfoResp = mUserOperationApi.getConfusedInfo(emailId).execute();
        // Copies the response into a ConfusedInfo; a null response gives null rather than an
        // exception.
        if (confusedInfoResp != null) {
            return new ConfusedInfo(confusedInfoResp.confusedEmail, confusedInfoResp.confusedPhone,
                    confusedInfoResp.encryptedReverseUserName, confusedInfoResp.encryptedUserName,
                    confusedInfoResp.redirectInfos);
        }
        return null;
    }

    @Override
    public BaseRespV3 getSecondAuthInfo(String version, String platformVerCode, String platformVerCode1, String platform, String sessionId, String platformVerName, String type, int payload, String appKey) throws VideoGoNetSDKException {
        // Passes all arguments straight through and returns the raw V3 response without checking
        // it.
        return mUserOperationApi.getSecondAuthInfo(version, platformVerCode, platformVerCode1, platform,
                sessionId, platformVerName, type, payload, appKey).execute();
    }

    @Override
    public FirstAuthInfoResp getFirstAuthInfo(String version, String platformVerCode, String platformVerCode1) throws VideoGoNetSDKException {
        return mUserOperationApi.getFirstAuthInfo(version, platformVerCode, platformVerCode1).execute();
    }

    @Override
    public void oAuthBind(String userName, String password, String oauthType, String accessToken, String areaCode) throws VideoGoNetSDKException {
        // Only the area code is transformed, through MD5Util.md5Crypto; the user name and password
        // are passed as given.
        mUserOperationApi.oAuthBind(userName, password, oauthType, accessToken, MD5Util.md5Crypto(areaCode)).execute();
    }

    @Override
    public void checkOauthBind(String accessToken, String openId, String oauthType, String userName, String phoneNumber) throws VideoGoNetSDKException {
        // Completes normally when the server accepts the binding check; a rejection is thrown as
        // VideoGoNetSDKException.
        mUserOperationApi.checkOauthBind(accessToken, openId, oauthType, userName, phoneNumber).execute();
    }

    @Override
    public void checkOauthBindThird(String accessToken, String openId, String oauthType) throws VideoGoNetSDKException {
        // Same check with only the third-party token, openId and type, and no local account
        // fields.
        mUserOperationApi.checkOauthBindThird(accessToken, openId, oauthType).execute();
    }
}
