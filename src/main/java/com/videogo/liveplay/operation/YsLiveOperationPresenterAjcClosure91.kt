package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure91
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Forwards the presenter, item presenter and join point by position. A null item presenter
        // is passed on.
        YsLiveOperationPresenter.aroundBody90(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, state[2] as JoinPoint?)
        return null
    }

}
