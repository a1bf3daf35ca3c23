/*
 * Reports whether the device has a screen notch and how tall it is. hasNotchInScreen compares
 * Build.MANUFACTURER case-insensitively against four names and calls the matching probe. Depending
 * on the maker, the probe reads a hidden system class through reflection, a package manager
 * feature or a system property. getNotchHeight runs the same check first, then dispatches the same
 * way to a height reader; some of those readers return fixed values. An empty or unmatched
 * manufacturer yields false or 0, and reflection failures are caught and end in false or 0 as
 * well.
 */
package com.videogo.playbackcomponent.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.videogo.widget.Utils

object NotchUtils {

    /**
     * 判断是否为华为刘海屏
     */
    fun hasHuaweiNotch(activity: Activity): Boolean {
        // Exceptions are swallowed without logging, so a missing class simply leaves the result
        // false.
        var ret = false
        try {
            val classLoader = activity.classLoader
            val clz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val method = clz.getMethod("hasNotchInScreen")
            // The method is static, so the class object passed as the receiver is ignored.
            ret = method.invoke(clz) as Boolean
        } catch (e: Exception) {
        }
        return ret
    }

    /**
     * 判断是否为OPPO刘海屏
     */
    fun hasOppoNotch(activity: Activity):Boolean{
        // No reflection is used here; if the feature is not declared, the result is false.
        return activity.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * 判断是否为VIVO刘海屏
     */
    fun hasVivoNotch(activity: Activity):Boolean{
        try {
            val ftFeature = Class.forName("android.util.FtFeature")
            val method = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // Invoked statically with a single int argument. Any reflection failure is printed and
            // falls through to false.
            return method.invoke(ftFeature, 0x00000020) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否为小米刘海屏
     */
    fun hasXiaomiNotch(activity: Activity):Boolean{
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getIntMethod =
                systemPropertiesClass.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
            // Uses the hidden SystemProperties.getInt with a default of 0. The `as` cast binds
            // before ==, so the result is true only when the property equals 1.
            return getIntMethod.invoke(systemPropertiesClass, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 读取小米刘海屏高度
     */
    fun getMIUINotchHeight(context: Context): Int {
        // Looks up a framework dimen resource; an identifier of 0 means it is absent, and the
        // method then returns 0.
        var identifier=context.resources.getIdentifier("notch_height","dimen","android");
        if (identifier > 0) {
            return context.resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    /**
     * 判断是否为有刘海屏的设备
     */
    fun hasNotchInScreen(activity: Activity): Boolean {
        val MANUFACTURER = Build.MANUFACTURER
        var ret = false
        // Matching ignores case, so an upper-case manufacturer string still selects the same
        // probe.
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            if (MANUFACTURER.equals(
                    "huawei",
                    ignoreCase = true
                )
            ) {
                ret = hasHuaweiNotch(activity)
            } else if (MANUFACTURER.equals(
                    "xiaomi",
                    ignoreCase = true
                )
            ) {
                ret = hasXiaomiNotch(activity)
            } else if (MANUFACTURER.equals(
                    "oppo",
                    ignoreCase = true
                )
            ) {
                ret = hasOppoNotch(activity)
            } else if (MANUFACTURER.equals(
                    "vivo",
                    ignoreCase = true
                )
            ) {
                ret = hasVivoNotch(activity)
            }
        }
        return ret
    }

    /**
     * 获取刘海屏的大小
     */
    fun getNotchHeight(activity: Activity): Int {
        var notchHeight = 0
        // Returning early keeps the height readers from running on devices that report no notch.
        if (!hasNotchInScreen(activity)) {
            return notchHeight
        }
        val MANUFACTURER = Build.MANUFACTURER
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            if (MANUFACTURER.equals(
                    "huawei",
                    ignoreCase = true
                )
            ) {
                notchHeight = getNotchSizeAtHuawei(activity)
            } else if (MANUFACTURER.equals(
                    "xiaomi",
                    ignoreCase = true
                )
            ) {
                notchHeight = getMIUINotchHeight(activity)
            } else if (MANUFACTURER.equals(
                    "oppo",
                    ignoreCase = true
                )
            ) {
                notchHeight = getNotchSizeAtOppo()
            } else if (MANUFACTURER.equals(
                    "vivo",
                    ignoreCase = true
                )
            ) {
                notchHeight = getNotchSizeAtVivo(activity)
            }
        }
        return notchHeight
    }

    /**
     * 读取华为刘海屏高度
     */
    fun getNotchSizeAtHuawei(context: Context): Int {
        // The default [0, 0] makes any failure return a height of 0. Otherwise index 1 of the
        // returned array is taken as the height.
        var ret = intArrayOf(0, 0) // [width, height]
        try {
            val cl = context.classLoader
            val hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("getNotchSize")
            ret = get.invoke(hwNotchSizeUtil) as IntArray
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
     * 读取OPPO刘海屏高度
     */
    fun getNotchSizeAtOppo(): Int {
        // A constant, returned as is without density conversion, unlike the reader below.
        return 80
    }

    /**
     * 读取VIVO刘海屏高度
     */
    fun getNotchSizeAtVivo(context: Context): Int {
        // Converts a dp value to pixels, so the result varies with screen density.
        return com.videogo.widget.Utils.dp2px(context,27)
    }
}
