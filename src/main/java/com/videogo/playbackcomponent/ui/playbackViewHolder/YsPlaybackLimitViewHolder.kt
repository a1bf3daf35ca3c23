/*
 * Runs a playback time limit: after a delay it shows a countdown panel, and when the countdown
 * ends it stops playback. startLimitTimer picks the delay, and a power-save path when the device
 * reports a keep-alive time. The delay then fires mLimitRunnable, which starts the once-per-second
 * tickTimer loop on mHandler. All outcomes reach the host through YsPlaybackLimitInterface, and
 * stopLimitTimer cancels both pending runnables.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.model.v3.configuration.SystemConfigInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat

class YsPlaybackLimitViewHolder(inflater: LayoutInflater, var playDataInfo: IPlayDataInfo) {
    var context = inflater.context
    @BindView(R.id.limit_continue_btn)
    lateinit var continueBtn: TextView
    @BindView(R.id.limit_stop_btn)
    lateinit var stopBtn: TextView
    @BindView(R.id.limit_learnmore_btn)
    lateinit var learnMoreBtn: TextView
    @BindView(R.id.limit_title)
    lateinit var limitTitle: TextView

    var rootView: View

    var mTimeRunnable: Runnable
    var mLimitRunnable: Runnable
    /**
     * Twenty minutes, which is 1,200,000 ms. It is used when no system config is cached locally.
     */
    private val mDefaultLimitTime = 20 *60 * 1000L
    var mLimitTime:Long = 0
    var mVtduLimitTime:Long = mDefaultLimitTime
    var mHandler: Handler
    private val mLimitCount = 5
    var mTimer = mLimitCount
    var mListener: YsPlaybackLimitInterface? = null
    /**
     * Keep-alive time in seconds, copied from playDataInfo. Any positive value selects the
     * power-save texts and the power-save ending in tickTimer.
     */
    var mKeepAlive = 0
    private val mKeepAliveThreshold = 10 // sec

    init {
        // The no-argument Handler binds to the looper of the constructing thread, so the runnables
        // and view updates all run on that thread.
        mHandler = Handler()
        rootView = inflater.inflate(R.layout.playback_limit_layout, null)
        ButterKnife.bind(this, rootView)

        val systemInfo: SystemConfigInfo? = SystemConfigRepository.getSystemConfig().local()
        if(systemInfo != null){
            // When the config is present, the config value times 1000 replaces the default limit.
            mVtduLimitTime = systemInfo.streamStopTimeMs * 1000L
        }

        mTimeRunnable = object : Runnable{
            override fun run() {
                tickTimer()
            }
        }

        mLimitRunnable = object : Runnable {
            override fun run() {
                mListener?.onLimit()
                // The countdown lasts 10 ticks in power-save mode and 5 ticks otherwise.
                mTimer = if (mKeepAlive > 0) mKeepAliveThreshold else mLimitCount
                mHandler.post(mTimeRunnable)
            }
        }
    }

    fun setLimitListener(listener: YsPlaybackLimitInterface?) {
        mListener = listener
    }

    fun notifyRelease(){
        mListener?.onRelease()
    }

    fun tickTimer(){
        // mTimer drops after every run. Starting from 5, the runs show 5, 4, 3, 2 and 1 one second
        // apart, and the sixth run, at 0, takes the stop branch. That run does not reschedule, and
        // it leaves mTimer at -1.
        if (mTimer > 0) {
            if (mKeepAlive > 0)
                limitTitle.text = context.getString(R.string.playback_power_save_play_hint, mTimer)
            else
                stopBtn.text = context.getString(R.string.playback_limit_stoptime, mTimer)
            mHandler.postDelayed(mTimeRunnable, 1000)
        } else {
            mListener?.onStop()
            if (mKeepAlive > 0) {
                limitTitle.text = context.getString(R.string.device_on_sleep)
                stopBtn.isEnabled = false
                mListener?.onRelease()
            } else {
                stopBtn.text = context.getString(R.string.playback_limit_stoptime, mTimer)
                stopBtn.visibility = View.GONE
                // Learn-more is offered only for an owned device that supports smart distribution
                // with status 0. Otherwise the listener is released at once.
                if (!playDataInfo.isShare() && playDataInfo.supportSmartDistribution() &&
                        playDataInfo.smartDistributionStatus == 0)
                    learnMoreBtn.visibility = View.VISIBLE
                else
                    mListener?.onRelease()
            }
        }
        mTimer--
    }

    @OnClick(R.id.limit_continue_btn, R.id.limit_stop_btn, R.id.limit_learnmore_btn)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.limit_continue_btn -> {
                HikStat.onEvent(13754)
                // Continue restarts the whole limit cycle before it tells the listener.
                startLimitTimer()
                if (mListener != null) {
                    mListener?.onContinue()
                }
            }
            R.id.limit_stop_btn -> {
                HikStat.onEvent(13755)
                if (mListener != null) {
                    mListener?.onStop()
                    notifyRelease()
                }
            }
            R.id.limit_learnmore_btn -> {
                HikStat.onEvent(13335)
                if (mListener != null) {
                    mListener?.onLearnMore()
                }
            }
        }
    }

    fun onStart(){
        stopLimitTimer()
        mListener?.onRelease()
    }

    fun release(){
        stopLimitTimer()
        mListener?.onRelease()
    }

    fun startLimitTimer(){
        // Cloud playback is never limited.
        if (mListener?.onPlayType() == PlaybackType.CLOUD_PLAYBACK) {
            return
        }
        // Clearing the pending runnables first keeps repeated starts from stacking several timers.
        mHandler.removeCallbacks(mTimeRunnable)
        mHandler.removeCallbacks(mLimitRunnable)
        mKeepAlive = playDataInfo.keepAliveTime

        // The power-save path applies only when the device does not keep playback alive on its
        // own.
        if (mKeepAlive > 0 && !playDataInfo.playbackKeepAlive()) {
            // A keep-alive of 30 seconds gives a 20,000 ms delay, followed by the 10-tick countdown.
            mLimitTime = (if (mKeepAlive > mKeepAliveThreshold) mKeepAlive - mKeepAliveThreshold else mKeepAlive) * 1000L
        } else {
            // Zeroing the keep-alive makes tickTimer use the normal texts. Only play modes 3 and 5
            // get a timer, and other modes return with none scheduled.
            mKeepAlive = 0

            val playMode = mListener?.onPlayMode() ?: 0
            if(playMode != 3 &&
                    playMode != 5){
                return
            }
            mLimitTime = mVtduLimitTime
        }
        mHandler.postDelayed(mLimitRunnable, mLimitTime)
        // Undoes the end state left by tickTimer: the stop button is shown and enabled again, and
        // learn-more is hidden.
        stopBtn.visibility = View.VISIBLE
        stopBtn.isEnabled = true
        learnMoreBtn.visibility = View.GONE
        notifyRelease()
    }

    fun stopLimitTimer(){
        mHandler.removeCallbacks(mTimeRunnable)
        mHandler.removeCallbacks(mLimitRunnable)
    }

    interface YsPlaybackLimitInterface{
        fun onContinue()
        fun onStop()
        fun onLimit()
        fun onRelease()
        fun onLearnMore()
        fun onPlayMode() : Int
        fun onPlayType() : PlaybackType
    }
}
