/*
 * Wires a multi-play item's view holder to its player presenter in both directions. Display calls
 * such as playFail, setTitle or showVipFlag go straight to viewHolder, while click, battery and
 * limit callbacks coming back from the holder go to playerPresenter. Each presenter call uses a
 * safe call, so it is skipped while no presenter is attached. A few actions, such as the
 * black-list and offline-notice clicks, first show a confirmation dialog and only call the
 * presenter from its positive button.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.graphics.Color

import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType
import com.videogo.widget.oblatix.dialog.EZDialog

class MultiPlayItemViewController(private val activity: Activity, private val viewHolder: IMultiPlayItemViewHolder) :
    BasePlayerItemViewController<IMultiPlayItemContract.IPresenter>(activity, viewHolder),
    IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayItemListener {

    /**
     * Kept so that onBlackListClick can tell whether its dialog is still on screen and avoid
     * stacking a second one.
     */
    var blackListDialog: EZDialog? = null

    init {
        // Registers this controller as the holder's listener in init, so the holder's clicks reach
        // the callbacks below from the moment the item exists.
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun deviceBlackList() {
        viewHolder.deviceBlackList()
    }

    override fun getPlayerItemHolder(): IMultiPlayItemViewHolder {
        return viewHolder
    }

    override fun isShowVipFlag(): Boolean {
        return viewHolder.isShowVipFlag()
    }

    override fun lowBattery(battery: Int) {
        viewHolder.showLowBatterydHint(battery)
    }

    override fun onBatteryDelaySleep(operationType: OperationType?) {
        playerPresenter?.delayBatterySleep(operationType)
    }

    override fun onBatteryRestartOperation(operationType: OperationType?) {
        // For TALK, the holder's playback is stopped before the presenter restarts talk; any other
        // type, including null, restarts playback through startPlay(null, true).
        if (operationType == OperationType.TALK) {
            viewHolder.playStop()
            playerPresenter?.startOperation(OperationType.TALK)
        } else {
            playerPresenter?.startPlay(null, true)
        }
    }

    override fun onBatteryStopOperation(operationType: OperationType?) {
        // Stops playback after capturing a cover, then stops TALK, whatever operationType was
        // passed in.
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onBlackListClick() {
        // A new dialog is built when none exists yet or the previous one is no longer showing;
        // while one is showing, repeated clicks do nothing.
        if (blackListDialog == null || blackListDialog?.isShowing?.not() == true) {
            blackListDialog = EZDialog.Builder(context)
                .setTitle(R.string.multiplay_black_list)
                .setMessage(R.string.multiplay_black_list_connect_tip)
                .setNegativeButton(R.string.multiplay_black_list_cancel) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(
                    R.string.multiplay_black_list_connect,
                    Color.parseColor("#FFFF8F42"),
                    0
                ) { dialog, _ ->
                    playerPresenter?.onConnectServiceClick()
                    // The positive button asks the presenter to connect the service and then
                    // closes the dialog; with setCancelable(false), the buttons are the way to
                    // close it.
                    dialog.dismiss()
                }.setCancelable(false)
                .show()
        }
    }

    override fun onConnectServiceClick() {
        playerPresenter?.onConnectServiceClick()
    }

    override fun onFailRetryClick() {
        playerPresenter?.startPlay(null, true)
    }

    override fun onItemClickCheck(): Boolean? {
        return playerPresenter?.onItemClickCheck()
    }

    override fun onItemInVisible() {

    }

    override fun onLimitContinueClick() {
        playerPresenter?.playLimitContinue()
    }

    override fun onLimitGetMoreClick() {
        playerPresenter?.openShuntSettingPage()
    }

    override fun onLimitStopOperation(operationType: OperationType?) {
        // Same stop sequence as onBatteryStopOperation: capture the cover and stop playback, then
        // stop TALK regardless of operationType.
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onOfflineNoticeClick() {
        // Uses the base controller's showDialog; only the confirm button calls openOfflineNotice
        // before dismissing.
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

    override fun onPlayConnectionBuyClick() {
        playerPresenter?.openShareLimitBuyPage()
    }

    override fun onPlayConnectionRetryClick() {
        playerPresenter?.playConnectionLimitRetry()
    }

    override fun onPrivacyClick() {
        playerPresenter?.switchOperateStatus(7, false)
    }

    override fun onWakeUpClick() {
        playerPresenter?.switchOperateStatus(21, false)
    }

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        viewHolder.playConnectionOutOfLimit(hint, retry, buy)
    }

    override fun playFail(hint: String?, showRetryBtn: Boolean) {
        viewHolder.playFail(hint, showRetryBtn)
    }

    override fun setSelect(select: Boolean) {
        viewHolder.onSelected(select)
    }

    override fun setShowErrorIcon(show: Boolean) {
        viewHolder.setShowErrorIcon(show)
    }

    override fun setTitle(title: String?) {
        viewHolder.setTitle(title)
    }

    override fun sharePlayFail(hint: String, iconId: Int) {
        viewHolder.sharePlayFail(hint, iconId)
    }

    override fun showCaptureAnim() {
        viewHolder.showCaptureAnim()
    }

    override fun showLowBatteryMode() {
        viewHolder.showLowBatteryMode()
    }

    override fun showVipFlag(showVipFlag: Boolean) {
        viewHolder.showVipFlag(showVipFlag)
    }

    override fun updateLimitStatus() {
        viewHolder.updateLimitStatus()
    }
}
