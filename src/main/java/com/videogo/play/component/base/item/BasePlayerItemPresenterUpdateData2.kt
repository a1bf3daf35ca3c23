/*
 * Error handler for the data update: any throwable is reported to the callback with false.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterUpdateData2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(
        it: Throwable
    ) {
        presenter.operationCallBack.itemDataUpdated(presenter, false)
    }
}
