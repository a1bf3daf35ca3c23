package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure95
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slots are presenter, item presenter, boxed int, join point. The int unboxes null to 0
        // before the body runs.
        YsLiveOperationPresenter.aroundBody94(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, Conversions.intValue(state[2]), state[3] as JoinPoint?)
        return null
    }

}
