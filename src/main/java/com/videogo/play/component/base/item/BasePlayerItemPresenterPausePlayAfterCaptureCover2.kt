/*
 * Error handler for the pause path's cover capture: any throwable, including a missing frame,
 * still pauses playback.
 */
package com.videogo.play.component.base.item

/**
 * 有任何异常均暂停播放
 */
class BasePlayerItemPresenterPausePlayAfterCaptureCover2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.pausePlay()
    }
}
