/*
 * Declares the callbacks a playback view holder implements for a given PlaybackType: starting
 * playback from cloud files, a cloud time range or a local time range; stopping; recording;
 * capture; back navigation; TV error and permission views; quality and FEC selection; and notices
 * for missing recordings or finished video.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.recordData.PlaybackType

interface YsPlaybackViewVHInterface {
    /**
     * Cloud overload that takes the file list itself with a start time; the two overloads below
     * take a start and stop time instead.
     */
    fun onStartPlayback(cloudFiles: List<CloudFile>, startTime: Long, playbackType: PlaybackType, cloudType: Int,checkSum:String?)
    //云视频播放
    fun onStartPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType,cloudType: Int,checkSum:String?)
    //本地文件播放
    fun onStartPlayback(startTime:Long,stopTime:Long,playbackType: PlaybackType,noFinishTag:Boolean)

    fun onStopPlayback()

    fun onStartRecord()

    fun onStopRecord()

    /**
     * Called when recording ends, with the time and the player type that recorded.
     */
    fun onRecordFinish(time: Long,playbackType: PlaybackType)

    fun onCapture()

    fun onBackUp()

    fun onGetPlayType(): PlaybackType

    fun requestTvErrorViewFocus(playbackType: PlaybackType)

    fun requestTvNoPlaybackPermissionFocus()

    fun showTvErrorView(view: View, playbackType: PlaybackType)

    fun hideTvErrorView(playbackType: PlaybackType)

    fun changeTvErrorViewStatus(playbackType: PlaybackType)

    fun showQualitySelectView()

    fun showFecSelectView()

    fun setFecViewShow(show:Boolean)

    fun changeFecMode(placeMode:Int,correctMode:Int)

    /**
     * 播放无录像文件
     * @param time 播放时间点
     * @param playbackType 播放器类型
     */
    fun onNoRecord(time: Long?, playbackType: PlaybackType)

    /**
     * video播放完成
     * @param time 最新播放时间戳
     * @param playbackType 播放器类型
     */
    fun onVideoComplete(time: Long?, playbackType: PlaybackType)

}
