/*
 * Emits the holder's camera cover, from getCameraCover(false), when it is non-null; a null cover
 * completes with no item and no error.
 */
package com.videogo.liveplay.item

import android.graphics.Bitmap
import io.reactivex.Observable
import java.util.concurrent.Callable

class LoadCameraCoverObservable(
    private val holder: YsItemDataHolder,
) : Callable<Observable<Bitmap>> {
    override fun call(): Observable<Bitmap> {
        return holder.getCameraCover(false)?.let {
            Observable.just(it)
        } ?: Observable.empty()
    }
}
