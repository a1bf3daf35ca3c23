/*
 * Callback that ignores its Boolean argument and pushes operationDataHolder's netWorkSpeed and
 * lastFlowCount to operationView.updateFlow.
 */
package com.videogo.multiplay.operation

class MultiPlayOperationPresenterStartUpdateFlow1(private val presenter: MultiPlayOperationPresenter) :
    Function1<Boolean?, Unit> {

    override fun invoke(p1: Boolean?) {
        presenter.operationView.updateFlow(
            presenter.operationDataHolder.netWorkSpeed,
            presenter.operationDataHolder.lastFlowCount
        )
    }
}
