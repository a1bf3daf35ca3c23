/*
 * Runs TV QR-code login against the V3 TV login API and, on success, copies the returned session
 * into shared app state. qrLogin calls the API, turns codes 1220 and 1221 into a returned response
 * holding only that code, and passes every other outcome to processLogin. For a failure,
 * processLogin records terminal, redirect and temp-id details from the error payload and then
 * rethrows. A response holding both session ids leads to storing user identity and session, saving
 * device passwords, updating cookies, loading gray config and starting an asynchronous
 * store-account check. The LocalInfo singleton and the GlobalVariable and UserVariable holders are
 * the state these steps share with the rest of the app.
 */
package com.videogo.user.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Xlog;
import com.videogo.constant.Config;
import com.videogo.data.UserVariable;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.mall.StoreRepository;
import com.videogo.eventbus.UpdateOsShopAccountEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.restful.UserVideoGoNetSDK;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.http.api.TVLoginApi;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;
import com.videogo.user.http.data.TVQrLoginDataSource;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class TVQrLoginRemoteDataSource extends BaseDataSource implements TVQrLoginDataSource {
    /**
     * TV登录接口
     */
    public TVLoginApi mTVLoginApi;

    /**
     * The LocalInfo singleton, taken once in the constructor; processLogin writes user id,
     * session, temp id and server address into it.
     */
    public LocalInfo mLocalInfo;

    public TVQrLoginRemoteDataSource(BaseRepository repository) {
        super(repository);

        mTVLoginApi = RetrofitFactory.createV3().create(TVLoginApi.class);

        mLocalInfo = LocalInfo.getInstance();
    }

    @Override
    public TVQrCodeDataResp getTVLoginQrCodeInfo(String appId) throws VideoGoNetSDKException {
        // Returns the API result directly, so the caller waits on its own thread until the request
        // finishes or throws.
        return mTVLoginApi.getTVLoginQrCodeInfo(appId).execute();
    }

    @Override
    public TVLoginResp qrLogin(String transferData, String phone, String password, String verifyCode) throws VideoGoNetSDKException {
        TVLoginResp tvLoginResp = null;
        VideoGoNetSDKException exception = null;
        try {
            tvLoginResp = mTVLoginApi.qrLogin(transferData, phone, password, verifyCode).execute();
        } catch (VideoGoNetSDKException e) {
            exception = e;
            tvLoginResp = new TVLoginResp();
            // Codes 1220 and 1221 are returned instead of thrown. The caller gets a response whose
            // only field set is meta.code and must check that field, and processLogin's state
            // updates are skipped entirely.
            if (e.getCode() == 1220 || e.getCode() == 1221) {
                tvLoginResp.meta = new BaseRespV3.Meta();
                tvLoginResp.meta.code = e.getCode();
                return tvLoginResp;
            }
        }
        // When exception is null, tvLoginResp holds the API result. Otherwise it is an empty
        // placeholder and processLogin will rethrow after reading the error payload.
        return processLogin(tvLoginResp, exception);
    }

    /**
     * 登录处理
     *
     * @param resp 登录返回结果
     * @param e    异常内容
     * @return TVLoginResp
     * @throws VideoGoNetSDKException
     */
    private TVLoginResp processLogin(TVLoginResp resp, VideoGoNetSDKException e) throws VideoGoNetSDKException {
        if (e != null) {
            // The failed response body travels in the exception's object field and is cast to
            // TVLoginResp here; a null payload skips straight to the rethrow.
            TVLoginResp loginResp = (TVLoginResp) e.getObject();
            if (loginResp != null) {
                if (loginResp.terminalData != null) {
                    // The terminal list is sorted before it is stored, and the terminal data's
                    // temp id becomes LocalInfo's temp user id.
                    UserVideoGoNetSDK.getInstance().sortTerminalList(loginResp.terminalData.terminals);
                    UserVariable.TERMINAL_DATA.set(loginResp.terminalData);
                    mLocalInfo.setTempUserId(loginResp.terminalData.tempId);
                }
                UserVariable.TERMINAL_STATUS.set(loginResp.terminalStatus);

                // For code 1302, the returned domain and area id replace the stored server address
                // and area even though the login itself failed.
                if (loginResp.meta.code == 1302) {
                    if (loginResp.redirectInfos != null) {
                        mLocalInfo.setServAddr(loginResp.redirectInfos.getDomain());
                        GlobalVariable.AREA_ID.set(loginResp.redirectInfos.getAreaId());
                    }
                }
                // For code 1071, a non-empty top-level temp id is kept in GlobalVariable.TEMP_ID;
                // an empty one leaves the previous value.
                if (loginResp.meta.code == 1071 && !TextUtils.isEmpty(loginResp.tempId)) {
                    GlobalVariable.TEMP_ID.set(loginResp.tempId);
                }
            }

            // Any exception is always rethrown after the bookkeeping above, so callers still see
            // the failure.
            throw e;
        }

        // Success needs resp, sessionInfo and non-empty sessionId and rfSessionId. For example, a
        // response with a sessionId but an empty rfSessionId skips all storage and reaches the
        // "resp is null" exception below.
        if (resp != null && resp.sessionInfo != null &&
                !TextUtils.isEmpty(resp.sessionInfo.sessionId) && !TextUtils.isEmpty(resp.sessionInfo.rfSessionId)) {
            GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
            GlobalVariable.NO_PRIVACY.set(false);
            OblatixLog.login(resp.sessionInfo.userId, resp.sessionInfo.sessionId);
            // 登录成功后动作
            mLocalInfo.setUserID(resp.sessionInfo.userId);
            mLocalInfo.setGlobalUserName(resp.sessionInfo.userName);
            mLocalInfo.setUserPhone(resp.phone);
            //userConfig
            GlobalVariable.USERCONFIG.set(resp.userConfig);

            GlobalVariable.AUTH_TYPE.set(resp.sessionInfo.authType);
            mLocalInfo.setRfSessionID(resp.sessionInfo.rfSessionId);

            // The session id is handed to VideoGoNetSDK before the store check, cookie update and
            // gray-config fetch below, which run after it.
            VideoGoNetSDK.getInstance().setSessionID(resp.sessionInfo.sessionId);
            UserVariable.TERMINAL_STATUS.set(resp.terminalStatus);
            //获取同步设备密码相关的同步内容
            synchroDevicePwd(resp.transferData);
            //主动获取商城账户判断
            Observable.defer(new Callable<ObservableSource<Boolean>>() {
                // Runs when the stream is subscribed, on the long-running thread pool. A
                // VideoGoNetSDKException from the account-type request becomes an emitted false,
                // so the observer receives false rather than an error for that case.
                @Override
                public ObservableSource<Boolean> call() {
                    try {
                        return Observable.just(StoreRepository.getAccountType().remote());
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    return Observable.just(false);
                }
            }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean isOsAccount) {
                            // Runs on the main thread after processLogin has already returned: it
                            // stores the account flag and posts it on the default EventBus.
                            mLocalInfo.setOsShopAccount(isOsAccount);
                            EventBus.getDefault().post(new UpdateOsShopAccountEvent(isOsAccount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error in the stream is treated as not being a shop account, and
                            // false is both stored and posted.
                            mLocalInfo.setOsShopAccount(false);
                            EventBus.getDefault().post(new UpdateOsShopAccountEvent(false));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // On a successful login the redirect domain and area are applied only in international
            // builds (Config.IS_INTL).
            if (Config.IS_INTL) {
                //如果是国外的，登录返回了重定向返回在这里
                if (resp.redirectInfos != null) {
                    mLocalInfo.setServAddr(resp.redirectInfos.getDomain());
                    GlobalVariable.AREA_ID.set(resp.redirectInfos.getAreaId());
                }
            }
            WebUtil.updateCookie();
            try {
                // Loads the listed gray-config flags from the server, then applies them in order.
                // HTTP_API_LOG goes into shared preferences, and LOG_ENABLE switches LogUtil. When
                // Config.LOGGING is off, LOG_ENABLE also sets the Xlog level to 0 if enabled and 6
                // if not.
                GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY, GrayConfigType.REVERSE_DIRECT, GrayConfigType.YIBING_FOR_UNENCRYPTED, GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED, GrayConfigType.AUTO_CONFIG, GrayConfigType.EXPERIENCE_DEVICE, GrayConfigType.MEMBER_CENTRE, GrayConfigType.REACT_NATIVE_DIALOG, GrayConfigType.VTDU_CACHE, GrayConfigType.LOG_ENABLE, GrayConfigType.LOG_UPLOAD, GrayConfigType.LOG_CACHE, GrayConfigType.PLAY_EXPERIMENT_CONFIG, GrayConfigType.USER_SCENE_LOG, GrayConfigType.HTTP_API_LOG, GrayConfigType.AD_REFRESH_TIME, GrayConfigType.AD_INTERVAL_TIME, GrayConfigType.AD_TOTAL_TIME, GrayConfigType.CLOUD_SPACE_CONFIG).remote();
                GlobalVariable.getSharedPreferences().putBoolean("HTTP_API_LOG", GrayConfigType.HTTP_API_LOG.getBooleanConfig());
                LogUtil.setLogEnable(GrayConfigType.LOG_ENABLE.getBooleanConfig());
                if (!Config.LOGGING) {
                    Xlog.setLogLevel(GrayConfigType.LOG_ENABLE.getBooleanConfig() ? 0 : 6);
                }
            } catch (Throwable e1) {
                // Any Throwable from the config steps is logged and ignored, so the login still
                // returns resp.
                LogUtil.e("xxxxxx", e1.getMessage());
            }

            return resp;
        }
        // Reached for a null response and for any response missing a session id; the message says
        // "resp is null" in both cases.
        throw new VideoGoNetSDKException("resp is null", VideoGoNetSDKException.VIDEOGONETSDK_SERVER_EXCEPTION);
    }

    /**
     * 同步服务端的数据到设备密码本地；
     *
     * @param transferData 登录返回的同步数据
     */
    private void synchroDevicePwd(String transferData) {
        //出现异常不影响其他正常业务
        if (!TextUtils.isEmpty(transferData)) {
            // transferData is a JSON object of device serial to password. Null or empty data saves
            // nothing, and any exception is printed and swallowed so login goes on.
            Map<String, String> map = null;
            try {
                map = JsonUtils.fromJson(transferData,
                        new TypeToken<Map<String, String>>() {
                        }.getType());

                // Each entry is saved through DevPwdUtil. An exception while parsing, or from a
                // null map or a failing save, ends the loop, so entries after that point are not
                // saved.
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String deviceSerial = entry.getKey();
                    String devicePwd = entry.getValue();
                    DevPwdUtil.savePwd(mLocalInfo.getContext(), deviceSerial, devicePwd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
