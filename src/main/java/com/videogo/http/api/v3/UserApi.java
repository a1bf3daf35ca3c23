package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.user.DeviceAutoUpgradeResp;
import com.videogo.http.bean.v3.user.EncryptedUserInfoResp;
import com.videogo.http.bean.v3.user.GetSpServicesResp;
import com.videogo.http.bean.v3.user.GetUserDeviceSpStatusResp;
import com.videogo.http.bean.v3.user.MobileInfoResp;
import com.videogo.http.bean.v3.user.PrivacyPolicyAgreeResp;
import com.videogo.http.bean.v3.user.SendCheckCodeByMtUnloginResp;
import com.videogo.http.bean.v3.user.TerminalStatusResp;
import com.videogo.http.bean.v3.user.TerminalsResp;
import com.videogo.http.bean.v3.user.UnLoginVerifyCodeResp;
import com.videogo.http.bean.v3.user.UserInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @className: UserApi
 * @description: 用户相关的API接口
 */

public interface UserApi {
    /**
     * 校验邮箱是否认证
     */
    @GET("v3/users/info/email")
    OblatixCall<BaseRespV3> checkEmailAuthentication(@Query("email") String email,
                                                   @Query("random") String ranndom);

    /**
     * 获取手机终端列表
     */
    @GET("v3/terminals")
    OblatixCall<TerminalsResp> getTerminals(@Query("limit") Integer limit,
                                          @Query("offset") Integer offset);

    /**
     * 获取未登录状态的手机验证码<br>
     */
    @FormUrlEncoded
    @POST("v3/users/checkcode/mt/unlogin")
    OblatixCall<UnLoginVerifyCodeResp> getCheckCode(@Field("from") String phoneZone,
                                                  @Field("msgType") int msgType,
                                                  @Field("bizType") String bizType,
                                                  @Field("oAuthType") String oAuthType);

    /**
     * 发送透传校验码
     *
     * @param bizType 业务类型
     */
    @FormUrlEncoded
    @POST("v3/sms/login/checkcode")
    OblatixCall<BaseRespV3> getCheckCodeByEcho(@Field("echostr") String echo,
                                             @Field("msgType") int msgType,
                                             @Field("bizType") String bizType);

    /**
     * 发送短信验证码<br>
     */
    @FormUrlEncoded
    @POST("v3/sms/login/checkcode/v2")
    OblatixCall<BaseRespV3> sendSmsVerifyCode(@Field("msgType") int msgType,
                                            @Field("bizType") String bizType);

    /**
     * 获取加密的用户信息
     */
    @GET("v3/users/encryptedInfo")
    OblatixCall<EncryptedUserInfoResp> getEncryptedUserInfo(@Query("phone") String phone);

    /**
     * 修改邮箱发送验证码<br>
     */
    @FormUrlEncoded
    @PUT("v3/users/info/email")
    OblatixCall<BaseRespV3> sendEmailVerifySmsNew(@Field("email") String email,
                                                @Field("bizType") String bizType);

    /**
     * 发送邮箱验证码<br>
     */
    @FormUrlEncoded
    @POST("v3/users/info/email")
    OblatixCall<BaseRespV3> sendEmailVerifySms(@Field("email") String email);

    /**
     * 修改密码
     */

    @FormUrlEncoded
    @PUT("v3/users/password/mod")
    OblatixCall<BaseRespV3> modPassword(@Field("oldPass") String oldPass,
                                      @Field("newPass") String newPass);

    /**
     * 发送短信验证码
     *
     * @param from           手机号
     * @param bizType        短信类型
     */

    @FormUrlEncoded
    @POST("v3/users/checkcode/mt/unlogin")
    OblatixCall<SendCheckCodeByMtUnloginResp> sendCheckCode(@Field("from") String from,
                                                          @Field("msgType") Integer msgType,
                                                          @Field("bizType") String bizType,
                                                          @Field("oAuthType") String subBizCodeList);

    /**
     * 获取短信验证初始化信息
     *
     * @param from           手机号
     * @param bizType        短信类型
     */
    @FormUrlEncoded
    @POST("v3/users/checkcode/mt/unlogin/init")
    OblatixCall<SendCheckCodeByMtUnloginResp> getAuthInitInfo(@Field("from") String from,
                                                            @Field("msgType") Integer msgType,
                                                            @Field("bizType") String bizType,
                                                            @Field("oAuthType") String subBizCodeList);

    /**
     * 修改手机号
     *
     */
    @FormUrlEncoded
    @PUT("v3/users/info/tel")
    OblatixCall<BaseRespV3> changePhoneNumber(@Field("newPhone") String newPhone,
                                            @Field("oldPhoneCheckcode") String oldPhoneCheckcode,
                                            @Field("newPhoneCheckcode") String newPhoneCheckcode,
                                            @Field("msgType") int msgType);

    /**
     * 登录状态下绑定终端<br>
     *
     * @param nfcStr  手机NFC信息
     * @param pwd     校验码
     * @param devName 手机型号
     */
    @FormUrlEncoded
    @POST("v3/terminals")
    OblatixCall<BaseRespV3> bindTerminal(@Field("featureCode") String nfcStr,
                                       @Field("cname") String devName,
                                       @Field("checkcode") String pwd,
                                       @Field("bizType") String sysCode);

    /**
     * 删除登录状态终端<br>
     */

    @DELETE("v3/terminals")
    OblatixCall<BaseRespV3> deleteTerminal(@Query("featureCode") String nfcStr,
                                         @Query("terminals") String terminalId);

    /**
     * 登录状态下修改邮箱断开原有终端
     */
    @FormUrlEncoded
    @POST("v3/terminals")
    OblatixCall<BaseRespV3> changeEmail(@Field("featureCode") String nfcStr,
                                      @Field("cname") String pwd,
                                      @Field("checkcode") String terminalId,
                                      @Field("bizType") String currentNfcStr);

    /**
     * 获取终端状态
     */
    @GET("v3/terminals/status")
    OblatixCall<TerminalStatusResp> getTerminalStatus(@Query("featureCode") String nfcStr);


    /**
     * 更新登录状态下终端列表中终端<br>
     */
    @FormUrlEncoded
    @PUT("v3/terminals/status")
    OblatixCall<BaseRespV3> updateTerminalStatus(@Field("featureCode") String nfcStr,
                                               @Query("status") Integer sysCode);

    /**
     * 删除未登录状态下终端列表中终端<br>
     */

    @DELETE("v3/terminals/nologin")
    OblatixCall<BaseRespV3> deleteTerminal(@Query("tempId") String randomCode,
                                         @Query("featureCode") String nfcStr,
                                         @Query("cuName") String pwd,
                                         @Query("checkcode") String terminalId,
                                         @Query("bizType") String currentNfcStr,
                                         @Query("terminals") String terminalList);

    /***
     * 获取隐私政策接口
     * */
    @GET("v3/clientconfig/v1/privacypolicy/label")
    OblatixCall<PrivacyPolicyAgreeResp> isAgreePrivacyPolicy();

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @PUT("v3/users/info")
    OblatixCall<BaseRespV3> updateUserInfo(@Field("nickname") String nickName);

    /**
     * 获取用户信息
     */
    @GET("v3/users/info")
    OblatixCall<UserInfoResp> getUserInfo();

    /**
     * 通过手机验证码获取运营商给的手机号
     */
    @FormUrlEncoded
    @POST("v3/users/mobile/get")
    OblatixCall<MobileInfoResp> getMobile(@Field("accessToken") String accessToken,
                                        @Field("provider") String nfcStr);

    /**
     * 获取SP数据服务状态
     */
    @GET("v3/sp/user/status")
    OblatixCall<GetSpServicesResp> getSpServices(@Query("category") String category);

    /**
     * 获取设备SP数据服务状态
     */
    @GET("v3/sp/user/devices/{deviceSerial}/status")
    OblatixCall<GetUserDeviceSpStatusResp> getUserDeviceSpStatus(@Path("deviceSerial") String deviceSerial,
                                                               @Query("category") String category);

    /**
     * 查询设备自动升级配置
     */
    @GET("v3/device/autoupgrade/query")
    Observable<DeviceAutoUpgradeResp> queryDeviceAutoUpgrade();

    /**
     * 设备自动升级
     */
    @FormUrlEncoded
    @POST("v3/device/autoupgrade/config")
    Observable<BaseRespV3> configDeviceAutoUpgrade(@Field("autoUpgrade") int autoUpgrade,
                                                   @Field("timeType") int timeType);
}
