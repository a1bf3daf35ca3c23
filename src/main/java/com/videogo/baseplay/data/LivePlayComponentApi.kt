package com.videogo.baseplay.data

import com.videogo.baseplay.data.model.PreviewVipWindowInfoResp
import com.videogo.baseplay.data.model.RqCodeIdInfo
import com.videogo.baseplay.data.model.RqCodeResultInfo
import com.videogo.http.core.adapter.call.OblatixCall
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit endpoints; each returns an OblatixCall that the remote data source runs with execute().
 */
interface LivePlayComponentApi {

    /**
     * 查询预览会员窗口信息
     */
    @GET("/v3/real/service/info")
    fun getPreviewVipWindowInfo(): OblatixCall<PreviewVipWindowInfoResp>

    /**
     * 获取二维码uuid
     */
    @GET("/v3/clientconfig/qrcode/{bizType}/info")
    fun getRqCodeId(@Path("bizType") bizType: String): OblatixCall<RqCodeIdInfo>

    /**
     * 获取二维码识别之后上传到后台的信息
     */
    @GET("/v3/clientconfig/qrcode/{bizType}/data/{uuid}")
    fun getRqCodeUploadDataInfo(
        @Path("bizType") bizType: String,
        @Path("uuid") uuid: String
    ): OblatixCall<RqCodeResultInfo>
}
