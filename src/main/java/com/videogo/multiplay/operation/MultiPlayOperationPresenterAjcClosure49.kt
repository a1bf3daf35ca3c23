/*
 * Resumes onNetworkChange from AspectJ around advice by casting the closure's state to the
 * presenter, a NetworkChangeEvent and the JoinPoint and forwarding them.
 */
package com.videogo.multiplay.operation

import com.videogo.eventbus.NetworkChangeEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure49(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The slot order must match how the closure was built.
        MultiPlayOperationPresenter.onNetworkChange(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.eventbus.NetworkChangeEvent*/ as NetworkChangeEvent,
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
