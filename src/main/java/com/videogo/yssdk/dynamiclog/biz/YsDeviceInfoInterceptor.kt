/*
 * Runs before every Activity.onCreate to find a device id in the launching intent's extras and
 * pass it to DynamicLogUtils.hookOnActivityCreate. A single aspect instance is built when the
 * companion initialises; aspectOf and hasAspect expose it, and a construction failure becomes the
 * cause of NoAspectBoundException. Each Activity instance is handled at most once.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.app.Activity
import android.text.TextUtils
import java.util.WeakHashMap
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class YsDeviceInfoInterceptor {

    /**
     * Used as a weak set of handled activities; the value is never read.
     */
    private val hookActivityMap = WeakHashMap<Activity, Any>()

    companion object {
        private var perSingletonInstance: YsDeviceInfoInterceptor? = null
        private var initFailureCause: Throwable? = null

        @JvmStatic
        fun aspectOf(): YsDeviceInfoInterceptor {
            if (perSingletonInstance == null) {
                throw NoAspectBoundException(
                    "com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor",
                    initFailureCause
                )
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        init {
            try {
                // Construction errors are caught so class loading succeeds; aspectOf then reports
                // them.
                perSingletonInstance = YsDeviceInfoInterceptor()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }
    }

    @Around("execution(void android.app.Activity.onCreate(..))")
    fun hookOnActivityCreate(joinPoint: ProceedingJoinPoint) {
        try {
            val target = joinPoint.target
            if (target is Activity && !hookActivityMap.containsKey(target)) {
                val keys = target.intent.extras?.keySet()
                var deviceIdKey: String? = null

                // 取第一个包含设备信息的 key
                if (keys != null) {
                    // Takes the first key in bundle iteration order containing "device_id" or
                    // "subserial", ignoring case.
                    for (key in keys) {
                        if (key.contains("device_id", true) || key.contains(
                                "subserial",
                                true
                            )
                        ) {
                            deviceIdKey = key
                            break
                        }
                    }
                }

                if (deviceIdKey != null) {
                    val deviceId: String? = target.intent.extras?.getString(deviceIdKey)
                    if (!TextUtils.isEmpty(deviceId)) {
                        DynamicLogUtils.hookOnActivityCreate(target, deviceId)
                    }
                }

                // Marked even when no id was found, so a repeated onCreate on the same instance is
                // skipped.
                hookActivityMap[target] = this
            }
        } catch (t: Throwable) {
            // Errors are swallowed so the activity's own onCreate below still runs.
            t.printStackTrace()
        }

        // Proceeding last means the callback runs before the activity's onCreate body.
        joinPoint.proceed()
    }
}
