/*
 * Shows one playback-state overlay on a video play window, such as loading, stopped, encrypted,
 * failed, flow limit, offline, battery limit, standby, privacy, sleep or play-count limit. It does
 * this by switching the visibility of sub-panels inflated from a single layout and bound with
 * ButterKnife. Callers first pass data through setters such as setPlayFailInfo, setOfflineTime,
 * setPlayLimitInfo and setBatteryOperationCountDown, which store flags and fill text. They then
 * pick the visible state with setStatusType, which redraws through updateViewStatus, either at
 * once or through a posted task. setWindowMode adjusts text sizes, icons and buttons of the
 * current state when switching between big and small windows. Button clicks go through
 * onStatusClick to one OnStatusClickListener, and four of them first reset the state to none.
 */
package com.videogo.play.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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

import com.videogo.play.component.R
import com.videogo.play.component.base.item.OperationType

/**
 * Can be built from XML or from code with a context and optional attributes; the layout is
 * inflated straight into this frame, so the child views exist as soon as construction ends.
 */
class PlayComponentStatusView (
    private val mContext: Context,
    attrs: AttributeSet?
) : FrameLayout(mContext, attrs) {

    /**
     * Current state, one of the STATUS_TYPE_ constants; it starts at none so no panel shows, and
     * setStatusType ignores a call that repeats it.
     */
    private var statusType = STATUS_TYPE_NONE

    /**
     * Single receiver of clicks; while it is null, onStatusClick drops every click, including the
     * state reset that some buttons would do.
     */
    private var onStatusClickListener: OnStatusClickListener? = null

    /**
     * Last percentage given to setLoadingPercent, kept so setWindowMode can rebuild the loading
     * text for the other window size.
     */
    @JvmField
    var loadingPercent = 0

    /**
     * Prefix put before the percentage in big mode; setLoadingText replaces it, but only later
     * text updates use the new value.
     */
    private var loadingHint = mContext.getString(R.string.play_component_real_play_loading_tip)

    /**
     * Big-mode text for the play-count limit; setPlayLimitInfo sets it and setWindowMode restores
     * it on return to big mode, since small mode always shows the fixed short string.
     */
    private var playLimitHint = mContext.getString(R.string.play_component_play_count_limit_simple)

    /**
     * WINDOW_MODE_BIG or WINDOW_MODE_SMALL, which picks text sizes, icons and which buttons
     * appear; writing the field directly skips the view updates that setWindowMode performs.
     */
    @JvmField
    var windowMode = WINDOW_MODE_BIG
    /**
     * Set by setPlayLimitInfo; together with needRetry it decides whether the play-count limit
     * button appears in big mode.
     */
    private var playLimitBuy = false
    /**
     * When false, privacy clicks are not forwarded and the hint uses the shared-device string.
     */
    private var privacyOperate = true
    /**
     * Shared by the failure and play-count limit states: setPlayFailInfo and setPlayLimitInfo both
     * overwrite it, so the latest call decides for both.
     */
    private var needRetry = false
    /**
     * When true, the sleep state hides the wake-up button; only updateViewStatus reads it.
     */
    private var sleepSimple = false
    /**
     * When true, the offline state hides the time, notice and help buttons in both window modes.
     */
    private var offlineSimple = false
    /**
     * Allows the notice button in the offline state, but only in big mode with the non-simple
     * style.
     */
    private var openOfflineNotice = true
    /**
     * -1 hides the failure help button; the value is handed unchanged to onFailureHelpClick, and
     * drawing the offline state replaces it with 8.
     */
    private var helpType = -1//错误处理帮助方式
    /**
     * A value above zero selects the stop and continue buttons and zero selects restart; in small
     * mode the power-save panel shows only at zero.
     */
    private var batteryOperationCountDown = 0//设置电池项操作剩余时间
    /**
     * TALK picks the talk strings and null picks the play strings, while any other value leaves
     * the texts unchanged; it is also passed back to the three battery callbacks.
     */
    private var operationType: OperationType? = null//当前电池项操作类型

    /**
     * Every view below is filled by ButterKnife.bind in init; as lateinit fields, reading one
     * before binding would throw.
     */
    @BindView(R.id.loading_layout)
    lateinit var loadingLayout: LinearLayout

    @BindView(R.id.loading_text)
    lateinit var loadingText: TextView

    @BindView(R.id.encrypt_iv)
    lateinit var encryptView: ImageView

    @BindView(R.id.play_iv)
    lateinit var playBtn: ImageView

    @BindView(R.id.limit_layout)
    lateinit var limitLayout: LinearLayout

    @BindView(R.id.limit_title)
    lateinit var limitTitle: TextView

    @BindView(R.id.limit_btn)
    lateinit var limitBtn: Button

    @BindView(R.id.offline_layout)
    lateinit var offlineLayout: LinearLayout

    @BindView(R.id.offline_time)
    lateinit var offlineTime: TextView

    @BindView(R.id.offline_notice)
    lateinit var offlineNotice: Button

    @BindView(R.id.offline_help)
    lateinit var offlineHelp: Button

    @BindView(R.id.failure_layout)
    lateinit var failureLayout: LinearLayout

    @BindView(R.id.failure)
    lateinit var failure: TextView

    /**
     * Retry icon in the failure panel, visible only when needRetry is set.
     */
    @BindView(R.id.fail_retry)
    lateinit var failureRetry: ImageView

    @BindView(R.id.failure_help)
    lateinit var failureHelp: Button

    @BindView(R.id.power_save_layout)
    lateinit var powerSaveLayout: RelativeLayout

    @BindView(R.id.power_save_hint)
    lateinit var powerSaveHint: TextView

    /**
     * Which of these three power-save buttons shows depends on the window mode and on
     * batteryOperationCountDown.
     */
    @BindView(R.id.stop_btn)
    lateinit var powerSaveStop: Button

    @BindView(R.id.continue_btn)
    lateinit var powerSaveContinue: Button

    @BindView(R.id.restart_btn)
    lateinit var powerSaveRestart: Button

    @BindView(R.id.standby_layout)
    lateinit var standbyLayout: LinearLayout

    @BindView(R.id.battery_status)
    lateinit var batteryStatus: TextView

    @BindView(R.id.battery_image)
    lateinit var batteryImage: ImageView

    @BindView(R.id.privacy_status)
    lateinit var privacyStatus: LinearLayout

    @BindView(R.id.privacy_hint)
    lateinit var privacyHint: TextView

    @BindView(R.id.sleep_status)
    lateinit var sleepStatus: LinearLayout

    @BindView(R.id.device_wake_up)
    lateinit var deviceWakeUp: Button

    @BindView(R.id.play_connect_limit_layout)
    lateinit var playConnectLimitLayout: LinearLayout

    @BindView(R.id.play_connect_limit)
    lateinit var playConnectLimit: TextView

    @BindView(R.id.play_connect_limit_btn)
    lateinit var playConnectLimitBtn: Button

    /**
     * Shared runnable for delayed redraws; setStatusType removes any pending copy before each
     * change, and the task reads statusType when it runs, not when it is posted.
     */
    private val postUpdateTask = object :Runnable{
        override fun run() {
            updateViewStatus()
        }
    }

    /**
     * State codes 1 to 12 and window modes 100 and 101; the code only compares them for equality,
     * so their order carries no meaning.
     */
    companion object{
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
        const val WINDOW_MODE_SMALL = 100
        const val WINDOW_MODE_BIG = 101
    }

    init {
        LayoutInflater.from(mContext).inflate(R.layout.play_component_widget_play_item_status_layout,this,true)
        ButterKnife.bind(this, this)
    }

    /**
     * Draws statusType by hiding every top-level panel except the one for that state, then applies
     * window-mode changes; an unknown code leaves all views as they were.
     */
    private fun updateViewStatus() {
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            // The none state hides every panel.
            STATUS_TYPE_NONE -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            STATUS_TYPE_STOPPED -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                // Big and small modes use different play selector drawables; setWindowMode swaps
                // the same pair if the mode changes later.
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_leave_message_play_selector))
                }else{
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_play_play_selector))
                }
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.VISIBLE
                // The button starts hidden and appears only in big mode when retry or purchase is
                // offered; for example, needRetry false and playLimitBuy true shows it with the
                // buy text set in setPlayLimitInfo.
                playConnectLimitBtn.visibility = View.GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    if (needRetry || playLimitBuy) {
                        playConnectLimitBtn.visibility = View.VISIBLE
                    }
                    playConnectLimit.textSize = 15f
                }else{
                    playConnectLimit.textSize = 12f
                }
            }
            STATUS_TYPE_ENCRYPT -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.VISIBLE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            STATUS_TYPE_FAIL -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                // The retry icon follows needRetry from whichever of setPlayFailInfo or
                // setPlayLimitInfo ran last.
                failureRetry.visibility = if (needRetry) View.VISIBLE else View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.VISIBLE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    failure.textSize = 15f
                }else {
                    failure.textSize = 12f
                }
            }
            STATUS_TYPE_FLOW_LIMIT -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.VISIBLE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            STATUS_TYPE_OFFLINE -> {
                // The offline state always uses help type 8 for its help button, replacing any
                // type stored by setPlayFailInfo.
                helpType = 8
                offlineLayout.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                // The simple style hides all extras in both sizes. Otherwise big mode shows the
                // time and, if allowed, the notice, and small mode hides both. The help button is
                // not set on the non-simple path, so it keeps whatever setOfflineTime or
                // setWindowMode last gave it.
                if (offlineSimple) {
                    offlineNotice.visibility = View.GONE
                    offlineTime.visibility = View.GONE
                    offlineHelp.visibility = View.GONE
                }else{
                    if (windowMode == WINDOW_MODE_BIG) {
                        offlineTime.visibility = View.VISIBLE
                        if (openOfflineNotice) {
                            offlineNotice.visibility = View.VISIBLE
                        }else{
                            offlineNotice.visibility = View.GONE
                        }
                    } else {
                        offlineNotice.visibility = View.GONE
                        offlineTime.visibility = View.GONE
                    }
                }
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.VISIBLE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                // This branch sets the three buttons by window mode only, while
                // setBatteryOperationCountDown and setWindowMode choose them by countdown as well.
                if (windowMode == WINDOW_MODE_BIG) {
                    powerSaveRestart.visibility = View.VISIBLE
                    powerSaveContinue.visibility = View.VISIBLE
                    powerSaveStop.visibility = View.VISIBLE
                }else {
                    powerSaveRestart.visibility = View.VISIBLE
                    powerSaveContinue.visibility = View.GONE
                    powerSaveStop.visibility = View.GONE
                }
            }
            STATUS_TYPE_DEVICE_STANDBY -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.VISIBLE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            STATUS_TYPE_DEVICE_PRIVACY -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.VISIBLE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }
            STATUS_TYPE_DEVICE_SLEEP -> {
                offlineLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                encryptView.visibility = View.GONE
                playBtn.visibility = View.GONE
                limitLayout.visibility = View.GONE
                failureLayout.visibility = View.GONE
                powerSaveLayout.visibility = View.GONE
                standbyLayout.visibility = View.GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = View.GONE
                sleepStatus.visibility = View.VISIBLE
                playConnectLimitLayout.visibility = View.GONE
                // The value comes from setSleepStyle and is read only here.
                if (sleepSimple) {
                    deviceWakeUp.visibility = View.GONE
                }else {
                    deviceWakeUp.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // Asks for a new layout pass because panel visibility changes the measured content.
        requestLayout()
    }

    /**
     * 设置电池项操作剩余时间
     * @param countDown 剩余时间
     */
    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        // Stores the countdown and type for later redraws and for the battery callbacks, then
        // fills the texts. For a null type and countDown 5, the play hint is formatted with 5 and
        // the continue button gets the play text. With 0, the hint shows the sleep string and the
        // restart button gets the restart-play text.
        this.batteryOperationCountDown = countDown
        this.operationType = operationType
        if (operationType == null) {
            if (countDown > 0) {
                val hint = mContext.resources.getString(R.string.play_component_power_save_play_hint)
                val formatHint = String.format(hint, countDown)
                powerSaveHint.text = formatHint
                powerSaveContinue.setText(R.string.play_component_play_continue)
            } else {
                powerSaveHint.setText(R.string.play_component_device_on_sleep)
                powerSaveRestart.setText(R.string.play_component_restart_play)
            }
        } else if (operationType == OperationType.TALK) {
            if (countDown > 0) {
                val hint = mContext.resources.getString(R.string.play_component_power_save_talk_hint)
                val formatHint = String.format(hint, countDown)
                powerSaveHint.text = formatHint
                powerSaveContinue.setText(R.string.play_component_talk_continue)
            } else {
                powerSaveHint.setText(R.string.play_component_device_on_sleep)
                powerSaveRestart.setText(R.string.play_component_restart_talk)
            }
        }
        // Visibility is set here whatever statusType is, so in big mode this call shows the
        // power-save panel even outside the battery-limit state. In small mode a running countdown
        // hides the panel, and zero shows it with only restart.
        if (windowMode == WINDOW_MODE_BIG) {
            powerSaveLayout.visibility = View.VISIBLE
            if (batteryOperationCountDown > 0) {
                powerSaveStop.visibility = View.VISIBLE
                powerSaveContinue.visibility = View.VISIBLE
                powerSaveRestart.visibility = View.GONE
            } else {
                powerSaveStop.visibility = View.GONE
                powerSaveContinue.visibility = View.GONE
                powerSaveRestart.visibility = View.VISIBLE
            }
        } else {
            if (this.batteryOperationCountDown == 0) {
                powerSaveLayout.visibility = View.VISIBLE
                powerSaveStop.visibility = View.GONE
                powerSaveContinue.visibility = View.GONE
                powerSaveRestart.visibility = View.VISIBLE
            } else {
                powerSaveLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses between the experience prompt and the normal limit prompt for the flow-limit title;
     * it changes only the text, not the visible state.
     */
    fun setLimitCountDown(experience: Boolean) {
        val limitStr = if (experience) {
            mContext.getString(R.string.play_component_experience_play_limit_prompt)
        } else {
            mContext.getString(R.string.play_component_play_limit_prompt)
        }
        limitTitle.text = limitStr
    }

    /**
     * Updates the text at once: 45 gives the hint followed by 45% in big mode and just 45% in
     * small mode; the value is also kept for setWindowMode.
     */
    fun setLoadingPercent(percent:Int){
        loadingPercent = percent
        if (windowMode == WINDOW_MODE_BIG) {
            loadingText.text = loadingHint + percent + "%"
        }else {
            loadingText.text = "$percent%"
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnStatusClickListener(onStatusClickListener: OnStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener
    }

    @OnClick(
        R.id.encrypt_iv,
        R.id.play_iv,
        R.id.limit_btn,
        R.id.offline_help,
        R.id.offline_notice,
        R.id.continue_btn,
        R.id.stop_btn,
        R.id.restart_btn,
        R.id.failure_help,
        R.id.privacy_status,
        R.id.fail_retry,
        R.id.device_wake_up,
        R.id.play_connect_limit_btn,
    )
    // The binding calls it by the JVM name the library module gave it.
    @JvmName("onStatusClick\$oblatix_play_component_release")
    internal fun onStatusClick(view: View) {
        // With no listener the click is dropped entirely, so even the buttons that reset the state
        // do nothing.
        if (onStatusClickListener == null) return
        when (view.id) {
            R.id.encrypt_iv -> {
                onStatusClickListener?.onDecryptClick()
            }
            R.id.play_iv -> {
                onStatusClickListener?.onPlayClick()
            }
            R.id.limit_btn -> {
                // The reset runs before the callback, so a state the listener sets from inside the
                // callback is not overwritten afterwards.
                setStatusType(STATUS_TYPE_NONE)
                onStatusClickListener?.onLimitContinueClick()
            }
            R.id.offline_notice -> {
                onStatusClickListener?.onOfflineNoticeClick()
            }
            R.id.stop_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                // The battery buttons pass back the operation type stored by
                // setBatteryOperationCountDown, which may be null.
                onStatusClickListener?.onBatteryStopClick(operationType)
            }
            R.id.continue_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                onStatusClickListener?.onBatteryContinueClick(operationType)
            }
            R.id.restart_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                onStatusClickListener?.onBatteryRestartClick(operationType)
            }
            // Both help buttons report the same helpType: 8 once the offline state has been drawn,
            // and otherwise the value stored by setPlayFailInfo.
            R.id.offline_help, R.id.failure_help -> {
                onStatusClickListener?.onFailureHelpClick(helpType)
            }
            R.id.privacy_status -> {
                // The click is forwarded only while setPrivacyInfo allows it.
                if (privacyOperate) {
                    onStatusClickListener?.onPrivacyClick()
                }
            }
            R.id.fail_retry -> {
                onStatusClickListener?.onRetryClick()
            }
            R.id.device_wake_up -> {
                onStatusClickListener?.onWakeUpClick()
            }
            R.id.play_connect_limit_btn -> {
                // When true, this flag matches the retry text that setPlayLimitInfo put on the
                // button.
                onStatusClickListener?.onPlayCountLimitClick(needRetry)
            }
        }
    }

    /**
     * Fills the standby panel only and does not change the state; any status other than 3 shows
     * the in-use text and full battery icon, so 0 and 1 look the same.
     */
    fun setStandbyStatus(status: Int) {
        // 3: battery power is low
        val statusText = if(status == 3){
            mContext.getString(R.string.play_component_battery_power_is_low_please_timely_replacement)
        }else{
            mContext.getString(R.string.play_component_battery_is_being_used)
        }
        batteryStatus.text = statusText
        if(status == 3){
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_battery_less))
        }else{
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_battery_many))
        }
    }

    /**
     * Switches the visible state. A repeated value is ignored. A request for the stopped state is
     * also ignored while battery limit shows with a zero countdown, so the restart prompt stays on
     * screen.
     */
    fun setStatusType(type: Int) {
        if (statusType == type) return
        if (statusType == STATUS_TYPE_BATTERY_LIMIT && batteryOperationCountDown == 0 && type == STATUS_TYPE_STOPPED) {
            return
        }
        removeCallbacks(postUpdateTask)
        // Going from none to loading waits 30 ms before drawing. If another state is set within
        // that time, the pending draw is removed and the new state is drawn instead, so the
        // loading panel never appears.
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            statusType = type
            postDelayed(postUpdateTask, 30)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            statusType = type
            post(postUpdateTask)
        }else {
            // Every other state is drawn synchronously in the caller's thread.
            statusType = type
            updateViewStatus()
        }
    }

    /**
     * Adjusts only the views of the current state; other states pick up the mode when
     * updateViewStatus next draws them. A repeated mode is ignored.
     */
    fun setWindowMode(mode: Int) {
        if (windowMode == mode) return
        windowMode = mode
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    loadingText.text = loadingHint + loadingPercent + "%"
                }else{
                    loadingText.text = "$loadingPercent%"
                }
            }
            STATUS_TYPE_STOPPED -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_leave_message_play_selector))
                }else{
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.play_component_play_play_selector))
                }
            }
            // In small mode the message hides when a retry icon is offered, matching
            // setPlayFailInfo, so the small window shows only the icon.
            STATUS_TYPE_FAIL -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    failure.textSize = 15f
                    failure.visibility = View.VISIBLE
                }else{
                    failure.textSize = 12f
                    if (needRetry) {
                        failure.visibility = View.GONE
                    }else {
                        failure.visibility = View.VISIBLE
                    }
                }
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    playConnectLimit.textSize = 15f
                    if (needRetry || playLimitBuy) {
                        playConnectLimitBtn.visibility = View.VISIBLE
                    }
                    // Returning to big mode restores the stored hint that small mode had replaced
                    // with the short string.
                    playConnectLimit.text = playLimitHint
                }else{
                    playConnectLimit.textSize = 12f
                    playConnectLimitBtn.visibility = View.GONE
                    playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
                }
            }
            STATUS_TYPE_OFFLINE -> {
                // Unlike updateViewStatus, this branch also sets the help button: it shows it in
                // big non-simple mode and otherwise hides it only for the simple style.
                helpType = 8
                if (windowMode == WINDOW_MODE_BIG && !offlineSimple) {
                    if (openOfflineNotice) {
                        offlineNotice.visibility = View.VISIBLE
                    }else{
                        offlineNotice.visibility = View.GONE
                    }
                    offlineTime.visibility = View.VISIBLE
                    offlineHelp.visibility = View.VISIBLE
                }else{
                    offlineNotice.visibility = View.GONE
                    offlineTime.visibility = View.GONE
                    if (offlineSimple) {
                        offlineHelp.visibility = View.GONE
                    }
                }
            }
            // Applies the same countdown rule as setBatteryOperationCountDown: in small mode a
            // countdown of 10 hides the whole panel, and 0 shows only restart.
            STATUS_TYPE_BATTERY_LIMIT -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    powerSaveLayout.visibility = View.VISIBLE
                    if (batteryOperationCountDown > 0) {
                        powerSaveStop.visibility = View.VISIBLE
                        powerSaveContinue.visibility = View.VISIBLE
                        powerSaveRestart.visibility = View.GONE
                    }else {
                        powerSaveStop.visibility = View.GONE
                        powerSaveContinue.visibility = View.GONE
                        powerSaveRestart.visibility = View.VISIBLE
                    }
                }else {
                    if (batteryOperationCountDown == 0) {
                        powerSaveLayout.visibility = View.VISIBLE
                        powerSaveStop.visibility = View.GONE
                        powerSaveContinue.visibility = View.GONE
                        powerSaveRestart.visibility = View.VISIBLE
                    }else {
                        powerSaveLayout.visibility = View.GONE
                    }
                }
            }
            else -> {
            }
        }
        requestLayout()
    }

    /**
     * Takes effect on the next setLoadingPercent or mode change; the text already shown is not
     * rewritten.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    /**
     * Stores the style flags read by updateViewStatus and setWindowMode and updates the buttons at
     * once. When needNotice is true, the notice button's visibility is left as it was, and the
     * time text is set only for the non-simple style.
     */
    fun setOfflineTime(simple:Boolean,needNotice: Boolean, time: String){
        openOfflineNotice = needNotice
        offlineSimple = simple
        if (simple) {
            offlineNotice.visibility = View.GONE
            offlineTime.visibility = View.GONE
            offlineHelp.visibility = View.GONE
        }else {
            offlineHelp.visibility = View.VISIBLE
            offlineTime.text = time
            if (!needNotice) {
                offlineNotice.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the failure panel without changing the state. A helpType of -1 hides the help button.
     * With needRetry in small mode the message hides and only the retry icon shows; in big mode,
     * arguments with helpType 2 and needRetry true show the message, help and retry together.
     */
    fun setPlayFailInfo(message: String, helpType: Int, needRetry: Boolean){
        failure.text = message
        this.helpType = helpType
        this.needRetry = needRetry
        failure.visibility = View.VISIBLE
        if (helpType == -1) {
            failureHelp.visibility = View.GONE
        }else{
            failureHelp.visibility = View.VISIBLE
        }
        if (needRetry) {
            if (windowMode == WINDOW_MODE_SMALL) {
                failure.visibility = View.GONE
            }
            failureRetry.visibility = View.VISIBLE
        }else{
            failureRetry.visibility = View.GONE
        }
    }

    /**
     * Stores the hint and flags and picks the button text, with retry taking precedence when both
     * flags are set. If neither flag is set, the button keeps its old text but stays hidden. The
     * button shows only in big mode with a flag set, and small mode always shows the fixed short
     * string.
     */
    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean){
        this.playLimitHint = hint
        this.needRetry = needRetry
        this.playLimitBuy = needBuy
        if (needRetry) {
            playConnectLimitBtn.setText(R.string.play_component_retry)
        }else if (needBuy) {
            playConnectLimitBtn.setText(R.string.play_component_play_buy)
        }
        playConnectLimitBtn.visibility = View.GONE
        if (windowMode == WINDOW_MODE_BIG) {
            if (needRetry || needBuy) {
                playConnectLimitBtn.visibility = View.VISIBLE
            }
            playConnectLimit.text = playLimitHint
        }else {
            playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
        }
    }

    /**
     * False selects the shared lens-closed hint and also stops privacy clicks from being
     * forwarded; true selects the normal hint.
     */
    fun setPrivacyInfo(operate:Boolean){
        this.privacyOperate = operate
        if (!operate) {
            privacyHint.setText(R.string.play_component_camera_lens_closed_hint_share)
        }else{
            privacyHint.setText(R.string.play_component_camera_lens_closed_hint)
        }
    }

    /**
     * Only stored here; it takes effect the next time the sleep state is drawn.
     */
    fun setSleepStyle(simple:Boolean){
        this.sleepSimple = simple
    }

    /**
     * Callbacks for overlay actions, each tied to a view handled in onStatusClick; both help
     * buttons share onFailureHelpClick, and every one of the twelve methods must be implemented.
     */
    interface OnStatusClickListener {
        fun onDecryptClick()
        fun onPlayClick()
        fun onLimitContinueClick()
        fun onOfflineNoticeClick()
        fun onBatteryStopClick(operationType: OperationType?)
        fun onBatteryContinueClick(operationType: OperationType?)
        fun onBatteryRestartClick(operationType: OperationType?)
        fun onFailureHelpClick(helpType: Int)
        fun onPrivacyClick()
        fun onRetryClick()
        fun onWakeUpClick()
        fun onPlayCountLimitClick(needRetry: Boolean)
    }
}
