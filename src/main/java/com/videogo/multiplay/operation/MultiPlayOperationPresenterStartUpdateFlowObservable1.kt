/*
 * RxJava mapper that replaces each emitted Long with NetworkUtil.checkNetworkState for the
 * operation view's activity; the Long itself is unused.
 */
package com.videogo.multiplay.operation

import com.videogo.util.NetworkUtil
import io.reactivex.functions.Function

class MultiPlayOperationPresenterStartUpdateFlowObservable1(private val presenter: MultiPlayOperationPresenter) :
    Function<Long, Boolean> {

    override fun apply(it: Long): Boolean {
        return NetworkUtil.checkNetworkState(presenter.operationView.activity)
    }
}
