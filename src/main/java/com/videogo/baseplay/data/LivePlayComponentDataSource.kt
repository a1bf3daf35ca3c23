/*
 * Declares the three lookups the live play component needs: the preview VIP window count, a QR
 * code id, and the data uploaded after a QR code is read. The @DataSource annotation pairs a local
 * and a remote implementation, each method may throw VideoGoNetSDKException, and every result is
 * nullable.
 */
package com.videogo.baseplay.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.baseplay.data.model.PreviewVipWindowInfoBean
import com.videogo.baseplay.data.model.RqCodeResultInfo
import com.videogo.exception.VideoGoNetSDKException

@DataSource(local = LivePlayComponentLocalDataSource::class, remote = LivePlayComponentRemoteDataSource::class)
interface LivePlayComponentDataSource {

    /**
     * 查询预览会员窗口数量
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun getPreviewVipWindowCount(): PreviewVipWindowInfoBean?

    /**
     * 获取二维码uuid
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun getRqCodeId(bizType: String): String?

    /**
     * 获取二维码识别之后上传到后台的信息
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo?
}
