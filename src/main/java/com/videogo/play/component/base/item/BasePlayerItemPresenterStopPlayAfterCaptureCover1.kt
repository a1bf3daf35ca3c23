/*
 * Success handler for the stop path. It caches the captured frame as the cover for the item's
 * device serial and channel, shows it in the view, then stops playback.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import com.videogo.cameralist.CaptureImageCache
import com.videogo.cameralist.CaptureManagerV3

class BasePlayerItemPresenterStopPlayAfterCaptureCover1(
    private val presenter: BasePlayerItemPresenter
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        CaptureImageCache.cacheCoverBitmap(
            CaptureManagerV3.getCapturePath(
                presenter.playerItemDataHolder.deviceSerial,
                presenter.playerItemDataHolder.channelNo
            ), bitmap
        )
        presenter.playerItemView.updateCover(bitmap)
        // Stopping runs last, so the cover is cached and shown first.
        presenter.stopPlay()
    }
}
