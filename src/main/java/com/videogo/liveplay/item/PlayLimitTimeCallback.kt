/*
 * Consumes each countdown value while the item is in STATUS_PLAY. It updates the limit hint, stops
 * playback when the value reaches zero, and passes every value to the operation callback; values
 * that arrive in any other play status are dropped.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayStatus

class PlayLimitTimeCallback(
    private val presenter: YsLiveItemPresenter,
    private val streamStopTimeMs: LongArray
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        if (presenter.playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            // If smart distribution is supported, its status is 0 and the device is not shared,
            // the hint is updated down to 0; otherwise only values above 0 update it.
            val isSmartDistriStatus2: Boolean =
                presenter.playerDataHolder.supportSmartDistribution() &&
                        presenter.playerDataHolder.smartDistributionStatus == 0 &&
                        !presenter.playerDataHolder.isShared
            if (isSmartDistriStatus2) {
                if (time >= 0) {
                    presenter.itemView.updatePlayLimitHint(
                        streamStopTimeMs[0], time,
                        presenter.playerDataHolder.playerDataType
                    )
                }
            } else {
                if (time > 0) {
                    presenter.itemView.updatePlayLimitHint(
                        streamStopTimeMs[0], time,
                        presenter.playerDataHolder.playerDataType
                    )
                }
            }
            // Zero is the last countdown value, so play stops only after the cover is captured.
            if (time == 0L) {
                presenter.stopPlayAfterCaptureCover()
            }
            presenter.operationCallBack.playLimitCountDown(presenter, time.toInt())
        }
    }
}
