package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IMediaPlayer
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.SDCardUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Presenter for one player item. It owns the play, talk and PTZ managers for that item and reports
 * state changes through operationCallBack.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    view: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter,
    PlayerItemHandler, Handler.Callback {

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>

    @JvmField
    val mRealPlayerHelper: RealPlayerHelper

    @JvmField
    var valid: Boolean = false

    /**
     * lateinit: reading one of these before it is assigned throws
     * UninitializedPropertyAccessException. They are assigned in startPlayBody, startPtzBody and
     * startTalkBody.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    init {
        this.mRealPlayerHelper = RealPlayerHelper(this)
        this.playerItemView = view
        // The presenter counts as valid once construction completes. The body methods return early
        // when this is false.
        this.valid = true
    }

    companion object {

        /**
         * Around-advice for starting play. It skips the call when the presenter is invalid.
         * Otherwise it runs startPlayBody and logs the elapsed milliseconds with every argument.
         */
        @JvmStatic
        fun startPlayAdvice(
            target: BasePlayerItemPresenter,
            playUrl: String,
            playActiveFlag: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
            val time = System.currentTimeMillis()
            val joinPointTarget = proxy.target
            // The advice checks isValid() on the proxied object, not target.valid. A proxy target
            // that is not an ItemPresenter passes this check. startPlayBody then checks
            // target.valid again before doing anything.
            if (joinPointTarget is PlayerItemContract.ItemPresenter && !joinPointTarget.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: ${proxy.signature.toShortString()}   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startPlayBody(target, playUrl, playActiveFlag, proxy)
            // The elapsed time covers only the body call. Null arguments are logged as "null".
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
            playUrl: String,
            playActiveFlag: Boolean,
            joinPoint: JoinPoint
        ) {
            if (!target.valid) {
                return
            }
            // Only an active start marks the scene as a button click. Otherwise the earlier scene
            // is kept and later passed to setPlayerScene.
            if (playActiveFlag) {
                target.playerItemDataHolder.playScene = PlayerSceneType.PLAY_BTN_CLICK
            }

            val context = target.playerItemView.context
            val activity: Activity? = context as? Activity
            // logId[0] is the operate id and logId[1] the trace id. The same trace id goes to
            // startRealPlayTask, so the scene log and the play task share one trace.
            val logId = target.playerItemDataHolder.getLogId(
                LivePlayScene.LIVE_PLAY,
                SceneOperate.START
            )
            // The scene log is written only when the view's context is an Activity.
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
            target.operationCallBack.playStatusChanged(target, PlayStatus.STATUS_INIT, 0)
            // A new start clears the flag set when play was stopped by the lifecycle.
            target.playerItemDataHolder.stopByLifeCycle = false
            target.playerItemDataHolder.playActiveFlag = playActiveFlag
            if (!target.prePlayCheck(playUrl)) {
                target.operationCallBack.playStatusChanged(target, target.playerItemDataHolder.playStatus, 0)
                return
            }

            val isSupportFishEye = target.playerItemDataHolder.supportFishEyeMode()

            // LAN playback uses mode 2, and every other data type uses 0.
            val realTimeStreamMode = if (target.playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
                2
            } else {
                0
            }

            // A new manager is built on every start and replaces the previous reference. Nothing
            // in this method stops the old one.
            target.mRealPlayManager = RealPlayerManager(
                target.playerItemView.context,
                realTimeStreamMode,
                isSupportFishEye, false
            )
            // The handler and all settings below must be in place before startRealPlayTask, so the
            // manager starts with them and reports to this presenter's handler.
            target.mRealPlayManager.handler = target.getPlayerHandler()
            target.mRealPlayManager.setTemperatureMonitorStatus(
                target.playerItemDataHolder.temperaturePipStatus,
                target.playerItemDataHolder.highTemperatureAlarmStatus
            )
            target.mRealPlayManager.humanDetectStatus =
                target.playerItemDataHolder.humanDetectStatus
            target.mRealPlayManager.setForceStreamType(target.playerItemDataHolder.forceStreamType)
            if (target.playerItemView.isTextureView) {
                target.mRealPlayManager.playSurfaceEx = target.playerItemView.surfaceTexture
            } else {
                target.mRealPlayManager.setPlaySurface(target.playerItemView.surfaceHolder)
            }
            target.mRealPlayManager.setCameraInfo(
                target.playerItemDataHolder.cameraInfoEx,
                target.playerItemDataHolder.deviceInfoEx
            )
            //  对讲功能需要关闭本地音频
            val openSound = target.playerItemDataHolder.run {
                getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING && isOpenSound && isSelected
            }

            target.mRealPlayManager.setSoundOpen(openSound)
            target.mRealPlayManager.setPlayerScene(true, target.playerItemDataHolder.playScene)
            // STATUS_START is published right after the task is handed to the helper. It means the
            // task was started, not that frames are showing.
            target.mRealPlayerHelper.startRealPlayTask(target.mRealPlayManager, playUrl, logId[1])

            target.playerItemDataHolder.playStatus = PlayStatus.STATUS_START
            target.operationCallBack.playStatusChanged(target, PlayStatus.STATUS_START, 0)

            // Fisheye views are bound after the play task starts. They use four sub-views, indices
            // 0 to 3, each given its own texture and size.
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

            // The loading display starts again at 0 percent for the new play.
            target.playerItemView.showLoadingPercent(0)
        }

        @JvmStatic
        fun startPtzAdvice(
            target: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proxy: ProceedingJoinPoint
        ) {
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
            // The previous PTZ control is stopped before a new manager replaces the reference.
            target.mRealPlayerHelper.stopPtzControl(target.mPtzManager)
            // LAN playback uses control type 2, and every other data type uses 0.
            val ptzControlType = if (target.playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
                2
            } else {
                0
            }
            // The trace id is taken from the live play's media player, so mRealPlayManager must
            // already have been assigned by startPlayBody.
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
            target.mPtzManager.handler = target.getPlayerHandler()
            // PTZ uses the stream type of the current live play.
            target.mPtzManager.setStreamType(target.mRealPlayManager.realPlayType)
            target.mRealPlayerHelper.startPtzControl(target.mPtzManager)
            // PTZ is marked OPERATING right after the control task is handed to the helper.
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
            // Record is already requested or running, so repeated calls do nothing.
            if (operationStatus == OperationStatus.OPERATING || operationStatus == OperationStatus.REQUESTING) {
                return
            }
            if (!SDCardUtil.isSDCardUseable()) {
                target.playerItemView.showToast(R.string.play_component_storage_disable_use)
                return
            }

            // 判断SDCard是否存在，存储手机剩余空间
            val remainSize = SDCardUtil.getSDCardRemainSize()
            // 1024 * 1024 * 10 = 10,485,760. Recording is refused below this remaining size.
            if (remainSize < 1024 * 1024 * 10) {
                target.playerItemView.showToast(R.string.play_component_record_fail_for_memory)
                return
            }

            // REQUESTING is set before the record task starts, so a repeated call returns at the
            // guard above.
            target.playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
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
            // The callback hears about remote quiet before the task is started.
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
            // Talk is already requested or running, so repeated calls do nothing.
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

            // The holder and the callback move to REQUESTING before the manager is built. -1 is
            // the value passed with this status change.
            target.playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
            target.operationCallBack.talkStatusChanged(target, OperationStatus.REQUESTING, -1)
            // Any previous talk session is stopped before its manager reference is replaced.
            target.mRealPlayerHelper.stopVoiceTalkTask(target.mVoiceTalkManager)
            target.mVoiceTalkManager = VoiceTalkManager(
                target.playerItemView.context,
                target.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
            )
            target.mVoiceTalkManager.setCameraInfo(
                target.playerItemDataHolder.cameraInfoEx,
                target.playerItemDataHolder.deviceInfoEx
            )
            target.mVoiceTalkManager.handler = target.getPlayerHandler()
            target.mRealPlayerHelper.startVoiceTalkTask(target.mVoiceTalkManager, logId[1])
        }


        @JvmStatic
        fun stopAllOperationBody(
            target: BasePlayerItemPresenter,
            joinPoint: JoinPoint
        ) {
            // stopOperation is called once for each entry in the holder's operation list.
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

    }
}
