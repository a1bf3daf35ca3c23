package com.videogo.play.component.base.operation

import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> :
    PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    companion object {
        // Around advice for addPlayItem(itemPresenter): skips the call when the presenter is not valid,
        // otherwise runs it and logs the time taken and the arguments.
        @JvmStatic
        fun `addPlayItem_aroundBody7$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The start time is taken before the validity check, so costTime includes the check as
            // well as the call.
            val startTime = System.currentTimeMillis()
            // The validity check applies only when the target is an OperationPresenter; any other
            // target runs the call unchecked.
            if (proceedingJoinPoint.target is PlayerOperationContract.OperationPresenter<*>) {
                val operationPresenter =
                    proceedingJoinPoint.target as PlayerOperationContract.OperationPresenter<*>
                if (!operationPresenter.isValid) {
                    LogUtil.debugLog(
                        "PlayInterceptor",
                        "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                    )
                    // Returning here means no item is added and no timing line is logged.
                    return
                }
            }
            // The body is called directly with the proceeding join point instead of through
            // proceed().
            addPlayItem_aroundBody6(presenter, itemPresenter, proceedingJoinPoint)
            // If the body throws, this line and the timing log are never reached.
            val endTime = System.currentTimeMillis()
            val loginfo = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                // Each argument is logged as "index: value" followed by five spaces, with null
                // shown as "null", e.g. "0: X     1: 1     ".
                loginfo.append(i).append(": ").append(proceedingJoinPoint.args[i] ?: "null")
                    .append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${endTime - startTime}   and parameters are $loginfo"
            )
        }

        @JvmStatic
        fun <T : PlayerItemContract.ItemPresenter> addPlayItem_aroundBody8(
            presenter: BasePlayerOperationPresenter<T>,
            deviceSerial: String?,
            channelNo: Int,
            point: JoinPoint
        ) {
            // The item presenter is built with 0 as its first argument and the given serial and
            // channel, then added through addPlayItem(itemPresenter).
            presenter.addPlayItem(presenter.initItemPlayerPresenter(0, deviceSerial, channelNo))
        }

        // Around advice for addPlayItem(deviceSerial, channelNo): skips the call when the presenter is not valid,
        // otherwise runs it and logs the time taken and the arguments.
        @JvmStatic
        fun <T : PlayerItemContract.ItemPresenter> `addPlayItem_aroundBody9$advice`(
            presenter: BasePlayerOperationPresenter<T>,
            deviceSerial: String?,
            channelNo: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerOperationContract.OperationPresenter<*>) {
                val operationPresenter =
                    proceedingJoinPoint.target as PlayerOperationContract.OperationPresenter<*>
                if (!operationPresenter.isValid) {
                    LogUtil.debugLog(
                        "PlayInterceptor",
                        "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            addPlayItem_aroundBody8(presenter, deviceSerial, channelNo, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val loginfo = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                loginfo.append(i).append(": ").append(proceedingJoinPoint.args[i] ?: "null")
                    .append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${endTime - startTime}   and parameters are $loginfo"
            )
        }
    }
}
