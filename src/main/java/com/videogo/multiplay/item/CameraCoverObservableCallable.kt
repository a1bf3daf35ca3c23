/*
 * When called, builds an Observable that emits the holder's camera cover once, or an empty
 * Observable that completes at once when the holder has no cover.
 */
package com.videogo.multiplay.item

import android.graphics.Bitmap

import com.videogo.play.component.base.item.PlayStatus

import io.reactivex.Observable

import java.util.concurrent.Callable

class CameraCoverObservableCallable(
    private val presenter: MultiPlayItemPresenter,
    private val holder: IMultiPlayItemDataHolder
) : Callable<Observable<Bitmap>> {
    override fun call(): Observable<Bitmap> {
        return holder.getCameraCover(false)?.let {
            Observable.just(it)
        } ?: run {
            // With no cover, the view's cover is cleared only while the status is start or init,
            // and any other status leaves the shown cover as it is.
            if (holder.playStatus == PlayStatus.STATUS_START || holder.playStatus == PlayStatus.STATUS_INIT) {
                presenter.itemView.updateCover(null)
            }
            return Observable.empty()
        }

    }
}
