/*
 * Maps each emitted Long to the network state of the operation view's activity and ignores the
 * Long's value.
 */
package com.videogo.liveplay.operation

import com.videogo.util.NetworkUtil
import io.reactivex.functions.Function

class YsLiveOperationPresenterStartUpdateFlowObservable1 constructor(private val presenter: YsLiveOperationPresenter) : Function<Long, Boolean> {
    override fun apply(tick: Long): Boolean {
        return NetworkUtil.checkNetworkState(presenter.operationView.activity)
    }
}
