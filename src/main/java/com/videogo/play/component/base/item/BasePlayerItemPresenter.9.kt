package com.videogo.play.component.base.item

import android.app.Activity
import android.graphics.RectF
import android.os.Handler
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import com.videogo.voicetalk.IVoiceTalkManager
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * All lateinit fields must be assigned before any Body method runs. Each Body reads them directly
 * and would throw UninitializedPropertyAccessException otherwise.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    lateinit var mRealPlayerHelper: RealPlayerHelper
    lateinit var playerItemDataHolder: PlayerItemDataHolder
    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    lateinit var operationCallBack: PlayerOperationCallBack

    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    // Each "Body" holds the real work of a presenter call; each "Advice" runs it only while the
    // target presenter is still valid and logs the time taken together with the call's arguments.
    companion object {

        @JvmStatic
        fun setPtzCommandBody(presenter: BasePlayerItemPresenter, command: Int, speed: Int, value: Boolean, point: JoinPoint) {
            // logInfo[0] is the operate id and logInfo[1] the trace id. The same trace id goes to
            // setPtzCommand, so the scene log and the command share it even when no log is
            // written.
            val logInfo = presenter.playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
            val context = presenter.playerItemView.context
            // Scene logging needs an Activity context. For any other context the log is skipped,
            // but the command is still sent.
            if (context is Activity) {
                OblatixSceneLog.with(context).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.PTZ).operateId(logInfo[0])
                                .traceId(logInfo[1]).extra(presenter.playerItemDataHolder.cameraKey).operationStatus(SceneOperate.COMMAND)
                                .extra(command.toString()).build())
            }
            presenter.mRealPlayerHelper.setPtzCommand(presenter.mPtzManager, command, speed, value, logInfo[1])
            // The PTZ info is read after the command has been sent, so sendingPtzCommand is
            // updated after setPtzCommand returns.
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // only commands 0 to 3 mark a direction on the view
            var hasSend = false
            if (command == 2 || command == 3 || command == 0 || command == 1) hasSend = true
            // This is recorded for every command, including those outside 0 to 3, and whether or
            // not the view shows a direction.
            info.sendingPtzCommand = value
            // A direction is shown only when all three hold: command 0 to 3, value true, and the
            // PTZ info already OPERATING. In every other case false is passed together with the
            // command.
            presenter.playerItemView.updatePtzDirection(if (hasSend && value && info.operationStatus == OperationStatus.OPERATING) true else false, command)
        }

        @JvmStatic
        fun setPtzCommandAdvice(presenter: BasePlayerItemPresenter, command: Int, speed: Int, value: Boolean, point: JoinPoint,
                                methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            // The check looks at joinPoint.target, not the presenter argument. A null target or
            // one that is not an ItemPresenter passes through. An invalid presenter returns before
            // the body runs and before the timing log, so a skipped call leaves only the "not
            // valid" line. Every Advice below repeats this rule.
            if (joinPoint.target != null && joinPoint.target is PlayerItemContract.ItemPresenter && !(joinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
            // The body receives the join point as its point parameter, and it acts on the
            // presenter argument rather than on the target.
            setPtzCommandBody(presenter, command, speed, value, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            // Arguments are listed by index, and a null argument prints as "null". costTime covers
            // only the body, not the validity check or this loop.
            for (i in 0 until joinPoint.args.size) {
                sb.append("$i: ").append("${joinPoint.args[i]?.toString() ?: "null"}     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $sb")
        }


        @JvmStatic
        fun setScaleRegionBody(presenter: BasePlayerItemPresenter, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint) {
            // This uses the ENLARGE operation info. Status and scale are written here only when
            // the zoom is accepted.
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
            // Zoom is applied only while playing and when more than 100 ms have passed since
            // lastEnlargeTime. With lastEnlargeTime 1000 and now 1050, the view is reset to 1f
            // instead. This method reads lastEnlargeTime but never writes it.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && (System.currentTimeMillis() - info.lastEnlargeTime > 100)) {
                info.operationStatus = OperationStatus.OPERATING
                info.enlargeScale = scale
                // A scale of exactly 1 counts as not enlarged, so 1.0 and 0.8 both pass false.
                val enlarge = scale > 1
                presenter.mRealPlayerHelper.setDisplayRegionTask(presenter.mRealPlayManager, enlarge, oRect, curRect)
                presenter.playerItemView.updateScale(scale)
            } else {
                // Only the view is reset here. The ENLARGE info keeps its previous status and
                // enlargeScale.
                presenter.playerItemView.updateScale(1f)
            }
        }

        @JvmStatic
        fun setScaleRegionAdvice(presenter: BasePlayerItemPresenter, scale: Float, oRect: RectF, curRect: RectF, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
         * This is the same as the overload above except that index is passed on to
         * setDisplayRegionTask.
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
            if (open) {
                presenter.mRealPlayManager.openSound()
            } else {
                presenter.mRealPlayManager.closeSound()
            }
            // With remember false the sound is switched but openSound in the holder keeps its old
            // value, so the stored choice is not overwritten.
            if (remember) {
                presenter.playerItemDataHolder.openSound = open
            }
        }

        @JvmStatic
        fun setSoundStatusAdvice(presenter: BasePlayerItemPresenter, open: Boolean, remember: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // The flag is inverted: earpiece true passes false to setSpeakerType.
            presenter.mVoiceTalkManager.setSpeakerType(!earpiece)
        }

        @JvmStatic
        fun setTalkSpeakerTypeAdvice(presenter: BasePlayerItemPresenter, earpiece: Boolean, point: JoinPoint,
                                      methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            presenter.mVoiceTalkManager.setVoiceTalkStatus(talking)
        }

        @JvmStatic
        fun setTalkStatusAdvice(presenter: BasePlayerItemPresenter, talking: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            val context = presenter.playerItemView.context
            // Without an Activity context only the scene log is skipped, and the level change
            // still goes ahead.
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
            // When stopped is true there is no start callback, and null is passed in place of the
            // player handler. The level is still sent in both cases.
            if (!stopped) {
                presenter.operationCallBack.setVideoLevelStart(presenter)
            }
            presenter.mRealPlayerHelper.setVideoModeTask(presenter.mRealPlayManager, if (!stopped) presenter.getPlayerHandler() else null, level)
        }

        @JvmStatic
        fun setVideoLevelAdvice(presenter: BasePlayerItemPresenter, level: Int, stopped: Boolean, point: JoinPoint,
                                 methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // This acts only in STATUS_ENCRYPT. In any other status the call does nothing and
            // playActiveFlag is left unchanged.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
                presenter.playerItemDataHolder.playActiveFlag = true
                presenter.operationCallBack.playDeviceEncrypt(presenter)
            }
        }

        @JvmStatic
        fun startDecryptAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint,
                                methodInterceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // TALK, PTZ and RECORD are handed to the presenter's own start methods. Only the
            // remaining types are marked OPERATING directly here.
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
            // Listeners are told about every type, including those handed to a start method, and
            // only after that method has returned.
            presenter.operationCallBack.operationStatusChanged(presenter, operationType)
        }
    }
}
