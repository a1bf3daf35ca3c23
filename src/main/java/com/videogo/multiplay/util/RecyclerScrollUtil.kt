package com.videogo.multiplay.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the list to an item while active, then reports completion after a fixed delay.
 */
class RecyclerScrollUtil(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager
) {
    // 是否允许滚动
    private var enabled = false

    // 滑动监听
    private var moveListener: OnMoveListener? = null
    fun active() {
        enabled = true
    }

    fun inactive() {
        enabled = false
    }

    // 开放方法，实现滚动
    fun moveToPosition(index: Int) {
        // Calls made while inactive are dropped, not queued. The layout manager may be any
        // LinearLayoutManager, including a GridLayoutManager.
        if (!enabled) {
            return
        }
        layoutManager.scrollToPositionWithOffset(index, 0)
        // The listener is read when the delay ends, so one set during the 100 ms is still
        // notified.
        recyclerView.postDelayed({
            if (moveListener != null) {
                moveListener!!.onMoveFinish()
            }
        }, 100)
    }

    // 设置滚动结束监听
    fun setOnMoveListener(onMoveListener: OnMoveListener) {
        moveListener = onMoveListener
    }

    interface OnMoveListener {
        fun onMoveFinish()
    }

}
