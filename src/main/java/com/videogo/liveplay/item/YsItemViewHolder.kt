/*
 * Declares the view side of a live-play item. State is pushed into the view through these methods.
 * The listener passed to setPlayerItemViewListener is the only callback target declared here.
 */
package com.videogo.liveplay.item

import android.view.View
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.PlayerItemViewHolder

interface YsItemViewHolder: PlayerItemViewHolder  {
    fun setPlayerItemViewListener(listener: YsLiveItemListener)

    fun onOperationViewStatusChanged(verticalScreen: Boolean, show: Boolean)

    fun updateViewRatio(width: Int, height: Int)

    fun showCaptureAnim()

    fun sharePlayFail(reason: String, icon: Int)

    /**
     * showRetry and showBuy are independent flags, so an implementer must handle every combination
     * of the two, including both false.
     */
    fun playConnectionOutOfLimit(hint: String, showRetry: Boolean, showBuy: Boolean)

    fun itemClick(v: View)

    fun onPageResume()

    fun showDeviceHintAsType(deviceHintType: DeviceHintType)

    fun updateTraceStatus(on: Boolean)

    fun showShuntGuideHint()

    fun updateLimitStatus()

    fun handlePlayDelay(delayTime: Float)

    fun showLowBatteryMode()
    fun showLowBatterydHint(batteryPercent: Int)

    fun showIncorrectAreaHint()

    /**
     * Each constant carries a string resource id in hintMsg, and showDeviceHintAsType takes one of
     * these constants. A new hint therefore needs a new constant with its string.
     */
    enum class DeviceHintType(val hintMsg: Int) {
        INFRARED_LAMP_COVERED(R.string.liveplay_infrared_lamp_hint),
        LOW_BATTERY_10(R.string.liveplay_low_battery_hint_10),
        LOW_BATTERY_20(R.string.liveplay_low_battery_hint_20),
        LOW_BATTERY_30(R.string.liveplay_low_battery_hint_30),
        INCORRECT_AREA(R.string.liveplay_incorrect_area_hint),
        SHUNT_GUIDE(R.string.liveplay_shunt_guide_text),
    }
}
