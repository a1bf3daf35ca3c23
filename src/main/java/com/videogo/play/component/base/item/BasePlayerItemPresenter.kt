package com.videogo.play.component.base.item

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.view.TextureView
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.LocalInfo
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePlayerItemPresenter(protected val playerItemDataHolder: PlayerItemDataHolder, override val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, protected val operationCallBack: PlayerOperationCallBack) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    protected val mCompositeSubscription = CompositeDisposable()
    /**
     * Created on first use, which is the setHandler call in init, so it binds to the constructing
     * thread's Looper and routes every manager message to handleMessage.
     */
    private val playerHandler: Handler by lazy { Handler(this@BasePlayerItemPresenter) }
    protected val mRealPlayerHelper: RealPlayerHelper = RealPlayerHelper.getInstance()
    protected var traceEnable: Boolean = false
    private var valid: Boolean = true
    protected val isVideoPlaying: Boolean
        @JvmName(name = "isVideoPlaying")
        get() {
            // Counts as playing when either the live or the cloud stream has started.
            return isRealStarted || isCloudStarted
        }
    protected val isRealStarted: Boolean
        @JvmName(name = "isRealStarted")
        get() {
            return mRealPlayManager.isRealStarted
        }
    protected abstract val isProcessing: Boolean
    protected abstract val isRecording: Boolean
    protected abstract val isTalking: Boolean
    protected val isCloudStarted: Boolean
        @JvmName(name = "isCloudStarted")
        get() {
            return mRealPlayManager.isCloudStarted
        }
    protected abstract val isMining: Boolean
    protected abstract val isPlayBacking: Boolean
    protected val isCapturing: Boolean
        /**
         * Mirrors isRecording exactly.
         */
        @JvmName(name = "isCapturing")
        get() {
            return isRecording
        }
    protected abstract val isControlling: Boolean
    protected abstract val isPTZing: Boolean
    protected abstract val isMonitoring: Boolean
    protected abstract val isLocked: Boolean
    final override val isValid: Boolean
        get() = valid

    protected var mRealPlayManager: IRealPlayerManager

    protected var mPtzManager: IPtzControlManager

    private var mVoiceTalkManager: IVoiceTalkManager

    protected lateinit var alarmDisposable: Disposable
    protected lateinit var batteryDisposable: Disposable
    protected lateinit var limitDisposable: Disposable
    protected lateinit var recordDisposable: Disposable

    init {
        val supportFishEyeMode = playerItemDataHolder.supportFishEyeMode()
        // LAN items use play type 2, all others 0
        val playType = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        val context: Context = LocalInfo.getInstance().context
        // The same play type is given to PtzControlManager below.
        mRealPlayManager = RealPlayerManager(context, playType, supportFishEyeMode, false)
        mRealPlayManager.setBizType(playerItemDataHolder.bizType)
        mRealPlayManager.setHandler(playerHandler)
        // The texture surface is preferred; the surface holder is used only when no texture
        // exists.
        if (playerItemView.getSurfaceTexture() != null) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.getSurfaceHolder())
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        val duplexTalk = playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
        mVoiceTalkManager = VoiceTalkManager(playerItemView.getContext(), duplexTalk)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager.setHandler(playerHandler)
        mPtzManager = PtzControlManager(playType, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)
        // The managers are still built for an invalid item; the flag only changes how
        // handleMessage reacts, and nothing shown sets it back to true.
        if (!playerItemDataHolder.isValid) {
            valid = false
        }
    }

    abstract override fun getPlayData(): Observable<PlayData>

    override fun initItemData() {
        playerHandler.sendMessage(Message.obtain(playerHandler, Constant.HANDLE_PASS_TYPE))
        mRealPlayManager.sendOblatixGuard()
        playerHandler.sendMessage(Message.obtain(playerHandler, Constant.HANDLE_VOICE_TALK))
        initRecordPlay()
        initBatteryData()
        initAlarmListData()
        initNoticeLimitData()
        playerItemView.updateSubItem()
    }

    override fun initAppData() {

    }

    /**
     * Trace stays off after unbinding until a new PLAYER_TRACE_ENABLE event names this item.
     */
    override fun unBindItemView() {
        setBaseItemViewSurfaceHolder(null)
        playerItemView.unBindView()
        traceEnable = false
    }

    override fun bindItemView() {
        playerItemView.bindView(this)
    }

    /**
     * Priority is control, then live or processing playback through realPlay, then talk or
     * recording through the parent at this item's index. Playback is not resumed here.
     */
    override fun resumeItemPlay() {
        if (isControlling) {
            controlCameraStart()
            return
        }
        if (isMonitoring || isProcessing) {
            realPlay()
            return
        }

        if (isTalking || isRecording) {
            (playerParent as RealPlayParent).resume(playerItemDataHolder.index)
        }
    }

    /**
     * Only the first active mode is stopped, and its started flag is set true again so
     * resumeItemPlay can restart that same mode. Control keeps no flag, and talk wins over
     * recording.
     */
    override fun pausePlayItem() {
        if (isMonitoring) {
            realStop()
            setRealStartedStatus(true)
            return
        }

        if (isPlayBacking) {
            playBackStop()
            setPlayBackStartedStatus(true)
            return
        }

        if (isProcessing) {
            realStop()
            setRealStartedStatus(true)
            return
        }

        if (isControlling) {
            controlCameraStop()
            return
        }

        if (isTalking) {
            stopVoiceTalk()
            setVoiceTalkStatus(true)
        } else if (isRecording) {
            stopRecord()
            setRecordStarted(true)
        }
    }

    /**
     * Same stops as pausePlayItem but with no flags, so nothing resumes. Unlike there, stopping
     * control does not return, so an active talk or recording is stopped too.
     */
    override fun pausePlayNotResumeItem() {
        if (isMonitoring) {
            realStop()
            return
        }

        if (isPlayBacking) {
            playBackStop()
            return
        }
        if (isProcessing) {
            realStop()
            return
        }
        if (isControlling) {
            controlCameraStop()
        }
        if (isTalking) {
            stopVoiceTalk()
        } else if (isRecording) {
            stopRecord()
        }
    }

    /**
     * Independent checks, so every active mode is stopped. Live stop is keyed on isRealStarted,
     * not isMonitoring.
     */
    override fun destroyItemPlay() {
        if (isRealStarted) {
            realStop()
        }
        if (isTalking) {
            stopVoiceTalk()
        }
        if (isRecording) {
            stopRecord()
        }
        if (isControlling) {
            controlCameraStop()
        }
    }

    protected fun startSave() {
        mRealPlayManager.startSavePic()
        playerItemView.setSaveSelected(true)
    }

    /**
     * Saved data is stopped only while mining, but the button is always deselected.
     */
    protected fun stopSave() {
        if (isMining) {
            mRealPlayManager.stopSaveData()
        }
        playerItemView.setSaveSelected(false)
    }

    /**
     * Returning while already monitoring keeps the window from being re-requested.
     */
    override fun realPlay() {
        if (isMonitoring) {
            return
        }


        DevSetting.getInstance().registerFISHPrePostLoginIndexChangeCallback(playerItemDataHolder.uniqueKey, object : FISHHelperPre.PreNTYChangeCB {
            override fun onIndexChange(_index: Int) {
                mRealPlayManager.setFISHPostVerticalFOV(_index)
            }

            override fun onHEMisPTZChange(pre: Int, post: Int) {
            }

        })


        // Live play never starts over an active talk or recording. The started flag is set before
        // the loading view and the request.
        if (!isTalking && !isRecording) {
            setRealStartedStatus(true)

            if (playerItemDataHolder.checkDevIsSecurityVerification()) {
            }
            showLoadingAndSound()

            // Open-home URLs are never used as the cover; the empty string clears it.
            if (!SocialUtil.isOpenHomeUrl(playerItemDataHolder.cameraInfo.coverUrl)) {
                playerItemView.setCoverImageUrl(playerItemDataHolder.cameraInfo.coverUrl)
            } else {
                playerItemView.setCoverImageUrl("")
            }
            // The index must lie within CHANNEL_LIST.
            sendPlayRequest(Constant.HANDLE_UPADTE_REALPLAYWND, Constant.HANDLE_WND_START_PLAY_MSG, IDefModel.CHANNEL_LIST[playerItemDataHolder.index], IDefModel.CHANNEL_CTRL_STATUE_TRUE, playerItemDataHolder.uniqueKey)

            playerItemView.updateSubItem()
        }
    }

    /**
     * The play window is emptied even when nothing was playing.
     */
    override fun realStop() {
        if (isMonitoring) {
            stopRealPlay()
            playerItemView.updateSubItem()
        }
        if (this.isSaving) {
            playerItemView.setSaveSelected(false)
            mRealPlayManager.stopSaveData()
        }
        playerItemView.setPlayWindowEmpty()
    }

    override fun realSwitch() {
        LogService.log(BuildConfig.TAG, "realSwitch")
    }

    @Throws(RemoteException::class)
    override fun sendMessage(data: Bundle) {
    }

    /**
     * VISIBLE while saving, otherwise UNSELECTED.
     */
    override val savePicState: Int
        get() {
            if (isSaving) {
                return Constant.VISIBLE
            }
            return Constant.UNSELECTED
        }

    /**
     * Once the item is invalid, every message only stops playback without resuming it and is
     * reported as consumed; otherwise dispatch goes through TargetImple.
     */
    override fun handleMessage(msg: Message): Boolean {
        return if (!isValid) {
            pausePlayNotResumeItem()
            true
        } else {

            TargetImple(this).postMsgByTarget(msg)
        }
    }

    /**
     * The holder is stored for any surface type, but playback is reattached only to a TextureView.
     * A playing item resets its realplay time and PTZ handler; an idle one resumes a pending
     * record, talk or LAN live view, in that order.
     */
    override fun onSurfaceCreated(surface: Any) {
        setBaseItemViewSurfaceHolder(surface)
        playerItemView.showPreviewFrame("")
        if (surface is TextureView) {
            setBaseItemViewSurfaceHolder(surface)
            if (isVideoPlaying) {
                mRealPlayManager.setPlaySurfaceEx(surface)
                mRealPlayManager.sendOblatixGuard()
                playerHandler.sendMessage(Message.obtain(playerHandler, Constant.HANDLE_CONFIG_REALPLAY_TIME))
                mPtzManager.setHandler(playerHandler)
            } else {
                mRealPlayManager.setPlaySurfaceEx(surface)
                mRealPlayManager.sendOblatixGuard()
                if (isRecording) {
                    startRecord()
                } else if (isTalking) {
                    startVoiceTalk()
                } else if ((playerItemDataHolder.playerDataType === PlayerDataType.LAN) && isMonitoring) {
                    realPlay()
                }
            }
            playerItemView.showSurfaceView(surface)
        }
    }

    override fun onSurfaceChanged(holder: Any) {
        mRealPlayManager.sendOblatixGuard()
    }

    abstract override fun onSurfaceDestroyed(holder: Any)

    override fun onWindowImageClick() {
        // Does nothing while idle; playing takes precedence over processing.
        if (!isProcessing and !isVideoPlaying) {
        } else if (isVideoPlaying) {
            stopVideo()
        } else if (isProcessing) {
            realStop()
            setRealStartedStatus(true)
        }
    }

    /**
     * Returns false so the touch is not consumed. A stopped record or talk has its flag set for
     * resume.
     */
    override fun onWindowImageTouch(): Boolean {
        if (!isRecording && !isTalking) {
            PlayerItemContract.ItemPresenter.toggleMenuVisibleStatus(this.playerItemView)
        } else if (isRecording) {
            stopRecord()
            setRecordStarted(true)
        } else if (isTalking) {
            stopVoiceTalk()
            setVoiceTalkStatus(true)
        }
        return false
    }

    override fun onDoubleClick() {
        LogService.log(BuildConfig.TAG, "onDoubleClick")
    }

    @Throws(RemoteException::class)
    override fun showThumbnail(width: Int, height: Int, thumbnailData: ByteArray) {
        // A zero width or height means no thumbnail. decodeByteArray returns null for undecodable
        // data.
        if (width != 0 && height != 0) {
            playerItemView.showPreviewFrame(BitmapFactory.decodeByteArray(thumbnailData, 0, thumbnailData.size))
        } else {
            playerItemView.showPreviewFrame("")
        }
    }

    override fun restartItemPlay() {
        mRealPlayManager.restartPlayItem(playerItemView.getSurfaceTexture())
        mPtzManager.setHandler(playerHandler)
        mRealPlayManager.playSound(true)
    }

    /**
     * With storagePath "/sd/rec", serial "S1", camera 1 and item "x" this gives
     * "/sd/rec/S1_1_x.mp4".
     */
    override fun getSavePath(item: String): String {
        return "${playerItemDataHolder.storagePath}/${playerItemDataHolder.deviceInfo.deviceSerial}_${playerItemDataHolder.cameraInfo.cameraNum}_${item}.mp4"
    }

    override fun getRecordSavePath(recordPath: String, photoPath: String) {
        playerItemView.showRecordPreviewFrame(recordPath, photoPath)
    }

    override fun goToExperience() {
        if (TokenMgr.getInstance().isLogon()) {
            val bundle = Bundle()
            bundle.putSerializable(IntentConsts.EXTRA_DEVICE_INFO, playerItemDataHolder.deviceInfo)
            CreateDeviceApi.startExperienceStatusActivity(playerItemDataHolder.context, bundle)
        } else {
            // ORs in bit 512 before opening login; startLogin uses 1024, so the two paths leave
            // different bits.
            IntentConsts.PLAY_INFOSET = IntentConsts.PLAY_INFOSET or 512
            playerItemDataHolder.context.startActivity(EZRouterComm.INSTANCE.getRouer().setModuleName("user").setActionName("LoginActivity_start").create())
            RxBusHelper.postCommonEvent(RxBusHelper.SEND_FINISH_ACT_MESSAGE)
        }
    }

    override fun startLogin() {
        IntentConsts.PLAY_INFOSET = IntentConsts.PLAY_INFOSET or 1024
        playerItemDataHolder.context.startActivity(EZRouterComm.INSTANCE.getRouer().setModuleName("user").setActionName("LoginActivity_start").create())
        RxBusHelper.postCommonEvent(RxBusHelper.SEND_FINISH_ACT_MESSAGE)
    }

    override fun onReceiveEvent(msg: Message) {
        (msg.obj as? RxBusMessage)?.let {
            when (msg.what) {
                RxBusHelper.SERVICE_CONNECT_SUCCESS -> {
                    // A RemoteException from a reconnected service is logged so the event loop
                    // keeps running.
                    try {
                        mRealPlayManager.sendOblatixGuard()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                RxBusHelper.SET_PICTURE_AGAIN -> {
                    setPicAgain()
                }
                RxBusHelper.PLAYER_TRACE_ENABLE -> {
                    val traceEnableStr = it.mData as? String
                    // Only the item whose uniqueKey equals the string payload traces; a missing or
                    // non-string payload turns tracing off.
                    traceEnable = traceEnableStr == playerItemDataHolder.uniqueKey
                    if (!traceEnable) {
                        stopTrace()
                    }
                }
            }
        }


    }

    override fun closeSound() {

    }

    override fun openSound() {

    }

    override fun stopRealPlay(): Boolean {
        return false
    }

    private fun stopTrace() {

    }

    override fun startVoiceTalk(): Boolean {
        return false
    }


    override fun stopVoiceTalk(): Boolean {
        return false
    }

    override fun startRecord(): Boolean {
        return false
    }

    override fun stopRecord(): Boolean {
        return false
    }

    override fun startPtz(uiName: String, command: Int, action: Int, speed: Int) {

    }

    override fun stopPtz(uiName: String, command: Int) {

    }

    override fun setPicAgain() {

    }
}
