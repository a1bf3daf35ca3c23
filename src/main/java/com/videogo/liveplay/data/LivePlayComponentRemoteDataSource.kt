/*
 * Remote side of the live-play data source. One API proxy, created from the V3 Retrofit factory
 * when the instance is built, serves both queries. Each query executes its call and returns the
 * result directly; VideoGoNetSDKException is declared for callers.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.liveplay.data.model.RqCodeIdInfo
import com.videogo.liveplay.data.model.RqCodeResultInfo

/**
 * 描述： 功能：实况播放Component的远端数据存储
 * 使用注意：使用BaseRepository构造执行
 */
class LivePlayComponentRemoteDataSource(repository: BaseRepository?) : BaseDataSource(repository),
    LivePlayComponentDataSource {
    private val livePlayComponentApi: LivePlayComponentApi =
        RetrofitFactory.createV3().create(LivePlayComponentApi::class.java)

    /**
     * 获取二维码id
     */
    @Throws(VideoGoNetSDKException::class)
    override fun getRqCodeId(bizType: String): String? {
        // Only qrCodeId is passed on. A null body yields null.
        val rqCodeIdInfo: RqCodeIdInfo? = livePlayComponentApi.getRqCodeId(bizType).execute()
        return rqCodeIdInfo?.qrCodeId
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo? {
        // Unlike getRqCodeId, the whole response object is returned.
        return livePlayComponentApi.getRqCodeUploadDataInfo(bizType, uuid).execute()
    }

}
