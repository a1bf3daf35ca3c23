package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure97
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slots are presenter, item presenter, boxed boolean, boxed int, join point. Swapping the
        // flag and int slots makes Conversions throw.
        YsLiveOperationPresenter.aroundBody96(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, Conversions.booleanValue(state[2]), Conversions.intValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
