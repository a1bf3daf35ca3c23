/*
 * Resumes onMultiPlayEvent from AspectJ around advice by casting the closure's state to the
 * presenter, a MultiPlayEvent and the JoinPoint and forwarding them.
 */
package com.videogo.multiplay.operation

import com.videogo.eventbus.multiplayevent.MultiPlayEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure47(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The return value is always null, whatever the call does.
        MultiPlayOperationPresenter.onMultiPlayEvent(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.eventbus.multiplayevent.MultiPlayEvent*/ as MultiPlayEvent,
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
