/*
 * Drives one video player item. It builds, and on each start replaces, the real-play, voice-talk
 * and PTZ managers, runs them through the shared RealPlayerHelper, and turns their results into
 * view updates and PlayerOperationCallBack reports. Most public methods wrap their call in an
 * AspectJ JoinPoint and pass it to a static advice in the companion; the advice skips the work
 * when the presenter is no longer valid, otherwise runs a body and logs its cost and arguments.
 * Manager results come back as Messages to one lazily built Handler, and handleMessage routes them
 * to the handle* methods. State is kept in PlayerItemDataHolder (play status and per-operation
 * status) and in the Disposable timer fields, and release() must be the last call.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.oblatix.xrouter.XRouter
import com.videogo.constant.Config
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.device.BatteryManageRepository
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.ext.rxAsync
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.player.PlayerConstants
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IMediaPlayer
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayMessage
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.stat.HikStat
import com.videogo.util.AudioPlayUtil
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LocalVariable
import com.videogo.util.LogUtil
import com.videogo.util.SDCardUtil
import com.videogo.util.WebUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import com.videogo.xrouter.navigator.AddDeviceNavigator
import com.videogo.xrouter.navigator.MainNavigator
import com.videogo.xrouter.navigator.TerminalMagNavigator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * @ClassName BasePlayerItemPresenter
 * @Description 播放控制presenter
 *
 * Presenter for one player item. It owns the play, talk and PTZ managers for that item and reports
 * state changes through operationCallBack. Each public operation runs through PlayInterceptor's
 * check: an item presenter that is no longer valid does nothing.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    open val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    // 统一管理订阅
    protected val mCompositeSubscription = CompositeDisposable()
    /**
     * Created on first use, so it binds to the Looper of the thread that first asks for it and
     * routes every manager message to handleMessage.
     */
    private val itemHandler: Handler by lazy { Handler(this@BasePlayerItemPresenter) }
    /**
     * Every play, talk, PTZ, record and capture task in this class goes through this helper, and
     * each call names the manager it should act on.
     */
    @JvmField
    val mRealPlayerHelper: RealPlayerHelper = RealPlayerHelper.getInstance()

    /**
     * The presenter counts as valid once construction completes; isValid() turns it false for
     * good once the data holder reports invalid, and release() ends it.
     */
    @JvmField
    var valid: Boolean = true

    //是否开启超级眼
    @JvmField
    var traceEnable = false

    /**
     * Replaced by a new manager on every start of play, talk or PTZ; the ones built here serve the
     * calls made before the first start.
     */
    var mRealPlayManager: IRealPlayerManager
    /**
     * Replaced in startTalkBody after the old instance's talk task is stopped. openTalkMicrophone,
     * closeTalkMicrophone and setTalkStatus act on whichever instance is current when they run.
     */
    var mVoiceTalkManager: IVoiceTalkManager
    /**
     * Rebuilt in startPtzBody with the media player's traceId. The instance built in init gets
     * null in that place.
     */
    var mPtzManager: IPtzControlManager

    /**
     * The one-second ticker that handleRecordSucceed starts. stopRecord, handleRecordFailed and
     * the ticker itself (once the presenter turns invalid) each dispose it and set it to null.
     */
    @JvmField
    var recordDisposable: Disposable? = null
    /**
     * The alarm countdown started by the alarm success body. That body disposes the old countdown
     * before it decides whether to start a new one.
     */
    @JvmField
    var alarmDisposable: Disposable? = null
    /**
     * The countdown from deviceAliveTime owned by updateBatteryOperation. Each call disposes the
     * old one first, so at most one runs at a time.
     */
    @JvmField
    var batteryDisposable: Disposable? = null
    /**
     * The play-limit chain built in updatePlayLimitTask. The old chain is disposed before any of
     * that method's early returns, so a call that starts nothing still cancels the previous limit.
     */
    var limitDisposable: Disposable? = null

    /**
     * Builds first managers so calls made before any start have something to act on. No handler or
     * surface is attached here; startPlayBody attaches those to the manager it creates.
     */
    init {
        // Read once here. startPlayBody reads the fisheye flag again on every start, so a changed
        // flag reaches only the managers built later.
        val supportFishEyeMode = playerItemDataHolder.supportFishEyeMode()
        // LAN items use play type 2, all others 0
        val playType = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        // All three managers share the view's context. That context is also the one tested for
        // Activity before each scene log.
        val context = playerItemView.context
        mRealPlayManager = RealPlayerManager(context, playType, supportFishEyeMode, false)
        mRealPlayManager.setBizType(playerItemDataHolder.bizType)
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // The duplex flag is fixed for this first talk manager. startTalkBody reads it again for
        // each new manager, so a mode saved by switchTalkMode applies to talks started after it.
        val duplexTalk = playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
        mVoiceTalkManager = VoiceTalkManager(context, duplexTalk)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // PTZ uses the same stream mode value as play: 2 for LAN, 0 otherwise.
        mPtzManager = PtzControlManager(playType, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // A holder that is already invalid leaves the presenter invalid from construction. Every
        // advice and runIfValid then skips its body, and startPlayBody returns at once.
        if (!playerItemDataHolder.isValid()) {
            valid = false
        }
    }

    /**
     * Holds the static join-point parts and the advice and body functions. Each of these functions
     * takes the presenter as an explicit first argument and reaches its fields directly.
     */
    companion object {
        /**
         * The record ticker period in seconds. It goes through toLong, so 1f gives a 1-second
         * period, and a value such as 1.5f would also become 1.
         */
        private const val INTERVAL_RECORD = 1f

        // Static parts of the join points that trace the execution of this class's methods
        @JvmField
        var initJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopAllOperationJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startOperationJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopOperationJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var resumeOperationStatusJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateTextureViewJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateTextureViewSizeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateFecTextureViewSizeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateFecPositionJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateFecScaleJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateSurfaceViewJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateSurfaceViewSizeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startPlayJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopPlayJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopPlayAfterCaptureCoverJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var pausePlayJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var pausePlayAfterCaptureCoverJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var restartPlayJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startDecryptJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateDataJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startTalkJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var switchTalkModeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopTalkJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startPtzJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopPtzJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var closeTalkMicrophoneJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var openTalkMicrophoneJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setTalkSpeakerTypeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setTalkStatusJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setVideoLevelJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startRecordJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var stopRecordJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setPtzCommandJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var ptzCommandEndJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var capturePictureJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var captureForCoverJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var switchOperateStatusJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setSoundStatusJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setScaleRegionJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setScaleRegionWithRegionJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setFecModeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var configMicroscopeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setAlarmStatusJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updatePlayLimitTaskJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateBatteryOperationJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var delayBatterySleepJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var requestForSelectJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var openPlayFailureHelpJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setDeviceRoiInfoJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var changeScreenOrientationJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var closeInfraredHintJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var startRemoteQuietJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlaySuccessJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlayFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlayStoppedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleCheckPermissionFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlayDelayJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlayEncryptJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleCaptureSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleCaptureFailedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleRecordSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleRecordFailedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleVoiceTalkStartedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleVoiceTalkSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleVoiceTalkStoppedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleVoiceTalkFailedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateAssistantTextureViewSizeJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateAssistantTextureJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var updateFecTextureViewJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePtzControlFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetVideoLevelSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetVideoLevelFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSwitchSetSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSwitchSetFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetMicroscopeSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetMicroscopeFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetAlarmSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetAlarmFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleInfraredCoveredJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handlePlayAdditionalInfoJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetTalkModeSucceedJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleSetTalkModeFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleRemoteQuietSuccessJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var handleRemoteQuietFailJoinPoint: JoinPoint.StaticPart? = null

        @JvmField
        var setVoiceTalkManagerAccessorJoinPoint: JoinPoint.StaticPart? = null


        /**
         * Runs preClinit when the companion is first loaded. This sets every static part before
         * any public method passes one to Factory.makeJP.
         */
        init {
            preClinit()
        }

        /**
         * One Factory serves this class. Each makeSJP pairs the kind "method-execution" with a
         * signature built from modifiers, method name, declaring type, parameter types, parameter
         * names, exceptions and return type. Parameter lists are joined with colons, as in
         * "int:int" with "width:height".
         */
        @JvmStatic
        fun preClinit() {
            val factory = Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java)
            initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 123)
            stopAllOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopAllOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 255)
            // startOperation is described here with its OperationType parameter. Its advice
            // forwards that same value to startOperationBody.
            startOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            stopOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            resumeOperationStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "resumeOperationStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 301)
            updateTextureViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 308)
            updateTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 316)
            updateAssistantTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateAssistantTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "regionNum:width:height", "", "void"), 320)
            updateAssistantTextureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateAssistantTexture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "regionNum:create", "", "void"), 324)
            updateFecTextureViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "", "void"), 332)
            updateFecTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "", "void"), 346)
            updateFecPositionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecPosition", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent", "index:event", "", "void"), 0)
            updateFecScaleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecScale", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:float", "index:absoluteScale:relativeScale", "", "void"), 368)
            updateSurfaceViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSurfaceView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 379)
            updateSurfaceViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSurfaceViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 387)
            // startPlay's signature names its parameters password and activeByUser. The advice
            // receives the same values under the names playUrl and playActiveFlag.
            startPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String:boolean", "password:activeByUser", "", "void"), 391)
            stopPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "playFail", "", "void"), 442)
            stopPlayAfterCaptureCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 476)
            pausePlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pausePlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 497)
            pausePlayAfterCaptureCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pausePlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 528)
            restartPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "restartPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 549)
            startDecryptJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startDecrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 554)
            updateDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateData", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "isLocal:sync", "", "void"), 561)
            startTalkJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 577)
            switchTalkModeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "switchTalkMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 596)
            stopTalkJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "talkFail", "", "void"), 609)
            startPtzJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 627)
            stopPtzJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 641)
            closeTalkMicrophoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 658)
            openTalkMicrophoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 662)
            setTalkSpeakerTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTalkSpeakerType", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"), 666)
            setTalkStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTalkStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 670)
            setVideoLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVideoLevel", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "", "void"), 674)
            startRecordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 686)
            stopRecordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 706)
            setPtzCommandJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPtzCommand", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:boolean", "command:speed:value", "", "void"), 719)
            ptzCommandEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ptzCommandEnd", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 735)
            capturePictureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "capturePicture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 739)
            captureForCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "captureForCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 754)
            switchOperateStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "switchOperateStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "", "void"), 758)
            setSoundStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSoundStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "", "void"), 775)
            setScaleRegionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
            // setScaleRegion has two overloads. This second static part adds the int regionNum in
            // front, and its own field keeps the two join points apart.
            setScaleRegionWithRegionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:android.graphics.RectF:android.graphics.RectF", "regionNum:scale:oRect:curRect", "", "void"), 0)
            setFecModeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFecMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "placeMode:correctMode", "", "void"), 810)
            configMicroscopeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configMicroscope", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "operationType:centerX:centerY", "", "void"), 827)
            setAlarmStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAlarmStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 832)
            updatePlayLimitTaskJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updatePlayLimitTask", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 863)
            updateBatteryOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateBatteryOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType:boolean", "operationType:start", "", "void"), 917)
            delayBatterySleepJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delayBatterySleep", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 956)
            requestForSelectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestForSelect", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 966)
            openPlayFailureHelpJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openPlayFailureHelp", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 970)
            setDeviceRoiInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDeviceRoiInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:float:float:float", "x:y:width:height", "", "void"), 978)
            changeScreenOrientationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeScreenOrientation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "orientation", "", "void"), 983)
            closeInfraredHintJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeInfraredHint", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 988)
            startRemoteQuietJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startRemoteQuiet", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 994)
            handlePlaySuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlaySuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 999)
            handlePlayFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1019)
            handlePlayStoppedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1099)
            handleCheckPermissionFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCheckPermissionFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:java.lang.String", "errorCode:message", "", "void"), 1104)
            handlePlayDelayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayDelay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1120)
            handlePlayEncryptJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayEncrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"), 1129)
            handleCaptureSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCaptureSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "", "void"), 0)
            handleCaptureFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCaptureFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1142)
            handleRecordSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRecordSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath", "", "void"), 0)
            handleRecordFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRecordFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1162)
            handleVoiceTalkStartedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkStarted", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1173)
            handleVoiceTalkSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1176)
            handleVoiceTalkStoppedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1194)
            handleVoiceTalkFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1204)
            handlePtzControlFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePtzControlFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSetVideoLevelSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetVideoLevelSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1264)
            handleSetVideoLevelFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetVideoLevelFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1274)
            handleSwitchSetSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSwitchSetSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSwitchSetFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSwitchSetFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSetMicroscopeSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetMicroscopeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1322)
            handleSetMicroscopeFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetMicroscopeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1326)
            handleSetAlarmSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetAlarmSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1330)
            handleSetAlarmFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetAlarmFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "", "void"), 1362)
            handleInfraredCoveredJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleInfraredCovered", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1368)
            handlePlayAdditionalInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayAdditionalInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
            handleSetTalkModeSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetTalkModeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1413)
            handleSetTalkModeFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetTalkModeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1417)
            handleRemoteQuietSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRemoteQuietSuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1421)
            handleRemoteQuietFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRemoteQuietFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1425)
            setVoiceTalkManagerAccessorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1019", "access\$setMVoiceTalkManager\$p", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.BasePlayerItemPresenter:com.videogo.voicetalk.IVoiceTalkManager", "\$this:<set-?>", "", "void"), 58)
        }
    

        /*****************************************  aspect weaver ***********************************************/
        // Each advice runs its body only while the presenter is still valid, then logs the cost and the arguments.
        @JvmStatic
        fun capturePictureAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // The timer starts before the validity check, so a skipped call logs only the skip
            // message and no cost line.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            // joinPoint.target is the presenter handed to Factory.makeJP, so it is the same object
            // as presenter. isValid() also latches valid to false once the data holder turns
            // invalid.
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            // The cost measured below covers this body only, not the logging that follows.
            capturePictureBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            // Arguments are logged by index through toString, with null shown as "null".
            // capturePicture takes none, so the list is empty.
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun capturePictureBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Storage is checked before anything is captured. An unusable card shows one toast and
            // captures nothing.
            if (!SDCardUtil.isSDCardUseable()) {
                presenter.playerItemView.showToast(R.string.play_component_storage_disable_use)
                return
            }
            // 10485760 bytes equals 1024 * 1024 * 10, the same floor startRecordBody uses. Below
            // it a memory toast is shown and the capture is skipped.
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                presenter.playerItemView.showToast(R.string.play_component_capture_fail_for_memory)
                return
            }
            // Captures from the current real-play manager. handleMessage turns the
            // MSG_CAPTURE_PICTURE_SUCCESS and FAIL messages into handleCaptureSucceed and
            // handleCaptureFailed.
            presenter.mRealPlayerHelper.capturePictureTask(presenter.mRealPlayManager)
        }

        @JvmStatic
        fun captureForCoverAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Uses the same gate and log as the picture advice. handlePlaySuccess calls
            // captureForCover after each successful start.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            captureForCoverBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun captureForCoverBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // No storage check is made here, unlike the user-triggered capture body.
            presenter.mRealPlayerHelper.captureCoverPictureTask(presenter.mRealPlayManager)
        }

        @JvmStatic
        fun handleCaptureFailedAdvice(presenter: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the capture-failure result. handleMessage has already dropped the message
            // when the valid field is false; this check adds the data-holder test.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleCaptureFailedBody(presenter, errorCode, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun handleCaptureFailedBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            // Reports failure with the error code carried in the message's arg1. Nothing in the
            // data holder changes.
            presenter.operationCallBack.onCaptureFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleCaptureSucceedAdvice(presenter: BasePlayerItemPresenter, filePath: String, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the capture-success result. The file path is one of the logged arguments.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleCaptureSucceedBody(presenter, filePath, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun handleCaptureSucceedBody(presenter: BasePlayerItemPresenter, filePath: String, joinPoint: JoinPoint) {
            // The path is stored before the callback, so a listener that reads the CAPTURE
            // operation info inside onCaptureFinished sees the new file.
            presenter.playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath = filePath
            presenter.operationCallBack.onCaptureFinished(presenter, true, 0)
        }

        @JvmStatic
        fun changeScreenOrientationAdvice(presenter: BasePlayerItemPresenter, orientation: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for orientation changes coming from the screen. The orientation int is logged
            // as the only argument.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            changeScreenOrientationBody(presenter, orientation, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun changeScreenOrientationBody(presenter: BasePlayerItemPresenter, orientation: Int, joinPoint: JoinPoint) {
            // The view is updated first. screenVertical is true only for ORIENTATION_PORTRAIT, so
            // landscape and ORIENTATION_UNDEFINED both store false.
            presenter.playerItemView.updateScreenOrientation(orientation)
            presenter.playerItemDataHolder.screenVertical = orientation == Configuration.ORIENTATION_PORTRAIT
        }

        @JvmStatic
        fun configMicroscopeAdvice(presenter: BasePlayerItemPresenter, limit: Int, offsetX: Int, offsetY: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // The advice's limit, offsetX and offsetY are, in that order, the operationType,
            // centerX and centerY that configMicroscope receives.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            configMicroscopeBody(presenter, limit, offsetX, offsetY, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun configMicroscopeBody(presenter: BasePlayerItemPresenter, limit: Int, offsetX: Int, offsetY: Int, joinPoint: JoinPoint) {
            // This reads itemHandler, so the lazy handler is created here if nothing earlier
            // touched it. The camera info and video level are read from the data holder at call
            // time.
            presenter.mRealPlayerHelper.microscopeConfigTask(
                    presenter.playerItemDataHolder.cameraInfoEx, presenter.itemHandler, limit, offsetX, offsetY, presenter.playerItemDataHolder.videoLevel)
        }

        @JvmStatic
        fun closeTalkMicrophoneAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for muting the talk microphone. openTalkMicrophone, its opposite, calls the
            // manager directly and has no such gate.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            closeTalkMicrophoneBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun closeTalkMicrophoneBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Acts on the current talk manager instance only. A manager built by a later startTalk
            // is a fresh object.
            presenter.mVoiceTalkManager.setVoiceTalkMicrophone(false)
        }

        @JvmStatic
        fun closeInfraredHintAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for hiding the infrared hint of this item.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            closeInfraredHintBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun closeInfraredHintBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Reads the global map, marks this device channel false under the key deviceSerial +
            // channelNo (plain string concatenation), and writes the whole map back.
            val map = GlobalVariable.INFRARED_SHOW_SWITCH.get()
            map[presenter.playerDataHolder.deviceSerial + presenter.playerDataHolder.channelNo] = false
            GlobalVariable.INFRARED_SHOW_SWITCH.set(map)
        }

        @JvmStatic
        fun delayBatterySleepAdvice(presenter: BasePlayerItemPresenter, operationType: OperationType?, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the delayed-sleep request. The operation type, which may be null, is logged
            // as its argument.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            delayBatterySleepBody(presenter, operationType, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun delayBatterySleepBody(presenter: BasePlayerItemPresenter, operationType: OperationType?, joinPoint: JoinPoint) {
            // Hides the battery countdown first. With visible false, updateBatteryOperation
            // disposes the timer and starts no new one.
            presenter.updateBatteryOperation(operationType, false)
            // TALK sends sleep type 4, and every other type, null included, sends 1.
            val sleepType = if (operationType == OperationType.TALK) 4 else 1
            val delaySleepObservable = BatteryManageRepository.sendDelaySleep(presenter.playerItemDataHolder.deviceSerial, presenter.playerItemDataHolder.channelNo, sleepType).rxRemote()
            // The countdown restarts only from onNext, after the request returns a value. No error
            // callback is passed here, so a failed request leaves the countdown hidden.
            presenter.subscribeAsync(delaySleepObservable, { presenter.updateBatteryOperation(operationType, true) })
        }

        /**
         * Called straight from handleCheckPermissionFail, with no validity gate. The report code
         * 135 is set on the manager before stopPlay runs.
         */
        @JvmStatic
        fun handleCheckPermissionFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, message: String?, joinPoint: JoinPoint) {
            presenter.mRealPlayManager.setReportErrorCode(135, 0)
            presenter.stopPlay()
            // Chooses the text in order. Code 141001 gives the over-share-limit string; any other
            // code uses message, or the generic share-permission text when message is null.
            val errorInfo = when {
                errorCode == 141001 -> presenter.playerItemView.context.resources.getString(R.string.play_component_over_share_limit)
                message == null -> presenter.playerItemView.context.getString(R.string.play_component_get_device_share_permission_fail)
                else -> message
            }
            // Shows the failure with type -1 and no retry. It then reports FAIL with the original
            // code, clears the share permission and tells the callback.
            presenter.playerItemView.playFail(errorInfo, -1, false)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_FAIL, errorCode)
            presenter.playerItemDataHolder.setSharePermission(false)
            presenter.operationCallBack.onShareCheckPermissionFail(presenter)
        }
    

        @JvmStatic
        fun handleSetAlarmSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Seconds since the last alarm operation, by integer division. For example, 15400 ms
            // gives 15.
            val alarmInfo = presenter.playerItemDataHolder.getOperationInfo(OperationType.ALARM)
            val passedSeconds = ((System.currentTimeMillis() - alarmInfo.lastOperationTime) / 1000).toInt()
            // The running countdown is dropped before deciding. Calls from setAlarmStatus's
            // success path and from resumeOperationStatus therefore never leave two countdowns.
            presenter.alarmDisposable?.dispose()
            presenter.alarmDisposable = null
            // A STOPPED alarm clears the view at once. Any other status resumes the countdown only
            // if fewer than 60 seconds have passed; at 60 or more nothing starts and the view is
            // not touched.
            if (alarmInfo.operationStatus == OperationStatus.STOPPED) {
                presenter.playerItemView.changeAlarmStatus(false, 0)
            } else {
                // The alarm lasts 60 seconds; count down what is left of it
                if (passedSeconds < 60) {
                    // Example: 15 seconds passed gives remain 45. take(46) with the map emits 45,
                    // 44 and so on down to 0, one value per second, starting at once.
                    val remainSeconds = 60 - passedSeconds
                    val alarmObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(remainSeconds + 1L)
                        .map { (remainSeconds - it.toInt()).toLong() }
                    presenter.alarmDisposable = presenter.subscribeAsync(
                        alarmObservable,
                        BasePlayerItemPresenterHandleSetAlarmSucceed1(presenter, alarmInfo)
                    )
                }
            }
            // Success is reported in every branch, including when no countdown starts.
            presenter.operationCallBack.setAlarmFinished(presenter, true, null)
        }

        @JvmStatic
        fun handleSetMicroscopeSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Reports success with code 0. The microscope operation status is not changed here.
            presenter.operationCallBack.setMicroscopeFinished(presenter, true, 0)
        }

        @JvmStatic
        fun handleSetMicroscopeFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            presenter.operationCallBack.setMicroscopeFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleSetVideoLevelSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // The level result is reported before the restart, so listeners see it before the new
            // INIT and START statuses.
            presenter.operationCallBack.setVideoLevelFinished(presenter, true, 0)
            // An encrypted item is left as it is. Otherwise status moves to INIT, so startPlayBody
            // does not refuse the restart as it would for STATUS_PLAY or STATUS_START, and the
            // play scene marks it as a level change.
            if (presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT) {
                presenter.playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
                presenter.playerItemDataHolder.setPlayScene(PlayerSceneType.VIDEO_LEVEL_CHANGE)
                presenter.restartPlay()
            }
        }

        @JvmStatic
        fun handleSetVideoLevelFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            // getLogId returns the operate id at index 0 and the trace id at index 1. Every scene
            // log in this class reads them this way.
            val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.FAIL)
            // 打印日志
            val context = presenter.playerItemView.context
            // The scene log is written only when the view's context is an Activity. The failure is
            // reported to the callback in every case.
            if (context is Activity) {
                OblatixSceneLog.with(context).sceneError(
                    SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                        .sceneInfo(LivePlayScene.VIDEO_LEVEL).errorCode(errorCode)
                        .deviceSerial(presenter.playerItemDataHolder.deviceSerial)
                        .deviceModel(presenter.playerDataHolder.deviceType)
                        .deviceVersion(presenter.playerItemDataHolder.version).build()
                )
            }
            presenter.operationCallBack.setVideoLevelFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleSetTalkModeSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Reports success with code 0. This is reached from MSG_SET_TALK_MODE_SUCCESS through
            // its advice.
            presenter.operationCallBack.setTalkModeFinished(presenter, true, 0)
        }

        @JvmStatic
        fun handleSetTalkModeFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            // Reports the failure with the code from the message's arg1.
            presenter.operationCallBack.setTalkModeFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleSetAlarmSucceedAdvice(
            presenter: BasePlayerItemPresenter,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // This form tests the target with a single is check, which also rejects a null target,
            // before it reads isValid().
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The alarm success body runs here. It is reached from setAlarmStatus's success
            // callback and from resumeOperationStatus.
            handleSetAlarmSucceedBody(presenter, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetMicroscopeSucceedAdvice(
            presenter: BasePlayerItemPresenter,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the microscope success message.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetMicroscopeSucceedBody(presenter, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetMicroscopeFailAdvice(
            presenter: BasePlayerItemPresenter,
            errorCode: Int,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the microscope failure message. The error code is logged as its only
            // argument.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetMicroscopeFailBody(presenter, errorCode, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetVideoLevelSucceedAdvice(
            presenter: BasePlayerItemPresenter,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the video-level success. Its body may restart play, so a released presenter
            // never restarts.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetVideoLevelSucceedBody(presenter, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetVideoLevelFailAdvice(
            presenter: BasePlayerItemPresenter,
            errorCode: Int,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the video-level failure. The error code is logged as its only argument.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetVideoLevelFailBody(presenter, errorCode, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetTalkModeSucceedAdvice(
            presenter: BasePlayerItemPresenter,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the talk-mode success message.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetTalkModeSucceedBody(presenter, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSetTalkModeFailAdvice(
            presenter: BasePlayerItemPresenter,
            errorCode: Int,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the talk-mode failure message.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetTalkModeFailBody(presenter, errorCode, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }

        @JvmStatic
        fun handleSwitchSetSucceedBody(presenter: BasePlayerItemPresenter, msg: Message, joinPoint: JoinPoint) {
            // msg.obj == 1 compares the boxed object with 1, so isSupport is true only when obj is
            // an Int equal to 1; null or any other type gives false. The switch type in arg2 is
            // stored in the data holder before any branch reads its flags.
            val isSupport = msg.obj == 1
            presenter.playerItemDataHolder.updateSwitchStatus(msg.arg2, isSupport)
            // Only three types get extra handling. Every other type just updates the data holder
            // and is reported.
            when (msg.arg2) {
                // privacy switch
                7 -> {
                    // This timestamp feeds the 10-second guard in switchOperateStatus, so a new
                    // privacy switch within 10 seconds of this success is refused with a toast.
                    presenter.playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
                        .lastOperationTime = System.currentTimeMillis()
                    presenter.playerItemView.updatePrivacyStatus(
                        presenter.playerItemDataHolder.isOnPrivacy,
                        !presenter.playerItemDataHolder.isShared
                    )
                    // Leaving privacy starts play. Entering it stops play, and stopPlay then shows
                    // the privacy view instead of the stopped view.
                    if (!presenter.playerItemDataHolder.isOnPrivacy) {
                        presenter.startPlay()
                    } else {
                        presenter.stopPlay()
                    }
                }
                // sleep mode switch
                21 -> {
                    // Only leaving sleep mode starts play. Entering it does nothing here.
                    if (!presenter.playerItemDataHolder.isOnSleepMode) {
                        presenter.startPlay()
                    }
                }
                // human detect switch
                651 -> presenter.mRealPlayManager.setHumanDetectStatus(presenter.playerItemDataHolder.humanDetectStatus)
            }
            // Every success is reported with the support flag and error code 0.
            presenter.operationCallBack.deviceCommandFinished(presenter, msg.arg2, true, isSupport, 0)
        }

        /**
         * Only the privacy type is written to the scene log, with arg1 as the error code. Every
         * failure is then reported using the same obj == 1 support test as the success path.
         */
        @JvmStatic
        fun handleSwitchSetFailBody(presenter: BasePlayerItemPresenter, msg: Message, joinPoint: JoinPoint) {
            // 打印日志
            if (msg.arg2 == 7) {
                // 打印日志
                val context = presenter.playerItemView.context
                if (context is Activity) {
                    val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.PRIVACY, SceneOperate.FAIL)
                    OblatixSceneLog.with(context).sceneError(
                        SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                            .sceneInfo(LivePlayScene.PRIVACY).errorCode(msg.arg1)
                            .deviceSerial(presenter.playerItemDataHolder.deviceSerial)
                            .deviceModel(presenter.playerDataHolder.deviceType)
                            .deviceVersion(presenter.playerItemDataHolder.version).build()
                    )
                }
            }
            presenter.operationCallBack.deviceCommandFinished(presenter, msg.arg2, false, msg.obj == 1, msg.arg1)
        }

        @JvmStatic
        fun handleSwitchSetFailAdvice(
            presenter: BasePlayerItemPresenter,
            message: Message,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for switch failures. The whole Message is logged through its toString.
            val beforeExecuteTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSwitchSetFailBody(presenter, message, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            for (index in proceedingJoinPoint.args.indices) {
                parameterStringBuilder.append(index)
                parameterStringBuilder.append(": ")
                parameterStringBuilder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                parameterStringBuilder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "costTime: ${afterExecuteTime - beforeExecuteTime}" + "   " + "and parameters are ${parameterStringBuilder}"
            )
        }
    

        @JvmStatic
        fun setPtzCommandBody(presenter: BasePlayerItemPresenter, command: Int, speed: Int, value: Boolean, point: JoinPoint) {
            // The trace id at index 1 goes both to the scene log and to the helper, so the command
            // and its log share one trace.
            val logInfo = presenter.playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
            val context = presenter.playerItemView.context
            if (context is Activity) {
                OblatixSceneLog.with(context).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.PTZ).operateId(logInfo[0])
                                .traceId(logInfo[1]).extra(presenter.playerItemDataHolder.cameraKey).operationStatus(SceneOperate.COMMAND)
                                .extra(command.toString()).build())
            }
            // The command is sent before any state changes. The view and the sending flag are
            // updated even if the helper's task later fails, which handlePtzControlFail reports
            // separately.
            presenter.mRealPlayerHelper.setPtzCommand(presenter.mPtzManager, command, speed, value, logInfo[1])
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // only commands 0 to 3 mark a direction on the view
            var hasSend = false
            if (command == 2 || command == 3 || command == 0 || command == 1) hasSend = true
            // isSendingPtzCommand follows value for every command, including those outside 0 to 3.
            // handlePlayAdditionalInfo reads it to decide whether to show angles.
            info.isSendingPtzCommand = value
            // Example: command 2 with value true while PTZ is OPERATING shows direction 2. The
            // same call with value false, or command 8, passes false and clears it.
            presenter.playerItemView.updatePtzDirection(if (hasSend && value && info.operationStatus == OperationStatus.OPERATING) true else false, command)
        }

        @JvmStatic
        fun setPtzCommandAdvice(presenter: BasePlayerItemPresenter, command: Int, speed: Int, value: Boolean, point: JoinPoint,
                                methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for PTZ commands. The command, speed and value are logged as three arguments.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setPtzCommandBody(presenter, command, speed, value, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun setScaleRegionBody(presenter: BasePlayerItemPresenter, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint) {
            // Applies only while playing and when more than 100 ms have passed since
            // lastEnlargeTime. Otherwise the view's scale is reset to 1 and the manager is not
            // touched.
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && (System.currentTimeMillis() - info.lastEnlargeTime > 100)) {
                info.operationStatus = OperationStatus.OPERATING
                info.enlargeScale = scale
                // enlarge is true for any scale above 1. Scale 1.0 and any scale below 1 pass
                // false.
                val enlarge = scale > 1
                presenter.mRealPlayerHelper.setDisplayRegionTask(presenter.mRealPlayManager, enlarge, oRect, curRect)
                presenter.playerItemView.updateScale(scale)
            } else {
                presenter.playerItemView.updateScale(1f)
            }
        }

        @JvmStatic
        fun setScaleRegionAdvice(presenter: BasePlayerItemPresenter, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the single-region scale overload.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setScaleRegionBody(presenter, scale, oRect, curRect, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        /**
         * Same rule as the overload above, with the region index passed on to the helper. The same
         * ENLARGE operation info is shared by every region.
         */
        @JvmStatic
        fun setScaleRegionBody(presenter: BasePlayerItemPresenter, index: Int, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint) {
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && (System.currentTimeMillis() - info.lastEnlargeTime > 100)) {
                info.operationStatus = OperationStatus.OPERATING
                info.enlargeScale = scale
                val enlarge = scale > 1
                presenter.mRealPlayerHelper.setDisplayRegionTask(index, presenter.mRealPlayManager, enlarge, oRect, curRect)
                presenter.playerItemView.updateScale(scale)
            } else {
                presenter.playerItemView.updateScale(1f)
            }
        }

        @JvmStatic
        fun setScaleRegionAdvice(presenter: BasePlayerItemPresenter, index: Int, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the region-indexed scale overload. The index is logged first among its four
            // arguments.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setScaleRegionBody(presenter, index, scale, oRect, curRect, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun setSoundStatusBody(presenter: BasePlayerItemPresenter, open: Boolean, remember: Boolean, point: JoinPoint) {
            // Changes the live sound on the current manager.
            if (open) {
                presenter.mRealPlayManager.openSound()
            } else {
                presenter.mRealPlayManager.closeSound()
            }
            // Without remember only the live sound changes. The next startPlayBody computes sound
            // again from the stored isOpenSound.
            if (remember) {
                presenter.playerItemDataHolder.isOpenSound = open
            }
        }

        @JvmStatic
        fun setSoundStatusAdvice(presenter: BasePlayerItemPresenter, open: Boolean, remember: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for sound changes.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setSoundStatusBody(presenter, open, remember, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun setTalkSpeakerTypeBody(presenter: BasePlayerItemPresenter, earpiece: Boolean, point: JoinPoint) {
            // The manager receives the inverse of the flag passed in.
            presenter.mVoiceTalkManager.setSpeakerType(!earpiece)
        }

        @JvmStatic
        fun setTalkSpeakerTypeAdvice(presenter: BasePlayerItemPresenter, earpiece: Boolean, point: JoinPoint,
                                      methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the speaker choice during talk.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setTalkSpeakerTypeBody(presenter, earpiece, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun setTalkStatusBody(presenter: BasePlayerItemPresenter, talking: Boolean, point: JoinPoint) {
            // Passes the flag straight to the current talk manager.
            presenter.mVoiceTalkManager.setVoiceTalkStatus(talking)
        }

        @JvmStatic
        fun setTalkStatusAdvice(presenter: BasePlayerItemPresenter, talking: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the talk direction flag.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setTalkStatusBody(presenter, talking, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun setVideoLevelBody(presenter: BasePlayerItemPresenter, level: Int, stopped: Boolean, point: JoinPoint) {
            // The scene log needs an Activity; any other context skips logging only.
            val context = presenter.playerItemView.context
            val activity: Activity? = if (context is Activity) {
                context
            } else {
                null
            }
            if (activity != null) {
                val logInfo = presenter.playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.START)
                OblatixSceneLog.with(activity).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.VIDEO_LEVEL).operationStatus(SceneOperate.START)
                                .operateId(logInfo[0]).traceId(logInfo[1]).extra(presenter.playerItemDataHolder.cameraKey)
                                .desc(level.toString()).build())
            }
            // With stopped true, no start is reported and null is passed instead of the item
            // handler. With false, the start is reported and the item handler goes with the task.
            if (!stopped) {
                presenter.operationCallBack.setVideoLevelStart(presenter)
            }
            // Success and failure come back as MSG_SET_VIDEO_MODE_SUCCESS and FAIL; the success
            // path restarts play.
            presenter.mRealPlayerHelper.setVideoModeTask(presenter.mRealPlayManager, if (!stopped) presenter.getPlayerHandler() else null, level)
        }

        @JvmStatic
        fun setVideoLevelAdvice(presenter: BasePlayerItemPresenter, level: Int, stopped: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for video-level changes. The level and the silent flag are logged.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            setVideoLevelBody(presenter, level, stopped, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun startDecryptBody(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Acts only in STATUS_ENCRYPT. It marks the play as user-activated and asks the
            // callback for the decryption step; in any other status it does nothing.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
                presenter.playerItemDataHolder.setPlayActiveFlag(true)
                presenter.operationCallBack.playDeviceEncrypt(presenter)
            }
        }

        @JvmStatic
        fun startDecryptAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint,
                                methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // Gate for the decryption request.
            val start = System.currentTimeMillis()
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            startDecryptBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }

        @JvmStatic
        fun startOperationBody(presenter: BasePlayerItemPresenter, operationType: OperationType, point: JoinPoint) {
            val operationInfo = presenter.playerItemDataHolder.getOperationInfo(operationType)
            // TALK, PTZ and RECORD go through their own public methods, which set status
            // themselves. Any other type is simply marked OPERATING.
            when (operationType) {
                OperationType.TALK -> {
                    presenter.startTalk()
                }
                OperationType.PTZ -> {
                    presenter.startPtz()
                }
                OperationType.RECORD -> {
                    presenter.startRecord()
                }
                else -> {
                    operationInfo.operationStatus = OperationStatus.OPERATING
                }
            }
            // Fires for every type, even when startTalk, startPtz or startRecord returned early,
            // for example a TALK that is already REQUESTING.
            presenter.operationCallBack.operationStatusChanged(presenter, operationType)
        }
    

        @JvmStatic
        fun startPlayAdvice(
            target: BasePlayerItemPresenter,
            playUrl: String?,
            playActiveFlag: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            // Same gate as the other advices, written with a smart cast on the target.
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The play is started here. Its outcome comes back later through handleMessage as
            // MSG_REAL_PLAY_SUCCESS or one of the failure messages.
            startPlayBody(target, playUrl, playActiveFlag, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()
            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )

        }

        @JvmStatic
        fun startPlayBody(
            target: BasePlayerItemPresenter,
            playUrl: String?,
            playActiveFlag: Boolean,
            joinPoint: JoinPoint
        ) {
            // Tests the field only. The advice has already run isValid(), which also checks the
            // data holder.
            if (!target.valid) {
                return
            }
            // A play that is already running or starting is refused before its status is reset.
            if (target.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY || target.playerItemDataHolder.playStatus == PlayStatus.STATUS_START) {
                return
            }
            // A user-started play is tagged with the play-button scene. Other starts keep the
            // scene already set, such as the level-change scene set before restartPlay.
            if (playActiveFlag) {
                target.playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
            }

            val context = target.playerItemView.context
            // The trace id at index 1 is reused below for the play task, linking the start log to
            // that play.
            val activity: Activity? = context as? Activity
            val logId = target.playerItemDataHolder.getLogId(
                LivePlayScene.LIVE_PLAY,
                SceneOperate.START
            )
            activity?.let {
                OblatixSceneLog.with(it).sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.START)
                        .extra(target.playerItemDataHolder.cameraKey)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .build()
                )
            }
            // 开始播放
            target.playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
            // INIT is reported before prePlayCheck. If the check fails, the status it left is
            // reported next: FAIL, INIT for a paused item, or ENCRYPT, which handlePlayEncrypt has
            // already reported once.
            target.operationCallBack.playStatusChanged(target, PlayStatus.STATUS_INIT, 0)
            // Cleared on every start attempt, including one that prePlayCheck then refuses.
            target.playerItemDataHolder.isStopByLifeCycle = false
            target.playerItemDataHolder.setPlayActiveFlag(playActiveFlag)
            // prePlayCheck also stops the previous play task on the old manager before its device
            // checks. This happens before the manager is replaced below.
            if (!target.prePlayCheck(playUrl)) {
                target.operationCallBack.playStatusChanged(target, target.playerItemDataHolder.playStatus, 0)
                return
            }

            val isSupportFishEye = target.playerItemDataHolder.supportFishEyeMode()

            // Same mode choice as init: 2 for LAN items, 0 for all others.
            val realTimeStreamMode = if (target.playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
                2
            } else {
                0
            }

            // Each start gets a new manager. Getters such as playStreamType and fecMediaPlayer
            // read it, so their values change from here on.
            target.mRealPlayManager = RealPlayerManager(
                target.playerItemView.context,
                realTimeStreamMode,
                isSupportFishEye, false
            )
            // Attaching the item handler routes this play's messages to handleMessage. Reading
            // itemHandler here also creates it if nothing has before.
            target.mRealPlayManager.setHandler(target.getPlayerHandler())
            target.mRealPlayManager.setTemperatureMonitorStatus(
                target.playerItemDataHolder.temperaturePipStatus,
                target.playerItemDataHolder.highTemperatureAlarmStatus
            )
            target.mRealPlayManager.setHumanDetectStatus(
                target.playerItemDataHolder.humanDetectStatus)
            target.mRealPlayManager.setForceStreamType(target.playerItemDataHolder.forceStreamType)
            // Only one surface kind is attached, matching what the view uses.
            if (target.playerItemView.isTextureView()) {
                target.mRealPlayManager.setPlaySurfaceEx(target.playerItemView.surfaceTexture)
            } else {
                target.mRealPlayManager.setPlaySurface(target.playerItemView.surfaceHolder)
            }
            target.mRealPlayManager.setCameraInfo(
                target.playerItemDataHolder.cameraInfoEx,
                target.playerItemDataHolder.deviceInfoEx
            )
            //  对讲功能需要关闭本地音频
            val openSound = target.playerItemDataHolder.run {
                // Sound opens only when talk is not OPERATING, the stored setting is on and the
                // item is selected. For example, a selected item with sound on while a talk runs
                // starts muted.
                getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING && isOpenSound && isSelected()
            }

            target.mRealPlayManager.setSoundOpen(openSound)
            target.mRealPlayManager.setPlayerScene(true, target.playerItemDataHolder.playScene)
            // The trace id from the start log goes to the play task, so the task's logs share it.
            target.mRealPlayerHelper.startRealPlayTask(target.mRealPlayManager, playUrl, logId[1])

            // START is set just after the task is handed off. A second startPlay then returns
            // early until the play succeeds or fails.
            target.playerItemDataHolder.playStatus = PlayStatus.STATUS_START
            target.operationCallBack.playStatusChanged(target, PlayStatus.STATUS_START, 0)

            // FEC views 0 to 3, four in all, get their surface and size only when fisheye is
            // supported and the manager exposes a FEC player.
            if (isSupportFishEye && target.mRealPlayManager.getFECMediaPlayer() != null) {
                for (i in 0..3) {
                    target.mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(
                        i,
                        target.playerItemView.getFecSurfaceTexture(i)
                    )
                    target.mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(
                        i, target.playerItemView.getFecSurfaceTextureWidth(i),
                        target.playerItemView.getFecSurfaceTextureHeight(i)
                    )
                }
            }

            // Loading starts at 0. handleMessage raises it to 25, 50 and 75 as the play-start and
            // connection messages arrive.
            target.playerItemView.showLoadingPercent(0)
        }

        @JvmStatic
        fun startPtzAdvice(
            target: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            // Gate for starting PTZ control.
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startPtzBody(target, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()
            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )
        }

        @JvmStatic
        fun startPtzBody(
            target: BasePlayerItemPresenter,
            joinPoint: JoinPoint
        ) {
            // Control on the old manager stops before it is replaced, so two PTZ managers never
            // run at once.
            target.mRealPlayerHelper.stopPtzControl(target.mPtzManager)
            val ptzControlType = if (target.playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
                2
            } else {
                0
            }
            // Reads the current real-play manager's media player. A PTZ start before any startPlay
            // therefore takes its traceId from the manager built in init.
            val iMediaPlayer: IMediaPlayer = target.mRealPlayManager.mediaPlayer
            val traceId = iMediaPlayer.traceId
            target.mPtzManager = PtzControlManager(
                ptzControlType,
                traceId
            )
            target.mPtzManager.setCameraInfo(
                target.playerItemDataHolder.cameraInfoEx,
                target.playerItemDataHolder.deviceInfoEx
            )
            target.mPtzManager.setHandler(target.getPlayerHandler())
            // The stream type comes from the current real-play manager, so PTZ matches the running
            // stream.
            target.mPtzManager.setStreamType(target.mRealPlayManager.realPlayType)
            target.mRealPlayerHelper.startPtzControl(target.mPtzManager)
            // OPERATING is set right after the start is handed to the helper. A failure arrives
            // later as MSG_PTZ_SET_FAIL.
            target.playerItemDataHolder.setOperationStatus(
                OperationType.PTZ, OperationStatus.OPERATING
            )
        }

        @JvmStatic
        fun startRecordAdvice(
            target: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            // Gate for starting a recording.
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startRecordBody(target, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()
            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )
        }

        @JvmStatic
        fun startRecordBody(
            target: BasePlayerItemPresenter,
            point: JoinPoint
        ) {
            val operationStatus = target.playerItemDataHolder.getOperationStatus(OperationType.RECORD)
            // A second request while REQUESTING or OPERATING is ignored, which keeps one recording
            // per item.
            if (operationStatus == OperationStatus.OPERATING || operationStatus == OperationStatus.REQUESTING) {
                return
            }
            if (!SDCardUtil.isSDCardUseable()) {
                target.playerItemView.showToast(R.string.play_component_storage_disable_use)
                return
            }

            // 判断SDCard是否存在，存储手机剩余空间
            val remainSize = SDCardUtil.getSDCardRemainSize()
            // The same 10 MiB floor as the picture capture, written here as a product.
            if (remainSize < 1024 * 1024 * 10) {
                target.playerItemView.showToast(R.string.play_component_record_fail_for_memory)
                return
            }

            // REQUESTING is set before the task starts. handleRecordSucceed then moves it to
            // OPERATING, or handleRecordFailed to FAIL.
            target.playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
            // The record sound plays on start; stopRecord plays the same sound when it ends an
            // active recording.
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            // The watermark drawable and the resources to load it are handed to the record task.
            target.mRealPlayerHelper.startRecordTask(
                target.mRealPlayManager,
                target.playerItemView.context.resources, R.drawable.play_component_video_file_watermark
            )
        }

        @JvmStatic
        fun startRemoteQuietAdvice(
            target: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            // Gate for remote quiet.
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }

            startRemoteQuietBody(target, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()

            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )
        }

        @JvmStatic
        fun startRemoteQuietBody(
            target: BasePlayerItemPresenter,
            joinPoint: JoinPoint
        ) {
            // The start is reported before the task runs. The result arrives as
            // MSG_REMOTE_QUIET_SUCCESS or FAIL, and each is reported through remoteQuietFinished.
            target.operationCallBack.remoteQuietStart(target)
            target.mRealPlayerHelper.startRemoteQuietTask(target.mRealPlayManager, target.getPlayerHandler())
        }

        @JvmStatic
        fun startTalkAdvice(
            target: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            // Gate for starting a voice talk.
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startTalkBody(target, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()

            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )
        }

        @JvmStatic
        fun startTalkBody(
            target: BasePlayerItemPresenter,
            joinPoint: JoinPoint
        ) {
            val operationStatus = target.playerItemDataHolder.getOperationStatus(OperationType.TALK)
            // A talk that is REQUESTING or OPERATING is left as it is, so repeated taps do not
            // restart it.
            if (operationStatus == OperationStatus.REQUESTING || operationStatus == OperationStatus.OPERATING) {
                return
            }
            val context = target.playerItemView.context
            val activity: Activity? = context as? Activity
            val logId = target.playerItemDataHolder.getLogId(
                LivePlayScene.TALK,
                SceneOperate.START
            )
            activity?.let {
                OblatixSceneLog.with(it).sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.TALK)
                        .operationStatus(SceneOperate.START)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .extra(target.playerItemDataHolder.cameraKey)
                        .build()
                )
            }

            // REQUESTING is set and reported with error -1 before the old manager is stopped.
            // handleVoiceTalkSucceed or handleVoiceTalkFailed moves it on later.
            target.playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
            target.operationCallBack.talkStatusChanged(target, OperationStatus.REQUESTING, -1)
            // Stops any talk task on the previous manager before it is replaced.
            target.mRealPlayerHelper.stopVoiceTalkTask(target.mVoiceTalkManager)
            // The duplex flag is read now, so a mode saved by switchTalkMode applies to this new
            // talk.
            target.mVoiceTalkManager = VoiceTalkManager(
                target.playerItemView.context,
                target.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
            )
            target.mVoiceTalkManager.setCameraInfo(
                target.playerItemDataHolder.cameraInfoEx,
                target.playerItemDataHolder.deviceInfoEx
            )
            // Talk results reach handleMessage through the same item handler as play results.
            target.mVoiceTalkManager.setHandler(target.getPlayerHandler())
            target.mRealPlayerHelper.startVoiceTalkTask(target.mVoiceTalkManager, logId[1])
        }

        @JvmStatic
        fun stopAllOperationBody(
            target: BasePlayerItemPresenter,
            joinPoint: JoinPoint
        ) {
            // Calls stopOperation for each entry in operationInfoList. Entries that are
            // NOT_SUPPORT, INIT or STOPPED return early, so only active operations are stopped and
            // reported.
            target.playerItemDataHolder.operationInfoList.forEach {
                target.stopOperation(it.operationType)
            }
        }

        @JvmStatic
        fun startOperationAdvice(
            target: BasePlayerItemPresenter,
            operationType: OperationType,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            // Gate for starting an operation of a given type.
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startOperationBody(target, operationType, proxy)
            val costTime = System.currentTimeMillis() - time
            val builder = StringBuilder()

            proxy.args.forEachIndexed { index, any ->
                builder.append("$index: ${any ?: "null"}     ")
            }

            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: ${proxy.signature.toShortString()}   costTime: $costTime   and parameters are $builder"
            )
        }

    

        // Skips the call when the presenter is no longer valid, otherwise runs it and logs its duration and arguments.
        @JvmStatic
        fun switchOperateStatus_aroundBody(
            presenter: BasePlayerItemPresenter,
            type: Int,
            status: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Written as a negation: the body runs when the target is not an item presenter or is
            // valid, and is skipped only for an invalid item presenter.
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                // Calls the four-parameter overload, which does the work.
                switchOperateStatus_aroundBody(presenter, type, status, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun switchOperateStatus_aroundBody(
            presenter: BasePlayerItemPresenter,
            type: Int,
            status: Boolean,
            point: JoinPoint
        ) {
            // Only the privacy type (7) has the 10-second guard. Every other type goes straight to
            // the command.
            if (type == 7) {
                val playerOperationInfo = presenter.playerItemDataHolder.getOperationInfo(
                    OperationType.PRIVACY
                )
                // A privacy switch is still in progress within 10 seconds of the last one
                if ((System.currentTimeMillis() - playerOperationInfo.lastOperationTime) <= 10000) {
                    // The toast follows the current state: the closing text while privacy is on,
                    // the starting text while it is off.
                    if (presenter.playerItemDataHolder.isOnPrivacy) {
                        presenter.playerItemView.showToast(
                            R.string.play_component_ptz_privacy_closing
                        )
                    } else {
                        presenter.playerItemView.showToast(
                            R.string.play_component_ptz_privacy_starting
                        )
                    }
                    return
                }
            }
            // The start is reported only once the guard has passed.
            presenter.operationCallBack.deviceCommandStart(presenter, type)
            // Sends 1 for on and 0 for off. The result comes back as MSG_SWITCH_SET_SUCCESS or
            // FAIL.
            presenter.mRealPlayerHelper.switchOperateTask(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.getPlayerHandler(),
                if (status) 1 else 0,
                type
            )
        }

        @JvmStatic
        fun switchTalkMode_aroundBody(
            presenter: BasePlayerItemPresenter,
            status: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for changing the talk mode.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                switchTalkMode_aroundBody(presenter, status, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun switchTalkMode_aroundBody(
            presenter: BasePlayerItemPresenter,
            status: Boolean,
            point: JoinPoint
        ) {
            // Only a talk that is OPERATING is switched. Any other status drops the request
            // without a callback.
            if ((presenter.playerItemDataHolder.getOperationStatus(
                    OperationType.TALK
                ) == OperationStatus.OPERATING)
            ) {
                // Saves the mode on the device through the remote repository for this serial and
                // channel.
                val result: Observable<Boolean> =
                    PlayComponentRepository.configDeviceTalkMode(
                        presenter.playerItemDataHolder.deviceSerial,
                        presenter.playerDataHolder.channelNo,
                        status
                    ).rxRemote()
                // The emitted Boolean is ignored: a saved mode is stored and applied to the
                // running talk. An error keeps the stored mode and reports a failed switch.
                presenter.subscribeAsync(
                    result,
                    BasePlayerItemPresenterSwitchTalkMode1(presenter, status),
                    BasePlayerItemPresenterSwitchTalkMode2(presenter)
                )
            }
        }

        @JvmStatic
        fun updateAssistantTextureViewSize_aroundBody(
            presenter: BasePlayerItemPresenter,
            width: Int,
            height: Int,
            index: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for assistant surface size changes.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateAssistantTextureViewSize_aroundBody(
                    presenter, width, height, index, proceedingJoinPoint
                )
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateAssistantTextureViewSize_aroundBody(
            presenter: BasePlayerItemPresenter,
            width: Int,
            height: Int,
            index: Int,
            point: JoinPoint
        ) {
            // The first two values are applied as width and height, and the third as the region
            // index.
            presenter.mRealPlayManager.setAssistantSurfaceSize(width, height, index)
        }

        @JvmStatic
        fun updateAssistantTexture_aroundBody(
            presenter: BasePlayerItemPresenter,
            index: Int,
            show: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for attaching or detaching the assistant display.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateAssistantTexture_aroundBody(presenter, index, show, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateAssistantTexture_aroundBody(
            presenter: BasePlayerItemPresenter,
            index: Int,
            show: Boolean,
            point: JoinPoint
        ) {
            // show true passes the view's assistant surface texture, which may be null; show false
            // detaches the display at that index.
            if (show) {
                presenter.mRealPlayManager.setAssistantDisplayEx(presenter.playerItemView.assistantSurfaceTexture?.surfaceTexture, index)
            } else {
                presenter.mRealPlayManager.setAssistantDisplayEx(null, index)
            }
        }

        @JvmStatic
        fun updateBatteryOperation_aroundBody(
            presenter: BasePlayerItemPresenter,
            type: OperationType?,
            visible: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for the battery countdown.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateBatteryOperation_aroundBody(presenter, type, visible, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateBatteryOperation_aroundBody(
            presenter: BasePlayerItemPresenter,
            type: OperationType?,
            visible: Boolean,
            point: JoinPoint
        ) {
            // The earlier countdown is disposed and cleared before anything else. At most one
            // timer ever feeds the battery warning, and a call that starts no new countdown
            // still stops the old one.
            if (presenter.batteryDisposable != null) {
                presenter.batteryDisposable!!.dispose()
            }
            presenter.batteryDisposable = null
            // True while the item is playing.
            val isPlayOmd = presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
            // The countdown needs either the given operation OPERATING or play in progress. For
            // example, a TALK call while play is stopped still counts as long as the talk runs; a
            // null type depends on play alone.
            val isPlayOmd2 =
                (type != null && presenter.playerItemDataHolder.getOperationStatus(type) == OperationStatus.OPERATING) || isPlayOmd
            // All three must hold: a positive deviceAliveTime, visible true and the activity
            // above. Otherwise the old timer is gone and nothing replaces it.
            if ((presenter.playerItemDataHolder.deviceAliveTime > 0) && visible && isPlayOmd2) {
                val battery = presenter.playerItemDataHolder.deviceAliveTime
                // Counts down once a second from the device's alive time to zero
                val observable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take((battery + 1).toLong())
                    .map { aLong -> (battery - aLong.toInt()).toLong() }
                    .filter { t -> t >= 0 }
                // The Disposable is kept so the next call can dispose it before anything else.
                presenter.batteryDisposable = presenter.subscribeAsync(
                    observable,
                    BasePlayerItemPresenterUpdateBatteryOperation1(presenter, type)
                )
            }
        }

        @JvmStatic
        fun updateData_aroundBody(
            presenter: BasePlayerItemPresenter,
            isLocal: Boolean,
            sync: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for refreshing item data.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateData_aroundBody(presenter, isLocal, sync, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateData_aroundBody(
            presenter: BasePlayerItemPresenter,
            isLocal: Boolean,
            sync: Boolean,
            point: JoinPoint
        ) {
            // With sync, updateData runs on the caller's thread and success is reported at once.
            // Otherwise it runs inside fromCallable through subscribeAsync, with separate success
            // and error handlers.
            if (sync) {
                presenter.playerItemDataHolder.updateData(isLocal)
                presenter.operationCallBack.itemDataUpdated(presenter, true)
                return
            }
            val observable = Observable.fromCallable(BasePlayerItemPresenterUpdateDataObservable1(presenter, isLocal))
            presenter.subscribeAsync(
                observable,
                BasePlayerItemPresenterUpdateData1(presenter),
                BasePlayerItemPresenterUpdateData2(presenter)
            )
        }

        @JvmStatic
        fun updateFecPosition_aroundBody(
            presenter: BasePlayerItemPresenter,
            position: Int,
            event: MotionEvent,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for touches on a FEC view.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateFecPosition_aroundBody(presenter, position, event, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateFecPosition_aroundBody(
            presenter: BasePlayerItemPresenter,
            position: Int,
            event: MotionEvent,
            point: JoinPoint
        ) {
            // Touches are ignored when there is no FEC player.
            if (presenter.mRealPlayManager.fecMediaPlayer == null) {
                return
            }
            // Only down, up and move are handled. Pointer, cancel and other actions are ignored.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> presenter.mRealPlayManager.fecMediaPlayer.onFecTouchDown(
                    position,
                    event.x,
                    event.y
                )
                MotionEvent.ACTION_UP -> {
                    // On release the player's move position is saved in the data holder.
                    // setFecMode restores it for correct mode 0.
                    presenter.mRealPlayManager.fecMediaPlayer.onFecTouchUp(position)
                    presenter.playerItemDataHolder.updateFecLoc(presenter.mRealPlayManager.fecMediaPlayer.fecMovePosition)
                }
                MotionEvent.ACTION_MOVE -> presenter.mRealPlayManager.fecMediaPlayer.onFecTouchMove(
                    position,
                    event.x,
                    event.y
                )
            }
        }

        @JvmStatic
        fun updateFecScale_aroundBody(
            presenter: BasePlayerItemPresenter,
            position: Int,
            factor: Float,
            deltaSpan: Float,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Gate for pinch scaling on a FEC view.
            val begin = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                updateFecScale_aroundBody(
                    presenter, position, factor, deltaSpan, proceedingJoinPoint
                )
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                for (i in proceedingJoinPoint.args.indices) {
                    sb.append(i)
                    sb.append(": ")
                    sb.append(
                        if (proceedingJoinPoint.args[i] == null) "null" else proceedingJoinPoint.args[i].toString()
                    )
                    sb.append("     ")
                }
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - begin) + "   and parameters are " + sb.toString()
                )
            }
        }

        @JvmStatic
        fun updateFecScale_aroundBody(
            presenter: BasePlayerItemPresenter,
            position: Int,
            factor: Float,
            deltaSpan: Float,
            point: JoinPoint
        ) {
            // Without a FEC player the gesture is ignored.
            if (presenter.mRealPlayManager.fecMediaPlayer == null) {
                return
            }
            // Correct mode 0 scales by the absolute factor, and modes 8 and 9 by the relative
            // span. Any other mode ignores the gesture. Both calls pass a fixed 4.0f as the third
            // argument.
            if (presenter.playerItemDataHolder.lastFecCorrectMode == 0) {
                presenter.mRealPlayManager.fecMediaPlayer.onFecTouchScale(position, factor, 4.0f)
            } else if ((presenter.playerItemDataHolder.lastFecCorrectMode == 8) || (presenter.playerItemDataHolder.lastFecCorrectMode == 9)) {
                presenter.mRealPlayManager.fecMediaPlayer.onFecTouchScale(position, deltaSpan, 4.0f)
            }
        }
    

    }

    /**
     * 初始化视图并显示设备名称
     */
    override fun init() {
        // Sets up the view and shows the camera name. No player is started here.
        playerItemView.initView()
        playerItemView.updateDeviceName(playerItemDataHolder.cameraName)
    }

    @get:NotCheck
    override val playerDataHolder: PlayerItemDataHolder
        get() = playerItemDataHolder

    @get:NotCheck
    final override val realPlayerHelper: RealPlayerHelper
        get() = mRealPlayerHelper

    @get:NotCheck
    final override val realPlayerManager: IRealPlayerManager
        get() = mRealPlayManager

    /**
     * Reads the current manager, so the value can change after each startPlay replaces it.
     */
    @get:NotCheck
    final override val playStreamType: Int
        get() = mRealPlayManager.realPlayType

    @get:NotCheck
    final override val fecMediaPlayer: IFecMediaPlayer?
        get() = mRealPlayManager.fecMediaPlayer

    override val image: Bitmap?
        @NotCheck get() {
        // Outside STATUS_PLAY there is no frame and null is returned.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            try {
                // The manager's picture is preferred. When it is null, the view's texture bitmap
                // is used.
                val bitmap = mRealPlayManager.picture
                if (bitmap != null) {
                    return bitmap
                }
                return playerItemView.textureBitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    @NotCheck
    final override fun isValid(): Boolean {
        // Once the data holder reports invalid, valid stays false for good; nothing in this class
        // sets it back to true.
        if (!playerItemDataHolder.isValid()) {
            valid = false
        }
        return valid
    }

    @NotCheck
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        // Refuses when the presenter is invalid or a play is already running or starting, without
        // touching status or the view.
        if (!valid || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY || playerItemDataHolder.playStatus == PlayStatus.STATUS_START) {
            return false
        }
        // An invalid holder marks the play FAIL and refuses, with no view change.
        if (!playerItemDataHolder.isValid()) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Clears the reported error code and stops any previous play task before the device
        // checks. Even a refused start leaves no old task running.
        mRealPlayManager.setReportErrorCode(0, 0)
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        // A paused item is refused after the old task stops, without changing status or the view.
        if (playerItemDataHolder.isPause()) {
            return false
        }
        if (playerItemDataHolder.shareStatus == 4) {
            // 分享权限过期，不能播放
            playerItemView.playFail(playerItemView.context.resources.getString(R.string.play_component_not_in_time_by_share), -1, false)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            // Only a shared item tells the callback about the permission failure. Every expired
            // item shows the failure and is marked FAIL.
            if (playerItemDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        // Device status 5 shows the standby view with the battery status.
        if (playerItemDataHolder.deviceStatus == 5) {
            playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Any status other than 1, after the standby case above, shows the offline view. For
        // example, 0 or 2 both go offline.
        if (playerItemDataHolder.deviceStatus != 1) {
            playerItemView.deviceOffline(
                playerItemDataHolder.isShared,
                playerItemDataHolder.offlineNotifyStatus,
                playerItemDataHolder.offlineTime
            )
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Sleep mode is checked before privacy, so an item in both states shows the sleep view.
        if (playerItemDataHolder.isOnSleepMode) {
            playerItemView.deviceSleep(playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Privacy mode shows its view with the owner flag (not shared) and fails the start.
        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Starts false and becomes true only when checkRealPlay returns false for the given
        // password.
        var onlyNeedPlay = false
        if (!mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, onlyNeedPlay, false)) {
            onlyNeedPlay = true
        }
        // A failed check moves a non-LAN item to encrypt status, except a shared item whose device
        // supports the remote auth code. A LAN item, or that shared case, goes on to play even
        // after a failed check.
        if (playerItemDataHolder.playerDataType != PlayerDataType.LAN &&
            !(playerItemDataHolder.isShared &&
                    playerItemDataHolder.supportRemoteAuthRandCode())
            && onlyNeedPlay
        ) {
            handlePlayEncrypt(false)
            return false
        }
        return true
    }

    override fun startPlay(password: String?, activeByUser: Boolean) {
        // Builds the join point with the presenter as this and target, and both arguments, for the
        // advice to read.
        val point = Factory.makeJP(startPlayJoinPoint, this, this, password, activeByUser)
        startPlayAdvice(this, password, activeByUser, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopPlay(fullScreen: Boolean) {
        // A play that has already ended, failed or is waiting for a password is left alone. A
        // second stop is therefore a no-op.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL ||
            playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_STOP
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_PAUSE
        ) {
            return
        }

        // The task stops before the surfaces are detached.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        // Trace is reset here and reported off. handlePlayAdditionalInfo turns it on again on a
        // later play.
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        // Detaches the assistant display at region 1, the slot handlePlayAdditionalInfo fills when
        // trace is on.
        mRealPlayManager.setAssistantDisplayEx(null, 1)

        // fullScreen true skips the log, the STOP status and the view update. handlePlayFail
        // relies on this and sets FAIL itself right after.
        if (!fullScreen) {

            val activity = playerItemView.context as? Activity

            activity?.apply {
                val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)

                with(OblatixSceneLog.with(this)) {

                    sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.LIVE_PLAY)
                            .operationStatus(SceneOperate.STOP)
                            .extra(playerItemDataHolder.cameraKey)
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .build()
                    )
                }
            }
            // STOP is set before setPlayerScene, so the manager is told of the stop with the
            // current scene.
            playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP

            mRealPlayManager.setPlayerScene(false, playerItemDataHolder.playScene)

            // An item in privacy mode shows the privacy view instead of the stopped view.
            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            } else {
                playerItemView.playStop()
            }
        }

        // STATUS_STOP is reported in both paths, even when fullScreen left the holder's status
        // unchanged.
        handlePlayStopped()

    }

    override fun pausePlay() {
        // Same guard as stopPlay: an ended, failed, encrypted or paused play is left alone.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_STOP
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_PAUSE
        ) {
            return
        }
        // The same teardown as stopPlay, then status PAUSE instead of STOP. prePlayCheck later
        // refuses a paused item.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        mRealPlayManager.setAssistantDisplayEx(null, 1)
        val context = playerItemView.context
        if (context is Activity) {
            val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
            OblatixSceneLog.with(context)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.STOP)
                        .extra(playerItemDataHolder.cameraKey)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .build()
                )
        }
        // PAUSE is what isPause() reports in prePlayCheck, so startPlay is refused until the
        // status changes.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_PAUSE
        mRealPlayManager.setPlayerScene(false, playerItemDataHolder.playScene)
        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
        } else {
            playerItemView.playStop()
        }
        // The callback hears STATUS_STOP for a pause too, while the holder keeps PAUSE.
        handlePlayStopped()
    }

    override fun restartPlay() {
        // Both calls use their default arguments. The restart runs through the startPlay advice,
        // so an invalid presenter only stops.
        stopPlay()
        startPlay()
    }

    override fun startDecrypt() {
        // Builds the join point and hands it to the decryption advice.
        val point = Factory.makeJP(startDecryptJoinPoint, this, this)
        startDecryptAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startTalk() {
        // Builds the join point and hands it to the talk advice.
        val point = Factory.makeJP(startTalkJoinPoint, this, this)
        startTalkAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopTalk(fullScreen: Boolean) {
        // A talk that is already stopped or stopping is left alone, so a second stop is a no-op.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPED
            || playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPING
        ) {
            return
        }

        // Stops the task before any status change. handleVoiceTalkStopped below sets STOPPED.
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager)

        if (!fullScreen) {
            val talkOperationInfo =
                playerItemDataHolder.getOperationInfo(OperationType.TALK)
            val activity = playerItemView.context as? Activity

            // The stop is logged only when a talk was OPERATING, the context is an Activity, and
            // fullScreen is false.
            if (talkOperationInfo.operationStatus == OperationStatus.OPERATING && activity != null) {

                val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.STOP)

                with(OblatixSceneLog.with(activity)) {

                    sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.TALK)
                            .operationStatus(SceneOperate.STOP)
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .extra(playerItemDataHolder.cameraKey)
                            .build()
                    )

                }
            }

        }
        playerItemView.changeTalkStatus(false)

        // STOPPED is set and reported here, so callers get the STOPPED callback whatever status
        // the talk had.
        handleVoiceTalkStopped()
    }

    override fun setTalkSpeakerType(headphone: Boolean) {
        val point = Factory.makeJP(setTalkSpeakerTypeJoinPoint, this, this, headphone)
        // The advice receives headphone as its second argument.
        setTalkSpeakerTypeAdvice(this, headphone, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun captureForCover() {
        val point = Factory.makeJP(captureForCoverJoinPoint, this, this)
        // Builds the join point for the cover capture advice.
        captureForCoverAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun capturePicture() {
        val point = Factory.makeJP(capturePictureJoinPoint, this, this)
        // Builds the join point for the user capture advice.
        capturePictureAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopPlayAfterCaptureCover() {
        // The scene is set before the status check, so both the direct stop and the
        // capture-then-stop path carry it.
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            stopPlay()
            return
        }

        // defer means the capture starts only when subscribed. The frame is kept and shown as the
        // cover before stopPlay; the error path also calls stopPlay, so a failed capture still
        // stops playback.
        val observable = Observable.defer(BasePlayerItemPresenterStopPlayAfterCaptureCoverObservable1(this))
        subscribeAsync(observable, BasePlayerItemPresenterStopPlayAfterCaptureCover1(this),
            BasePlayerItemPresenterStopPlayAfterCaptureCover2(this))
    }

    /**
     * 非播放状态直接暂停；播放中先截取封面，完成后再暂停播放
     */
    override fun pausePlayAfterCaptureCover() {
        // Sets the play-button scene on both paths, as the stop variant does.
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            pausePlay()
            return
        }
        // defer makes the capture run only on subscription inside subscribeAsync, not while the
        // observable is built here. Both the success and the error callback pause, so a failed
        // capture still stops playback.
        val observable = Observable.defer(BasePlayerItemPresenterPausePlayAfterCaptureCoverObservable1(this))
        subscribeAsync(observable, BasePlayerItemPresenterPausePlayAfterCaptureCover1(this),
            BasePlayerItemPresenterPausePlayAfterCaptureCover2(this))
    }

    override fun startRecord() {
        // Builds the join point and hands it to the record advice.
        val point = Factory.makeJP(startRecordJoinPoint, this, this)
        startRecordAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopRecord() {
        // The view turns recording off on every call, even when nothing was recording.
        playerItemView.changeRecordStatus(false, -1L)
        // Only an active or requested recording is marked STOPPED, plays the sound and is
        // reported.
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.OPERATING ||
            playerItemDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.REQUESTING
        ) {
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.STOPPED)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application)
                .playAudioFile(AudioPlayUtil.RECORD_SOUND)
            operationCallBack.recordStatusChanged(this, OperationStatus.STOPPED, 0)
        }
        // The task is stopped and the ticker cleared in every case.
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        recordDisposable?.dispose()
        recordDisposable = null
    }

    override fun requestForSelect() {
        // Asks the callback to select this item and does nothing else.
        operationCallBack.itemRequestForSelected(this)
    }

    override fun startOperation(operationType: OperationType) {
        // Builds the join point and hands it to the operation advice.
        val point = Factory.makeJP(startOperationJoinPoint, this, this, operationType)
        startOperationAdvice(this, operationType, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopOperation(type: OperationType) {
        val operationInfo = playerItemDataHolder.getOperationInfo(type)

        // NOT_SUPPORT, INIT and STOPPED return without a callback, so stopping an idle operation
        // reports nothing.
        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT
            || operationInfo.operationStatus == OperationStatus.INIT
            || operationInfo.operationStatus == OperationStatus.STOPPED
        ) {
            return
        }

        when (type) {

            // PTZ, RECORD and TALK delegate to their own stop methods, which set status.
            OperationType.PTZ -> stopPtz()

            OperationType.ENLARGE -> {
                // Zoom goes back to 1 before the status is marked stopped.
                operationInfo.enlargeScale = 1f
                operationInfo.operationStatus = OperationStatus.STOPPED
            }

            OperationType.MICROSCOPE -> {
                // A failed play skips the microscope reset and returns before
                // operationStatusChanged, so no report is made.
                if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL) {
                    return
                }
                // Sends 1, 0, 0 through the configMicroscope advice, then marks the operation
                // stopped.
                configMicroscope(1, 0, 0)
                operationInfo.operationStatus = OperationStatus.STOPPED
            }

            OperationType.RECORD -> stopRecord()

            OperationType.TALK -> stopTalk()


            // ALARM keeps its status here; only the callback below fires.
            OperationType.ALARM -> {
            }
            else -> {
                operationInfo.operationStatus = OperationStatus.STOPPED
            }
        }
        // Reported for every type that reached the when block.
        operationCallBack.operationStatusChanged(this, type)
    }

    override fun stopAllOperation() {
        // Calls the body directly, with no validity gate.
        stopAllOperationBody(this, Factory.makeJP(stopAllOperationJoinPoint, this, this))
    }

    override fun startPtz() {
        // Builds the join point and hands it to the PTZ advice.
        val point = Factory.makeJP(startPtzJoinPoint, this, this)
        startPtzAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopPtz() {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        // 停止连续转动
        val lastPtzCommand = operationInfo.lastPtzCommand
        // -1 means no continuous command is running. Any other value is re-sent with value false
        // to stop it.
        if (lastPtzCommand != -1) {
            setPtzCommand(lastPtzCommand, PlayerConstants.PTZ_SPEED_DEFAULT, false)
            operationInfo.lastPtzCommand = -1
        }
        // 停止连续焦距操作
        val zoomScale = operationInfo.zoomScale
        if (zoomScale != 0f) {
            // Example: zoomScale 1.5 sends ZOOM_IN with false, 0.8 sends ZOOM_OUT, and 0 skips
            // this block.
            val command = if (zoomScale > 1.01) PlayerConstants.PTZ_ZOOM_IN else PlayerConstants.PTZ_ZOOM_OUT
            setPtzCommand(command, PlayerConstants.PTZ_SPEED_DEFAULT, false)
            operationInfo.zoomScale = 0f
        }
        // Hides the angle display.
        playerItemView.updatePtzAngle(
                false,
                playerItemDataHolder.supportPtzInfinityMode(),
                true,
                0,
                0,
                0
        )
        // Control stops after the stop commands above have been sent.
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        operationInfo.operationStatus = OperationStatus.STOPPED
    }

    override fun ptzCommandEnd() {
        // Passes straight to the view.
        playerItemView.ptzCommandEnd()
    }

    override fun setDeviceRoiInfo(x: Float, y: Float, w: Float, h: Float) {

        // Sends the region to the remote repository for this serial and channel. There is no
        // validity gate; the result and any error are logged, then handed to the two callback
        // objects.
        val observable = PlayComponentRepository.configDeviceRoiInfo(playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, x, y, w, h).rxRemote()
        subscribeAsync(observable
            .doOnNext { LogUtil.debugLog("BasePlayerItemPresenter", "setDeviceRoiInfo " + playerItemDataHolder.deviceSerial + " result: " + it) }
            .doOnError { LogUtil.debugLog("BasePlayerItemPresenter", "setDeviceRoiInfo " + playerItemDataHolder.deviceSerial + " failed") },
            BasePlayerItemPresenterSetDeviceRoiInfo1(this), BasePlayerItemPresenterSetDeviceRoiInfo2(this))

    }

    override fun startRemoteQuiet() {
        // Builds the join point and hands it to the remote quiet advice.
        val point = Factory.makeJP(startRemoteQuietJoinPoint, this, this)
        startRemoteQuietAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun switchOperateStatus(operationType: Int, on: Boolean) {
        // Builds the join point and hands it to the switch advice.
        val point = Factory.makeJP(switchOperateStatusJoinPoint, this, this, operationType, on)
        switchOperateStatus_aroundBody(this, operationType, on, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setSoundStatus(open: Boolean, remember: Boolean) {
        // Builds the join point and hands it to the sound advice.
        val point = Factory.makeJP(setSoundStatusJoinPoint, this, this, open, remember)
        setSoundStatusAdvice(this, open, remember, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setAlarmStatus(isOpen: Boolean) {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // A request while the alarm is unsupported, requesting or stopping is refused at once.
        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT
            || operationInfo.operationStatus == OperationStatus.REQUESTING
            || operationInfo.operationStatus == OperationStatus.STOPPING
        ) {
            // The refusal is reported as a failure with an empty message.
            operationCallBack.setAlarmFinished(this, false, "")
            return
        }

        // OPERATING becomes STOPPING. FAIL, STOPPED, INIT and any other status become REQUESTING.
        if (operationInfo.operationStatus == OperationStatus.OPERATING) {
            operationInfo.operationStatus = OperationStatus.STOPPING
        } else {
            operationInfo.operationStatus = OperationStatus.REQUESTING
        }
        // Sends 2 when opening and 1 when closing, with a fixed 0 as the second argument.
        val observable = DeviceAlarmRepository.sendDeviceAlarm(playerItemDataHolder.deviceSerial, 0, if (isOpen) 2 else 1).rxRemote()
        // On success the alarm time and status follow the new state and the alarm success handling
        // reports the result; a failure is reported with the SDK message, if any.
        subscribeAsync(observable,
            BasePlayerItemPresenterSetAlarmStatus1(this, isOpen, operationInfo),
            BasePlayerItemPresenterSetAlarmStatus2(this)
        )
    }

    override fun setTalkStatus(out: Boolean) {
        // Builds the join point and hands it to the talk status advice.
        val point = Factory.makeJP(setTalkStatusJoinPoint, this, this, out)
        setTalkStatusAdvice(this, out, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun openTalkMicrophone() {
        // Calls the manager directly, with no join point or validity gate.
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    override fun closeTalkMicrophone() {
        val point = Factory.makeJP(closeTalkMicrophoneJoinPoint, this, this)
        // Builds the join point and hands it to the microphone advice.
        closeTalkMicrophoneAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun resumeOperationStatus() {
        // Re-runs the alarm success path for an alarm that is OPERATING, which restarts the
        // countdown from its stored time. Any other status does nothing.
        if (playerDataHolder.getOperationInfo(OperationType.ALARM).operationStatus == OperationStatus.OPERATING) {
            handleSetAlarmSucceed()
        }
    }

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) {
        // The three ints are passed to makeJP as one array, so the advice logs them as three
        // arguments.
        val point = Factory.makeJP(configMicroscopeJoinPoint, this, this, arrayOf<Any?>(operationType, centerX, centerY))
        configMicroscopeAdvice(this, operationType, centerX, centerY, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateFecTextureView(index: Int, fecDecode: Boolean) {
        // Without a FEC player nothing changes, and fecViewCount stays as it is.
        if (mRealPlayManager.fecMediaPlayer == null) {
            return
        }
        // Attaching adds one to fecViewCount and detaching takes one away. The count follows the
        // order of calls, not how many views are attached.
        if (fecDecode) {
            playerItemDataHolder.fecViewCount = playerItemDataHolder.fecViewCount + 1
            mRealPlayManager.fecMediaPlayer.setFecPlayerViewEx(index, playerItemView.getFecSurfaceTexture(index))
            val fecSurfaceTextureWidth: Int = playerItemView.getFecSurfaceTextureWidth(index)
            val fecSurfaceTextureHeight: Int = playerItemView.getFecSurfaceTextureHeight(index)
            mRealPlayManager.fecMediaPlayer.setFecSurfaceSize(index, fecSurfaceTextureWidth, fecSurfaceTextureHeight)
        } else {
            mRealPlayManager.fecMediaPlayer.setFecPlayerViewEx(index, null)
            playerItemDataHolder.fecViewCount = playerItemDataHolder.fecViewCount - 1
        }
    }

    override fun updateFecTextureViewSize(index: Int, textureWidth: Int, textureHeight: Int) {
        // Ignored when there is no FEC player.
        if (mRealPlayManager.fecMediaPlayer == null) {
            return
        }
        mRealPlayManager.fecMediaPlayer.setFecSurfaceSize(index, textureWidth, textureHeight)
    }

    override fun updateAssistantTexture(regionNum: Int, create: Boolean) {
        // Builds the join point for the assistant display advice.
        val point = Factory.makeJP(updateAssistantTextureJoinPoint, this, this, regionNum, create)
        updateAssistantTexture_aroundBody(this, regionNum, create, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateAssistantTextureViewSize(regionNum: Int, width: Int, height: Int) {
        // Builds the join point for the assistant size advice, with regionNum first.
        val point = Factory.makeJP(updateAssistantTextureViewSizeJoinPoint, this, this, arrayOf<Any?>(regionNum, width, height))
        updateAssistantTextureViewSize_aroundBody(this, regionNum, width, height, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateTextureView(show: Boolean) {
        // Attaches the view's texture to the current manager, or detaches it.
        if (show) {
            val surface = playerItemView.surfaceTexture
            mRealPlayManager.setPlaySurfaceEx(surface)
        } else {
            mRealPlayManager.setPlaySurfaceEx(null)
        }
    }

    override fun updateSurfaceView(show: Boolean) {
        // Attaches the view's surface holder to the current manager, or detaches it.
        val surfaceHolder: SurfaceHolder?
        if (show) {
            surfaceHolder = playerItemView.surfaceHolder
            mRealPlayManager.setPlaySurface(surfaceHolder)
        } else {
            mRealPlayManager.setPlaySurface(null)
        }
    }

    override fun updateTextureViewSize(width: Int, height: Int) {
        // The texture and surface size methods both set the same manager size.
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun updateSurfaceViewSize(width: Int, height: Int) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun closeInfraredHint() {
        // Builds the join point for the infrared hint advice.
        val point = Factory.makeJP(closeInfraredHintJoinPoint, this, this)
        closeInfraredHintAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun delayBatterySleep(operationType: OperationType?) {
        // Builds the join point for the delayed-sleep advice.
        val point = Factory.makeJP(delayBatterySleepJoinPoint, this, this, operationType)
        delayBatterySleepAdvice(this, operationType, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateBatteryOperation(operationType: OperationType?, start: Boolean) {
        // Builds the join point for the battery countdown advice.
        val point = Factory.makeJP(updateBatteryOperationJoinPoint, this, this, operationType, start)
        updateBatteryOperation_aroundBody(this, operationType, start, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updatePlayLimitTask(isPlaying: Boolean) {
        // The old limit is always cancelled first, so any early return below leaves no limit
        // running.
        limitDisposable?.dispose()
        limitDisposable = null
        // LAN items, non-playing items, stream types other than 3 and 5, isPlaying false and
        // devices with a positive deviceAliveTime all get no limit. For example, a remote item
        // playing type 3 with deviceAliveTime 0 goes on to the limit below.
        if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
            return
        }
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        // the play limit only applies to stream types 3 and 5
        if (mRealPlayManager.realPlayType != 3 &&
                mRealPlayManager.realPlayType != 5) {
            return
        }
        if (!isPlaying) {
            return
        }
        if (playerItemDataHolder.deviceAliveTime > 0) {
            return
        }
        // This one-element array carries the configured limit out of the flatMap, because the
        // subscriber only receives the countdown's tick.
        val limitTime = LongArray(1)
        // The limit is the experience play time for experience devices, else the configured stream
        // stop time; the last five seconds before it are counted down.
        val observable = SystemConfigRepository.getSystemConfig().rxLocal()
                .map(BasePlayerItemPresenterUpdatePlayLimitTaskObservable1(this))
                .flatMap(PlayLimitIntervalMapper(limitTime))
        // limitTime is shared with the success handler, which reads the limit filled in by the
        // flatMap.
        limitDisposable = subscribeAsync(observable, BasePlayerItemPresenterUpdatePlayLimitTask1(this, limitTime))
    }

    override fun setFecMode(place: Int, correct: Int) {

        val opInfo = playerItemDataHolder.getOperationInfo(OperationType.FISH_EYE)
        // Stored in the FISH_EYE operation info before the player changes, so the info holds the
        // mode even when no FEC player exists.
        opInfo.fecCorrect = correct
        opInfo.fecPlace = place
        // Without a FEC player only the stored mode, the data holder and the view change.
        mRealPlayManager.fecMediaPlayer?.let {
            it.openFecPlay(correct,place)
            //恢复上次的鱼眼云台位置
            if(correct == 0){
                playerItemDataHolder.lastFecPtzLoc?.let { ptzLoc ->
                    it.setFecMovePosition(ptzLoc)
                }
            }
        }

        // The data holder and the view are updated on every call.
        playerItemDataHolder.updateFecMode(place, correct)
        playerItemView.changeFecView(correct)
    }

    override fun changeScreenOrientation(orientation: Int) {
        // Builds the join point for the orientation advice.
        val point = Factory.makeJP(changeScreenOrientationJoinPoint, this, this, orientation)
        changeScreenOrientationAdvice(this, orientation, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateFecPosition(index: Int, event: MotionEvent) {
        // Builds the join point for the FEC touch advice.
        val point = Factory.makeJP(updateFecPositionJoinPoint, this, this, index, event)
        updateFecPosition_aroundBody(this, index, event, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateFecScale(index: Int, absoluteScale: Float, relativeScale: Float) {
        // absoluteScale and relativeScale reach the body as factor and deltaSpan.
        val point = Factory.makeJP(updateFecScaleJoinPoint, this, this, arrayOf<Any?>(index, absoluteScale, relativeScale))
        updateFecScale_aroundBody(this, index, absoluteScale, relativeScale, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setPtzCommand(command: Int, speed: Int, value: Boolean) {
        // The three arguments go to makeJP as one array.
        val point = Factory.makeJP(setPtzCommandJoinPoint, this, this, arrayOf<Any?>(command, speed, value))
        setPtzCommandAdvice(this, command, speed, value, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun switchTalkMode(duplex: Boolean) {
        // Builds the join point for the talk mode advice.
        val point = Factory.makeJP(switchTalkModeJoinPoint, this, this, duplex)
        switchTalkMode_aroundBody(this, duplex, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setVideoLevel(videoLevel: Int, silent: Boolean) {
        // Builds the join point for the video-level advice; silent reaches the body as stopped.
        val point = Factory.makeJP(setVideoLevelJoinPoint, this, this, videoLevel, silent)
        setVideoLevelAdvice(this, videoLevel, silent, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setScaleRegion(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        // Routes to the region-indexed advice and static part.
        val point = Factory.makeJP(setScaleRegionWithRegionJoinPoint, this, this, arrayOf<Any?>(regionNum, scale, oRect, curRect))
        setScaleRegionAdvice(this, regionNum, scale, oRect, curRect, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF) {
        // Routes to the single-region advice and static part.
        val point = Factory.makeJP(setScaleRegionJoinPoint, this, this, arrayOf<Any?>(scale, oRect, curRect))
        setScaleRegionAdvice(this, scale, oRect, curRect, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateData(isLocal: Boolean, sync: Boolean) {
        // Builds the join point for the data refresh advice.
        val point = Factory.makeJP(updateDataJoinPoint, this, this, isLocal, sync)
        updateData_aroundBody(this, isLocal, sync, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Runs the observable on the io scheduler and delivers its results on the main thread. The
     * subscription is kept until release, or until the returned Disposable is disposed.
     */
    override fun <T> subscribeAsync(observable: Observable<T>,
                                    onNext: (T) -> Unit,
                                    onError: (Throwable) -> Unit,
                                    onComplete: () -> Unit): Disposable {
        // Each subscription is added to the composite, so release cancels all of them together.
        val disposable = rxAsync(observable, onNext, onError, onComplete)
        mCompositeSubscription.add(disposable)
        return disposable
    }

    override fun openPlayFailureHelp(errorCode: Int) {
        // 8 and 18 are the type values handlePlayFail passes to playFail. Any other code opens the
        // generic help page for that code.
        when (errorCode) {
            // 8：打开设备离线配置页
            8 -> {
                val addService = XRouter.getRouter().create(AddDeviceNavigator::class.java).addService
                addService.startDeviceOfflineConfigPage(playerItemView.context, playerItemDataHolder.deviceSerial)
            }
            // 18：流量受限指引
            18 -> WebUtil.openGuideFluxLimit(playerItemView.context)
            else -> WebUtil.openQuestionHelp(playerItemView.context, errorCode)
        }
    }

    /**
     * Ends the item: its play, talk and PTZ are stopped without status callbacks, pending results
     * are dropped, and the presenter is no longer valid.
     */
    @NotCheck
    override fun release() {
        // A second release returns at once, so the teardown runs once.
        if (!valid) {
            return
        }
        // valid turns false before the teardown, so the advices, handleMessage and the record
        // ticker all stop acting from here on.
        valid = false
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager)
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        // Cancels every subscribeAsync subscription. RxJava disposes at once anything added to a
        // disposed CompositeDisposable, so later subscribeAsync calls never deliver.
        mCompositeSubscription.dispose()
        // Reading itemHandler here creates it if it never was. Handler(Callback) takes the calling
        // thread's Looper.
        itemHandler.removeCallbacksAndMessages(null)
        playerItemView.releaseView()
    }

    @NotCheck
    override fun getPlayerHandler(): Handler = itemHandler

    override fun handleMessage(msg: Message): Boolean {
        // After release, or once the valid field is false, every message is consumed and ignored.
        if (!valid) {
            return true
        }
        when (msg.what) {
            RealPlayMessage.MSG_REAL_PLAY_SUCCESS -> {
                // The success event is recorded with the core event statistic before the handler
                // runs.
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            // arg1 carries the error code and arg2 the sub-code, which handlePlayFail passes to
            // the manager.
            RealPlayMessage.MSG_REAL_PLAY_FAIL -> handlePlayFail(msg.arg1, msg.arg2)
            // Both password messages end in STATUS_ENCRYPT.
            RealPlayMessage.MSG_REAL_PLAY_PASSWORD_ERROR -> handlePlayEncrypt(true)
            RealPlayMessage.MSG_REAL_PLAY_ENCRYPT_PASSWORD_ERROR -> handlePlayEncrypt(false)
            RealPlayMessage.MSG_SET_VIDEO_MODE_SUCCESS ->  handleSetVideoLevelSucceed()
            RealPlayMessage.MSG_SET_VIDEO_MODE_FAIL ->  handleSetVideoLevelFail(msg.arg1)
            // Record and capture successes need a String path in obj. Any other obj drops the
            // message.
            RealPlayMessage.MSG_START_RECORD_SUCCESS -> {
                val obj = msg.obj
                if (obj is String) {
                    handleRecordSucceed(obj)
                }
            }
            RealPlayMessage.MSG_START_RECORD_FAIL -> handleRecordFailed(msg.arg1)
            RealPlayMessage.MSG_CAPTURE_PICTURE_SUCCESS -> {
                val obj = msg.obj
                if (obj is String) {
                    handleCaptureSucceed(obj)
                }
            }
            RealPlayMessage.MSG_CAPTURE_PICTURE_FAIL -> handleCaptureFailed(msg.arg1)
            ///////////////语音对讲相关
            RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_SUCCESS -> handleVoiceTalkSucceed()
            RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_FAIL -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_STOP -> handleVoiceTalkStopped()
            RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_START -> handleVoiceTalkStarted()
            //////////以下是云台控制相关
            RealPlayMessage.MSG_PTZ_SET_FAIL -> handlePtzControlFail(msg)
            // The three loading steps follow handleMessage's order: play start at 25, connection
            // start at 50, connection success at 75.
            RealPlayMessage.MSG_REAL_PLAY_PLAY_START -> playerItemView.showLoadingPercent(25)
            RealPlayMessage.MSG_REAL_PLAY_CONNECTION_START -> playerItemView.showLoadingPercent(50)
            RealPlayMessage.MSG_REAL_PLAY_CONNECTION_SUCCESS -> playerItemView.showLoadingPercent(75)
            RealPlayMessage.MSG_SWITCH_SET_SUCCESS -> handleSwitchSetSucceed(msg)
            RealPlayMessage.MSG_SWITCH_SET_FAIL -> handleSwitchSetFail(msg)
            RealPlayMessage.MSG_MICROSCOPE_CONFIG_SUCCESS -> handleSetMicroscopeSucceed()
            RealPlayMessage.MSG_MICROSCOPE_CONFIG_FAIL -> handleSetMicroscopeFail(msg.arg1)
            // A non-String obj becomes a null message, so the generic share text is chosen.
            RealPlayMessage.MSG_REAL_PLAY_CHECK_SHARE_PERMISSION_FAIL -> {
                val obj = msg.obj
                val message: String? = (obj as? String)
                handleCheckPermissionFail(msg.arg1, message)
            }
            // Only a Float obj reaches handlePlayDelay; anything else is ignored.
            RealPlayMessage.MSG_REAL_PLAY_DELAY_TIME -> {
                val obj = msg.obj
                if (obj is Float) {
                    handlePlayDelay(obj)
                }
            }
            RealPlayMessage.MSG_DISPLAY_REGION_SET_FAIL -> {
                val errorCode = msg.arg1
                // Only this one code shows a toast. Other display-region failures are dropped.
                if (errorCode == 400037) {
                    playerItemView.showToast(R.string.play_component_voice_talk_not_support_zoom)
                }
            }
            RealPlayMessage.MSG_REAL_PLAY_COVER_INFO -> {
                // Only arg1 equal to 1 reports the infrared cover.
                if (msg.arg1 == 1) {
                    handleInfraredCovered()
                }
            }
            RealPlayMessage.MSG_REAL_PLAY_ADDITIONAL_INFO -> {
                val obj = msg.obj
                if (obj is RealPlayerAdditionalInfo) {
                    handlePlayAdditionalInfo(obj)
                }
            }
            RealPlayMessage.MSG_SET_TALK_MODE_SUCCESS -> handleSetTalkModeSucceed()
            RealPlayMessage.MSG_SET_TALK_MODE_FAIL -> handleSetTalkModeFail(msg.arg1)
            RealPlayMessage.MSG_ENABLE_SUPER_EYE_FINISH -> {
                // obj is cast to Boolean. Trace turns on only when arg1 is 0 and obj is true; any
                // other result leaves traceEnable as it is.
                val obj = msg.obj as Boolean
                if (msg.arg1 == 0 && obj) {
                    traceEnable = true
                    playerItemView.updateAssistantSurfaceVisible(true)
                    operationCallBack.traceEnable(true)
                }
            }
            RealPlayMessage.MSG_REMOTE_QUIET_SUCCESS -> handleRemoteQuietSuccess()
            RealPlayMessage.MSG_REMOTE_QUIET_FAIL -> handleRemoteQuietFail(msg.arg1)
        }
        // Returns true for every message, handled or not, so the Handler's own handleMessage is
        // never reached.
        return true
    }

    // Runs the handler only while this presenter is valid, then logs its cost time and parameters.
    private inline fun runIfValid(signature: String, args: Array<Any?>, body: () -> Unit) {
        // The same pattern as the advices, inline: isValid() gates and may latch valid false, the
        // cost covers body only, and arguments are logged by index.
        val startTime = System.currentTimeMillis()
        if (!isValid()) {
            LogUtil.debugLog("PlayInterceptor",
                "check play item valid signature: " + signature
                        + "   current presenter is not valid, method will not execute,please check")
            return
        }
        body()
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        for (i in args.indices) {
            builder.append(i)
            builder.append(": ")
            builder.append(args[i]?.toString() ?: "null")
            builder.append("     ")
        }
        LogUtil.debugLog("PlayInterceptor",
            "check play item valid signature: " + signature
                    + "   costTime: " + (endTime - startTime) + "   and parameters are "
                    + builder.toString())
    }

    override fun handlePlaySuccess() {
        runIfValid("BasePlayerItemPresenter.handlePlaySuccess()", arrayOf<Any?>()) {
            // The success is logged with the manager's play type as the description.
            val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
            val activity = playerItemView.context as? Activity
            if (activity != null) {
                OblatixSceneLog.with(activity)
                    .sceneLog(SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.SUCCESS).extra(playerItemDataHolder.cameraKey)
                        .desc(mRealPlayManager.playType).operateId(logId[0]).traceId(logId[1]).build())
            }
            // The start time and PLAY status are set before the view and callback hear of success.
            playerItemDataHolder.playStartTime = System.currentTimeMillis()
            playerItemDataHolder.playStatus = PlayStatus.STATUS_PLAY
            // Debug play info is shown only when logging is on.
            if (Config.LOGGING) {
                playerItemView.updateDebugPlayInfo(mRealPlayManager.playInfo)
            }
            playerItemView.playSuccess()
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY, 0)
            // Starts the battery countdown with no operation type, which relies on the PLAY status
            // set above.
            updateBatteryOperation(null, true)
            // Captures a cover frame on each successful play.
            captureForCover()
        }
    }

    override fun handlePlayFail(errorCode: Int, errorSubCode: Int) {

        // The item does not fail here: a successful level change restarts play through
        // handleSetVideoLevelSucceed. At level 0 the same code falls through to the failure path.
        if (errorCode == 400034
            && playerItemDataHolder.videoLevel != 0
        ) {
            // 超出播放限制时降到最低清晰度
            playerItemView.showToast(com.videogo.play.component.R.string.play_component_limit_play_tip)
            setVideoLevel(0, false)
            return
        }
        val operationLogStr =
            playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        if (playerItemView.context is Activity) {
            OblatixSceneLog.with(playerItemView.context as Activity)
                .sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(operationLogStr[0])
                        .traceId(operationLogStr[1])
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .errorCode(errorCode)
                        .deviceSerial(playerItemDataHolder.deviceSerial)
                        .deviceModel(playerDataHolder.deviceType)
                        .deviceVersion(playerItemDataHolder.version)
                        .build()
                )
        }
        // The codes reach the manager before stopPlay(true), which skips the STOP status and view
        // so the FAIL view below is the one shown.
        mRealPlayManager.setReportErrorCode(errorCode, errorSubCode)
        stopPlay(true)
        val context = playerItemView.context
        val msg: String
        // Defaults are retry shown and type -1. Each case below overrides what it needs.
        var showRetry = true
        var type = -1
        when (errorCode) {
            // These codes leave play stopped with no failure view and no FAIL status. With a user
            // name set they open the main navigator page; with none they just return.
            99997,
            245412,
            380146,
            380253 -> {
                if (TextUtils.isEmpty(LocalInfo.getInstance().userName)) return
                val mainNavigator: MainNavigator =
                    XRouter.getRouter().create(MainNavigator::class.java)
                mainNavigator.toNoMainTabActivity()
                return
            }
            // Type 8 lets openPlayFailureHelp open the offline configuration page.
            102003,
            245404,
            380121,
            400003 -> {
                msg = context.getString(com.videogo.play.component.R.string.play_component_fail_device_not_exist)
                showRetry = false
                type = 8
            }
            // Keeps type -1, so openPlayFailureHelp would open the generic help page.
            102004 -> {
                msg = context.getString(com.videogo.play.component.R.string.play_component_fail_connect_device)
                showRetry = false
            }
            // Opens the hardware signature check and returns, leaving no failure view.
            106002,
            380128 -> {
                val AccountMgr: TerminalMagNavigator =
                    XRouter.getRouter().create(TerminalMagNavigator::class.java)
                AccountMgr.toAccountCheckHardwareSignatresActivity(null, null, null)
                return
            }
            // Shows the privacy view and refreshes remote data when the holder does not yet record
            // privacy and privacy is supported. It reports FAIL without setting the holder's
            // status.
            245409,
            330409 -> {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                if (!playerItemDataHolder.isOnPrivacy && playerItemDataHolder.getOperationStatus(
                        OperationType.PRIVACY
                    ) != OperationStatus.NOT_SUPPORT
                ) {
                    updateData(isLocal = false, sync = false)
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, 0)
                return
            }
            // The text depends on whether the item is shared; retry is hidden in both cases.
            245411 ->  // 有可能是没分享
            {
                if (playerItemDataHolder.isShared) {
                    showRetry = false
                    msg =
                        context.getString(com.videogo.play.component.R.string.play_component_share_no_permission)
                } else {
                    showRetry = false
                    msg =
                        context.getString(com.videogo.play.component.R.string.play_component_play_no_permission)
                }
            }
            // The code is appended in parentheses; for example 330005 gives the preview-limit text
            // followed by "(330005)". Type 18 lets openPlayFailureHelp open the flux-limit guide.
            245410,
            245546,
            330005,
            330426,
            380045 -> {
                msg = (context.getString(com.videogo.play.component.R.string.play_component_too_many_preview)
                        + "(" + errorCode + ")")
                showRetry = false
                type = 18
            }
            // These are the only codes that keep the retry button.
            245454,
            400012 -> {
                msg = (context.getString(
                    com.videogo.play.component.R.string.play_component_error_stream_net_fail))
            }
            // Hands off to the encrypt flow without a failure view or status change.
            330001,
            330002 ->
            {
                operationCallBack.playDeviceEncrypt(this)
                return
            }
            // The tip is built from the text and the code; retry is hidden.
            245544 -> {
                msg = (CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_no_video_source,
                    errorCode)
                )
                showRetry = false
            }
            245451 -> {
                msg = CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_fail, errorCode)
                showRetry = false
            }

            else -> {
                msg = CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_fail,
                    errorCode
                )
                showRetry = false
            }
        }
        // FAIL is set only after the case chosen above did not return.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
        playerItemView.playFail(msg, type, showRetry)

        // 以下错误码需重新同步设备数据
        if (errorCode == 380356
            || errorCode == 102003
            || errorCode == 245404
            || errorCode == 380121
            || errorCode == 380045
        ) {
            // Refreshes remote data for codes tied to device state; the failure view is already
            // shown.
            updateData(isLocal = false, sync = false)
        }
        // Every code that reaches here is reported with its original value.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
    }

    override fun handlePlayStopped() {
        // Reports STOP to the callback only; the holder's status is set by the caller.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP, 0)
    }

    /**
     * 播放加密设备
     */
    override fun handlePlayEncrypt(encrypted: Boolean) {
        // Both password messages and prePlayCheck's refusal arrive here, and every call ends in
        // ENCRYPT status, the callback and the encrypt view.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_ENCRYPT, 0)
        operationCallBack.playDeviceEncrypt(this)
        playerItemView.playEncrypt()
    }

    override fun handlePlayDelay(delay: Float) {
        // Without camera info the delay is ignored.
        val cameraInfo = playerItemDataHolder.cameraInfoEx ?: return
        val videoLevel = cameraInfo.videoLevel
        val videoQualityInfo = playerItemDataHolder.videoQualityInfo
        // The hint shows once, when delay exceeds 999.9, the flag is set, the level is 2 or higher
        // and more than one quality exists. For example, 1200 at level 2 with three qualities
        // shows it and clears the flag.
        if (delay > 999.9f && playerItemDataHolder.isShowDelayFlag && videoLevel >= 2  && videoQualityInfo.size > 1) {
            playerItemDataHolder.isShowDelayFlag = false
            val resId = com.videogo.play.component.R.string.play_component_play_block_hint
            playerItemView.showToast(resId)
        }

    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {
        // Types 4097 and 4099 update the PTZ angle view, 4099 is also logged with the PTZ manager,
        // and 4161 drives trace.
        if (additionalInfo.additionalInfoType == 4097
            || additionalInfo.additionalInfoType == 4099
        ) {
            val isSending = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // Angles show only while PTZ is OPERATING and a command is being sent; otherwise the
            // display is hidden.
            if (isSending.operationStatus == OperationStatus.OPERATING
                && isSending.isSendingPtzCommand){
                val lastCommand = isSending.lastPtzCommand
                // 命令 2、3 显示水平角度，命令 0、1 显示垂直角度
                when(lastCommand){
                    // Commands 2 and 3 pass the horizontal angles with the horizontal flag true; 0
                    // and 1 pass the vertical angles with it false. Any other command leaves the
                    // view as it is.
                    2,3->{
                        playerItemView.updatePtzAngle(true,
                            playerItemDataHolder.supportPtzInfinityMode(), true,
                            additionalInfo.horStartAng,
                            additionalInfo.horEndAng,
                            additionalInfo.horCurAng)
                    }
                    0,1->{
                        playerItemView.updatePtzAngle(true,
                            playerItemDataHolder.supportPtzInfinityMode(), false,
                            additionalInfo.verStartAng,
                            additionalInfo.verEndAng,
                            additionalInfo.verCurAng)
                    }
                }

            }else{
                playerItemView.updatePtzAngle(false,
                    playerItemDataHolder.supportPtzInfinityMode(), true, 0, 0, 0)
            }
        }
        if (additionalInfo.additionalInfoType == 4099) {
            // Info without a uuid is not logged.
            if (additionalInfo.uuid == null) return
            mPtzManager.addStreamPtzLogInfo(additionalInfo)
        }
        if (additionalInfo.additionalInfoType == 4161) {
            // Trace on asks the manager for the effect once; traceEnable itself turns true only
            // when MSG_ENABLE_SUPER_EYE_FINISH reports success.
            if (additionalInfo.isTraceEnable == 1) {
                if (!traceEnable) {
                    mRealPlayManager.setEnableSuperEyeEffect(true, 0, false)
                }
                // Region 1 is attached only if it is empty, so repeated info does not reattach it.
                if (mRealPlayManager.getAssistantDisplayEx(1) == null){
                    mRealPlayManager.setAssistantDisplayEx(playerItemView.assistantSurfaceTexture?.surfaceTexture, 1)
                }
            }else{
                // Trace off undoes everything only if it was on, then reports false.
                if (traceEnable) {
                    playerItemView.updateAssistantSurfaceVisible(false)
                    mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
                    traceEnable = false
                    operationCallBack.traceEnable(traceEnable)
                }
            }
        }
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        // Calls the body directly, with no validity gate.
        handleCheckPermissionFailBody(this, errorCode, message, Factory.makeJP(handleCheckPermissionFailJoinPoint, this, this, errorCode, message))
    }

    override fun handleCaptureSucceed(filePath: String) {
        val point = Factory.makeJP(handleCaptureSucceedJoinPoint, this, this, filePath)
        // Builds the join point for the capture success advice.
        handleCaptureSucceedAdvice(this, filePath, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleCaptureFailed(errorCode: Int) {
        val point = Factory.makeJP(handleCaptureFailedJoinPoint, this, this, errorCode)
        // Builds the join point for the capture failure advice.
        handleCaptureFailedAdvice(this, errorCode, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleRecordSucceed(recordFilePath: String) {
        runIfValid("BasePlayerItemPresenter.handleRecordSucceed(..)", arrayOf<Any?>(recordFilePath)) {
            // OPERATING is set and reported before the ticker starts. lastOperationTime marks the
            // start that the ticker reads.
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
            val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
            operationInfo.recordPath = recordFilePath
            operationCallBack.recordStatusChanged(this, OperationStatus.OPERATING, 0)
            operationInfo.lastOperationTime = System.currentTimeMillis()
            // Any earlier ticker is disposed first, so a repeated success never leaves two tickers
            // updating the same record.
            recordDisposable?.dispose()
            recordDisposable = null
            // Ticks at once and then every INTERVAL_RECORD seconds, handing each tick to the
            // record update object.
            recordDisposable = subscribeAsync(Observable.interval(0, INTERVAL_RECORD.toLong(), TimeUnit.SECONDS),
                { aLong: Long ->
                    if (!isValid()) {
                        recordDisposable?.dispose()
                        recordDisposable = null
                    } else {
                        BasePlayerItemPresenterHandleRecordSucceed1(this, operationInfo).invoke(aLong)
                    }
                })
        }
    }

    override fun handleRecordFailed(err: Int) {
        runIfValid("BasePlayerItemPresenter.handleRecordFailed(..)", arrayOf<Any?>(err)) {
            // The record view is reset twice, first with -1 and then with 0. Status is FAIL with
            // the code, the task is stopped and the ticker is cleared.
            playerItemView.changeRecordStatus(false, -1)
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
            operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, err)
            mRealPlayerHelper.stopRecordTask(mRealPlayManager)
            playerItemView.changeRecordStatus(false, 0)
            recordDisposable?.dispose()
            recordDisposable = null
        }
    }

    /**
     * Nothing is done on this message.
     */
    override fun handleVoiceTalkStarted() {
    }

    /**
     * 开启语音对讲成功，关闭扬声器声音，改变对讲按钮状态，更新电池操作状态
     */
    override fun handleVoiceTalkSucceed() {
        // The success is logged to the scene log before status changes.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.SUCCESS)
        val ctx = playerItemView.context
        if (ctx is Activity) {
            OblatixSceneLog.with(ctx)
                    .sceneLog(SceneOperationLogInfo.builder()
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .sceneInfo(LivePlayScene.TALK)
                            .extra(playerItemDataHolder.cameraKey)
                            .operationStatus(SceneOperate.SUCCESS)
                            .build())
        }
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        // OPERATING here makes startTalk ignore new requests until the talk stops.
        operationInfo.operationStatus = OperationStatus.OPERATING
        operationInfo.lastOperationTime = System.currentTimeMillis()
        // Live sound closes while the talk runs; the stop and fail paths reopen it for a selected
        // item with sound on.
        mRealPlayManager.closeSound()
        operationCallBack.talkStatusChanged(this, OperationStatus.OPERATING, 0)

        // Only a duplex talk switches the view to talking.
        if (operationInfo.isDuplexTalk) {
            playerItemView.changeTalkStatus(true)
        }
        // Restarts the battery countdown with TALK, which counts even while play is stopped.
        updateBatteryOperation(OperationType.TALK, true)
    }

    /**
     * 开启语音对讲失败，记录错误并停止对讲
     * 更新电池状态管理
     */
    override fun handleVoiceTalkFailed(errorCode: Int, uuidType: Int) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.FAIL)
        val ctx = playerItemView.context
        if (ctx is Activity) {
            OblatixSceneLog.with(ctx)
                    .sceneError(SceneErrorLogInfo.builder()
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .sceneInfo(LivePlayScene.TALK)
                            .errorCode(errorCode)
                            .deviceSerial(playerItemDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerItemDataHolder.version)
                            .build())
        }
        // The code is stored on the TALK info before status turns FAIL.
        playerItemDataHolder.getOperationInfo(OperationType.TALK).resultCode = errorCode
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.FAIL)
        // Sound returns only for a selected item with sound stored on.
        if (playerItemDataHolder.isOpenSound && playerItemDataHolder.isSelected()) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.FAIL, errorCode)
        playerItemView.changeTalkStatus(false)
        // FAIL is not in stopTalk's early-return list, so this stops the task and calls
        // handleVoiceTalkStopped. The callback therefore hears FAIL, then STOPPED, and the final
        // status is STOPPED.
        stopTalk(true)
        // With visible false, the countdown is disposed and not restarted.
        updateBatteryOperation(OperationType.TALK, false)
    }

    /**
     * 结束语音对讲，恢复扬声器声音，改变对讲按钮状态，更新电池操作状态
     */
    override fun handleVoiceTalkStopped() {
        // STOPPED is set before sound returns and the callback fires.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        if (playerItemDataHolder.isOpenSound && playerItemDataHolder.isSelected()) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPED, 0)
        playerItemView.changeTalkStatus(false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handlePtzControlFail(msg: Message) {
        runIfValid("BasePlayerItemPresenter.handlePtzControlFail(..)", arrayOf<Any?>(msg)) {
            // The direction is cleared on the view before the error is examined.
            playerItemView.updatePtzDirection(false, -1)
            val arg1 = msg.arg1
            val arg2 = msg.arg2
            // These PTZ error codes are not reported to the scene error log.
            if (arg2 != 380515 && arg2 != 380516 && arg2 != 380517 && arg2 != 380518 && arg2 != 151015
                && arg2 != 151016 && arg2 != 151017 && arg2 != 151018) {
                val activity = playerItemView.context as? Activity
                if (activity != null) {
                    val logId = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
                    OblatixSceneLog.with(activity)
                        .sceneError(SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                            .sceneInfo(LivePlayScene.PTZ).errorCode(arg2)
                            .deviceSerial(playerItemDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerItemDataHolder.version).build())
                }
            }
            // Maps the error code to the PTZ direction passed to the view.
            val direction = when (arg2) {
                151015, 380515 -> 0
                151016, 380516 -> 1
                151017, 380517 -> 2
                151018, 380518 -> 3
                else -> -1
            }
            // The view ends the direction only while PTZ is OPERATING. Example: 380517 or 151017
            // ends direction 2; an unlisted code passes -1.
            if (playerItemDataHolder.getOperationInfo(OperationType.PTZ).operationStatus === OperationStatus.OPERATING) {
                playerItemView.ptzDirectionEnd(direction)
            }
            // Every failure is reported with both codes.
            operationCallBack.onPtzFailed(this, arg1, arg2)
        }
    }

    override fun handleSetVideoLevelSucceed() {
        val point = Factory.makeJP(handleSetVideoLevelSucceedJoinPoint, this, this)
        // Builds the join point for the level success advice.
        handleSetVideoLevelSucceedAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetVideoLevelFail(errorCode: Int) {
        val point = Factory.makeJP(handleSetVideoLevelFailJoinPoint, this, this, errorCode)
        // Builds the join point for the level failure advice.
        handleSetVideoLevelFailAdvice(this, errorCode, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSwitchSetSucceed(msg: Message) {
        // Calls the body directly, with no validity gate.
        handleSwitchSetSucceedBody(this, msg, Factory.makeJP(handleSwitchSetSucceedJoinPoint, this, this, msg))
    }

    override fun handleSwitchSetFail(msg: Message) {
        val point = Factory.makeJP(handleSwitchSetFailJoinPoint, this, this, msg)
        // Builds the join point for the switch failure advice.
        handleSwitchSetFailAdvice(this, msg, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetMicroscopeSucceed() {
        val point = Factory.makeJP(handleSetMicroscopeSucceedJoinPoint, this, this)
        // Builds the join point for the microscope success advice.
        handleSetMicroscopeSucceedAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetMicroscopeFail(errorCode: Int) {
        val point = Factory.makeJP(handleSetMicroscopeFailJoinPoint, this, this, errorCode)
        // Builds the join point for the microscope failure advice.
        handleSetMicroscopeFailAdvice(this, errorCode, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetAlarmSucceed() {
        val point = Factory.makeJP(handleSetAlarmSucceedJoinPoint, this, this)
        // Reached from the alarm request's success and from resumeOperationStatus.
        handleSetAlarmSucceedAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetAlarmFail(msg: String?) {
        runIfValid("BasePlayerItemPresenter.handleSetAlarmFail(..)", arrayOf<Any?>(msg)) {
            // FAIL frees setAlarmStatus for a new request, since only NOT_SUPPORT, REQUESTING and
            // STOPPING are refused there.
            playerItemDataHolder.getOperationInfo(OperationType.ALARM).operationStatus = OperationStatus.FAIL
            operationCallBack.setAlarmFinished(this, false, msg)
        }
    }

    override fun handleInfraredCovered() {
        // Passed straight to the callback; the infrared hint itself is handled by the view.
        operationCallBack.onInfraredCovered(this)
    }

    override fun handleSetTalkModeSucceed() {
        // Builds the join point for the talk mode success advice.
        val point = Factory.makeJP(handleSetTalkModeSucceedJoinPoint, this, this)
        handleSetTalkModeSucceedAdvice(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleSetTalkModeFail(errorCode: Int) {
        // Builds the join point for the talk mode failure advice.
        val point = Factory.makeJP(handleSetTalkModeFailJoinPoint, this, this, errorCode)
        handleSetTalkModeFailAdvice(this, errorCode, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleRemoteQuietSuccess() {
        // Reports success with code 0.
        runIfValid("BasePlayerItemPresenter.handleRemoteQuietSuccess()", arrayOf<Any?>()) {
            operationCallBack.remoteQuietFinished(this, true, 0)
        }
    }

    override fun handleRemoteQuietFail(err: Int) {
        // Reports the failure with the code from the message.
        runIfValid("BasePlayerItemPresenter.handleRemoteQuietFail(..)", arrayOf<Any?>(err)) {
            operationCallBack.remoteQuietFinished(this, false, err)
        }
    }

}

