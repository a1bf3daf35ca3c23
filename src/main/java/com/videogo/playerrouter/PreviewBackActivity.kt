/*
 * Runs a live-view plugin and a recorded-playback plugin on one screen. Both are built from intent
 * extras and their views are stacked into shared containers. The screen then toggles which plugin
 * is "on": visible, and receiving keys, back presses and activity results. Lifecycle,
 * configuration, drag and layout events go to every plugin in list order. In portrait, a cover
 * image can be scaled over the launching view's position and faded out while the real containers
 * are hidden by alpha. A high-risk dialog is shown on start, on a live item change or on request;
 * first-run guide overlays capture keys until dismissed.
 */
package com.videogo.playerrouter

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.listener.OnKeyListener
import com.videogo.baseplay.message.LivePlayCallback
import com.videogo.baseplay.plugin.IPlayVideoPlugin
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.camera.CameraInfoEx
import com.videogo.liveplay.listener.OnRecordReadyListener
import com.videogo.liveplay.listener.ShowPlaybackTipsListener
import com.videogo.liveplay.ui.YsLivePlayCallBack
import com.videogo.liveplay.ui.YsLivePlayPlugin
import com.videogo.play.component.utils.Themis
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.highrisk.HighRiskTipsDialog
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDrap
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDropListener
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

// 预览回放界面
@Route(path = "/previewback/PreviewbackActivity", extras = 5)
class PreviewBackActivity : BasePlayerActivity(), HighRiskTipsDialogInterface,
    YsPlaybackPlugin.PlaybackInterface, YsPlaybackViewDropListener, ShowPlaybackTipsListener {

    /**
     * Overlay for the first-run PTZ guide. Its visibility is the state that onBackPressed and
     * onKeyDown check before any plugin sees the event.
     */
    @BindView(R2.id.ll_first_tv_ptz_guide)
    lateinit var ll_first_tv_ptz_guide: LinearLayout

    /**
     * Overlay for the first-run playback tips. It is only shown from onTimelineGuide when the PTZ
     * guide was not shown first.
     */
    @BindView(R2.id.ll_first_tv_tips)
    lateinit var ll_first_tv_tips: LinearLayout

    /**
     * Root view, exposed to the base class through mainLayout. The containers below receive each
     * plugin's views in setupPlugins, and five of them are zeroed in alpha during the
     * share-element intro.
     */
    @BindView(R2.id.main_layout)
    lateinit var mMainLayout: ViewGroup
    @BindView(R2.id.landscape_layout)
    lateinit var mLandscapeLayout: ViewGroup
    @BindView(R2.id.ph_play_layout)
    lateinit var mPlayParentLayout: ViewGroup
    @BindView(R2.id.play_layout)
    lateinit var mPlayLayout: ViewGroup
    @BindView(R2.id.ctrl_layout)
    lateinit var mControlLayout: ViewGroup
    @BindView(R2.id.other_layout)
    lateinit var mOtherLayout: ViewGroup
    @BindView(R2.id.cloud_ad_layout)
    lateinit var mCloudAdLayout: ViewGroup
    @BindView(R2.id.business_layout)
    lateinit var mBusinessLayout: ViewGroup

    /**
     * Order matters: the playback plugin is added first (index 0) and the live plugin second
     * (index 1). Those indexes key the live-play callbacks, and they decide which plugin gets key
     * and back events first.
     */
    private var mPlugins: MutableList<IPlayVideoPlugin> = mutableListOf()
    /**
     * Source page from the intent, or an empty string when the extra is missing. It is only passed
     * on to createBusView.
     */
    private var fromPage: String = ""

    /**
     * Device data for the current serial and channel. It is replaced when the live plugin reports
     * a new item. While null, high-risk checks, guides and the drag helper are all skipped.
     */
    private var playDataInfo: IPlayDataInfo? = null

    /**
     * Non-null exactly while a dialog created by showHighRiskDialog is open. This blocks a second
     * dialog, and the dismiss listener sets it back to null.
     */
    private var highRiskDialog: HighRiskTipsDialog? = null
    /**
     * Set when the dialog was requested in landscape. It is consumed, and the dialog shown, on the
     * next configuration change to portrait.
     */
    private var showHighRiskOnPortrait = false

    /**
     * Called from onStart and after the live plugin switches items. It only opens the dialog when
     * the current device reports high risk.
     */
    private fun checkHighRisk() {
        if (playDataInfo == null) {
            return
        }
        if (playDataInfo!!.isHighRisk) {
            showHighRiskDialog()
        }
    }

    /**
     * True only in portrait when a share element name was passed and the device level is at least
     * 1. It is cleared if the intro setup throws, and onBackPressed uses it to pick the exit path.
     */
    private var shareElementMode = false
    //分享元素动画相关变量
    @BindView(R2.id.shareElement)
    lateinit var shareElement: ImageView
    /**
     * Screen rectangle of the launching view, read from the intent bundle in
     * applyShareElementTransform.
     */
    private var shareElementLeft = 0
    private var shareElementTop = 0
    private var shareElementWidth = 0
    private var shareElementHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Window features must be requested before setContentView below, otherwise the platform
        // throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        setContentView(R.layout.activity_preview_back)
        // Binding must come before setupPlugins, which adds plugin views into the bound
        // containers.
        ButterKnife.bind(this)

        fromPage = (intent.getStringExtra("com.ystvEXTRA_FROM_PAGE") ?: "").toString()
        // Besides building the plugins, this sets playDataInfo, which the drag helper below needs.
        setupPlugins()

        // 判断是否走分享元素界面模式
        if (isLandscape) {
            // 横屏模式下不使用共享元素
            shareElement.visibility = View.GONE
        } else {
            // 竖屏模式下使用共享元素
            val venderName = intent.getStringExtra("com.telnetix.EXTRA_SHARE_ELEMENT_NAME")
            // 读取设备信息，高性能机型才使用共享元素
            val deviceLevel = Themis.judgeDeviceLevel(this)
            // Example: with a name of "cam" and a device level of 0, the result is false and the
            // image is hidden in the else branch.
            shareElementMode = !TextUtils.isEmpty(venderName) && deviceLevel >= 1
            if (shareElementMode) {
                // 使用摄像头封面作为共享元素
                if (LocalInfo.cameraCoverBitmap != null) {
                    shareElement.setImageBitmap(LocalInfo.cameraCoverBitmap)
                }
                // Size and screen position are only known after layout, so the transform waits for
                // the first pre-draw. The listener removes itself at once so it runs a single
                // time.
                shareElement.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        shareElement.viewTreeObserver.removeOnPreDrawListener(this)
                        try {
                            // Alpha is used instead of visibility so the containers are still
                            // measured and laid out. fadeOutShareElement sets alpha back to 1 when
                            // the fade ends.
                            mPlayParentLayout.alpha = 0f
                            mControlLayout.alpha = 0f
                            mOtherLayout.alpha = 0f
                            mCloudAdLayout.alpha = 0f
                            mBusinessLayout.alpha = 0f
                            applyShareElementTransform()
                            showShareElement()
                        } catch (e: Exception) {
                            // 异常时的处理
                            shareElementMode = false
                            // Reached if anything above throws, for example a missing info bundle
                            // in applyShareElementTransform. The normal screen is restored at
                            // once, and back presses then finish without the share-element path.
                            mPlayParentLayout.alpha = 1f
                            mControlLayout.alpha = 1f
                            mOtherLayout.alpha = 1f
                            mCloudAdLayout.alpha = 1f
                            mBusinessLayout.alpha = 1f
                            shareElement.visibility = View.GONE
                        }
                        // Returning true lets this first frame draw with the new transform.
                        return true
                    }
                })
            } else {
                // 不使用共享元素
                shareElement.visibility = View.GONE
            }
        }

        setEnableSensorOrientation(false)
        disableSensorOrientation()

        // The drag helper exists only when device data was found; otherwise the ?. calls below do
        // nothing.
        playDataInfo?.let { playDataInfo ->
            playbackViewDrap = YsPlaybackViewDrap(this, playDataInfo, mPlayLayout, mLandscapeLayout)
            playbackViewDrap!!.setListener(this)
        }

        // Puts the drag helper into the layout that matches the starting orientation.
        if (isLandscape) {
            playbackViewDrap?.updateViewOnLandScape()
        } else {
            playbackViewDrap?.updateViewOnPortrait()
        }
    }

    /**
     * 准备插件列表
     */
    private fun setupPlugins() {
        // Missing extras fall back to an empty serial, channel -1 and time 0, with cloud and local
        // sources enabled.
        val deviceSerial = intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID") ?: ""
        val channelNo = intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1)
        val isPlaybackOn = intent.getBooleanExtra("com.telnetix.EXTRA_PLAYBACK_FLAG", false)
        val playTime = intent.getLongExtra("com.telnetix.EXTRA_CALENDAR_TIME", 0)
        var isSinglePlayback = intent.getBooleanExtra("com.telnetix.EXTRA_SINGLE_PLAYBACK_FLAG", false)
        val isCloudEnable = intent.getBooleanExtra("com.telnetix.EXTRA_ENABLE_CLOUD_FLAG", true)
        val isLocalEnable = intent.getBooleanExtra("com.telnetix.EXTRA_ENABLE_LOCAL_FLAG", true)
        val isPreferLocal = intent.getBooleanExtra("com.telnetix.EXTRA_LOCAL_FIRST_FLAG", false)
        val isQuickPlayback = intent.getBooleanExtra("com.telnetix.EXTRA_PLAYBACK_QUICK_FLAG", false)

        // A playback request for a serial and channel that is not a camera resource is forced into
        // single-playback mode.
        if (isPlaybackOn) {
            if (!PlayDeviceManger.INSTANCE.isCameraResource(deviceSerial, channelNo)) {
                isSinglePlayback = true
            }
        }

        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)

        // Example: playback requested with time 0 gives true, so the plugin searches for a time. A
        // nonzero time, or neither flag set, gives false.
        val needSearchTime = (isPlaybackOn || isSinglePlayback) && (playTime == 0L)
        // 实例化录像回放插件
        val playbackPlugin = YsPlaybackPlugin(
            this,
            deviceSerial,
            channelNo,
            playTime,
            isSinglePlayback,
            isCloudEnable,
            isLocalEnable,
            isPreferLocal,
            isQuickPlayback,
            needSearchTime
        )
        // The playback plugin reports back to this activity, for example through switchToPlayback,
        // switchToLivePlay and onLoadRecord.
        playbackPlugin.setListener(this@PreviewBackActivity)
        mPlugins.add(playbackPlugin)

        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)

        // 实例化直播播放插件
        val livePlayPlugin: PlayVideoPlugin = YsLivePlayPlugin(this, deviceSerial, channelNo, object : YsLivePlayCallBack {
            // Both values must be non-null. The device data is then refreshed and the high-risk
            // check rerun, so the dialog follows the item the live plugin now shows.
            override fun onPlayItemChanged(deviceSerial: String?, channelNo: Int?) {
                if ((deviceSerial != null) && (channelNo != null)) {
                    this@PreviewBackActivity.playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)
                    this@PreviewBackActivity.checkHighRisk()
                }
            }

            override fun beforeJumpToMultiPlay() {

            }

            override fun onLivePlayStatusChanged(playStatus: Int) {

            }

            override fun onPlayWindowVerticalDragStatusChange(flag: Int) {

            }

            override fun onShowTimeLine() {

            }

            override fun playRatioChanged(width: Int, height: Int) {

            }
        })
        mPlugins.add(livePlayPlugin)

        val layoutInflater = layoutInflater
        // Each plugin creates its six views, and each view is added to its container hidden
        // (GONE). The mode-specific views are shown afterwards.
        for (plugin in mPlugins) {
            // 创建插件视图并加入对应布局
            plugin.createPlayView(layoutInflater, mPlayLayout)
            plugin.createControlView(layoutInflater, mControlLayout)
            plugin.createOtherView(layoutInflater, mOtherLayout)
            plugin.createCloudAdView(layoutInflater, mCloudAdLayout)
            plugin.createBusView(layoutInflater, mBusinessLayout, this.fromPage)
            plugin.createLandscapeView(layoutInflater, mLandscapeLayout)

            if (plugin.playView != null) {
                plugin.playView!!.visibility = View.GONE
                mPlayLayout.addView(plugin.playView)
            }
            if (plugin.busView != null) {
                plugin.busView!!.visibility = View.GONE
                mBusinessLayout.addView(plugin.busView)
            }
            if (plugin.controlView != null) {
                plugin.controlView!!.visibility = View.GONE
                mControlLayout.addView(plugin.controlView)
            }
            if (plugin.otherView != null) {
                plugin.otherView!!.visibility = View.GONE
                mOtherLayout.addView(plugin.otherView)
            }
            if (plugin.cloudAdView != null) {
                plugin.cloudAdView!!.visibility = View.GONE
                mCloudAdLayout.addView(plugin.cloudAdView)
            }
            if (plugin.landscapeView != null) {
                plugin.landscapeView!!.visibility = View.GONE
                mLandscapeLayout.addView(plugin.landscapeView)
            }

            // For live mode, only the live plugin is made visible and switched on. Its bus view is
            // INVISIBLE, so it keeps its space, and its cloud ad stays hidden. When playback was
            // requested, no plugin is switched on here.
            if (!isPlaybackOn) {
                if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                    if (plugin.playView != null) {
                        plugin.playView!!.visibility = View.VISIBLE
                    }
                    if (plugin.controlView != null) {
                        plugin.controlView!!.visibility = View.VISIBLE
                    }
                    if (plugin.otherView != null) {
                        plugin.otherView!!.visibility = View.VISIBLE
                    }
                    if (plugin.landscapeView != null) {
                        plugin.landscapeView!!.visibility = View.VISIBLE
                    }
                    if (plugin.busView != null) {
                        plugin.busView!!.visibility = View.INVISIBLE
                    }
                    if (plugin.cloudAdView != null) {
                        plugin.cloudAdView!!.visibility = View.GONE
                    }
                    plugin.setPluginOn(true)
                }
            }
            // onCreate runs after the plugin's views are attached to their containers.
            plugin.onCreate()
        }
        // onConfigurationChanged does not fire for the starting orientation. So in landscape the
        // containers are set here, and each plugin is given the current configuration directly.
        if (isLandscape) {
            mLandscapeLayout.visibility = View.VISIBLE
            mControlLayout.visibility = View.GONE
            mOtherLayout.visibility = View.GONE
            mCloudAdLayout.visibility = View.GONE
            mBusinessLayout.visibility = View.GONE
            for (plugin in mPlugins) {
                plugin.onConfigurationChanged(resources.configuration)
            }
        }
    }

    /**
     * 应用shareElement动画
     */
    private fun applyShareElementTransform() {
        // The bundle is required. The !! throws when it is missing, and the pre-draw catch handles
        // that.
        val shareElementInfo = intent.getBundleExtra("com.telnetix.EXTRA_SHARE_ELEMENT_INFO")
        shareElementLeft = shareElementInfo!!.getInt("com.telnetix.EXTRA_SHARE_ELEMENT_LEFT")
        shareElementTop = shareElementInfo.getInt("com.telnetix.EXTRA_SHARE_ELEMENT_TOP")
        shareElementWidth = shareElementInfo.getInt("com.telnetix.EXTRA_SHARE_ELEMENT_WIDTH")
        shareElementHeight = shareElementInfo.getInt("com.telnetix.EXTRA_SHARE_ELEMENT_HEIGHT")
        // 先设置在屏幕上的位置，然后执行动画
        val scalex = shareElementWidth.toFloat() / shareElement.width.toFloat()
        val scaley = shareElementHeight.toFloat() / shareElement.height.toFloat()
        shareElement.scaleX = scalex
        shareElement.scaleY = scaley
        val location: IntArray = intArrayOf(0, 0)
        shareElement.getLocationOnScreen(location)
        // Example: a source left of 40 with the image at screen x 0 gives translationX of 40.
        val transx = shareElementLeft - location[0]
        val transy = shareElementTop - location[1]
        shareElement.translationX = transx.toFloat()
        shareElement.translationY = transy.toFloat()
    }

    /**
     * Created in onCreate only when device data exists. It calls onDrapDown and onDrapUp on this
     * activity as its listener.
     */
    private var playbackViewDrap: YsPlaybackViewDrap? = null
    /**
     * 切换回放
     */
    override fun entryPlayback(leftKeyPressed: Boolean) {
        // Only the exact YsPlaybackPlugin class matches. A left-key entry sets the shared
        // fromPreview flag before switching. This activity's view switch runs first, then the
        // plugin's own switch.
        mPlugins.forEach {
            if(it.javaClass == YsPlaybackPlugin::class.java) {
                if (leftKeyPressed) {
                    YsPlaybackPlugin.playbackStaticInfo.fromPreview = true
                }
                val playbackPlugin = it as YsPlaybackPlugin
                switchToPlayback(playbackPlugin)
                playbackPlugin.switchToPlayback()
            }
        }
    }

    /**
     * finish with shareElement effect
     */
    private fun finishWithShareElement() {
        // Makes the image visible and sizes it to the player container, then finishes. There is no
        // enter animation, and the exit uses the fade-out animation.
        shareElement.setVisibility(View.VISIBLE)
        val location: IntArray = intArrayOf(0, 0)
        shareElement.getLocationOnScreen(location)
        val params: ViewGroup.LayoutParams = shareElement.getLayoutParams()
        params.width = mPlayParentLayout.width
        params.height = mPlayParentLayout.height
        shareElement.setLayoutParams(params)

        val width = mPlayParentLayout.width
        val height = mPlayParentLayout.height
        val scalex: Float = mPlayParentLayout.width * 1.0f / params.width
        val scaley: Float = mPlayParentLayout.height * 1.0f / params.height
        val transx = width - location[0]
        val transy = height - location[1]

        finish()
        overridePendingTransition(0, R.anim.anim_fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are not forwarded. Otherwise only plugins that are currently on
        // receive them.
        if (data == null) {
            return
        }
        for (plugin in mPlugins) {
            if (plugin.getPluginOn()) {
                plugin.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape shows only the landscape container. Portrait brings the portrait containers
        // back and shows a dialog that was deferred while in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandscapeLayout.visibility = View.VISIBLE
            mControlLayout.visibility = View.GONE
            mOtherLayout.visibility = View.GONE
            mCloudAdLayout.visibility = View.GONE
            mBusinessLayout.visibility = View.GONE
        } else {
            mLandscapeLayout.visibility = View.GONE
            mControlLayout.visibility = View.VISIBLE
            mOtherLayout.visibility = View.VISIBLE
            mCloudAdLayout.visibility = View.VISIBLE
            mBusinessLayout.visibility = View.VISIBLE

            if (showHighRiskOnPortrait) {
                showHighRiskOnPortrait = false
                showHighRiskDialog()
            }
        }

        // Plugins are notified after the containers have already been switched.
        for (plugin in mPlugins) {
            plugin.onConfigurationChanged(newConfig)
        }
    }

    /**
     * Runs inside the pre-draw listener, right after the transform is applied. The image is shown
     * and then faded out.
     */
    private fun showShareElement() {
        // 分享元素的出现动画
        shareElement.visibility = View.VISIBLE
        fadeOutShareElement()
    }

    /**
     * shareElement消失的淡出动画
     */
    private fun fadeOutShareElement() {
        // Does nothing unless the image is visible. A visible image fades from 1 to 0 over 500 ms,
        // and the real containers only reappear when the fade ends.
        if (shareElement.visibility != View.VISIBLE) {
            return
        }
        val shareElementFadeOut = AlphaAnimation(1.0f, 0.0f)
        shareElementFadeOut.duration = 500
        shareElementFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // The view animation does not change the view's alpha property, so the image is hidden
            // explicitly. The container alphas zeroed in onPreDraw are also restored here.
            override fun onAnimationEnd(animation: Animation?) {
                shareElement.visibility = View.GONE
                mPlayParentLayout.alpha = 1f
                mControlLayout.alpha = 1f
                mOtherLayout.alpha = 1f
                mCloudAdLayout.alpha = 1f
                mBusinessLayout.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        shareElement.startAnimation(shareElementFadeOut)
    }

    override fun onBackPressed() {
        // 首次观看提示层信息
        if (ll_first_tv_ptz_guide.visibility == View.VISIBLE) {
            ll_first_tv_ptz_guide.visibility = View.GONE
            PlayBackVariable.PREVIEWBACK_TV_PTZ_FIRSTTIME.set(false)
            return
        }
        if (ll_first_tv_tips.visibility == View.VISIBLE) {
            ll_first_tv_tips.visibility = View.GONE
            PlayBackVariable.PREVIEWBACK_TV_FIRSTTIME.set(false)
            return
        }

        // Each plugin that is on is asked in list order. A plugin returning false ends handling,
        // so false here means the plugin kept the press.
        for (plugin in mPlugins) {
            if (plugin.getPluginOn()) {
                val handle: Boolean = plugin.onBackPressed()
                if (!handle) {
                    return
                }
            }
        }

        if (shareElementMode) {
            // If the share-element exit throws, the default back handling runs instead.
            try {
                finishWithShareElement()
            } catch (e: java.lang.Exception) {
                super.onBackPressed()
                return
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCtrlViewHide() {
        // INVISIBLE keeps the control layout's height, which playViewMaxHeight subtracts.
        mControlLayout.visibility = View.INVISIBLE
    }

    override fun onCtrlViewShow() {
        mControlLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        for (plugin in mPlugins) {
            plugin.onDestroy()
        }
    }

    override fun onDrapDown() {
        for (plugin in mPlugins) {
            plugin.onDrapDown()
        }
    }

    override fun onDrapUp() {
        for (plugin in mPlugins) {
            plugin.onDrapUp()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.debugLog("PreviewBackActivity", "onKeyDown keyCode = $keyCode")
        // 站立引导提示信息
        if (ll_first_tv_ptz_guide.visibility == View.VISIBLE) {
            // 开关键或者返回键，关闭引导提示
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                ll_first_tv_ptz_guide.visibility = View.GONE
                PlayBackVariable.PREVIEWBACK_TV_PTZ_FIRSTTIME.set(false)
            }
            return true
        }
        LogUtil.debugLog("PreviewBackActivity", "onKeyDown1 keyCode = $keyCode")
        // 站立引导提示信息
        if (ll_first_tv_tips.visibility == View.VISIBLE) {
            // 开关键或者返回键，关闭引导提示
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                ll_first_tv_tips.visibility = View.GONE
                PlayBackVariable.PREVIEWBACK_TV_FIRSTTIME.set(false)
            }
            return true
        }
        LogUtil.debugLog("PreviewBackActivity", "onKeyDown2 keyCode = $keyCode")
        // Only plugins that implement OnKeyListener and are on get the key. The first one
        // returning true stops the loop, and the playback plugin is asked before the live plugin.
        for (plugin in mPlugins) {
            LogUtil.debugLog("PreviewBackActivity", "plugin = $plugin plugin.pluginOn = ${plugin.getPluginOn()}")
            if (plugin is OnKeyListener) {
                if (plugin.getPluginOn()) {
                    if ((plugin as OnKeyListener).onKeyDown(keyCode, event)) {
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Same dispatch as onKeyDown, without the overlay checks.
        for (plugin in mPlugins) {
            if (plugin is OnKeyListener) {
                if (plugin.getPluginOn()) {
                    if ((plugin as OnKeyListener).onKeyUp(keyCode, event)) {
                        return true
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onLoadRecord(deviceSerial: String, channelNo: Int) {
        // Forwarded to every plugin that implements OnRecordReadyListener, whether or not it is
        // on.
        for (plugin in mPlugins) {
            if (plugin is OnRecordReadyListener) {
                (plugin as OnRecordReadyListener).onRecordReady(deviceSerial, channelNo)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        for (plugin in mPlugins) {
            plugin.onPause()
        }
    }

    override fun onPlayWindowVerticalDragStatusChange(
        flag: Int,
        playWindowType: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onRestart() {
        super.onRestart()
        for (plugin in mPlugins) {
            plugin.onRestart()
        }
    }

    override fun onResume() {
        super.onResume()
        for (plugin in mPlugins) {
            plugin.onResume()
        }
    }

    /**
     * Only reacts for the device currently shown. showHighRiskDialog still applies its own guards.
     */
    override fun onShowRighRiskTips(deviceSerial: String) {
        if (playDataInfo != null && playDataInfo!!.playDeviceSerial == deviceSerial) {
            showHighRiskDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        for (plugin in mPlugins) {
            plugin.onStart()
        }
        // Runs after the plugins start. A dialog that is already open is not shown a second time.
        checkHighRisk()
    }

    override fun onStop() {
        super.onStop()
        for (plugin in mPlugins) {
            plugin.onStop()
        }
    }

    /**
     * Set when the PTZ guide overlay is shown. It is never reset, so for the rest of this activity
     * the tips overlay stays hidden.
     */
    private var ptzGuideShown = false
    /**
     * The PTZ guide is checked first. The tips overlay appears only if its first-time flag is set
     * and the PTZ guide was not shown.
     */
    override fun onTimelineGuide(playbackType: PlaybackType?) {
        showPlaybackTipsGuide()
        // 站立引导提示信息
        if (PlayBackVariable.PREVIEWBACK_TV_FIRSTTIME.get()!! && !ptzGuideShown) {
            ll_first_tv_tips.visibility = View.VISIBLE
            HikStat.onEvent(18772)
        }
    }

    /**
     * Example: a screen height of 1920 with a 600 px control layout gives 1320. Before layout the
     * control height is 0, so the full screen height is returned.
     */
    override fun playViewMaxHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val wm = windowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        return screenHeight - mControlLayout.height
    }

    override fun registerLivePlayCallback(
        plugin: IPlayVideoPlugin,
        livePlayCallback: LivePlayCallback
    ) {
        // Callbacks are keyed by the plugin's position in mPlugins. unregisterLivePlayCallback
        // removes them by the same index.
        val index = mPlugins.indexOf(plugin)
        mLivePlayCallbacks.put(index, livePlayCallback)
    }

    override fun setVideoPadding(left: Int, right: Int) {
        for (plugin in mPlugins) {
            plugin.setVideoPadding(left, right)
        }
    }

    override fun showPlaybackTipsGuide() {
        // The PTZ guide needs device data, support for at least one of the four listed features,
        // and the first-time flag. Shared devices also need camera info with ptzPermission 1 and a
        // share status other than 4.
        if (playDataInfo != null) {
            val cameraInfo: CameraInfoEx? = playDataInfo!!.getCameraInfoEx()
            if (playDataInfo!!.isShare()) {
                if (playDataInfo!!.supportPtzLeftRight() ||
                    playDataInfo!!.supportPtzTopBottom() ||
                    playDataInfo!!.supportPreset() ||
                    playDataInfo!!.supportSsl()
                ) {
                    if (cameraInfo != null && cameraInfo.ptzPermission == 1) {
                        if (playDataInfo!!.getShareStatus() != 4) {
                            if (PlayBackVariable.PREVIEWBACK_TV_PTZ_FIRSTTIME.get()!!) {
                                ll_first_tv_ptz_guide.visibility = View.VISIBLE
                                ptzGuideShown = true
                                HikStat.onEvent(18771)
                            }
                        }
                    }
                }
            } else {
                if (playDataInfo!!.supportPtzLeftRight() ||
                    playDataInfo!!.supportPtzTopBottom() ||
                    playDataInfo!!.supportPreset() ||
                    playDataInfo!!.supportSsl()
                ) {
                    if (PlayBackVariable.PREVIEWBACK_TV_PTZ_FIRSTTIME.get()!!) {
                        ll_first_tv_ptz_guide.visibility = View.VISIBLE
                        ptzGuideShown = true
                        HikStat.onEvent(18771)
                    }
                }
            }
        }
    }

    // 切换底部业务显示
    override fun switchPlayBusView(liveplay: Boolean) {
        // Only the live plugin's bus view is toggled, between VISIBLE and GONE.
        for (plugin in mPlugins) {
            if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                if (liveplay) {
                    if (plugin.busView != null) {
                        plugin.busView!!.visibility = View.VISIBLE
                    }
                } else {
                    if (plugin.busView != null) {
                        plugin.busView!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun switchToLivePlay() {
        // For every plugin, the play, other, landscape, bus and cloud-ad views are hidden first.
        // The live plugin is then switched on and its views shown, with the bus view INVISIBLE.
        // The playback plugin is switched off and its control view hidden, so it stops taking
        // touch and key events.
        for (plugin in mPlugins) {
            if (plugin.playView != null) {
                plugin.playView!!.visibility = View.GONE
            }
            if (plugin.otherView != null) {
                plugin.otherView!!.visibility = View.GONE
            }
            if (plugin.landscapeView != null) {
                plugin.landscapeView!!.visibility = View.GONE
            }
            if (plugin.busView != null) {
                plugin.busView!!.visibility = View.GONE
            }
            if (plugin.cloudAdView != null) {
                plugin.cloudAdView!!.visibility = View.GONE
            }
            if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                plugin.setPluginOn(true)
                if (plugin.playView != null) {
                    plugin.playView!!.visibility = View.VISIBLE
                }
                if (plugin.controlView != null) {
                    plugin.controlView!!.visibility = View.VISIBLE
                }
                if (plugin.otherView != null) {
                    plugin.otherView!!.visibility = View.VISIBLE
                }
                if (plugin.landscapeView != null) {
                    plugin.landscapeView!!.visibility = View.VISIBLE
                }
                if (plugin.busView != null) {
                    plugin.busView!!.visibility = View.INVISIBLE
                }
            } else if (plugin.javaClass == YsPlaybackPlugin::class.java) {
                //页面从回放页面切换到直播页面，标记playbackplugin不再监听任何触屏事件和按键事件
                if (plugin.busView != null) {
                    plugin.busView!!.visibility = View.GONE
                }
                plugin.setPluginOn(false)
                plugin.controlView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first YsPlaybackPlugin in the list may trigger a switch. Passing any other plugin
     * returns before anything changes. With no playback plugin in the list, the loop ends and the
     * switch proceeds.
     */
    override fun switchToPlayback(playbackPlugin: PlayVideoPlugin) {
        // 只处理列表中第一个回放插件
        for (plugin in mPlugins) {
            if (plugin.javaClass != YsPlaybackPlugin::class.java) {
                continue
            }
            if (plugin != playbackPlugin) {
                return
            }
            break
        }
        // Play, landscape, bus and cloud-ad views of every plugin are hidden. The live plugin is
        // switched off, with its control alpha reset to 1 and hidden. The playback plugin is
        // switched on with its play, control, other, bus and cloud-ad views shown, while its
        // landscape view stays hidden.
        for (plugin in mPlugins) {
            // 隐藏某些视图
            if (plugin.playView != null) {
                plugin.playView!!.visibility = View.GONE
            }
            if (plugin.landscapeView != null) {
                plugin.landscapeView!!.visibility = View.GONE
            }
            if (plugin.busView != null) {
                plugin.busView!!.visibility = View.GONE
            }
            if (plugin.cloudAdView != null) {
                plugin.cloudAdView!!.visibility = View.GONE
            }

            if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                plugin.setPluginOn(false)
                if (plugin.controlView != null) {
                    plugin.controlView!!.alpha = 1f
                }
                if (plugin.controlView != null) {
                    plugin.controlView!!.visibility = View.GONE
                }
                if (plugin.otherView != null) {
                    plugin.otherView!!.visibility = View.GONE
                }
            } else if (plugin.javaClass == YsPlaybackPlugin::class.java) {
                plugin.setPluginOn(true)
                // 显示某些视图
                if (plugin.playView != null) {
                    plugin.playView!!.visibility = View.VISIBLE
                }
                if (plugin.controlView != null) {
                    plugin.controlView!!.visibility = View.VISIBLE
                }
                if (plugin.otherView != null) {
                    plugin.otherView!!.visibility = View.VISIBLE
                }
                if (plugin.busView != null) {
                    plugin.busView!!.visibility = View.VISIBLE
                }
                if (plugin.cloudAdView != null) {
                    plugin.cloudAdView!!.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun unregisterLivePlayCallback(plugin: IPlayVideoPlugin) {
        // Uses the same list-index key as registerLivePlayCallback.
        val index = mPlugins.indexOf(plugin)
        mLivePlayCallbacks.remove(index)
    }

    override fun updateVideoLayout(width: Int, height: Int, radio: IntArray) {
        for (plugin in mPlugins) {
            plugin.updateVideoLayout(width, height, radio)
        }
    }

    override fun videoViewOutScreen(out: Boolean) {
        for (plugin in mPlugins) {
            plugin.videoViewOutScreen(out)
        }
    }

    override fun showTimeAxisDialog(playbackType: PlaybackType?, osdTime: Long?) {
    }


    override fun startAnimation(isUp: Boolean) {
    }

    override fun isLivePlayOn(): Boolean {
        // Derived from the playback plugin's state, not from the live plugin's on flag.
        return !isPlaybackOn()
    }

    override fun isPlaybackOn(): Boolean {
        // Uses an is check, which also matches subclasses, unlike the exact javaClass comparisons
        // elsewhere. The first match decides. With no playback plugin the result is false, so
        // isLivePlayOn reports true.
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                return plugin.isPlaybackOn()
            }
        }
        return false
    }

    override val mainLayout: View
        get() = mMainLayout

    override fun onRepair(deviceSerial: String) {
    }

    override fun isTimeAxisDialogShow(): Boolean {
        return false
    }


    override fun updateAxisOsdTime(time: Long) {
    }

    override fun onScrollEvent(direction: Int): Boolean {
        return false
    }

    override fun hasFullScreen(fullScreen: Boolean) {
        for (plugin in mPlugins) {
            plugin.hasFullScreen(fullScreen)
        }
    }

    private fun showHighRiskDialog() {
        // The dialog is skipped when there is no device data, for shared devices, and while a
        // dialog is already open.
        if(playDataInfo == null) {
            return
        }
        if (playDataInfo!!.isShare()) {
            // 分享设备不提示
            return
        }
        if (highRiskDialog != null) {
            return
        }
        // In landscape the screen is forced to portrait and the request is remembered.
        // onConfigurationChanged shows the dialog once portrait arrives.
        if (isLandscape) {
            // 横屏恢复到竖屏后再展示
            screenOrientationPortrait()
            showHighRiskOnPortrait = true
        } else {
            // Sensor rotation is disabled while the dialog is open. On dismiss it is re-enabled
            // and the field cleared, so a later request can show the dialog again.
            disableSensorOrientation()
            highRiskDialog = HighRiskTipsDialog(this, playDataInfo!!)
            if (null != highRiskDialog) {
                highRiskDialog!!.listener = this
                highRiskDialog!!.setCanceledOnTouchOutside(false)
                highRiskDialog!!.show()
                highRiskDialog!!.setOnDismissListener {
                    highRiskDialog = null
                    enableSensorOrientation()
                }
            }
        }
    }
}
