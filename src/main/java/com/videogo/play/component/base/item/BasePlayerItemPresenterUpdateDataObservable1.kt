/*
 * Callable run for the data update: refreshes the data holder, passing isLocal through.
 */
package com.videogo.play.component.base.item

import java.util.concurrent.Callable

class BasePlayerItemPresenterUpdateDataObservable1(
    private val presenter: BasePlayerItemPresenter,
    private val isLocal: Boolean
) : Callable<Unit> {
    override fun call() {
        presenter.playerItemDataHolder.updateData(isLocal)
    }
}
