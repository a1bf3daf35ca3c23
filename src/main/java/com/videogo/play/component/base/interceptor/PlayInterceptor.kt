/*
 * AspectJ aspect that wraps public void methods of item and operation presenters and skips a call
 * when its presenter is not in a usable state. Each advice checks the target and returns without
 * proceeding if the check fails. Otherwise it runs the method and logs its signature, elapsed time
 * and arguments. Methods marked NotCheck are never wrapped. For operation presenters, the
 * OperationCheck annotation picks exactly one of the two operation advices, since their pointcuts
 * differ only in requiring or excluding it.
 */
package com.videogo.play.component.base.interceptor

import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract
import com.videogo.util.LogUtil
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class PlayInterceptor {

    companion object {
        const val TAG = "PlayInterceptor"

        /**
         * Created once when the companion is loaded, so aspectOf always returns this same object
         * and hasAspect can report true unconditionally.
         */
        private val instance = PlayInterceptor()

        /**
         * The one instance of this aspect, as the woven presenters ask for it.
         */
        @JvmStatic
        fun aspectOf(): PlayInterceptor = instance

        @JvmStatic
        fun hasAspect(): Boolean = true
    }

    /**
     * The + matches ItemPresenter and every subtype, with any arguments. Only void methods are
     * matched, so skipping proceed leaves the caller no return value to miss.
     */
    @Around(
        "execution(public void com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter+.*(..)) && " +
                "!@annotation(com.videogo.play.component.base.interceptor.NotCheck)"
    )
    fun checkPlayerItemValid(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        // Target is null for static methods, and those are let through. The is check also
        // smart-casts so isValid can be called.
        if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
            LogUtil.debugLog(
                TAG,
                "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   " +
                        "current presenter is not valid, method will not execute,please check"
            )
            return
        }
        // If the method throws, the exception passes through and nothing is logged. The measured
        // time also includes the check above.
        proceedingJoinPoint.proceed()
        val costTime = System.currentTimeMillis() - startTime
        val stringBuilder = StringBuilder()
        // Builds an index-labelled argument list, e.g. args ("a", null) give "0: a     1: null
        // ".
        proceedingJoinPoint.args.forEachIndexed { index, s ->
            stringBuilder.append(index).append(": ").append(s?.toString() ?: "null").append("     ")
        }
        LogUtil.debugLog(
            TAG,
            "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${costTime}   and parameters are ${stringBuilder.toString()}"
        )
    }

    /**
     * Applies only to operation presenter methods that carry OperationCheck. Those are checked
     * with canOperate instead of isValid.
     */
    @Around(
        "execution(public void com.videogo.play.component.base.operation.PlayerOperationContract.OperationPresenter+.*(..)) && " +
                "!@annotation(com.videogo.play.component.base.interceptor.NotCheck) && " +
                "@annotation(com.videogo.play.component.base.interceptor.OperationCheck)"
    )
    fun checkPlayerOperatable(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
            LogUtil.debugLog(
                TAG,
                "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   " +
                        "operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        // Only the first argument is examined, and only when it is an ItemPresenter. The !==
        // comparison is by reference, so a different presenter object is refused even if it equals
        // the current one. Null or empty args skip this test.
        val args = proceedingJoinPoint.args
        // 回调的 presenter 不是当前 presenter 时不执行
        if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
            LogUtil.debugLog(
                TAG,
                "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   " +
                        "operation call back is not current, method will not execute,please check"
            )
            return
        }
        proceedingJoinPoint.proceed()
        val costTime = System.currentTimeMillis() - startTime
        val stringBuilder = StringBuilder()
        proceedingJoinPoint.args.forEachIndexed { index, s ->
            stringBuilder.append(index).append(": ").append(s?.toString() ?: "null").append("     ")
        }
        LogUtil.debugLog(
            TAG,
            "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${costTime}   and parameters are ${stringBuilder.toString()}"
        )
    }

    @Around(
        "execution(public void com.videogo.play.component.base.operation.PlayerOperationContract.OperationPresenter+.*(..)) && " +
                "!@annotation(com.videogo.play.component.base.interceptor.NotCheck) && " +
                "!@annotation(com.videogo.play.component.base.interceptor.OperationCheck)"
    )
    /**
     * Handles operation presenter methods without OperationCheck and gates them on isValid. The
     * timing and logging match the other advices.
     */
    fun checkPlayerOperationValid(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
            LogUtil.debugLog(
                TAG,
                "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   " +
                        "operationPresenter is not valid, method will not execute,please check"
            )
            return
        }
        proceedingJoinPoint.proceed()
        val costTime = System.currentTimeMillis() - startTime
        val stringBuilder = StringBuilder()
        proceedingJoinPoint.args.forEachIndexed { index, s ->
            stringBuilder.append(index).append(": ").append(s?.toString() ?: "null").append("     ")
        }
        LogUtil.debugLog(
            TAG,
            "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${costTime}   and parameters are ${stringBuilder.toString()}"
        )
    }
}
