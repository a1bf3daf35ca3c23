/*
 * Resumes onPlayerStarted from AspectJ around advice by passing the presenter and JoinPoint from
 * the closure's state to the static onPlayerStarted, then returning null.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure53(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        MultiPlayOperationPresenter.onPlayerStarted(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
