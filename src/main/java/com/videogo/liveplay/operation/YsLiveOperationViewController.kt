/*
 * Connects the live-play screen's controls to the operation presenter and shows the result of each
 * operation as side panels, dialogs and popups. Taps from the view holder and from each extension
 * fragment are forwarded to operationPresenter. Status changes come back through
 * updateOperationStatus and updateOperationPage, which decide whether the PTZ, talk, microscope or
 * fish-eye panel is opened or closed. Each panel fragment field is non-null only while that panel
 * is attached to the R.id.play_bus container. The page lifecycle hooks start and stop playback and
 * switch the orientation listener on and off.
 */
package com.videogo.liveplay.operation

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.oblatix.xrouter.XRouter
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.liveplay.R
import com.videogo.liveplay.eventbus.ReFocus
import com.videogo.liveplay.extention.fec.FecSelectFragment
import com.videogo.liveplay.extention.fec.FecSelectOperationListener
import com.videogo.liveplay.extention.microscope.MicroscopeFragment
import com.videogo.liveplay.extention.microscope.MicroscopeOperationListener
import com.videogo.liveplay.extention.ptz.PtzFragment
import com.videogo.liveplay.extention.ptz.PtzOperationListener
import com.videogo.liveplay.extention.share.ShareDeviceFragment
import com.videogo.liveplay.extention.share.ShareOperationListener
import com.videogo.liveplay.extention.talk.TalkFragment
import com.videogo.liveplay.extention.talk.TalkOperationListener
import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.liveplay.item.YsLiveItemViewController
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.operation.BasePlayerOperationViewController
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.widget.TVEZDialog
import com.videogo.widget.common.SelectMenuDialog
import com.videogo.widget.oblatix.dialog.EZDialog
import com.videogo.xrouter.navigator.MultiplayNavigator

import org.greenrobot.eventbus.EventBus

/**
 * Serves both as the operation view that the presenter drives and as the listener for the view
 * holder. Every presenter call uses ?., so a tap that arrives before a presenter is attached does
 * nothing.
 */
class YsLiveOperationViewController(
    activity: BasePlayerActivity,
    private val operationViewHolder: YsOperationViewHolder
) :
    BasePlayerOperationViewController<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>(
        activity, operationViewHolder
    ), YsLiveOperationContract.View<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>, YsLiveOperationListener {

    /**
     * Recomputes the holder's view size on every sensor reading. It is enabled in pageStart and
     * pageRestart and disabled in pageStop, so it is idle while the page is stopped.
     */
    lateinit var orientationListener: OrientationEventListener
    /**
     * Holds the play item views; initPlayItemAdapter sets totalCount before the adapter is handed
     * to the view holder.
     */
    lateinit var itemAdapter: YsLiveItemAdapter
    /**
     * Each of these fragment fields is set when its show method adds the panel and reset to null
     * when the panel is removed. The show methods test it so that a second instance is never
     * added.
     */
    private var ptzFragment: PtzFragment? = null
    private var talkFragment: TalkFragment? = null
    private var shareDeviceFragment: ShareDeviceFragment? = null
    private var microscopeFragment: MicroscopeFragment? = null
    private var fecSelectFragment: FecSelectFragment? = null
    /**
     * Created on first use in showWxShareMenuDialog and reused afterwards. It is dismissed,
     * together with linkHintPopup, when the screen turns to landscape.
     */
    private var shareMenuDialog: SelectMenuDialog? = null
    private var linkHintPopup: PopupWindow? = null

    init {
        itemAdapter = YsLiveItemAdapter(activity)
        // Registers this object as the holder's listener, so holder taps arrive in the on...Click
        // methods below.
        operationViewHolder.setOperationListener(this)
        orientationListener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                operationViewHolder.changeViewSize()
            }
        }
    }

    override fun captureMicroscopeFinish(success: Boolean, image: Bitmap?) {
        microscopeFragment?.captureComplete(success, image)
    }

    override fun changeUpAndDownFlag(up: Boolean) {
        operationViewHolder.changeUpAndDownFlag(up)
    }

    override fun checkWindowSizeChange(up: Boolean): Boolean {
        return operationViewHolder.changeWindowSize(up)
    }

    /**
     * Only PTZ, TALK, MICROSCOPE and FISH_EYE are handled, all in the same way; any other type, or
     * a type whose fragment is already null, does nothing.
     */
    override fun closeOperationView(operationType: OperationType) {
        if (operationType == OperationType.PTZ) {
            ptzFragment?.let {
                // The result is compared with false, so a null presenter leaves the holder's
                // extension area in place; only an explicit false removes it.
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state. Any exception is only printed.
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.remove(it)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The field is cleared even when the transaction threw, so the next show call
                // builds a new fragment rather than reusing this one.
                ptzFragment = null
            }
        } else if (operationType == OperationType.TALK) {
            talkFragment?.let {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.remove(it)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                talkFragment = null
            }
        } else if (operationType == OperationType.MICROSCOPE) {
            microscopeFragment?.let {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.remove(it)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                microscopeFragment = null
            }
        } else if (operationType == OperationType.FISH_EYE) {
            fecSelectFragment?.let {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.remove(it)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fecSelectFragment = null
            }
        }
    }

    override fun getItemViewIndex(dataIndex: Int): Int {
        return itemAdapter.getViewIndex(dataIndex)
    }

    override fun hideOperationView() {
        operationViewHolder.hideOperationView()
    }

    /**
     * Each call wraps the adapter's view at that index in a new item controller, so calling it
     * twice gives two controllers over one view.
     */
    override fun initItemViewController(index: Int): YsLiveItemContract.View<YsLiveItemContract.Presenter> {
        val itemViewHolder = itemAdapter.getView(index)
        return YsLiveItemViewController(activity, itemViewHolder)
    }

    override fun initPlayItemAdapter(dataCount: Int) {
        itemAdapter.totalCount = dataCount
        operationViewHolder.setPlayerItemAdapter(itemAdapter)
    }

    override fun locateToPosition(position: Int) {
        operationViewHolder.scrollToPosition(position)
    }

    override fun onAlarmBtnClick() {
        operationPresenter?.performAlarm()
    }

    override fun onAssistantScreenChanged(addRegion: Boolean) {
        operationViewHolder.onAssistantScreenChanged(addRegion)
    }

    override fun onBackBtnClick() {
        quitPlay()
    }

    override fun onCaptureClick() {
        operationPresenter?.performCapture()
    }

    override fun onCaptureContentImageClick() {
        operationPresenter?.openImageManagePage()
    }

    override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
        operationPresenter?.changeFecMode(placeMode, correctMode)
    }

    override fun onFecSelectClose(operationType: OperationType) {
        operationPresenter?.stopOperation(operationType)
    }

    override fun onFishEyeClick() {
        operationPresenter?.performFishEye()
    }

    override fun onFlowStatisticClick() {
        operationPresenter?.performPassenger()
    }

    override fun onFriendShareSelect() {
        operationPresenter?.shareToFriend()
        HikStat.onEvent(18077)
    }

    /**
     * Uses the player activity's own landscape switch when it has one; otherwise it sets the
     * requested orientation directly.
     */
    override fun onFullBtnClick() {
        if (activity is BasePlayerActivity) {
            (activity as BasePlayerActivity).screenOrientationLandscape()
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return operationViewHolder.onKeyDown(keyCode, event)
    }

    override fun onLightClick() {
        operationPresenter?.performLight()
    }

    override fun onLinkClick() {
        operationPresenter?.linkClick()
    }

    override fun onLinkOperationShow(anchor: View) {
        operationPresenter?.onLinkOperationShow(anchor)
    }

    override fun onMicroscopeClick() {
        operationPresenter?.performMicroscope()
    }

    override fun onMultiWindowClick() {
        operationPresenter?.openMultiPlayPage()
    }

    override fun onPageResume() {
        operationPresenter?.onPageResume()
    }

    /**
     * Resets both preload views of each real page. They are marked selectable only when there is
     * more than one real page: with realPageCount = 1, both views of page 0 get false; with 3, all
     * six views get true. With 0 the loop is skipped, but the presenter refresh calls and
     * showOperationView still run.
     */
    override fun onPageSelect(pageNo: Int, pageCount: Int, realPageCount: Int) {
        for (i in 0 until realPageCount) {
            val leftPreloadView = itemAdapter.getPreloadView(true, i)
            val rightPreloadView = itemAdapter.getPreloadView(false, i)
            leftPreloadView.init()
            rightPreloadView.init()
            if (realPageCount > 1) {
                leftPreloadView.setSelectViewStatus(true)
                rightPreloadView.setSelectViewStatus(true)
            } else {
                leftPreloadView.setSelectViewStatus(false)
                rightPreloadView.setSelectViewStatus(false)
            }
        }
        operationPresenter?.preloadCameraInfo(pageNo, pageCount, realPageCount)
        operationPresenter?.initFecMode()
        operationPresenter?.updatePlayViewRatio()
        operationPresenter?.resetAutoChangeOrientation()
        showOperationView()
    }

    override fun onPlayBtnClick() {
        operationPresenter?.performPlay()
    }

    override fun onPlayFocus(x: Float, y: Float) {
        // Records the HikStat event before the tap coordinates are passed on for focusing.
        HikStat.onEvent(18157)
        operationPresenter?.focusPlayView(x, y)
    }

    override fun onPlayItemSelect(index: Int) {
    }

    override fun onPlayWindowVerticalDragStatusChange(flag: Int) {
        operationPresenter?.onPlayWindowVerticalDragStatusChange(flag)
    }

    override fun onPrivacyClick() {
        operationPresenter?.performPrivacy()
    }

    override fun onPrivateCloudClick() {
        operationPresenter?.privateCloudClick()
    }

    override fun onPtzClick() {
        operationPresenter?.performPtz()
    }

    override fun onPtzClose() {
        operationPresenter?.stopOperation(OperationType.PTZ)
    }

    override fun onPtzCollect() {
        operationPresenter?.ptzCollect()
    }

    override fun onPtzCruiseClick() {
        operationPresenter?.performPtzCruise()
    }

    override fun onPtzDragDirection(direction: Int, start: Boolean) {
        // A start begins dragging in the given direction; an end stops the current drag and
        // ignores the direction.
        if (start) operationPresenter?.startPtzDrag(direction)
        else operationPresenter?.stopPtzDrag()
    }

    override fun onPtzZoomAction(outIn: Boolean) {
        // Both branches start a zoom; outIn only chooses the factor passed, 2.0f or 1.0f.
        if (outIn) operationPresenter?.startPtzZoom(2.0f)
        else operationPresenter?.startPtzZoom(1.0f)
    }

    override fun onPtzZoomStop() {
        operationPresenter?.stopPtzZoom()
    }

    override fun onQualitySelect(quality: Int) {
        operationPresenter?.setVideoLevel(quality)
    }

    override fun onRecordClick() {
        operationPresenter?.performRecord()
    }

    override fun onRecordReady(ready: Boolean) {
        operationViewHolder.onRecordReady(ready)
    }

    override fun onRemoteQuietClick() {
        operationPresenter?.performRemoteQuiet()
    }

    override fun onScale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        operationPresenter?.scale(regionNum, scale, oRect, curRect)
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        operationPresenter?.scale(scale, oRect, curRect)
    }

    override fun onSettingClick() {
        operationPresenter?.openSettingPage()
    }

    override fun onShareNoticeClick() {
        operationPresenter?.openShareNotice()
    }

    override fun onShowTimeLine() {
        operationPresenter?.showTimeLine()
    }

    override fun onSoundBtnClick() {
        operationPresenter?.performSound()
    }

    override fun onTalkClick() {
        operationPresenter?.performTalk()
    }

    override fun onTalkClose() {
        operationPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onTalkRetry() {
        operationPresenter?.startTalk()
    }

    override fun onTalkTransportModeCheck(out: Boolean) {
        operationPresenter?.setTalkTransportMode(out)
    }

    /**
     * Records one of two HikStat events depending on which key was pressed. The activity must
     * implement HighRiskTipsDialogInterface for the playback entry call.
     */
    override fun onTvEntryPlaybackClick(leftKeyPressed: Boolean) {
        if (leftKeyPressed) {
            HikStat.onEvent(18717)
        } else {
            HikStat.onEvent(18716)
        }
        (activity as HighRiskTipsDialogInterface).entryPlayback(leftKeyPressed)
    }

    override fun onUpAndDownClick(up: Boolean) {
        // Scrolling only happens when the activity is a BasePlayerActivity; otherwise the tap is
        // ignored.
        if (activity is BasePlayerActivity) {
            val playerActivity = activity as BasePlayerActivity
            if (up) {
                playerActivity.onScrollUp(true)
            } else {
                playerActivity.onScrollDown(true)
            }
        }
    }

    override fun onVideoLevelClick() {
        operationPresenter?.performVideoLevel()
    }

    override fun onWxShareSelect() {
        operationPresenter?.shareToWx()
        HikStat.onEvent(18078)
    }

    override fun openShareNoticeDialog(content: String, time: String) {
        operationViewHolder.showShareNoticeDialog(content, time)
    }

    override fun operationViewStatusChanged(show: Boolean) {
        operationPresenter?.operationViewStatusChanged(show)
    }

    /**
     * Restarts playback through the lifecycle path, lets the holder restore itself, and turns the
     * orientation listener back on after pageStop turned it off.
     */
    override fun pageRestart() {
        super.pageRestart()
        operationPresenter?.startAllPlayByLifeCycle()
        operationViewHolder.onRestart()
        orientationListener.enable()
    }

    /**
     * In portrait, the sensor rotation rule is worked out again. In landscape, the share menu and
     * the link hint popup are dismissed if they are showing.
     */
    override fun pageScreenChanged(orientation: Int) {
        super.pageScreenChanged(orientation)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            operationPresenter?.resetAutoChangeOrientation()
        } else {
            if (shareMenuDialog != null && shareMenuDialog!!.isShowing) {
                shareMenuDialog?.dismiss()
            }
            if (null != linkHintPopup && linkHintPopup!!.isShowing) {
                linkHintPopup?.dismiss()
            }
        }
    }

    /**
     * Starts every play item, turns the orientation listener on, and posts a ReFocus event on the
     * default EventBus each time the page starts.
     */
    override fun pageStart() {
        super.pageStart()
        operationPresenter?.startAllPlayItem(true, false)
        orientationListener.enable()
        val reFocus = ReFocus()
        EventBus.getDefault().post(reFocus)
    }

    /**
     * Mirror of pageStart: playback stops and the orientation listener stops firing.
     */
    override fun pageStop() {
        super.pageStop()
        operationPresenter?.stopAllPlayByLifeCycle()
        orientationListener.disable()
    }

    override fun pipChange(inPip: Boolean) {
        operationPresenter?.onPipChanged(inPip)
    }

    override fun playFocusEnable(enable: Boolean) {
        operationViewHolder.setAutoFocusEnable(enable)
    }

    /**
     * The preset result goes both to the holder's own control and to the PTZ panel if it is open.
     */
    override fun ptzCollectFinish(success: Boolean, errorCode: Int) {
        operationViewHolder.addDevicePresetComplete(success)
        ptzFragment?.addDevicePresetComplete(success, errorCode, "")
    }

    /**
     * Reads the group id before the presenter's quitPlay runs. It falls back to 0 when the
     * presenter, its current presenter or its data holder is null.
     */
    override fun quitPlay(finishNow: Boolean) {
        val multiplayId = operationPresenter?.currentPresenter?.playerDataHolder?.groupId ?: 0
        operationPresenter?.quitPlay()
        val navigator = XRouter.getRouter().create(MultiplayNavigator::class.java)
        val multiPlayService = navigator.multiPlayService
        val multiPlayName = multiPlayService.multiPlayName
        // The multi-play page is reopened with the group id only when this page's from-page extra
        // equals the multi-play service's page name.
        val fromPage = activity.intent.getStringExtra("com.ystvEXTRA_FROM_PAGE")
        val multiPlay = if (fromPage.isNullOrEmpty()) {
            ""
        } else {
            fromPage
        }
        if (multiPlay == multiPlayName) {
            val service = XRouter.getRouter().create(MultiplayNavigator::class.java).multiPlayService
            service.startMultiPlay(activity, multiplayId, "", -1, false, false)
        }
        // finishNow true closes the activity directly; this is how the forced-upgrade exit calls
        // it. Otherwise normal back handling runs.
        if (finishNow) {
            activity.finish()
        } else {
            activity.onBackPressed()
        }
    }

    /**
     * Unlike closeOperationView, this always removes the holder's extension area once a share
     * fragment exists, without asking the presenter.
     */
    override fun removeShareDeviceView() {
        shareDeviceFragment?.let {
            try {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.remove(it)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            operationViewHolder.removeExtendFragment()
            shareDeviceFragment = null
        }
    }

    override fun requestSelect() {
        operationViewHolder.requestSelect()
    }

    /**
     * Worked example: a 1080 by 1920 stream gives 0.5625, so in portrait the sensor rotation is
     * disabled. A 1920 by 1080 stream gives about 1.78, so it is enabled. A height of 0 gives
     * Infinity or NaN, and both fail the comparison, so rotation is enabled.
     */
    override fun resetAutoChangeOrientation(width: Int, height: Int) {
        // Only a portrait (or square) stream shown in portrait locks the sensor rotation
        if (width.toFloat() / height <= 1 && activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (activity as BasePlayerActivity).disableSensorOrientation()
        } else {
            (activity as BasePlayerActivity).enableSensorOrientation()
        }
    }

    override fun setTitle(title: String) {
        operationViewHolder.updateTitle(title)
    }

    override fun showDeviceNetTipDialog() {
        // The dialog cannot be cancelled, so the user has to pick one button. Cancel reports false
        // and confirm reports true to onDeviceNetPlaySelect.
        val tipsDialog = TVEZDialog.Builder(activity)
            .setMessage(R.string.liveplay_device_net_tip)
            .setNegativeButton(R.string.cancel) { dialog, which ->
                operationPresenter?.onDeviceNetPlaySelect(false)
            }
            .setPositiveButton(R.string.confirm) { dialog, which ->
                operationPresenter?.onDeviceNetPlaySelect(true)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
        showDialog(tipsDialog)
    }

    override fun showFecSelectView(operationInfo: OperationInfo) {
        // When the panel is already open, only its fisheye values are refreshed, and the method
        // returns before anything else is created.
        fecSelectFragment?.let {
            it.setFecInfo(operationInfo.fecCorrect, operationInfo.fecPlace, operationInfo.fecCeilingCorrectType, operationInfo.fecWallCorrectType)
            return
        }
        operationViewHolder.showExtendFragment()
        fecSelectFragment = FecSelectFragment()
        fecSelectFragment!!.setFecInfo(operationInfo.fecCorrect, operationInfo.fecPlace, operationInfo.fecCeilingCorrectType, operationInfo.fecWallCorrectType)
        fecSelectFragment!!.setFecSelectOperationListener(object : FecSelectOperationListener {
            override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                operationPresenter?.changeFecMode(placeMode, correctMode)
            }

            override fun onFecSelectClose() {
                // Stops the operation type carried by the OperationInfo captured when the panel
                // was first created.
                operationPresenter?.stopOperation(operationInfo.operationType)
            }
        })
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(R.id.play_bus, fecSelectFragment!!)
            ft.show(fecSelectFragment!!)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while the popup is showing. Otherwise it builds a new PopupWindow that replaces
     * the old reference. The transparent background with outside touch lets a tap outside close
     * it, and it is shifted right by half the anchor's width.
     */
    override fun showLinkHintPopup(anchor: View) {
        if (null != linkHintPopup && linkHintPopup!!.isShowing) {
            return
        }
        val popupView = LayoutInflater.from(activity).inflate(R.layout.ys_live_link_guide_layout, null)
        linkHintPopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linkHintPopup!!.setBackgroundDrawable(ColorDrawable(0x0))
        linkHintPopup!!.isOutsideTouchable = true
        linkHintPopup!!.showAsDropDown(anchor, anchor.width / 2, 0)
        // A tap on the popup's own content also closes it.
        popupView.setOnClickListener { linkHintPopup?.dismiss() }
    }

    override fun showMenuOperationView() {
        operationViewHolder.showMenuOperationView()
    }

    override fun showMicroscopeView() {
        // Unlike showFecSelectView, an open microscope panel is left as it is, with nothing
        // refreshed.
        if (microscopeFragment != null) {
            return
        }
        operationViewHolder.showExtendFragment()
        microscopeFragment = MicroscopeFragment()
        microscopeFragment!!.setMicroscopeOperationListener(object : MicroscopeOperationListener {
            override fun onMicroscopeCapture() {
                operationPresenter?.captureForMicroscope()
            }

            override fun onMicroscopeClose() {
                operationPresenter?.stopOperation(OperationType.MICROSCOPE)
            }

            override fun onMicroscopeOperation(reset: Boolean, corX: Int, cory: Int) {
                operationPresenter?.microscopeOperation(reset, corX, cory)
            }
        })
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(R.id.play_bus, microscopeFragment!!)
            ft.show(microscopeFragment!!)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMultiSupportUpView() {
        operationViewHolder.showMultiSupportUpView()
    }

    override fun showOperationView() {
        operationViewHolder.showOperateView()
    }

    override fun showPreloadCover(isLeft: Boolean, pageNo: Int, bg: Bitmap) {
        // Shows the given bitmap as the cover of the left or right preload view for that page.
        itemAdapter.getPreloadView(isLeft, pageNo).showCover(bg)
    }

    /**
     * Returns at once if a PTZ panel already exists. Otherwise the holder's extension area is
     * shown before the fragment is created and added.
     */
    override fun showPtzView(playerDataType: PlayerDataType, operationInfo: OperationInfo) {
        if (ptzFragment != null) {
            return
        }
        operationViewHolder.showExtendFragment()
        ptzFragment = PtzFragment()
        ptzFragment!!.setOperationInfo(operationInfo)
        ptzFragment!!.setOperationListener(object : PtzOperationListener {
            override fun onPtzClose() {
                operationPresenter?.stopOperation(OperationType.PTZ)
            }

            override fun onPtzCollect() {
                operationPresenter?.ptzCollect()
            }

            override fun onPtzCruiseClick() {
                operationPresenter?.performPtzCruise()
            }

            override fun onPtzDragDirection(direction: Int, enter: Boolean) {
                if (enter) {
                    operationPresenter?.startPtzDrag(direction)
                } else {
                    operationPresenter?.stopPtzDrag()
                }
            }

            override fun onPtzZoomAction(start: Boolean) {
                if (start) {
                    operationPresenter?.startPtzZoom(2.0f)
                } else {
                    operationPresenter?.startPtzZoom(1.0f)
                }
            }

            override fun onPtzZoomStop() {
                operationPresenter?.stopPtzZoom()
            }
        })
        // The arguments are set before the fragment is added, so they are already present when it
        // is attached. The flag is true only for LAN player data.
        val argments = Bundle()
        argments.putString("com.telnetix.EXTRA_DEVICE_ID", operationInfo.deviceSerial)
        argments.putInt("com.telnetix.EXTRA_CHANNEL_NO", operationInfo.channelNo)
        argments.putBoolean("com.telnetix.EXTRA_FLAG", playerDataType == PlayerDataType.LAN)
        ptzFragment!!.arguments = argments
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(R.id.play_bus, ptzFragment!!)
            ft.show(ptzFragment!!)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The "don't remind" checkbox state is kept in the check button's tag. The tag starts empty,
     * so the first tap sets it to true and shows the checked image; each later tap flips it.
     */
    override fun showSecurityDialog() {
        HikStat.onEvent(18338)
        val view = LayoutInflater.from(activity).inflate(R.layout.ys_live_guide_encrypt_layout, null)
        val checkBtn = view.findViewById<View>(R.id.dialog_check)
        val checkStatusView = view.findViewById<ImageView>(R.id.dialog_check_status)
        checkBtn.setOnClickListener {
            if (it.tag == true) {
                it.tag = false
                checkStatusView.setImageResource(R.drawable.playview_security_dialog_uncheck)
            } else {
                it.tag = true
                checkStatusView.setImageResource(R.drawable.playview_security_dialog_check)
            }
        }
        val builder = EZDialog.Builder(activity)
        builder.setView(view)
        builder.setCancelable(false)
        // Confirming records an event, asks the presenter to open device encryption, and closes
        // the dialog.
        builder.setPositiveButton(R.string.liveplay_guide_encrypt_immediate) { dialog, which ->
            HikStat.onEvent(18333)
            operationPresenter?.openDeviceEncrypt()
            dialog.dismiss()
        }
        // Cancelling records one of two events depending on the checkbox, then passes the checked
        // state to securityCheckNotRemind.
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            if (checkBtn.tag == true) {
                HikStat.onEvent(18331)
            } else {
                HikStat.onEvent(18332)
            }
            operationPresenter?.securityCheckNotRemind(checkBtn.tag == true)
            dialog.dismiss()
        }
        val dialog = builder.create()
        showDialog(dialog)
    }

    override fun showShareDeviceView(deviceId: String?, channelNo: Int) {
        // An existing share panel gets the new device id and channel and is shown again, rather
        // than being rebuilt.
        if (shareDeviceFragment != null) {
            shareDeviceFragment!!.updateOperationInfo(deviceId, channelNo)
            try {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.show(shareDeviceFragment!!)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        operationViewHolder.showExtendFragment()
        shareDeviceFragment = ShareDeviceFragment()
        shareDeviceFragment!!.setShareOperationListener(object : ShareOperationListener {
            // Window drag permission for the share panel is answered by the holder through
            // checkWindowSizeChange.
            override fun canDragWindow(up: Boolean): Boolean {
                return checkWindowSizeChange(up)
            }

            override fun onGetMoreClick() {
                operationPresenter?.onShareDeviceMoreClick()
            }
        })
        val argments = Bundle()
        argments.putString("com.telnetix.EXTRA_DEVICE_ID", deviceId)
        argments.putInt("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
        shareDeviceFragment!!.arguments = argments
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(R.id.play_bus, shareDeviceFragment!!)
            ft.show(shareDeviceFragment!!)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showTalkView(operationInfo: OperationInfo) {
        // Only non-duplex talk uses the talk panel. For duplex talk this method does nothing, and
        // updateOperationPage only shows or dismisses the waiting dialog.
        if (!operationInfo.isDuplexTalk) {
            // An open talk panel is only refreshed, and the method returns without adding a new
            // one.
            talkFragment?.let {
                it.updateOperationInfo()
                return
            }
            operationViewHolder.showExtendFragment()
            talkFragment = TalkFragment()
            talkFragment!!.setPtzOperationListener(object : TalkOperationListener {
                override fun onTalkClose() {
                    operationPresenter?.stopOperation(OperationType.TALK)
                }

                override fun onTalkFailRetry() {
                    operationPresenter?.startTalk()
                }

                override fun onTalkModeChange(out: Boolean) {
                    operationPresenter?.setTalkMode(out)
                }

                override fun onTalkTransportModeCheck(out: Boolean) {
                    operationPresenter?.setTalkTransportMode(out)
                }
            })
            talkFragment!!.setOperationInfo(operationInfo)
            try {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.add(R.id.play_bus, talkFragment!!)
                ft.show(talkFragment!!)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The dialog cannot be cancelled. tipType 1 picks the "upgrade now" event and the "next time"
     * label; any other value picks the forced event and the exit label.
     */
    override fun showUpdateDialog(upgradeConfig: DeviceUpgradeConfig) {
        val builder = EZDialog.Builder(activity)
            .setPositiveButton(R.string.liveplay_upgrade_device_now) { di, which ->
                if (upgradeConfig.tipType == 1) {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_upgrade_now)
                } else {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_upgrade_now_force)
                }
                // && binds tighter than ||. The upgrade page opens when supportYsUpgrade is 1, or
                // when it is 0 on LAN with the file present. For example, supportYsUpgrade 0,
                // isLan false and isFileExist true opens neither page.
                if (upgradeConfig.supportYsUpgrade == 0 && upgradeConfig.isLan && upgradeConfig.isFileExist || upgradeConfig.supportYsUpgrade == 1) {
                    operationPresenter?.openDeviceUpgradePage()
                } else if (!upgradeConfig.isFileExist) {
                    operationPresenter?.openWebViewPage("https://service.vendor.example/mobile/question/40914.html")
                }
            }
            .setNegativeButton(if (upgradeConfig.tipType == 1) R.string.liveplay_cancel_for_next_time else R.string.liveplay_exit_real_play) { dialog, which ->
                if (upgradeConfig.tipType == 2) {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_exit_force)
                    quitPlay(true)
                } else {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_upgrade_next)
                }
            }
            .setMessage(upgradeConfig.upgadeTip)
            .setCancelable(false)
            .create()
        showDialog(builder)
    }

    override fun showWxShareMenuDialog() {
        // The menu and its two labels are built once. Item 0 opens the share page with 1 and item
        // 1 with 2; each also records its own HikStat event.
        if (shareMenuDialog == null) {
            shareMenuDialog = SelectMenuDialog(activity, true, null, arrayOf(activity.resources.getString(R.string.share_to_friends), activity.resources.getString(R.string.share_to_comments)),
                true) { dialog, position ->
                if (position == 0) {
                    HikStat.onEvent(18080)
                    operationPresenter?.openSharePage(1)
                } else if (position == 1) {
                    HikStat.onEvent(18081)
                    operationPresenter?.openSharePage(2)
                }
            }
        }
        showDialog(shareMenuDialog!!)
    }

    override fun stopPlayFocus(immediateHide: Boolean) {
        // The flag is inverted: an immediate hide passes false to hideAutoFocus, and a delayed
        // hide passes true.
        operationViewHolder.hideAutoFocus(!immediateHide)
    }

    override fun toggleLandPlayBackButton(show: Boolean) {
        operationViewHolder.toggleLandPlayBackButton(show)
    }

    override fun traceEnable(enable: Boolean) {
        operationViewHolder.traceEnable(enable)
    }

    /**
     * Maps each status to a panel action. Microscope and PTZ close on STOPPED, FAIL or DISABLE and
     * open on OPERATING. Non-duplex talk closes on STOPPED, STOPPING or DISABLE and stays open on
     * OPERATING, REQUESTING or FAIL. Fisheye opens on OPERATING and closes on STOPPED or DISABLE.
     * Any other status leaves the panel unchanged.
     */
    override fun updateOperationPage(operationInfo: OperationInfo) {
        if (operationInfo.operationType == OperationType.MICROSCOPE) {
            if (operationInfo.operationStatus == OperationStatus.STOPPED || operationInfo.operationStatus == OperationStatus.FAIL || operationInfo.operationStatus == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                showMicroscopeView()
            }
        } else if (operationInfo.operationType == OperationType.PTZ) {
            if (operationInfo.operationStatus == OperationStatus.STOPPED || operationInfo.operationStatus == OperationStatus.FAIL || operationInfo.operationStatus == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                // The PTZ panel is only opened when playerDataType is set; the status refresh
                // below runs either way.
                operationInfo.playerDataType?.let {
                    showPtzView(it, operationInfo)
                }
                ptzFragment?.updateOperationStatus()
            }
        } else if (operationInfo.operationType == OperationType.TALK) {
            if (operationInfo.isDuplexTalk) {
                // For duplex talk, the waiting dialog with its text is shown only while
                // REQUESTING; any other status dismisses it.
                if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
                    showWaitingDialog(R.string.liveplay_talking_start)
                } else {
                    dismissWaitingDialog()
                }
            } else {
                if (operationInfo.operationStatus == OperationStatus.STOPPED || operationInfo.operationStatus == OperationStatus.STOPPING || operationInfo.operationStatus == OperationStatus.DISABLE) {
                    closeOperationView(operationInfo.operationType)
                } else if (operationInfo.operationStatus == OperationStatus.OPERATING || operationInfo.operationStatus == OperationStatus.REQUESTING || operationInfo.operationStatus == OperationStatus.FAIL) {
                    // For non-duplex talk, a plain waiting dialog stays only while REQUESTING, and
                    // the panel is opened or refreshed in all three of these statuses.
                    if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
                        showWaitingDialog()
                    } else {
                        dismissWaitingDialog()
                    }
                    showTalkView(operationInfo)
                }
            }
        } else if (operationInfo.operationType == OperationType.FISH_EYE) {
            if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                showFecSelectView(operationInfo)
            } else if (operationInfo.operationStatus == OperationStatus.STOPPED || operationInfo.operationStatus == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.operationType)
            }
        }
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        // The base class handles the list first, then each item is applied to its panel in list
        // order.
        super.updateOperationStatus(operationInfoList)
        for (operationInfo in operationInfoList) {
            updateOperationPage(operationInfo)
        }
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        super.updateOperationStatus(operationInfo)
        updateOperationPage(operationInfo)
    }

    override fun updatePtzEndView(direction: Int) {
        // Each direction from 0 to 3 passes its own limit value to both the PTZ panel and the
        // holder; any other direction changes nothing.
        if (direction == 0) {
            ptzFragment?.setControlCircleLimit(8)
            operationViewHolder.setControlCircleLimit(8)
        } else if (direction == 1) {
            ptzFragment?.setControlCircleLimit(9)
            operationViewHolder.setControlCircleLimit(9)
        } else if (direction == 2) {
            ptzFragment?.setControlCircleLimit(6)
            operationViewHolder.setControlCircleLimit(6)
        } else if (direction == 3) {
            ptzFragment?.setControlCircleLimit(7)
            operationViewHolder.setControlCircleLimit(7)
        }
    }

    override fun updateValueAddView(isShow: Boolean, deviceId: String?, channelNo: Int) {
        operationViewHolder.updateValueAddContainer(isShow, deviceId, channelNo)
    }

}
