/*
 * Fetches the shunt auth status remotely only for devices not yet in the global shunt-check set.
 * Devices already in the set complete without emitting. CheckShuntStatusConsumer adds a serial to
 * the set after a true result.
 */
package com.videogo.liveplay.item

import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.util.GlobalVariable
import io.reactivex.Observable
import java.util.concurrent.Callable

class CheckShuntStatusObservable(
    private val presenter: YsLiveItemPresenter,
) : Callable<Observable<Boolean>> {
    override fun call(): Observable<Boolean> {
        if (!GlobalVariable.SHUNT_CHECK_SET.get().contains(presenter.playerDataHolder.deviceSerial)
        ) {
            return PlayerDeviceRepository.getShuntAuthStatus(presenter.playerDataHolder.deviceSerial)
                .rxRemote()
        }
        return Observable.empty()
    }
}
