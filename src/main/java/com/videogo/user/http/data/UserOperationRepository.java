/*
 * Builds one data request per user-account operation: registration, the login variants,
 * third-party binding, area and domain setup, password reset and SMS codes. Each static factory
 * captures its arguments in an anonymous BaseDataRequest. Building the request sends nothing; only
 * when rawRemote runs does it create a new UserOperationRemoteDataSource over the shared singleton
 * and call the remote method of the same name. Calls with a result hand that object back
 * unchanged. A failure never shows up as false; it leaves rawRemote as the thrown
 * VideoGoNetSDKException.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.user.http.data.impl.UserOperationRemoteDataSource;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

import java.util.List;

/**
 * 用户账号操作仓库. Every request goes to the remote source: the local side of
 * UserOperationDataSource keeps nothing. An operation without a result gives true once it went
 * through.
 */
public class UserOperationRepository extends BaseRepository {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * repository, not a half-constructed one.
     */
    public static volatile UserOperationRepository mInstance;

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * inside the lock stops two threads that both saw null from each building an instance.
     */
    public static UserOperationRepository getInstance() {
        if (mInstance == null) {
            synchronized (UserOperationRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserOperationRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * All twelve registration values pass through unchanged and in this order. The request is
     * built with MethodType.WRITE, as are the login, quick login, OAuth login, logout,
     * initWeakest, initWeakUser, reset and resetV2 requests.
     */
    public static DataRequest<RegisterSessionInfo, VideoGoNetSDKException> register(final String countryCode, final String phone, final String userName, final String password, final String verifyCode, final Integer clientType, final Integer platform, final String email, final String hardwareCode, final String specialActivitiesSource, final String sign, final String referrerCode) {
        return new BaseDataRequest<RegisterSessionInfo, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public RegisterSessionInfo rawRemote(RegisterSessionInfo total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).register(countryCode, phone, userName, password, verifyCode, clientType, platform, email, hardwareCode, specialActivitiesSource, sign, referrerCode);
            }
        };
    }

    /**
     * Third-party login: the four OAuth values go to the remote oauthLogin, and its String result
     * is returned as is.
     */
    public static DataRequest<String, VideoGoNetSDKException> oauthLogin(final String oauthType, final String openId, final String accessToken, final String expiresAt) {
        return new BaseDataRequest<String, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).oauthLogin(oauthType, openId, accessToken, expiresAt);
            }
        };
    }

    /**
     * verifyCode and truncatedPhone are forwarded exactly as given, so the caller decides whether
     * they are filled.
     */
    public static DataRequest<String, VideoGoNetSDKException> login(final String phone, final String password, final String verifyCode, final String truncatedPhone) {
        return new BaseDataRequest<String, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).login(phone, password, verifyCode, truncatedPhone);
            }
        };
    }

    /**
     * Login with a phone and a token in place of a password; the String result is returned
     * unchanged.
     */
    public static DataRequest<String, VideoGoNetSDKException> quickLogin(final String phone, final String token) {
        return new BaseDataRequest<String, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).quickLogin(phone, token);
            }
        };
    }

    /**
     * No MethodType is passed here, nor in the other lookups and checks, so they use the
     * no-argument BaseDataRequest constructor.
     */
    public static DataRequest<ConfusedInfo, VideoGoNetSDKException> getConfusedInfo(final String account) {
        return new BaseDataRequest<ConfusedInfo, VideoGoNetSDKException>() {
            @Override
            public ConfusedInfo rawRemote(ConfusedInfo total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).getConfusedInfo(account);
            }
        };
    }

    /**
     * Area setup with session and verification values; returns the RedirectInfo that the remote
     * side gives back.
     */
    public static DataRequest<RedirectInfo, VideoGoNetSDKException> initAreaInfo(final String sessionId, final String reminderVerifyCode, final String authVerifyCode, final String phone, final String authUrl) {
        return new BaseDataRequest<RedirectInfo, VideoGoNetSDKException>() {
            @Override
            public RedirectInfo rawRemote(RedirectInfo total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).initAreaInfo(sessionId, reminderVerifyCode, authVerifyCode, phone, authUrl);
            }
        };
    }

    /**
     * Takes no arguments and keeps nothing between runs, so each run of the request fetches the
     * area list from the remote source again.
     */
    public static DataRequest<List<AreaInfo>, VideoGoNetSDKException> getAreaInfos() {
        return new BaseDataRequest<List<AreaInfo>, VideoGoNetSDKException>() {
            @Override
            public List<AreaInfo> rawRemote(List<AreaInfo> total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).getAreaInfos();
            }
        };
    }

    /**
     * The remote logout has no result of its own: true follows only if it returns, and if it
     * throws, no value is returned.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> logout() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).logout();
                return true;
            }
        };
    }

    /**
     * checkOauthBind and oAuthBind below take the same five values in the same order and differ
     * only in the remote method they call.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkOauthBind(final String account, final String accessToken, final String expiresAt, final String oauthType, final String truncatedPhone) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).checkOauthBind(account, accessToken, expiresAt, oauthType, truncatedPhone);
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> oAuthBind(final String account, final String accessToken, final String expiresAt, final String oauthType, final String truncatedPhone) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).oAuthBind(account, accessToken, expiresAt, oauthType, truncatedPhone);
                return true;
            }
        };
    }

    /**
     * Forwards sessionId, authVerifyCode, phone and authUrl; unlike initWeakUser below, it carries
     * no user name, password or reminderVerifyCode.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> initWeakest(final String sessionId, final String authVerifyCode, final String phone, final String authUrl) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).initWeakest(sessionId, authVerifyCode, phone, authUrl);
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> initWeakUser(final String userName, final String password, final String sessionId, final String reminderVerifyCode, final String verifyCode, final String authUrl) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).initWeakUser(userName, password, sessionId, reminderVerifyCode, verifyCode, authUrl);
                return true;
            }
        };
    }

    /**
     * Whatever the remote getDomaimInfo obtains is not passed back; this request yields only true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> getDomaimInfo() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).getDomaimInfo();
                return true;
            }
        };
    }

    /**
     * Reset keyed by account and verification code; resetV2 below takes a sessionId in place of
     * both.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> reset(final int resetType, final String account, final String verifyCode, final String password) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).reset(resetType, account, verifyCode, password);
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> resetV2(final String sessionId, final String password) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).resetV2(sessionId, password);
                return true;
            }
        };
    }

    /**
     * true is the only value returned, so a rejected code can reach the caller only as the thrown
     * exception.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkSmsCode(final String smsCode) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).checkSmsCode(smsCode);
                return true;
            }
        };
    }

    /**
     * Returns the remote UnLoginGetVerifySmsCodeData for this phone without change.
     */
    public static DataRequest<UnLoginGetVerifySmsCodeData, VideoGoNetSDKException> getSmsCode(final String phone) {
        return new BaseDataRequest<UnLoginGetVerifySmsCodeData, VideoGoNetSDKException>() {
            @Override
            public UnLoginGetVerifySmsCodeData rawRemote(UnLoginGetVerifySmsCodeData total) throws VideoGoNetSDKException {
                return new UserOperationRemoteDataSource(getInstance()).getSmsCode(phone);
            }
        };
    }

    /**
     * Checks a referrer id; as with the other Boolean requests, success is the plain true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> verifyReferrers(final String referrerId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new UserOperationRemoteDataSource(getInstance()).verifyReferrers(referrerId);
                return true;
            }
        };
    }
}
