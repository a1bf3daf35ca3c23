/*
 * Acts as the local side of UserOperationDataSource: sessions open on the Realm named by
 * RealmManager.getRealmName(false), but no operation reads or writes it. Register returns an empty
 * RegisterSessionInfo, the other value methods return null and the void methods do nothing. Most
 * methods carry Unimplemented. getFirstAuthInfo, getSecondAuthInfo, checkSmsCode, resetV2 and
 * getSmsCode do not, so they are the ones whose null or empty result is declared as real local
 * behaviour.
 */
package com.videogo.user.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.data.UserOperationDataSource;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

import java.util.List;

public class UserOperationRealmDataSource extends DbDataSource implements UserOperationDataSource {
    public UserOperationRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        // Each call builds a new RealmSession for the realm name returned by
        // RealmManager.getRealmName(false).
        return new RealmSession(RealmManager.getRealmName(false));
    }

    @Unimplemented
    @Override
    public RegisterSessionInfo register(String countryCode, String phone, String userName, String password, String verifyCode, Integer clientType, Integer platform, String email, String hardwareCode, String specialActivitiesSource, String sign, String referrerCode) {
        // Unlike the other stubs this returns a non-null object whose fields keep their defaults,
        // so a caller reaching it gets no session data but also no null.
        return new RegisterSessionInfo();
    }

    @Unimplemented
    @Override
    public String oauthLogin(String oauthType, String openId, String accessToken, String expiresAt) {
        return null;
    }

    /**
     * Arguments bind by position. Here the fourth one, called truncatedPhone in the interface, is
     * named appId; names also differ in initAreaInfo, the OAuth bind methods, the init methods,
     * reset, resetV2 and getSmsCode.
     */
    @Unimplemented
    @Override
    public String login(String phone, String password, String verifyCode, String appId) {
        return null;
    }

    @Unimplemented
    @Override
    public String quickLogin(String phone, String token) {
        return null;
    }

    /**
     * Not marked Unimplemented, yet it returns null; the same holds for getSecondAuthInfo just
     * below.
     */
    @Override
    public FirstAuthInfoResp getFirstAuthInfo(String countryCode, String areaTelCode, String targetAccount) {
        return null;
    }

    @Override
    public BaseRespV3 getSecondAuthInfo(String countryCode, String areaTelCode, String phone, String email, String userName, String confusedCode, String mfaAuthUrl, int authType, String authCode) {
        return null;
    }

    @Unimplemented
    @Override
    public ConfusedInfo getConfusedInfo(String account) throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public RedirectInfo initAreaInfo(String sessionId, String verifyCode, String sendCode, String confusedCode, String targetAccount) throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public List<AreaInfo> getAreaInfos() throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public void logout() throws VideoGoNetSDKException {

    }

    /**
     * Not marked Unimplemented and has an empty body, so the local check always returns without
     * error.
     */
    @Override
    public void checkSmsCode(String sid) {

    }

    @Unimplemented
    @Override
    public void checkOauthBind(String account, String accessToken, String expiresAt, String oauthType, String confusedCode) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void checkOauthBindThird(String openId, String accessToken, String oauthType) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void oAuthBind(String account, String accessToken, String expiresAt, String oauthType, String confusedCode) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void initWeakest(String account, String sendCode, String confusedCode, String targetAccount) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void initWeakUser(String account, String password, String sessionId, String verifyCode, String sendCode, String confusedCode) {

    }

    @Unimplemented
    @Override
    public List<ThirdBindInfo> getThirdBind() throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public void unbindThirdAccount(String openId, String type) throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void getDomaimInfo() throws VideoGoNetSDKException {

    }

    @Unimplemented
    @Override
    public void reset(int countryCode, String phone, String verifyCode, String password) {

    }

    /**
     * Not marked Unimplemented; the body is empty, so nothing is reset or stored locally.
     */
    @Override
    public void resetV2(String sessionId, String verifyCode) {

    }

    /**
     * Not marked Unimplemented; it returns null, so any code data must come from the remote
     * source.
     */
    @Override
    public UnLoginGetVerifySmsCodeData getSmsCode(String appId) {
        return null;
    }

    @Unimplemented
    @Override
    public void verifyReferrers(String thdPtnCode) {

    }
}
