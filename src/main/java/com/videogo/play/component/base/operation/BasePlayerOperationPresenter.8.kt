package com.videogo.play.component.base.operation

import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>,
    operationView: PlayerOperationContract.OperationView<*, *>,
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    val operationView: PlayerOperationContract.OperationView<*, *> = operationView
    /**
     * Null when no item is selected. The perform functions below then return without acting.
     */
    var currentItemPresenter: IP? = null
    companion object {
        @JvmStatic
        fun performSound(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            // Flips the sound flag of the current item. With no current item or no data holder,
            // nothing changes.
            presenter.currentItemPresenter?.playerDataHolder?.let {
                presenter.changeSoundStatus(!it.isOpenSound)
            }
        }

        // Runs performSound only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun performSoundAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            // Wall-clock start time. The cost logged at the end covers only calls that pass both
            // guards; rejected calls log no cost.
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Checked first, so a presenter that cannot operate is rejected before its arguments
            // are looked at.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            // The comparison is by reference, so only the exact current item presenter passes.
            // When the first argument is missing or is not an item presenter, the call is let
            // through.
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            performSound(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            // Builds "index: value" pairs, each followed by five spaces. For example, two
            // arguments with the second null give "0: p     1: null     ".
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            // With start 1000 and end 1012, this logs costTime: 12.
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        @JvmStatic
        fun performTalk(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            // High-risk playback blocks talk in both directions, before any talk state is read.
            if (dataHolder.playDataInfo?.isHighRisk == true) {
                presenter.operationView.showToast(R.string.play_component_operational_fail)
                return
            }
            // The sound-locate dialog interrupts only a start. A talk in progress can always be
            // stopped, and talk marked as prior to PTZ skips the dialog.
            if (!dataHolder.isTalkPriorToPtz && dataHolder.isOnSoundLocate
                && dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING) {
                presenter.operationView.showTalkOnSoundLocalizationDialog()
                return
            }
            // Toggles talk: stops it when it is operating and starts it otherwise.
            if (dataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                presenter.stopOperation(OperationType.TALK)
            } else {
                presenter.startOperation(OperationType.TALK)
            }
        }

        // Runs performTalk only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun performTalkAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            performTalk(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        // Runs performTvEntryPlayback only if the presenter is valid, then logs the cost.
        @JvmStatic
        fun performTvEntryPlaybackAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Only validity is checked here. Unlike sound and talk, there is no current-item
            // check, so calls for any item go through.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
                return
            }
            performTvEntryPlayback(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        @JvmStatic
        fun performVideoLevel(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            // The same toggle as talk, but with no high-risk or sound-locate gate.
            if (dataHolder.getOperationInfo(OperationType.VIDEO_LEVEL).operationStatus == OperationStatus.OPERATING) {
                presenter.stopOperation(OperationType.VIDEO_LEVEL)
            } else {
                presenter.startOperation(OperationType.VIDEO_LEVEL)
            }
        }

        // Runs performVideoLevel only if the presenter is valid, then logs the cost.
        @JvmStatic
        fun performVideoLevelAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
                return
            }
            performVideoLevel(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        @JvmStatic
        fun playDeviceEncrypt(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, joinPoint: JoinPoint) {
            // Calls for items other than the current one are dropped without touching the view.
            if (itemPresenter === presenter.currentItemPresenter) {
                // The decrypt dialog appears only when play was started by the user. The status
                // refresh below runs either way.
                if (itemPresenter.playerDataHolder.isPlayActiveByUser) {
                    presenter.operationView.showDecryptDialog(itemPresenter.playerDataHolder.deviceSerial, itemPresenter.playerDataHolder.channelNo, itemPresenter.playerDataHolder.encryptPassword)
                }
                presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            }
        }

        // Runs playDeviceEncrypt only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun playDeviceEncryptAdvice(presenter: BasePlayerOperationPresenter<*>, dataHolder: PlayerItemContract.ItemPresenter, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            playDeviceEncrypt(presenter, dataHolder, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        // Runs playLimitCountDown only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun playLimitCountDownAdvice(presenter: BasePlayerOperationPresenter<*>, dataHolder: PlayerItemContract.ItemPresenter, time: Int, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            playLimitCountDown(presenter, dataHolder, time, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        @JvmStatic
        fun playStatusChanged(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int, joinPoint: JoinPoint) {
            // Window mode is applied for every status except INIT and START, using the configured
            // window count and the number of presenters.
            if (playStatus !== PlayStatus.STATUS_INIT && playStatus !== PlayStatus.STATUS_START) {
                itemPresenter.realPlayerManager.setPlayModeAndWindow(presenter.operationDataHolder.playWindowCount, presenter.getAllPresenters().size)
            }
            if (playStatus === PlayStatus.STATUS_FAIL) {
                // A failed play clears the battery operation of this item.
                itemPresenter.updateBatteryOperation(null, false)
            }
            // Only the current item drives the view. The cleanup below still runs for every item,
            // current or not.
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.updatePlayStatus(playStatus)
                presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            }

            // A stopped, failed or paused play ends PTZ, recording, microscope, enlarge and
            // fish-eye on this item. Each one is stopped only if it is operating, so idle
            // operations get no stop call.
            if (playStatus === PlayStatus.STATUS_STOP || playStatus === PlayStatus.STATUS_FAIL || playStatus === PlayStatus.STATUS_PAUSE) {
                val playerDataHolder = itemPresenter.playerDataHolder
                if (playerDataHolder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.PTZ)
                }
                if (playerDataHolder.getOperationInfo(OperationType.RECORD).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.RECORD)
                }
                if (playerDataHolder.getOperationInfo(OperationType.MICROSCOPE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.MICROSCOPE)
                }
                if (playerDataHolder.getOperationInfo(OperationType.ENLARGE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.ENLARGE)
                }
                if (playerDataHolder.getOperationInfo(OperationType.FISH_EYE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.FISH_EYE)
                }
            }
            if (playStatus === PlayStatus.STATUS_PLAY) {
                val playerDataHolder = itemPresenter.playerDataHolder
//                播放成功操作
                if (playerDataHolder.supportFishEyeMode()) {
                    // Each successful play restores the last saved place and correction modes.
                    // Only the current item's fish-eye status is pushed to the view.
                    itemPresenter.setFecMode(playerDataHolder.lastFecPlaceMode, playerDataHolder.lastFecCorrectMode)
                    if (presenter.currentItemPresenter === itemPresenter) {
                        presenter.operationView.updateOperationStatus(playerDataHolder.getOperationInfo(OperationType.FISH_EYE))
                    }
                }
            }
        }

    }
}
