/*
 * Binds one tile of a multi-camera live view and turns player events into visible state on that
 * tile: the cover image, the status overlay type, the record and talk indicators, and the fisheye
 * panes. Player-side code calls the interface methods. Taps on the status overlay travel back
 * through the listener set with setPlayerItemViewListener. The main texture view and the four
 * lazily inflated fisheye texture views all report surface events to this object, which matches
 * each surface by identity and tells the listener which view it belongs to. Below API 21,
 * destroyed surfaces are kept in a map until their view detaches from the window, and are released
 * then.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.multiplay.widget.AutoRatioContainer
import com.videogo.multiplay.widget.MultiPlayItemStatusView
import com.videogo.mutilplay.R
import com.videogo.mutilplay.R2
import com.videogo.play.component.base.ext.showToast
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.widget.PendingTextureView
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil

import java.util.HashMap

/**
 * Every lateinit view field is filled by ButterKnife.bind in init, so rootView must contain each
 * bound id before any other method runs.
 */
class MultiPlayItemViewHolder(
    private val mActivity: Activity,
    private val rootView: View
) : IMultiPlayItemViewHolder, TextureView.SurfaceTextureListener,
    PendingTextureView.WindowStatusChangeCallback,
    MultiPlayItemStatusView.OnStatusClickListener {

    /**
     * This is the main video surface; init makes this holder both its SurfaceTextureListener and
     * its window-status callback.
     */
    @BindView(R2.id.textureView)
    lateinit var textureView: PendingTextureView
    @BindView(R2.id.iv_cover)
    lateinit var cover: ImageView
    /**
     * This container is resized only through changeRatio; the ratio values pass through as floats.
     */
    @BindView(R2.id.fec_container)
    lateinit var fecContainer: AutoRatioContainer
    /**
     * The stub is inflated at most once, by getFecView, and its panes then replace it in the
     * layout.
     */
    @BindView(R2.id.fec_stub)
    lateinit var fecStub: ViewStub
    /**
     * The overlay's status is switched by the integer codes passed to setStatusType below. Each
     * state method sets any detail data it needs before or after choosing the code. The overlay
     * also reports taps back to this holder.
     */
    @BindView(R2.id.play_status_view)
    lateinit var playStatusView: MultiPlayItemStatusView
    @BindView(R2.id.tv_vip_flag)
    lateinit var vipFlagView: ImageView
    @BindView(R2.id.fl_capture_anim)
    lateinit var captureAnim: View
    @BindView(R2.id.recodeLayout)
    lateinit var recordLayout: LinearLayout
    @BindView(R2.id.recodeStatus)
    lateinit var recordStatus: TextView
    @BindView(R2.id.talkLayout2)
    lateinit var talkLayout: LinearLayout
    @BindView(R2.id.tv_camera_name)
    lateinit var tvCameraName: TextView
    @BindView(R2.id.selectStatusLayout)
    lateinit var selectStatusView: View
    @BindView(R2.id.itemOperationBtnLl)
    lateinit var itemOperationBtnLl: View
    
    /**
     * This stays null until setPlayerItemViewListener is called; every forward uses a safe call,
     * so events before that are dropped silently.
     */
    private var itemListener: IMultiPlayItemListener? = null
    /**
     * A non-null value marks that fecStub has already been inflated; getFecView and changeFecView
     * test it before touching the fisheye panes.
     */
    private var fecLayout: LinearLayout? = null
    private var fecBottomLayout: LinearLayout? = null
    /**
     * A view's position in this list is the index sent to fecTextureUpdate and
     * fecTextureSizeChanged; getFecView fills it in the order ptz_1 to ptz_4.
     */
    private var fecViews = mutableListOf<PendingTextureView>()
    /**
     * This is filled only below API 21, in onSurfaceTextureDestroyed, and drained in
     * onTextureViewDetachedFromWindow. A second destroy for the same view before it detaches
     * overwrites the earlier entry.
     */
    private val mPendingReleaseSurfaces = HashMap<PendingTextureView, SurfaceTexture?>()
    private var defaultCover: Drawable? = null
    private val fecScaleArray = SparseArray<Float>()
    
    /**
     * Binding must come first, because the following lines set listeners on the bound fields.
     */
    init {
        ButterKnife.bind(this, rootView)
        textureView.surfaceTextureListener = this
        textureView.setWindowStatusChangeCallback(this)
        defaultCover = ContextCompat.getDrawable(mActivity, R.drawable.playview_default_cover)
        playStatusView.setOnStatusClickListener(this)
        
        // Detaching the whole tile from the window tells the listener that the item is no longer
        // visible; attaching only logs.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                LogUtil.debugLog("MultiPlayItemViewHolder", "rootview onViewAttachedToWindow")
            }
            
            override fun onViewDetachedFromWindow(v: View?) {
                LogUtil.debugLog("MultiPlayItemViewHolder", "rootview onViewDetachedFromWindow")
                itemListener?.onItemInVisible()
            }
        })
    }
    
    override fun getRootView(): View = rootView
    
    override fun setPlayerItemViewListener(listener: IMultiPlayItemListener) {
        itemListener = listener
    }
    
    /**
     * This holder renders only through texture views, so there is no SurfaceView to return.
     */
    override fun getPlaySurfaceView(): SurfaceView? = null
    
    override fun getPlayerTextureView(): TextureView? = textureView
    
    /**
     * The frame is grabbed at two thirds of the view size using integer math; for example, a
     * 1080x608 view gives a 720x405 bitmap. The method returns null while the surface texture is
     * not available.
     */
    override fun getPlayerTextureBitmap(): Bitmap? {
        return if (textureView.isAvailable) {
            textureView.getBitmap(
                textureView.width * 2 / 3,
                textureView.height * 2 / 3
            )
        } else null
    }
    
    override fun getAssistantPlayerTextureView(): TextureView? = null
    
    override fun updateAssistantSurfaceVisible(show: Boolean) {
        // 空实现
    }
    
    /**
     * The first call inflates the stub, collects the four panes and registers this holder on each
     * one. Later calls skip that step and return a new array holding the same four views.
     */
    override fun getFecView(): Array<TextureView> {
        // ViewStub.inflate may only run once, so the null check on fecLayout guards against a
        // second inflation.
        if (fecLayout == null) {
            val layout = fecStub.inflate() as LinearLayout
            fecBottomLayout = layout.findViewById(R.id.ptz_bottom)
            
            fecViews.add(layout.findViewById(R.id.ptz_1))
            fecViews.add(layout.findViewById(R.id.ptz_2))
            fecViews.add(layout.findViewById(R.id.ptz_3))
            fecViews.add(layout.findViewById(R.id.ptz_4))
            
            for (view in fecViews) {
                view.surfaceTextureListener = this
                view.setWindowStatusChangeCallback(this)
            }
            fecLayout = layout
        }
        return fecViews.toTypedArray<TextureView>()
    }
    
    /**
     * The fisheye layout is inflated first if needed. Modes 1, 2, 3, 8 and 9 show only the first
     * pane and hide the bottom row. Mode 0 shows all four panes and the bottom row. Modes -1 and
     * -2 hide the whole layout. Any other value leaves visibility as it was; for example, mode 5
     * changes nothing except clearing the scale cache.
     */
    override fun changeFecView(correctMode: Int) {
        if (fecLayout == null) {
            getFecView()
        }
        
        // The size check keeps the fixed indices 0 to 3 within bounds.
        if (fecLayout != null && fecViews.size >= 4) {
            when (correctMode) {
                // single fisheye view
                1, 2, 3, 8, 9 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    fecViews[0].visibility = View.VISIBLE
                    fecViews[1].visibility = View.GONE
                    fecViews[2].visibility = View.GONE
                    fecViews[3].visibility = View.GONE
                    fecBottomLayout?.visibility = View.GONE
                }
                // four fisheye views
                0 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    fecViews[0].visibility = View.VISIBLE
                    fecViews[1].visibility = View.VISIBLE
                    fecViews[2].visibility = View.VISIBLE
                    fecViews[3].visibility = View.VISIBLE
                    fecBottomLayout?.visibility = View.VISIBLE
                }
                -1, -2 -> {
                    fecLayout!!.visibility = View.GONE
                }
            }
        }
        // The scale cache is cleared on every call, whichever mode was passed.
        fecScaleArray.clear()
    }
    
    override fun changeRatio(widthRatio: Int, heightRatio: Int) {
        fecContainer.changeRatio(widthRatio.toFloat(), heightRatio.toFloat(), 2)
    }
    
    override fun showInfraredCoveredHint() {
        // 空实现
    }
    
    override fun ptzCommandEnd() {
        // 空实现
    }
    
    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
        // 空实现
    }
    
    /**
     * The cover image is cleared so the status overlay shows on its own. The statistics event is
     * sent only while the activity is in portrait orientation.
     */
    override fun showLowBatteryMode() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(14)
        val resources = mActivity.resources
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18348)
        }
    }
    
    override fun onBatteryStopClick(operationType: OperationType?) {
        itemListener?.onBatteryStopOperation(operationType)
    }
    
    override fun onBatteryContinueClick(operationType: OperationType?) {
        itemListener?.onBatteryDelaySleep(operationType)
    }
    
    override fun onBatteryRestartClick(operationType: OperationType?) {
        itemListener?.onBatteryRestartOperation(operationType)
    }
    
    /**
     * A positive countdown first switches the overlay to type 8. A zero or negative countdown only
     * updates the value and keeps whatever type is showing.
     */
    override fun updateBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        if (countDown > 0) {
            playStatusView.setStatusType(8)
        }
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }
    
    override fun showLowBatterydHint(percent: Int) {
        // 空实现
    }
    
    override fun showVipFlag(show: Boolean) {
        if (show) {
            vipFlagView.visibility = View.VISIBLE
        } else {
            vipFlagView.visibility = View.GONE
        }
    }
    
    override fun isShowVipFlag(): Boolean {
        return vipFlagView.visibility == View.VISIBLE
    }
    
    override fun updateFloatName(name: String) {
        // 空实现
    }
    
    /**
     * The flash view is made visible, faded from opaque to clear over 800 ms, and hidden again
     * when the animation ends. Calling this during a running fade restarts it.
     */
    override fun showCaptureAnim() {
        captureAnim.visibility = View.VISIBLE
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 800
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                captureAnim.visibility = View.GONE
            }
        })
        captureAnim.startAnimation(alphaAnimation)
    }
    
    override fun setTitle(title: String?) {
        // A null title is shown as an empty label.
        tvCameraName.text = title ?: ""
    }
    
    /**
     * recordTime is in milliseconds, and minutes are not capped at 59. For example, 125000 ms
     * gives 2 and 5, shown as "02:05"; 3725000 ms gives 62 and 5, shown as "62:05".
     */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            recordLayout.visibility = View.VISIBLE
            val minutes = (recordTime / 1000 / 60).toInt()
            val seconds = (recordTime / 1000 % 60).toInt()
            val timeText = String.format("%02d:%02d", minutes, seconds)
            recordStatus.text = timeText
        } else {
            recordLayout.visibility = View.GONE
        }
    }
    
    /**
     * The view changes only on a real transition. The closing toast shows only when talk goes from
     * visible to hidden, so repeated off calls do not show it again.
     */
    override fun updateTalkStatus(on: Boolean) {
        if (on && talkLayout.visibility == View.GONE) {
            talkLayout.visibility = View.VISIBLE
        } else if (!on && talkLayout.visibility == View.VISIBLE) {
            talkLayout.visibility = View.GONE
            rootView.showToast(R.string.liveplay_talking_close)
        }
    }
    
    override fun updateScale(scale: Float) {
        // 空实现
    }
    
    override fun updateLimitStatus() {
        playStatusView.hideLimitStatus()
    }
    
    /**
     * This resets the tile to a black cover with loading at 25 percent. It uses the same status
     * type as showLoadingPercent and hides the record and talk indicators.
     */
    override fun init() {
        cover.visibility = View.VISIBLE
        cover.setImageDrawable(null)
        cover.setBackgroundColor(Color.BLACK)
        playStatusView.setStatusType(1)
        playStatusView.setLoadingPercent(25)
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
    }
    
    /**
     * A null bitmap falls back to the default cover loaded in init; either way the cover is made
     * visible.
     */
    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = View.VISIBLE
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        } else {
            cover.setImageDrawable(defaultCover)
        }
    }
    
    override fun showLoadingPercent(percent: Int) {
        playStatusView.setStatusType(1)
        playStatusView.setLoadingPercent(percent)
    }
    
    /**
     * When on, the privacy info is set before switching to type 10, the same steps playPrivacy
     * takes. When off, the overlay goes to type 2, the type playSuccess sets.
     */
    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        cover.setImageDrawable(null)
        if (on) {
            playStatusView.setPrivacyInfo(operable)
            playStatusView.setStatusType(10)
        } else {
            playStatusView.setStatusType(2)
        }
    }
    
    /**
     * The fade runs only if the cover is showing, and the cover is hidden at the end of the 300 ms
     * animation. The status type is set at once, without waiting for the fade.
     */
    override fun playSuccess() {
        // 播放成功后做动画
        if (cover.visibility == View.VISIBLE) {
            val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation.duration = 300
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    cover.visibility = View.GONE
                }
            })
            cover.startAnimation(alphaAnimation)
        }
        playStatusView.setStatusType(2)
    }
    
    /**
     * This overload also passes helpType, which comes back later through onFailureHelpClick. A
     * null reason is sent as an empty string.
     */
    override fun playFail(reason: String?, helpType: Int, retry: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
    }
    
    override fun playPrivacy(operable: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(10)
    }
    
    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
    }
    
    /**
     * The battery status is handed to the overlay before it switches to type 9.
     */
    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
    }
    
    override fun setShowErrorIcon(show: Boolean) {
        playStatusView.setShowErrorIcon(show)
    }
    
    /**
     * This overload matches the one above but has no help type.
     */
    override fun playFail(reason: String?, retry: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", retry)
    }
    
    override fun playStop() {
        playStatusView.setStatusType(3)
    }
    
    /**
     * The text is expected as a date part and a time part separated by a space, with the date
     * split on '-' into three pieces. The result is piece one plus the year string, piece two plus
     * the month string, piece three plus the day string, then the first five characters of the
     * time part. A text of the form "A-B-C hh:mm:ss" ends with "hh:mm".
     */
    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.setImageDrawable(null)
        var timeText = offlineTime
        // If there are too few parts or the time is shorter than five characters, an exception is
        // thrown and caught here, and the raw offline text is shown unchanged.
        try {
            if (!TextUtils.isEmpty(timeText)) {
                val parts = timeText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val timeArray = parts[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val timeSub = parts[1].substring(0, 5)
                timeText = timeArray[0] + mActivity.getString(R.string.year) +
                        timeArray[1] + mActivity.getString(R.string.month) +
                        timeArray[2] + mActivity.getString(R.string.day) + timeSub
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The second argument passes openNotice inverted.
        playStatusView.setOfflineTime(simple, !openNotice, mActivity.getString(R.string.liveplay_offline_time) + timeText)
        playStatusView.setStatusType(7)
    }
    
    /**
     * This only removes the main view and the fisheye views from their parents. The detach then
     * triggers the surface callbacks and, below API 21, the pending release in
     * onTextureViewDetachedFromWindow.
     */
    override fun release() {
        (textureView.parent as? ViewGroup)?.let { parent ->
            parent.removeView(textureView)
        }
        fecViews.forEach { pendingTextureView ->
            (pendingTextureView.parent as? ViewGroup)?.let { parent ->
                parent.removeView(pendingTextureView)
            }
        }
    }
    
    /**
     * The cover image is cleared so the share failure state shows on a blank tile.
     */
    override fun sharePlayFail(reason: String, icon: Int) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(13)
        playStatusView.setSharePlayFail(reason, icon)
    }
    
    override fun deviceBlackList() {
        playStatusView.setStatusType(15)
    }
    
    override fun onPlayClick() {
        itemListener?.onPlayClick()
    }
    
    override fun onRetryClick() {
        itemListener?.onFailRetryClick()
    }
    
    override fun onOfflineNoticeClick() {
        itemListener?.onOfflineNoticeClick()
    }
    
    override fun onOffLineClick() {
        // 空实现
    }
    
    override fun onSharePlayFailClick() {
        // 空实现
    }
    
    override fun onFailureHelpClick(helpType: Int) {
        itemListener?.onFailureHelpClick(helpType)
    }
    
    override fun onPrivacyClick() {
        itemListener?.onPrivacyClick()
    }
    
    override fun onWakeUpClick() {
        itemListener?.onWakeUpClick()
    }
    
    override fun onBlackListClick() {
        itemListener?.onBlackListClick()
    }
    
    /**
     * The hint and button flags are set before the overlay switches to type 12.
     */
    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(12)
    }
    
    override fun onConnectServiceClick() {
        itemListener?.onConnectServiceClick()
    }
    
    override fun onPlayCountLimitClick(retry: Boolean) {
        // 空实现
    }
    
    /**
     * When shown, the overlay goes to type 6 with the countdown. The statistics event fires only
     * when the countdown is exactly 5. Hiding returns the overlay to type 2.
     */
    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
        if (show) {
            if (countDown == 5) {
                HikStat.onEvent(18150)
            }
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(experience, countDown)
        } else {
            playStatusView.setStatusType(2)
        }
    }
    
    override fun onLimitContinueClick() {
        itemListener?.onLimitContinueClick()
    }
    
    override fun onLimitGetMoreClick() {
        itemListener?.onLimitGetMoreClick()
    }
    
    override fun onLimitStopClick(operationType: OperationType?) {
        itemListener?.onLimitStopOperation(operationType)
    }
    
    /**
     * The sleep style is set before the overlay switches to type 11.
     */
    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(11)
    }
    
    override fun onDecryptClick() {
        itemListener?.onDecryptClick()
    }
    
    override fun showPlayDebugInfo(info: String) {
        // 空实现
    }
    
    /**
     * Selection shows both the camera name and the selected marker; deselecting hides both.
     */
    override fun onSelected(select: Boolean) {
        if (select) {
            tvCameraName.visibility = View.VISIBLE
            selectStatusView.visibility = View.VISIBLE
            selectStatusView.setBackgroundResource(R.drawable.moreview_item_selected_flag)
        } else {
            tvCameraName.visibility = View.GONE
            selectStatusView.visibility = View.GONE
        }
    }
    
    override fun ptzDirectionEnd(direction: Int) {
        // 空实现
    }
    
    override fun changeScreen(vertical: Boolean) {
        LogUtil.debugLog("MultiPlayItemViewHolder", "screenOrientation = $vertical")
    }
    
    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, 
                               start: Int, end: Int, current: Int) {
        // 空实现
    }
    
    override fun updatePtzDirection(show: Boolean, direction: Int) {
        // 空实现
    }
    
    // SurfaceTextureListener实现
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // The surface is matched by identity against the main view and then against each fisheye
        // pane. A pane match reports its index in fecViews, so the listener can tell which pane is
        // ready.
        LogUtil.debugLog("MultiPlayItemViewHolder", "onSurfaceTextureAvailable")
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureUpdate(true)
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureUpdate(i, true)
            }
        }
    }
    
    /**
     * Size changes go through the same identity match, forwarding the new width and height for the
     * main view or for the matching pane index.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
        LogUtil.debugLog("MultiPlayItemViewHolder", "onSurfaceTextureSizeChanged")
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureSizeChanged(width, height)
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureSizeChanged(i, width, height)
            }
        }
    }
    
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
        // 空实现
    }
    
    /**
     * Below API 21 the matched surface is stored under its view for release at detach time. On API
     * 21 and above the listener is told and nothing is kept.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        LogUtil.debugLog("MultiPlayItemViewHolder", "onSurfaceTextureDestroyed")
        val sdkVCode = Build.VERSION.SDK_INT
        val needDelayDestroy = sdkVCode < Build.VERSION_CODES.LOLLIPOP
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureUpdate(false)
            if (needDelayDestroy) {
                mPendingReleaseSurfaces[textureView] = surface
            }
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureUpdate(i, false)
                if (needDelayDestroy) {
                    mPendingReleaseSurfaces[fecViews[i]] = surface
                }
            }
        }
        // Below API 21 returning false tells TextureView not to release the SurfaceTexture itself,
        // so this holder keeps ownership of it. On API 21 and above TextureView releases it.
        return !needDelayDestroy
    }
    
    // WindowStatusChangeCallback实现
    override fun onTextureViewDetachedFromWindow(textureView: TextureView) {
        // The remove call both looks up and clears the entry, so each stored surface is released
        // at most once. A view with no stored surface releases nothing.
        val sdkVCode = Build.VERSION.SDK_INT
        if (sdkVCode < Build.VERSION_CODES.LOLLIPOP) {
            val pendingReleaseSurface = mPendingReleaseSurfaces.remove(textureView)
            pendingReleaseSurface?.release()
            LogUtil.debugLog(
                "MultiPlayItemViewHolder",
                "onTextureViewDetachedFromWindow pendingReleaseSurface = $pendingReleaseSurface"
            )
        }
    }
    
    override fun onTextureViewAttachedToWindow(textureView: TextureView) {
        // 空实现
    }
    
    /**
     * The overlay gets null when no listener is set; otherwise it gets the listener's answer.
     */
    override fun onStatusClickCheck(): Boolean? = itemListener?.onItemClickCheck()
}
