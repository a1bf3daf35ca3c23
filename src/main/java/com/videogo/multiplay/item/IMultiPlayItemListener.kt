/*
 * Extends PlayerItemListener with click and state callbacks for one multi-play item. An
 * implementation is handed to IMultiPlayItemViewHolder.setPlayerItemViewListener. The battery and
 * limit operation callbacks take a nullable OperationType, so implementations must handle null.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemListener

interface IMultiPlayItemListener : PlayerItemListener {

    fun onWakeUpClick()

    fun onLimitGetMoreClick()

    fun onLimitContinueClick()

    fun onFailRetryClick()

    fun onBlackListClick()

    fun onPrivacyClick()

    fun onConnectServiceClick()

    fun onOfflineNoticeClick()

    fun onItemClickCheck(): Boolean?

    fun onItemInVisible()

    fun onPlayConnectionBuyClick()

    fun onPlayConnectionRetryClick()

    fun onBatteryStopOperation(operationType: OperationType?)

    fun onBatteryRestartOperation(operationType: OperationType?)

    fun onBatteryDelaySleep(operationType: OperationType?)

    fun onLimitStopOperation(operationType: OperationType?)
}
