/*
 * Error handler for setting the device ROI: any throwable is reported to the callback as false
 * with 0.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterSetDeviceRoiInfo2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.operationCallBack.setDeviceRoiFinished(
            presenter, false, 0
        )
    }
}
