package com.videogo.liveplay.data

import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.liveplay.data.model.RqCodeIdInfo
import com.videogo.liveplay.data.model.RqCodeResultInfo

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 描述： 功能：实况Componentapi
 */
interface LivePlayComponentApi {
    /**
     * 获取二维码id
     *
     * @param bizType 业务场景
     */
    @GET("/v3/clientconfig/qrcode/{bizType}/info")
    fun getRqCodeId(@Path("bizType") bizType: String): OblatixCall<RqCodeIdInfo>

    /**
     * 获取二维码上传数据信息
     *
     * @param bizType 业务场景
     * @param uuid    场景标记
     */
    @GET("/v3/clientconfig/qrcode/{bizType}/data/{uuid}")
    fun getRqCodeUploadDataInfo(
        @Path("bizType") bizType: String,
        @Path("uuid") uuid: String
    ): OblatixCall<RqCodeResultInfo>
}
