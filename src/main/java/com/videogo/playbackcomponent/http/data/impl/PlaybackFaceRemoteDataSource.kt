/*
 * Fetches face detection and member data through a PlaybackFaceApi built by the v3 Retrofit
 * factory, calling execute() on each returned call. getCloudFaceDetectAll loops over
 * getCloudFaceDetectResp to gather pages into one list. The other methods pass their arguments
 * straight to the matching API call.
 */
package com.videogo.playbackcomponent.http.data.impl

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.http.core.RetrofitFactory
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.api.v3.PlaybackFaceApi
import com.videogo.playbackcomponent.http.bean.CloudFaceDetectResp
import com.videogo.playbackcomponent.http.bean.CloudFaceInfoResp
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp
import com.videogo.playbackcomponent.http.data.PlaybackFaceDataSource

/**
 * classDescription: 远端获取的获取方式
 */
class PlaybackFaceRemoteDataSource(repository: BaseRepository)
    : BaseDataSource(repository), PlaybackFaceDataSource {

    /**
     * Built once, when the instance is constructed.
     */
    @JvmField
    var mFaceApi: PlaybackFaceApi = RetrofitFactory.createV3().create(PlaybackFaceApi::class.java)

    /**
     * Makes at most 10 requests of 100 items each, so it gathers no more than 1000 items.
     */
    override fun getCloudFaceDetectAll(subSerial: String, channel: Int): List<FaceDynamicInfo>? {
        //拉取链表数据，每次最大值100，最大次数直接定10次
        var page = 0
        val itemMax = 100
        var faceDynamicInfos:ArrayList<FaceDynamicInfo>? = null
        var more = true
        var count = 0
        while (more && count < 10) {
            count++
            try {
                val cloudFaceDetectResp = getCloudFaceDetectResp(subSerial, channel, itemMax, page)
                // A null response or empty list ends the loop but keeps the pages already
                // gathered; on the first request it leaves the result null.
                if (cloudFaceDetectResp?.dynamicInfos.isNullOrEmpty()) {
                    break
                }
                if (faceDynamicInfos == null) {
                    faceDynamicInfos = ArrayList()
                }
                faceDynamicInfos.addAll(cloudFaceDetectResp!!.dynamicInfos!!)
                more = cloudFaceDetectResp.page?.hasNext ?: false
                // The next offset is the server's reported offset plus one, e.g. 3 becomes 4; with
                // no page info it falls back to 101.
                page = (cloudFaceDetectResp.page?.offset ?: itemMax) + 1
            } catch (e: Exception) {
                // Any exception throws away the pages gathered so far and returns null, the same
                // result as finding nothing.
                return null
            }
        }
        return faceDynamicInfos
    }

    /**
     *  从云端获取动态图片列表
     */
    @Throws(Exception::class)
    override fun getCloudFaceDetectResp(subSerial: String, channel: Int, limit: Int, offset: Int)
            : CloudFaceDetectResp? {
        // shareStatus is fixed at -1 for every detection query.
        return mFaceApi.getCloudFaceDetect(subSerial, channel, -1, limit, offset).execute()
    }

    /**
     * 获取云端的Group信息
     */
    @Throws(Exception::class)
    override fun getCloudFaceInfo(memberCategory: Int?): CloudFaceInfoResp {
        return mFaceApi.getCloudFaceInfo(memberCategory).execute()
    }

    /**
     * 从设备端获取Group信息
     */
    @Throws(Exception::class)
    override fun getDeviceFaceInfo(subSerial: String, channelNo: Int, shareStatus: Int): DeviceFaceInfoResp? {
        // subSerial is sent as the subSerial query parameter, unchanged.
        return mFaceApi.getDeviceFaceInfo(subSerial, channelNo, shareStatus).execute()
    }

}
