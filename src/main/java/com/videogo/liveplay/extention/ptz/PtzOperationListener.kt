/*
 * Callbacks for PTZ actions: zoom in/out and stop, directional drag start/stop, cruise, close and
 * collect.
 */
package com.videogo.liveplay.extention.ptz

interface PtzOperationListener {

    /**
     * 放大缩小的操作
     */
    fun onPtzZoomAction(enlarge: Boolean)

    /**
     * ZOOM(放大缩小)的停止操作
     */
    fun onPtzZoomStop()

    /**
     * 云台拖拽
     */
    fun onPtzDragDirection(direction: Int, start: Boolean)

    /**
     * 点击巡航
     */
    fun onPtzCruiseClick()

    /**
     * 关闭云台控制
     */
    fun onPtzClose()

    /**
     * 收藏
     */
    fun onPtzCollect()
}
