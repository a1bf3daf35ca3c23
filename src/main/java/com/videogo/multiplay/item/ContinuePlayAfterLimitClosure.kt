package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Resumes an around-advised call by passing the presenter and join point from the captured state
 * to MultiPlayItemPresenter.continuePlayAfterLimit, then returns null.
 */
class ContinuePlayAfterLimitClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        MultiPlayItemPresenter.continuePlayAfterLimit(`state`[0] as MultiPlayItemPresenter, `state`[1] as JoinPoint)
        return null
    }
}
