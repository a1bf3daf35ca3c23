/*
 * Declares the account-operation contract, which the DataSource annotation pairs with a
 * Realm-backed local class and a remote class. It covers registration, password, OAuth and one-tap
 * login, first and second authentication steps, area setup, third-party binding and unbinding,
 * password reset, SMS codes and logout. Every method declares VideoGoNetSDKException, so failures
 * reach callers as that exception. Methods tagged MethodType.WRITE are registration, the login
 * variants, logout, the two init calls and both resets; the rest carry a plain Method tag.
 * Implementations bind arguments by position, so the order of each parameter list must match
 * across all implementations.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.data.impl.UserOperationRealmDataSource;
import com.videogo.user.http.data.impl.UserOperationRemoteDataSource;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

import java.util.List;

/**
 * 用户账号操作
 */
@DataSource(local = UserOperationRealmDataSource.class, remote = UserOperationRemoteDataSource.class)
public interface UserOperationDataSource {

    /**
     * 用户注册
     */
    @Method(MethodType.WRITE)
    RegisterSessionInfo register(String countryCode, String phone, String userName, String password, String verifyCode,
                                Integer clientType, Integer platform, String email, String hardwareCode,
                                String specialActivitiesSource, String sign, String referrerCode) throws VideoGoNetSDKException;

    /**
     * oauth登录（第三方登录）
     */
    @Method(MethodType.WRITE)
    String oauthLogin(String oauthType, String openId, String accessToken, String expiresAt) throws VideoGoNetSDKException;

    /**
     * 登陆
     */
    @Method(MethodType.WRITE)
    String login(String phone, String password, String verifyCode, String truncatedPhone) throws VideoGoNetSDKException;

    /**
     * 一键登录
     */
    @Method(MethodType.WRITE)
    String quickLogin(String phone, String token) throws VideoGoNetSDKException;


    /**
     * 发送短信验证码及跳转动作发送;用户无感知
     */
    @Method
    FirstAuthInfoResp getFirstAuthInfo(String countryCode, String areaTelCode, String targetAccount) throws VideoGoNetSDKException;

    /**
     * 获取二次验证信息（安全验证等操作）
     */
    @Method
    BaseRespV3 getSecondAuthInfo(String countryCode, String areaTelCode, String phone, String email, String userName, String confusedCode, String mfaAuthUrl, int authType, String authCode) throws VideoGoNetSDKException;

    /**
     * 获取混淆信息
     */
    @Method
    ConfusedInfo getConfusedInfo(String account) throws VideoGoNetSDKException;


    /**
     * 初始化区域信息
     */
    @Method
    RedirectInfo initAreaInfo(String sessionId, String reminderVerifyCode, String authVerifyCode, String phone, String authUrl) throws VideoGoNetSDKException;

    /**
     * 获取区域信息列表
     */
    @Method
    List<AreaInfo> getAreaInfos() throws VideoGoNetSDKException;

    /**
     * 用户登出
     */
    @Method(MethodType.WRITE)
    void logout() throws VideoGoNetSDKException;

    /**
     * 校验oauth账号绑定状态
     */
    @Method
    void checkOauthBind(String account, String accessToken, String expiresAt, String oauthType, String truncatedPhone) throws VideoGoNetSDKException;


    /**
     * 校验oauth账号绑定状态（第三方注册）
     */
    @Method
    void checkOauthBindThird(String openId, String accessToken, String oauthType) throws VideoGoNetSDKException;


    /**
     * oauth账号绑定
     */
    @Method
    void oAuthBind(String account, String accessToken, String expiresAt, String oauthType, String truncatedPhone) throws VideoGoNetSDKException;

    /**
     * 初始化无密账号
     */
    @Method(MethodType.WRITE)
    void initWeakest(String sessionId, String authVerifyCode, String phone, String authUrl) throws VideoGoNetSDKException;

    /**
     * 初始化新用户
     */
    @Method(MethodType.WRITE)
    void initWeakUser(String userName, String password, String sessionId, String reminderVerifyCode, String verifyCode, String authUrl) throws VideoGoNetSDKException;


    /**
     * 查询三方账号绑定信息
     */
    @Method
    List<ThirdBindInfo> getThirdBind() throws VideoGoNetSDKException;

    /**
     * 解除三方账号绑定
     */
    @Method
    void unbindThirdAccount(String openId, String type) throws VideoGoNetSDKException;

    /**
     * 获取非登录状态下访问EZVIZCLOUD域名信息
     */
    @Method
    void getDomaimInfo() throws VideoGoNetSDKException;


    /**
     * 重置密码
     */
    @Method(MethodType.WRITE)
    void reset(int resetType, String account, String verifyCode, String password) throws VideoGoNetSDKException;

    /**
     * 重置密码V2
     */
    @Method(MethodType.WRITE)
    void resetV2(String sessionId, String password) throws VideoGoNetSDKException;

    /**
     * 验证短信发送的验证码
     */
    @Method
    void checkSmsCode(String smsCode) throws VideoGoNetSDKException;

    /**
     * 未登录情况获取登录的短信验证码
     */
    @Method
    UnLoginGetVerifySmsCodeData getSmsCode(String phone) throws VideoGoNetSDKException;

    /**
     * Returns nothing, so the result of checking a referrer id shows only as a thrown
     * VideoGoNetSDKException or a normal return. Like checkSmsCode it has a plain Method tag
     * rather than WRITE. The Realm implementation names the same positional argument thdPtnCode
     * and leaves the body empty.
     */
    @Method
    void verifyReferrers(String referrerId) throws VideoGoNetSDKException;
}
