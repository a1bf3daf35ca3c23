/*
 * Tracks one touch pointer by its id, with the point it first touched and the point it has moved
 * to.
 */
package com.videogo.playbackcomponent.widget

import android.graphics.Point

/**
 * 手指封装
 * @property pointId
 * @property touchPoint
 * @property movePoint
 */
class YsFinger(val pointId: Int) {
    /**
     * 开始触控点
     */
    private var touchPoint: Point? = null
    /**
     * 移动后到的点
     */
    var movePoint: Point? = null

    fun getTouchPoint(): Point? = touchPoint

    fun setTouchPoint(point: Point) {
        touchPoint = point
    }

    /**
     * 移动的简易距离
     *
     * @return
     */
    fun getMovedSimpleDistance(): Int {
        // Adds the x and y offsets; for example, moving from (10,20) to (15,18) gives 5 + (-2) =
        // 3. The result is 0 until both points are set.
        return if (touchPoint == null || movePoint == null) {
            0
        } else {
            movePoint!!.x - touchPoint!!.x + (movePoint!!.y - touchPoint!!.y)
        }
    }
}
