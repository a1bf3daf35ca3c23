/*
 * Receives each countdown value and acts only while the item's status is STATUS_PLAY. It updates
 * the limit hint, stops playback with a cover capture at zero, and reports every value to the
 * operation callback.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayStatus

/**
 * 倒计时进度回调
 */
class PlayLimitCountdownConsumer(presenter: MultiPlayItemPresenter, times: LongArray) : (Long) -> Unit {

    private val presenter: MultiPlayItemPresenter = presenter
    private val times: LongArray = times

    override fun invoke(aLong: Long) {
        if (presenter.playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            if (presenter.playerDataHolder.supportSmartDistribution()
                && presenter.playerDataHolder.smartDistributionStatus == 0
                && presenter.playerDataHolder.isShared == false
            ) {
                // When smart distribution is supported, its status is 0 and the item is not
                // shared, the hint also updates at 0; otherwise only values above 0 update it.
                if (aLong >= 0) {
                    presenter.itemView.updatePlayLimitHint(times[0], aLong, presenter.playerDataHolder.playerDataType)
                }
            } else {
                if (aLong > 0) {
                    presenter.itemView.updatePlayLimitHint(times[0], aLong, presenter.playerDataHolder.playerDataType)
                }
            }
            if (aLong == 0L) {
                presenter.stopPlayAfterCaptureCover()
            }
            presenter.operationCallBack.playLimitCountDown(presenter, aLong.toInt())
        }
    }
}
