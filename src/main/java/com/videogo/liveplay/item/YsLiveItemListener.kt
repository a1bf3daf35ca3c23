/*
 * Extends the generic player item listener with one callback per item event, such as closing a
 * hint, retrying, buying, and battery or limit operations.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemListener

interface YsLiveItemListener: PlayerItemListener {
    fun onShuntSettingClick()

    fun onInfraredHintClosed()

    fun onDoubleTap()

    fun onOfflineNoticeClick()

    fun onWakeUpClick()

    fun onPrivacyClick()

    fun onFailRetryClick()

    fun requestSelect()

    fun onAlarmLayoutClick()

    fun onRecordClick()

    fun onTalkClick()

    /**
     * The battery and limit callbacks take a nullable OperationType, so implementers must handle
     * null when no operation type is given.
     */
    fun onBatteryStopOperation(operationType: OperationType?)

    fun onBatteryDelaySleep(operationType: OperationType?)

    fun onBatteryRestartOperation(operationType: OperationType?)

    fun onLimitStopOperation(operationType: OperationType?)

    fun onLimitGetMoreClick()

    fun onLimitContinueClick()

    fun onShuntGuideShow()

    fun onPlayConnectionBuyClick()

    fun onPlayConnectionRetryClick()

    fun onIncorrectAreaHintClosed()

    fun onAssistantScreenChange(showAssistant: Boolean)
}
