/*
 * Drives one device tile in the React-hosted player list, extending the shared item presenter with
 * three React-specific behaviours. Offline-help clicks go to the operation callback only when the
 * data holder says the React side intercepts them. A cached capture is shown as the tile cover
 * when no live or blocked picture applies. Turning on offline notification calls the status
 * repository asynchronously, then updates the view and the data holder.
 */
package com.videogo.play.component.rn

import com.videogo.cameralist.CaptureImageCache
import com.videogo.cameralist.CaptureManagerV3
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.CheckPlayValid
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.rn.ReactPlayerItemContract.Presenter

internal class ReactPlayerItemPresenter(
    override val playerDataHolder: ReactItemDataHolder,
    private val itemView: ReactPlayerItemContract.View<Presenter>,
    override val operationCallBack: ReactPlayerOperationCallBack
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack), Presenter {
    /**
     * A getter, so each read returns realPlayerManager's current stream count rather than a stored
     * copy.
     */
    override val streamFlow: Long
        get() = realPlayerManager.streamFlow

    @CheckPlayValid
    override fun openPlayFailureHelp(helpType: Int) {
        // help type 8: device offline help, handled by the React side when it intercepts it
        if (helpType == 8 && playerDataHolder.rnOfflineHelpIntercept) {
            operationCallBack.deviceOfflineHelpClick(this)
        } else {
            super.openPlayFailureHelp(helpType)
        }
    }

    @CheckPlayValid
    override fun loadCameraCover() {
        val deviceData = playerDataHolder
        if (!deviceData.isValid()) {
            return
        }
        // No cover is loaded while the stream is playing, the device is in privacy mode, or the
        // stream is encrypted.
        if (deviceData.playStatus == PlayStatus.STATUS_PLAY || deviceData.isOnPrivacy
            || deviceData.playStatus == PlayStatus.STATUS_ENCRYPT) {
            return
        }
        // Fish-eye devices get no cover from this cache path.
        if (deviceData.supportFishEyeMode()) {
            return
        }
        // The cache is keyed by the capture path for this serial and channel; a null result leaves
        // the current cover untouched.
        val cache = CaptureImageCache.getCoverCache(
            CaptureManagerV3.getCapturePath(deviceData.deviceSerial, deviceData.channelNo)
        )
        if (cache != null) {
            itemView.updateCover(cache)
        }
    }

    @CheckPlayValid
    override fun openOfflineNotice() {
        // The waiting dialog opened here is dismissed in both the success and the failure
        // callback.
        itemView.showWaitingDialog(null)
        subscribeAsync(StatusExtInfoRepository.switchOfflineNotify(playerDataHolder.deviceSerial, 1).rxRemote(),
            {
                itemView.dismissWaitingDialog()
                itemView.showToast(R.string.play_component_open_success)
                // The offline view is redrawn with notification on before the holder's flag is
                // set, and only when the request succeeds.
                itemView.deviceOffline(
                    playerDataHolder.isShared, true, playerDataHolder.offlineTime
                )
                playerDataHolder.updateOfflineNotifyStatus(true)
            },
            {
                itemView.dismissWaitingDialog()
                itemView.showToast(R.string.play_component_open_fail)
            })
    }
}
