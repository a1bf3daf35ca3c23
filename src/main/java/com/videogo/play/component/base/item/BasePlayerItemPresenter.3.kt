package com.videogo.play.component.base.item

import android.content.res.Configuration
import android.os.Handler
import com.videogo.data.device.BatteryManageRepository
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalVariable
import com.videogo.util.LogUtil
import com.videogo.util.SDCardUtil
import com.videogo.voicetalk.IVoiceTalkManager
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * This is the base for a single player item. It holds the view, the data holder and the play/talk
 * managers that the companion bodies act on. The handler is passed as a Lazy so that building the
 * presenter does not create it.
 */
abstract class BasePlayerItemPresenter(val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
                                       val playerItemDataHolder: PlayerItemDataHolder,
                                       val operationCallBack: PlayerOperationCallBack,
                                       playerHandlerLazy: Lazy<Handler>,
                                       val mRealPlayerHelper: RealPlayerHelper,
                                       var mRealPlayManager: IRealPlayerManager,
                                       var mVoiceTalkManager: IVoiceTalkManager) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * The handler is created on first access through the delegate, not when the presenter is
     * constructed.
     */
    private val playerHandler: Handler by playerHandlerLazy

    companion object {

        /*****************************************  aspect weaver ***********************************************/
        // Each advice runs its body only while the presenter is still valid, then logs the cost and the arguments.
        @JvmStatic
        fun capturePictureAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
            // The start time is taken before the validity check, so the logged costTime covers the
            // check as well as the body.
            val start = System.currentTimeMillis()
            val presenterTemp = joinPoint.target
            // The check reads joinPoint.target, not the presenter argument. A null target, or one
            // that is not an ItemPresenter, passes straight through and the body runs. Returning
            // here skips both the body and the cost log.
            if (presenterTemp != null && presenterTemp is PlayerItemContract.ItemPresenter
                    && !presenterTemp.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            capturePictureBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            val sb = StringBuilder()
            // Each argument is logged as "index: value", with null written as "null" rather than
            // dereferenced. For example, two args (5, null) give "0: 5     1: null     ".
            for (i in joinPoint.args.indices) {
                sb.append(i).append(": ").append(if (null == joinPoint.args[i]) "null" else joinPoint.args[i].toString()).append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (end - start) + "   and parameters are " + sb.toString())
        }

        @JvmStatic
        fun capturePictureBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // The storage checks run in order: first usability, then free space. Either failure
            // shows its own toast and skips the capture.
            if (!SDCardUtil.isSDCardUseable()) {
                presenter.playerItemView.showToast(R.string.play_component_storage_disable_use)
                return
            }
            // 10485760 bytes is 10 × 1024 × 1024, that is 10 MiB. Anything below that refuses the
            // capture.
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                presenter.playerItemView.showToast(R.string.play_component_capture_fail_for_memory)
                return
            }
            presenter.mRealPlayerHelper.capturePictureTask(presenter.mRealPlayManager)
        }

        @JvmStatic
        fun captureForCoverAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // Unlike capturePictureBody, the cover capture runs without any storage checks.
            presenter.mRealPlayerHelper.captureCoverPictureTask(presenter.mRealPlayManager)
        }

        @JvmStatic
        fun handleCaptureFailedAdvice(presenter: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // A failure forwards the caller's errorCode. The success path always reports 0.
            presenter.operationCallBack.onCaptureFinished(presenter, false, errorCode)
        }

        @JvmStatic
        fun handleCaptureSucceedAdvice(presenter: BasePlayerItemPresenter, filePath: String, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // The path is stored before the callback fires, so a listener can read capturePath
            // from the data holder inside onCaptureFinished.
            presenter.playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath = filePath
            presenter.operationCallBack.onCaptureFinished(presenter, true, 0)
        }

        @JvmStatic
        fun changeScreenOrientationAdvice(presenter: BasePlayerItemPresenter, orientation: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            presenter.playerItemView.updateScreenOrientation(orientation)
            // Only ORIENTATION_PORTRAIT counts as vertical. Landscape and any other value mark the
            // screen as not vertical.
            presenter.playerItemDataHolder.setScreenVertical(orientation == Configuration.ORIENTATION_PORTRAIT)
        }

        @JvmStatic
        fun configMicroscopeAdvice(presenter: BasePlayerItemPresenter, limit: Int, offsetX: Int, offsetY: Int, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // This reads playerHandler, so the lazy handler is created here if nothing earlier
            // touched it. The camera info and video level are read from the data holder at call
            // time.
            presenter.mRealPlayerHelper.microscopeConfigTask(
                    presenter.playerItemDataHolder.cameraInfoEx, presenter.playerHandler, limit, offsetX, offsetY, presenter.playerItemDataHolder.videoLevel)
        }

        @JvmStatic
        fun closeTalkMicrophoneAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            presenter.mVoiceTalkManager.setVoiceTalkMicrophone(false)
        }

        @JvmStatic
        fun closeInfraredHintAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
            // The map is read, changed and written back through set, so the LocalVariable holds
            // the updated map rather than relying on the get result alone.
            val map = GlobalVariable.INFRARED_SHOW_SWITCH.get() as HashMap<String, Boolean>
            // The key is deviceSerial followed directly by channelNo with no separator. For
            // example, serial "A1" and channel 2 give "A12".
            map[presenter.getPlayerDataHolder().deviceSerial + presenter.getPlayerDataHolder().channelNo] = false
            (GlobalVariable.INFRARED_SHOW_SWITCH as LocalVariable<HashMap<String, Boolean>>).set(map)
        }

        @JvmStatic
        fun delayBatterySleepAdvice(presenter: BasePlayerItemPresenter, operationType: OperationType, point: JoinPoint, interceptor: PlayInterceptor, joinPoint: ProceedingJoinPoint) {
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
        fun delayBatterySleepBody(presenter: BasePlayerItemPresenter, operationType: OperationType, joinPoint: JoinPoint) {
            // The operation is marked false before the request is sent. The callback given to
            // subscribeAsync sets it back to true.
            presenter.updateBatteryOperation(operationType, false)
            // TALK sends sleep type 4, and every other operation type sends 1.
            val sleepType = if (operationType == OperationType.TALK) 4 else 1
            val delaySleepObservable = BatteryManageRepository.sendDelaySleep(presenter.playerItemDataHolder.deviceSerial, presenter.playerItemDataHolder.channelNo, sleepType).rxRemote()
            presenter.subscribeAsync(delaySleepObservable, { presenter.updateBatteryOperation(operationType, true) })
        }

        @JvmStatic
        fun handleCheckPermissionFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, message: String?, joinPoint: JoinPoint) {
            // The report code is set and playback is stopped before the failure text is chosen and
            // shown.
            presenter.mRealPlayManager.setReportErrorCode(135, 0)
            presenter.stopPlay()
            // Code 141001 takes precedence over any message. A null message falls back to the
            // generic share-permission string, and any other message is shown as given.
            val errorInfo = when {
                errorCode == 141001 -> presenter.playerItemView.context.resources.getString(R.string.play_component_over_share_limit)
                message == null -> presenter.playerItemView.context.getString(R.string.play_component_get_device_share_permission_fail)
                else -> message
            }
            presenter.playerItemView.playFail(errorInfo, -1, false)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_FAIL, errorCode)
            // Share permission is cleared before onShareCheckPermissionFail runs, so that callback
            // already sees it as false.
            presenter.playerItemDataHolder.setSharePermission(false)
            presenter.operationCallBack.onShareCheckPermissionFail(presenter)
        }
    }
}
