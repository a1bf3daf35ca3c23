package com.videogo.playbackcomponent.http.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.bean.CloudFaceDetectResp
import com.videogo.playbackcomponent.http.bean.CloudFaceInfoResp
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp
import com.videogo.playbackcomponent.http.data.impl.PlaybackFaceRealmDataSource
import com.videogo.playbackcomponent.http.data.impl.PlaybackFaceRemoteDataSource

/**
 * classDescription: 云端相关接口
 */
@DataSource(local = PlaybackFaceRealmDataSource::class, remote = PlaybackFaceRemoteDataSource::class)
interface PlaybackFaceDataSource {

    /**
     *  从云端获取动态图片列表
     */
    @Method
    fun getCloudFaceDetectAll(subSerial: String, channel: Int): List<FaceDynamicInfo>?

    /**
     *  从云端获取动态图片列表
     */
    @Method
    @Throws(java.lang.Exception::class)
    fun getCloudFaceDetectResp(subSerial: String, channel: Int, limit: Int, offset: Int): CloudFaceDetectResp?

    /**
     * 获取云端的Group信息
     */
    @Method
    @Throws(java.lang.Exception::class)
    fun getCloudFaceInfo(memberCategory: Int?): CloudFaceInfoResp?

    /**
     * 从设备端获取Group信息
     */
    @Method
    @Throws(java.lang.Exception::class)
    fun getDeviceFaceInfo(subSerial: String, channel: Int, shareStatus: Int): DeviceFaceInfoResp?


}
