package com.videogo.liveplay.ui

/**
 * Callback from live play to its host. Covers status changes, window ratio, item switches and drag
 * state.
 */
interface YsLivePlayCallBack {

    companion object {
        /**
         * 播放成功
         */
        const val PLAY_STATUS_SUCCESS = 1

        /**
         * 停止播放
         */
        const val PLAY_STATUS_STOP = 2

        /**
         * 播放初始化
         */
        const val PLAY_STATUS_INIT = 3

        /**
         * 加载中
         */
        const val PLAY_STATUS_LOADING = 4

        /**
         * 播放失败
         */
        const val PLAY_STATUS_FAIL = 5

        /**
         * 加密视频
         */
        const val PLAY_STATUS_ENCRYPT = 6
    }

    /**
     * playStatus is one of the PLAY_STATUS_* codes above, from 1 (success) to 6 (encrypted video).
     */
    fun onLivePlayStatusChanged(playStatus: Int)

    /**
     * 播放窗口比例发生变化
     * @param width 新的播放窗口宽度值
     * @param height 新的播放窗口高度值
     */
    fun playRatioChanged(width: Int, height: Int)

    fun onShowTimeLine()

    /**
     * 切换列表中播放设备和通道号时进行的回调
     * @param deviceSerial 更换后的设备序列号
     * @param channelNo 更换后的通道号
     */
    fun onPlayItemChanged(deviceSerial: String?, channelNo: Int?)

    /**
     * 记录当前手势上下滑动标记位
     */
    fun onPlayWindowVerticalDragStatusChange(flag: Int)

    fun beforeJumpToMultiPlay()
}
