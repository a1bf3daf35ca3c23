/*
 * Checks each Retrofit result and converts every failure into a VideoGoNetSDKException. Transport
 * errors go through onFailure(Throwable), which maps the exception class to an error code.
 * Responses go through onResponse(Response), which maps non-2xx statuses and, for 2xx, the result
 * field of whichever known body base class the body extends. Results go to the callback if set,
 * else the observer, else the exception is thrown, so the no-argument form is for synchronous use.
 */
package com.videogo.http.core.adapter.call;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.JsonParseException;
import com.videogo.common.R;
import com.videogo.constant.Config;
import com.videogo.exception.ErrorCode;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.push.PushResp;
import com.videogo.http.bean.v3.BaseMallResp;
import com.videogo.http.bean.v3.BaseNewsResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.BaseStoreResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.event.CertExceptionEvent;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import io.reactivex.Observer;

import java.io.IOException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调
 */
public class OblatixResponseCallBack<T> implements Callback<T> {

    /**
     * At most one of callback and observer is used; callback wins when both are set.
     */
    public final Callback<T> callback;
    public final Observer<? super Response<T>> observer;
    /**
     * Set only by the Retrofit Callback overrides; it stays null when the single-argument methods
     * are called directly, as rawExecute does.
     */
    public Call<T> call;

    public OblatixResponseCallBack() {
        this(null, null);
    }

    public OblatixResponseCallBack(Callback<T> callback, Observer<? super Response<T>> observer) {
        this.callback = callback;
        this.observer = observer;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        this.call = call;
        // With a callback or observer set, callFailure never throws, so this catch only prints the
        // exception when neither is set.
        try {
            onFailure(throwable);
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        this.call = call;
        try {
            onResponse(response);
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
    }

    public final String getErrorMessage(int errorCode, String dispMsg) {
        // When Config.IS_INTL is false, a blank server message is replaced by the localized
        // server_exception text plus the code, e.g. code 1234 with an empty message gives that
        // text followed by " (1234)". Otherwise the message is returned as given, even if blank.
        if(!Config.IS_INTL && CommonUtils.isBlankExt(dispMsg)) {
            return LocalInfo.getInstance().getContext().getString(R.string.server_exception)
                    + " ("+ errorCode + ")";
        }
        return dispMsg;
    }

    public void onFailure(Throwable throwable) throws VideoGoNetSDKException {
        throwable.printStackTrace();
        VideoGoNetSDKException exception;
        // Certificate and handshake failures are checked first because SSLHandshakeException is
        // itself an IOException and would otherwise take the plain network branch.
        if (throwable instanceof CertPathValidatorException//证书验证错误
                || throwable instanceof CertificateException
                || throwable instanceof SSLHandshakeException) {
            // Logging and clearing the flag happen only while SSL_USE_OS_CERT is true, so once it
            // is cleared, later certificate failures just clear the caches.
            if(GlobalVariable.SSL_USE_OS_CERT.get()) {
                //上报日志
                OblatixLog.log(new CertExceptionEvent(throwable.getMessage()));
                GlobalVariable.SSL_USE_OS_CERT.set(false);
            }
            //清除Retrofit和OKhttp全部缓存，下次重新从LocalInfo中获取ssl相关（Retrofit,OKhttp缓存的是ssl setting的对象）
            RetrofitFactory.clearCache();
            exception = new VideoGoNetSDKException(throwable.getMessage(), VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
        } else if (throwable instanceof IOException) {//网络错误
            exception = new VideoGoNetSDKException(throwable.getMessage(), VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
        } else if (throwable instanceof IllegalStateException) {//状态错误
            exception = new VideoGoNetSDKException(throwable.getMessage(), 99992);
        } else if (throwable instanceof IllegalArgumentException) {//请求参数错误
            exception = new VideoGoNetSDKException(throwable.getMessage(), 99994);
        } else if (throwable instanceof JsonParseException) {//解析异常
            exception = new VideoGoNetSDKException(throwable.getMessage(), VideoGoNetSDKException.VIDEOGONETSDK_PARSE_DATA_ERROR);
        } else if (throwable instanceof VideoGoNetSDKException) {//本地请求错误
            exception = (VideoGoNetSDKException) throwable;
        } else {// 其他错误
            exception = new VideoGoNetSDKException(throwable.getMessage(), VideoGoNetSDKException.VIDEOGONETSDK_UNKNOWN_ERROR);
        }
        callFailure(exception);
    }

    public void onResponse(Response<T> response) throws VideoGoNetSDKException {
        // A null response produces neither success nor failure, so the callback or observer is
        // never told.
        if(response != null) {//无效数据
            if (response.isSuccessful()) {//请求成功
                // Body checks go by base class; a null body or one matching none of them goes
                // straight to success.
                if(response.body() instanceof BaseResp) {
                    BaseResp body = (BaseResp) response.body();
                    // BaseResp treats resultCode 0 as success; other codes show the error dialog,
                    // are converted through ErrorCode and reach the caller with the body attached.
                    if (body.resultCode != 0) {
                        String resultDes = body.resultDes;
                        CommonUtils.handleHttpErrorDialog(body.resultCode, resultDes);
                        int errorCode = ErrorCode.convertWebErrorCode(body.resultCode);
                        callFailure(new VideoGoNetSDKException(body.resultCode, "Server Exception", errorCode,
                                getErrorMessage(errorCode, resultDes), 1, body));
                        return;
                    }
                }else if (response.body() instanceof BaseRespV3) {
                    BaseRespV3 body = (BaseRespV3) response.body();
                    // httpCode is stored on the body before any check, so failure handlers can
                    // read the HTTP status from it.
                    body.httpCode = response.code();
                    // A V3 body without meta counts as a server error with code -1.
                    if(body.meta == null) {
                        callFailure(new VideoGoNetSDKException("Server Exception", -1));
                        return;
                    } else if(body.meta.code != 200) {
                        String message = body.meta.message;
                        CommonUtils.handleHttpErrorDialog(body.meta.code, message);
                        int errorCode = ErrorCode.convertWebErrorCode(body.meta.code);
                        // The DEVICE_EXCEPTION value from meta's extra info goes into the
                        // exception as a device status beside the server code.
                        int deviceStatus = body.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                        callFailure(new VideoGoNetSDKException(deviceStatus, body.meta.code, "Server Exception", errorCode,
                                getErrorMessage(errorCode, message), 1, body));
                        return;
                    }
                }else if (response.body() instanceof BaseNewsResp) {
                    BaseNewsResp baseResp = (BaseNewsResp) response.body();
                    // News and store bodies succeed only when status equals "success"; any other
                    // value, including null, fails with code -1.
                    if (!"success".equals(baseResp.status)) {
                        callFailure(new VideoGoNetSDKException("Server Exception", -1,
                                getErrorMessage(-1, baseResp.message), 1, baseResp));
                        return;
                    }
                }else if (response.body() instanceof BaseStoreResp) {
                    BaseStoreResp baseResp = (BaseStoreResp) response.body();
                    if (!"success".equals(baseResp.status)) {
                        callFailure(new VideoGoNetSDKException("Server Exception", -1,
                                getErrorMessage(-1, baseResp.msg), 1, baseResp));
                        return;
                    }
                }else if (response.body() instanceof BaseMallResp) {
                    BaseMallResp baseResp = (BaseMallResp) response.body();
                    // Mall bodies use a boolean status instead of a string.
                    if (!baseResp.status) {
                        callFailure(new VideoGoNetSDKException("Server Exception", -1,
                                getErrorMessage(-1, baseResp.msg), 1, baseResp));
                        return;
                    }
                }else if (response.body() instanceof PushResp) {
                    PushResp body = (PushResp) response.body();
                    // PushResp treats 1, not 0, as success, and unlike the BaseResp branch shows
                    // no dialog and attaches no body.
                    if (body.resultCode != 1) {
                        String resultDes = body.resultDes;
                        int errorCode = ErrorCode.convertWebErrorCode(body.resultCode);
                        callFailure(new VideoGoNetSDKException("Server Exception", errorCode,
                                getErrorMessage(errorCode, resultDes)));
                        return;
                    }
                }
                callSuccess(response);
            }else {
                int errorCode;
                // Maps the HTTP status to an SDK code, e.g. 401 becomes the session error and 500
                // falls to the generic network error.
                switch (response.code()) {
                    case 403:
                        errorCode = 99990;
                        break;
                    case 400:
                        errorCode = 99994;
                        break;
                    case 401:
                        errorCode = VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR;
                        break;
                    default:
                        errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR;
                        break;
                }
                if (response.body() instanceof BaseRespV3) {//V3错误码+数据
                    BaseRespV3 body = (BaseRespV3) response.body();
                    body.httpCode = response.code();
                    // Here the message is meta's raw message, not passed through getErrorMessage,
                    // and the server code slot holds the HTTP status instead of meta.code.
                    int deviceStatus = body.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                    callFailure(new VideoGoNetSDKException(deviceStatus, body.httpCode, "Server Exception",
                            errorCode, body.meta.message, 1, body));
                } else {//错误码
                    callFailure(new VideoGoNetSDKException("Server Exception", errorCode));
                }
            }
        }
    }

    /**
     * A thrown exception reaches the catch in OblatixCall.rawExecute, which feeds it back into
     * onFailure; there the VideoGoNetSDKException branch passes it here again and it leaves to the
     * caller.
     */
    private void callFailure(VideoGoNetSDKException exception) throws VideoGoNetSDKException {
        if (callback != null) {
            callback.onFailure(call, exception);
        } else if (observer != null) {
            observer.onError(exception);
        } else {
            throw exception;
        }
    }

    /**
     * With neither callback nor observer, success is silent; the synchronous caller already holds
     * the response.
     */
    private void callSuccess(Response<T> response) {
        if (callback != null) {
            callback.onResponse(call, response);
        } else if (observer != null) {
            observer.onNext(response);
        }
    }

}
