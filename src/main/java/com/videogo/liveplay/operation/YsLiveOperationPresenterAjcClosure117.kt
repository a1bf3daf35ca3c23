package com.videogo.liveplay.operation

import com.videogo.eventbus.NetworkChangeEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure117
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 must hold a NetworkChangeEvent or null. Any other type throws ClassCastException
        // before the body runs.
        YsLiveOperationPresenter.aroundBody116(state[0] as YsLiveOperationPresenter?, state[1] as NetworkChangeEvent?, state[2] as JoinPoint?)
        return null
    }

}
