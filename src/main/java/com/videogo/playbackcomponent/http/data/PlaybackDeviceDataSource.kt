package com.videogo.playbackcomponent.http.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.playbackcomponent.http.data.impl.PlaybackDeviceRemoteDataSource
import com.videogo.playbackcomponent.http.model.ActivityInfo

/**
 * classDescription: 回放 设备相关网络接口
 */
@DataSource(remote = PlaybackDeviceRemoteDataSource::class)
interface PlaybackDeviceDataSource {

    /**
     * 活动检索
     */
    @Method
    fun activityCheck(
        rnVersion: String,
        activityIds: String,
        deviceSerial: String,
        supportChannelCount: Int,
        channelNo: Int,
        category: String?,
        subCategory: String?,
        model: String?,
        customType: String?,
        deviceVersion: String?,
    ): List<ActivityInfo>?


    /**
     * 设备备份
     */
    @Throws(VideoGoNetSDKException::class)
    @Method
    fun devBackup(deviceSerial: String, chanelNo: Int, beginTime: Long, endTime: Long, checksum: String?): Int

    /**
     * 保持备份正常
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun devBackupActive(deviceSerial: String, chanelNo: Int): Int

    /**
     * 暂停备份
     */
    @Method
    @Throws(VideoGoNetSDKException::class)
    fun devBackupPause(deviceSerial: String, chanelNo: Int): Int


}
