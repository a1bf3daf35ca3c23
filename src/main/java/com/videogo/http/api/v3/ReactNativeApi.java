package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.reactnative.CommonMiniAppResp;
import com.videogo.http.bean.v3.reactnative.RnPakageConfigrationResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @className: ReactNativeApi
 */
public interface ReactNativeApi {

    /**
     * 获取RN 包下载配置
     */
    @GET("v3/configurations/RN")
    OblatixCall<RnPakageConfigrationResp> getRnPakageConfigration(@Query("account") String account);

    /**
     * 获取公共小程序信息
     */
    @GET("v3/miniApp/common/page")
    OblatixCall<CommonMiniAppResp> getCommonMiniApp(@Query("userid") String userId);
}
