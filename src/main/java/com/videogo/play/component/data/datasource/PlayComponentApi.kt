/*
 * Declares the retrofit endpoints for the play component: one PUT writes a key-value setting for a
 * device channel, and one GET reads the share announcement for a device and channel.
 */
package com.videogo.play.component.data.datasource

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.play.component.data.resp.ShareNoticeInfoResp
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayComponentApi {
    @PUT("/v3/devconfig/v1/keyValue/{deviceSerial}/{channelNo}/op")
    fun configDeviceKeyValue(
        @Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int, @Query("key") key: String, @Query("value") value: String
    ): OblatixCall<BaseRespV3>


    /**
     * The device serial goes to the server as the subSerial query parameter.
     */
    @GET("/v3/sharemng/pay/announcement/info")
    fun getShareNotice(@Query("subSerial") deviceSerial: String, @Query("channelNo") channelNo: Int): OblatixCall<ShareNoticeInfoResp>

}
