/*
 * Sets the current flow count to lastFlowCount plus the streamFlow of every real player manager.
 */
package com.videogo.liveplay.operation

import io.reactivex.functions.Consumer

class YsLiveOperationPresenterStartUpdateFlowObservable2 constructor(private val presenter: YsLiveOperationPresenter) : Consumer<Boolean> {
    override fun accept(isConnected: Boolean) {
        var current = 0L
        presenter.realPlayerManagers.forEach {
            current += it.streamFlow
        }
        // Example: lastFlowCount 1000 with managers at 200 and 300 gives 1500; with no managers
        // the count equals lastFlowCount.
        presenter.operationDataHolder.currentFlowCount = presenter.operationDataHolder.lastFlowCount + current
    }
}
