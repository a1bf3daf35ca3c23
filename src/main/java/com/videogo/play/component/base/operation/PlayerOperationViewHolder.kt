/*
 * Declares the operation views that BasePlayerOperationViewController drives. Most methods get the
 * controller's updates as they are. changeScreen takes a portrait flag that the controller works
 * out from the orientation, and releaseView is the last call of pageDestroy.
 */
package com.videogo.play.component.base.operation

import android.graphics.Bitmap
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus

/**
 * The operation views of a player page.
 */
interface PlayerOperationViewHolder {
    fun updateOperationStatus(list: List<OperationInfo>)

    fun updateOperationStatus(operationInfo: OperationInfo)

    fun playStatusChanged(playStatus: PlayStatus)

    fun updateSoundStatus(open: Boolean)

    fun updateFlowInfo(speed: Long, flowCount: Long)

    fun changeScreen(vertical: Boolean)

    fun changeLayoutRatio(fill: Boolean, width: Int, height: Int)

    fun changeLayoutFecMode(correctMode: Int)

    fun showCaptureView(isCapture: Boolean, content: Bitmap)

    fun clearPopupWindow()

    fun releaseView()
}
