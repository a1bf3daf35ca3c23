/*
 * Declares the Retrofit endpoints for configuration data: system, client, gray-release and P2P
 * configuration, device upgrade rules, client version checks and SMS link info. The interface also
 * pushes synchronized cipher data, sent as a serialized UserSynchroSaveData body. Each method
 * returns a typed OblatixCall.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.configuration.ClientConfigInfoResp;
import com.videogo.http.bean.v3.configuration.ClientVersionInfoResp;
import com.videogo.http.bean.v3.configuration.DeviceUpgradeInfoResp;
import com.videogo.http.bean.v3.configuration.GrayConfigInfoResp;
import com.videogo.http.bean.v3.configuration.P2PConfigInfoResp;
import com.videogo.http.bean.v3.configuration.PushCipherResp;
import com.videogo.http.bean.v3.configuration.SmsLinkInfoResp;
import com.videogo.http.bean.v3.configuration.SystemConfigInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.synchro.UserSynchroSaveData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most methods take no arguments. getGrayConfigInfo leaves out a null grayTypes or userConfig from
 * the query. The int id in getSmsLinkInfo is always sent. The latest-version and
 * config-version-check endpoints both parse into ClientVersionInfoResp.
 */
public interface ConfigurationApi {

    /**
     * 获取系统配置数据
     */
    @GET("v3/configurations/system/info")
    OblatixCall<SystemConfigInfoResp> getSystemConfigInfo();

    /**
     * 获取客户端配置数据
     */
    @GET("v3/configurations/client/defined")
    OblatixCall<ClientConfigInfoResp> getClientConfigInfo();

    /**
     * 获取灰度配置
     */
    @GET("v3/configurations/gray/info")
    OblatixCall<GrayConfigInfoResp> getGrayConfigInfo(@Query("grayTypes") String grayTypes,
                                                    @Query("userConfig") String userConfig);

    /**
     * 获取P2P配置数据
     */
    @GET("v3/p2pbusiness/configurations/p2p")
    OblatixCall<P2PConfigInfoResp> getP2PConfigInfo();

    /**
     * 获取设备升级信息
     */
    @GET("v3/upgraderule")
    OblatixCall<DeviceUpgradeInfoResp> getDeviceUpgradeInfos();

    /**
     * 获取最新客户端版本信息
     */
    @GET("v3/clients/version/lastest")
    OblatixCall<ClientVersionInfoResp> getClientLastestVersion();

    /**
     * 检查客户端配置更新
     */
    @GET("v3/clients/v1/config/version/check")
    OblatixCall<ClientVersionInfoResp> checkClientConfigVersion();

    /**
     * 获取短信链接信息
     */
    @GET("v3/clouds/cloudbiz/getSmsLinkInfo")
    OblatixCall<SmsLinkInfoResp> getSmsLinkInfo(@Query("id") int id);

    /**
     * 推送密码同步数据
     */
    @POST("v3/clientconfig/cipher/push")
    OblatixCall<PushCipherResp> pushCipher(@Body UserSynchroSaveData bean);

}
