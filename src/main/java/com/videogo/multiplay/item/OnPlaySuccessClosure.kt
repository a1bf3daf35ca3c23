/*
 * Resumes an around-advised call by passing the presenter and join point from the captured state
 * to MultiPlayItemPresenter.onPlaySuccess, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnPlaySuccessClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        MultiPlayItemPresenter.onPlaySuccess(`state`[0] as MultiPlayItemPresenter, `state`[1] as JoinPoint)
        return null
    }
}
