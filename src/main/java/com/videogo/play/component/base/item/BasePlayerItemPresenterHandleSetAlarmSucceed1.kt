/*
 * Handles each value of an alarm countdown. A value of zero or less turns the alarm display off.
 * If the alarm is no longer OPERATING or STOPPING, or the countdown has run out, it is marked
 * STOPPED and the operation callback is told. Otherwise the remaining count is shown.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterHandleSetAlarmSucceed1(
    private val presenter: BasePlayerItemPresenter,
    private val operationInfo: OperationInfo
) : Function1<Long, Unit> {
    override fun invoke(
        aLong: Long
    ) {
        if (aLong <= 0) {
            presenter.playerItemView.changeAlarmStatus(false, 0)
        }
        // Any other status, such as STOPPED, clears the view, forces STOPPED and notifies the
        // callback whatever the count is.
        if (operationInfo.operationStatus != OperationStatus.OPERATING && operationInfo.operationStatus != OperationStatus.STOPPING) {
            presenter.playerItemView.changeAlarmStatus(false, 0)
            operationInfo.operationStatus = OperationStatus.STOPPED
            presenter.operationCallBack.operationStatusChanged(
                presenter, OperationType.ALARM
            )
        } else {
            // A zero or negative countdown ends the alarm the same way. Any other value is shown as the time
            // left.
            if (aLong <= 0) {
                presenter.playerItemView.changeAlarmStatus(false, 0)
                operationInfo.operationStatus = OperationStatus.STOPPED
                presenter.operationCallBack.operationStatusChanged(
                    presenter,
                    OperationType.ALARM
                )
            } else {
                // The Long count is narrowed with toInt before it reaches the view.
                presenter.playerItemView.changeAlarmStatus(
                    true, aLong.toInt()
                )
            }
        }
    }
}
