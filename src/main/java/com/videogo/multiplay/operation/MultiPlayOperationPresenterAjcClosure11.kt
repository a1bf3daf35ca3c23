/*
 * Resumes setItemActive from AspectJ around advice. run ignores its args parameter and reads the
 * closure's state in the order it was built: presenter, item presenter, boxed boolean, then
 * JoinPoint.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure11(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // Conversions.booleanValue unboxes state[2]. Slots in a different order would fail these
        // casts at runtime.
        MultiPlayOperationPresenter.setItemActive(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter*/ as PlayerItemContract.ItemPresenter,
            Conversions.booleanValue(state[2]),
            state[3] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
