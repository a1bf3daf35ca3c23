package com.videogo.play.component.base.operation

import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>,
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * Runs [operation] only if this presenter can operate and the first argument, when it is an item
     * presenter, is the current one; afterwards logs the cost time and the parameters.
     */
    private inline fun interceptPlayOperation(signature: String, args: Array<Any?>, operation: () -> Unit) {
        // Time is taken before the checks, but a rejected call returns without logging a cost
        // time.
        val startTime = System.currentTimeMillis()
        if (!canOperate()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature
                        + "   operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        // Only a first argument that is an item presenter is compared, by identity, with
        // currentPresenter, so a callback from a stale item is dropped. Any other first argument
        // passes. Every call shown here passes an empty array, so for them only canOperate()
        // decides.
        if (args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter && args[0] !== currentPresenter) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature
                        + "   operation call back is not current, method will not execute,please check"
            )
            return
        }
        // The cost-time log below runs only if the operation returns normally; an exception skips
        // it.
        operation()
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        for (i in args.indices) {
            builder.append(i)
            builder.append(": ")
            builder.append(args[i]?.toString() ?: "null")
            builder.append("     ")
        }
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation can operate signature: " + signature
                    + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
        )
    }

    override fun performPlay() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPlay()", emptyArray()) {
            // A null current item presenter makes this a no-op, since both branches use safe
            // calls.
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            //如果正在播放或者开启中，认为是要停止播放
            if (itemDataHolder?.playStatus == PlayStatus.STATUS_PLAY || itemDataHolder?.playStatus == PlayStatus.STATUS_START) {
                // The stat event is sent only on the stop path, not when playback starts.
                HikStat.onEvent(18341)
                currentItemPresenter?.stopPlayAfterCaptureCover()
            } else {
                currentItemPresenter?.startPlay(null, true)
            }
        }
    }

    override fun performPrivacy() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPrivacy()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            // Toggles privacy relative to the holder's current flag; with no data holder nothing
            // is switched.
            itemDataHolder?.let { currentItemPresenter?.switchOperateStatus(7, !it.isOnPrivacy) }
        }
    }

    override fun performPtzCruise() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPtzCruise()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                currentItemPresenter?.switchOperateStatus(651, !it.isOnPtzCruise)
            }
        }
    }

    override fun performPtz() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPtz()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                if (it.getOperationInfo(
                        OperationType.PTZ
                    ).operationStatus == OperationStatus.OPERATING
                ) {
                    // The scene log is written before stopOperation, with logId[0] as operate id
                    // and logId[1] as trace id.
                    val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.STOP)
                    OblatixSceneLog.with(operationView.activity).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(
                            LivePlayScene.PTZ
                        ).operateId(logId[0]).traceId(logId[1]).extra(it.cameraKey)
                            .operationStatus(SceneOperate.STOP).build()
                    )
                    stopOperation(OperationType.PTZ)
                } else {
                    // Same logging order on start: the START scene log goes out before
                    // startOperation.
                    val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.START)

                    OblatixSceneLog.with(operationView.activity).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(
                            LivePlayScene.PTZ
                        ).operateId(logId[0]).traceId(logId[1]).extra(it.cameraKey)
                            .operationStatus(SceneOperate.START).build()
                    )
                    startOperation(OperationType.PTZ)
                }
            }
        }
    }

    override fun performRecord() {
        interceptPlayOperation("BasePlayerOperationPresenter.performRecord()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                val operationInfo = it.getOperationInfo(OperationType.RECORD)
                // In vertical layout only stopping a recording is counted; in landscape both stop
                // and start send distinct events.
                if (operationDataHolder.vertical) {
                    if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                        HikStat.onEvent(18230)
                    }
                } else {
                    if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                        HikStat.onEvent(18231)
                    } else {
                        HikStat.onEvent(18180)
                    }
                }
                // Reuses the status read above, so the stat event and the start/stop decision come
                // from one snapshot.
                if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                    stopOperation(OperationType.RECORD)
                } else {
                    startOperation(OperationType.RECORD)
                }
            }
        }
    }

    override fun performSoundLocalization(){
        interceptPlayOperation("BasePlayerOperationPresenter.performSoundLocalization()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            // Toggles sound localization against the holder's current flag; nothing happens
            // without a data holder.
            itemDataHolder?.let { currentItemPresenter?.switchOperateStatus(8, !it.isOnSoundLocate) }
        }
    }
}
