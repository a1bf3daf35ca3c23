/*
 * On a cover load failure, clears the cover to null, but only while the holder's play status is
 * start or init; other statuses keep their current cover.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayStatus

class LoadCameraCoverErrorHandler(
    private val presenter: YsLiveItemPresenter,
    private val holder: YsItemDataHolder,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        if (holder.playStatus == PlayStatus.STATUS_START
            || holder.playStatus == PlayStatus.STATUS_INIT
        ) {
            presenter.itemView.updateCover(null)
        }
    }
}
