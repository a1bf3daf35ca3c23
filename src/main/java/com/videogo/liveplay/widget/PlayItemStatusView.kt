/*
 * Overlays a play item with at most one status panel at a time (loading, stopped, encrypted,
 * failure, flow limit, offline, battery limit, standby, privacy, sleep, play count limit, share
 * failure or low battery), chosen by an integer status type. Callers fill panel text through the
 * setters and switch panels with setStatusType, which stores the type and then runs updateStatus
 * either at once, on the next loop pass or after a short delay. updateStatus hides every panel
 * through resetStatusViews and shows one; updateCurrentStatus adjusts the details of the current
 * panel and runs again whenever onMeasure flips the window mode at two thirds of the screen width.
 * Button clicks go to an OnStatusClickListener, the flow-limit and battery-limit panels post
 * StreamLimitEvent on EventBus, and while loading a Load ticker on the main looper drives a
 * percentage into loadingText.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
import com.airbnb.lottie.LottieAnimationView
import com.videogo.eventbus.playevent.StreamLimitEvent
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.util.AnimUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.sqrt

@Suppress("DEPRECATION")
class PlayItemStatusView(private val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    @BindView(R2.id.bg)
    lateinit var bgView: ImageView
    @BindView(R2.id.loading_layout)
    lateinit var loadingLayout: LinearLayout
    @BindView(R2.id.lottie_loading_view)
    lateinit var loadingView: LottieAnimationView
    @BindView(R2.id.loading_text)
    lateinit var loadingText: TextView
    /**
     * Prefix of the loading text; the percent is appended to it, so a percent of 42 shows the hint
     * followed by "42%". Set in init and replaced by setLoadingText.
     */
    private var loadingHint: String
    @BindView(R2.id.encrypt_layout)
    lateinit var encryptView: LinearLayout
    @BindView(R2.id.play_rl)
    lateinit var playRl: RelativeLayout
    @BindView(R2.id.play_connect_limit_layout)
    lateinit var playConnectLimitLayout: LinearLayout
    @BindView(R2.id.play_connect_limit)
    lateinit var playConnectLimit: TextView
    /**
     * Long hint for the play count limit panel, kept so updateCurrentStatus can apply it again
     * after a mode change.
     */
    private var playLimitHint: String
    @BindView(R2.id.play_connect_limit_btn)
    lateinit var playConnectLimitBtn: Button
    @BindView(R2.id.failure_layout)
    lateinit var failureLayout: LinearLayout
    @BindView(R2.id.failure)
    lateinit var failure: TextView
    @BindView(R2.id.simple_offline_iv)
    lateinit var simpleOfflineIv: ImageView
    @BindView(R2.id.share_failure_layout)
    lateinit var shareFailureLayout: LinearLayout
    @BindView(R2.id.share_failure_tv)
    lateinit var shareFailureTv: TextView
    @BindView(R2.id.power_save_layout)
    lateinit var powerSaveLayout: RelativeLayout
    @BindView(R2.id.power_save_hint)
    lateinit var powerSaveHint: TextView
    @BindView(R2.id.limit_layout)
    lateinit var limitLayout: LinearLayout
    @BindView(R2.id.limit_title)
    lateinit var limitTitle: TextView
    @BindView(R2.id.limit_get_more_btn)
    lateinit var playLimitGetMoreBtn: Button
    @BindView(R2.id.limit_cancel_btn)
    lateinit var playCancelLimitBtn: Button
    @BindView(R2.id.standby_layout)
    lateinit var standbyLayout: LinearLayout
    @BindView(R2.id.battery_status)
    lateinit var batteryStatus: TextView
    @BindView(R2.id.tv_cancel_privacy)
    lateinit var privacyCancel: TextView
    @BindView(R2.id.tv_privacy_status_hint)
    lateinit var privacyHint: TextView
    @BindView(R2.id.privacy_status)
    lateinit var privacyStatus: LinearLayout
    @BindView(R2.id.device_wake_up)
    lateinit var deviceWakeUp: Button
    @BindView(R2.id.sleep_status)
    lateinit var sleepStatus: LinearLayout
    /**
     * Read only when updateStatus draws the sleep state, so it must be set before switching to
     * STATUS_TYPE_DEVICE_SLEEP to hide the wake-up button.
     */
    private var sleepSimple = false
    @BindView(R2.id.best_benefits_layout)
    lateinit var lowBatteryModeLl: LinearLayout
    /**
     * Equal modes return early; a change refreshes the current panel for the new size. Because
     * onMeasure calls this, the requestLayout here schedules one more measure pass.
     */
    private fun setWindowMode(windowMode: Int) {
        if (this.windowMode == windowMode) {
            return
        }
        this.windowMode = windowMode
        updateCurrentStatus()
        requestLayout()
    }

    /**
     * Can be ahead of what is on screen: setStatusType stores the new type before a posted or
     * delayed updateStatus draws it.
     */
    private var statusType = STATUS_TYPE_NONE
    private var windowMode = WINDOW_MODE_BIG
    private var offlineSimple = false
    private var offlineNoticeNeeded = true
    @BindView(R2.id.offline_layout)
    lateinit var offlineLayout: LinearLayout
    @BindView(R2.id.offline_time)
    lateinit var offlineTime: TextView
    @BindView(R2.id.offline_help)
    lateinit var offlineHelp: Button
    @BindView(R2.id.offline_notice)
    lateinit var offlineNotice: Button
    /**
     * Every updateStatus branch starts here, so only one panel stays visible. Inner buttons and
     * texts keep the visibility the setters gave them, and the background is left visible for the
     * branch to hide if needed.
     */
    fun resetStatusViews() {
        offlineLayout.setVisibility(GONE)
        loadingLayout.setVisibility(GONE)
        loadingView.pauseAnimation()
        //播放前
        encryptView.setVisibility(GONE)
        playRl.setVisibility(GONE)
        //播放限制
        limitLayout.setVisibility(GONE)
        //播放失败
        failureLayout.setVisibility(GONE)
        //次数限制
        playConnectLimitLayout.setVisibility(GONE)
        // 分享播放失败
        shareFailureLayout.setVisibility(GONE)
        //省电模式
        powerSaveLayout.setVisibility(GONE)
        //待机界面
        standbyLayout.setVisibility(GONE)
        //隐私模式
        privacyStatus.setVisibility(GONE)
        //休眠模式
        sleepStatus.setVisibility(GONE)
        //最优状态
        lowBatteryModeLl.setVisibility(GONE)
        bgView.setVisibility(VISIBLE)
    }

    private var statusClickListener: OnStatusClickListener? = null

    /**
     * -0x1 means no help; setPlayFailInfo hides the help button for it. The offline state
     * overwrites it with OFFLINE_HELP_TYPE, and the value is handed back through
     * onFailureHelpClick.
     */
    private var failureHelpType = -0x1
    /**
     * Shared by the failure panel (setPlayFailInfo) and the play count limit panel
     * (setPlayLimitInfo); whichever setter ran last decides.
     */
    private var needRetry = false
    /**
     * null means playback was interrupted and TALK means talk was interrupted; it is passed back
     * in the battery and limit stop callbacks.
     */
    private var operationType: OperationType? = null
    private var privacyOperable = true
    /**
     * A value of 0 makes updateCurrentStatus hide the battery panel and post
     * StreamLimitEvent(false).
     */
    private var batteryCountDown = 0
    /**
     * A value of 0 makes setStatusType ignore a non-forced move from the flow limit to the stopped
     * state.
     */
    private var limitCountDown = 0
    /**
     * Only grows during one loading run; updateLoading resets it to 0 on each start and stop.
     */
    private var loadingPercent = 0
    private var load: Load? = null
    /**
     * When true, requestLayout also measures and lays this view out itself.
     */
    private var rnMode = false
    /**
     * Draws the panel for statusType, either directly from setStatusType or later through
     * updateStatusRunnable. Focus requests are posted, so they run after the visibility changes
     * take effect.
     */
    fun updateStatus() {
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                resetStatusViews()
                loadingLayout.setVisibility(VISIBLE)
                AnimUtil.showLoadingAnimation(loadingView)
            }
            STATUS_TYPE_NONE -> {
                resetStatusViews()
                bgView.setVisibility(GONE)
            }
            STATUS_TYPE_STOPPED -> {
                resetStatusViews()
                bgView.setVisibility(GONE)
                playRl.setVisibility(VISIBLE)
                requestViewFocus(playBtn)
            }
            STATUS_TYPE_ENCRYPT -> {
                resetStatusViews()
                encryptView.setVisibility(VISIBLE)
                requestViewFocus(decryptBtn)
            }
            STATUS_TYPE_FAIL -> {
                resetStatusViews()
                failureLayout.setVisibility(VISIBLE)
                requestViewFocus(failureRetry)
            }
            STATUS_TYPE_FLOW_LIMIT -> {
                resetStatusViews()
                limitLayout.setVisibility(VISIBLE)
                // The matching StreamLimitEvent(false) is posted when the panel is left through
                // hideLimitStatus or the limit buttons.
                EventBus.getDefault().post(StreamLimitEvent(true))
                requestViewFocus(limitBtn)
            }
            STATUS_TYPE_OFFLINE -> {
                resetStatusViews()
                failureHelpType = OFFLINE_HELP_TYPE
                offlineLayout.setVisibility(VISIBLE)
                simpleOfflineIv.setVisibility(VISIBLE)
                offlineNotice.setVisibility(GONE)
                offlineTime.setVisibility(VISIBLE)
                offlineHelp.setVisibility(GONE) //不显示帮助按钮
                // setStatusType draws this state a loop pass late, after the page's start and resume
                // have refreshed it, so the big, non-simple mode's notice and help are added here.
                updateCurrentStatus()
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                resetStatusViews()
                powerSaveLayout.setVisibility(VISIBLE)
                EventBus.getDefault().post(StreamLimitEvent(true))
                requestViewFocus(powerSaveContinue)
            }
            STATUS_TYPE_DEVICE_STANDBY -> {
                resetStatusViews()
                standbyLayout.setVisibility(VISIBLE)
            }
            STATUS_TYPE_DEVICE_PRIVACY -> {
                resetStatusViews()
                privacyStatus.setVisibility(VISIBLE)
                requestViewFocus(privacyCancel)
            }
            STATUS_TYPE_DEVICE_SLEEP -> {
                resetStatusViews()
                sleepStatus.setVisibility(VISIBLE)
                // In simple style the wake-up button is hidden and nothing takes focus.
                if (sleepSimple) {
                    deviceWakeUp.setVisibility(GONE)
                } else {
                    deviceWakeUp.setVisibility(VISIBLE)
                    requestViewFocus(deviceWakeUp)
                }
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                resetStatusViews()
                playConnectLimitLayout.setVisibility(VISIBLE)
                // Without retry the button keeps whatever visibility setPlayLimitInfo left it in.
                if (needRetry) {
                    playConnectLimitBtn.setVisibility(VISIBLE)
                    requestViewFocus(playConnectLimitBtn)
                }
            }
            STATUS_TYPE_SHARE_PLAY_FAIL -> {
                resetStatusViews()
                shareFailureLayout.setVisibility(VISIBLE)
            }
            STATUS_TYPE_LOW_BATTERY_MODE -> {
                resetStatusViews()
                lowBatteryModeLl.setVisibility(VISIBLE)
            }
            else -> {
            }
        }
        // Also triggers the manual relayout in rnMode.
        requestLayout()
    }

    /**
     * force is true so the guard in setStatusType cannot keep the flow limit panel when
     * limitCountDown is 0; the limit event is cleared only when this state was actually left.
     */
    fun hideLimitStatus() {
        if (statusType == STATUS_TYPE_FLOW_LIMIT) {
            setStatusType(STATUS_TYPE_STOPPED, true)
            EventBus.getDefault().post(StreamLimitEvent(false))
        }
    }

    /**
     * Integer threshold: with a screen width of 1080, 1080 * 2 / 3 = 720, so a width of 700
     * selects small mode and 720 selects big mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        if (w < LocalInfo.getInstance().screenWidth * 2 / 3) {
            if (windowMode != WINDOW_MODE_SMALL) {
                setWindowMode(WINDOW_MODE_SMALL)
            }
        } else {
            if (windowMode != WINDOW_MODE_BIG) {
                setWindowMode(WINDOW_MODE_BIG)
            }
        }
    }

    @BindView(R2.id.decrypt_btn)
    lateinit var decryptBtn: TextView
    @BindView(R2.id.play_iv)
    lateinit var playBtn: ImageView
    @BindView(R2.id.limit_btn)
    lateinit var limitBtn: Button
    @BindView(R2.id.fail_retry)
    lateinit var failureRetry: Button
    @BindView(R2.id.failure_help)
    lateinit var failureHelp: Button

    @BindView(R2.id.continue_btn)
    lateinit var powerSaveContinue: Button
    @BindView(R2.id.stop_btn)
    lateinit var powerSaveStop: Button
    @OnClick(R2.id.decrypt_btn, R2.id.play_iv, R2.id.limit_btn, R2.id.offline_help, R2.id.offline_notice, R2.id.continue_btn, R2.id.stop_btn, R2.id.failure_help, R2.id.tv_cancel_privacy, R2.id.fail_retry, R2.id.device_wake_up, R2.id.play_connect_limit_btn, R2.id.limit_cancel_btn, R2.id.limit_get_more_btn)
    // The binding calls it by the JVM name the library module gave it.
    @JvmName("onStatusClick\$oblatix_liveplay_component_release")
    internal fun onStatusClick(view: View) {
        // Without a listener every click is dropped, including the state changes of the continue,
        // stop and limit buttons, so setOnStatusClickListener must run first.
        if (statusClickListener == null) {
            return
        }
        val id = view.id
        if (id == R.id.decrypt_btn) {
            statusClickListener!!.onDecryptClick()
            HikStat.onEvent(18626)
        } else if (id == R.id.play_iv) {
            statusClickListener!!.onPlayClick()
        } else if (id == R.id.offline_notice) {
            statusClickListener!!.onOfflineNoticeClick()
        } else if (id == R.id.continue_btn) {
            // The panel is cleared before the callback, so a callback that sets a new status is
            // not undone by this line.
            setStatusType(STATUS_TYPE_NONE)
            statusClickListener!!.onBatteryContinueClick(operationType)
            EventBus.getDefault().post(StreamLimitEvent(false))
            HikStat.onEvent(18627)
        } else if (id == R.id.stop_btn) {
            // Moving to stopped is a direct switch, so the play button is drawn before
            // onBatteryStopClick runs.
            setStatusType(STATUS_TYPE_STOPPED)
            statusClickListener!!.onBatteryStopClick(operationType)
            EventBus.getDefault().post(StreamLimitEvent(false))
            HikStat.onEvent(18628)
        } else if (id == R.id.offline_help || id == R.id.failure_help) {
            // Both help buttons share failureHelpType; in the offline state it was set to
            // OFFLINE_HELP_TYPE by updateStatus.
            statusClickListener!!.onFailureHelpClick(failureHelpType)
        } else if (id == R.id.tv_cancel_privacy) {
            // The callback needs privacyOperable, but the stat event is recorded on every click.
            if (privacyOperable) {
                statusClickListener!!.onPrivacyClick()
            }
            HikStat.onEvent(18625)
        } else if (id == R.id.fail_retry) {
            statusClickListener!!.onRetryClick()
        } else if (id == R.id.device_wake_up) {
            statusClickListener!!.onWakeUpClick()
        } else if (id == R.id.play_connect_limit_btn) {
            statusClickListener!!.onPlayCountLimitClick(true)
        } else if (id == R.id.limit_btn) {
            // Same order as the battery continue button: clear the panel, notify, then release the
            // stream limit.
            setStatusType(STATUS_TYPE_NONE)
            statusClickListener!!.onLimitContinueClick()
            EventBus.getDefault().post(StreamLimitEvent(false))
            HikStat.onEvent(18629)
        } else if (id == R.id.limit_cancel_btn) {
            // Not forced, so this goes through the flow-limit guard in setStatusType like any
            // other caller.
            setStatusType(STATUS_TYPE_STOPPED)
            statusClickListener!!.onLimitStopClick(operationType)
            EventBus.getDefault().post(StreamLimitEvent(false))
            HikStat.onEvent(18630)
        } else if (id == R.id.limit_get_more_btn) {
            statusClickListener!!.onLimitGetMoreClick()
        }
    }

    /**
     * In rnMode it also measures and lays out at the current size with exact specs on the next
     * loop pass, so panel changes are applied without waiting for a parent layout pass.
     */
    override fun requestLayout() {
        super.requestLayout()
        if (rnMode) {
            post {
                measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
        }
    }

    /**
     * Negative values are ignored. A positive countdown, say 5, is formatted into the hint and
     * keeps the stop button; 0 ends the countdown by hiding stop, switching to stopped and posting
     * StreamLimitEvent(false). It never switches to STATUS_TYPE_BATTERY_LIMIT itself, and any
     * operation type other than null and TALK only stores the values.
     */
    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        if (countDown < 0) {
            return
        }
        batteryCountDown = countDown
        this.operationType = operationType
        if (operationType == null) { //播放中断
            if (countDown > 0) {
                val formatString = context.resources.getString(R.string.play_component_power_save_play_hint)
                powerSaveHint.text = String.format(formatString, countDown)
                powerSaveContinue.setText(R.string.play_component_play_continue)
                powerSaveStop.visibility = VISIBLE
            } else {
                powerSaveStop.visibility = GONE
                setStatusType(STATUS_TYPE_STOPPED)
                EventBus.getDefault().post(StreamLimitEvent(false))
            }
        } else if (operationType == OperationType.TALK) { //对讲中断
            if (countDown > 0) {
                val formatString = context.resources.getString(R.string.play_component_power_save_talk_hint)
                powerSaveHint.text = String.format(formatString, countDown)
                powerSaveContinue.setText(R.string.play_component_talk_continue)
                powerSaveStop.visibility = VISIBLE
            } else {
                powerSaveStop.visibility = GONE
                setStatusType(STATUS_TYPE_STOPPED)
                EventBus.getDefault().post(StreamLimitEvent(false))
            }
        }
    }

    /**
     * The count is stored before the buttons are set, so the setStatusType guard sees it. In
     * experience mode the cancel button stays hidden even with a positive count, and at 0 both
     * buttons are hidden.
     */
    fun setLimitCountDown(experience: Boolean, countDown: Int) {
        limitCountDown = countDown
        val limitString = if (experience) {
            context.getString(R.string.play_component_experience_play_limit_prompt)
        } else {
            context.getString(R.string.play_component_play_limit_prompt)
        }
        limitTitle.text = limitString
        if (limitCountDown > 0) {
            playCancelLimitBtn.isClickable = true
            playCancelLimitBtn.text = context.getString(R.string.play_component_stop_count, countDown)
            playCancelLimitBtn.visibility = if (experience) GONE else VISIBLE
            playLimitGetMoreBtn.visibility = GONE
        } else {
            playCancelLimitBtn.visibility = GONE
            playLimitGetMoreBtn.visibility = GONE
        }
    }

    fun setOnStatusClickListener(onStatusClickListener: OnStatusClickListener) {
        this.statusClickListener = onStatusClickListener
    }

    /**
     * In small mode with retry the message is hidden to leave room for the retry button;
     * updateCurrentStatus for STATUS_TYPE_FAIL shows the message again.
     */
    fun setPlayFailInfo(message: String, helpType: Int, needRetry: Boolean) {
        failure.text = message
        failureHelpType = helpType
        this.needRetry = needRetry
        failure.visibility = VISIBLE
        if (helpType == -0x1) {
            failureHelp.visibility = GONE
        } else {
            failureHelp.visibility = VISIBLE
        }
        if (needRetry) { //有重试  显示重试按钮
            if (windowMode == WINDOW_MODE_SMALL) { //小屏模式时 不显示错误信息
                failure.visibility = GONE
            }
            failureRetry.visibility = VISIBLE
        } else { //没有重试， 不显示重试按钮
            failureRetry.visibility = GONE
        }
    }

    /**
     * Big mode shows the given hint and, with retry, the retry button; small mode always shows the
     * short string and leaves the button hidden.
     */
    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean) {
        playLimitHint = hint
        this.needRetry = needRetry
        if (needRetry) {
            playConnectLimitBtn.setText(R.string.play_component_retry)
        }
        playConnectLimitBtn.visibility = GONE
        if (windowMode == WINDOW_MODE_BIG) {
            if (needRetry) {
                playConnectLimitBtn.visibility = VISIBLE
            }
            playConnectLimit.text = playLimitHint
        } else {
            playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
        }
    }

    /**
     * The flag also gates the click in onStatusClick, so hiding the button and blocking the
     * callback go together.
     */
    fun setPrivacyInfo(operate: Boolean) {
        privacyOperable = operate
        privacyHint.setText(R.string.liveplay_camera_lens_closed_hint)
        if (operate) {
            privacyCancel.visibility = VISIBLE
        } else {
            privacyCancel.visibility = GONE
        }
    }

    fun setRnMode(rnMode: Boolean) {
        this.rnMode = rnMode
    }

    /**
     * Only the reason text is applied to the share failure panel.
     */
    fun setSharePlayFail(reason: String, icon: Int) {
        shareFailureTv.text = reason
    }

    fun setSleepStyle(simple: Boolean) {
        sleepSimple = simple
    }

    /**
     * A status of 3 picks the low battery mode string; any other value picks the battery mode
     * string.
     */
    fun setStandbyStatus(status: Int) {
        var powerString: String? = null
        powerString = if (status == 3) {
            context.getString(R.string.liveplay_low_battery_mode)
        } else {
            context.getString(R.string.play_component_battery_mode)
        }
        batteryStatus.text = powerString
    }


    // 加载（从无状态开始）、离线、待机和隐私状态通过延时任务切换，其他状态立即切换
    fun setStatusType(type: Int, force: Boolean = false) {
        // Repeating the current type does nothing, so a redraw of the same state needs
        // updateStatus or updateCurrentStatus instead.
        if (statusType == type) {
            return
        }
        // From the flow limit panel with limitCountDown at 0, a non-forced switch to stopped is
        // dropped and the panel stays.
        if (statusType == STATUS_TYPE_FLOW_LIMIT && limitCountDown == 0 && type == STATUS_TYPE_STOPPED && !force) {
            return
        }
        // Clears any earlier posted draw so at most one is pending; it reads statusType when it
        // runs.
        removeCallbacks(updateStatusRunnable)
        // Loading from none waits DELAY_TIME of 30 ms; if another type arrives within that time,
        // the pending draw is removed above and the loading panel never appears.
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            statusType = type
            postDelayed(updateStatusRunnable, DELAY_TIME)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            statusType = type
            post(updateStatusRunnable)
        } else {
            statusType = type
            updateStatus()
        }
        // Starts a fresh ticker when the state is loading and stops it otherwise; since equal
        // types return early, it restarts only on entering loading.
        updateLoading(statusType == STATUS_TYPE_LOADING)
    }

    private val updateStatusRunnable = Runnable { updateStatus() }

    /**
     * Adjusts the details of the panel already chosen without hiding the others; it runs on window
     * mode changes and from the offline branch of updateStatus. Focus here is delayed by one
     * second.
     */
    fun updateCurrentStatus() {
        when (statusType) {
            STATUS_TYPE_LOADING -> loadingText.text = "$loadingHint$loadingPercent%"
            STATUS_TYPE_STOPPED -> {
                // Big mode and small mode use different play button drawables.
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_component_leave_message_play_selector))
                } else {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_component_play_play_selector))
                }
                requestViewFocus(playBtn, true)
            }
            // Focus only once updateStatus has made the panel visible, since the encrypted draw
            // may still be pending.
            STATUS_TYPE_ENCRYPT -> if (encryptView.visibility == VISIBLE) {
                requestViewFocus(decryptBtn, true)
            }
            STATUS_TYPE_FAIL -> {
                // Brings back the message that setPlayFailInfo hides in small mode with retry.
                failure.visibility = VISIBLE
                requestViewFocus(failureRetry, true)
            }
            STATUS_TYPE_FLOW_LIMIT -> requestViewFocus(limitBtn, true)
            STATUS_TYPE_OFFLINE -> {
                failureHelpType = OFFLINE_HELP_TYPE
                // The notice and help buttons appear only in big, non-simple mode; the notice also
                // needs offlineNoticeNeeded.
                if (windowMode == WINDOW_MODE_BIG && !offlineSimple) {
                    if (offlineNoticeNeeded) {
                        offlineNotice.setVisibility(VISIBLE)
                    } else {
                        offlineNotice.setVisibility(GONE)
                    }
                    offlineHelp.setVisibility(VISIBLE)
                } else {
                    offlineNotice.setVisibility(GONE)
                    offlineHelp.setVisibility(GONE)
                }
                offlineTime.setVisibility(VISIBLE)
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                // Keeps the panel and the stream limit event in step with the countdown: positive
                // shows it and posts true, 0 hides it and posts false.
                if (batteryCountDown > 0) {
                    EventBus.getDefault().post(StreamLimitEvent(true))
                    powerSaveLayout.visibility = VISIBLE
                } else {
                    EventBus.getDefault().post(StreamLimitEvent(false))
                    powerSaveLayout.visibility = GONE
                }
                requestViewFocus(powerSaveContinue, true)
            }
            STATUS_TYPE_DEVICE_PRIVACY -> requestViewFocus(privacyCancel, true)
            // Visible only in non-simple sleep style.
            STATUS_TYPE_DEVICE_SLEEP -> if (deviceWakeUp.visibility == VISIBLE) {
                requestViewFocus(deviceWakeUp, true)
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                if (needRetry) {
                    playConnectLimitBtn.setVisibility(VISIBLE)
                    requestViewFocus(playConnectLimitBtn, true)
                }
                playConnectLimit.setText(playLimitHint)
            }
            else -> {
            }
        }
    }

    /**
     * Takes effect on the next text update from updateLoading or updateCurrentStatus.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    fun setLoadingPercent(percent: Int) {
    }

    /**
     * Shows time and help unconditionally, but the offline branches of updateStatus and
     * updateCurrentStatus set them again from the stored flags and window mode.
     */
    fun setOfflineTime(simple: Boolean, needNotice: Boolean, time: String) {
        offlineNoticeNeeded = needNotice
        offlineSimple = simple
        offlineTime.setVisibility(VISIBLE)
        offlineHelp.setVisibility(VISIBLE)
        offlineTime.text = time
        if (!needNotice) { //该模式下不需要显示  关于设备离线
            offlineNotice.visibility = GONE
        }
    }

    /**
     * Each start ends the previous Load and builds a new one, since a Load cannot restart once
     * ended. Progress is posted to loadingText's queue and applied only if larger, so the text
     * never goes back. Stopping ends the Load but keeps the reference; only onDetachedFromWindow
     * clears it.
     */
    fun updateLoading(update: Boolean) {
        if (update) {
            if (load != null) {
                load!!.end()
            }
            loadingPercent = 0
            load = Load()
            load!!.startLoading { progress ->
                loadingText.post {
                    // Example: at 50% an older tick reporting 45 is ignored, while 52 replaces the
                    // text.
                    if (loadingPercent < progress) {
                        loadingPercent = progress
                        loadingText.text = "$loadingHint$loadingPercent%"
                    }
                }
            }
        } else {
            if (load != null) {
                load!!.end()
            }
            loadingPercent = 0
        }
    }

    /**
     * Detaching ended and dropped the ticker, so a view reattached while still loading starts a
     * new one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (statusType == STATUS_TYPE_LOADING && load == null) {
            updateLoading(true)
        }
    }

    /**
     * Ends the ticker so no ticks run while detached, and drops it so onAttachedToWindow can tell
     * one is needed.
     */
    override fun onDetachedFromWindow() {
        updateLoading(false)
        load = null
        super.onDetachedFromWindow()
    }

    /**
     * A null view is ignored. Without enlarge focus is requested on the next loop pass; with it
     * after 1000 ms. The result is only logged.
     */
    fun requestViewFocus(view: View?, enlarge: Boolean = false) {
        if (enlarge) {
            view?.postDelayed({
                val result = view.requestFocus()
                LogUtil.debugLog(TAG, "viewRequestFocus result = $result")
            }, 1000)
        } else {
            view?.post {
                val result = view.requestFocus()
                LogUtil.debugLog(TAG, "viewRequestFocus result = $result")
            }
        }
    }

    /**
     * One-shot progress ticker: once end has run, startLoading does nothing, so each loading run
     * needs a new instance.
     */
    class Load {
        private val handler: Handler
        /**
         * Taken when the Load is built, not when startLoading runs.
         */
        private val startTime = SystemClock.elapsedRealtime()
        private var loadEnded = false
        private var pendingRunnable: Runnable? = null
        /**
         * A tick already running still reports once but does not post again, because run checks
         * loadEnded before rescheduling.
         */
        internal fun end() {
            loadEnded = true
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
                pendingRunnable = null
            }
        }

        /**
         * 根据距离开始的时间占预期总时间的比例来给出一个进度，一直到99%为止，不会100%
         *
         * @param listener 返回的百分比
         */
        fun startLoading(listener: (Int) -> Unit) {
            // A second start on the same Load is ignored, so only one tick chain runs per
            // instance.
            if (loadEnded || pendingRunnable != null) {
                return
            }
            pendingRunnable = object : Runnable {
                override fun run() {
                    val timeSpace = SystemClock.elapsedRealtime() - startTime
                    // Progress is the square root of elapsed time over 15 s: 1350 ms gives
                    // sqrt(0.09) = 0.3, so 30; 3750 ms gives sqrt(0.25) = 0.5, so 50; at 15 s it
                    // reaches 100.
                    val percent = sqrt((timeSpace / LOADING_TIMEOUT_MS.toFloat()).toDouble()).toFloat()
                    val percentInt = (percent * 100).toInt()
                    // Capped at 99 so the loading text never shows 100; after 15 s it keeps
                    // reporting 99 every second until end.
                    listener(Math.min(percentInt, 99))
                    // Reschedules itself every LOADING_UPDATE_TIMER_INTERVAL_MS until end clears
                    // pendingRunnable.
                    if (!loadEnded && pendingRunnable != null) {
                        handler.postDelayed(pendingRunnable!!, LOADING_UPDATE_TIMER_INTERVAL_MS)
                    }
                }
            }
            handler.post(pendingRunnable!!)
        }

        companion object {
            private const val LOADING_TIMEOUT_MS: Long = (15 * 1000).toLong()
            private const val LOADING_UPDATE_TIMER_INTERVAL_MS: Long = 1 * 1000 // 每1秒更新一次
        }

        init {
            // Ticks always run on the main thread, whichever thread built the Load.
            handler = Handler(Looper.getMainLooper())
        }
    }

    /**
     * Implemented by the owner of the view and called from onStatusClick.
     */
    interface OnStatusClickListener {
        fun onDecryptClick()
        fun onPlayClick()
        fun onLimitContinueClick()
        fun onBatteryContinueClick(operationType: OperationType?)
        fun onBatteryStopClick(operationType: OperationType?)
        fun onBatteryRestartClick(operationType: OperationType?)
        fun onPlayCountLimitClick(retry: Boolean)
        fun onLimitStopClick(operationType: OperationType?)
        fun onLimitGetMoreClick()
        fun onRetryClick()
        fun onFailureHelpClick(helpType: Int)
        fun onPrivacyClick()
        fun onOfflineNoticeClick()
        fun onWakeUpClick()
    }

    /**
     * Status values are compared as plain ints in setStatusType, updateStatus and
     * updateCurrentStatus; the window modes use a separate range.
     */
    companion object {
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
        private const val DELAY_TIME: Long = 30
        const val WINDOW_MODE_SMALL = 100
        const val WINDOW_MODE_BIG = 101
        private const val OFFLINE_HELP_TYPE = 8
        private const val TAG = "PlayItemStatusView"
    }

    /**
     * Inflating must come before ButterKnife.bind, which looks up the bound views in the inflated
     * layout; the hints are read after so every lateinit field is set before use.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.ys_liveplay_item_status_layout, this, true)
        ButterKnife.bind(this, this)
        loadingHint = mContext.getString(R.string.play_component_real_play_loading_tip)
        playLimitHint = mContext.getString(R.string.play_component_play_count_limit_simple)
        // The focus listener only logs focus changes of the decrypt button.
        decryptBtn.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> LogUtil.debugLog(TAG, "decryptBtn OnFocusChangeListener hasFocus = $hasFocus") }
    }
}
