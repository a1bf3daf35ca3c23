/*
 * Success handler for setting the device ROI: reports completion to the operation callback with
 * true and 0.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterSetDeviceRoiInfo1(
    private val presenter: BasePlayerItemPresenter
) : Function1<Boolean?, Unit> {
    override fun invoke(
        aBoolean: Boolean?
    ) {
        presenter.operationCallBack.setDeviceRoiFinished(
            presenter, true, 0
        )
    }
}
