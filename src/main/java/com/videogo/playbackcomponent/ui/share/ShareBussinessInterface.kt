/*
 * Declares what the playback share flow needs from its host: stopping playback, resizing the
 * window to a minimum height, setting a remote file search, and reading playback status, OSD time
 * and play data.
 */
package com.videogo.playbackcomponent.ui.share

import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.RemoteFileSearch

/**
 * 回放分享所需的业务接口
 */
interface ShareBussinessInterface {

    fun stopPlayback()

    fun updateWindowSize(minHeight: Int)

    fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch)

    fun getPlaybackStatus(): YsPlaybackStatus

    fun getOSDTime(): Long

    fun getPlayDataInfo(): IPlayDataInfo

}
