package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure79
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Layout is presenter, item presenter, OperationStatus, boxed int, join point. A null int
        // becomes 0, while a null status or item presenter passes through.
        YsLiveOperationPresenter.aroundBody78(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, state[2] as OperationStatus?, Conversions.intValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
