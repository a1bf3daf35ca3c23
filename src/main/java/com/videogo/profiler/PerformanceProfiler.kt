/*
 * Watches main-thread frame timing through a Choreographer frame callback that re-posts itself
 * while start() calls outnumber stop() calls. The gap between consecutive frames decides whether
 * the sampler is told a block happened (over 80 ms) or is reset. When logging is on, that gap also
 * becomes an fps value. The fps is pushed with the sampler's CPU and memory strings to registered
 * callbacks at most every 100 ms, and frames are counted per second and logged with the current
 * activity name. Only the first start() posts the callback and starts sampling, and only the
 * stop() that brings the count to zero stops sampling.
 */
package com.videogo.profiler

import android.os.Looper
import android.view.Choreographer
import com.videogo.common.ActivityStack
import com.videogo.constant.Config
import com.videogo.util.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object PerformanceProfiler {

    /** 避免过度 */
    @Volatile
    private var active = 0

    /**
     * The sampler watches the main looper's thread, the same thread these frame callbacks run on.
     */
    private val sampler: Sampler = PerformanceSampler(Looper.getMainLooper().thread)

    private var lastFrameTimeNanos:Long = 0L

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // The first frame after start() is seeded, so its gap is 0: the sampler is reset and
            // the fps step is skipped, which also avoids dividing by zero.
            if (lastFrameTimeNanos == 0L) {
                lastFrameTimeNanos = frameTimeNanos
            }
            val gapTime =
                TimeUnit.MILLISECONDS.convert(frameTimeNanos - lastFrameTimeNanos, TimeUnit.NANOSECONDS)
            if (gapTime > 80) {
                LogUtil.debugLog("PerformanceProfiler", "frame block time$gapTime")
                sampler.logBlock()
            } else {
                sampler.reset()
            }
            //播放器帧率回调
            if (gapTime != 0L && System.currentTimeMillis() - lastCallBackTime > 100 && Config.LOGGING) {
                lastCallBackTime = System.currentTimeMillis()
                // The fps comes from the one last frame gap, with integer division: a 16 ms gap
                // gives 62 and a 100 ms gap gives 10.
                val fps = (1000 / gapTime).toInt()
                callBackSet.forEach {
                    // Listeners that have been garbage collected are skipped, but their entries
                    // stay in the set.
                    it.get()?.onPerformanceMonitorCallBack(fps, sampler.getCpuInfo(), sampler.getMemoryInfo())
                }
            }

            if (Config.LOGGING) {
                if (lastTime == 0L) {
                    lastTime = System.currentTimeMillis()
                }
                else if (System.currentTimeMillis() - lastTime < 1000) {
                    smCounter++
                } else {
                    smCounter++ //把标记页面切换时的那一帧的帧率计入刷新帧率计数
                    val currentActivity = ActivityStack.getInstance().currentActivity?.localClassName ?: ""
                    LogUtil.debugLog("SM-Value", "currentPage = $currentActivity  SM = $smCounter")
                    smCounter = 0
                    lastTime = System.currentTimeMillis()
                }
            }

            // This must be updated after the checks so that the next gap is measured from this
            // frame.
            lastFrameTimeNanos = frameTimeNanos
            // Once the count reaches zero the callback is not re-posted, so one already queued
            // frame still runs after the last stop().
            if (active > 0) {
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    private var lastTime = 0L
    private var smCounter = 0

    fun start() {
        active++
        if (active == 1) {
            lastFrameTimeNanos = 0L
            // Removing first keeps the callback from being queued twice when start() follows a
            // stop() before the pending frame has run.
            Choreographer.getInstance().removeFrameCallback(frameCallback)
            Choreographer.getInstance().postFrameCallback(frameCallback)
            sampler.startSample()
        }
    }

    fun stop() {
        active--
        if (active == 0) {
            sampler.stopSample()
        }
    }

    private var callBackSet = HashSet<WeakReference<PlayerProfilerCallBack>>()

    fun addPlayerFrameCallBack(callBack: PlayerProfilerCallBack?) {
        callBack?.let {
            // WeakReference compares by identity, so adding the same listener twice creates two
            // entries and it gets called twice.
            callBackSet.add(WeakReference(it))
        }
    }

    private var lastCallBackTime = 0L

    interface PlayerProfilerCallBack {
        fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String)
    }
}
