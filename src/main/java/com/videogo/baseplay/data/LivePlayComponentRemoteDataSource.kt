/*
 * Remote side of the live play data source: it builds the Retrofit API once per instance from the
 * V3 factory and runs each request with execute(), then maps or returns the response. Only the
 * window count lookup reshapes data.
 */
package com.videogo.baseplay.data

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.baseplay.data.model.PreviewVipWindowInfoBean
import com.videogo.baseplay.data.model.RqCodeResultInfo
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory

class LivePlayComponentRemoteDataSource(
    repository: BaseRepository?
) : BaseDataSource(repository), LivePlayComponentDataSource {

    private val livePlayComponentApi: LivePlayComponentApi =
        RetrofitFactory.createV3().create(LivePlayComponentApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun getPreviewVipWindowCount(): PreviewVipWindowInfoBean? {
        val resp = livePlayComponentApi.getPreviewVipWindowInfo().execute()
        // Only the first entry of userAuthoritys is used; a missing or empty list, or a null
        // salesProperty, gives null.
        if (resp.userAuthoritys != null && !resp.userAuthoritys.isNullOrEmpty()
            && resp.userAuthoritys[0].salesProperty != null
        ) {
            val bean = PreviewVipWindowInfoBean()
            // For example, a first entry whose salesProperty has videoNum 4 yields a bean with
            // count 4.
            bean.count = resp.userAuthoritys[0].salesProperty.videoNum
            return bean
        }
        return null
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getRqCodeId(bizType: String): String? {
        val resp = livePlayComponentApi.getRqCodeId(bizType).execute()
        // A null response gives a null id.
        return resp?.qrCodeId
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo? {
        // The response is returned unchanged.
        return livePlayComponentApi.getRqCodeUploadDataInfo(bizType, uuid).execute()
    }
}
