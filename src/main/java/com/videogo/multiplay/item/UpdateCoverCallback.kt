/*
 * Shows a loaded cover bitmap, which may be null, on the item view, but only while the holder's
 * play status is start or init, and otherwise drops it.
 */
package com.videogo.multiplay.item

import android.graphics.Bitmap

import com.videogo.play.component.base.item.PlayStatus

class UpdateCoverCallback(
    private val presenter: MultiPlayItemPresenter, private val holder: IMultiPlayItemDataHolder
) : (Bitmap?) -> Unit {
    override fun invoke(it: Bitmap?) {
        if (holder.playStatus == PlayStatus.STATUS_START || holder.playStatus == PlayStatus.STATUS_INIT) {
            presenter.itemView.updateCover(it)
        }
    }
}
