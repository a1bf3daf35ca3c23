/*
 * Adds multi-window state to the base operation data holder: window count, group id, error-icon
 * flag, a camera's list position, and calls that change the zero cameras or rebuild the data set.
 */
package com.videogo.multiplay.operation

import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.PlayerOperationDataHolder

interface IMultiPlayOperationDataHolder<DH: IMultiPlayItemDataHolder>: PlayerOperationDataHolder<DH> {

    var multiPlayWindowCount: Int

    var groupId: Int

    var showErrorIcon: Boolean

    fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int

    fun changeZeroCameras()

    fun resetDataSet()

}
