/*
 * Pushes the holder's network speed and current flow count to the view; the connection flag is not
 * used.
 */
package com.videogo.liveplay.operation

class YsLiveOperationPresenterStartUpdateFlow1 constructor(private val presenter: YsLiveOperationPresenter) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        presenter.operationView.updateFlow(presenter.operationDataHolder.netWorkSpeed, presenter.operationDataHolder.currentFlowCount)
    }
}
