/*
 * Emits needShowSecurityTip() once, read when call() runs rather than when the object is built.
 */
package com.videogo.liveplay.item

import io.reactivex.Observable
import java.util.concurrent.Callable

class CheckEncryptGuideObservable(
    private val presenter: YsLiveItemPresenter,
) : Callable<Observable<Boolean>> {
    override fun call(): Observable<Boolean> {
        return Observable.just(presenter.playerDataHolder.needShowSecurityTip())
    }
}
