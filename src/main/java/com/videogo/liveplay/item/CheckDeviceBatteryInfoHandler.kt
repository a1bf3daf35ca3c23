/*
 * Walks the battery info list and, for each entry named CatEye (any case) with 20 or less
 * remaining and status 0, shows the low-battery hint with that level and notifies the presenter.
 */
package com.videogo.liveplay.item

import com.videogo.data.bean.DeviceBatteryInfo

class CheckDeviceBatteryInfoHandler(
    private val presenter: YsLiveItemPresenter,
) : (MutableList<DeviceBatteryInfo>) -> Unit {
    override fun invoke(p1: MutableList<DeviceBatteryInfo>) {
        p1.forEach { deviceBatteryInfo ->
            if (deviceBatteryInfo.Name
                    .equals(
                        "CatEye",
                        true
                    ) && deviceBatteryInfo.Remaining <= 20
            ) {
                if (deviceBatteryInfo.Status == 0) {
                    presenter.itemView.lowBattery(deviceBatteryInfo.Remaining)
                    presenter.onLowBatteryHintShow()
                }
            }
        }
    }
}
