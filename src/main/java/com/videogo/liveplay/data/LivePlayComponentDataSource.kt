/*
 * Declares the QR code queries of the live-play component. @DataSource pairs a remote
 * implementation that calls the server with a local one that always returns null. Each @Method may
 * throw VideoGoNetSDKException.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.data.model.RqCodeResultInfo

/**
 * 描述： 功能：预览Component操作Source
 */
@DataSource(
    remote = LivePlayComponentRemoteDataSource::class,
    local = LivePlayComponentLocalDataSource::class
)
interface LivePlayComponentDataSource {

    /**
     * 获取二维码id
     *
     * @param bizType 业务场景
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun getRqCodeId(bizType: String): String?

    /**
     * 获取二维码上传数据信息
     *
     * @param bizType 业务场景
     * @param uuid    场景标记
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo?
}
