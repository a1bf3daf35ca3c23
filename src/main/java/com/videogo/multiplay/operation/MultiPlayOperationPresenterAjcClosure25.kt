/*
 * Resumes setItemPlaying from AspectJ around advice, forwarding the presenter, an item presenter,
 * a boxed boolean, a boxed int and the JoinPoint from the closure's state.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure25(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The boolean and int slots are unboxed by Conversions before the call; null is returned
        // afterwards.
        MultiPlayOperationPresenter.setItemPlaying(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter*/ as PlayerItemContract.ItemPresenter,
            Conversions.booleanValue(state[2]),
            Conversions.intValue(state[3]),
            state[4] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
