package com.videogo.playbackcomponent.http.api.v3

import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.playbackcomponent.http.bean.CloudFaceDetectResp
import com.videogo.playbackcomponent.http.bean.CloudFaceInfoResp
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * classDescription: Face 相关接口
 */
interface PlaybackFaceApi {

    /**
     * 从云端获取动态图片列表
     */
    @GET("/v3/faceservice/queryAggregateDetectByMember")
    fun getCloudFaceDetect(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int,
        @Query("shareStatus") shareStatus: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): OblatixCall<CloudFaceDetectResp>


    /**
     * 获取云端的Group信息
     */
    @GET("/v3/faceservice/member/list")
    fun getCloudFaceInfo(
        @Query("memberCategory") memberCategory: Int?,
    ): OblatixCall<CloudFaceInfoResp>

    /**
     * 从设备端获取Group信息
     */
    @GET("/v3/faceservice/member/query")
    fun getDeviceFaceInfo(
        @Query("subSerial") subSerial: String,
        @Query("channelNo") channelNo: Int,
        @Query("shareStatus") shareStatus: Int,
    ): OblatixCall<DeviceFaceInfoResp>

}
