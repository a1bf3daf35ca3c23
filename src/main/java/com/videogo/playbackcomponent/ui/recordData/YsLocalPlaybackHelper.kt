/*
 * Device-record helper: it uses the same YsCloudPlaybackData as the cloud helper and differs only
 * in reporting HISTORY_PLAYBACK.
 */
package com.videogo.playbackcomponent.ui.recordData

/**
 * 设备（SD卡）录像文件的数据帮助类。标签统计同样由 YsCloudPlaybackData 完成（含本地人形标签）。
 */
class YsLocalPlaybackHelper : YsPlaybackHelper() {

    init {
        playbackData = YsCloudPlaybackData()
    }

    override fun getPlaybackType(): PlaybackType = PlaybackType.HISTORY_PLAYBACK
}
