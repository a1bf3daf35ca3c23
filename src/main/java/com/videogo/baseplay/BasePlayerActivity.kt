/*
 * Base activity for player screens that owns screen orientation control and an optional on-screen
 * performance overlay. onCreate builds the ScreenOrientationHelper; the landscape, portrait and
 * sensor methods forward to it and do nothing until it exists. Each onStart starts the profiler;
 * only the first one may add a green text overlay, which onPerformanceMonitorCallBack then
 * refreshes. onStop logs a lifecycle STOP scene and stops the profiler. Subclasses supply
 * live/playback switching, the main layout, animation and callback registration, and may override
 * the empty hooks.
 */
package com.videogo.baseplay

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.videogo.baseplay.message.LivePlayCallback
import com.videogo.baseplay.plugin.IPlayVideoPlugin
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.common.ScreenOrientationHelper
import com.videogo.constant.Config
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.playbackcomponent.ui.highrisk.HighRiskContract
import com.videogo.profiler.PerformanceProfiler
import com.videogo.util.LocalInfo

abstract class BasePlayerActivity : RootActivity(), PerformanceProfiler.PlayerProfilerCallBack, HighRiskContract.View {
    private var fpsTextView: TextView? = null
    /**
     * Set true by the first onStart, so the overlay check runs at most once per activity instance.
     */
    private var playerStarted = false
    private var screenOrientationHelper: ScreenOrientationHelper? = null
    /**
     * When false, enableSensorOrientation does nothing; disableSensorOrientation is not affected.
     */
    private var sensorOrientationEnabled = true
    private var lastFpsUpdateTime: Long = 0
    private var lastFps = 0

    /**
     * 直播回调
     */
    val mLivePlayCallbacks = SparseArray<LivePlayCallback>()

    /**
     * 禁用重力感应方向
     */
    fun disableSensorOrientation() {
        if (screenOrientationHelper != null) {
            screenOrientationHelper!!.disableSensorOrientation()
        }
    }

    /**
     * 启用重力感应方向
     */
    fun enableSensorOrientation() {
        // Turning this flag off does not undo an earlier enable; it only blocks later ones.
        if (!sensorOrientationEnabled) return
        if (screenOrientationHelper != null) {
            screenOrientationHelper!!.enableSensorOrientation()
        }
    }

    /**
     * Read from the current configuration, so it shows the applied orientation rather than the one
     * last requested from the helper.
     */
    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * 初始化屏幕方向服务
     */
    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation methods called before this line find a null helper and have no effect.
        screenOrientationHelper = ScreenOrientationHelper(this, null, null, 2)
    }

    override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
        // The text refreshes when fps changes or more than 1000 ms have passed; with fps steady at
        // 30 and callbacks every 200 ms, the sixth callback after a refresh (1200 ms) updates it.
        // Before the overlay exists, callbacks do nothing.
        if (fpsTextView != null && (lastFps != fps || System.currentTimeMillis() - lastFpsUpdateTime > 1000)) {
            lastFpsUpdateTime = System.currentTimeMillis()
            lastFps = fps
            val sb = StringBuilder("FPS:")
            sb.append(fps)
            sb.append("\n")
            sb.append("CPU:")
            sb.append(cpuInfo)
            sb.append("\n")
            sb.append("MEM:")
            sb.append(memoryInfo)
            if (fpsTextView != null) {
                fpsTextView!!.text = sb.toString()
            }
        }
    }

    /**
     * 展示信息
     */
    @CallSuper
    public override fun onStart() {
        // The profiler starts before super.onStart on every start, matching the stop in onStop.
        if (isPerformanceMonitorEnable()) {
            PerformanceProfiler.start()
        }
        super.onStart()
        // If logging, monitoring or the gray config is off on the first start, the overlay is
        // never added later, even after stop and restart.
        if (!playerStarted) {
            if (Config.LOGGING && isPerformanceMonitorEnable()) {
                val localInfo: LocalInfo = LocalInfo.getInstance()
                if (localInfo.livePlayerGrayConfig) {
                    val textView: TextView = TextView(this)
                    textView.textSize = 15.0f
                    textView.text = ""
                    textView.gravity = Gravity.END
                    textView.setTextColor(Color.GREEN)
                    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                    // Added over the existing content, anchored at the bottom end.
                    addContentView(textView, layoutParams)
                    // Registers this activity so the profiler delivers data to
                    // onPerformanceMonitorCallBack.
                    PerformanceProfiler.addPlayerFrameCallBack(this)
                    fpsTextView = textView
                }
            }
            playerStarted = true
        }
    }

    @CallSuper
    public override fun onStop() {
        super.onStop()
        // Logged after super.onStop, before the profiler is stopped.
        OblatixSceneLog.with(this).sceneLog(
            SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE)
                .operationStatus(SceneOperate.STOP).build()
        )
        if (isPerformanceMonitorEnable()) {
            PerformanceProfiler.stop()
        }
    }

    /**
     * 竖屏，播放窗口显示最大高度
     */
    open fun playViewMaxHeight(): Int {
        // Returns the full default display height in pixels; subclasses may override to limit it.
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * 屏幕方向: 横向
     */
    fun screenOrientationLandscape() {
        if (screenOrientationHelper != null) {
            screenOrientationHelper!!.landscape()
        }
    }

    /**
     * 屏幕方向: 竖向
     */
    fun screenOrientationPortrait() {
        if (screenOrientationHelper != null) {
            screenOrientationHelper!!.portrait()
        }
    }

    /**
     * 设置是否启用重力感应方向
     *
     * @param enable
     */
    fun setEnableSensorOrientation(enable: Boolean) {
        this.sensorOrientationEnabled = enable
    }

    abstract fun switchToLivePlay()
    abstract fun switchToPlayback(playbackPlugin: PlayVideoPlugin)
    abstract val mainLayout: View
    abstract fun startAnimation(isUp: Boolean)
    abstract fun switchPlayBusView(liveplay: Boolean)

    /**
     * 展示控件
     */
    open fun onCtrlViewShow() {}

    open fun onCtrlViewHide() {}

    /**
     * Default of 0 for subclasses with no upward offset.
     */
    open fun onGetViewUpDistance(): Int {
        return 0
    }

    /**
     * 直播信息上滚
     */
    open fun onScrollUp(withAnimation: Boolean) {
    }

    open fun onScrollDown(withAnimation: Boolean) {
    }

    /**
     * 注册、反注册 直播回调  播放回调
     *
     * @param plugin
     * @param livePlayCallback
     */
    abstract fun registerLivePlayCallback(plugin: IPlayVideoPlugin, livePlayCallback: LivePlayCallback)
    abstract fun unregisterLivePlayCallback(plugin: IPlayVideoPlugin)
    open fun updateRadio() {}

    /**
     * 是否可以显示性能信息
     */
    open fun isPerformanceMonitorEnable(): Boolean {
        // Subclasses return false to skip profiler start and stop and the overlay.
        return true
    }

    /**
     * Forwards to an open hook that does nothing unless a subclass overrides it.
     */
    override fun showHighRiskTips(deviceSerial: String) {
        onShowRighRiskTips(deviceSerial)
    }

    open fun onShowRighRiskTips(deviceSerial: String) {
    }
}
