/*
 * Detects whether the screen has a notch and how tall it is, choosing a vendor-specific probe by
 * Build.MANUFACTURER (Huawei, Xiaomi, OPPO, vivo), matched case-insensitively. hasNotchInScreen
 * picks the presence check, and getNotchHeight calls it first and then the matching size lookup,
 * so any other manufacturer yields false and 0. The probes reach vendor or hidden platform APIs
 * through reflection or system features, and fall back to false or 0 when those are absent. No
 * state is kept, so every call queries the system again.
 */
package com.videogo.liveplay.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.videogo.widget.Utils

object NotchUtil {
    /**
     * 获取华为是否有刘海
     */
    fun hasHuaweiNotch(mContext: Activity): Boolean {
        var ret = false
        try {
            // Loads the vendor class through the activity's class loader and invokes its
            // no-argument method. Any reflection failure, such as the class being absent, is
            // swallowed silently and leaves ret false.
            val HwNotchSizeUtil = mContext.classLoader
                    .loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            ret = get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Exception) {

        }

        return ret
    }

    /**
     * 获取OPPO是否有刘海
     */
    fun hasOppoNotch(mContext: Activity): Boolean {
        // Presence is read as a declared system feature, so no reflection or exception handling is
        // needed here.
        return mContext.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * 获取VIVO是否有刘海
     */
    fun hasVivoNotch(activity: Activity): Boolean {
        var ret = false
        try {
            val ftFeature = Class.forName("android.util.FtFeature")
            // isFeatureSupport takes a primitive int, hence Integer.TYPE. The flag value is passed
            // as it stands, and any failure is logged and yields false.
            val method = ftFeature.getMethod("isFeatureSupport", Integer.TYPE)
            ret = method.invoke(ftFeature, 0x00000020) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret
    }

    /**
     * 获取小米是否有刘海
     */
    fun hasXiaomiNotch(mContext: Activity): Boolean {
        val ret: Boolean
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // Reads the property through the hidden SystemProperties.getInt with a default of 0.
            // Only the value 1 counts as a notch, so a missing property gives false.
            ret = get.invoke(c, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return ret
    }

    /**
     * 获取刘海高度
     */
    fun getNotchSizeAtOppo(): Int {
        // Fixed value that is not queried from the device, which is why this method takes no
        // context.
        return 80
    }

    /**
     * 获取刘海高度
     */
    fun getNotchSizeAtVivo(context: Context): Int {
        // The fixed 27 is passed through Utils.dp2px with the given context, so the result depends
        // on that helper.
        return Utils.dp2px(context, 27)
    }

    /**
     * 获取刘海高度
     */
    fun getNotchSizeAtHuawei(context: Context): Int {
        // The default [0, 0] makes any reflection failure return 0. Only index 1 of the returned
        // array is used.
        var ret = intArrayOf(0, 0)

        try {
            val loader = context.classLoader
            val HwNotchSizeUtil = loader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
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
     * 获取小米刘海高度
     */
    fun getMIUINotchHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the platform defines no such dimen, so devices without it
        // report 0.
        val resourceId = context.resources.getIdentifier("notch_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getNotchHeight(activity: Activity): Int {
        // Gating on hasNotchInScreen means that a device whose presence probe fails returns 0,
        // even if its size lookup would succeed.
        if (!hasNotchInScreen(activity)) {
            return 0
        }
        var height = 0
        // The dispatch mirrors hasNotchInScreen. OPPO gets a constant, while the other branches
        // query the device.
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            height = getNotchSizeAtHuawei(activity)
        } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            height = getMIUINotchHeight(activity)
        } else if (manufacturer.equals("oppo", ignoreCase = true)) {
            height = getNotchSizeAtOppo()
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            height = getNotchSizeAtVivo(activity)
        }
        return height
    }

    /**
     * 是否有刘海
     */
    fun hasNotchInScreen(activity: Activity): Boolean {
        var ret = false

        val manufacturer = Build.MANUFACTURER
        // An empty or null manufacturer returns false before any comparison is made.
        if (TextUtils.isEmpty(manufacturer)) {
            return ret
        }
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            ret = hasHuaweiNotch(activity)
        } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            ret = hasXiaomiNotch(activity)
        } else if (manufacturer.equals("oppo", ignoreCase = true)) {
            ret = hasOppoNotch(activity)
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            ret = hasVivoNotch(activity)
        }

        return ret
    }
}
