/*
 * Ignores the emitted value and calls the presenter's updateBatteryOperation for the captured
 * operation type, passing true.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterDelayBatterySleep1(
    private val presenter: BasePlayerItemPresenter,
    private val operationType: OperationType
) : Function1<Boolean?, Unit> {
    override fun invoke(
        aBoolean: Boolean?
    ) {
        presenter.updateBatteryOperation(operationType, true)
    }
}
