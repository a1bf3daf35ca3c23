package com.videogo.liveplay.item

import com.videogo.util.GlobalVariable
import io.reactivex.Observable

class YsLiveItemPresenter {

    /**
     * The serial is recorded only once the returned observable is subscribed and emits, whether
     * true or false.
     */
    fun activeShuntStatus(shuntStatus: Observable<Boolean>): Observable<Boolean> {
        // Records this device as already checked for its shunt status
        val observable = shuntStatus.doOnNext {
            val set = GlobalVariable.SHUNT_CHECK_SET.get()
            set.add(playerDataHolder.deviceSerial)
            GlobalVariable.SHUNT_CHECK_SET.set(set)
        }
        return observable
    }
}
