/*
 * On each emitted tick, refreshes the record indicator with the time since the operation started,
 * but only while recording is still running.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterHandleRecordSucceed1(
    private val presenter: BasePlayerItemPresenter,
    private val operationInfo: OperationInfo
) : Function1<Long?, Unit> {
    override fun invoke(
        aLong: Long?
    ) {
        // Ticks that arrive after the status has left OPERATING are ignored, so the indicator is
        // not switched back on.
        if (operationInfo.operationStatus == OperationStatus.OPERATING) {
            presenter.playerItemView.changeRecordStatus(
                true,
                System.currentTimeMillis()
                    - operationInfo.lastOperationTime
            )
        }
    }
}
