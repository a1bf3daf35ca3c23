package com.videogo.play.component.base.operation

import android.util.SparseArray
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract.OperationPresenter
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * This is the base for operation presenters that hold one item presenter per index. The presenter
 * in currentItemPresenter receives single-item operations, while the start-all methods act on
 * every entry in itemPresenterArray.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> :
    OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * This can be null. Every operation aimed at it uses a safe call, so with no current item
     * those operations do nothing.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * The keys are item indices, not positions. Look up by key with get and iterate by position
     * with valueAt.
     */
    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray()

    companion object {

        @JvmStatic
        fun `setVideoLevel_aroundBody63$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            level: Int,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            // This value is overwritten after the body runs, so the initial 0 is never logged.
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                // A target that is not an OperationPresenter skips both gates, and the call still
                // goes ahead.
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    // A rejected call returns before the timing log, so only this rejection line
                    // is logged for it.
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            // A callback from an item presenter that is no longer the current one is ignored
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                // The match is by identity against the target's own currentPresenter, and it only
                // applies when the first argument is an ItemPresenter. With any other first
                // argument, or with no arguments, this check lets the call through.
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            setVideoLevel_aroundBody62(`$this`, level, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            // Wall-clock milliseconds spent in the body. For example, a start of 1000 and an end
            // of 1012 log "costTime: 12".
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            // The arguments are read again after the body has run. Each one is written as "index:
            // value" followed by five spaces, so (2, null) becomes "0: 2     1: null     ".
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                // A null argument is written as the text "null" instead of failing.
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun setVoiceTalkMicrophone_aroundBody70(
            `$this`: BasePlayerOperationPresenter<*>,
            open: Boolean,
            `$pjp`: JoinPoint?,
        ) {
            if (open) {
                val currentPresenter = `$this`.currentItemPresenter
                currentPresenter?.openTalkMicrophone()
            } else {
                val currentPresenter = `$this`.currentItemPresenter
                currentPresenter?.closeTalkMicrophone()
            }
        }

        @JvmStatic
        fun `setVoiceTalkMicrophone_aroundBody71$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            open: Boolean,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            setVoiceTalkMicrophone_aroundBody70(`$this`, open, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startAllPlayByLifeCycle_aroundBody52(`$this`: BasePlayerOperationPresenter<*>, `$pjp`: JoinPoint?) {
            // The scene is set on every item before the status checks, even on items that end up
            // not being restarted.
            for (i in 0 until `$this`.itemPresenterArray.size()) {
                val itemPresenter = `$this`.itemPresenterArray.valueAt(i)
                val dataHolder = itemPresenter.getPlayerDataHolder()
                dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_START)
                // Only items that the lifecycle stopped are restarted here. An item stopped for
                // any other reason stays stopped.
                if (dataHolder.getPlayStatus() == PlayStatus.STATUS_STOP
                    && dataHolder.isStopByLifeCycle()
                ) {
                    itemPresenter.startPlay()
                }
                // The status is read again here, after any startPlay above. This check therefore
                // sees whatever status that start left behind.
                if (dataHolder.getPlayStatus() == PlayStatus.STATUS_FAIL
                    && !dataHolder.isPrePlayCheckSuccess()
                ) {
                    itemPresenter.startPlay()
                }
            }
        }

        @JvmStatic
        fun `startAllPlayByLifeCycle_aroundBody53$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                // The bulk and index-based starts use only isValid. The operations on the current
                // item also need canOperate and pass the stale-callback check.
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startAllPlayByLifeCycle_aroundBody52(`$this`, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startAllPlayItem_aroundBody50(
            `$this`: BasePlayerOperationPresenter<*>,
            force: Boolean,
            activeByUser: Boolean,
            `$pjp`: JoinPoint?,
        ) {
            for (i in 0 until `$this`.itemPresenterArray.size()) {
                val itemPresenter = `$this`.itemPresenterArray.valueAt(i)
                // force starts paused items too. Without it, paused items are skipped. The
                // password is always null here, and activeByUser is passed through unchanged.
                if (force || !itemPresenter.getPlayerDataHolder().isPause()) {
                    itemPresenter.startPlay(null, activeByUser)
                }
            }
        }

        @JvmStatic
        fun `startAllPlayItem_aroundBody51$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            force: Boolean,
            activeByUser: Boolean,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startAllPlayItem_aroundBody50(`$this`, force, activeByUser, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startOperation_aroundBody34(`$this`: BasePlayerOperationPresenter<*>, operationType: OperationType, `$pjp`: JoinPoint?) {
            `$this`.currentItemPresenter?.startOperation(operationType)
        }

        @JvmStatic
        fun `startOperation_aroundBody35$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            operationType: OperationType,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startOperation_aroundBody34(`$this`, operationType, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startPlayItem_aroundBody36(`$this`: BasePlayerOperationPresenter<*>, index: Int, password: String?, `$pjp`: JoinPoint?) {
            // itemPresenterArray.get takes a key, not a position. An index with no entry returns
            // null and nothing starts. The loops above use valueAt, which walks positions instead.
            `$this`.itemPresenterArray.get(index)?.startPlay(password)
        }

        @JvmStatic
        fun `startPlayItem_aroundBody37$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            index: Int,
            password: String?,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody36(`$this`, index, password, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startPlayItem_aroundBody38(`$this`: BasePlayerOperationPresenter<*>, `$pjp`: JoinPoint?) {
            `$this`.startPlayItem(null)
        }

        @JvmStatic
        fun `startPlayItem_aroundBody39$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody38(`$this`, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        @JvmStatic
        fun startPlayItem_aroundBody40(`$this`: BasePlayerOperationPresenter<*>, password: String?, `$pjp`: JoinPoint?) {
            `$this`.currentItemPresenter?.startPlay(password)
        }

        @JvmStatic
        fun `startPlayItem_aroundBody41$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            password: String?,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody40(`$this`, password, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }
    }
}
