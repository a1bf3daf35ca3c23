/*
 * Implements the operation view of a player page over a PlayerOperationViewHolder. Status and
 * layout updates from the operation presenter go straight to the holder, while toasts and dialogs,
 * including the single wait dialog, are made on the activity. The pager and quality events of
 * PlayerOperationListener, and the confirm buttons of its dialogs, are forwarded to the presenter.
 * The presenter has to be set with setOperationPresenter after construction, or those events are
 * dropped. pageDestroy ends the page: it closes the wait dialog, releases the presenter and then
 * the views.
 */
package com.videogo.play.component.base.operation

import androidx.fragment.app.FragmentActivity
import androidx.annotation.StringRes
import android.app.Dialog
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.widget.Toast
import com.videogo.baseplay.decrypt.CameraRQCodeActivity
import com.videogo.play.component.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.widget.WaitDialog
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * Controller of the operation views of a player page: it shows what the operation presenter
 * reports through the page's view holder, passes the page's events to the presenter, and follows
 * the page's life (start, stop, rotation, destroy).
 */
abstract class BasePlayerOperationViewController<IV : PlayerItemContract.ItemView<*>?, OP : PlayerOperationContract.OperationPresenter<*>?>(
    private val mActivity: FragmentActivity,
    private val viewHolder: PlayerOperationViewHolder
) : PlayerOperationContract.OperationView<IV, OP>, PlayerOperationListener {

    /**
     * Null until setOperationPresenter; every presenter call is skipped before that.
     */
    var operationPresenter: OP? = null
        /**
         * Private setter, so setOperationPresenter is the only way to set it from outside.
         */
        private set

    /**
     * The one wait dialog that may be up; showWaitingDialog will not stack a second one, and
     * dismissWaitingDialog always clears this reference.
     */
    private var waitDialog: WaitDialog? = null

    fun setOperationPresenter(operationPresenter: OP) {
        this.operationPresenter = operationPresenter
    }

    override val activity: FragmentActivity
        get() = mActivity

    /**
     * Shows a dialog of this page unless the page is finishing.
     */
    fun showDialog(dialog: Dialog) {
        // Showing a dialog while the activity is finishing can leave a window with no live
        // activity behind it, so the call is skipped.
        if (!mActivity.isFinishing) {
            dialog.show()
        }
    }

    override fun showToast(resId: Int) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showWaitingDialog(text: String?) {
        // While a wait dialog is showing, a second call is ignored and its text is lost. For
        // example, showWaitingDialog("A") then showWaitingDialog("B") still shows A.
        if (waitDialog?.isShowing == true || mActivity.isFinishing) {
            return
        }
        val dialog = WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setWaitText(text)
        // Not cancelable by the user, so only dismissWaitingDialog, also reached through
        // pageDestroy, takes it away.
        dialog.setCancelable(false)
        dialog.show()
        waitDialog = dialog
    }

    fun showWaitingDialog(@StringRes resId: Int) {
        showWaitingDialog(mActivity.getString(resId))
    }

    override fun dismissWaitingDialog() {
        if (waitDialog?.isShowing == true) {
            waitDialog?.dismiss()
        }
        // Cleared even when the dialog was not showing, so the next showWaitingDialog builds a
        // fresh one.
        waitDialog = null
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        viewHolder.updateOperationStatus(operationInfoList)
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        viewHolder.updateOperationStatus(operationInfo)
    }

    override fun updatePlayStatus(playStatus: PlayStatus) {
        viewHolder.playStatusChanged(playStatus)
    }

    override fun updateSoundStatus(open: Boolean) {
        viewHolder.updateSoundStatus(open)
    }

    override fun updateFlow(speed: Long, flowCount: Long) {
        viewHolder.updateFlowInfo(speed, flowCount)
    }

    /**
     * Has no effect in this class; as an override it stays open to subclasses, as do the two other
     * empty overrides below.
     */
    override fun updatePtzEndView(direction: Int) {
    }

    override fun changeScreen(screenOrientation: Int) {
        // Only portrait counts as vertical; landscape and undefined orientations both give false.
        viewHolder.changeScreen(screenOrientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
        viewHolder.changeLayoutRatio(fill, width, height)
    }

    override fun changeLayoutFecMode(correctMode: Int) {
        viewHolder.changeLayoutFecMode(correctMode)
    }

    override fun resetAutoChangeOrientation(width: Int, height: Int) {
    }

    override fun swapItemView(origin: Int, to: Int, pageSize: Int) {
    }

    /**
     * Talk needs sound localization closed; the user can close it here and talk.
     */
    override fun showTalkOnSoundLocalizationDialog() {
        if (mActivity.isFinishing) {
            return
        }
        // Cancel only closes the dialog. Confirm hands the work to the presenter and closes the
        // dialog even when no presenter is set.
        EZDialog.Builder(mActivity)
            .setMessage(R.string.play_component_talk_sound_location_on_hint)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                operationPresenter?.closeSoundLocalizationForTalk()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The device storage cannot be used until it is formatted; the user can start the format
     * here.
     */
    override fun showStorageFormatDialog(hardDisk: Boolean) {
        if (mActivity.isFinishing) {
            return
        }
        // The hardDisk flag does not change the message, so both kinds of storage get the same
        // dialog.
        EZDialog.Builder(mActivity)
            .setMessage(R.string.play_component_storage_disable_use)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                operationPresenter?.startStorageFormat()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Opens the verification code page; its result comes back to the activity with request code
     * 126.
     */
    override fun showDecryptDialog(deviceSerial: String?, channelNo: Int, encryptPassword: String) {
        val intent = Intent(mActivity, CameraRQCodeActivity::class.java)
        intent.putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
        intent.putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
        // Started through the activity, so the result arrives in that activity's onActivityResult
        // and not in this controller.
        mActivity.startActivityForResult(intent, 126)
    }

    override fun quitPlay(finishNow: Boolean) {
        // Play is quit through the presenter before the activity is asked to finish.
        operationPresenter?.quitPlay()
        if (finishNow) {
            // Without finishNow the activity stays open and only play is quit.
            mActivity.finish()
        }
    }

    override fun onQualitySelect(quality: Int) {
        // The chosen quality is passed unchanged as the video level.
        operationPresenter?.setVideoLevel(quality)
    }

    override fun onAllCameraRemove() {
        operationPresenter?.removeAllPlayItem()
    }

    override fun onCameraAdd(position: Int, activeByPageChange: Boolean, activeByUser: Boolean) {
        operationPresenter?.addPlayItem(position, activeByPageChange, activeByUser)
    }

    override fun onCameraRemove(position: Int) {
        operationPresenter?.removePlayItem(position)
    }

    override fun updateCamera(positionList: MutableList<Int>, selectPosition: Int) {
        operationPresenter?.updatePlayItem(positionList, selectPosition)
    }

    /**
     * Start, restart and stop do nothing in this class; they are open so subclasses can follow the
     * page's life.
     */
    open fun pageStart() {
    }

    open fun pageRestart() {
    }

    open fun pageStop() {
    }

    open fun pageScreenChanged(orientation: Int) {
        // An override should keep this call, or the presenter does not learn of the rotation.
        operationPresenter?.changeScreen(orientation)
    }

    open fun pageDestroy() {
        // The presenter is released before the views, so it stops reporting before
        // viewHolder.releaseView frees them.
        dismissWaitingDialog()
        operationPresenter?.release()
        viewHolder.releaseView()
    }
}
