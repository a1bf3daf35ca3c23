/*
 * Turns clicks and battery events from the React item view holder into calls on the bound
 * presenter, and carries out the view updates the presenter asks for. Each presenter call is
 * skipped while playerPresenter is null. Offline notification is enabled only after the user
 * confirms a dialog.
 */
package com.videogo.play.component.rn

import android.content.Context
import android.content.DialogInterface

import com.videogo.play.component.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.rn.ReactPlayerItemContract.Presenter
import com.videogo.widget.oblatix.dialog.EZDialog

internal class ReactPlayerItemViewController(
    private val mActivity: Context,
    private val viewHolder: ReactItemViewHolder
) : BasePlayerItemViewController<Presenter>(mActivity, viewHolder),
    ReactPlayerItemContract.View<Presenter>, ReactItemListener {
    override fun onPrivacyClick() {
        // operate status 7: privacy
        playerPresenter?.switchOperateStatus(7, false)
    }

    override fun onOfflineNoticeClick() {
        // Cancel closes the dialog without a request; only confirm calls openOfflineNotice before
        // dismissing.
        showDialog(
            EZDialog.Builder(mActivity)
                .setMessage(R.string.play_component_offline_open_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog: DialogInterface, _: Int ->
                    playerPresenter?.openOfflineNotice()
                    dialog.dismiss()
                }
                .create()
        )
    }

    /**
     * operationType is ignored: every stop captures a cover and stops playback, then stops talk.
     */
    override fun onBatteryStopOperation(operationType: OperationType?) {
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onBatteryRestartOperation(operationType: OperationType?) {
        // Talk restarts after the holder's playback is stopped; any other type, null included,
        // restarts play.
        if (operationType == OperationType.TALK) {
            viewHolder.playStop()
            playerPresenter?.startOperation(OperationType.TALK)
        } else {
            playerPresenter?.startPlay(null, true)
        }
    }

    override fun onBatteryDelaySleep(operationType: OperationType?) {
        // The operation type is passed on unchanged to the presenter.
        playerPresenter?.delayBatterySleep(operationType)
    }
}
