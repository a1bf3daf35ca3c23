package com.videogo.play.component.base.operation

import android.util.SparseArray
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.util.LogUtil

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    var valid: Boolean = false

    val itemPresenterArray: SparseArray<IP> = SparseArray()
    var currentItemPresenter: IP? = null

    override fun stopPlayItem(key: Int) {
        runIfCanOperate("BasePlayerOperationPresenter.stopPlayItem(..)", key) {
            // An unknown key yields null and the call does nothing.
            itemPresenterArray.get(key)?.stopPlay()
        }
    }

    override fun stopPlayItem() {
        runIfCanOperate("BasePlayerOperationPresenter.stopPlayItem()") {
            currentItemPresenter?.stopPlay()
        }
    }

    fun stopAllPlayItem() {
        runIfValid("BasePlayerOperationPresenter.stopAllPlayItem()") {
            // SparseArray keys need not be contiguous, so values are visited by position.
            for (index in 0 until itemPresenterArray.size()) {
                itemPresenterArray.valueAt(index).stopPlay()
            }
        }
    }

    override fun stopPtzDrag() {
        val info: OperationInfo? =
            currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ)
        // -1 means no PTZ command is pending.
        val lastPtzCommand = info?.lastPtzCommand ?: -1
        if (lastPtzCommand != -1) {
            // Finish the PTZ command that is still running
            currentItemPresenter?.setPtzCommand(lastPtzCommand, 5, false)
            // Cleared so a repeated stopPtzDrag() does not resend the finished command.
            info?.lastPtzCommand = -1
        }
        // Called whether or not a command was pending.
        currentItemPresenter?.ptzCommandEnd()
        operationView.updateOperationStatus(info as OperationInfo)
    }

    open fun stopAllOperation() {
        runIfValid("BasePlayerOperationPresenter.stopAllOperation()") {
            for (index in 0 until itemPresenterArray.size()) {
                itemPresenterArray.valueAt(index).stopAllOperation()
            }
        }
    }

    open fun stopOperation(operationType: OperationType) {
        runIfCanOperate("BasePlayerOperationPresenter.stopOperation(..)", operationType) {
            currentItemPresenter?.stopOperation(operationType)
        }
    }

    protected open fun stopAllPlayByLifeCycle() {
        runIfValid("BasePlayerOperationPresenter.stopAllPlayByLifeCycle()") {
            if (!valid) {
                return@runIfValid
            }
            for (index in 0 until itemPresenterArray.size()) {
                val presenter = itemPresenterArray.valueAt(index)
                // The scene is set before stopPlay() so it is already in place when the item
                // stops.
                presenter.playerDataHolder.playScene = PlayerSceneType.LIFE_CYCLE_STOP
                // Only items that were playing or starting are flagged; idle items are still
                // stopped but not flagged.
                if (presenter.playerDataHolder.playStatus === PlayStatus.STATUS_PLAY ||
                    presenter.playerDataHolder.playStatus === PlayStatus.STATUS_START
                ) {
                    presenter.playerDataHolder.stopByLifeCycle = true
                }
                presenter.stopPlay()
            }
            // Operations are stopped only after every item's playback has been stopped.
            stopAllOperation()
        }
    }

    // Runs the operation only while the presenter is valid and logs its cost and parameters
    private fun runIfValid(signature: String, vararg args: Any?, block: () -> Unit) {
        val startTime = System.currentTimeMillis()
        if (!isValid()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: " + signature +
                    "   operationPresenter is not valid, method will not execute,please check"
            )
            return
        }
        block()
        // The cost covers only the block; the rejected path logs no time.
        val endTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation valid signature: " + signature +
                "   costTime: " + (endTime - startTime) + "   and parameters are " + formatArgs(args)
        )
    }

    // Runs the operation only when it may operate and no other item presenter is the caller,
    // then logs its cost and parameters
    private fun runIfCanOperate(signature: String, vararg args: Any?, block: () -> Unit) {
        val startTime = System.currentTimeMillis()
        if (!canOperate()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature +
                    "   operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        // Only the first argument is checked, and only if it is an item presenter; the Int and
        // OperationType arguments passed here never match, so those calls are gated by
        // canOperate() alone.
        if (args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter &&
            args[0] !== getCurrentPresenter()
        ) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature +
                    "   operation call back is not current, method will not execute,please check"
            )
            return
        }
        block()
        val endTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation can operate signature: " + signature +
                "   costTime: " + (endTime - startTime) + "   and parameters are " + formatArgs(args)
        )
    }

    /**
     * Numbers each argument from 0. For example, args (3, null) gives "0: 3     1: null     ",
     * with five trailing spaces after each entry.
     */
    private fun formatArgs(args: Array<out Any?>): String {
        val builder = StringBuilder()
        for (index in args.indices) {
            builder.append(index)
            builder.append(": ")
            builder.append(args[index]?.toString() ?: "null")
            builder.append("     ")
        }
        return builder.toString()
    }
}
