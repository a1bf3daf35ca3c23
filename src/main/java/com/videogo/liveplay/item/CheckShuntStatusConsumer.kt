/*
 * On a true status, adds the device serial to the global shunt-check set and writes the set back,
 * so CheckShuntStatusObservable skips that device afterwards.
 */
package com.videogo.liveplay.item

import com.videogo.util.GlobalVariable
import io.reactivex.functions.Consumer

class CheckShuntStatusConsumer(
    private val presenter: YsLiveItemPresenter,
) : Consumer<Boolean> {
    override fun accept(p1: Boolean) {
        if (p1) {
            val set = GlobalVariable.SHUNT_CHECK_SET.get()
            set.add(presenter.playerDataHolder.deviceSerial)
            GlobalVariable.SHUNT_CHECK_SET.set(set)
        }
    }
}
