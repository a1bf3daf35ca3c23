/*
 * Detects whether the device has a display notch and how tall it is, by matching
 * Build.MANUFACTURER case-insensitively against four makers and calling that maker's probe. The
 * probes use reflection on vendor classes, a system property, a package-manager feature flag or a
 * framework dimen resource. Reflective failures are caught and turn into false or 0, and any other
 * manufacturer also gives false and 0. getNotchHeight asks hasNotchInScreen first and looks up a
 * height source only when it returns true.
 */
package com.videogo.multiplay.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.videogo.widget.Utils

object NotchUtil {
    /**
     * 判断华为手机是否有刘海屏
     *
     * @return true 是刘海屏
     */
    fun checkHuaweiNotch(activity: Activity?): Boolean {
        // Any exception from loading the vendor class or invoking its method, such as the class
        // being absent on other firmware, is swallowed silently and the method falls through to
        // false.
        try {
            val classLoader =
                activity!!.classLoader
            val HwNotchSizeUtil =
                classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get =
                HwNotchSizeUtil.getMethod("hasNotchInScreen")
            return get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * OPPO 判断是否有刘海屏
     */
    fun hasOppoNotch(activity: Activity): Boolean {
        // Answers from a system feature flag reported by the package manager rather than through
        // reflection.
        return activity.packageManager
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * VIVO判断是否有刘海屏
     */
    fun hasVivoNotch(activity: Activity?): Boolean {
        // Reflectively calls isFeatureSupport with an int flag and casts the result to Boolean; a
        // missing class or method is printed and mapped to false.
        try {
            val FtFeature =
                Class.forName("android.util.FtFeature")
            val getFeature = FtFeature.getMethod(
                "isFeatureSupport",
                Int::class.javaPrimitiveType
            )
            return getFeature.invoke(
                FtFeature,
                0x00000020
            ) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否是小米刘海屏。
     */
    fun hasXiaomiNotch(activity: Activity?): Boolean {
        var ret = false
        try {
            val SystemProperties =
                Class.forName("android.os.SystemProperties")
            val getInt = SystemProperties.getMethod(
                "getInt", String::class.java,
                Int::class.javaPrimitiveType
            )
            // The property is read as an int with default 0, so only a stored value of exactly 1
            // counts as a notch, and a missing property gives false.
            ret = (getInt.invoke(
                SystemProperties, "ro.miui.notch", 0
            ) as Int == 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 小米的刘海屏高度，读取系统 notch_height 尺寸资源
     */
    fun getMIUINotchHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the framework has no such dimen, so the result then stays 0
        // instead of throwing.
        val resId = context.resources.getIdentifier(
            "notch_height", "dimen",
            "android"
        )
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)
        }
        return result
    }

    /**
     * 是否需要适配刘海屏。
     */
    fun hasNotchInScreen(activity: Activity): Boolean {
        var ret = false
        val MANUFACTURER = Build.MANUFACTURER
        // An empty or null manufacturer returns false before any comparison.
        if (TextUtils.isEmpty(MANUFACTURER)) {
            return false
        }
        if (MANUFACTURER.equals("huawei", ignoreCase = true)) {
            ret = checkHuaweiNotch(activity)
        } else if (MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
            ret = hasXiaomiNotch(activity)
        } else if (MANUFACTURER.equals("oppo", ignoreCase = true)) {
            ret = hasOppoNotch(activity)
        } else if (MANUFACTURER.equals("vivo", ignoreCase = true)) {
            ret = hasVivoNotch(activity)
        }
        return ret
    }

    /**
     * Notch height.
     */
    fun getNotchHeight(activity: Activity): Int {
        // Checking for a notch first keeps fixed vendor heights, such as Oppo's 80, from being
        // reported on that maker's devices that have no notch.
        if (!hasNotchInScreen(activity)) {
            return 0
        }
        var notchHeight = 0
        val MANUFACTURER = Build.MANUFACTURER
        if (MANUFACTURER.equals("huawei", ignoreCase = true)) {
            notchHeight = getNotchSizeAtHuawei(activity)
        } else if (MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
            notchHeight = getMIUINotchHeight(activity)
        } else if (MANUFACTURER.equals("oppo", ignoreCase = true)) {
            notchHeight = getNotchSizeAtOppo()
        } else if (MANUFACTURER.equals("vivo", ignoreCase = true)) {
            notchHeight = getNotchSizeAtVivo(activity)
        }
        return notchHeight
    }

    /**
     * 华为获取刘海尺寸：width、height;
     * int[0]值# 为刘海宽度
     * int[1]值# 为刘海高度。
     */
    fun getNotchSizeAtHuawei(context: Context): Int {
        // Defaults to {0, 0} so a failed reflective call still yields 0 from index 1, which holds
        // the height per the layout described above.
        var ret = intArrayOf(0, 0)
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            ret = get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret[1]
    }

    /**
     * Oppo厂商的刘海高度按80px计算
     */
    fun getNotchSizeAtOppo(): Int {
        // A fixed pixel value, not scaled by screen density.
        return 80
    }

    /**
     * VIVO的刘海高度按27dp计算
     */
    fun getNotchSizeAtVivo(context: Context): Int {
        // Unlike the Oppo value, this height is given in dp and converted to pixels for the
        // context through Utils.dp2px.
        return Utils.dp2px(context, 27)
    }

}
