/*
 * Draws the status overlay on one multi-play video cell and shows at most one status panel at a
 * time, such as loading with a spinning icon and a percent, offline, failure, flow or battery
 * limit, standby, privacy, sleep, blacklist, encrypted or stopped, chosen by an integer status
 * type. Callers change the type through setStatusType, which either redraws at once or queues
 * refreshStatusView on the view's message queue. refreshStatusView first hides every panel through
 * hideAllStatusViews, then reveals the panel for the current type. onMeasure picks a small or big
 * window mode from the measured width, and the mode changes the loading text and which blacklist
 * panel appears. Clicks are forwarded to an OnStatusClickListener once its onStatusClickCheck
 * allows them, and the shared showErrorIcon flag decides whether most panels show their icons.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationType
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

class MultiPlayItemStatusView(mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs) {
    /**
     * Kept as a property so that init, onMeasure and setStandbyStatus use the constructor's
     * context for inflation, resources and string lookups.
     */
    private val context: Context = mContext
    /**
     * Starts at 2, which is STATUS_TYPE_NONE, so the first switch to loading takes the delayed
     * path in setStatusType.
     */
    private var statusType: Int = 2
    /**
     * Starts at 101, which is WINDOW_MODE_BIG, until the first onMeasure compares the width with
     * the screen.
     */
    private var windowMode: Int = 101
    /**
     * Only grows through setLoadingPercent; it goes back to 0 through resetLoadingPercent, which
     * hideAllStatusViews calls unless it is passed false.
     */
    private var loadingPercent = 0
    /**
     * Assigned in init from a string resource and replaced by setLoadingText; it is put in front
     * of the percent only in big mode.
     */
    private var loadingHint: String
    private var simpleOffline = false
    /**
     * Starts at -1; the offline status writes 8 here, and the three-argument setPlayFailInfo
     * stores the caller's value.
     */
    private var playFailHelpType = -1
    /**
     * Gates the privacy click: onPrivacyClick is called only while the last setPrivacyInfo call
     * passed true, or before any call.
     */
    private var privacyEnabled = true
    private var statusClickListener: OnStatusClickListener? = null
    /**
     * When true, every requestLayout also posts an explicit measure and layout of this view.
     */
    private var rnMode = false
    /**
     * Recorded by setBatteryOperationCountDown and handed back unchanged to
     * onBatteryContinueClick.
     */
    private var batteryOperation: OperationType? = null
    /**
     * A positive value keeps the power-save panel visible when setWindowMode runs during
     * battery-limit status.
     */
    private var batteryCountDown = 0
    /**
     * Built once, on first need, and reused; hideAllStatusViews clears it from loadingView on
     * every redraw, so each show starts it again.
     */
    private var loadingAnimation: RotateAnimation? = null
    /**
     * Set by setLimitCountDown; a value of 0 while in flow-limit status blocks any switch to
     * stopped that is not forced.
     */
    private var limitCountDown = 0
    /**
     * Each lateinit view is filled by ButterKnife.bind in init, so no method that touches these
     * fields can run before init has finished.
     */
    @BindView(R.id.loading_view)
    lateinit var loadingView: ImageView
    @BindView(R.id.loading_text)
    lateinit var loadingText: TextView
    @BindView(R.id.liveplay_failed_tv)
    lateinit var failedTv: TextView
    @BindView(R.id.divice_offline)
    lateinit var offlineLayout: LinearLayout
    @BindView(R.id.simple_offline_iv)
    lateinit var simpleOfflineIv: ImageView
    @BindView(R.id.ll_black_list_small)
    lateinit var blackListSmall: LinearLayout
    @BindView(R.id.ll_black_list_big)
    lateinit var blackListBig: LinearLayout
    @BindView(R.id.iv_block_list_small)
    lateinit var blackListSmallImage: ImageView
    @BindView(R.id.failure_layout)
    lateinit var failureLayout: LinearLayout
    @BindView(R.id.share_fail_iv)
    lateinit var shareFailIv: ImageView
    @BindView(R.id.refresh_btn)
    lateinit var refreshBtn: ImageView
    @BindView(R.id.share_failed_tv)
    lateinit var shareFailureTv: TextView
    @BindView(R.id.play_iv)
    lateinit var playBtn: ImageView
    @BindView(R.id.loading_layout)
    lateinit var loadingLayout: LinearLayout
    @BindView(R.id.encrypt_ll)
    lateinit var encryptView: LinearLayout
    @BindView(R.id.encrypt_iv)
    lateinit var encryptImage: ImageView
    @BindView(R.id.limit_layout)
    lateinit var limitLayout: LinearLayout
    @BindView(R.id.limit_btn)
    lateinit var limitBtn: View
    @BindView(R.id.limit_count_down)
    lateinit var limitTitle: TextView
    @BindView(R.id.power_save_layout)
    lateinit var powerSaveLayout: LinearLayout
    @BindView(R.id.power_save_hint)
    lateinit var powerSaveHint: TextView
    @BindView(R.id.power_save_btn)
    lateinit var powerSaveBtn: View
    @BindView(R.id.standby_layout)
    lateinit var standbyLayout: LinearLayout
    @BindView(R.id.status_tv)
    lateinit var batteryStatus: TextView
    @BindView(R.id.status_iv)
    lateinit var batteryImage: ImageView
    @BindView(R.id.privacy_status)
    lateinit var privacyStatus: LinearLayout
    @BindView(R.id.privacy_tv)
    lateinit var privacyHint: TextView
    @BindView(R.id.privacy_iv)
    lateinit var privacyIv: ImageView
    @BindView(R.id.sleep_layout)
    lateinit var sleepStatus: LinearLayout
    @BindView(R.id.sleep_btn)
    lateinit var sleepBtn: View
    @BindView(R.id.sleep_iv)
    lateinit var sleepImage: ImageView
    @BindView(R.id.play_connect_limit_layout)
    lateinit var playConnectLimitLayout: LinearLayout
    @BindView(R.id.play_connect_limit_iv)
    lateinit var playConnectLimitImage: ImageView

    @BindView(R.id.share_play_fail_layout)
    lateinit var shareFailureLayout: LinearLayout

    @BindView(R.id.ll_low_battery_mode)
    lateinit var lowBatteryModeLl: LinearLayout

    @BindView(R.id.iv_low_battery_mode)
    lateinit var lowBatteryModeImage: ImageView

    @BindView(R.id.my_play_rl)
    lateinit var playRl: RelativeLayout

    @BindView(R.id.my_play_bg)
    lateinit var bgView: ImageView

    @BindView(R.id.connect_btn)
    lateinit var connectBtn: Button

    /**
     * Default true; hideAllStatusViews applies it again on each redraw, so the current value holds
     * across status changes.
     */
    private var showErrorIcon = true

    /**
     * A single shared instance, so that removeCallbacks in setStatusType can cancel a delayed or
     * posted redraw before it queues another.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            refreshStatusView()
        }
    }

    /**
     * Reads statusType when it runs, not when it was posted, so a queued call draws whatever type
     * is current at that moment.
     */
    fun refreshStatusView() {
        when (statusType) {
            STATUS_TYPE_FAIL -> {
                hideAllStatusViews()
                failureLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_OFFLINE -> {
                hideAllStatusViews()
                playFailHelpType = 8
                offlineLayout.visibility = View.VISIBLE
                // The small offline icon appears only when setOfflineTime asked for the simple
                // style and icons are allowed.
                if (simpleOffline && showErrorIcon) {
                    simpleOfflineIv.visibility = View.VISIBLE
                } else {
                    simpleOfflineIv.visibility = View.GONE
                }
            }

            STATUS_TYPE_FLOW_LIMIT -> {
                hideAllStatusViews()
                limitLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                hideAllStatusViews()
                powerSaveLayout.visibility = View.VISIBLE
            }

            STATUS_TYPE_DEVICE_STANDBY -> {
                hideAllStatusViews()
                standbyLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_PRIVACY -> {
                hideAllStatusViews()
                privacyStatus.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_SLEEP -> {
                hideAllStatusViews()
                sleepStatus.visibility = View.VISIBLE
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                hideAllStatusViews()
                playConnectLimitLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_SHARE_PLAY_FAIL -> {
                hideAllStatusViews()
                shareFailureLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_LOW_BATTERY_MODE -> {
                hideAllStatusViews()
                lowBatteryModeLl.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_BLACK_LIST_MODE -> {
                hideAllStatusViews()
                // In big mode the large blacklist panel is shown, otherwise the small one;
                // setWindowMode swaps them if the mode changes later.
                if (windowMode == WINDOW_MODE_BIG) {
                    blackListBig.visibility = View.VISIBLE
                } else {
                    blackListSmall.visibility = View.VISIBLE
                }
            }

            STATUS_TYPE_STOPPED -> {
                hideAllStatusViews()
                // Replaces the background that hideAllStatusViews just made visible with the play
                // layout.
                bgView.visibility = View.GONE
                playRl.visibility = View.VISIBLE
            }

            STATUS_TYPE_ENCRYPT -> {
                hideAllStatusViews()
                encryptView.visibility = View.VISIBLE
            }

            STATUS_TYPE_LOADING -> {
                // Passes false so the percent built up so far is not reset by this redraw.
                hideAllStatusViews(false)
                loadingLayout.visibility = View.VISIBLE
                loadingText.visibility = View.VISIBLE
                if (windowMode == WINDOW_MODE_BIG) {
                    // With a percent of 40, small mode shows "40%" while big mode shows the hint
                    // followed directly by "40%".
                    loadingText.text = "$loadingHint$loadingPercent%"
                } else {
                    loadingText.text = "$loadingPercent%"
                }

                if (loadingAnimation == null) {
                    // One full turn every 2000 ms about the view's centre, repeating without end
                    // at constant speed because of the linear interpolator.
                    loadingAnimation = RotateAnimation(
                        0f,
                        360f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    loadingAnimation?.let {
                        it.duration = 2000
                        it.repeatCount = -1
                        it.repeatMode = Animation.RESTART
                        it.interpolator = LinearInterpolator()
                    }

                }
                // Started again on every loading redraw, because hideAllStatusViews cleared the
                // animation just before.
                loadingView.startAnimation(loadingAnimation)
            }

            STATUS_TYPE_NONE -> {
                hideAllStatusViews()
                // Unlike the other cases, none also hides the background, leaving the overlay
                // empty.
                bgView.visibility = View.GONE
            }

            else -> {
            }
        }
        // Goes through the overridden requestLayout, so rnMode gets its extra measure and layout
        // pass.
        requestLayout()
    }

    fun hideLimitStatus() {
        if (statusType == STATUS_TYPE_FLOW_LIMIT) {
            // Passes force so the call goes through even when limitCountDown is 0, which the guard
            // in setStatusType would otherwise block.
            setStatusType(STATUS_TYPE_STOPPED, true)
        }
    }

    init {
        // The layout is attached as children of this FrameLayout before bind, because bind looks
        // up the ids inside this view.
        LayoutInflater.from(context).inflate(R.layout.multiplay_item_status_layout, this, true)
        ButterKnife.bind(this, this)
        loadingHint = context.getString(R.string.play_component_real_play_loading_tip)
        context.getString(R.string.play_component_play_count_limit_simple)

        // If the view is attached while in loading status, the spinner is built if needed, with
        // the same settings refreshStatusView uses, and started again.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (statusType == STATUS_TYPE_LOADING) {
                    if (loadingAnimation == null) {
                        loadingAnimation = RotateAnimation(
                            0f,
                            360f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        loadingAnimation?.let {
                            it.duration = 2000
                            it.repeatCount = -1
                            it.repeatMode = Animation.RESTART
                            it.interpolator = LinearInterpolator()
                        }

                    }
                    loadingView.startAnimation(loadingAnimation)
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }

        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Screen width comes from the display metrics; the LocalInfo value is used only if that
        // lookup throws.
        var screenwidth = LocalInfo.getInstance().screenWidth
        try {
            screenwidth = context.getResources().getDisplayMetrics().widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Threshold is two thirds of the screen width: on a 1080 px screen it is 720, so a 540 px
        // cell is small and a 1080 px cell is big.
        if (mWidth < screenwidth * 2 / 3) {
            // Only changes in mode are passed on, and setWindowMode also returns early when the
            // mode is unchanged.
            if (windowMode != WINDOW_MODE_SMALL) {
                setWindowMode(WINDOW_MODE_SMALL)
            }
        } else {
            if (windowMode != WINDOW_MODE_BIG) {
                setWindowMode(WINDOW_MODE_BIG)
            }
        }
    }

    @OnClick(
        R.id.encrypt_ll,
        R.id.play_iv,
        R.id.limit_layout,
        R.id.limit_btn,
        R.id.power_save_layout,
        R.id.power_save_btn,
        R.id.privacy_status,
        R.id.privacy_tv,
        R.id.failure_layout,
        R.id.liveplay_failed_tv,
        R.id.sleep_layout,
        R.id.sleep_btn,
        R.id.ll_black_list_small,
        R.id.ll_black_list_big,
        R.id.connect_btn
    )
    @JvmName("onStatusClick\$oblatix_multiplay_component_release")
    internal fun onStatusClick(view: View) {
        // With no listener set, a click does nothing.
        statusClickListener?.let {
            // onStatusClickCheck returns a nullable Boolean; only an explicit false blocks the
            // click, and true or null let it through.
            if (it.onStatusClickCheck() == false) {
                return
            }
            when (view.id) {
                R.id.encrypt_ll -> it.onDecryptClick()
                R.id.play_iv -> it.onPlayClick()
                R.id.power_save_layout, R.id.power_save_btn -> {
                    //重新播放先设置状态
                    setStatusType(STATUS_TYPE_NONE)
                    // Passes the operation that setBatteryOperationCountDown recorded, which may
                    // be null.
                    it.onBatteryContinueClick(batteryOperation)
                }
                R.id.privacy_status, R.id.privacy_tv -> {
                    if (privacyEnabled) {
                        it.onPrivacyClick()
                    }
                }
                R.id.failure_layout, R.id.liveplay_failed_tv -> {
                    it.onRetryClick()
                }
                R.id.sleep_layout, R.id.sleep_btn -> {
                    it.onWakeUpClick()
                }
                R.id.limit_layout, R.id.limit_btn -> {
                    // As in the battery case, the status is cleared to none before the listener is
                    // told to continue.
                    setStatusType(STATUS_TYPE_NONE)
                    it.onLimitContinueClick()
                }
                R.id.ll_black_list_small, R.id.ll_black_list_big -> {
                    it.onBlackListClick()
                }
                R.id.connect_btn -> {
                    it.onConnectServiceClick()
                }
            }
        }
    }

    /**
     * In rnMode a task is posted that measures at the current width and height, both exact, and
     * lays out at the current bounds on the next message loop.
     */
    override fun requestLayout() {
        super.requestLayout()
        if (rnMode) {
            post {
                measure(
                    MeasureSpec.makeMeasureSpec(
                        width,
                        MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
                layout(left, top, right, bottom)
            }
        }
    }

    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        // A negative countdown is ignored and leaves the stored operation and countdown unchanged.
        if (countDown < 0) return
        batteryCountDown = countDown
        batteryOperation = operationType
        if (operationType == null) {
            // For a null or TALK operation a positive countdown updates the hint, for example 15
            // gives "15S", and zero switches to stopped; other operation types only store the
            // values.
            if (countDown > 0) {
                powerSaveHint.text = countDown.toString() + "S"
            } else {
                setStatusType(STATUS_TYPE_STOPPED)
            }
        } else if (operationType == OperationType.TALK) {
            if (countDown > 0) {
                powerSaveHint.text = countDown.toString() + "S"
            } else {
                setStatusType(STATUS_TYPE_STOPPED)
            }
        }
    }

    /**
     * The text shows the countdown with an S suffix, for example 30 gives "30S"; the stored value
     * feeds the flow-limit guard in setStatusType.
     */
    fun setLimitCountDown(experience: Boolean, countDown: Int) {
        limitCountDown = countDown
        limitTitle.text = countDown.toString() + "S"
    }

    fun setLoadingPercent(percent: Int) {
        // The percent never goes down: 40 followed by 30 still shows 40%, yet the text is
        // rewritten on each call.
        if (percent > loadingPercent) {
            loadingPercent = percent
        }
        if (windowMode == WINDOW_MODE_BIG) {
            loadingText.text = "$loadingHint$loadingPercent%"
        } else {
            loadingText.text = "$loadingPercent%"
        }
    }

    /**
     * Takes effect at the next text update, not on the text already shown.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    fun setOfflineTime(simple: Boolean, needNotice: Boolean, time: String) {
        // Only stores the simple style; the offline redraw in refreshStatusView reads it.
        simpleOffline = simple
    }

    fun setOnStatusClickListener(onStatusClickListener: OnStatusClickListener) {
        statusClickListener = onStatusClickListener
    }

    fun setPlayFailInfo(message: String, helpType: Int, needRetry: Boolean) {
        playFailHelpType = helpType
    }

    fun setPlayFailInfo(message: String, needRetry: Boolean) {
        playFailHelpType = playFailHelpType
        // Without retry the refresh button is hidden; with retry it is shown only if icons are
        // allowed, and an empty message keeps the earlier text.
        if (!needRetry) {
            refreshBtn.visibility = View.GONE
        } else if (showErrorIcon) {
            refreshBtn.visibility = View.VISIBLE
        }
        if (message.isNotEmpty()) {
            failedTv.text = message
        }
    }

    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean) {

    }

    fun setSleepStyle(simple: Boolean) {

    }

    /**
     * True shows the lens-closed hint and, if allowed, its icon; false shows the share variant,
     * hides the icon and makes privacy clicks do nothing.
     */
    fun setPrivacyInfo(operate: Boolean) {
        privacyEnabled = operate
        if (operate) {
            privacyHint.setText(R.string.multiplay_camera_lens_closed_hint)
            if (showErrorIcon) {
                privacyIv.visibility = View.VISIBLE
            }
        } else {
            privacyHint.setText(R.string.multiplay_camera_lens_closed_hint_share)
            privacyIv.visibility = View.GONE
        }
    }

    fun setRnMode(rnMode: Boolean) {
        this.rnMode = rnMode
    }

    fun setSharePlayFail(reason: String, icon: Int) {
        // The icon is a drawable resource id set whether or not it ends up visible.
        shareFailIv.setImageResource(icon)
        if (showErrorIcon) {
            shareFailIv.visibility = View.VISIBLE
        } else {
            shareFailIv.visibility = View.GONE
        }
        shareFailureTv.text = reason
    }

    /**
     * Sets all ten icons to one visibility, overriding the choices made for single panels by the
     * other setters, such as the refresh button in setPlayFailInfo.
     */
    fun setShowErrorIcon(show: Boolean) {
        LogUtil.debugLog("itemStatus", "showErrorIcon = $show")
        this.showErrorIcon = show
        if (show) {
            refreshBtn.visibility = View.VISIBLE
            shareFailIv.visibility = View.VISIBLE
            encryptImage.visibility = View.VISIBLE
            simpleOfflineIv.visibility = View.VISIBLE
            lowBatteryModeImage.visibility = View.VISIBLE
            batteryImage.visibility = View.VISIBLE
            privacyIv.visibility = View.VISIBLE
            sleepImage.visibility = View.VISIBLE
            playConnectLimitImage.visibility = View.VISIBLE
            blackListSmallImage.visibility = View.VISIBLE
        } else {
            refreshBtn.visibility = View.GONE
            shareFailIv.visibility = View.GONE
            encryptImage.visibility = View.GONE
            simpleOfflineIv.visibility = View.GONE
            lowBatteryModeImage.visibility = View.GONE
            batteryImage.visibility = View.GONE
            privacyIv.visibility = View.GONE
            sleepImage.visibility = View.GONE
            playConnectLimitImage.visibility = View.GONE
            blackListSmallImage.visibility = View.GONE
        }
    }

    fun setStandbyStatus(status: Int) {
        // A status of 3 selects the low-battery text and icon; every other value selects the
        // battery-mode pair.
        val statusStr: String = if (status == 3) {
            context.getString(R.string.liveplay_low_battery_mode)
        } else {
            context.getString(R.string.play_component_battery_mode)
        }
        batteryStatus.text = statusStr

        if (status == 3) {
            batteryImage.setImageDrawable(
                (ContextCompat.getDrawable(
                    context,
                    R.drawable.playview_icon_low_battery
                ))
            )
        } else {
            batteryImage.setImageDrawable(
                (ContextCompat.getDrawable(
                    context,
                    R.drawable.playview_battery_mode
                ))
            )
        }
        if (showErrorIcon) {
            batteryImage.visibility = View.VISIBLE
        } else {
            batteryImage.visibility = View.GONE
        }
    }

    fun setStatusType(type: Int, force: Boolean = false) {
        // Repeating the current type does nothing, so no redraw and no reset of the loading
        // percent happens.
        if (statusType == type) return
        // Stays in flow limit when its countdown is 0 and a non-forced stopped request arrives;
        // hideLimitStatus passes force to leave anyway.
        if (statusType == STATUS_TYPE_FLOW_LIMIT && limitCountDown == 0 && type == STATUS_TYPE_STOPPED && !force) {
            return
        }
        // Cancels any redraw still queued, so an older type queued earlier cannot replace the new
        // one.
        removeCallbacks(updateRunnable)
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            // loading is shown after a short delay
            statusType = type
            // Going from none to loading waits 30 ms; if another type arrives first, the queued
            // redraw is cancelled and the loading panel never appears.
            postDelayed(updateRunnable, 30L)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            // these states are refreshed on the next message loop
            statusType = type
            // These three types are drawn by a task posted to the message queue instead of right
            // away.
            post(updateRunnable)
        } else {
            statusType = type
            refreshStatusView()
        }
    }

    fun resetLoadingPercent() {
        // Does not rewrite the text; the new value shows at the next loading redraw or
        // setLoadingPercent call.
        loadingPercent = 0
    }

    /**
     * Updates only the parts of the current status that depend on the mode; other statuses keep
     * their panels as they are.
     */
    fun setWindowMode(windowMode: Int) {
        if (this.windowMode == windowMode) return
        this.windowMode = windowMode
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    loadingText.text = "$loadingHint$loadingPercent%"
                } else {
                    loadingText.text = "$loadingPercent%"
                }
            }
            STATUS_TYPE_OFFLINE -> {
                playFailHelpType = 8
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                // The power-save panel stays visible only while the battery countdown is positive,
                // for example 0 hides it.
                if (batteryCountDown > 0) {
                    powerSaveLayout.visibility = View.VISIBLE
                } else {
                    powerSaveLayout.visibility = View.GONE
                }
            }
            STATUS_TYPE_DEVICE_BLACK_LIST_MODE -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    blackListBig.visibility = View.VISIBLE
                    blackListSmall.visibility = View.GONE
                } else {
                    blackListBig.visibility = View.GONE
                    blackListSmall.visibility = View.VISIBLE
                }
            }
        }
        requestLayout()

    }

    /**
     * Resets to the base look: all panels hidden, spinner stopped, background shown and icon
     * visibility applied again; true, the default, also resets the loading percent.
     */
    fun hideAllStatusViews(isLoading: Boolean = true) {
        offlineLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        loadingView.clearAnimation()
        encryptView.visibility = View.GONE
        playRl.visibility = View.GONE
        limitLayout.visibility = View.GONE
        failureLayout.visibility = View.GONE
        powerSaveLayout.visibility = View.GONE
        standbyLayout.visibility = View.GONE
        privacyStatus.visibility = View.GONE
        sleepStatus.visibility = View.GONE
        playConnectLimitLayout.visibility = View.GONE
        shareFailureLayout.visibility = View.GONE
        lowBatteryModeLl.visibility = View.GONE
        blackListSmall.visibility = View.GONE
        blackListBig.visibility = View.GONE
        bgView.visibility = View.VISIBLE
        setShowErrorIcon(showErrorIcon)
        if (isLoading) {
            resetLoadingPercent()
        }
    }


    /**
     * onStatusClick calls onStatusClickCheck before each forwarded click, and a false result
     * vetoes the click.
     */
    interface OnStatusClickListener {
        fun onStatusClickCheck(): Boolean?
        fun onBlackListClick()
        fun onPlayClick()
        fun onDecryptClick()
        fun onLimitContinueClick()
        fun onLimitGetMoreClick()
        fun onLimitStopClick(operationType: OperationType?)
        fun onBatteryContinueClick(operationType: OperationType?)
        fun onBatteryStopClick(operationType: OperationType?)
        fun onBatteryRestartClick(operationType: OperationType?)
        fun onRetryClick()
        fun onFailureHelpClick(helpType: Int)
        fun onOffLineClick()
        fun onOfflineNoticeClick()
        fun onWakeUpClick()
        fun onPrivacyClick()
        fun onPlayCountLimitClick(retry: Boolean)
        fun onSharePlayFailClick()
        fun onConnectServiceClick()
    }

    /**
     * Window modes 100 and 101 are kept apart from status types 1 to 15; statusType and windowMode
     * hold these values, and any other status value leaves refreshStatusView drawing nothing new.
     */
    companion object {
        const val WINDOW_MODE_SMALL = 100
        const val WINDOW_MODE_BIG = 101

        const val STATUS_TYPE_LOADING = 1
        const val STATUS_TYPE_NONE = 2
        const val STATUS_TYPE_STOPPED = 3
        const val STATUS_TYPE_ENCRYPT = 4
        const val STATUS_TYPE_FAIL = 5
        const val STATUS_TYPE_FLOW_LIMIT = 6
        const val STATUS_TYPE_OFFLINE = 7
        const val STATUS_TYPE_BATTERY_LIMIT = 8
        const val STATUS_TYPE_DEVICE_STANDBY = 9
        const val STATUS_TYPE_DEVICE_PRIVACY = 10
        const val STATUS_TYPE_DEVICE_SLEEP = 11
        const val STATUS_TYPE_PLAY_COUNT_LIMIT = 12
        const val STATUS_TYPE_SHARE_PLAY_FAIL = 13
        const val STATUS_TYPE_LOW_BATTERY_MODE = 14
        const val STATUS_TYPE_DEVICE_BLACK_LIST_MODE = 15
    }
}
