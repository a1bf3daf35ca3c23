package com.videogo.playbackcomponent.ui.playbackViewHolder

/**
 * 回放界面拖动时需要联动的回调接口
 *
 */
interface YsPlaybackViewDropListener {
    /**
     * 回放界面拖动状态变更。需要对应改变回放布局上面的一些状态。
     *
     * @param flag 拖动状态：
     *               0 -- 视频区可满屏
     *               1 -- 向下拖动至底部
     *               2 -- 向上拖动
     * @param playWindowType 播放窗口类型：2 -- 回放，1 -- 非回放
     */
    fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int)


    /**
     * 更新播放区大小。
     */
    fun updateVideoLayout(width: Int, height: Int, radio: IntArray)

    /**
     * 向上拖动播放区。
     */
    fun onDrapUp()

    /**
     * 向下拖动播放至最低端
     */
    fun onDrapDown()

    /**
     * 视频区占满窗口
     *
     * @param fullScreen 视频窗口大小满屏
     */
    fun hasFullScreen(fullScreen: Boolean)


    /**
     * 用于视频显示大小被改变时，更改父布局中与之相邻的控件的padding值
     */
    fun setVideoPadding(left: Int, right: Int)

    /**
     * 视频高度超出播放区最大高度
     */
    fun videoViewOutScreen(out: Boolean)

    /**
     * 播放区窗口最大高度
     */
    fun playViewMaxHeight(): Int


    /**
     * 用于获取是否回放
     */
    fun isPlaybackOn(): Boolean
}
