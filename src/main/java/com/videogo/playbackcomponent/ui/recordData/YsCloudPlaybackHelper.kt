/*
 * Cloud-storage helper: at construction it fills the inherited data slot with a
 * YsCloudPlaybackData, and it reports CLOUD_PLAYBACK.
 */
package com.videogo.playbackcomponent.ui.recordData

/**
 * 云存储录像文件的数据帮助类
 */
class YsCloudPlaybackHelper : YsPlaybackHelper() {

    init {
        playbackData = YsCloudPlaybackData()
    }

    override fun getPlaybackType(): PlaybackType = PlaybackType.CLOUD_PLAYBACK
}
