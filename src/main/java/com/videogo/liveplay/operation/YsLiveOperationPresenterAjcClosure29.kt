package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.OperationType
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure29
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 holds an OperationType or null, and other types throw ClassCastException. The
        // join point sits in slot 2.
        YsLiveOperationPresenter.aroundBody28(state[0] as YsLiveOperationPresenter?, state[1] as OperationType?, state[2] as JoinPoint?)
        return null
    }

}
