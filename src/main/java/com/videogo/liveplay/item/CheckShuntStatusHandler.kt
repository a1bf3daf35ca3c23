/*
 * On a false status, shows the shunt guide on the item view and logs a stat event carrying the
 * device serial.
 */
package com.videogo.liveplay.item

import com.videogo.stat.HikStat

class CheckShuntStatusHandler(
    private val presenter: YsLiveItemPresenter,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            presenter.itemView.showShuntGuide()
            HikStat.onEvent(
                18372,
                presenter.playerDataHolder.deviceSerial
            )
        }
    }
}
