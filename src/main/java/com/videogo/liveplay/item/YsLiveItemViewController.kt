/*
 * Connects one live item's view holder to its presenter. View calls from the presenter are
 * forwarded to YsItemViewHolder. User events that the holder reports through YsLiveItemListener
 * become presenter requests or stat events. Each presenter call goes through the nullable
 * playerPresenter and does nothing while it is null.
 */
package com.videogo.liveplay.item

import android.app.Activity

import com.videogo.liveplay.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.widget.oblatix.dialog.EZDialog

internal class YsLiveItemViewController(mActivity: Activity, vh: YsItemViewHolder) :
    BasePlayerItemViewController<YsLiveItemContract.Presenter>(mActivity, vh),
    YsLiveItemContract.View<YsLiveItemContract.Presenter>,
    YsLiveItemListener {

    private val activity: Activity = mActivity
    private val itemViewHolder: YsItemViewHolder = vh

    /**
     * The holder sends clicks here only after this registration, so listener methods cannot fire
     * before construction ends.
     */
    init {
        itemViewHolder.setPlayerItemViewListener(this)
    }

    override fun changeTraceStatus(on: Boolean) {
        itemViewHolder.updateTraceStatus(on)
    }

    override fun handlePlayDelay(time: Float) {
        itemViewHolder.handlePlayDelay(time)
    }

    override fun incorrectArea() {
        itemViewHolder.showIncorrectAreaHint()
    }

    override fun lowBattery(percent: Int) {
        itemViewHolder.showLowBatterydHint(percent)
    }

    override fun onAlarmLayoutClick() {
        playerPresenter?.setAlarmStatus(false)
    }

    override fun onAssistantScreenChange(changed: Boolean) {
        playerPresenter?.onAssistantScreenChanged(changed)
    }

    override fun onBatteryDelaySleep(operationType: OperationType?) {
        playerPresenter?.delayBatterySleep(operationType)
    }

    /**
     * A TALK restart first stops the holder's playback and then restarts talk; any other
     * operation, null included, restarts live play with startPlay(null, true).
     */
    override fun onBatteryRestartOperation(operationType: OperationType?) {
        if (operationType == OperationType.TALK) {
            itemViewHolder.playStop()
            playerPresenter?.startOperation(OperationType.TALK)
        } else {
            playerPresenter?.startPlay(null, true)
        }
    }

    /**
     * Always stops TALK, whatever operationType says, after stopping play with a cover capture;
     * onLimitStopOperation does exactly the same.
     */
    override fun onBatteryStopOperation(operationType: OperationType?) {
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onDoubleTap() {
        playerPresenter?.onMultiWindowClick()
    }

    /**
     * Retry uses the same startPlay(null, true) call as a non-talk battery restart.
     */
    override fun onFailRetryClick() {
        playerPresenter?.startPlay(null, true)
    }

    override fun onIncorrectAreaHintClosed() {
        // Closing this hint only records a stat event; the presenter is not told.
        HikStat.onEvent(18335)
    }

    override fun onInfraredHintClosed() {
        playerPresenter?.onInfraredHintClosed()
    }

    /**
     * The stat event is recorded before the presenter resumes play past the limit.
     */
    override fun onLimitContinueClick() {
        HikStat.onEvent(18152)
        playerPresenter?.playLimitContinue()
    }

    /**
     * The get-more limit button and the shunt setting click both open the same shunt setting page.
     */
    override fun onLimitGetMoreClick() {
        playerPresenter?.openShuntSettingPage()
    }

    override fun onLimitStopOperation(operationType: OperationType?) {
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    /**
     * Nothing reaches the presenter unless the user confirms; cancel just closes the dialog, and
     * confirm opens the offline notice and then dismisses it.
     */
    override fun onOfflineNoticeClick() {
        showDialog(
            EZDialog.Builder(activity)
                .setMessage(R.string.play_component_offline_open_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    playerPresenter?.openOfflineNotice()
                    dialog.dismiss()
                }
                .create()
        )
    }

    override fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean) {
        itemViewHolder.onOperationViewStatusChanged(vertical, show)
    }

    override fun onPageResume() {
        itemViewHolder.onPageResume()
    }

    override fun onPlayConnectionBuyClick() {
        playerPresenter?.openShareLimitBuyPage()
    }

    override fun onPlayConnectionRetryClick() {
        playerPresenter?.playConnectionLimitRetry()
    }

    /**
     * Passes a fixed operate-status code with false; onWakeUpClick makes the same call with a
     * different code.
     */
    override fun onPrivacyClick() {
        playerPresenter?.switchOperateStatus(7, false)
    }

    /**
     * The record and talk indicators act as stop buttons for their operations.
     */
    override fun onRecordClick() {
        playerPresenter?.stopRecord()
    }

    /**
     * Showing the shunt guide also marks shunt as active through the presenter.
     */
    override fun onShuntGuideShow() {
        playerPresenter?.activeShuntStatus()
    }

    override fun onShuntSettingClick() {
        playerPresenter?.openShuntSettingPage()
    }

    override fun onTalkClick() {
        playerPresenter?.stopTalk()
    }

    override fun onWakeUpClick() {
        playerPresenter?.switchOperateStatus(21, false)
    }

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        itemViewHolder.playConnectionOutOfLimit(hint, retry, buy)
    }

    /**
     * Selection is not handled in the view; it is asked of the presenter.
     */
    override fun requestSelect() {
        playerPresenter?.requestForSelect()
    }

    override fun sharePlayFail(reason: String, icon: Int) {
        itemViewHolder.sharePlayFail(reason, icon)
    }

    override fun showCaptureAnim() {
        itemViewHolder.showCaptureAnim()
    }

    override fun showLowBatteryMode() {
        itemViewHolder.showLowBatteryMode()
    }

    override fun showShuntGuide() {
        itemViewHolder.showShuntGuideHint()
    }

    override fun updateLimitStatus() {
        itemViewHolder.updateLimitStatus()
    }

    override fun updateViewRatio(width: Int, height: Int) {
        itemViewHolder.updateViewRatio(width, height)
    }
}
