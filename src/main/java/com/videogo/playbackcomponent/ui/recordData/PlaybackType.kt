package com.videogo.playbackcomponent.ui.recordData

/**
 * 回放类型：云存储回放、设备（SD卡）回放，或尚未选择
 */
enum class PlaybackType {
    NONE_PLAYBACK,
    CLOUD_PLAYBACK,
    HISTORY_PLAYBACK,
}
