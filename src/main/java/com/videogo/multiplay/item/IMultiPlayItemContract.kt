/*
 * Defines the view and presenter contracts for one multi-play player item on top of the base
 * PlayerItemContract pair. Several operations appear under the same name on both sides:
 * showVipFlag, isShowVipFlag, setShowErrorIcon, setSelect and updateLimitStatus. The presenter
 * narrows playerDataHolder to IMultiPlayItemDataHolder, and the view exposes an
 * IMultiPlayItemViewHolder, so both sides can reach the multi-play-specific members.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemContract

interface IMultiPlayItemContract {

    interface IView<P : IPresenter> : PlayerItemContract.ItemView<P> {

        fun showVipFlag(show: Boolean)

        fun setShowErrorIcon(show: Boolean)

        fun isShowVipFlag(): Boolean

        fun setSelect(selected: Boolean)

        fun showCaptureAnim()

        fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

        fun playFail(reason: String?, retry: Boolean)

        fun sharePlayFail(reason: String, icon: Int)

        fun deviceBlackList()

        fun setTitle(title: String?)

        fun lowBattery(percent: Int) // 低电量模式展示通知

        fun showLowBatteryMode() // 展示低电量模式

        fun updateLimitStatus()

        /**
         * The returned holder is typed as IMultiPlayItemViewHolder, which has a same-named method
         * for most of this view's operations.
         */
        fun getPlayerItemHolder(): IMultiPlayItemViewHolder
    }

    interface IPresenter : PlayerItemContract.ItemPresenter {

        fun isShowVipFlag(): Boolean

        fun setShowErrorIcon(show: Boolean)

        fun setSelect(selected: Boolean)

        fun loadCameraCover()

        fun playConnectionLimitRetry()

        fun playLimitContinue()

        fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String)

        fun updateDeviceTraceInfo()

        fun onConnectServiceClick()

        /**
         * This returns a nullable Boolean, the same type as
         * IMultiPlayItemListener.onItemClickCheck, so callers must handle null as a third outcome.
         */
        fun onItemClickCheck(): Boolean?

        override val playerDataHolder: IMultiPlayItemDataHolder

        fun updateLimitStatus()

        fun showFakeLoadingPercent(percent: Int)

        fun openOfflineNotice()

        fun openShareLimitBuyPage()

        fun openShuntSettingPage()

        fun showVipFlag(show: Boolean)
    }
}
