/*
 * Success handler for the data update: tells the operation callback that the item data updated,
 * with true.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterUpdateData1(
    private val presenter: BasePlayerItemPresenter
) : Function1<Unit, Unit> {
    override fun invoke(
        unit: Unit
    ) {
        presenter.operationCallBack.itemDataUpdated(presenter, true)
    }
}
