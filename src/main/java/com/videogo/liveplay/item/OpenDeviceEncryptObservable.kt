/*
 * Calls the device password update for the presenter's serial with 1 and two empty strings, then
 * emits true; anything the call throws escapes call().
 */
package com.videogo.liveplay.item

import com.videogo.devicemgt.DeviceInfoCtrl
import io.reactivex.Observable
import java.util.concurrent.Callable

class OpenDeviceEncryptObservable(
    private val presenter: YsLiveItemPresenter,
) : Callable<Observable<Boolean>> {
    override fun call(): Observable<Boolean> {
        DeviceInfoCtrl.getInstance().updateDevicePassword(presenter.playerDataHolder.deviceSerial, 1, "", "")
        return Observable.just(true)
    }
}
