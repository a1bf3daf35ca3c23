/*
 * Builds, when called, a one-item Observable holding the current item presenter's image, so the
 * image is read only when the stream is subscribed.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import com.videogo.liveplay.item.YsLiveItemContract
import io.reactivex.Observable
import java.util.concurrent.Callable

class YsLiveOperationPresenterCaptureForMicroscopeObservable1 constructor(private val presenter: YsLiveOperationPresenter) : Callable<Observable<Bitmap>> {
    override fun call(): Observable<Bitmap> {
        // If the presenter is null or its image is null, the result is an error Observable
        // carrying a NullPointerException.
        val currentPresenter = presenter.currentPresenter as YsLiveItemContract.Presenter?
        return currentPresenter?.image?.let {
            Observable.just(it)
        } ?: Observable.error(NullPointerException())
    }
}
