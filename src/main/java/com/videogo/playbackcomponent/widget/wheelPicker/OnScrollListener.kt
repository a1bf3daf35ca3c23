package com.videogo.playbackcomponent.widget.wheelPicker

/**
 * 滚动改变事件
 */
internal interface OnScrollListener {
    /**
     * 滚动状态改变事件
     * @param view wheel picker
     * @param scrollState 滚动状态
     */
    fun onScrollStateChange(view: WheelPicker, scrollState: Int)

    /**
     * The state values are plain Ints, so each constant must keep a distinct value.
     */
    companion object {
        // 空闲状态
        const val SCROLL_STATE_IDLE = 0

        // 触摸滚动状态
        const val SCROLL_STATE_TOUCH_SCROLL = 1

        // 惯性滚动状态
        const val SCROLL_STATE_FLING = 2
    }
}
