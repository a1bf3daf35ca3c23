/*
 * Handles each value of a battery-device countdown. While the item is playing, or while a talk is
 * OPERATING, a value of zero or less captures a cover and stops playback. An active talk is
 * stopped before that. The remaining count is passed to the view's operation warning for the given
 * type.
 */
package com.videogo.play.component.base.item

class BasePlayerItemPresenterUpdateBatteryOperation1(
    private val presenter: BasePlayerItemPresenter,
    private val operationType: OperationType?
) : Function1<Long, Unit> {
    override fun invoke(aLong: Long) {
        // Set when either playback or talk is active; the warning update at the end runs only in
        // that case.
        var isPlay = false
        if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            isPlay = true
            if (aLong <= 0) {
                // 停止，自动截屏
                presenter.stopPlayAfterCaptureCover()
            }
        }
        if (presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
            isPlay = true
            if (aLong <= 0) {
                // 停止，自动截屏
                presenter.stopOperation(OperationType.TALK)
                presenter.stopPlayAfterCaptureCover()
            }
            presenter.playerItemView.updateBatteryDeviceOperationWarn(
                operationType, aLong.toInt()
            )
        }
        if (isPlay) {
            presenter.playerItemView
                .updateBatteryDeviceOperationWarn(operationType, aLong.toInt())
        }
    }
}
