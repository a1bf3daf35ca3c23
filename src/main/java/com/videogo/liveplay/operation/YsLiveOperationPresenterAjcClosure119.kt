package com.videogo.liveplay.operation

import com.videogo.eventbus.DeviceDecryptEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure119
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 carries the DeviceDecryptEvent. A null event is forwarded unchanged to
        // aroundBody118.
        YsLiveOperationPresenter.aroundBody118(state[0] as YsLiveOperationPresenter?, state[1] as DeviceDecryptEvent?, state[2] as JoinPoint?)
        return null
    }

}
