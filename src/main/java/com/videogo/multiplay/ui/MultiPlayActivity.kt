/*
 * Hosts a multi-camera playback screen. onCreate reads the device, channel and group extras from
 * the launching intent and builds a data holder, view holder, view controller and presenter from
 * them; after that, lifecycle, back, key and orientation events are passed to the view controller.
 * Rotation is set from code instead of the sensor. Landscape makes the window fullscreen with the
 * navigation bar hidden, and portrait restores the system UI flags captured at startup. With
 * performance monitoring on, and both logging and the gray-config flag allowing it, an overlay
 * shows FPS, CPU and memory figures pushed by PerformanceProfiler.
 */
package com.videogo.multiplay.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper

import butterknife.BindView
import butterknife.ButterKnife

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ScreenOrientationHelper
import com.videogo.constant.Config
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.multiplay.operation.MultiPlayOperationDataHolder
import com.videogo.multiplay.operation.MultiPlayOperationPresenter
import com.videogo.multiplay.operation.MultiPlayOperationViewController
import com.videogo.multiplay.operation.MultiPlayOperationViewHolder
import com.videogo.mutilplay.R
import com.videogo.mutilplay.R2
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.profiler.PerformanceProfiler
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

@Route(path = "/multiplay/MultiPlayActivity", extras = 5)
class MultiPlayActivity : RootActivity(), PerformanceProfiler.PlayerProfilerCallBack {

    /**
     * Created in onCreate before anything calls the orientation methods below.
     */
    private var orientationHelper: ScreenOrientationHelper? = null
    /**
     * Stays null unless the overlay is built in onStart, so profiler callbacks do nothing without
     * it.
     */
    private var fpsView: TextView? = null
    /**
     * Last shown FPS value and when it was written, used by onPerformanceMonitorCallBack to
     * throttle redraws.
     */
    private var fps = 0
    private var lastFpsUpdateTime: Long = 0

    /**
     * Separates the first onStart (pageStart, overlay setup) from later ones (pageRestart).
     */
    private var started = false
    private var operationViewController: MultiPlayOperationViewController? = null
    private lateinit var operationDataHolder: MultiPlayOperationDataHolder

    /**
     * -1 matches the intent default used when the extra is absent.
     */
    private var groupId = -1
    var deviceSerial: String? = null
    var channelNo = 0

    /**
     * Set by ButterKnife.bind in onCreate; reading it earlier throws because it is lateinit.
     */
    @BindView(R2.id.root_view)
    lateinit var rootView: View

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cutout and translucent-status flags are set before the layout is inflated.
        setupDisplayCutout()

        orientationHelper = ScreenOrientationHelper(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_multi_play)
        ButterKnife.bind(this)
        // Captured after binding but before setupOperation can apply landscape flags, so it holds
        // the unmodified baseline that portrait mode and onDestroy restore.
        savedSystemUiVisibilityFlags = window.decorView.systemUiVisibility
        setupOperation()
        // Runs after setupOperation, so from here on only screenOrientationLandscape/Portrait
        // rotate the screen.
        disableSensorOrientation()
    }

    private fun setupOperation() {
        val intent = intent
        deviceSerial = intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID")
        // Defaults to -1 when the caller passed no channel.
        channelNo = intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1)
        groupId = intent.getIntExtra("com.telnetix.EXTRA_GROUP_ID", -1)
        val isNvr = intent.getBooleanExtra("com.telnetix.EXTRA_FLAG", false)
        val isNvrCollect = intent.getBooleanExtra("com.telnetix.EXTRA_NVR_COLLECT", false)

        operationDataHolder =
            MultiPlayOperationDataHolder(
                groupId,
                deviceSerial,
                channelNo,
                isNvr,
                isNvrCollect,
                PlayerMode.CLOUD_ONLY
            )
        operationDataHolder.pluginOn = true
        // Records the starting orientation, because the data holder is built before any
        // configuration change arrives.
        operationDataHolder.vertical = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The grid is sized from the data holder's camera list. The last flag is true only for an
        // NVR that is not a collection.
        val viewHolder =
            MultiPlayOperationViewHolder(
                this,
                rootView,
                operationDataHolder.getAllCameraInfo().size,
                groupId,
                isNvr && !isNvrCollect
            )
        val operationViewController = MultiPlayOperationViewController(this, viewHolder)
        val presenter = MultiPlayOperationPresenter(operationDataHolder, operationViewController)
        // Links controller and presenter in both directions before presenter.init runs.
        operationViewController.setOperationPresenter(presenter)
        // Sizes the grid to the cameras and registers the presenter for its events.
        presenter.init()
        presenter.setShowErrorIcon(operationViewController.getShowErrorIcon())
        this.operationViewController = operationViewController
        // A screen that starts in landscape gets no configuration-change callback, so the
        // fullscreen flags and landscape page layout are applied here.
        if (isLandscape()) {
            applyOrientationFlags(resources.configuration.orientation)
            operationViewController.pageScreenChanged(resources.configuration.orientation)
        }
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val deviceSerialName = deviceSerial
        // Scrolls to the chosen camera only for a single device; NVR and collection launches keep
        // the default position.
        if (deviceSerialName != null && !isNvr && !isNvrCollect) {
            presenter.scrollToItem(deviceSerialName, channelNo)
        }
    }

    fun setupDisplayCutout() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        try {
            // layoutInDisplayCutoutMode exists only from API 28. Short-edges mode lets content
            // extend into the cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disableSensorOrientation() {
        if (orientationHelper != null) {
            orientationHelper!!.disableSensorOrientation()
        }
    }

    fun enableSensorOrientation() {
        if (orientationHelper != null) {
            orientationHelper!!.enableSensorOrientation()
        }
    }

    fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onBackPressed() {
        if (operationViewController != null) {

            // With a controller present it handles back entirely, and a null serial is passed as
            // an empty string.
            operationViewController!!.onBackPress(false, deviceSerial?:"", channelNo)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.debugLog(TAG, "screenOrientation = ${newConfig.orientation}")
        // Window flags change first, then the controller relays out for the new orientation.
        applyOrientationFlags(newConfig.orientation)
        if (operationViewController != null) operationViewController!!.pageScreenChanged(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        operationViewController?.onPageResume()
    }

    @CallSuper
    override fun onStart() {
        // Started before super.onStart and stopped in onStop, so the profiler runs only while the
        // screen is started.
        if (isPerformanceMonitorEnable) {
            PerformanceProfiler.start()
        }
        super.onStart()
        if (!started) {
            started = true
            // Inside the first-start branch, so the overlay is added once and the frame callback
            // is registered once.
            if (Config.LOGGING && isPerformanceMonitorEnable) {
                if (LocalInfo.getInstance().livePlayerGrayConfig) {
                    val textView = TextView(this)
                    textView.textSize = 15f
                    textView.text = ""
                    textView.gravity = Gravity.END
                    textView.setTextColor(Color.GREEN)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                    addContentView(textView, layoutParams)
                    PerformanceProfiler.addPlayerFrameCallBack(this@MultiPlayActivity)
                    fpsView = textView
                }
            }
            operationViewController?.pageStart()
        } else {
            operationViewController?.pageRestart()
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        OblatixSceneLog.with(this).sceneLog(
            SceneOperationLogInfo.builder()
                .sceneInfo(BaseScene.LIFE_CYCLE)
                .operationStatus(SceneOperate.STOP)
                .build()
        )
        if (isPerformanceMonitorEnable) {
            PerformanceProfiler.stop()
        }
        operationViewController?.pageStop()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy; the system UI flags are restored afterwards so the decor
        // view is left as it was found.
        operationViewController?.saveMaxCountMode()
        super.onDestroy()
        window.decorView.systemUiVisibility = savedSystemUiVisibilityFlags
    }

    fun screenOrientationLandscape() {
        orientationHelper?.landscape()
    }

    fun screenOrientationPortrait() {
        orientationHelper?.portrait()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The controller sees each key first; a true result consumes the event.
        if (operationViewController?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private var savedSystemUiVisibilityFlags: Int = 0

    private fun applyOrientationFlags(orientation: Int) {
        // Landscape ORs hide-navigation onto the saved baseline. Portrait clears the fullscreen
        // bit through the attributes, drops LAYOUT_NO_LIMITS, and puts back the baseline
        // unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                savedSystemUiVisibilityFlags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            val attributes = window.attributes
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.decorView.systemUiVisibility = savedSystemUiVisibilityFlags
        }
    }

    @CallSuper
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog("PlayerActivity", "onLowMemory ")
        // The profiler stops under memory pressure and restarts on the next onStart.
        if (isPerformanceMonitorEnable) {
            PerformanceProfiler.stop()
        }
    }

    override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
        // Redraws when FPS changes or more than 1000 ms have passed. Example: FPS stays 30 and the
        // last write was 400 ms ago, so nothing happens; at 1200 ms the text is refreshed with new
        // CPU and memory figures.
        if (fpsView != null && (this.fps != fps || System.currentTimeMillis() - lastFpsUpdateTime > 1000)) {
            lastFpsUpdateTime = System.currentTimeMillis()
            this.fps = fps
            val content = "FPS:$fps\nCPU:$cpuInfo\nMEM:$memoryInfo"
            fpsView?.text = content
        }
    }

    /**
     * Always true here, so profiler start/stop and the overlay check always run.
     */
    open val isPerformanceMonitorEnable: Boolean
        get() = true
}

private const val TAG = "MultiPlayActivity"
