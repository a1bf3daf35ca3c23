/*
 * Resumes an around-advised call by unpacking the captured state into
 * MultiPlayItemPresenter.showFakeLoading, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ShowFakeLoadingClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // Slot 1 is unboxed to Int, and the join point sits at 2.
        MultiPlayItemPresenter.showFakeLoading(`state`[0] as MultiPlayItemPresenter, Conversions.intValue(`state`[1]), `state`[2] as JoinPoint)
        return null
    }
}
