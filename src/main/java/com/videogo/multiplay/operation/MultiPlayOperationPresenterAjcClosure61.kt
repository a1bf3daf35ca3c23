/*
 * Resumes onPlayStatus from AspectJ around advice by casting the closure's state to the presenter,
 * a PlayStatus and the JoinPoint and forwarding them.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayStatus
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure61(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // A slot of the wrong type makes its cast throw before the call runs.
        MultiPlayOperationPresenter.onPlayStatus(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayStatus*/ as PlayStatus,
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
