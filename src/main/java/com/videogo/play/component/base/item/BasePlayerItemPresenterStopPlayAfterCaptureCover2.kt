/*
 * Error handler for the stop path: any capture failure still stops playback.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterStopPlayAfterCaptureCover2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.stopPlay()
    }
}
