package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure9
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 holds a PlayerItemContract.ItemPresenter or null, and the join point follows in
        // slot 2.
        YsLiveOperationPresenter.aroundBody8(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, state[2] as JoinPoint?)
        return null
    }

}
