/*
 * Handles each play-limit countdown value, but only while the item is playing. Non-negative values
 * update the hint against limitTime[0]. A value of zero or below stops an active talk, and exactly
 * zero also captures a cover and stops playback. Every value is forwarded to the callback.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterUpdatePlayLimitTask1(
    private val presenter: BasePlayerItemPresenter,
    private val limitTime: LongArray
) : Function1<Long, Unit> {
    override fun invoke(aLong: Long) {
        if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            // For example, a value of -1 skips the hint and the cover capture, but still stops an
            // active talk and reaches the callback as -1.
            if (aLong >= 0) {
                presenter.playerItemView.updatePlayLimitHint(
                    limitTime[0],
                    aLong,
                    presenter.playerItemDataHolder.playerDataType
                )
            }
            if (presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING
                && aLong <= 0
            ) {
                presenter.stopOperation(OperationType.TALK)
            }
            if (null != aLong && aLong == 0L) {
                // 停止，自动截屏
                presenter.stopPlayAfterCaptureCover()
            }
            presenter.operationCallBack.playLimitCountDown(presenter, aLong.toInt())
        }
    }
}
