package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure83
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Five-slot layout: presenter, item presenter, flag, int, join point. A null flag becomes
        // false and a null int becomes 0.
        YsLiveOperationPresenter.aroundBody82(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, Conversions.booleanValue(state[2]), Conversions.intValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
