package com.videogo.play.component.base.item

import android.os.Handler
import android.view.MotionEvent
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Base presenter for one player item. Each operation in the companion has two overloads. The one
 * taking a PlayInterceptor and a ProceedingJoinPoint checks validity and logs cost and arguments.
 * The one taking only a JoinPoint does the work.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack,
    @JvmField val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Must be assigned before any assistant-surface or fec operation runs. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    /**
     * Holds the running battery countdown, so that the next updateBatteryOperation call can cancel
     * it.
     */
    @JvmField
    var batteryDisposable: Disposable? = null

    companion object {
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
            // Runs the operation unless the target is an ItemPresenter whose isValid() returns
            // false. A target that is not an ItemPresenter always runs. On the skip path only the
            // "not valid" line is logged and no duration is reported.
            if (!((target !is PlayerItemContract.ItemPresenter) || target.isValid())) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
            } else {
                // The ProceedingJoinPoint is passed as the JoinPoint of the overload that does the
                // work. The interceptor is not used. The measured time includes the validity check
                // and that call.
                switchOperateStatus_aroundBody(presenter, type, status, proceedingJoinPoint)
                val end = System.currentTimeMillis()
                val sb = java.lang.StringBuilder()
                // Arguments are logged as "index: value" with five spaces after each one, and null
                // arguments are written as "null". For example, two arguments 7 and true give "0:
                // 7     1: true     ".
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
            // Only type 7 is gated, and it reads the PRIVACY operation info. Every other type goes
            // straight to deviceCommandStart and the switch task.
            if (type == 7) {
                val playerOperationInfo = presenter.playerItemDataHolder.getOperationInfo(
                    OperationType.PRIVACY
                )
                // A privacy switch is still in progress within 10 seconds of the last one
                if ((System.currentTimeMillis() - playerOperationInfo.lastOperationTime) <= 10000) {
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
            // The command start is reported before the switch task is queued. status is sent as 1
            // for true and 0 for false.
            presenter.operationCallBack.deviceCommandStart(presenter, type)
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
            // Acts only while TALK is OPERATING. Otherwise the call does nothing, and neither the
            // talk mode nor the callback changes.
            if ((presenter.playerItemDataHolder.getOperationStatus(
                    OperationType.TALK
                ) == OperationStatus.OPERATING)
            ) {
                val result: Observable<Boolean> =
                    PlayComponentRepository.configDeviceTalkMode(
                        presenter.playerItemDataHolder.deviceSerial,
                        presenter.playerDataHolder.channelNo,
                        status
                    ).rxRemote()
                // The emitted Boolean is ignored: any success stores 1 or 0 from status and then
                // calls talkModeSwitched. An error stores -1 and sends no callback.
                presenter.subscribeAsync(
                    result,
                    { aBoolean ->
                        presenter.playerItemDataHolder.updateTalkMode(if (status) 1 else 0)
                        presenter.operationCallBack.talkModeSwitched(presenter, status)
                    },
                    { throwable ->
                        presenter.playerItemDataHolder.updateTalkMode(-1)
                    }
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
            // width, height and index go to the manager unchanged. No bounds are checked here.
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
            if (show) {
                // The view's surface texture is passed as is, so a null assistantSurfaceTexture
                // passes null, the same value the hide path passes.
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
            // timer ever feeds onBatteryOperationUpdate, and a call that starts no new countdown
            // still stops the old one.
            if (presenter.batteryDisposable != null) {
                presenter.batteryDisposable!!.dispose()
            }
            presenter.batteryDisposable = null
            val isPlayOmd = presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
            // The countdown counts as active while playing, or while the given type is OPERATING.
            // With a null type, only the play status decides.
            val isPlayOmd2 =
                (type != null && presenter.playerItemDataHolder.getOperationStatus(type) == OperationStatus.OPERATING) || isPlayOmd
            // No countdown starts unless deviceAliveTime is positive, the item is visible and the
            // item is active.
            if ((presenter.playerItemDataHolder.deviceAliveTime > 0) && visible && isPlayOmd2) {
                val battery = presenter.playerItemDataHolder.deviceAliveTime
                // Counts down once a second from the device's alive time to zero
                val observable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take((battery + 1).toLong())
                    .map { aLong -> battery - aLong.toInt() }
                    .filter { t -> t >= 0 }
                // Stored so that the next call can dispose this countdown before starting another.
                presenter.batteryDisposable = presenter.subscribeAsync(
                    observable,
                    { t -> presenter.playerItemView.onBatteryOperationUpdate(type, t) }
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
            // On the sync path the data updates on the calling thread and always reports true. On
            // the async path, success reports true and an error reports false.
            if (sync) {
                presenter.playerItemDataHolder.updateData(isLocal)
                presenter.operationCallBack.itemDataUpdated(presenter, true)
                return
            }
            // updateData runs inside the callable, so an exception it throws reaches the error
            // handler instead of the caller.
            val observable = Observable.fromCallable {
                presenter.playerItemDataHolder.updateData(isLocal)
            }
            presenter.subscribeAsync(
                observable,
                { any ->
                    presenter.operationCallBack.itemDataUpdated(presenter, true)
                },
                { th ->
                    presenter.operationCallBack.itemDataUpdated(
                        presenter,
                        false
                    )
                }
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
            // Nothing happens without a fec player. Actions other than down, up and move are
            // ignored as well.
            if (presenter.mRealPlayManager.fecMediaPlayer == null) {
                return
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> presenter.mRealPlayManager.fecMediaPlayer.onFecTouchDown(
                    position,
                    event.x,
                    event.y
                )
                MotionEvent.ACTION_UP -> {
                    // The position is stored only on ACTION_UP, after onFecTouchUp, so
                    // fecMovePosition holds the end of the finished gesture.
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
            if (presenter.mRealPlayManager.fecMediaPlayer == null) {
                return
            }
            // Mode 0 scales by factor, and modes 8 and 9 scale by deltaSpan, both with the same
            // 4.0f argument. Any other correct mode ignores the gesture.
            if (presenter.playerItemDataHolder.lastFecCorrectMode == 0) {
                presenter.mRealPlayManager.fecMediaPlayer.onFecTouchScale(position, factor, 4.0f)
            } else if ((presenter.playerItemDataHolder.lastFecCorrectMode == 8) || (presenter.playerItemDataHolder.lastFecCorrectMode == 9)) {
                presenter.mRealPlayManager.fecMediaPlayer.onFecTouchScale(position, deltaSpan, 4.0f)
            }
        }
    }
}
