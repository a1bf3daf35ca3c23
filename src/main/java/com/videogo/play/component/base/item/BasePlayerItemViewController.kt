/*
 * Sits between an item presenter and a PlayerItemViewHolder. ItemView calls from the presenter are
 * forwarded to the holder, and PlayerItemListener callbacks (taps and texture events) are
 * forwarded to playerPresenter. The only state the controller keeps is the presenter reference and
 * one wait dialog. Render targets (surface holder, textures, fec views) are read from the holder
 * on every access, so they reflect whatever views the holder has at that moment. releaseView
 * closes the wait dialog before releasing the holder.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.TextureView
import android.widget.Toast
import com.videogo.widget.WaitDialog

/**
 * Controller of one player item view: it shows what the item presenter reports through the item's
 * view holder, and passes the view's events to the presenter. Every presenter call is skipped
 * while no presenter is attached.
 */
abstract class BasePlayerItemViewController<P : PlayerItemContract.ItemPresenter>(
    private val mActivity: Context,
    private val viewHolder: PlayerItemViewHolder
) : PlayerItemContract.ItemView<P>, PlayerItemListener {

    /**
     * Starts as null; a presenter is attached later by assigning this property.
     */
    override var playerPresenter: P? = null

    /**
     * Holds at most one dialog. It is null when none is open, so dismissWaitingDialog can be
     * called any number of times.
     */
    private var waitDialog: WaitDialog? = null

    override fun initView() {
        viewHolder.init()
    }

    override val context: Context
        get() = mActivity

    /**
     * A view hosted outside an activity (a React view) never counts as finishing.
     */
    private val finishing: Boolean
        get() = (mActivity as? Activity)?.isFinishing == true

    /**
     * Read from the holder each time, so this is null whenever the holder has no surface view.
     */
    override val surfaceHolder: SurfaceHolder?
        get() = viewHolder.getPlaySurfaceView()?.holder

    override val surfaceTexture: SurfaceTexture?
        get() = viewHolder.getPlayerTextureView()?.surfaceTexture

    /**
     * True exactly when the holder has a player TextureView, even before that view's
     * SurfaceTexture exists. surfaceTexture can therefore still be null when this is true.
     */
    override fun isTextureView(): Boolean = viewHolder.getPlayerTextureView() != null

    override fun showWaitingDialog(text: String?) {
        // A second call while a dialog is showing is ignored, including its new text. Nothing is
        // shown for a finishing activity.
        if (waitDialog?.isShowing == true || finishing) {
            return
        }
        val dialog = WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setWaitText(text)
        // Not cancelable, so only dismissWaitingDialog closes it and the back key cannot hide it.
        dialog.setCancelable(false)
        dialog.show()
        waitDialog = dialog
    }

    override fun dismissWaitingDialog() {
        // The reference is dropped even if the dialog has already stopped showing, so the next
        // showWaitingDialog builds a new one.
        if (waitDialog?.isShowing == true) {
            waitDialog?.dismiss()
        }
        waitDialog = null
    }

    override fun showDialog(dialog: Dialog?) {
        // A null dialog, or a finishing activity, is ignored without notice. The dialog is not
        // tracked here, so dismissing it is the caller's job.
        if (dialog != null && !finishing) {
            dialog.show()
        }
    }

    override fun showToast(stringId: Int) {
        Toast.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun updateCover(cover: Bitmap?) {
        viewHolder.setPlayCover(cover)
    }

    override fun deviceStandby(batteryStatus: Int) {
        viewHolder.deviceStandby(batteryStatus)
    }

    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        viewHolder.deviceOffline(simple, openNotice, offlineTime)
    }

    override fun deviceSleep(simple: Boolean) {
        viewHolder.deviceSleep(simple)
    }

    override fun playSuccess() {
        viewHolder.playSuccess()
    }

    override fun playEncrypt() {
        viewHolder.playEncrypt()
    }

    override fun playFail(reason: String?, helpId: Int, retry: Boolean) {
        viewHolder.playFail(reason, helpId, retry)
    }

    override fun playStop() {
        viewHolder.playStop()
    }

    override fun showLoadingPercent(percent: Int) {
        viewHolder.showLoadingPercent(percent)
    }

    override val assistantSurfaceTexture: TextureView?
        get() = viewHolder.getAssistantPlayerTextureView()

    /**
     * index selects one of the holder's fec views. An index outside the list gives null here, and
     * 0 from the width and height getters below.
     */
    override fun getFecSurfaceTexture(index: Int): SurfaceTexture? = viewHolder.getFecView().getOrNull(index)?.surfaceTexture

    override fun getFecSurfaceTextureWidth(index: Int): Int = viewHolder.getFecView().getOrNull(index)?.width ?: 0

    override fun getFecSurfaceTextureHeight(index: Int): Int = viewHolder.getFecView().getOrNull(index)?.height ?: 0

    override val textureBitmap: Bitmap?
        get() = viewHolder.getPlayerTextureBitmap()

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        viewHolder.updatePrivacyStatus(on, operable)
    }

    override fun deviceOnPrivacyMode(operable: Boolean) {
        viewHolder.playPrivacy(operable)
    }

    override fun changeAlarmStatus(on: Boolean, countDown: Int) {
        viewHolder.updateAlarmStatus(on, countDown)
    }

    /**
     * Empty, so sound changes leave this item view unchanged.
     */
    override fun updateSound(isOpen: Boolean) {
    }

    override fun changeFecView(correctMode: Int) {
        viewHolder.changeFecView(correctMode)
    }

    override fun changeRecordStatus(on: Boolean, recordTime: Long) {
        viewHolder.updateRecordStatus(on, recordTime)
    }

    override fun ptzCommandEnd() {
        viewHolder.ptzCommandEnd()
    }

    override fun ptzDirectionEnd(direction: Int) {
        viewHolder.ptzDirectionEnd(direction)
    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {
        viewHolder.updatePtzDirection(show, direction)
    }

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int) {
        viewHolder.updatePtzAngle(show, infinityMode, horizontal, start, end, current)
    }

    override fun changeTalkStatus(on: Boolean) {
        viewHolder.updateTalkStatus(on)
    }

    override fun updateAssistantSurfaceVisible(show: Boolean) {
        viewHolder.updateAssistantSurfaceVisible(show)
    }

    override fun updateBatteryDeviceOperationWarn(operationType: OperationType?, countDown: Int) {
        viewHolder.updateBatteryOperationCountDown(operationType, countDown)
    }

    override fun infraredCovered() {
        viewHolder.showInfraredCoveredHint()
    }

    override fun updateDebugPlayInfo(info: String) {
        viewHolder.showPlayDebugInfo(info)
    }

    override fun updateScale(scale: Float) {
        viewHolder.updateScale(scale)
    }

    /**
     * The wait dialog is closed first so it does not outlive the released holder.
     */
    override fun releaseView() {
        dismissWaitingDialog()
        viewHolder.release()
    }

    override fun updateDeviceName(name: String) {
        viewHolder.updateFloatName(name)
    }

    /**
     * A countDown of 0 or less hides the hint; the limit time is the total of the countdown.
     */
    override fun updatePlayLimitHint(limitTime: Long, countDown: Long, playerDataType: PlayerDataType) {
        // The last flag is true only for EXPERIENCE data. For example, limitTime 300 and countDown
        // 45 with EXPERIENCE data pass (true, 45, 300, true) to the holder.
        viewHolder.updateLimitLayout(countDown > 0, countDown.toInt(), limitTime.toInt(),
            playerDataType == PlayerDataType.EXPERIENCE)
    }

    override fun updateScreenOrientation(orientation: Int) {
        // Any orientation other than ORIENTATION_PORTRAIT, including an undefined one, is passed
        // as false (landscape layout).
        viewHolder.changeScreen(orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onPlayClick() {
        // A play tap always calls startPlay with null and true; what those arguments select is
        // decided by the presenter.
        playerPresenter?.startPlay(null, true)
    }

    override fun onDecryptClick() {
        playerPresenter?.startDecrypt()
    }

    override fun onFailureHelpClick(helpType: Int) {
        playerPresenter?.openPlayFailureHelp(helpType)
    }

    /**
     * Texture events for the main view, the assistant view (by region number) and the fec views
     * (by index) pass straight through. Each keeps its region or index so the presenter can match
     * it to the right surface.
     */
    override fun textureUpdate(create: Boolean) {
        playerPresenter?.updateTextureView(create)
    }

    override fun textureSizeChanged(width: Int, height: Int) {
        playerPresenter?.updateTextureViewSize(width, height)
    }

    override fun assistantTextureUpdate(regionNum: Int, create: Boolean) {
        playerPresenter?.updateAssistantTexture(regionNum, create)
    }

    override fun assistantTextureSizeChanged(regionNum: Int, width: Int, height: Int) {
        playerPresenter?.updateAssistantTextureViewSize(regionNum, width, height)
    }

    override fun fecTextureUpdate(index: Int, create: Boolean) {
        playerPresenter?.updateFecTextureView(index, create)
    }

    override fun fecTextureSizeChanged(index: Int, width: Int, height: Int) {
        playerPresenter?.updateFecTextureViewSize(index, width, height)
    }

    /**
     * The raw MotionEvent is passed on together with the index of the fec view it hit.
     */
    override fun fecTouched(index: Int, event: MotionEvent) {
        playerPresenter?.updateFecPosition(index, event)
    }

    override fun fecScale(index: Int, absoluteScale: Float, relativeScale: Float) {
        playerPresenter?.updateFecScale(index, absoluteScale, relativeScale)
    }
}
