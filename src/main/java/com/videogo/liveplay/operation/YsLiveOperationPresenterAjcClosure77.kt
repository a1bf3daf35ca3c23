package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure77
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Layout is presenter, item presenter, boxed boolean, join point. The boolean unboxes null
        // to false, and the item presenter may be null.
        YsLiveOperationPresenter.aroundBody76(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, Conversions.booleanValue(state[2]), state[3] as JoinPoint?)
        return null
    }

}
