/*
 * RxJava consumer that ignores its Boolean argument and adds the streamFlow of every
 * realPlayerManagers entry to presenter.totalFlow.
 */
package com.videogo.multiplay.operation

import io.reactivex.functions.Consumer

class MultiPlayOperationPresenterStartUpdateFlowObservable2(private val presenter: MultiPlayOperationPresenter) :
    Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        var totalFlow = 0L
        presenter.realPlayerManagers.forEach { totalFlow += it.streamFlow }
        presenter.totalFlow += totalFlow
        // lastFlowCount gets the running total, not this call's sum: streams of 100 and 50 on a
        // total of 1000 store 1150.
        presenter.operationDataHolder.lastFlowCount = (presenter.totalFlow)
    }
}
