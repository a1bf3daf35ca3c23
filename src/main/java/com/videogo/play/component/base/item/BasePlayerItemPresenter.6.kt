package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    @JvmField
    var mRealPlayManager: IRealPlayerManager
    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder
    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    @JvmField
    val operationCallBack: PlayerOperationCallBack

    @JvmField
    var alarmDisposable: Disposable? = null

    // Handlers woven with the PlayInterceptor advice: each advice skips its handler when the
    // target presenter is no longer valid, otherwise it logs the time taken and the arguments.
    companion object {

        @JvmStatic
        fun handleSetAlarmSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            val alarmInfo = presenter.playerItemDataHolder.getOperationInfo(OperationType.ALARM)
            // Whole seconds since the last alarm operation, truncated. For example, 15 900 ms
            // gives 15.
            val passedSeconds = ((System.currentTimeMillis() - alarmInfo.lastOperationTime) / 1000).toInt()
            // Any earlier countdown is disposed first, so two timers never both drive the alarm
            // view.
            presenter.alarmDisposable?.dispose()
            presenter.alarmDisposable = null
            // A stopped alarm shows as off with 0 seconds left, and no countdown starts.
            if (alarmInfo.operationStatus == OperationStatus.STOPPED) {
                presenter.playerItemView.changeAlarmStatus(false, 0)
            } else {
                // The alarm lasts 60 seconds; count down what is left of it
                if (passedSeconds < 60) {
                    // With 15 seconds passed, remainSeconds is 45. Once 60 or more seconds have
                    // passed, no countdown starts, the view is not touched, and alarmDisposable
                    // stays null.
                    val remainSeconds = 60 - passedSeconds
                    // The first tick comes at once because the delay is 0. Taking remainSeconds +
                    // 1 ticks and mapping tick n to remainSeconds - n emits 45, 44, … 0, so the
                    // view's last value is 0.
                    val alarmObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(remainSeconds + 1L)
                        .map { remainSeconds - it.toInt() }
                    // operationStatus is read again on every tick rather than captured once, so
                    // the on/off flag follows the holder's alarm info while counting down.
                    presenter.alarmDisposable = presenter.subscribeAsync(
                        alarmObservable,
                        { remain ->
                            presenter.playerItemView.changeAlarmStatus(
                                alarmInfo.operationStatus != OperationStatus.STOPPED,
                                remain
                            )
                        }
                    )
                }
            }
            // Success is reported in every branch, including a stopped alarm and an expired one.
            presenter.operationCallBack.setAlarmFinished(presenter, true, null)
        }

        @JvmStatic
        fun handleSetMicroscopeSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            presenter.operationCallBack.setMicroscopeFinished(presenter, true, 0)
        }

        @JvmStatic
        fun handleSetMicroscopeFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            presenter.operationCallBack.setMicroscopeFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleSetVideoLevelSucceedBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            presenter.operationCallBack.setVideoLevelFinished(presenter, true, 0)
            // An encrypted stream is not restarted. Otherwise the status is reset to STATUS_INIT
            // and the scene is tagged before restartPlay, and the success callback has already run
            // by then.
            if (presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT) {
                presenter.playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
                presenter.playerItemDataHolder.playScene = PlayerSceneType.VIDEO_LEVEL_CHANGE
                presenter.restartPlay()
            }
        }

        @JvmStatic
        fun handleSetVideoLevelFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            // Element 0 is used as the operate id and element 1 as the trace id of the scene log.
            val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.FAIL)
            // 打印日志
            val context = presenter.playerItemView.context
            // The scene error is logged only when the view's context is an Activity. The failure
            // callback below runs either way.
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
            presenter.operationCallBack.setTalkModeFinished(presenter, true, 0)
        }

        @JvmStatic
        fun handleSetTalkModeFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, joinPoint: JoinPoint) {
            presenter.operationCallBack.setTalkModeFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleSetAlarmSucceedAdvice(
            presenter: BasePlayerItemPresenter,
            joinPoint: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The start time is taken before the validity check. On the skip path nothing but the
            // skip message is logged.
            val beforeExecuteTime = System.currentTimeMillis()
            // The handler is skipped only when the target is an ItemPresenter and reports itself
            // invalid. A target of any other type always runs the handler.
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The handler is called directly with the join point instead of proceeding, so
            // costTime covers only this handler.
            handleSetAlarmSucceedBody(presenter, proceedingJoinPoint)
            val afterExecuteTime = System.currentTimeMillis()
            val parameterStringBuilder = StringBuilder()
            // Each argument is logged as "index: value", with null printed as "null".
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule as the alarm advice: only an invalid ItemPresenter target is
            // skipped.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped.
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Skipping here also skips the restart done in the succeed handler.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped.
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
            // Kotlin equality calls equals, so this is true only when obj is a boxed Int 1. A
            // null, a Long 1 or a Boolean gives false.
            val isSupport = msg.obj == 1
            // The holder is updated before the branch below, because that branch reads
            // isOnPrivacy, isOnSleepMode and humanDetectStatus back from the holder.
            presenter.playerItemDataHolder.updateSwitchStatus(msg.arg2, isSupport)
            // arg2 carries the switch type. Types other than 7, 21 and 651 only update the holder
            // and report completion.
            when (msg.arg2) {
                // privacy switch
                7 -> {
                    // The privacy operation time is stamped when the switch succeeds.
                    presenter.playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
                        .lastOperationTime = System.currentTimeMillis()
                    // The second argument is true only for a device that is not shared.
                    presenter.playerItemView.updatePrivacyStatus(
                        presenter.playerItemDataHolder.isOnPrivacy,
                        !presenter.playerItemDataHolder.isShared
                    )
                    // Play follows the privacy state: it starts when privacy is off and stops when
                    // it is on.
                    if (!presenter.playerItemDataHolder.isOnPrivacy) {
                        presenter.startPlay()
                    } else {
                        presenter.stopPlay()
                    }
                }
                // sleep mode switch
                21 -> {
                    // Play starts only when sleep mode is off. Turning sleep mode on does not stop
                    // play here.
                    if (!presenter.playerItemDataHolder.isOnSleepMode) {
                        presenter.startPlay()
                    }
                }
                // human detect switch
                651 -> presenter.mRealPlayManager.setHumanDetectStatus(presenter.playerItemDataHolder.humanDetectStatus)
            }
            // Completion is reported after the switch-specific work, with error code 0 and the
            // same isSupport flag used above.
            presenter.operationCallBack.deviceCommandFinished(presenter, msg.arg2, true, isSupport, 0)
        }

        /**
         * On failure, arg1 carries the error code and arg2 the switch type. The holder is left
         * unchanged.
         */
        @JvmStatic
        fun handleSwitchSetFailBody(presenter: BasePlayerItemPresenter, msg: Message, joinPoint: JoinPoint) {
            // 打印日志
            if (msg.arg2 == 7) {
                // 打印日志
                val context = presenter.playerItemView.context
                if (context is Activity) {
                    // The scene error log is written only for the privacy switch, and only from an
                    // Activity context.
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
            // Every switch type reports failure, whether or not a log was written. The support
            // flag uses the same obj == 1 rule as the succeed path.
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
            val beforeExecuteTime = System.currentTimeMillis()
            // Same validity rule: only an invalid ItemPresenter target is skipped, and the failure
            // callback is then never sent.
            if (proceedingJoinPoint.target is PlayerItemContract.ItemPresenter && !(proceedingJoinPoint.target as PlayerItemContract.ItemPresenter).isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   " + "current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The handler is called directly with the join point, so costTime covers only this
            // handler.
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
    }
}
