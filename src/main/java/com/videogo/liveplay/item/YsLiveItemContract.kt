/*
 * Pairs a view interface with a presenter interface for one live-play item, and each extends the
 * matching generic player item contract. View is bound to a Presenter type parameter. The
 * presenter narrows playerDataHolder to YsItemDataHolder, so item flags can be reached without
 * casts.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayerItemContract

interface YsLiveItemContract {
    interface View<P : Presenter>: PlayerItemContract.ItemView<P> {
        fun onPageResume()

        fun showCaptureAnim()

        fun sharePlayFail(reason: String, reasonIcon: Int)

        fun playConnectionOutOfLimit(hint: String, showRetry: Boolean, showBuy: Boolean)

        fun showLowBatteryMode()

        fun lowBattery(batteryLevel: Int)

        fun incorrectArea()

        fun changeTraceStatus(on: Boolean)

        fun showShuntGuide()

        fun updateLimitStatus()

        fun onOperationViewStatusChanged(verticalScreen: Boolean, show: Boolean)

        fun updateViewRatio(width: Int, height: Int)

        fun handlePlayDelay(delay: Float)
    }

    interface Presenter: PlayerItemContract.ItemPresenter {
        /**
         * Overrides the base property with a narrower type, which Kotlin allows because a val
         * override may be covariant. Every implementer must return a YsItemDataHolder.
         */
        override val playerDataHolder: YsItemDataHolder

        fun openShuntSettingPage()

        fun openDeviceEncrypt()

        fun openOfflineNotice()

        fun checkShareNotice()

        fun checkEncryptGuide()

        fun onInfraredHintClosed()

        fun onPageResume()

        fun onLowBatteryHintShow()

        /**
         * Takes the serial, channel number and verify code as arguments, while the presenter's
         * other check methods take none.
         */
        fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, verifyCode: String)

        fun updateDeviceTraceInfo()

        fun checkDeviceUpgradeInfo()

        fun activeShuntStatus()

        fun checkShuntStatusInfo()

        fun updateLimitStatus()

        fun playLimitContinue()

        fun updateViewRatio()

        fun onOperationViewStatusChanged(show: Boolean)

        fun loadCameraCover()

        fun openShareLimitBuyPage()

        fun onAssistantScreenChanged(assistant: Boolean)

        fun playConnectionLimitRetry()

        fun onMultiWindowClick()

        fun addPtzPreset()
    }
}
