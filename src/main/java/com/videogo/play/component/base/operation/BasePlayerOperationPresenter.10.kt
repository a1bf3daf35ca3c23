package com.videogo.play.component.base.operation

import android.graphics.RectF
import com.oblatix.ezvizlog.PageDeviceInfoManager
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    /**
     * The selected item, or null when nothing is selected. Callbacks compare against it by
     * identity (===), not equals, so only the exact same instance counts as current.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    // Woven around-advice: the call is skipped when the presenter is not valid / cannot operate,
    // or when the callback is not for the current item; otherwise the cost and arguments are logged.
    companion object {

        @JvmStatic
        fun `resetAutoChangeOrientation_aroundBody93$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            // This path checks isValid rather than canOperate, and it has no current-item check,
            // because this method takes no item argument.
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).isValid().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                return
            }
            resetAutoChangeOrientation_aroundBody92(
                presenter,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        fun scale_aroundBody84(
            presenter: BasePlayerOperationPresenter<*>,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            joinPoint: JoinPoint
        ) {
            // Scaling is forwarded only while the current item is in STATUS_PLAY. With no current
            // item, or a paused or stopped one, the gesture is dropped silently.
            if (presenter.currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
                presenter.currentItemPresenter?.setScaleRegion(scale, oRect, curRect)
            }
        }

        @JvmStatic
        fun `scale_aroundBody85$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            // An early return here also skips the cost log below. A blocked call leaves only the
            // "cannot operate" line in the log.
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            // The current-callback check applies only when the first argument is an ItemPresenter.
            // For scale the first argument is a Float, so in practice only canOperate can block
            // this call.
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            scale_aroundBody84(
                presenter,
                scale,
                oRect,
                curRect,
                joinPoint
            )
            // Elapsed time is measured around the checks and the body in wall-clock milliseconds.
            // For example, a start of 1000 and an end of 1012 give costTime 12.
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            // Every argument is stringified with toString(), and null is written as "null". For
            // scale(2.0, r1, r2) this gives "0: 2.0     1: <r1>     2: <r2>     ".
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        fun scale_aroundBody86(
            presenter: BasePlayerOperationPresenter<*>,
            index: Int,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            joinPoint: JoinPoint
        ) {
            // This is the same play-status rule as the single-region variant. index is passed
            // through unchanged.
            if (presenter.currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
                presenter.currentItemPresenter?.setScaleRegion(index, scale, oRect, curRect)
            }
        }

        @JvmStatic
        fun `scale_aroundBody87$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            index: Int,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            scale_aroundBody86(
                presenter,
                index,
                scale,
                oRect,
                curRect,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        fun setAlarmFinished_aroundBody166(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            message: String?,
            joinPoint: JoinPoint
        ) {
            // A finished callback for an item that is no longer current is ignored. The waiting
            // dialog stays up unless the current item's own callback arrives.
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.dismissWaitingDialog()
                // On failure a toast appears only if a message was supplied. A failure with a null
                // message just closes the dialog.
                if (!success && message != null) {
                    presenter.operationView.showToast(message)
                }
                // On success the ALARM entry is re-read from the item's data holder. The button
                // state then comes from the holder, not from the success flag.
                if (success) {
                    val alarm = itemPresenter.playerDataHolder.getOperationInfo(OperationType.ALARM)
                    presenter.operationView.updateOperationStatus(alarm)
                }
            }
        }

        @JvmStatic
        fun `setAlarmFinished_aroundBody167$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            message: String?,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            // The first argument is the item presenter. A late callback from an item the user
            // switched away from is rejected here, before setAlarmFinished_aroundBody166 would run
            // its own identical identity check.
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setAlarmFinished_aroundBody166(
                presenter,
                itemPresenter,
                success,
                message,
                joinPoint
            )
            // The cost line is written only if the body returns normally. An exception thrown by
            // the body skips it.
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        fun `setDeviceRoiFinished_aroundBody181$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            // The same stale-callback guard protects the ROI result. The first argument must be
            // the current presenter.
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setDeviceRoiFinished_aroundBody180(
                presenter,
                itemPresenter,
                success,
                errorCode,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        fun setMicroscopeFinished_aroundBody164(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            joinPoint: JoinPoint
        ) {
            // Only the current item's failures are reported. A success produces no UI change here.
            if (itemPresenter === presenter.currentItemPresenter) {
                if (!success) {
                    // The resource text and errorCode are combined by getErrorTip. Each distinct
                    // device error therefore yields its own toast.
                    val errorTip = CommonUtils.getErrorTip(presenter.operationView.getActivity(), R.string.play_component_microscope_op_fail, errorCode)
                    presenter.operationView.showToast(errorTip)
                }
            }
        }

        @JvmStatic
        fun `setMicroscopeFinished_aroundBody165$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setMicroscopeFinished_aroundBody164(
                presenter,
                itemPresenter,
                success,
                errorCode,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun setSelectPlayItem_aroundBody20(
            presenter: BasePlayerOperationPresenter<*>,
            currentItemPresenter: PlayerItemContract.ItemPresenter?,
            joinPoint: JoinPoint
        ) {
            // Selecting the instance that is already current does nothing at all. There is no
            // page-info update, no scene log and no sound reset. Repeated taps on the same item
            // therefore have no side effects.
            if (presenter.currentItemPresenter === currentItemPresenter) {
                return
            }
            val cameraKey = currentItemPresenter?.playerDataHolder?.cameraKey
            val deviceSerial = currentItemPresenter?.playerDataHolder?.deviceSerial
            val deviceType = currentItemPresenter?.playerDataHolder?.deviceType
            // With a null item, deviceSerial, deviceType and the scene-log extra are all passed as
            // null.
            PageDeviceInfoManager.getInstance().updatePageDeviceInfo(presenter.operationView.getActivity(), deviceSerial, deviceType)
            OblatixSceneLog.with(presenter.operationView.getActivity()).sceneLog(SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.ITEM_CHECK).extra(currentItemPresenter?.playerDataHolder?.cameraKey).operationStatus(SceneOperate.COMMAND).build())
            presenter.currentItemPresenter?.setSoundStatus(false, false)
            (presenter as BasePlayerOperationPresenter<PlayerItemContract.ItemPresenter>).currentItemPresenter = currentItemPresenter
            // The new item's own sound flag, play status and operation list are pushed to the
            // shared view. The controls then reflect the item that was just selected rather than
            // the old one.
            currentItemPresenter?.let {
                presenter.changeSoundStatus(it.playerDataHolder.isOpenSound)
                presenter.operationView.updatePlayStatus(it.playerDataHolder.playStatus)
                presenter.operationView.updateOperationStatus(it.playerDataHolder.operationInfoList)
            }
            // This runs after the reassignment, so exactly the new item gets selectStatus true.
            // When null was selected, every item in allPresenters ends up false.
            for (itemPresenterTemp in presenter.allPresenters) {
                itemPresenterTemp.playerDataHolder.selectStatus = itemPresenterTemp === presenter.currentItemPresenter
            }
        }
    }
}
