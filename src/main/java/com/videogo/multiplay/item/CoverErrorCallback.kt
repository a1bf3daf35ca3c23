/*
 * On a cover-loading error, clears the item view's cover, but only while the holder's play status
 * is start or init, and the throwable is not inspected.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayStatus

class CoverErrorCallback(
    private val presenter: MultiPlayItemPresenter, private val holder: IMultiPlayItemDataHolder
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (holder.playStatus == PlayStatus.STATUS_START || holder.playStatus == PlayStatus.STATUS_INIT) {
            presenter.itemView.updateCover(null)
        }
    }
}
