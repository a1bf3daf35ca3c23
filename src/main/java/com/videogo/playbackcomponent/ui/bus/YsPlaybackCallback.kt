/*
 * Contract the playback UI calls back into its host through. It covers switching between the
 * playback and live plugins, querying play and drag state, cloud space trial checks and popups,
 * vertical scroll gestures, pushing cloud file lists and time ranges to the TV timeline, providing
 * the calendar view, and opening the TV-specific cloud or local record lists.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.recordData.PlaybackType

interface YsPlaybackCallback {

    /**
     * 展示远程回放插件
     */
    fun showPlaybackPlugin();

    /**
     * 展示直播插件
     */
    fun showLivePlayPlugin();

    /**
     * 是否播放中
     */
    fun isPlaybackOn(): Boolean

    fun onCanDrag(): Boolean

    /**
     * 检查回放云空间试用
     */
    fun onShowCloudSpaceTry(needCheckCloudVideo: Boolean)

    fun onHasCloudVideo()

    fun onTimelineGuide(playBackType: PlaybackType)

    /**
     * 显示云空间弹窗
     */
    fun showCloudSpacePopup()

    /**
     * 滑动事件
     * return 返回是否允许滑动
     */
    fun onScrollEvent(direction: Int): Boolean

    /**
     * 上滑事件
     */
    fun onScrollUp(hideImmediately: Boolean)

    /**
     * 下滑事件
     */
    fun onScrollDown(showImmediately: Boolean)

    /**
     * 刷新当前时间文本
     */
    fun refreshTimeLineStartStopTime(
        cloudFiles: List<CloudFile>?,
        startFileTime: Long,
        stopFileTime: Long
    )

    /**
     * 云文件列表刷新
     */
    fun refreshTvData(
        cloudFiles: List<CloudFile>?,
        dateCurrent: Long
    )

    /**
     * 获取日历空间
     */
    fun getCalendarView(playBackType: PlaybackType): View?

    /**
     * 获取对应日期的回放列表
     */
    fun onLoadRecord()

    /**
     * 前往TV专用云回放列表
     */
    fun intoTvCloud()

    /**
     * 前往TV专用本地回放列表
     */
    fun intoTvLocal()

    fun onUpdateRadio()
}
