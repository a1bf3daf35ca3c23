/*
 * Adds live-play callbacks to the base player operation callback. They report encryption results,
 * a device version that is too low, security tips, the outcome of adding a PTZ preset and the
 * state of the assistant screen, plus play start, stop and share events.
 */
package com.videogo.liveplay.operation

import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

interface YsLiveOperationCallBack : PlayerOperationCallBack {
    /**
     * 开启设备加密完成回调
     *
     * @param success 是否成功
     */
    fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean)

    /**
     * 设备版本过低回调
     */
    fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter, deviceUpgradeConfig: DeviceUpgradeConfig)

    /**
     * Called with the item presenter whose device needs the security tip shown.
     */
    fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter)

    /**
     * Reports the result of adding a PTZ preset; errorCode comes with success for the caller to
     * interpret.
     */
    fun addPtzPresetFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int)

    fun checkNetTips()


    /**
     * Reports whether the assistant screen state has changed.
     */
    fun onAssistantScreenChanged(changed: Boolean)


    /**
     * 停止预览
     */
    fun onStopPlay()

    fun onMultiWindowClick()

    fun onShareNoticeInit()

    fun onPlaySuccess()
}
