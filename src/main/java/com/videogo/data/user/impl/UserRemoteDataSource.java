/*
 * Runs the server's user calls through one UserApi and hands each result or thrown
 * VideoGoNetSDKException back to the caller. Fetched user info is also saved to the local store,
 * and fetched terminal status to UserVariable.TERMINAL_STATUS, in both cases only when the
 * response carries a value. The other calls return a single field of the response, or true once
 * the call has run.
 */
package com.videogo.data.user.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.UserVariable;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.UserApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.LocalInfo;

/**
 * The user interfaces of the server. The user information and terminal status it fetches are
 * kept (the store, UserVariable.TERMINAL_STATUS).
 */
public class UserRemoteDataSource extends BaseDataSource {

    public UserApi mUserApi;

    public UserRemoteDataSource(BaseRepository repository) {
        super(repository);
        // The API object is built once per data source from the v3 Retrofit factory and reused by
        // every method.
        mUserApi = RetrofitFactory.createV3().create(UserApi.class);
    }

    public UserInfo getUserInfo() throws VideoGoNetSDKException {
        UserInfo userInfo = mUserApi.getUserInfo().execute().userInfo;
        // A response without user info leaves the locally saved copy as it was.
        if (userInfo != null) {
            UserRepository.saveUserInfo(userInfo).local();
        }
        return userInfo;
    }

    public Boolean sendCheckCode(String from, Integer msgType, String bizType, String oAuthType) throws VideoGoNetSDKException {
        // The response body is dropped, so true only says that execute returned instead of
        // throwing.
        mUserApi.sendCheckCode(from, msgType, bizType, oAuthType).execute();
        return true;
    }

    public Integer getAuthInitInfo(String from, Integer msgType, String bizType, String oAuthType) throws VideoGoNetSDKException {
        // Only the response's meta code is passed back; the rest of the response is not read.
        return mUserApi.getAuthInitInfo(from, msgType, bizType, oAuthType).execute().meta.code;
    }

    public OneKeyRegisterMobileInfo getMobile(String accessToken) throws VideoGoNetSDKException {
        return mUserApi.getMobile(accessToken, "").execute().mobileInfo;
    }

    public Integer isAgreePrivacyPolicy() throws VideoGoNetSDKException {
        return mUserApi.isAgreePrivacyPolicy().execute().label;
    }

    public TerminalStatus obtainTerminalStatus() throws VideoGoNetSDKException {
        // The terminal is identified to the server by this phone's hardware code from LocalInfo.
        TerminalStatus terminalStatus = mUserApi.getTerminalStatus(LocalInfo.getInstance().getHardwareCode())
                .execute().terminalStatus;
        // As with user info, a missing status keeps the value already held in TERMINAL_STATUS.
        if (terminalStatus != null) {
            UserVariable.TERMINAL_STATUS.set(terminalStatus);
        }
        return terminalStatus;
    }

    public Boolean updateTerminalStatus(String featureCode, int status) throws VideoGoNetSDKException {
        mUserApi.updateTerminalStatus(featureCode, status).execute();
        return true;
    }
}
