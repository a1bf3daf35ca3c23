/*
 * Adds two callbacks to the player item callbacks, for the privacy and offline-notice clicks, and
 * three for battery stop, restart and delay-sleep, each of which takes an optional OperationType.
 */
package com.videogo.play.component.rn

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemListener

interface ReactItemListener : PlayerItemListener {

    fun onPrivacyClick()

    fun onOfflineNoticeClick()

    fun onBatteryStopOperation(type: OperationType?)

    fun onBatteryRestartOperation(type: OperationType?)

    fun onBatteryDelaySleep(type: OperationType?)

}
