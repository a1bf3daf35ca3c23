/*
 * Success handler for the frame captured before pausing. It stores the bitmap in the cover cache
 * under the capture path for the item's device serial and channel, shows it as the cover, then
 * pauses playback.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import com.videogo.cameralist.CaptureImageCache
import com.videogo.cameralist.CaptureManagerV3

/**
 * 暂停播放
 * 停止之前捕获画面
 */
class BasePlayerItemPresenterPausePlayAfterCaptureCover1(
    private val presenter: BasePlayerItemPresenter
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        CaptureImageCache.cacheCoverBitmap(
            CaptureManagerV3.getCapturePath(
                presenter.playerItemDataHolder.deviceSerial,
                presenter.playerItemDataHolder.channelNo
            ),
            bitmap
        )
        presenter.playerItemView.updateCover(bitmap)
        presenter.pausePlay()
    }
}
