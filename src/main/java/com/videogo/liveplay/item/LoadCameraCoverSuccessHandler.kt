/*
 * Shows the loaded cover only while the holder's play status is start or init, the same check as
 * the error handler, so a load that finishes in any other status changes nothing.
 */
package com.videogo.liveplay.item

import android.graphics.Bitmap
import com.videogo.play.component.base.item.PlayStatus

class LoadCameraCoverSuccessHandler(
    private val presenter: YsLiveItemPresenter,
    private val holder: YsItemDataHolder,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        if (holder.playStatus == PlayStatus.STATUS_START
            || holder.playStatus == PlayStatus.STATUS_INIT
        ) {
            presenter.itemView.updateCover(bitmap)
        }
    }
}
