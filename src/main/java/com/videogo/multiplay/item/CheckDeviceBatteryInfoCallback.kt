/*
 * Stops playback and switches the item view to low-battery mode for each qualifying entry in a
 * battery-info list.
 */
package com.videogo.multiplay.item

import com.videogo.data.bean.DeviceBatteryInfo

import kotlin.text.equals

class CheckDeviceBatteryInfoCallback(
    private val presenter: MultiPlayItemPresenter
) : (List<DeviceBatteryInfo>) -> Unit {
    override fun invoke(it: List<DeviceBatteryInfo>) {
        // An entry qualifies when its Name is "CatEye" in any case, Remaining is 20 or less and
        // Status is 0, and each match repeats both calls.
        it.filter {
            it.Name.equals("CatEye", true)
                    && it.Remaining <= 20
                    && it.Status == 0
        }.forEach {
            presenter.stopPlay()
            presenter.itemView.showLowBatteryMode()
        }
    }
}
