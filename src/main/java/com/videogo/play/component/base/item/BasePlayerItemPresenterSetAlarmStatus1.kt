/*
 * Success handler for setting the alarm. Opening records the current time as the alarm time and
 * marks the operation OPERATING. Closing resets the time to 0 and marks it STOPPED. Both cases
 * then run the presenter's success handling.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterSetAlarmStatus1(
    private val presenter: BasePlayerItemPresenter,
    private val isOpen: Boolean,
    private val operationInfo: OperationInfo
) : Function1<Boolean?, Unit> {
    override fun invoke(aBoolean: Boolean?) {
        if (isOpen) {
            presenter.playerItemDataHolder.updateAlarmTime(
                System.currentTimeMillis()
            )
            operationInfo.operationStatus = OperationStatus.OPERATING
        } else {
            presenter.playerItemDataHolder.updateAlarmTime(0)
            operationInfo.operationStatus = OperationStatus.STOPPED
        }
        presenter.handleSetAlarmSucceed()
    }
}
