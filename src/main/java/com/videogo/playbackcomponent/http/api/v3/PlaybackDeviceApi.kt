package com.videogo.playbackcomponent.http.api.v3

import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.playbackcomponent.http.bean.ActivityCheckResp
import com.videogo.playbackcomponent.http.bean.DeviceBackupResp
import com.videogo.playbackcomponent.ui.backup.BackupInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * classDescription: v3 设备相关接口
 */
interface PlaybackDeviceApi {
    /**
     * 设备备份
     */
    @POST("/v3/clouds/cloudspace/devbackup/collection")
    fun devBackup(
        @Body backupInfo: BackupInfo
    ): OblatixCall<DeviceBackupResp>


    /**
     * 保持备份正常
     */
    @POST("/v3/clouds/cloudspace/devbackup/active")
    fun devBackupActive(
        @Body backupInfo: BackupInfo

    ): OblatixCall<DeviceBackupResp>


    /**
     * v3/clouds/cloudspace/devbackup/pause
     */
    @POST("/v3/clouds/cloudspace/devbackup/pause")
    fun devBackupPause(
        @Body backupInfo: BackupInfo

    ): OblatixCall<DeviceBackupResp>

    /**
     * 购买设备活动查询
     * @param activityIds 活动列表 id
     */
    @POST("/v3/mall/valueAdded/activity/check")
    @FormUrlEncoded
    fun activityCheck(
        @Field("rnVersions") rnVersions:String,
        @Field("activityIds") activityIds:String,
        @Field("deviceInfo") deviceInfo:String,
    ): OblatixCall<ActivityCheckResp>

}
