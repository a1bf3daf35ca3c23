/*
 * Turns off switch type 8, noted as sound localization, for the holder's camera and reports the
 * result code as an Observable. The device call runs synchronously inside call. A nonzero code
 * becomes a BaseException error and leaves the holder's cached status untouched, while zero sets
 * the cached status to false and then emits 0.
 */
package com.videogo.play.component.base.operation

import com.videogo.exception.BaseException
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.player.PlayerDeviceController

import io.reactivex.Observable

import java.util.concurrent.Callable

class SoundLocalizationCloseCallable(private val dataHolder: PlayerItemDataHolder?) :
    Callable<Observable<Int>> {
    override fun call(): Observable<Int> {
        // switch type 8: sound localization
        val resultCode = PlayerDeviceController.getInstance().setSwitchEnable(
            dataHolder?.cameraInfoEx,
            8,
            0
        )
        if (resultCode != 0) {
            return Observable.error(BaseException(resultCode))
        } else {
            // With a null holder nothing is cached, but a zero code is still emitted.
            dataHolder?.updateSwitchStatus(
                8,
                false
            )
        }
        return Observable.just(resultCode)
    }

}
