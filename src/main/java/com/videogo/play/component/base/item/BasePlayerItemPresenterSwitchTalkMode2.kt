/*
 * Error handler for switching talk mode: any throwable is reported to the callback as false with
 * 0.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterSwitchTalkMode2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.operationCallBack.setTalkModeFinished(
            presenter, false, 0
        )
    }
}
