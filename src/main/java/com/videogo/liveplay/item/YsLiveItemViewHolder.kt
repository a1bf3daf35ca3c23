/*
 * Drives the view for one live video item: it binds the layout, shows the playback state through
 * PlayItemStatusView status types, and passes touches, gestures, surface events and status clicks
 * on to a YsLiveItemListener. The PTZ controls, the four-view FEC layout, the small assistant
 * window and the hint banner are built lazily from ViewStubs or on first use, and later calls
 * check their fields for null. Several fields carry state across calls: controlEnabled gates touch
 * handling, onTouch sets fecIndex for onScale to use, and screenChanged records whether the main
 * and assistant views have swapped places. Most callbacks return early while no listener is set,
 * and release() detaches the texture views and unregisters from EventBus.
 */
package com.videogo.liveplay.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.eventbus.playevent.StreamLimitEvent
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.eventbus.ReFocus
import com.videogo.liveplay.item.YsItemViewHolder.DeviceHintType
import com.videogo.liveplay.listener.ShowPlaybackTipsListener
import com.videogo.liveplay.widget.PlayItemStatusView
import com.videogo.liveplay.widget.PlayNotificationView
import com.videogo.liveplay.widget.PtzControlAngleView
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.widget.PendingTextureView
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.widget.pickerview.lib.DensityUtil

import java.text.DecimalFormat

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One object acts as the gesture, scale, touch, surface-texture, status-click and window callback
 * for several views at once. Its handlers compare the incoming view or SurfaceTexture against the
 * fields below to tell which view an event belongs to.
 */
@SuppressLint("ClickableViewAccessibility")
class YsLiveItemViewHolder(
    private val activity: Activity,
    private val rootView: View
) : GestureDetector.SimpleOnGestureListener(),
    YsItemViewHolder,
    TextureView.SurfaceTextureListener,
    PlayItemStatusView.OnStatusClickListener,
    View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener,
    PendingTextureView.WindowStatusChangeCallback {

    companion object{
        private const val TAG = "YsLiveItemViewHolder"
    }
    @BindView(R.id.snapshot_anim)
    lateinit var captureAnim: View

    @BindView(R.id.debug_info)
    lateinit var debugInfo: TextView

    @BindView(R.id.img_cover)
    lateinit var cover: ImageView

    @BindView(R.id.alarm_status_layout)
    lateinit var alarmLayout: LinearLayout

    @BindView(R.id.talk_status_layout)
    lateinit var talkLayout: LinearLayout

    @BindView(R.id.trace_status_layout)
    lateinit var traceStatusLayout: LinearLayout

    @BindView(R.id.record_time_layout)
    lateinit var recordLayout: LinearLayout

    @BindView(R.id.ll_operation_status)
    lateinit var perationStatusView: LinearLayout

    @BindView(R.id.tv_alarm)
    lateinit var alarmCount: TextView

    @BindView(R.id.tv_record)
    lateinit var recordStatus: TextView

    @BindView(R.id.scale_info)
    lateinit var scaleInfo: TextView

    @BindView(R.id.play_status)
    lateinit var playStatusView: PlayItemStatusView

    @BindView(R.id.video_view)
    lateinit var mTextureView: PendingTextureView

    /**
     * Created only when updateAssistantSurfaceVisible(true) first inflates assistantVs; null until
     * then, so code that uses `!!` on it must run after that.
     */
    private var assistantTextureView: PendingTextureView? = null

    @BindView(R.id.video_pane)
    lateinit var assistantParentView: RelativeLayout
    /**
     * Small draggable container inflated from assistantVs. A null value marks that the assistant
     * window was never shown, and switching, snapping and dragging then do nothing.
     */
    private var assistantLayout: RelativeLayout? = null

    @BindView(R.id.assistant_view_vs)
    lateinit var assistantVs: ViewStub
    /**
     * The PTZ fields below stay null until inflatePtzControls() runs. Callers test
     * horizontalAngleView for null to decide whether ptzControlStub has already been inflated.
     */
    private var horizontalAngleView: PtzControlAngleView? = null
    private var verticalAngleView: PtzControlAngleView? = null
    private var ptzDirectionUp: ImageView? = null
    private var ptzDirectionDown: ImageView? = null
    private var ptzDirectionLeft: ImageView? = null
    private var ptzDirectionRight: ImageView? = null

    @BindView(R.id.ptz_control_stub)
    lateinit var ptzControlStub: ViewStub
    /**
     * Filled on the first getFecView() call. fecLayout being non-null is the sign that fecStub was
     * inflated, since a ViewStub can be inflated only once.
     */
    private var fecLayout: LinearLayout? = null
    private var ptzBottomLayout: LinearLayout? = null
    private var fec4ptzHintLayout: RelativeLayout? = null

    @BindView(R.id.fec_stub)
    lateinit var fecStub: ViewStub

    /**
     * True while the assistant texture view fills the pane and mTextureView sits in the small
     * window. Each swap passes the current value to switchAssistantScreen and then flips it.
     */
    var screenChanged = false
    /**
     * Index into mFecViews of the view that took the last touch, or -1 for any other view. onTouch
     * writes it and onScale reads it.
     */
    private var fecIndex = 0
    private val fecTouchEnabled = true
    /**
     * Set by changeFecView: pinch zoom is allowed only for correct modes 0, 8 and 9.
     */
    private var fecScaleEnabled: Boolean = false
    /**
     * Cleared by the failure, stop, privacy, offline, sleep and standby states and set again by
     * playSuccess; while false, onTouch passes every event through.
     */
    private var controlEnabled: Boolean = true
    /**
     * Current zoom per FEC view, keyed by fecIndex and kept in the range 1 to 4. Cleared whenever
     * the correct mode changes or the item is reset, so zoom starts again at 1.
     */
    private val fecScaleArray = SparseArray<Float>()
    private var defaultCover: Drawable? = null
    private val scaleDetector = ScaleGestureDetector(activity, this)
    private val gestureDetector = GestureDetector(activity, this)
    /**
     * Holds the four FEC texture views in the order ptz_1 to ptz_4; a view's position here is the
     * index sent in every fec* listener callback.
     */
    private var mFecViews = ArrayList<PendingTextureView>()
    /**
     * Used only below Lollipop: it keeps each destroyed SurfaceTexture until its view detaches
     * from the window, where it is released.
     */
    private val mPendingReleaseSurfaces = HashMap<PendingTextureView, SurfaceTexture>()
    private var listener: YsLiveItemListener? = null
    private var notificationView: PlayNotificationView? = null
    private var deviceHintText: TextView? = null
    /**
     * Type of the last hint shown, which onNotificationViewDismiss reads to decide what to report.
     * It is not cleared after dismissal.
     */
    private var deviceHintType: DeviceHintType? = null

    init {
        // Binding has to come first, because every @BindView lateinit field used below is assigned
        // by this call.
        ButterKnife.bind(this, rootView)
        mTextureView.surfaceTextureListener = this
        mTextureView.setWindowStatusChangeCallback(this)
        defaultCover = ContextCompat.getDrawable(activity, R.drawable.playview_default_cover)
        playStatusView.setOnStatusClickListener(this)
        assistantParentView.setOnTouchListener(DragTouchListener())
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // construction path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The argument is the current swap state. With false, mTextureView shrinks to 121x68 dp inside
     * assistantLayout and the assistant view fills the pane. With true the layout goes back. The
     * full-size view is added at index 0 so it draws beneath the small window and the other
     * overlays in assistantParentView.
     */
    private fun switchAssistantScreen(screenChange: Boolean) {
        if (assistantLayout == null) {
            return
        }
        if (screenChange) {
            // Sizes are set on the existing params before the views move, so each view is laid out
            // at its new size as soon as it is re-added.
            assistantTextureView!!.layoutParams.width =
                DensityUtil.dip2px(activity, 121f)
            assistantTextureView!!.layoutParams.height =
                DensityUtil.dip2px(activity, 68f)
            mTextureView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mTextureView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            assistantParentView.removeView(assistantTextureView)
            assistantLayout!!.removeView(mTextureView)
            assistantParentView.addView(mTextureView, 0)
            assistantLayout!!.addView(assistantTextureView)
        } else {
            mTextureView.layoutParams.width = DensityUtil.dip2px(activity, 121f)
            mTextureView.layoutParams.height = DensityUtil.dip2px(activity, 68f)
            assistantTextureView!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            assistantTextureView!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            assistantParentView.removeView(mTextureView)
            assistantLayout!!.removeView(assistantTextureView)
            assistantParentView.addView(assistantTextureView, 0)
            assistantLayout!!.addView(mTextureView)
        }
    }

    /**
     * Inflates ptzControlStub once and keeps references to its arrows and angle views. Calling it
     * a second time would fail because the stub is gone, which is why every caller checks
     * horizontalAngleView first.
     */
    private fun inflatePtzControls() {
        val inflate = ptzControlStub.inflate()
        ptzDirectionUp = inflate.findViewById(R.id.ptz_direction_up)
        ptzDirectionDown = inflate.findViewById(R.id.ptz_direction_down)
        ptzDirectionLeft = inflate.findViewById(R.id.ptz_direction_left)
        ptzDirectionRight = inflate.findViewById(R.id.ptz_direction_right)
        horizontalAngleView = inflate.findViewById(R.id.horizontal_angle)
        verticalAngleView = inflate.findViewById(R.id.vertical_angle)
    }

    private fun showNotification() {
        ensureNotificationView()
        notificationView?.showWithAnimation()
    }

    /**
     * Lazily builds the FEC views, then sets visibility by mode. Modes -1 and -2 hide the layout.
     * Modes 1, 2, 3, 8 and 9 show only the first view. Mode 0 shows all four plus the PTZ bar. Any
     * other mode leaves visibility as it was but still updates fecScaleEnabled and clears zoom.
     */
    override fun changeFecView(correctMode: Int) {
        if (fecLayout == null) {
            getFecView()
        }
        // The size check guards the fixed indices 0 to 3 below; getFecView always adds exactly
        // four views, so it holds once the stub has been inflated.
        if (fecLayout != null && mFecViews.size >= 4) {
            when (correctMode) {
                -1, -2 -> {
                    fecLayout!!.visibility = View.GONE
                }

                1, 2, 3, 8, 9 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    mFecViews[0].visibility = View.VISIBLE
                    mFecViews[1].visibility = View.GONE
                    mFecViews[2].visibility = View.GONE
                    mFecViews[3].visibility = View.GONE
                    ptzBottomLayout?.visibility = View.GONE
                }

                0 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    mFecViews[0].visibility = View.VISIBLE
                    mFecViews[1].visibility = View.VISIBLE
                    mFecViews[2].visibility = View.VISIBLE
                    mFecViews[3].visibility = View.VISIBLE
                    ptzBottomLayout?.visibility = View.VISIBLE

                    // The persisted flag means the four-view hint appears only once. It then hides
                    // itself after 5000 ms or when tapped, whichever comes first.
                    if (PlayDataVariable.FEC_4PTZ_HINT_SHOW_FLAG.get() == false) {
                        PlayDataVariable.FEC_4PTZ_HINT_SHOW_FLAG.set(true)
                        fec4ptzHintLayout?.visibility = View.VISIBLE
                        fec4ptzHintLayout?.postDelayed(object : Runnable {
                            override fun run() {
                                fec4ptzHintLayout?.visibility = View.GONE
                            }
                        }, 5000)
                        fec4ptzHintLayout?.setOnClickListener {
                            fec4ptzHintLayout?.visibility = View.GONE
                        }
                    } else {
                        fec4ptzHintLayout?.visibility = View.GONE
                    }
                }
            }
        }
        // Mode 0 enables zoom as well as 8 and 9, so in the four-view layout each view zooms
        // separately, keyed by its index.
        fecScaleEnabled = correctMode == 0 || correctMode == 8 || correctMode == 9
        fecScaleArray.clear()
    }

    /**
     * Applies the saved corner rules to mTextureView's params, then sets the status row's bottom
     * margin to 40 dp for vertical and 50 dp otherwise. This matches onOperationViewStatusChanged
     * with show set to true.
     */
    override fun changeScreen(vertical: Boolean) {
        if (assistantLayout != null) {
            applyAssistantDirection(
                mTextureView,
                LivePlayVariable.ASSISTANT_VIEW_DIRECTION.get()
            )
        }
        val params =
            perationStatusView.layoutParams as ViewGroup.MarginLayoutParams
        if (vertical) {
            params.bottomMargin = DensityUtil.dip2px(activity, 40)
        } else {
            params.bottomMargin = DensityUtil.dip2px(activity, 50)
        }
        perationStatusView.layoutParams = params
    }

    /**
     * Picks the corner by which quadrant of the pane holds the window's centre. Example: pane
     * 1000x600, window left 100 width 240 and top 400 height 140 gives a centre of (220, 470),
     * which is left of 500 and below 300, so LEFT_BOTTOM. A centre lying exactly on a midline
     * falls through to RIGHT_BOTTOM.
     */
    private fun snapAssistantToEdge() {
        if (assistantLayout == null) {
            return
        }
        val halfWidth = assistantParentView.width / 2
        val halfHeight = assistantParentView.height / 2
        val centerX = assistantLayout!!.left + assistantLayout!!.width / 2
        val centerY = assistantLayout!!.top + assistantLayout!!.height / 2
        if (centerX < halfWidth && centerY < halfHeight) {
            // Moves made with layout() during a drag last only until the next layout pass. The
            // alignment rule set here fixes where the window settles, and the saved direction is
            // reused by later show calls.
            applyAssistantDirection(assistantLayout!!, LivePlayVariable.LEFT_TOP)
            LivePlayVariable.ASSISTANT_VIEW_DIRECTION.set(LivePlayVariable.LEFT_TOP)
        } else if (centerX < halfWidth && centerY > halfHeight) {
            applyAssistantDirection(assistantLayout!!, LivePlayVariable.LEFT_BOTTOM)
            LivePlayVariable.ASSISTANT_VIEW_DIRECTION.set(LivePlayVariable.LEFT_BOTTOM)
        } else if (centerX > halfWidth && centerY < halfHeight) {
            applyAssistantDirection(assistantLayout!!, LivePlayVariable.RIGHT_TOP)
            LivePlayVariable.ASSISTANT_VIEW_DIRECTION.set(LivePlayVariable.RIGHT_TOP)
        } else {
            applyAssistantDirection(assistantLayout!!, LivePlayVariable.RIGHT_BOTTOM)
            LivePlayVariable.ASSISTANT_VIEW_DIRECTION.set(LivePlayVariable.RIGHT_BOTTOM)
        }
    }

    /**
     * Expects offlineTime to look like "year-month-day hh:mm:ss". It rebuilds the string as year,
     * year label, month, month label, day, day label, and then the first five characters of the
     * time part ("hh:mm"). If the input lacks the space, a dash part or five time characters,
     * indexing throws, the exception is caught, and the raw string is shown as it came in.
     */
    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.setImageDrawable(null)
        var time = offlineTime
        try {
            if (!TextUtils.isEmpty(offlineTime)) {
                // dropLastWhile removes trailing empty pieces left by trailing separators, so a
                // string ending in a space still indexes the same way.
                val strs = offlineTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val day = strs[0]
                val dates = day.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val hourMinute = strs[1].substring(0, 5)
                time =
                    dates[0] + activity.getString(R.string.year) + dates[1] + activity.getString(R.string.month) + dates[2] + activity.getString(
                        R.string.day
                    ) + hourMinute
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        // The second flag is the inverse of openNotice. The label resource is put in front of the
        // formatted time.
        playStatusView.setOfflineTime(
            simple,
            !openNotice,
            activity.getString(R.string.liveplay_offline_time) + time
        )
        playStatusView.setStatusType(7)
        controlEnabled = false
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(11)
        controlEnabled = false
    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
        controlEnabled = false
        // Statistics events here and below are recorded only in portrait orientation unless a
        // separate landscape id is given.
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18347)
        }
    }

    /**
     * Walks the children from last to first, because later children draw on top, and returns the
     * first visible one whose bounds hold the point. Coordinates are in the parent's space, and
     * right and bottom are exclusive, so a point exactly on a child's right edge misses it.
     */
    fun findTopChildUnder(parent: ViewGroup, x: Int, y: Int): View? {
        for (count in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(count)
            if (x >= child.left &&
                x < child.right &&
                y >= child.top &&
                y < child.bottom &&
                child.visibility == View.VISIBLE
            ) return child
        }
        return null
    }

    override fun getAssistantPlayerTextureView(): TextureView? {
        return assistantTextureView
    }

    /**
     * Inflates the FEC stub on first use and connects each of the four views to this object's
     * surface, window and touch callbacks. Every call returns a new array built from mFecViews.
     */
    override fun getFecView(): Array<TextureView> {
        if (fecLayout == null) {
            val inflate = fecStub.inflate()
            fecLayout = inflate as LinearLayout
            ptzBottomLayout = fecLayout!!.findViewById(R.id.ptz_bottom)
            val p1 = fecLayout!!.findViewById<PendingTextureView>(R.id.ptz_1)
            mFecViews.add(p1)
            val p2 = fecLayout!!.findViewById<PendingTextureView>(R.id.ptz_2)
            mFecViews.add(p2)
            val p3 = fecLayout!!.findViewById<PendingTextureView>(R.id.ptz_3)
            mFecViews.add(p3)
            val p4 = fecLayout!!.findViewById<PendingTextureView>(R.id.ptz_4)
            mFecViews.add(p4)
            for (view in mFecViews) {
                view.surfaceTextureListener = this
                view.setWindowStatusChangeCallback(this)
                view.setOnTouchListener(this)
            }
            fec4ptzHintLayout = inflate.findViewById(R.id.fec_4ptz_hint)
        }
        return mFecViews.toTypedArray<TextureView>()
    }

    /**
     * Returns null when the texture isn't available yet. Otherwise it captures a frame at two
     * thirds of the view size; a 1080x608 view gives a 720x405 bitmap (integer division).
     */
    override fun getPlayerTextureBitmap(): Bitmap? {
        if (mTextureView.isAvailable) {
            return mTextureView.getBitmap(
                mTextureView.width * 2 / 3,
                mTextureView.height * 2 / 3
            )
        }
        return null
    }

    /**
     * Rendering in this holder goes only through texture views, so no SurfaceView is offered.
     */
    override fun getPlaySurfaceView(): SurfaceView? {
        return null
    }

    override fun getPlayerTextureView(): TextureView? {
        return mTextureView
    }

    override fun getRootView(): View {
        return rootView
    }

    override fun handlePlayDelay(time: Float) {
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18354)
        }
    }

    /**
     * Puts the item back into a blank state: black cover, status type 2, overlays hidden, controls
     * disabled, and FEC zoom reset. The FEC layout is hidden only if it was inflated earlier.
     */
    override fun init() {
        if (fecLayout != null) {
            fecLayout!!.visibility = View.GONE
        }
        captureAnim.visibility = View.GONE
        controlEnabled = false

        debugInfo.visibility = View.GONE
        cover.visibility = View.VISIBLE
        cover.setImageDrawable(null)
        cover.setBackgroundColor(Color.BLACK)
        playStatusView.setStatusType(2)
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
        alarmLayout.visibility = View.GONE
        traceStatusLayout.visibility = View.GONE
        scaleInfo.visibility = View.GONE

        fecScaleArray.clear()
    }

    /**
     * ButterKnife wires this to the four status layouts; the branch is chosen by the clicked
     * view's id.
     */
    @OnClick(R.id.alarm_status_layout, R.id.talk_status_layout, R.id.record_time_layout, R.id.trace_status_layout)
    override fun itemClick(view: View) {
        when (view.id) {
            R.id.alarm_status_layout -> {
                listener?.onAlarmLayoutClick()
                if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                    HikStat.onEvent(18293)
                } else {
                    HikStat.onEvent(18294)
                }
            }

            R.id.talk_status_layout -> listener?.onTalkClick()
            R.id.record_time_layout -> listener?.onRecordClick()
            R.id.trace_status_layout ->
                ToastUtils.showShort(R.string.liveplay_tracing)
        }
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        controlEnabled = true
        listener?.onBatteryDelaySleep(operationType)
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18209)
        }
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        listener?.onBatteryRestartOperation(operationType)
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        listener?.onBatteryStopOperation(operationType)
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18349)
        }
    }

    override fun onDecryptClick() {
        listener?.onDecryptClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18346)
        }
    }

    /**
     * Only FEC views feed gestureDetector (from onTouch), so double taps are reported only from
     * those views.
     */
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        listener?.onDoubleTap()
        return true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it touches views. The smart cast after the type check lets
     * isLivePlayOn be read, and the status is redrawn only while live play is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReFocus) {
        if (activity !is HighRiskTipsDialogInterface) {
            return
        }
        if (activity.isLivePlayOn) {
            LogUtil.d(TAG,"event: ReFocus")
            playStatusView.updateCurrentStatus()
        }
    }

    override fun onFailureHelpClick(helpType: Int) {
        listener?.onFailureHelpClick(helpType)
        // Only help type 8 records a statistics event; every help type is passed to the listener.
        if (helpType == 8) {
            if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                HikStat.onEvent(18201)
            } else {
                HikStat.onEvent(18202)
            }
        }
    }

    override fun onLimitContinueClick() {
        listener?.onLimitContinueClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18207)
        }
    }

    override fun onLimitGetMoreClick() {
        listener?.onLimitGetMoreClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18343)
        }
    }

    override fun onLimitStopClick(operationType: OperationType?) {
        listener?.onLimitStopOperation(operationType)
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18342)
        }
    }

    /**
     * Called through the dismiss callback set in ensureNotificationView. The action depends on the
     * last hint type the show* methods stored: infrared and area hints notify the listener, the
     * shunt hint reports a settings click, and low-battery hints only record a statistics event.
     */
    fun onNotificationViewDismiss() {
        if (deviceHintType != null) {
            when (deviceHintType) {
                DeviceHintType.INFRARED_LAMP_COVERED -> {
                    listener?.onInfraredHintClosed()
                    if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                        HikStat.onEvent(18210)
                    }
                }

                DeviceHintType.LOW_BATTERY_10, DeviceHintType.LOW_BATTERY_20, DeviceHintType.LOW_BATTERY_30 -> {
                    if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                        HikStat.onEvent(18211)
                    }
                }

                DeviceHintType.INCORRECT_AREA -> listener?.onIncorrectAreaHintClosed()

                DeviceHintType.SHUNT_GUIDE -> listener?.onShuntSettingClick()

                else -> {}
            }
        }
    }

    override fun onOfflineNoticeClick() {
        listener?.onOfflineNoticeClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18203)
        }
    }

    /**
     * When shown, the status row sits 40 dp (vertical) or 50 dp (landscape) above the bottom,
     * leaving room for the operation bar. When hidden it drops to 10 dp.
     */
    override fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean) {
        if (show) {
            val params =
                perationStatusView.layoutParams as ViewGroup.MarginLayoutParams
            if (vertical) {
                params.bottomMargin = DensityUtil.dip2px(activity, 40)
            } else {
                params.bottomMargin = DensityUtil.dip2px(activity, 50)
            }
            perationStatusView.layoutParams = params
        } else {
            val params =
                perationStatusView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = DensityUtil.dip2px(activity, 10)
            perationStatusView.layoutParams = params
        }
    }

    override fun onPageResume() {
        playStatusView.updateCurrentStatus()
    }

    override fun onPlayClick() {
        listener?.onPlayClick()
    }

    /**
     * With retry false the click is ignored.
     */
    override fun onPlayCountLimitClick(retry: Boolean) {
        if (retry) {
            listener?.onPlayConnectionRetryClick()
        }
    }

    override fun onPrivacyClick() {
        listener?.onPrivacyClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18204)
        } else {
            HikStat.onEvent(18205)
        }
    }

    override fun onRetryClick() {
        listener?.onFailRetryClick()
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18188)
        } else {
            HikStat.onEvent(18206)
        }
    }

    /**
     * Multiplies the stored zoom of the touched FEC view by this frame's factor and clamps the
     * result to 1 to 4. Example: stored 2 with factor 1.5 gives 3; a further 1.5 gives 4.5, which
     * is clamped to 4. The listener gets both the clamped total and the raw factor for this frame.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (listener == null) {
            return false
        }
        if (!fecScaleEnabled) {
            return false
        }
        // The SparseArray default of 1f covers views that have not been zoomed since the last
        // clear.
        var scaleFactor = fecScaleArray[fecIndex, 1f]
        if (scaleFactor == null) {
            scaleFactor = 1f
        }
        scaleFactor = scaleFactor * detector.scaleFactor
        if (scaleFactor > 4) {
            scaleFactor = 4f
        } else if (scaleFactor <= 1) {
            scaleFactor = 1f
        }
        fecScaleArray.put(fecIndex, scaleFactor)
        listener?.fecScale(fecIndex, scaleFactor, detector.scaleFactor)
        return true
    }

    /**
     * Returning false here makes the detector ignore the rest of the gesture, so no onScale calls
     * follow while zoom is off or no listener is set.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (listener == null) {
            return false
        }
        return if (!fecScaleEnabled) {
            false
        } else true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    /**
     * GestureDetector confirms a single tap only after the double-tap timeout passes with no
     * second tap, so a double tap never also sends requestSelect.
     */
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        listener?.requestSelect()
        return true
    }

    /**
     * All texture views share this listener, and the source is found by comparing SurfaceTexture
     * identity. The assistant view is always reported as index 1, and FEC views by their position
     * in mFecViews.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (mTextureView.surfaceTexture == surface) {
            listener?.textureUpdate(true)
        }
        if (assistantTextureView?.surfaceTexture == surface) {
            listener?.assistantTextureUpdate(1, true)
        }
        for (i in mFecViews.indices) {
            if (mFecViews[i].surfaceTexture == surface) {
                listener?.fecTextureUpdate(i, true)
            }
        }
    }

    /**
     * Below Lollipop, returning false tells TextureView not to release the SurfaceTexture itself:
     * the surface is parked in mPendingReleaseSurfaces and released only when its view detaches
     * from the window. On later versions TextureView releases it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val releaseNow = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
        if (mTextureView.surfaceTexture == surface) {
            listener?.textureUpdate(false)
            if (releaseNow) {
                mPendingReleaseSurfaces.put(mTextureView, surface)
            }
        }
        if (assistantTextureView?.surfaceTexture == surface) {
            listener?.assistantTextureUpdate(1, false)
            if (releaseNow) {
                mPendingReleaseSurfaces.put(assistantTextureView!!, surface)
            }
        }
        for (i in mFecViews.indices) {
            if (mFecViews[i].surfaceTexture == surface) {
                listener?.fecTextureUpdate(i, false)
                if (releaseNow) {
                    mPendingReleaseSurfaces.put(mFecViews[i], surface)
                }
            }
        }
        return !releaseNow
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (mTextureView.surfaceTexture == surface) {
            listener?.textureSizeChanged(width, height)
        }
        if (assistantTextureView?.surfaceTexture == surface) {
            listener?.assistantTextureSizeChanged(1, width, height)
        }
        for (i in mFecViews.indices) {
            if (mFecViews[i].surfaceTexture == surface) {
                listener?.fecTextureSizeChanged(i, width, height)
            }
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    override fun onTextureViewAttachedToWindow(textureView: TextureView) {}
    /**
     * Releases a surface parked by onSurfaceTextureDestroyed. remove() returns null for views that
     * never parked one, and on Lollipop and later the map stays empty.
     */
    override fun onTextureViewDetachedFromWindow(textureView: TextureView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val surface = mPendingReleaseSurfaces.remove(textureView)
            if (surface != null) {
                surface.release()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (listener == null) {
            return false
        }
        fecIndex = -1
        for (i in mFecViews.indices) {
            if (v == mFecViews[i]) {
                fecIndex = i
                break
            }
        }
        if (!controlEnabled) {
            return false
        }

        //双指操作放大事件
        return if (event.pointerCount > 1) {
            if (!fecScaleEnabled) {
                //非带放大功能的fec镜头
                false
            } else {
                // The detector's return value becomes the touch result, so the view keeps getting
                // pointer events while a pinch is being followed.
                scaleDetector.onTouchEvent(event)
            }

            //单指操作
        } else {
            if (fecIndex == -1 || !fecTouchEnabled) {
                //非fec通道
                false
            } else {
                listener?.fecTouched(fecIndex, event)
                gestureDetector.onTouchEvent(event)
                true
            }
        }
    }

    override fun onWakeUpClick() {
        listener?.onWakeUpClick()
    }

    /**
     * Stores the hint and button flags before switching to status type 12, so the status view has
     * them when it changes.
     */
    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(12)
    }

    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
        controlEnabled = false
    }

    /**
     * A null reason is shown as an empty string.
     */
    override fun playFail(reason: String?, helpType: Int, retry: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
        controlEnabled = false
    }

    override fun playPrivacy(operable: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(10)
        controlEnabled = false
    }

    override fun playStop() {
        scaleInfo.visibility = View.GONE
        playStatusView.setStatusType(3)
        controlEnabled = false
    }

    /**
     * Fades the cover out over 300 ms and hides it when the fade ends. If the cover is already
     * hidden, there is no fade. Touch control comes back on.
     */
    override fun playSuccess() {
        if (cover.visibility == View.VISIBLE) {
            val alphaAnimation =
                AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 300
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    cover.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            cover.startAnimation(alphaAnimation)
        }
        playStatusView.setStatusType(2)
        // The activity shows the playback tips guide only if it implements that listener.
        if (activity is ShowPlaybackTipsListener) {
            (activity as ShowPlaybackTipsListener).showPlaybackTipsGuide()
        }
        controlEnabled = true
    }

    /**
     * Hides all four direction arrows, inflating the PTZ stub first if needed.
     */
    override fun ptzCommandEnd() {
        if (horizontalAngleView == null) {
            inflatePtzControls()
        }
        ptzDirectionUp?.visibility = View.GONE
        ptzDirectionDown?.visibility = View.GONE
        ptzDirectionLeft?.visibility = View.GONE
        ptzDirectionRight?.visibility = View.GONE
    }

    /**
     * Shows one arrow: 0 up, 1 down, 2 left, 3 right. Any other value leaves all four hidden.
     */
    override fun ptzDirectionEnd(direction: Int) {
        if (horizontalAngleView == null) {
            inflatePtzControls()
        }
        ptzDirectionUp?.visibility = View.GONE
        ptzDirectionDown?.visibility = View.GONE
        ptzDirectionLeft?.visibility = View.GONE
        ptzDirectionRight?.visibility = View.GONE
        when (direction) {
            0 -> {
                ptzDirectionUp?.visibility = View.VISIBLE
            }

            1 -> {
                ptzDirectionDown?.visibility = View.VISIBLE
            }
            2 -> {
                ptzDirectionLeft?.visibility = View.VISIBLE
            }
            3 -> {
                ptzDirectionRight?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes each texture view from whatever parent it has now, which after a swap may be
     * assistantLayout rather than the pane. It then unregisters so the bus no longer holds this
     * object.
     */
    override fun release() {
        var vp = mTextureView.parent as? ViewGroup
        if (vp != null) {
            vp.removeView(mTextureView)
        }
        vp = assistantTextureView?.parent as? ViewGroup
        if (vp != null) {
            vp.removeView(assistantTextureView)
        }
        for (view in mFecViews) {
            vp = view.parent as? ViewGroup
            if (vp != null) {
                vp.removeView(view)
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A null bitmap falls back to the default cover drawable loaded in init.
     */
    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = View.VISIBLE
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        } else {
            cover.setImageDrawable(defaultCover)
        }
    }

    override fun setPlayerItemViewListener(listener: YsLiveItemListener) {
        this.listener = listener
    }

    /**
     * Sets status type 13 first, then the reason and icon, and disables controls.
     */
    override fun sharePlayFail(reason: String, icon: Int) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(13)
        playStatusView.setSharePlayFail(reason, icon)
        controlEnabled = false
    }

    /**
     * Shows the capture overlay and fades it out over 800 ms, hiding it when the fade ends.
     */
    override fun showCaptureAnim() {
        captureAnim.visibility = View.VISIBLE
        val alphaAnimation =
            AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 800
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                captureAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        captureAnim.startAnimation(alphaAnimation)
    }

    /**
     * Sets the banner text from the type's hintMsg resource and shows the banner. It doesn't store
     * the type, so callers set deviceHintType first and the dismiss handler sees the right one.
     * Types not listed keep the previous text.
     */
    override fun showDeviceHintAsType(deviceHintType: DeviceHintType) {
        ensureNotificationView()
        when (deviceHintType) {
            DeviceHintType.INFRARED_LAMP_COVERED -> {
                deviceHintText?.text = activity.getText(DeviceHintType.INFRARED_LAMP_COVERED.hintMsg)
            }
            DeviceHintType.LOW_BATTERY_10 -> {
                deviceHintText?.text = activity.getText(deviceHintType.hintMsg)
            }
            DeviceHintType.LOW_BATTERY_20 -> {
                deviceHintText?.text = activity.getText(deviceHintType.hintMsg)
            }
            DeviceHintType.LOW_BATTERY_30 -> {
                deviceHintText?.text = activity.getText(deviceHintType.hintMsg)
            }
            DeviceHintType.INCORRECT_AREA -> {
                deviceHintText?.text = activity.getText(DeviceHintType.INCORRECT_AREA.hintMsg)
            }
            DeviceHintType.SHUNT_GUIDE -> {
                deviceHintText?.text = activity.getText(DeviceHintType.SHUNT_GUIDE.hintMsg)
            }
            else -> {}
        }
        showNotification()
    }

    override fun showIncorrectAreaHint() {
        HikStat.onEvent(18334)
        deviceHintType = DeviceHintType.INCORRECT_AREA
        showDeviceHintAsType(DeviceHintType.INCORRECT_AREA)
    }

    override fun showInfraredCoveredHint() {
        deviceHintType = DeviceHintType.INFRARED_LAMP_COVERED
        showDeviceHintAsType(DeviceHintType.INFRARED_LAMP_COVERED)
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18352)
        }
    }

    override fun showLoadingPercent(percent: Int) {
        playStatusView.setLoadingPercent(percent)
        playStatusView.setStatusType(1)
    }

    override fun showLowBatteryMode() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(14)
        controlEnabled = false
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18348)
        }
    }

    /**
     * Thresholds are inclusive: 10 or less picks the 10 hint, 11 to 20 the 20 hint, 21 to 30 the
     * 30 hint. Above 30 no hint is shown, yet the portrait statistics event is still recorded.
     * Example: 25 gives LOW_BATTERY_20.
     */
    override fun showLowBatterydHint(percent: Int) {
        if (percent <= 10) {
            deviceHintType = DeviceHintType.LOW_BATTERY_10
            showDeviceHintAsType(DeviceHintType.LOW_BATTERY_10)
        } else if (percent <= 20) {
            deviceHintType = DeviceHintType.LOW_BATTERY_20
            showDeviceHintAsType(DeviceHintType.LOW_BATTERY_20)
        } else if (percent <= 30) {
            deviceHintType = DeviceHintType.LOW_BATTERY_30
            showDeviceHintAsType(DeviceHintType.LOW_BATTERY_30)
        }
        if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18353)
        }
    }

    override fun showPlayDebugInfo(info: String) {
        this.debugInfo.visibility = View.VISIBLE
        this.debugInfo.text = info
    }

    override fun showShuntGuideHint() {
        deviceHintType = DeviceHintType.SHUNT_GUIDE
        showDeviceHintAsType(DeviceHintType.SHUNT_GUIDE)
        listener?.onShuntGuideShow()
    }

    /**
     * The countdown is shown in whole seconds with an "s" suffix, so 30 shows as "30s".
     */
    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
        if (on) {
            alarmLayout.visibility = View.VISIBLE
            alarmCount.text = "${countDown}s"
        } else {
            alarmLayout.visibility = View.GONE
        }
    }

    /**
     * On show, the window is inflated once at 123x70 dp and connected to this object's callbacks.
     * If the views were swapped, they are swapped back so mTextureView is full size again, and the
     * listener learns of the change. The saved corner is then applied. Hiding does the same
     * swap-back before setting the window to GONE, and does nothing if it was never inflated.
     */
    override fun updateAssistantSurfaceVisible(show: Boolean) {
        if (show) {
            if (assistantLayout == null) {
                assistantLayout = assistantVs.inflate() as RelativeLayout
                assistantLayout!!.layoutParams.width = DensityUtil.dip2px(activity, 123f)
                assistantLayout!!.layoutParams.height = DensityUtil.dip2px(activity, 70f)
                assistantTextureView =
                    assistantLayout?.findViewById(R.id.assistant_texture_view)
                assistantTextureView?.surfaceTextureListener = this
                assistantTextureView?.setWindowStatusChangeCallback(this)
            }
            assistantLayout?.visibility = View.VISIBLE
            if (screenChanged) {
                switchAssistantScreen(screenChanged)
                screenChanged = !screenChanged
                listener?.onAssistantScreenChange(screenChanged)
            }
            applyAssistantDirection(
                assistantLayout!!,
                LivePlayVariable.ASSISTANT_VIEW_DIRECTION.get()
            )
        } else {
            if (assistantLayout == null) {
                return
            }
            if (screenChanged) {
                switchAssistantScreen(screenChanged)
                screenChanged = !screenChanged
                listener?.onAssistantScreenChange(screenChanged)
            }
            assistantLayout?.visibility = View.GONE
        }
    }

    /**
     * A positive countdown moves to status type 8 and locks controls. Zero or less unlocks
     * controls but leaves the status type as it was. The countdown is passed on in both cases.
     */
    override fun updateBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        if (countDown > 0) {
            playStatusView.setStatusType(8)
            controlEnabled = false
        } else {
            controlEnabled = true
        }
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    override fun updateFloatName(name: String) {
    }

    override fun updateLimitLayout(
        show: Boolean,
        countDown: Int,
        total: Int,
        experience: Boolean
    ) {
        if (show) {
            // The statistics event fires only when the countdown is exactly 5. A StreamLimitEvent
            // is posted on every call with show set to true.
            if (countDown == 5) {
                HikStat.onEvent(18150)
            }
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(experience, countDown)
            EventBus.getDefault().post(StreamLimitEvent(true))
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun updateLimitStatus() {
        playStatusView.hideLimitStatus()
    }

    /**
     * The cover image is cleared whether privacy turns on or off. Turning it off goes back to
     * status type 2.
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
     * When hiding and the PTZ stub was never inflated, it returns early so the stub isn't inflated
     * just to hide it. Only the horizontal view gets the infinity flag; the vertical one takes
     * only start, end and current.
     */
    override fun updatePtzAngle(
        show: Boolean,
        infinityMode: Boolean,
        horizontal: Boolean,
        start: Int,
        end: Int,
        current: Int
    ) {
        if (!show && horizontalAngleView == null) {
            return
        }
        if (horizontalAngleView == null) {
            inflatePtzControls()
        }
        if (show) {
            if (horizontal) {
                horizontalAngleView?.isAngleMode = infinityMode
                horizontalAngleView?.visibility = View.VISIBLE
                verticalAngleView?.visibility = View.GONE
                horizontalAngleView?.setAngle(start, end, current)
            } else {
                horizontalAngleView?.visibility = View.GONE
                verticalAngleView?.visibility = View.VISIBLE
                verticalAngleView?.setAngle(start, end, current)
            }
        } else {
            horizontalAngleView?.visibility = View.GONE
            verticalAngleView?.visibility = View.GONE
        }
    }

    /**
     * Inflates the PTZ stub if needed. With show set to true it hides all four arrows, and the
     * direction argument isn't read.
     */
    override fun updatePtzDirection(show: Boolean, direction: Int) {
        if (horizontalAngleView == null) {
            inflatePtzControls()
        }
        if (show) {
            ptzDirectionUp?.visibility = View.GONE
            ptzDirectionDown?.visibility = View.GONE
            ptzDirectionLeft?.visibility = View.GONE
            ptzDirectionRight?.visibility = View.GONE
        }
    }

    /**
     * recordTime is in milliseconds. 125000 gives 125 s, which shows as "02:05". Minutes don't
     * wrap at 60, so 3725000 shows as "62:05".
     */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            recordLayout.visibility = View.VISIBLE
            val second = recordTime / 1000
            val minute = (second / 60).toInt()
            val second2 = (second % 60).toInt()
            recordStatus.text = String.format("%02d:%02d", minute, second2)
        } else {
            recordLayout.visibility = View.GONE
        }
    }

    /**
     * Shown only above 1x, with one decimal from DecimalFormat(".0") and an "X" suffix; 2.0 shows
     * as "2.0X". The decimal separator follows the default locale.
     */
    override fun updateScale(scale: Float) {
        if (scale > 1) {
            scaleInfo.visibility = View.VISIBLE
            val decimalFormat = DecimalFormat(".0")
            scaleInfo.text = String.format(decimalFormat.format(scale.toDouble()) + "X")
        } else {
            scaleInfo.visibility = View.GONE
        }
    }

    override fun updateTalkStatus(on: Boolean) {
        if (on) {
            talkLayout.visibility = View.VISIBLE
        } else {
            talkLayout.visibility = View.GONE
        }
    }

    override fun updateTraceStatus(on: Boolean) {
        if (on) {
            traceStatusLayout.visibility = View.VISIBLE
        } else {
            traceStatusLayout.visibility = View.GONE
        }
    }

    override fun updateViewRatio(ratioWidth: Int, ratioHeight: Int) {
        // Posting waits until rootView has been measured. Width follows the ratio at the measured
        // height; at 16:9 and 360 px it is 640 px. A zero ratioHeight throws ArithmeticException,
        // which the catch below absorbs, leaving the sizes unchanged.
        rootView.post(object : Runnable {
            override fun run() {
                try {
                    val height = rootView.measuredHeight
                    val width = ratioWidth * height / ratioHeight
                    var layoutParams = assistantParentView.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    assistantParentView.layoutParams = layoutParams

                    //调整播放默认封面图的窗口大小
                    layoutParams = cover.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    cover.layoutParams = layoutParams
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Removes all four parent-alignment rules before adding the two for the new corner; otherwise
     * rules from an earlier corner would add to the new ones. An unknown position leaves the view
     * with no alignment rules. The view's params have to be RelativeLayout.LayoutParams, or the
     * cast throws.
     */
    fun applyAssistantDirection(view: View, position: Int) {
        val p = view.layoutParams as RelativeLayout.LayoutParams
        p.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        p.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        p.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        p.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (position == LivePlayVariable.LEFT_TOP) {
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else if (position == LivePlayVariable.LEFT_BOTTOM) {
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else if (position == LivePlayVariable.RIGHT_TOP) {
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else if (position == LivePlayVariable.RIGHT_BOTTOM) {
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        view.layoutParams = p
    }

    /**
     * Builds the banner once and reuses it after that. deviceHintText is set here, so
     * showDeviceHintAsType calls this before writing text.
     */
    private fun ensureNotificationView() {
        if (notificationView == null) {
            notificationView = PlayNotificationView(activity)
            val layoutInflater = activity.layoutInflater
            val inflate = layoutInflater.inflate(R.layout.ys_liveplay_item_hint, null)
            deviceHintText = inflate.findViewById(R.id.tv_device_hint)
            notificationView?.addView(inflate)
            notificationView?.setOnDismissCallback(object : PlayNotificationView.OnDismissCallback {
                override fun onDismiss() {
                    onNotificationViewDismiss()
                }
            })
        }
    }

    //小窗口拖动监听
    inner class DragTouchListener : View.OnTouchListener {
        /**
         * True only while a gesture that began on the small window is in progress. It is also the
         * return value, so only those gestures are consumed.
         */
        var flag = false
        private var startX = 0
        private var startY = 0
        private var downTime = 0L
        private var totalDeltaX = 0
        private var totalDeltaY = 0

        override fun onTouch(v: View, ev: MotionEvent): Boolean {
            if (assistantLayout == null) {
                return false
            }
            when (ev.action) {
                // A drag counts only if the pressed point's top visible child is assistantLayout;
                // touches elsewhere in the pane aren't consumed.
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    downTime = System.currentTimeMillis()
                    totalDeltaX = 0
                    totalDeltaY = 0
                    val child =
                        findTopChildUnder(assistantParentView, ev.x.toInt(), ev.y.toInt())
                    flag = child == assistantLayout
                }

                // Moves the window by the distance since the last event, then clamps it inside the
                // pane while keeping its size. A left of -15 becomes 0, with right reset to the
                // width. The start point is updated to the current point, so each move adds only
                // its own step.
                MotionEvent.ACTION_MOVE -> if (flag) {
                    val deltaX = (ev.x - startX).toInt()
                    val deltaY = (ev.y - startY).toInt()
                    // The totals sum the steps, giving the net offset from the down point, which
                    // the up handler uses to tell a tap from a drag.
                    totalDeltaX += deltaX
                    totalDeltaY += deltaY
                    var left = assistantLayout!!.left + deltaX
                    var top = assistantLayout!!.top + deltaY
                    var right = assistantLayout!!.right + deltaX
                    var bottom = assistantLayout!!.bottom + deltaY
                    if (left < 0) {
                        right = assistantLayout!!.width
                        left = 0
                    }
                    if (top < 0) {
                        bottom = assistantLayout!!.height
                        top = 0
                    }
                    if (right > assistantParentView.width) {
                        right = assistantParentView.width
                        left = right - assistantLayout!!.width
                    }
                    if (bottom > assistantParentView.height) {
                        bottom = assistantParentView.height
                        top = bottom - assistantLayout!!.height
                    }
                    assistantLayout!!.layout(left, top, right, bottom)
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                }

                MotionEvent.ACTION_UP -> {
                    // A press on the window shorter than 200 ms with a net offset of 8 px or less
                    // on each axis counts as a tap, and it swaps the main and assistant views.
                    // Snapping runs after either a tap or a drag.
                    if ((System.currentTimeMillis() - downTime < 200 && flag)
                        && (abs(totalDeltaX) <= 8 && abs(totalDeltaY) <= 8)
                    ) {
                        switchAssistantScreen(screenChanged)
                        screenChanged = !screenChanged
                        listener?.onAssistantScreenChange(screenChanged)
                    }
                    if (flag) {
                        snapAssistantToEdge()
                    }
                    flag = false
                    startX = 0
                    startY = 0
                    totalDeltaX = 0
                    totalDeltaY = 0
                    downTime = 0L
                }

                // A cancelled drag still snaps to a corner, so the window is never left at a
                // temporary layout() position.
                MotionEvent.ACTION_CANCEL -> {
                    if (flag) {
                        snapAssistantToEdge()
                    }
                    flag = false
                    startX = 0
                    startY = 0
                    totalDeltaX = 0
                    totalDeltaY = 0
                    downTime = 0L
                }
            }
            return flag
        }
    }
}
