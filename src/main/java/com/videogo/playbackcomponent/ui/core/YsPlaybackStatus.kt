/*
 * Compared by the view holder to gate recording, capture, speed and quality changes.
 */
package com.videogo.playbackcomponent.ui.core

/**
 * 回放播放器状态：停止、开始播放（等待出图）、播放中、暂停
 */
enum class YsPlaybackStatus {
    STOP,
    PLAY,
    PLAYING,
    PAUSE,
}
