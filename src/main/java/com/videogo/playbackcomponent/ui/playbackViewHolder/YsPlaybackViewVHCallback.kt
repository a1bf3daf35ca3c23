package com.videogo.playbackcomponent.ui.playbackViewHolder

import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.ui.recordData.PlaybackType

/**
 * 回放的View与 普通ViewHolder 产生的回调生成的 接口
 */
interface YsPlaybackViewVHCallback {

    /**
     * 回放开始
     *
     */
    fun onPlaybackStart()

    /**
     * 回放结束。
     *
     */
    fun onPlaybackFinish()

    /**
     * 回放停止
     *
     */
    fun onPlaybackStop()

    /**
     * 回放成功
     */
    fun onPlaybackSuccess()

    /**
     * 加速播放
     */
    fun onPlayFast()

    /**
     * 停止录像
     */
    fun onRecordStop()

    /**
     * 开始录像成功
     */
    fun onStartRecordSuccess()

    /**
     * 回放暂停
     */
    fun onPlaybackPause()

    /**
     * 抓拍成功
     */
    fun onCaptureSuccess(filePath: String?)

    /**
     * 时间轴弹框或全屏时间轴是否正处于显示状态
     */
    fun isTimeAxisDialogShow(): Boolean

    /**
     * 刷新 清晰度控件相关显示
     *
     * @param qualityEnum
     */
    fun setQualityButton(qualityEnum: PlaybackQualityEnum)

    /**
     * 展示全屏时间轴
     *
     * @param playbackType
     */
    fun showLandTimeAxis(playbackType: PlaybackType)

    /**
     * 密码错误
     */
    fun onPasswordError()

    /**
     * 显示回放结束布局
     */
    fun showFinishLayout(playbackType: PlaybackType)

    /**
     * 回放OSD时间
     *
     * @param osdTime           Osd时间
     * @param playbackType      当前选中的回放Tab类型
     */
    fun onUpdateOsdTime(osdTime: Long, playbackType: PlaybackType)


    /**
     * Opens the FEC selection view.
     */
    fun showFecSelectView()
    /**
     * Records whether the FEC view is showing. LandFecDismissListener passes false when the
     * landscape dialog is dismissed, so this must follow that dialog's state.
     */
    fun setFecViewShow(show:Boolean)
    /**
     * 关闭FEC选择视图
     */
    fun closeFecSelectView()


    /**
     * 改变FEC矫正模式
     * @param correctMode   矫正模式
     */
    fun setFecMode(correctMode: Int)
}
