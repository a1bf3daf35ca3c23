/*
 * Extends the player operation data holder with a running flow count and a first-load flag. It
 * also adds lookups from camera info to a position, and from a position to a cover bitmap that may
 * be absent.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap

import com.videogo.liveplay.item.YsItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.PlayerOperationDataHolder

interface YsOperationDataHolder<DH : YsItemDataHolder> : PlayerOperationDataHolder<DH> {
    var currentFlowCount: Long

    fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int

    fun getCameraCover(position: Int): Bitmap?

    var firstLoadFlag: Boolean
}
