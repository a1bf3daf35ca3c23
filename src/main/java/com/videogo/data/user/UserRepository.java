/*
 * Gathers the logged-in user's requests. The user info is read from the store in rawLocal and from
 * the server in rawRemote, and a local-only save replaces the stored info. Server-only calls cover
 * verification codes, auth init, one-key mobile lookup, privacy consent and terminal status. Each
 * server call goes to a new UserRemoteDataSource and each store access to a new RealmDataSource,
 * both bound to the singleton, so all requests share the store that getInstance selects.
 */
package com.videogo.data.user;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.user.impl.UserRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;

import java.util.Collections;

/**
 * The logged-in user: the information kept in the user's store and fetched from the server,
 * verification codes, the terminal binding state and the privacy policy consent.
 */
public class UserRepository extends BaseRepository {

    /**
     * Lazily created once with double-checked locking; volatile makes the constructed instance
     * visible to other threads.
     */
    public static volatile UserRepository mInstance;

    public static UserRepository getInstance() {
        if (mInstance == null) {
            synchronized (UserRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<UserInfo, VideoGoNetSDKException> getUserInfo() {
        return new BaseDataRequest<UserInfo, VideoGoNetSDKException>() {
            @Override
            public UserInfo rawLocal(UserInfo total) {
                // Reads one UserInfo with no filter. The store is expected to hold at most one
                // record, and saveUserInfo keeps that true by deleting before saving.
                return new RealmDataSource(getInstance()).selectOne(UserInfo.class, null);
            }

            @Override
            public UserInfo rawRemote(UserInfo total) throws VideoGoNetSDKException {
                // The remote result is returned as is and not written to the store here; callers
                // persist it with saveUserInfo.
                return new UserRemoteDataSource(getInstance()).getUserInfo();
            }
        };
    }

    /**
     * Replaces the stored user information.
     */
    public static DataRequest<Boolean, Exception> saveUserInfo(final UserInfo userInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                // Deleting before saving keeps an earlier user's record from staying beside the
                // new one. The request returns true when neither call throws.
                dataSource.delete(UserInfo.class, null);
                dataSource.save(UserInfo.class, Collections.singletonList(userInfo));
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> sendCheckCode(final String from, final Integer msgType,
                                                                            final String bizType, final String oAuthType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).sendCheckCode(from, msgType, bizType, oAuthType);
            }
        };
    }

    public static DataRequest<Integer, VideoGoNetSDKException> getAuthInitInfo(final String from, final Integer msgType,
                                                                              final String bizType, final String oAuthType) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            public Integer rawRemote(Integer total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).getAuthInitInfo(from, msgType, bizType, oAuthType);
            }
        };
    }

    /**
     * The access token goes straight to the remote data source, which returns the mobile info for
     * it.
     */
    public static DataRequest<OneKeyRegisterMobileInfo, VideoGoNetSDKException> getMobile(final String accessToken) {
        return new BaseDataRequest<OneKeyRegisterMobileInfo, VideoGoNetSDKException>() {
            @Override
            public OneKeyRegisterMobileInfo rawRemote(OneKeyRegisterMobileInfo total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).getMobile(accessToken);
            }
        };
    }

    /**
     * 1 when the user agreed to the current privacy policy.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> isAgreePrivacyPolicy() {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            public Integer rawRemote(Integer total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).isAgreePrivacyPolicy();
            }
        };
    }

    public static DataRequest<TerminalStatus, VideoGoNetSDKException> obtainTerminalStatus() {
        return new BaseDataRequest<TerminalStatus, VideoGoNetSDKException>() {
            @Override
            public TerminalStatus rawRemote(TerminalStatus total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).obtainTerminalStatus();
            }
        };
    }

    /**
     * Marked MethodType.WRITE. It returns the Boolean that UserRemoteDataSource reports instead of
     * a fixed true, so its value is whatever the data source gives.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateTerminalStatus(final String featureCode, final int status) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                return new UserRemoteDataSource(getInstance()).updateTerminalStatus(featureCode, status);
            }
        };
    }
}
