/*
 * Wires the live-play screen's portrait and landscape controls to a YsLiveOperationListener and
 * keeps them in step with the state the player reports. Five inner holders bind the play surface,
 * the portrait operation bar, the landscape menu, the business fragment frames and the extra
 * container, each with ButterKnife. Clicks, taps, key presses, drags and scale gestures go out
 * through operationListener. The player's state comes back in through updateOperationStatus,
 * playStatusChanged and changeLayoutRatio, which set visibility, focus and selection. Shared
 * fields such as vertical, operationViewShown, traceEnabled and upAndDownFlag decide what each of
 * these calls does. The constructor registers with EventBus, so releaseView must be called to
 * unregister it.
 */
package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.baseplay.BasePlayerActivity
import com.videogo.eventbus.playevent.StreamLimitEvent
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.eventbus.ReFocus
import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.liveplay.widget.PlayOperationLayout
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.liveplay.widget.PtzControlCircle
import com.videogo.liveplay.widget.ShareNoticePopupWindow
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.play.component.widget.PlayComponentAutoFocusView
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.widget.common.SelectMenuDialog

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes the already-inflated views and splits them among the inner holder classes. Property
 * initializers and init blocks run in the order they are declared. So valueAddTabHeight is
 * corrected before OtherView reads it, and landscapeView exists before the second init calls
 * checkVipIcon.
 */
class YsLiveOperationViewHolder(
    val activity: BasePlayerActivity,
    playView: View,
    val playViewParent: ViewGroup?,
    controlView: View,
    landscapeView: View,
    busView: View,
    otherView: View
): YsOperationViewHolder {

    /**
     * Receives every user action. Each call goes through ?., so actions made before
     * setOperationListener are dropped without effect.
     */
    private var operationListener: YsLiveOperationListener? = null

    /**
     * True in portrait. showOperateView, changeLayoutRatio and clearPopupWindow each pick their
     * branch from this flag, and changeScreen sets it.
     */
    private var vertical = true

    /**
     * Height of the extra container, in the units passed to CommonUtils.dip2px. It comes from a
     * gray config, and a config value of 0 or below is replaced by 80.
     */
    private var valueAddTabHeight = GrayConfigType.LIVE_PLAY_VALUE_ADD_HEIGHT.getIntConfig()

    init {
        if (valueAddTabHeight <= 0) {
            valueAddTabHeight = 80
        }
    }

    /**
     * The constructor parameter of the same name is shadowed here, so within the class playView
     * means the PlayView holder, not the raw View.
     */
    private val playView = PlayView(playView)

    private val controlView = ControlView(controlView)

    private val landscapeView = LandscapeView(landscapeView)

    private val businessView = BusinessView(busView)

    private val otherView = OtherView(otherView)

    /**
     * Set by setAutoFocusEnable. A tap only shows the focus marker while this is true.
     */
    private var autoFocusEnabled = false

    /**
     * Whether the overlay controls count as shown. requestSelect, onPlayViewTap and the PTZ touch
     * listener read it to decide whether to show or hide.
     */
    private var operationViewShown = false

    /**
     * Trace mode. While it is on, pinch scaling is turned off unless an assistant screen is
     * present. It also selects which onScale overload the listener receives.
     */
    private var traceEnabled = false

    /**
     * Last value passed to onAssistantScreenChanged. traceEnable resets it to false.
     */
    private var assistantScreenChanged = false

    /**
     * Read and cleared only in onRestart, which reports the change through pipChange.
     */
    private var pipMode = false

    /**
     * Used only in onRestart on releases before O, to move playView.itemView out of the window and
     * back into playViewParent.
     */
    private var windowManager: WindowManager? = null
    private var playViewLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Set while a StreamLimitEvent reports a limit. It makes DPAD_LEFT return false instead of
     * opening playback.
     */
    private var ignoreLeft: Boolean = false //屏蔽左侧按钮

    /**
     * Created on first use. All delayed UI work in this class is posted here so that it runs on
     * the main thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Auto-hide task. showOperateView posts it with a 5000 ms delay, and both show and hide remove
     * pending copies first, so each show restarts the countdown.
     */
    private val hideRunnable = Runnable {
        hideOperationView()
    }

    /**
     * The registration is guarded because EventBus.register throws if the same subscriber is
     * registered twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        checkVipIcon()
    }

    /**
     * Shows the landscape VIP badge when the stored preview VIP window count is above zero, for
     * example a count of 1. A count of 0 or less hides it.
     */
    fun checkVipIcon(){
        val count: Int = PlayDataVariable.PREVIEW_VIP_WINDOW_COUNT.get()
        if (count > 0){
            landscapeView.landPlayVip.visibility = View.VISIBLE
        }else{
            landscapeView.landPlayVip.visibility = View.GONE
        }
    }

    override fun addDevicePresetComplete(success: Boolean) {
    }

    override fun changeLayoutFecMode(correctMode: Int) {
    }

    /**
     * Sets the portrait display mode from the frame size and upAndDownFlag. Flag 0 means the
     * toggle has not been offered yet, 1 means it is offered and unselected, and 2 means it is
     * selected. Example: width 1080 and height 1920 give a ratio of 1.78, which is above 0.75, so
     * the code crops centered and shows the toggle. Width 1920 and height 1080 give 0.5625, which
     * wraps content, resets the flag to 0 and shows the full-screen button instead.
     */
    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
        // The view mode is replaced on every call, whatever the orientation.
        playView.playContainer.viewMode = PlayerViewMode(fill, 0, 0, 1, 1)
        landscapeView.itemView.requestLayout()
        if (vertical) {
            // Flag 0 with a tall frame moves to 1, so the toggle is offered unselected. Flag 0
            // with a wide frame stays at 0.
            if (playView.upAndDownFlag == 0) {
                if (height.toFloat() / width > 0.75f) {
                    //大于3:4
                    playView.upAndDownFlag = 1
                    playView.upAndDown.visibility = View.VISIBLE
                    playView.upAndDown.isSelected = false
                    playView.playFull.visibility = View.GONE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.CENTER_CROP)
                    playView.playContainer.setLayoutRatio(width, height)
                } else {
                    playView.upAndDown.visibility = View.GONE
                    playView.playFull.visibility = View.VISIBLE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.WRAP_CONTENT)
                }
            } else if (playView.upAndDownFlag == 1) {
                // Flag 1 keeps its state while the frame stays taller than 3:4 and drops back to 0
                // when it does not.
                if (height.toFloat() / width > 0.75f) {
                    //大于3:4
                    playView.upAndDown.visibility = View.VISIBLE
                    playView.upAndDown.isSelected = false
                    playView.playFull.visibility = View.GONE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.CENTER_CROP)
                    playView.playContainer.setLayoutRatio(width, height)
                } else {
                    playView.upAndDownFlag = 0
                    playView.upAndDown.visibility = View.GONE
                    playView.playFull.visibility = View.VISIBLE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.WRAP_CONTENT)
                }
            } else if (playView.upAndDownFlag == 2) {
                // Flag 2 keeps the toggle selected but does not call setLayoutRatio, unlike flags
                // 0 and 1.
                if (height.toFloat() / width > 0.75f) {
                    //大于3:4
                    playView.upAndDown.visibility = View.VISIBLE
                    playView.upAndDown.isSelected = true
                    playView.playFull.visibility = View.GONE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.CENTER_CROP)
                } else {
                    playView.upAndDownFlag = 0
                    playView.upAndDown.visibility = View.GONE
                    playView.playFull.visibility = View.VISIBLE
                    playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.WRAP_CONTENT)
                }
            }
            // Reports the flag as it stands after the branch above, so a flag reset to 0 is
            // reported as 0.
            operationListener?.onPlayWindowVerticalDragStatusChange(playView.upAndDownFlag)
        } else {
            // In landscape the toggle is always hidden and the listener is told 0, but
            // upAndDownFlag itself is left unchanged.
            playView.upAndDown.visibility = View.GONE
            playView.playContainer.setDisplayType(PlayViewLayout.DisplayType.WRAP_CONTENT)
            operationListener?.onPlayWindowVerticalDragStatusChange(0)
        }
    }

    /**
     * vertical must be set before showOperateView, because that call picks the portrait or
     * landscape controls from it. The focus marker is dismissed without animation.
     */
    override fun changeScreen(vertical: Boolean) {
        this.vertical = vertical
        changeViewSize()
        clearPopupWindow()
        playView.playAutoFocus.dismiss(false)
        showOperateView()
    }

    override fun toggleLandPlayBackButton(isShow: Boolean) {
        landscapeView.land_operation_playback.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Syncs the flag from outside without calling the listener. Only 1→2 on up and 2→1 on down are
     * applied; flag 0 is never changed here.
     */
    override fun changeUpAndDownFlag(up: Boolean) {
        if (up) {
            if (playView.upAndDownFlag == 1) {
                playView.upAndDownFlag = 2
            }
        } else {
            if (playView.upAndDownFlag == 2) {
                playView.upAndDownFlag = 1
            }
        }
        // Selection of the toggle always mirrors flag 2, even when the flag did not change.
        playView.upAndDown.isSelected = playView.upAndDownFlag == 2
    }

    override fun changeViewSize() {
    }

    /**
     * Used as the drag layouts' intercept check. It returns true, and toggles through
     * onUpAndDownClick, only for an up swipe at flag 1 or a down swipe at flag 2. Example: an up
     * swipe at flag 1 makes the flag 2 and returns true. An up swipe at flag 0 or 2 returns false
     * and does nothing.
     */
    override fun changeWindowSize(up: Boolean): Boolean {
        //上下滑动控制窗口大小
        var isMatch: Boolean
        if (up) {
            //向上滑动,只有扩大情况才滑动
            isMatch = playView.upAndDownFlag == 1
            if (isMatch) {
                playView.onUpAndDownClick()
            }
        } else {
            //向下滑动,只有缩小情况才滑动
            isMatch = playView.upAndDownFlag == 2
            if (isMatch) {
                playView.onUpAndDownClick()
            }
        }
        return isMatch
    }

    /**
     * Only dismisses the share dialog, and only in landscape. A dialog open in portrait is left
     * alone.
     */
    override fun clearPopupWindow() {
        if (!vertical) {
            //横屏时关闭分享弹窗
            if (playView.shareDialog != null && playView.shareDialog!!.isShowing) {
                playView.shareDialog!!.dismiss()
            }
        }
    }

    /**
     * The marker is dismissed at once, but pinch scaling comes back only after 1000 ms. Any
     * setScalable call made in between can be overwritten by this delayed one.
     */
    override fun hideAutoFocus(anim: Boolean) {
        mainHandler.postDelayed({ playView.playContainer.setScalable(true) }, 1000)
        playView.playAutoFocus.dismiss(anim)
    }

    /**
     * Cancels the pending auto-hide and hides the portrait float window and the landscape title.
     * operationViewRl is not touched here.
     */
    override fun hideOperationView() {
        mainHandler.removeCallbacks(hideRunnable)
        operationViewShown = false
        playView.floatWindow.visibility = View.GONE
        landscapeView.titleRl.visibility = View.GONE
        operationListener?.operationViewStatusChanged(false)
    }

    /**
     * Repeated calls with the same value do nothing. When the assistant screen goes away, the zoom
     * is reset and scaling is turned off. After 200 ms the listener then gets onScale with index
     * 1, scale 1 and two rectangles filled with -1.
     */
    override fun onAssistantScreenChanged(exist: Boolean) {
        if (assistantScreenChanged == exist) {
            return
        }
        assistantScreenChanged = exist
        if (exist) {
            playView.playContainer.setScalable(true)
        } else {
            playView.playContainer.postDelayed({ operationListener?.onScale(1, 1f, RectF(-1f, -1f, -1f, -1f), RectF(-1f, -1f, -1f, -1f)) }, 200)
            playView.playContainer.resetScale()
            playView.playContainer.setScalable(false)
        }
    }

    /**
     * Called by EventBus on the main thread. Every event posts its own 10 s task that clears
     * ignoreLeft, whatever the flag holds by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StreamLimitEvent?) {
        ignoreLeft = event != null && event.limit
        mainHandler.postDelayed({ ignoreLeft = false }, 10000)
    }

    /**
     * Remote-control key handling for landscape. Any key other than back shows the overlay when
     * the title, the menu and the video-level options are all hidden. The return value tells the
     * caller whether the key was used. Back is used only to close the open level options or menu,
     * so with both closed it falls through to false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK && landscapeView.videoLevelContent.visibility != View.VISIBLE && landscapeView.landRightContainer.visibility != View.VISIBLE && landscapeView.titleRl.visibility == View.GONE) {
            showOperateView()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (landscapeView.videoLevelContent.visibility == View.VISIBLE) {
                // Back with level options open goes through the listener instead of hiding the
                // options directly. The listener is expected to push a non-OPERATING VIDEO_LEVEL
                // status back, which hides them.
                operationListener?.onVideoLevelClick()
                return true
            }
            if (landscapeView.landRightContainer.visibility == View.VISIBLE) {
                landscapeView.hideMenuOperationView()
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SETTINGS) {
            if (landscapeView.landRightContainer.visibility == View.VISIBLE) {
                landscapeView.hideMenuOperationView()
            } else {
                landscapeView.showMenuOperationView()
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (landscapeView.landRightContainer.visibility == View.VISIBLE) {
                if (landscapeView.videoLevelContent.visibility == View.VISIBLE) {
                    operationListener?.onVideoLevelClick()
                    return true
                }
                landscapeView.hideMenuOperationView()
            } else {
                if (ignoreLeft) {
                    return false
                }
                operationListener?.onTvEntryPlaybackClick(true)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (landscapeView.landRightContainer.visibility == View.VISIBLE && landscapeView.landOperationVideoLevel.hasFocus() && landscapeView.videoLevelContent.visibility == View.GONE) {
                operationListener?.onVideoLevelClick()
                return true
            }
            if (landscapeView.landRightContainer.visibility == View.VISIBLE && landscapeView.land_operation_playback.hasFocus()) {
                operationListener?.onTvEntryPlaybackClick(false)
                return true
            }
        }
        return false
    }

    override fun onRecordReady(ready: Boolean) {
    }

    /**
     * Does nothing unless pipMode is set. On releases before O it also moves playView.itemView
     * from the window manager back into playViewParent, and any exception from that move is
     * swallowed.
     */
    override fun onRestart() {
        if (pipMode) {
            pipMode = false
            operationListener?.pipChange(pipMode)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    windowManager?.removeView(playView.itemView)
                    playViewParent?.addView(playView.itemView, playViewLayoutParams)
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Starting and playing both show the pause icon. Every other status shows the play icon.
     */
    override fun playStatusChanged(playStatus: PlayStatus) {
        if (playStatus == PlayStatus.STATUS_START || playStatus == PlayStatus.STATUS_PLAY) {
            playView.playBtn.setImageResource(R.drawable.selector_pause_btn)
        } else {
            playView.playBtn.setImageResource(R.drawable.selector_play_btn)
        }
    }

    /**
     * Counterpart to the init registration. The React card view may still be null here, in which
     * case that step is skipped.
     */
    override fun releaseView() {
        otherView.ezReactCardView?.unmountReactApplication()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Leaves the business view and hides the detail frame. The extra container comes back only if
     * rnContainer holds at least one child, so an empty container stays hidden.
     */
    override fun removeDetailFragment() {
        activity.switchPlayBusView(false)
        businessView.detailFrame.visibility = View.GONE
        if (otherView.rnContainer.childCount > 0) {
            otherView.root.visibility = View.VISIBLE
        } else {
            otherView.root.visibility = View.GONE
        }
    }

    /**
     * Same as removeDetailFragment, but for the extension frame.
     */
    override fun removeExtendFragment() {
        activity.switchPlayBusView(false)
        businessView.busFrame.visibility = View.GONE
        if (otherView.rnContainer.childCount > 0) {
            otherView.root.visibility = View.VISIBLE
        } else {
            otherView.root.visibility = View.GONE
        }
    }

    /**
     * Toggles the overlay. It is the same choice onPlayViewTap makes when the autofocus branch
     * does not apply.
     */
    override fun requestSelect() {
        if (operationViewShown) {
            hideOperationView()
        } else {
            showOperateView()
        }
    }

    override fun scrollToPosition(index: Int) {
        playView.playContainer.scrollToPosition(index)
    }

    /**
     * Turning autofocus off also dismisses any marker already on screen, without animation.
     * Turning it on shows nothing until the next tap.
     */
    override fun setAutoFocusEnable(activated: Boolean) {
        this.autoFocusEnabled = activated
        if (!autoFocusEnabled) {
            playView.playAutoFocus.dismiss(false)
        }
    }

    override fun setControlCircleLimit(direction: Int) {
        landscapeView.setControlCircleLimit(direction)
    }

    override fun setOperationListener(operationListener: YsLiveOperationListener) {
        this.operationListener = operationListener
    }

    override fun setPlayerItemAdapter(adapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>) {
        playView.playContainer.setAdapter(adapter)
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
    }

    /**
     * Showing a fragment always hides the extra container. The remove methods decide whether it
     * comes back.
     */
    override fun showDetailFragment() {
        activity.switchPlayBusView(true)
        businessView.detailFrame.visibility = View.VISIBLE
        otherView.root.visibility = View.GONE
    }

    override fun showExtendFragment() {
        activity.switchPlayBusView(true)
        businessView.busFrame.visibility = View.VISIBLE
        otherView.root.visibility = View.GONE
    }

    override fun showMenuOperationView() {
        landscapeView.showMenuOperationView()
    }

    /**
     * The hint hides after 5000 ms. A second call within that time posts a second hide task rather
     * than restarting the first.
     */
    override fun showMultiSupportUpView() {
        landscapeView.tv_multi_support_up.visibility = View.VISIBLE
        mainHandler.postDelayed({ landscapeView.tv_multi_support_up.visibility = View.GONE }, 5000)

    }

    /**
     * Both branches mark the overlay as shown. Portrait shows only the float window, and landscape
     * shows the operation panel and the title. The 5000 ms auto-hide is restarted on every call.
     */
    override fun showOperateView() {
        mainHandler.removeCallbacks(hideRunnable)
        if (vertical) {
            playView.floatWindow.visibility = View.VISIBLE
            landscapeView.operationViewRl.visibility = View.GONE
            landscapeView.titleRl.visibility = View.GONE
            operationViewShown = true
        } else {
            playView.floatWindow.visibility = View.GONE
            landscapeView.operationViewRl.visibility = View.VISIBLE
            landscapeView.titleRl.visibility = View.VISIBLE
            operationViewShown = true
        }
        mainHandler.postDelayed(hideRunnable, 5000)
        operationListener?.operationViewStatusChanged(true)
    }

    override fun showShareNoticeDialog(content: String, time: String) {
        ShareNoticePopupWindow(activity, content, time).show()
    }

    /**
     * Repeated calls with the same value do nothing. Each real change resets the zoom and the
     * assistant-screen flag, and sends the listener onScale with 1, 1f and two -1 rectangles.
     * Scaling is then off while tracing and on otherwise.
     */
    override fun traceEnable(activated: Boolean) {
        if (activated == traceEnabled) {
            return
        }
        traceEnabled = activated
        assistantScreenChanged = false
        playView.playContainer.resetScale()
        operationListener?.onScale(1, 1f, RectF(-1f, -1f, -1f, -1f), RectF(-1f, -1f, -1f, -1f))
        if (traceEnabled) {
            playView.playContainer.setScalable(false)
        } else {
            playView.playContainer.setScalable(true)
        }
    }

    override fun updateFlowInfo(speed: Long, flowCount: Long) {
    }

    /**
     * Rebuilds both operation bars from the full status list. The map keeps the last entry for
     * each OperationType, so for a duplicated type the later entry wins. An entry goes into the
     * portrait or landscape list only if it has a non-zero resource id for that orientation.
     * Share, share notice and setting are hidden when they are missing, because a missing entry
     * counts as NOT_SUPPORT.
     */
    override fun updateOperationStatus(list: List<OperationInfo>) {
        val verticalOperationList = ArrayList<OperationInfo>()
        val landScapeOperationList = ArrayList<OperationInfo>()
        val map = HashMap<OperationType, OperationInfo>()
        for (operationInfo in list) {
            map[operationInfo.operationType] = operationInfo
            if (operationInfo.verticalResId != 0) {
                verticalOperationList.add(operationInfo)
            }
            if (operationInfo.horizontalResId != 0) {
                landScapeOperationList.add(operationInfo)
            }

        }
        val share = map[OperationType.SHARE]
        val shareStatus = share?.operationStatus ?: OperationStatus.NOT_SUPPORT
        if (shareStatus == OperationStatus.NOT_SUPPORT) {
            playView.playShare.visibility = View.GONE
        } else {
            playView.playShare.visibility = View.VISIBLE
        }

        val shareNotice = map[OperationType.SHARE_NOTICE]
        val noticeStatus = shareNotice?.operationStatus ?: OperationStatus.NOT_SUPPORT
        if (noticeStatus == OperationStatus.NOT_SUPPORT) {
            playView.playNotice.visibility = View.GONE
        } else {
            playView.playNotice.visibility = View.VISIBLE

            // The red hint appears only while the notice entry exists and is unread.
            if (map[OperationType.SHARE_NOTICE] != null && !map[OperationType.SHARE_NOTICE]!!.noticeReadFlag) {
                playView.shareNoticeHint.visibility = View.VISIBLE
            } else {
                playView.shareNoticeHint.visibility = View.GONE
            }
        }

        val setting = map[OperationType.SETTING]
        val settingStatus = setting?.operationStatus ?: OperationStatus.NOT_SUPPORT
        if (settingStatus == OperationStatus.NOT_SUPPORT) {
            playView.playSetting.visibility = View.GONE
        } else {
            playView.playSetting.visibility = View.VISIBLE
        }

        // Both lists are ordered by OperationType's own compareTo, so the button order does not
        // depend on the order of the input.
        val comparator = Comparator<OperationInfo> { o1, o2 -> o1.operationType.compareTo(o2.operationType) }
        Collections.sort(verticalOperationList, comparator)
        Collections.sort(landScapeOperationList, comparator)
        controlView.controlAdapter.setOperationInfoList(verticalOperationList)
        landscapeView.setOperationInfoList(landScapeOperationList)

        // Runs after the adapters get their lists, so that enabled, selected and visible state is
        // applied on top of what setOperationInfoList just reset.
        for (operationInfo in list) {
            updateOperationStatus(operationInfo)
        }
    }

    /**
     * Sends one status to the view that owns it. PLAY and SOUND are disabled only on DISABLE and
     * hidden only on NOT_SUPPORT. ENLARGE switches pinch scaling, which can overwrite the trace or
     * autofocus setting, because setScalable keeps whichever call ran last. SHARE_NOTICE goes only
     * to the hint and the landscape view. Every other type goes to both bars.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        when (operationInfo.operationType) {
            OperationType.PLAY -> {
                playView.playBtn.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
                    playView.playBtn.visibility = View.GONE
                } else {
                    playView.playBtn.visibility = View.VISIBLE
                }
            }
            OperationType.SOUND -> {
                playView.playSound.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
                    playView.playSound.visibility = View.GONE
                } else {
                    playView.playSound.visibility = View.VISIBLE
                }
            }
            OperationType.ENLARGE -> {
                if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                    playView.playContainer.setScalable(false)
                } else {
                    playView.playContainer.setScalable(true)
                }
            }
            OperationType.SHARE_NOTICE -> {
                if (operationInfo.noticeReadFlag) {
                    playView.shareNoticeHint.visibility = View.GONE
                } else {
                    playView.shareNoticeHint.visibility = View.VISIBLE
                }
                landscapeView.updateOperationInfo(operationInfo)
            }
            else -> {
                controlView.controlAdapter.updateOperationInfo(operationInfo)
                landscapeView.updateOperationInfo(operationInfo)
            }
        }
    }

    override fun updateSoundStatus(sound: Boolean) {
        if (sound) {
            playView.playSound.setImageResource(R.drawable.selector_sound_btn)
        } else {
            playView.playSound.setImageResource(R.drawable.selector_unsound_btn)
        }

    }

    /**
     * The same title is written to the portrait and the landscape name fields.
     */
    override fun updateTitle(title: String) {
        playView.playName.text = title
        landscapeView.playName.text = title
    }

    override fun updateValueAddContainer(
        visible: Boolean,
        deviceSerial: String?,
        channelNo: Int
    ) {
    }

    /**
     * Holds the two fragment frames that showDetailFragment, showExtendFragment and the remove
     * methods toggle.
     */
    inner class BusinessView constructor(view: View) {

        @BindView(R.id.detail_frame)
        lateinit var detailFrame: FrameLayout

        @BindView(R.id.bus_frame)
        lateinit var busFrame: FrameLayout

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Portrait operation bar. It builds the YsLiveControlAdapter, puts it into the
     * PlayOperationLayout, and routes adapter clicks back through onOperationClick.
     */
    inner class ControlView constructor(view: View) : YsLiveControlAdapter.OnOperationListener {

        @BindView(R.id.play_operate_layout)
        lateinit var operationLayout: PlayOperationLayout

        @BindView(R.id.play_drag_layout)
        lateinit var mPlayDragLayout: PlayDragLayout

        var qualityDialog: SelectMenuDialog? = null

        val controlAdapter: YsLiveControlAdapter

        init {
            ButterKnife.bind(this, view)
            controlAdapter = YsLiveControlAdapter(activity)
            controlAdapter.setOnOperationListener(this)
            // Unchecked cast. The layout's setAdapter expects this exact generic type.
            operationLayout.setAdapter(controlAdapter as PlayOperationLayout.Adapter<PlayOperationLayout.ViewHolder>)
            // A vertical drag in the bar area resizes the window through changeWindowSize. It is
            // intercepted only when that call returns true.
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
                override fun shouldIntercept(up: Boolean): Boolean {
                    return changeWindowSize(up)
                }
            })
        }

        override fun onLinkOperationShow(anchor: View) {
            operationListener?.onLinkOperationShow(anchor)
        }

        /**
         * Turns a portrait button tap into a listener call, and some types also log a statistic
         * first. Types with no branch do nothing.
         */
        override fun onOperationClick(operationInfo: OperationInfo) {
            when (operationInfo.operationType) {
                OperationType.LINK -> {
                    HikStat.onEvent(18466)
                    operationListener?.onLinkClick()
                }
                OperationType.CAPTURE -> {
                    HikStat.onEvent(18166)
                    operationListener?.onCaptureClick()
                }
                OperationType.RECORD -> {
                    HikStat.onEvent(18167)
                    operationListener?.onRecordClick()
                }
                OperationType.PRIVACY -> {
                    operationListener?.onPrivacyClick()
                }
                OperationType.PTZ -> {
                    HikStat.onEvent(18168)
                    operationListener?.onPtzClick()
                }
                OperationType.TALK -> {
                    HikStat.onEvent(18169)
                    operationListener?.onTalkClick()
                }
                OperationType.MICROSCOPE -> {
                    operationListener?.onMicroscopeClick()
                }
                OperationType.FISH_EYE -> {
                    operationListener?.onFishEyeClick()
                }
                OperationType.MULTI_WINDOW -> {
                    operationListener?.onMultiWindowClick()
                }
                OperationType.ALARM -> {
                    operationListener?.onAlarmBtnClick()
                }
                OperationType.LIGHT -> {
                    operationListener?.onLightClick()
                }
                // Builds a quality picker from a copy of the supported levels, sorted from lowest
                // to highest. Labels exist for levels 0 to 4, and any other level gets an empty
                // label. Example: levels [2, 0, 1] with current level 1 sort to [0, 1, 2], so the
                // preselected index is 1. If the current level is not in the list the index stays
                // -1.
                OperationType.VIDEO_LEVEL -> {
                    HikStat.onEvent(18170)
                    val videoList = ArrayList<PlayQualityInfo>()
                    operationInfo.videoQualityList?.let { videoList.addAll(it) }
                    val qualityString = arrayOfNulls<String>(videoList.size)
                    var defalutIndex = -1
                    videoList.sortWith(Comparator { o1, o2 -> o1.videoLevel - o2.videoLevel })
                    for ((index, qualityInfo) in videoList.withIndex()) {
                        if (operationInfo.videoLevel == qualityInfo.videoLevel) {
                            defalutIndex = index
                        }
                        qualityString[index] = when (qualityInfo.videoLevel) {
                            0 -> activity.getString(R.string.quality_flunet)
                            1 -> activity.getString(R.string.quality_balanced)
                            2 -> activity.getString(R.string.quality_hd)
                            3 -> activity.getString(R.string.quality_super_hd)
                            4 -> activity.getString(R.string.quality_extreme_clear)
                            else -> ""
                        }
                    }
                    // A new dialog is created on every tap. `which` indexes the sorted copy, so it
                    // lines up with the labels built above.
                    qualityDialog = SelectMenuDialog(activity, true, null, qualityString, true, object : SelectMenuDialog.OnSelectListener {
                        override fun onSelect(dialog: SelectMenuDialog?, which: Int) {
                            dialog?.dismiss()
                            val qualityInfo = videoList[which]
                            operationListener?.onQualitySelect(qualityInfo.videoLevel)
                            // Only levels 0 to 3 log a statistic. Level 4 is sent to the listener
                            // without one.
                            when (qualityInfo.videoLevel) {
                                0 -> {
                                    HikStat.onEvent(18220)
                                }
                                1 -> {
                                    HikStat.onEvent(18221)
                                }
                                2 -> {
                                    HikStat.onEvent(18219)
                                }
                                3 -> {
                                    HikStat.onEvent(18218)
                                }
                            }
                        }
                    }
                    )
                    qualityDialog?.setSelectMenu(defalutIndex, ContextCompat.getColor(activity, R.color.liveplay_select_color))
                    qualityDialog?.setOnDismissListener { }
                    qualityDialog?.show()
                }
                OperationType.PRIVATE_CLOUD -> {
                    operationListener?.onPrivateCloudClick()
                }
                OperationType.FLOW_STATISTIC -> {
                    operationListener?.onFlowStatisticClick()
                }
                OperationType.REMOTE_QUIET -> {
                    operationListener?.onRemoteQuietClick()
                }
                else -> {
                }
            }
        }

    }

    /**
     * Play-surface holder. It binds the portrait buttons and listens to PlayViewLayout for taps,
     * scaling, paging and item changes. It also owns upAndDownFlag, which the outer class reads
     * and writes.
     */
    inner class PlayView constructor(view: View) : PlayViewLayout.OnPlayViewOperateListener {

        @BindView(R.id.play_container)
        lateinit var playContainer: PlayViewLayout

        @BindView(R.id.liveplay_back)
        lateinit var playBack: ImageView

        @BindView(R.id.liveplay_play)
        lateinit var playBtn: ImageView

        @BindView(R.id.liveplay_sound)
        lateinit var playSound: ImageView

        @BindView(R.id.liveplay_full)
        lateinit var playFull: ImageView

        @BindView(R.id.liveplay_share)
        lateinit var playShare: ImageView

        @BindView(R.id.liveplay_setting)
        lateinit var playSetting: ImageView

        @BindView(R.id.liveplay_name)
        lateinit var playName: TextView

        @BindView(R.id.liveplay_auto_focus)
        lateinit var playAutoFocus: PlayComponentAutoFocusView

        @BindView(R.id.liveplay_up_and_down)
        lateinit var upAndDown: ImageView

        @BindView(R.id.liveplay_notice)
        lateinit var playNotice: RelativeLayout

        @BindView(R.id.float_window)
        lateinit var floatWindow: View

        @BindView(R.id.capture_layout)
        lateinit var captureLayout: View

        @BindView(R.id.share_notice_hint)
        lateinit var shareNoticeHint: View

        var shareDialog: SelectMenuDialog? = null

        /**
         * Values 0, 1 and 2 as described at changeLayoutRatio. Selecting a different play item
         * resets it to 0.
         */
        var upAndDownFlag = 0//上下放大缩小标记
        val itemView: View

        init {
            this.itemView = view
            ButterKnife.bind(this, itemView)
            playContainer.setOnPlayViewOperateListener(this)
        }

        /**
         * PlayViewLayout asks this before resizing on a vertical swipe, and it shares the rule
         * changeWindowSize applies to the drag layouts.
         */
        override fun canChangeWindowSize(up: Boolean): Boolean {
            return changeWindowSize(up)
        }

        @OnClick(R.id.liveplay_sound, R.id.liveplay_play, R.id.liveplay_full, R.id.liveplay_up_and_down, R.id.liveplay_back, R.id.liveplay_setting, R.id.liveplay_share, R.id.liveplay_notice, R.id.capture_layout)
        fun viewClick(view: View) {
            val id = view.id
            if (id == R.id.liveplay_play) {
                operationListener?.onPlayBtnClick()
            } else if (id == R.id.liveplay_sound) {
                operationListener?.onSoundBtnClick()
            } else if (id == R.id.liveplay_full) {
                HikStat.onEvent(18165)
                operationListener?.onFullBtnClick()
            } else if (id == R.id.liveplay_up_and_down) {
                onUpAndDownClick()
            }else if (id == R.id.liveplay_back) {
                operationListener?.onBackBtnClick()
            }else if (id == R.id.liveplay_setting) {
                HikStat.onEvent(18161)
                operationListener?.onSettingClick()
            }else if (id == R.id.liveplay_share) {
                HikStat.onEvent(18160)
                if (shareDialog != null) {
                    shareDialog?.dismiss()
                }
                if (shareDialog == null) {
                    val strings = arrayOf(activity.getString(R.string.liveplay_friend_share), activity.getString(R.string.liveplay_wx_share))
                    shareDialog = SelectMenuDialog(activity, true, null, strings, true, object : SelectMenuDialog.OnSelectListener {
                        override fun onSelect(dialog: SelectMenuDialog?, which: Int) {
                            dialog?.dismiss()
                            when (which) {
                                0 -> operationListener?.onFriendShareSelect()
                                1 -> operationListener?.onWxShareSelect()
                            }
                        }
                    }
                    )
                }
                shareDialog?.show()
            }else if (id == R.id.liveplay_notice) {
                operationListener?.onShareNoticeClick()
            }else if (id == R.id.capture_layout) {
                operationListener?.onCaptureContentImageClick()
            }
        }

        override fun onAllItemRemove() {
            operationListener?.onAllCameraRemove()
        }

        override fun onItemAdd(position: Int, activeByPageChange: Boolean, activeByUser: Boolean) {
            operationListener?.onCameraAdd(position, activeByPageChange, activeByUser)
        }

        override fun onItemRemove(position: Int) {
            operationListener?.onCameraRemove(position)
        }

        override fun onItemAddWhenNotExist(positionList: MutableList<Int>, selectPosition: Int) {
            operationListener?.updateCamera(positionList, selectPosition)
        }

        override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
            operationListener?.onPageSelect(current, totalPage, pageSize)
        }

        override fun onPageScrollEnd(isContinuousPlay: Boolean, up: Boolean) {

        }

        override fun onPageScrollStart() {

        }

        /**
         * Selecting another item resets the toggle state and closes the landscape menu, so the
         * next changeLayoutRatio judges the new frame from flag 0.
         */
        override fun onPlayItemSelect(position: Int) {
            operationListener?.onPlayItemSelect(position)
            upAndDownFlag = 0
            landscapeView.hideMenuOperationView()
        }

        override fun onPlayViewDoubleTap() {
            operationListener?.onMultiWindowClick()
        }

        /**
         * With autofocus enabled, no marker showing and zoom at 1.0 or less, a tap places the
         * focus marker at (x, y). It then turns scaling off until hideAutoFocus and reports the
         * point. Otherwise, for example at zoom 1.5, the tap just toggles the overlay.
         */
        override fun onPlayViewTap(x: Float, y: Float) {
            if (!playAutoFocus.isShowing && autoFocusEnabled && playContainer.getViewScale() <= 1.0f) {
                //放大后点击不锁定
                playAutoFocus.show(x, y)
                playContainer.setScalable(false)
                operationListener?.onPlayFocus(x, y)
                return
            }
            if (operationViewShown) {
                hideOperationView()
            } else {
                showOperateView()
            }
        }

        /**
         * In trace mode without an assistant screen, any pinch is undone and scaling is turned
         * off. In trace mode with an assistant screen, the scale is forwarded with a leading 1.
         * Outside trace mode, the three-argument overload is used.
         */
        override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
            if (traceEnabled && !assistantScreenChanged) {
                playContainer.setScalable(false)
                playContainer.resetScale()
                return
            }
            if (traceEnabled) {
                operationListener?.onScale(1, scale, oRect, curRect)
            } else {
                operationListener?.onScale(scale, oRect, curRect)
            }
        }

        override fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int) {

        }

        /**
         * Flag 1 becomes 2, and any other value, including 0, becomes 1. The listener is told
         * whether the result is the selected state 2.
         */
        fun onUpAndDownClick() {
            if (upAndDownFlag == 1) {
                upAndDownFlag = 2
            } else {
                upAndDownFlag = 1
            }
            upAndDown.isSelected = upAndDownFlag == 2
            operationListener?.onUpAndDownClick((upAndDownFlag == 2))
        }
    }

    /**
     * Extra container holder. Its drag layout shares the same resize intercept as the portrait
     * bar.
     */
    inner class OtherView constructor(itemView: View) {
        @BindView(R.id.play_drag_layout)
        lateinit var mPlayDragLayout: PlayDragLayout

        @BindView(R.id.rn_container)
        lateinit var rnContainer: FrameLayout

        val root: View
        var ezReactCardView: EZReactCardView? = null

        init {
            this.root = itemView
            ButterKnife.bind(this, root)
            // The width of -1 is MATCH_PARENT. The height is valueAddTabHeight passed through
            // CommonUtils.dip2px.
            rnContainer.setLayoutParams(LinearLayout.LayoutParams(-1, CommonUtils.dip2px(activity ,  (valueAddTabHeight).toFloat())))
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
                override fun shouldIntercept(isUpSlide: Boolean): Boolean {
                    return changeWindowSize(isUpSlide)
                }
            })
        }
    }

    /**
     * Landscape and TV holder. It holds the title bar, the slide-in right menu with its playback,
     * PTZ, picture-in-picture and video-level entries, the level option list and the PTZ direction
     * circle. Focus is moved by hand so that a D-pad can move between them.
     */
    inner class LandscapeView constructor(itemView: View) {

        @BindView(R.id.play_name)
        lateinit var playName: TextView

        @BindView(R.id.operation_view_rl)
        lateinit var operationViewRl: RelativeLayout

        @BindView(R.id.title_rl)
        lateinit var titleRl: RelativeLayout

        @BindView(R.id.land_right_container)
        lateinit var landRightContainer: View

        @BindView(R.id.land_right_layout)
        lateinit var landRightLayout: View

        @BindView(R.id.land_operation_ptz)
        lateinit var landOperationPtz: View

        @BindView(R.id.land_operation_pip)
        lateinit var landOperationPip: View

        @BindView(R.id.land_operation_playback)
        lateinit var land_operation_playback: View

        @BindView(R.id.land_operation_video_level)
        lateinit var landOperationVideoLevel: View

        @BindView(R.id.video_level_content)
        lateinit var videoLevelContent: View

        @BindView(R.id.video_level_low)
        lateinit var videoLevelLow: TextView

        @BindView(R.id.video_level_normal)
        lateinit var videoLevelNormal: TextView

        @BindView(R.id.video_level_high)
        lateinit var videoLevelHigh: TextView

        @BindView(R.id.video_level_super)
        lateinit var videoLevelSuper: TextView

        @BindView(R.id.video_level_extreme_clear)
        lateinit var videoLevelExtremeClear: TextView

        @BindView(R.id.show_menu_tv)
        lateinit var tvShowMenu: View

        @BindView(R.id.menu_guide_tv)
        lateinit var menuGuideTv: View

        @BindView(R.id.land_operation_ptz_switch)
        lateinit var landPtzSwitch: View

        @BindView(R.id.land_operation_pip_switch)
        lateinit var landPipSwitch: View

        @BindView(R.id.land_play_vip)
        lateinit var landPlayVip: ImageView

        @BindView(R.id.tv_ptz_guide)
        lateinit var tvPtzGuide: View

        @BindView(R.id.tv_multi_support_up)
        lateinit var tv_multi_support_up: TextView

        @BindView(R.id.ptz_control_circle)
        lateinit var ptzControlCircle: PtzControlCircle

        /**
         * The level option currently marked selected, which selectView moves.
         */
        var selectedView: View? = null
        private var showAnimator: Animator? = null
        private var hideAnimator: Animator? = null
        val itemView: View

        init {
            this.itemView = itemView
            ButterKnife.bind(this, this.itemView)
            // The picture-in-picture entry starts hidden, and nothing shown here makes it visible
            // again.
            landOperationPip.visibility = View.GONE
            // When focus reaches the PTZ circle, the side menu closes.
            ptzControlCircle.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    hideMenuOperationView()
                }
            }
        }

        /**
         * Landscape clicks. Level options mark themselves selected and send levels 0 to 4 in the
         * order low, normal, high, super and extreme clear.
         */
        @OnClick(R.id.show_menu_tv, R.id.land_operation_ptz, R.id.land_operation_video_level, R.id.land_operation_pip, R.id.video_level_low, R.id.video_level_normal, R.id.video_level_high, R.id.video_level_super, R.id.video_level_extreme_clear, R.id.land_operation_playback)
        fun viewClick(view: View) {
            val id = view.id
            if (id == R.id.show_menu_tv) {
                landscapeView.showMenuOperationView()
            } else if (id == R.id.land_operation_ptz) {
                operationListener?.onPtzClick()
                HikStat.onEvent(18592)
            } else if (id == R.id.land_operation_playback) {
                hideMenuOperationView()
                operationListener?.onTvEntryPlaybackClick(false)
            } else if (id == R.id.land_operation_pip) {
                exitToHome()
                hideMenuOperationView()
                HikStat.onEvent(18593)
            } else if (id == R.id.land_operation_video_level) {
                operationListener?.onVideoLevelClick()
                HikStat.onEvent(18624)
            } else if (id == R.id.video_level_low) {
                selectView(view)
                operationListener?.onQualitySelect(0)
            } else if (id == R.id.video_level_normal) {
                selectView(view)
                operationListener?.onQualitySelect(1)
            } else if (id == R.id.video_level_high) {
                selectView(view)
                operationListener?.onQualitySelect(2)
            } else if (id == R.id.video_level_super) {
                selectView(view)
                operationListener?.onQualitySelect(3)
            } else if (id == R.id.video_level_extreme_clear) {
                selectView(view)
                operationListener?.onQualitySelect(4)
            }
        }

        /**
         * PTZ control is shown while the PTZ status is REQUESTING or OPERATING and hidden for any
         * other status. The listeners are set again on every update.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun updatePtzView(operationInfo: OperationInfo) {
            if (operationInfo.operationStatus == OperationStatus.REQUESTING || operationInfo.operationStatus == OperationStatus.OPERATING) {
                landPtzSwitch.isSelected = true
                showPtzControl()
                ptzControlCircle.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, motionEvent: MotionEvent?):  Boolean{
                        // Touching the circle hides the title and marks the overlay hidden, but
                        // leaves hideRunnable pending. Returning false lets the circle handle the
                        // touch itself.
                        titleRl.visibility = View.GONE
                        operationViewShown = false
                        return false
                    }

                })
                ptzControlCircle.setDirectionListener(object : PtzControlCircle.OnDirectionListener {
                    override fun onPtzEnd() {
                        operationListener?.onPtzDragDirection(0, false)
                    }

                    // Maps the circle's directions to the listener's codes: 1 to 2, 2 to 3, 3 to 0
                    // and 4 to 1. Any other value is sent as -1.
                    override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                        var direction = -1
                        when (dir) {
                            1 -> direction = 2
                            2 -> direction = 3
                            3 -> direction = 0
                            4 -> direction = 1
                        }
                        operationListener?.onPtzDragDirection(direction, true)
                    }

                })
            } else {
                landPtzSwitch.isSelected = false
                hidePtzControl()
            }
        }

        /**
         * A circle that is already visible is not touched again. Focus is requested after a post,
         * once the circle has been laid out, and the menu is hidden a second time after that.
         */
        fun showPtzControl() {
            if (ptzControlCircle.visibility == View.VISIBLE) {
                return
            }
            hideMenuOperationView()
            ptzControlCircle.visibility = View.VISIBLE
            ptzControlCircle.post {
                ptzControlCircle.requestFocus()
                hideMenuOperationView()
            }
        }

        /**
         * Shown only once ever, guarded by a stored flag, and it hides itself after 10 s.
         */
        fun showPtzGuide() {
            if (!LivePlayVariable.PTZ_GUIDE_SHOW.get()) {
                tvPtzGuide.visibility = View.VISIBLE
                LivePlayVariable.PTZ_GUIDE_SHOW.set(true)
                tvPtzGuide.postDelayed({ tvPtzGuide.visibility = View.GONE }, 10000)
            }
        }

        /**
         * Does nothing when the menu is already gone. Focus is cleared from every menu item so
         * that none keeps the D-pad focus. If the level options were open, the listener is told
         * through onVideoLevelClick. Then focus goes back to a visible PTZ circle. The container
         * stays visible until the slide-out ends, so calling this again during the 400 ms restarts
         * the animation.
         */
        fun hideMenuOperationView() {
            if (landRightContainer.visibility == View.GONE) {
                return
            }
            landOperationPtz.clearFocus()
            land_operation_playback.clearFocus()
            landOperationVideoLevel.clearFocus()
            videoLevelLow.clearFocus()
            videoLevelNormal.clearFocus()
            videoLevelHigh.clearFocus()
            videoLevelSuper.clearFocus()
            videoLevelExtremeClear.clearFocus()
            if (landscapeView.videoLevelContent.visibility == View.VISIBLE) {
                operationListener?.onVideoLevelClick()
            }
            videoLevelContent.visibility = View.GONE
            if (ptzControlCircle.visibility == View.VISIBLE) {
                if (!ptzControlCircle.hasFocus()) {
                    ptzControlCircle.post {
                        ptzControlCircle.requestFocus()
                        showPtzGuide()
                    }
                }
            }
            if (hideAnimator == null) {
                // Built once and reused. It slides the menu from 0 to dip2px(-200) along X in 400
                // ms.
                hideAnimator = ObjectAnimator.ofFloat(landRightLayout, View.TRANSLATION_X, 0f, CommonUtils.dip2px(activity, -200f).toFloat())
                hideAnimator?.duration = 400
                hideAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    // Animator calls onAnimationEnd after a cancel as well, so cancelling this
                    // animation still hides the container and posts ReFocus.
                    override fun onAnimationEnd(animation: Animator?) {
                        landRightContainer.visibility = View.GONE
                        val reFocus = ReFocus()
                        EventBus.getDefault().post(reFocus)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            }
            showAnimator?.cancel()
            hideAnimator?.start()
        }

        /**
         * Does nothing when the menu is already visible. The menu guide text shows only the first
         * time, guarded by a stored flag. Initial focus goes to playback, then PTZ, then video
         * level, whichever is the first one visible.
         */
        fun showMenuOperationView() {
            if (landRightContainer.visibility == View.VISIBLE) {
                return
            }
            HikStat.onEvent(18623)
            videoLevelContent.visibility = View.GONE
            if (!LivePlayVariable.MENU_GUIDE_SHOW.get()) {
                LivePlayVariable.MENU_GUIDE_SHOW.set(true)
                menuGuideTv.visibility = View.VISIBLE
            } else {
                menuGuideTv.visibility = View.GONE
            }
            if (land_operation_playback.visibility == View.VISIBLE) {
                land_operation_playback.requestFocus()
                landOperationVideoLevel.isSelected = false
                landOperationPtz.isSelected = false
            } else if (landOperationPtz.visibility == View.VISIBLE) {
                landOperationPtz.requestFocus()
                landOperationVideoLevel.isSelected = false
            } else if (landOperationVideoLevel.visibility == View.VISIBLE) {
                landOperationVideoLevel.requestFocus()
            }
            if (showAnimator == null) {
                showAnimator = ObjectAnimator.ofFloat(landRightLayout, View.TRANSLATION_X, CommonUtils.dip2px(activity, -200f).toFloat(), 0f)
                showAnimator?.setDuration(400)
            }
            // The cancel comes before setting VISIBLE because cancelling the hide animation runs
            // its end listener, which sets GONE. Reversed, the menu would end up hidden.
            hideAnimator?.cancel()
            landRightContainer.visibility = View.VISIBLE
            showAnimator?.start()
        }

        /**
         * Moves selected state and focus from the previous option to this one. The first call has
         * no previous option to clear.
         */
        fun selectView(view: View) {
            selectedView?.clearFocus()
            selectedView?.isSelected = false
            selectedView = view
            selectedView?.isSelected = true
            selectedView?.requestFocus()
        }

        /**
         * On O and later it closes the menu and asks for picture-in-picture at 16:9. On every
         * release it then opens the home screen as a new task and finishes the activity.
         */
        fun exitToHome() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hideMenuOperationView()
                val builder = PictureInPictureParams.Builder()
                val rational = Rational(16, 9)
                builder.setAspectRatio(rational)
                activity.enterPictureInPictureMode(builder.build())
            }
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * VIDEO_LEVEL with OPERATING opens the option list. Any other level status closes it, and
         * focus goes back to the level button if it is visible; if not, focus is only cleared from
         * the options. PTZ is disabled only on DISABLE, and its control is shown or hidden by
         * updatePtzView.
         */
        fun updateOperationInfo(it: OperationInfo) {
            if (it.operationType == OperationType.VIDEO_LEVEL) {
                landOperationVideoLevel.isEnabled = it.operationStatus != OperationStatus.DISABLE
                if (it.operationStatus == OperationStatus.OPERATING) {
                    landOperationVideoLevel.isSelected = true
                    showVideoLevelOptions(it)
                } else {
                    if (landOperationVideoLevel.visibility == View.VISIBLE) {
                        landOperationVideoLevel.requestFocus()
                    } else {
                        videoLevelLow.clearFocus()
                        videoLevelNormal.clearFocus()
                        videoLevelHigh.clearFocus()
                        videoLevelSuper.clearFocus()
                        videoLevelExtremeClear.clearFocus()
                    }
                    landOperationVideoLevel.isSelected = false
                    videoLevelContent.visibility = View.GONE
                }
            }
            if (it.operationType == OperationType.PTZ) {
                landOperationPtz.isEnabled = it.operationStatus != OperationStatus.DISABLE
                updatePtzView(it)
            }
        }

        fun setControlCircleLimit(direction: Int) {
            ptzControlCircle.setEndDirection(direction)
        }

        /**
         * Only VIDEO_LEVEL and PTZ are used here. Both buttons are hidden first, so a type missing
         * from the list stays hidden. Each supported entry is kept in the button's tag.
         */
        fun setOperationInfoList(operationInfoList: List<OperationInfo>) {
            landOperationVideoLevel.visibility = View.GONE
            landOperationPtz.visibility = View.GONE
            for (operationInfo in operationInfoList) {
                if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                    if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
                        landOperationVideoLevel.visibility = View.GONE
                    } else {
                        landOperationVideoLevel.visibility = View.VISIBLE
                        landOperationVideoLevel.setTag(operationInfo)
                        updateOperationInfo(operationInfo)
                    }
                }
                if (operationInfo.operationType == OperationType.PTZ) {
                    if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
                        landOperationPtz.visibility = View.GONE
                    } else {
                        landOperationPtz.visibility = View.VISIBLE
                        landOperationPtz.setTag(operationInfo)
                        updateOperationInfo(operationInfo)
                    }
                }
            }
        }

        /**
         * Hides all five options, then shows one for each supported level from 0 to 4, and
         * silently skips any other level. The option matching the current level is marked selected
         * and gets focus. Example: levels [0, 2] with current level 2 show low and high, and focus
         * goes to high.
         */
        fun showVideoLevelOptions(operationInfo: OperationInfo?) {
            videoLevelContent.visibility = View.VISIBLE
            videoLevelLow.visibility = View.GONE
            videoLevelNormal.visibility = View.GONE
            videoLevelHigh.visibility = View.GONE
            videoLevelSuper.visibility = View.GONE
            videoLevelExtremeClear.visibility = View.GONE
            selectedView = null
            operationInfo?.videoQualityList?.forEach {
                var view: View? = null
                when (it.videoLevel) {
                    0 -> {
                        view = videoLevelLow
                    }
                    1 -> {
                        view = videoLevelNormal
                    }
                    2 -> {
                        view = videoLevelHigh
                    }
                    3 -> {
                        view = videoLevelSuper
                    }
                    4 -> {
                        view = videoLevelExtremeClear
                    }
                }
                var requestFocus = false
                if (operationInfo?.videoLevel == it.videoLevel) {
                    selectedView = view
                    selectedView?.isSelected = true
                    requestFocus = true
                }
                if (view != null) {
                    view.visibility = View.VISIBLE
                    if (requestFocus) {
                        view.requestFocus()
                    }
                }
            }
        }

        /**
         * Does nothing if the circle is already gone. Otherwise it hides the circle, clears its
         * focus and removes the PTZ guide.
         */
        fun hidePtzControl() {
            if (ptzControlCircle.visibility == View.GONE) {
                return
            }
            ptzControlCircle.visibility = View.GONE
            ptzControlCircle.clearFocus()
            tvPtzGuide.visibility = View.GONE
        }

    }
}
