package com.videogo.http.api;

import com.videogo.http.bean.BaseResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Device interfaces of the older (/api) server.
 */
public interface DeviceApi {

    /**
     * Removes the device from the account of the user.
     */
    @FormUrlEncoded
    @POST("api/device/delete")
    OblatixCall<BaseResp> deleteDevice(@Field("deviceSerial") String deviceSerial,
                                       @Field("featureCode") String featureCode);
}
