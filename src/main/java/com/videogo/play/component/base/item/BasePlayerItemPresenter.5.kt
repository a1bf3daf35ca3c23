package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.videogo.constant.Config
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack,
    @JvmField val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler,
    Handler.Callback {

    companion object {
        /**
         * Record timer period in seconds.
         */
        private const val INTERVAL_RECORD = 1f
    }

    @JvmField
    var recordDisposable: Disposable? = null

    /**
     * Must be assigned before any handler that reads it runs, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    // Runs the handler only while this presenter is valid, then logs its cost time and parameters.
    private inline fun runIfValid(signature: String, args: Array<Any?>, body: () -> Unit) {
        val startTime = System.currentTimeMillis()
        if (!isValid()) {
            LogUtil.debugLog("PlayInterceptor",
                "check play item valid signature: " + signature
                        + "   current presenter is not valid, method will not execute,please check")
            return
        }
        // The cost log below is written only after body returns; an invalid presenter or a
        // throwing body produces no cost line.
        body()
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        for (i in args.indices) {
            builder.append(i)
            builder.append(": ")
            // Null arguments are printed as "null", so the log is built even when a parameter is
            // null.
            builder.append(args[i]?.toString() ?: "null")
            builder.append("     ")
        }
        LogUtil.debugLog("PlayInterceptor",
            "check play item valid signature: " + signature
                    + "   costTime: " + (endTime - startTime) + "   and parameters are "
                    + builder.toString())
    }

    private fun handlePlaySuccess() {
        runIfValid("BasePlayerItemPresenter.handlePlaySuccess()", arrayOf<Any?>()) {
            val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
            // The scene log needs an Activity; if the context is not one, only the logging is
            // skipped and the rest still runs.
            val activity = playerItemView.context as? Activity
            if (activity != null) {
                OblatixSceneLog.with(activity)
                    .sceneLog(SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.SUCCESS).extra(playerItemDataHolder.cameraKey)
                        .desc(mRealPlayManager.playType).operateId(logId[0]).traceId(logId[1]).build())
            }
            // The start time and status are set before the view and callback are notified, so they
            // already see STATUS_PLAY.
            playerItemDataHolder.playStartTime = System.currentTimeMillis()
            playerItemDataHolder.playStatus = PlayStatus.STATUS_PLAY
            if (Config.LOGGING) {
                playerItemView.updateDebugPlayInfo(mRealPlayManager.playInfo)
            }
            playerItemView.playSuccess()
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY, 0)
            updateBatteryOperation(null, true)
            captureForCover()
        }
    }

    override fun handlePtzControlFail(msg: Message) {
        runIfValid("BasePlayerItemPresenter.handlePtzControlFail(..)", arrayOf<Any?>(msg)) {
            // The direction indicator is cleared for every failure, whether or not the code is
            // logged or mapped below.
            playerItemView.updatePtzDirection(false, -1)
            val arg1 = msg.arg1
            val arg2 = msg.arg2
            // These PTZ error codes are not reported to the scene error log.
            if (arg2 != 380515 && arg2 != 380516 && arg2 != 380517 && arg2 != 380518 && arg2 != 151015
                && arg2 != 151016 && arg2 != 151017 && arg2 != 151018) {
                val activity = playerItemView.context as? Activity
                if (activity != null) {
                    val logId = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
                    OblatixSceneLog.with(activity)
                        .sceneError(SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                            .sceneInfo(LivePlayScene.PTZ).errorCode(arg2)
                            .deviceSerial(playerItemDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerItemDataHolder.version).build())
                }
            }
            // Maps the error code to the PTZ direction passed to the view.
            val direction = when (arg2) {
                151015, 380515 -> 0
                151016, 380516 -> 1
                151017, 380517 -> 2
                151018, 380518 -> 3
                else -> -1
            }
            // The view is only told the direction ended while PTZ is still operating; codes
            // outside the mapping pass -1.
            if (playerItemDataHolder.getOperationInfo(OperationType.PTZ).operationStatus === OperationStatus.OPERATING) {
                playerItemView.ptzDirectionEnd(direction)
            }
            operationCallBack.onPtzFailed(this, arg1, arg2)
        }
    }

    override fun handleRecordSucceed(recordFilePath: String) {
        runIfValid("BasePlayerItemPresenter.handleRecordSucceed(..)", arrayOf<Any?>(recordFilePath)) {
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
            val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
            operationInfo.recordPath = recordFilePath
            operationCallBack.recordStatusChanged(this, OperationStatus.OPERATING, 0)
            operationInfo.lastOperationTime = System.currentTimeMillis()
            // Any earlier ticker is disposed first, so a repeated success never leaves two tickers
            // adding duration to the same record.
            recordDisposable?.dispose()
            recordDisposable = null
            // Ticks start at once (initial delay 0) and then every INTERVAL_RECORD seconds;
            // toLong() truncates, so 1.5f would give a 1-second period.
            recordDisposable = subscribeAsync(Observable.interval(0, INTERVAL_RECORD.toLong(), TimeUnit.SECONDS),
                { aLong: Long ->
                    if (!isValid()) {
                        recordDisposable?.dispose()
                        recordDisposable = null
                    } else {
                        operationInfo.addOperationDuration(aLong)
                        operationCallBack.operationTimeChanged(this,
                            operationInfo.operationType,
                            operationInfo.operationDuration)
                        operationInfo.lastOperationTime = System.currentTimeMillis()
                    }
                })
        }
    }

    override fun handleRecordFailed(err: Int) {
        runIfValid("BasePlayerItemPresenter.handleRecordFailed(..)", arrayOf<Any?>(err)) {
            playerItemView.changeRecordStatus(false, -1)
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
            operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, err)
            mRealPlayerHelper.stopRecordTask(mRealPlayManager)
            playerItemView.changeRecordStatus(false, 0)
            // The ticker is disposed after the record task is stopped, so no further duration
            // updates follow the failure.
            recordDisposable?.dispose()
            recordDisposable = null
        }
    }

    override fun handleRemoteQuietFail(err: Int) {
        runIfValid("BasePlayerItemPresenter.handleRemoteQuietFail(..)", arrayOf<Any?>(err)) {
            operationCallBack.remoteQuietFinished(this, false, err)
        }
    }

    override fun handleRemoteQuietSuccess() {
        runIfValid("BasePlayerItemPresenter.handleRemoteQuietSuccess()", arrayOf<Any?>()) {
            operationCallBack.remoteQuietFinished(this, true, 0)
        }
    }

    override fun handleSetAlarmFail(msg: String?) {
        runIfValid("BasePlayerItemPresenter.handleSetAlarmFail(..)", arrayOf<Any?>(msg)) {
            playerItemDataHolder.getOperationInfo(OperationType.ALARM).operationStatus = OperationStatus.FAIL
            operationCallBack.setAlarmFinished(this, false, msg)
        }
    }
}
