/*
 * Deferred source for the stop path. At call time it emits the presenter's current image once, or
 * a NullPointerException error when none is available.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取当前画面
 */
class BasePlayerItemPresenterStopPlayAfterCaptureCoverObservable1(
    private val presenter: BasePlayerItemPresenter
) : Callable<Observable<Bitmap>> {
    override fun call(): Observable<Bitmap> {
        val image = presenter.image
        return if (image == null) Observable.error(
            NullPointerException()
        ) else Observable.just(image)
    }
}
