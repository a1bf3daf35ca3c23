package com.videogo.play.component.base.operation

/**
 * Events of the operation views that every player page has: the windows of the pager and the
 * chosen quality.
 */
interface PlayerOperationListener {
    fun onQualitySelect(quality: Int)

    fun onAllCameraRemove()

    fun onCameraAdd(position: Int, activeByPageChange: Boolean, activeByUser: Boolean)

    fun onCameraRemove(position: Int)

    fun updateCamera(positionList: MutableList<Int>, selectPosition: Int)
}
