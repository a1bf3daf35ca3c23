/*
 * Declares how each player item reports back to whoever holds it. Every method except traceEnable
 * names the ItemPresenter the event comes from. This lets one callback serve all the windows of a
 * page and tell them apart, for example with OperationPresenter.getItemIndex. Some operations
 * report in two steps, a start call and a finished call (video level, device commands, remote
 * quiet). Most finished calls carry success and an error code, while setAlarmFinished carries an
 * error message.
 */
package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract

/**
 * Results and events of one player item, reported to whoever holds the items (the operation
 * presenter, or a host view). Each call names the item presenter it comes from.
 */
interface PlayerOperationCallBack {
    /**
     * The error code comes with every status change, not only with failures.
     */
    fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int)

    fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType)

    fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter)

    /**
     * Talk and record report an OperationStatus with an error code rather than a PlayStatus.
     */
    fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int)

    fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int)

    fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter)

    fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * operationType is the device switch type, for example 7 for the lens privacy switch.
     */
    fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int)

    /**
     * operationType matches the one given to deviceCommandStart, so the start and end of one
     * switch command can be paired; status is reported beside success.
     */
    fun deviceCommandFinished(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int, success: Boolean, status: Boolean, errorCode: Int)

    fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, command: Int, errorCode: Int)

    fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?)

    fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter)

    fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter)

    fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter)

    fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter)

    fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean)

    fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * countDown is in seconds, as in PlayerItemViewHolder.updateLimitLayout.
     */
    fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int)

    fun traceEnable(enable: Boolean)

    fun remoteQuietStart(itemPresenter: PlayerItemContract.ItemPresenter)

    fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)
}
