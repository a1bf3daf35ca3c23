/*
 * Binds a player item layout through ButterKnife and drives it from ReactItemViewHolder calls.
 * Playback and device-state calls become status codes and details on PlayComponentStatusView,
 * cover image changes and record timer text. Clicks on the status view and lifecycle events of the
 * texture view flow back to the optional ReactItemListener, which stays null until
 * setPlayerItemViewListener runs, so events before that are dropped. The init block binds the
 * views before it registers listeners, because the lateinit views only get their values from that
 * binding.
 */
package com.videogo.play.component.rn

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.play.component.R
import com.videogo.play.component.R2
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.widget.PlayComponentStatusView

class ReactPlayerItemViewHolder(val view: ViewGroup) : TextureView.SurfaceTextureListener, ReactItemViewHolder,
    PlayComponentStatusView.OnStatusClickListener {
    /**
     * Cover image: setPlayCover shows it, playSuccess hides it, and playEncrypt clears its
     * drawable without changing visibility.
     */
    @BindView(R2.id.iv_play_cover)
    lateinit var cover: ImageView

    /**
     * The only player surface this holder exposes; getPlayerTextureView returns it, and this
     * holder is its SurfaceTextureListener.
     */
    @BindView(R2.id.player_software_pro_texture)
    lateinit var textureView: TextureView

    @BindView(R2.id.playcomponent_status_view)
    lateinit var playStatusView: PlayComponentStatusView

    /**
     * Record timer label: init() hides it and updateRecordStatus shows or hides it.
     */
    @BindView(R2.id.record_status)
    lateinit var recordStatus: TextView

    @JvmField
    var reactItemViewListener: ReactItemListener? = null

    init {
        // Must run first, since the lateinit views are only assigned here and reading them earlier
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)
        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        // offlineDate is reassigned only at the final step, so if parsing throws partway the raw
        // input is shown unchanged.
        var offlineDate: String = offlineTime
        try {
            // Turns "yyyy-MM-dd HH:mm..." into a localized date followed by HH:mm
            if (!TextUtils.isEmpty(offlineDate)) {
                // Splits on a single space; dropLastWhile removes only trailing empty pieces, so a
                // double space leaves an empty middle piece.
                val split = offlineDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val dates = split[0]
                val dateValues = dates.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Input with no space makes split[1] throw, and a time shorter than five
                // characters makes substring throw; the catch below absorbs both.
                val time = split[1]
                // Keeps the first five characters, which are hours and minutes, and drops the
                // seconds.
                val times = time.substring(0, 5)
                // Appends the localized year, month and day suffixes after their parts, then the
                // time with no separator.
                offlineDate = dateValues[0] + view.context.getString(R.string.play_component_year) + dateValues[1] + view.context.getString(
                    R.string.month) + dateValues[2] + view.context.getString(R.string.day) + times
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The second argument is the inverse of openNotice.
        playStatusView.setOfflineTime(simple, !openNotice, view.context.getString(R.string.play_component_offline_time) + offlineDate)
        playStatusView.setStatusType(7)
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(11)
    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
    }

    override fun changeFecView(correctMode: Int) {
    }

    override fun changeScreen(vertical: Boolean) {
    }

    override fun getAssistantPlayerTextureView(): TextureView? {
        return null
    }

    override fun getFecView(): Array<TextureView> {
        return arrayOf()
    }

    override fun getPlaySurfaceView(): SurfaceView? {
        return null
    }

    override fun getPlayerTextureBitmap(): Bitmap? {
        return null
    }

    override fun getPlayerTextureView(): TextureView? {
        return textureView
    }

    override fun getRootView(): View {
        return view
    }

    override fun init() {
        recordStatus.visibility = View.GONE
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        reactItemViewListener?.onBatteryDelaySleep(operationType)
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        reactItemViewListener?.onBatteryRestartOperation(operationType)
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        reactItemViewListener?.onBatteryStopOperation(operationType)
    }

    override fun onDecryptClick() {
        reactItemViewListener?.onDecryptClick()
    }

    override fun onFailureHelpClick(helpType: Int) {
        reactItemViewListener?.onFailureHelpClick(helpType)
    }

    override fun onLimitContinueClick() {
    }

    override fun onOfflineNoticeClick() {
        reactItemViewListener?.onOfflineNoticeClick()
    }

    override fun onPlayClick() {
        reactItemViewListener?.onPlayClick()
    }

    override fun onPlayCountLimitClick(retry: Boolean) {
    }

    override fun onPrivacyClick() {
        reactItemViewListener?.onPrivacyClick()
    }

    override fun onRetryClick() {
        // Retry goes through the play path: the listener receives onPlayClick, not a separate
        // retry event.
        reactItemViewListener?.onPlayClick()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Acts only when the event is for the texture currently attached to textureView and
        // ignores any other SurfaceTexture.
        if (textureView.surfaceTexture == surface) {
            reactItemViewListener?.textureUpdate(true)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (textureView.surfaceTexture == surface) {
            reactItemViewListener?.textureUpdate(false)
        }
        // Returning true lets TextureView release the SurfaceTexture, as nothing else holds it.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (textureView.surfaceTexture == surface) {
            reactItemViewListener?.textureSizeChanged(width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onWakeUpClick() {
    }

    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
    }

    override fun playFail(reason: String?, helpType: Int, retry: Boolean) {
        playStatusView.setStatusType(5)
        // A null reason becomes an empty string before it reaches the status view.
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
    }

    override fun playPrivacy(operable: Boolean) {
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(10)
    }

    override fun playStop() {
        playStatusView.setStatusType(3)
    }

    override fun playSuccess() {
        // The cover stays hidden until the next setPlayCover call makes it visible again.
        cover.visibility = View.GONE
        playStatusView.setStatusType(2)
    }

    override fun ptzCommandEnd() {
    }

    override fun ptzDirectionEnd(direction: Int) {
    }

    override fun release() {
    }

    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = View.VISIBLE
        cover.setImageBitmap(bitmap)
    }

    override fun setPlayerItemViewListener(listener: ReactItemListener) {
        // Replaces any earlier listener; there is no way here to clear it back to null.
        reactItemViewListener = listener
    }

    override fun showInfraredCoveredHint() {
    }

    override fun showLoadingPercent(percent: Int) {
        // The percent is passed through as given, with no clamping.
        playStatusView.setLoadingPercent(percent)
        playStatusView.setStatusType(1)
    }

    override fun showPlayDebugInfo(info: String) {
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
    }

    override fun updateAssistantSurfaceVisible(show: Boolean) {
    }

    override fun updateBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        playStatusView.setStatusType(8)
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    override fun updateFloatName(name: String) {
    }

    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            // Converts milliseconds to mm:ss; for example 125000 ms gives 125 s, which is 2 min 5
            // s and shows as "02:05". Minutes are not wrapped at 60.
            val seconds = recordTime / 1000
            val minutes = (seconds / 60).toInt()
            val second = (seconds % 60).toInt()
            recordStatus.text = String.format("%02d:%02d", minutes, second)
            recordStatus.visibility = View.VISIBLE
        } else recordStatus.visibility = View.GONE
    }

    override fun updateScale(scale: Float) {
    }

    override fun updateTalkStatus(on: Boolean) {
    }

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
    }

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean,
                                horizontal: Boolean, start: Int, end: Int, current: Int) {
    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {
    }

    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
    }
}
