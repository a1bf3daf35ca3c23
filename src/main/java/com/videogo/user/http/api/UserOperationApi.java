/*
 * Declares the Retrofit endpoints for user accounts under the v3 paths: password, SMS and OAuth
 * login, first and second step captcha validation, password reset, registration, binding and
 * unbinding of third-party accounts, logout, area and domain lookup, sending and checking SMS
 * codes, weak password initialization and referrer checks. Form-encoded methods send their @Field
 * values in the request body. The GET and DELETE methods carry their arguments as @Query or @Path
 * values instead. Each method returns an OblatixCall typed to the response bean that the caller
 * expects.
 */
package com.videogo.user.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.user.http.bean.AreaInfosResp;
import com.videogo.user.http.bean.ConfusedInfoResp;
import com.videogo.user.http.bean.DomainInfoResp;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.bean.InitDomainInfoResp;
import com.videogo.user.http.bean.RegisterInfoResp;
import com.videogo.user.http.bean.ThirdBindInfoResp;
import com.videogo.user.http.bean.UnLoginVerifySmsCodeResp;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserOperationApi {

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("v3/users/login/v2")
    OblatixCall<LoginResp> login(@Field("featureCode") String featureCode,
                               @Field("cuName") String cuName,
                               @Field("smsCode") String smsCode,
                               @Field("password") String password,
                               @Field("account") String account,
                               @Field("imageCode") String imageCode,
                               @Field("longitude") String longitude,
                               @Field("latitude") String latitude,
                               @Field("bizType") String bizType,
                               @Field("smsToken") String smsToken,
                               @Field("pushRegisterJson") String pushRegisterJson);


    /**
     * 验证码校验功能(二次验证)
     */
    @FormUrlEncoded
    @POST("v3/users/checkcode/mt/unlogin/validate/second")
    OblatixCall<BaseRespV3> getSecondAuthInfo(@Field("provider") String provider,
                                            @Field("thirdId") String thirdId,
                                            @Field("thirdClientType") String thirdClientType,
                                            @Field("challenge") String challenge,
                                            @Field("validate") String validate,
                                            @Field("seccode") String seccode,
                                            @Field("account") String account,
                                            @Field("status") int status,
                                            @Field("bizType") String bizType);

    /**
     * 验证码校验功能(一次验证)
     */
    @FormUrlEncoded
    @POST("v3/users/checkcode/mt/unlogin/validate/first")
    OblatixCall<FirstAuthInfoResp> getFirstAuthInfo(@Field("provider") String provider,
                                                  @Field("thirdId") String thirdId,
                                                  @Field("thirdClientType") String thirdClientType);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @PUT("v3/users/password/reset")
    OblatixCall<BaseRespV3> reset(@Field("msgType") int msgType,
                                @Field("account") String account,
                                @Field("password") String password,
                                @Field("checkcode") String checkcode,
                                @Field("bizType") String bizType,
                                @Field("cname") String cname);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @PUT("v3/users/password/reset/v2")
    OblatixCall<BaseRespV3> resetV2(@Field("account") String account,
                                  @Field("password") String password,
                                  @Field("bizType") String bizType,
                                  @Field("cname") String cname);

    /**
     * 用户注册(新)
     */
    @FormUrlEncoded
    @POST("v3/users/regist/v2")
    OblatixCall<RegisterInfoResp> register(@Field("username") String username,
                                         @Field("password") String password,
                                         @Field("phone") String phone,
                                         @Field("email") String email,
                                         @Field("smsCode") String smsCode,
                                         @Field("featureCode") String featureCode,
                                         @Field("cname") String cname,
                                         @Field("areaId") Integer areaId,
                                         @Field("regType") Integer regType,
                                         @Field("referrals") String referrals,
                                         @Field("oAuth") String oAuth,
                                         @Field("oAuthId") String oAuthId,
                                         @Field("oAuthAccToken") String oAuthAccToken,
                                         @Field("bizType") String bizType,
                                         @Field("smsToken") String smsToken,
                                         @Field("accessCode") String accessCode,
                                         @Field("provider") String provider,
                                         @Field("pushRegisterJson") String pushRegisterJson);


    /**
     * oauth登录
     */
    @FormUrlEncoded
    @POST("v3/users/oauth/login/v3")
    OblatixCall<LoginResp> oauthLogin(@Field("featureCode") String featureCode,
                                    @Field("cuName") String cuName,
                                    @Field("oAuth") String thirdLoginType,
                                    @Field("oAuthId") String thirdLoginId,
                                    @Field("oAuthToken") String token,
                                    @Field("longitude") String longitude,
                                    @Field("latitude") String latitude,
                                    @Field("smsCode") String smsCode,
                                    @Field("bizType") String bizType,
                                    @Field("smsToken") String smsToken,
                                    @Field("pushRegisterJson") String pushRegisterJson);

    /**
     * 第三方账号绑定
     */
    @FormUrlEncoded
    @PUT("v3/oauth/bind")
    OblatixCall<BaseRespV3> oAuthBind(@Field("oAuth") String oAuth,
                                    @Field("oAuthId") String oAuthId,
                                    @Field("oAuthToken") String oAuthToken,
                                    @Field("account") String account,
                                    @Field("password") String password);


    /**
     * 校验是否已绑定
     */
    @FormUrlEncoded
    @PUT("v3/oauth/bind/v2")
    OblatixCall<BaseRespV3> checkOauthBind(@Field("oAuth") String oAuth,
                                         @Field("oAuthId") String oAuthId,
                                         @Field("oAuthToken") String oAuthToken,
                                         @Field("account") String account,
                                         @Field("checkcode") String checkcode);



    /**
     * 绑定第三方帐号(用于第三方登录)
     */
    @FormUrlEncoded
    @PUT("v3/oauth/login/bind")
    OblatixCall<BaseRespV3> checkOauthBindThird(@Field("oAuth") String oAuth,
                                              @Field("oAuthId") String oAuthId,
                                              @Field("oAuthToken") String oAuthToken);

    /**
     * 退出登录
     */
    @DELETE("v3/users/logout/v2")
    OblatixCall<BaseRespV3> logout();


    /**
     * 初始化用户区信息
     */
    @FormUrlEncoded
    @PUT("v3/areas")
    OblatixCall<InitDomainInfoResp> initAreaInfo(@Field("account")String account,
                                               @Field("password")String password,
                                               @Field("oAuth")String thirdLoginType,
                                               @Field("oAuthId")String thirdLoginId,
                                               @Field("oAuthToken")String token);



    /**
     * 获取区域配置
     */
    @GET("v3/areas")
    OblatixCall<AreaInfosResp> getAreaInfos();


    /**
     * 获取域名接口
     */
    @GET("v3/domain")
    OblatixCall<DomainInfoResp> getDomaimInfo();


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("v3/sms/checkcode")
    OblatixCall<UnLoginVerifySmsCodeResp> getSmsCode(@Field("from") String from,
                                                   @Field("bizType") String type);



    /**
     * 验证验证码接口
     */
    @FormUrlEncoded
    @PUT("v3/sms/checkcode")
    OblatixCall<BaseRespV3> checkSmsCode(@Field("from") String from, @Field("bizType") String type);


    /**
     * 混淆信息
     */
    @GET("v3/users/confusedInfo")
    OblatixCall<ConfusedInfoResp> getConfusedInfo(@Query("account") String account);


    /**
     * 初始化弱密码用户
     */
    @FormUrlEncoded
    @PUT("v3/users/weak/init")
    OblatixCall<BaseRespV3> initWeakUser(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("oAuth") String oAuth,
                                       @Field("oAuthId") String oAuthId,
                                       @Field("oAuthAccToken") String oAuthAccToken,
                                       @Field("bizType") String bizType,
                                       @Field("checkcode") String checkcode);

    /**
     * 解绑第三方账户
     */
    @DELETE("v3/oauth")
    OblatixCall<BaseRespV3> unbindThirdAccount(@Query("oauthType") String oauthType,
                                             @Query("oauthId") String oauthId);


    /**
     * 获取所有第三方绑定
     */
    @GET("v3/oauth")
    OblatixCall<ThirdBindInfoResp> getThirdBindInfo();


    /**
     * 邀请码校验接口
     */
    @GET("v3/users/referrer/{referrer}/check")
    OblatixCall<BaseRespV3> verifyReferrers(@Path("referrer") String referrer);


    /**
     * 初始化最弱密码
     */
    @FormUrlEncoded
    @PUT("v3/users/init/weakest")
    OblatixCall<BaseRespV3> initWeakest(@Field("phone") String phone,
                                      @Field("password") String password,
                                      @Field("bizType") String bizType,
                                      @Field("checkcode") String checkcode,
                                      @Field("tempId") String tempId);
}
