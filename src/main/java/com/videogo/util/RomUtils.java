/*
 * Identifies the device maker or ROM and whether a vendor push service is usable, using Build
 * values captured at class load, system properties read through a getprop subprocess, and
 * PackageManager queries. Each check is an independent static predicate with no mutable shared
 * state; isDomesticSpecialRom combines several ROM checks. The check*Device methods combine a
 * brand test with installed-package version codes or metadata. Most lookup failures are caught and
 * turned into false, 0 or null.
 */
package com.videogo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * RomUtils Rom工具类
 */
public class RomUtils {

    /**
     * Read once from Build when the class loads; the string checks below test these constants
     * without any process call.
     */
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String BRAND = Build.BRAND;// 手机品牌
    public static final String FINGERPRINT = Build.FINGERPRINT;
    public static final String MODEL = Build.MODEL;

    /**
     * Stops at the first match; the MIUI, vivo, Letv and Smartisan checks, and Lenovo when the
     * fingerprint is empty, each spawn a getprop process. Samsung, Honor, Flyme and isBrandMeizu
     * are not part of this set.
     */
    public static boolean isDomesticSpecialRom() {
        return isMiuiRom() || isHuaweiRom() || isMeizuRom() || checkIs360Rom() || isOppoRom() || isVivoRom() ||
                isLetvRom() || isZTERom() || isLenovoRom() || isCoolPadRom() || isSmartisanRom();
    }

    public static boolean isHuaweiRom() {
        // Case-sensitive match, so a manufacturer reported in lower case does not count here.
        return !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("HUAWEI");
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMeizuRom() {
        return !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("Meizu");
    }

    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("OPPO");
    }

    public static boolean isVivoRom() {
        // Any one of three signals suffices: an OS name containing "funtouch" in any case, a
        // manufacturer containing lower-case "vivo", or any non-empty OS version property.
        String osName = getSystemProperty("ro.vivo.os.name");
        return (!TextUtils.isEmpty(osName) && osName.toLowerCase().contains("funtouch")) ||
                (!TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("vivo")) ||
                !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    public static boolean isSamsungRom() {
        return !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("samsung");
    }

    public static boolean isLetvRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.letv.eui"));
    }

    public static boolean isZTERom() {
        // Manufacturer takes priority: when it is non-empty but names neither brand, the
        // fingerprint is never consulted and the result is false.
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            return MANUFACTURER.toLowerCase().contains("nubia") || MANUFACTURER.toLowerCase().contains("zte");
        } else if (!TextUtils.isEmpty(FINGERPRINT)) {
            return FINGERPRINT.toLowerCase().contains("nubia") || FINGERPRINT.toLowerCase().contains("zte");
        } else {
            return false;
        }
    }

    public static boolean isLenovoRom() {
        // The incremental-version property is read only when the fingerprint is empty; a non-empty
        // fingerprint without the marker returns false directly.
        if (!TextUtils.isEmpty(FINGERPRINT)) {
            return FINGERPRINT.contains("VIBEUI_V2");
        } else {
            String incrementalVersion = getSystemProperty("ro.build.version.incremental");
            return !TextUtils.isEmpty(incrementalVersion) && incrementalVersion.contains("VIBEUI_V2");
        }
    }

    public static boolean isCoolPadRom() {
        // && binds tighter than ||, so this is (model matches) or (fingerprint matches), each
        // compared in lower case.
        return !TextUtils.isEmpty(MODEL) && MODEL.toLowerCase().contains("coolpad") ||
                !TextUtils.isEmpty(FINGERPRINT) && FINGERPRINT.toLowerCase().contains("coolpad");
    }

    public static boolean isSmartisanRom() {
        return "smartisan".equalsIgnoreCase(MANUFACTURER) || !TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"));
    }

    /**
     * Flyme系统
     *
     * @return
     */
    public static boolean isFlymeRom() {
        // equalsIgnoreCase returns false for a null argument, so a failed property read means not
        // Flyme.
        return "flyme".equalsIgnoreCase(getSystemProperty("ro.build.user"));
    }

    /**
     * 通过getprop读取系统属性，读取失败时返回null
     *
     * @param hide 属性名
     * @return
     */
    public static String getSystemProperty(final String hide) {
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + hide);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is returned; callers test it with TextUtils.isEmpty, so a
            // null or empty result both mean the property is absent.
            return reader.readLine();
        } catch (final IOException e) {
            Log.e("RomUtils", "Unable to read sysprop " + hide, e);
        } finally {
            // Runs after the return in the try as well, so the reader and process are released on
            // every path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e("RomUtils", "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return null;
    }

    public static boolean isBrandMeizu() {
        // Any of three signals counts: a non-empty product-model property or either of two fixed
        // brand strings, compared ignoring case.
        return !TextUtils.isEmpty(getSystemProperty("ro.meizu.product.model"))
                || "Meizu".equalsIgnoreCase(BRAND)
                || "22c4185e".equalsIgnoreCase(BRAND);
    }

    public static boolean isHonorRom() {
        return !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.contains("HONOR");
    }

    public static boolean checkIs360Rom() {
        return !TextUtils.isEmpty(MANUFACTURER)
                && (MANUFACTURER.toLowerCase().contains("qiku")
                || MANUFACTURER.toLowerCase().contains("360"));
    }

    public static boolean checkHWDevice(Context context) {
        try {
            // Case-insensitive brand gate; the package lookup below throws when the package is
            // absent, which the outer catch turns into false.
            if (!"HUAWEI".equalsIgnoreCase(BRAND) && !"HONOR".equalsIgnoreCase(BRAND)) {
                return false;
            }
            PackageInfo hwPushPkg = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);

            int emuiApi = 0;
            try {
                // A null or non-numeric property makes parseInt throw, leaving emuiApi at 0, which
                // fails the check below.
                emuiApi = Integer.parseInt(getSystemProperty("ro.build.hw_emui_api_level"));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Both thresholds must pass: versionCode 20401300 with emuiApi 10 gives true, but
            // emuiApi 9 gives false.
            if (hwPushPkg != null && hwPushPkg.versionCode >= 20401300 && emuiApi > 9) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean checkMZDevice(Context context) {
        try {
            if (!isBrandMeizu()) {
                return false;
            }

            String str = Build.DISPLAY;
            // "Flyme 6.1.0" is stripped to "6.1.0", split at the first dot to "6", and 6 >= 5
            // returns true; "Flyme OS 4.5" yields 4 and falls through to false.
            if (!TextUtils.isEmpty(str) && (str.startsWith("Flyme OS") || str.startsWith("Flyme"))) {
                try {
                    str = str.replaceAll("Flyme OS", "").replaceAll("Flyme", "").trim();
                    String osNo = str.split("\\.")[0];
                    if (Integer.valueOf(osNo) >= 5) {
                        return true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A version that cannot be parsed is treated as supported, as is a display
                    // string not starting with Flyme.
                    return true;
                }
            } else {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkOPDevice(Context context) {
        // Short-circuits in order; getVersionCode returns 0 for a missing package, which fails the
        // 1012 threshold.
        return isExistPackage(context, "com.coloros.mcs") &&
                getVersionCode(context, "com.coloros.mcs") >= 1012 &&
                isSupportPush(context, "com.coloros.mcs", "supportOpenPush");
    }

    public static boolean checkXMDevice(Context context) {
        try {
            if (!"XIAOMI".equalsIgnoreCase(BRAND)) {
                return false;
            }

            // Any failure, including a missing package, returns false through the catch.
            PackageInfo mPushPackage = context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0);
            return mPushPackage != null && mPushPackage.versionCode >= 105;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * @return true 限制后台启动：Android 9以上版本，或Android 9的MIUI/vivo系统
     */
    public static boolean isLimitBgStart() {
        // SDK above 28 is true on every ROM and skips the getprop calls; at SDK 28 exactly only
        // MIUI or vivo count, and below 28 the result is false.
        return Build.VERSION.SDK_INT > 28 ||
                ((isMiuiRom() || isVivoRom()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    /**
     * 获得版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            // Any exception, including a missing package, yields 0, so callers comparing against a
            // minimum version treat the package as too old.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            Log.d("RomUtils", "getVersionCode--Exception:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 判断服务是否存在
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true|存在，false|未存在
     */
    public static boolean isExistPackage(Context context, String packageName) {
        try {
            // Only NameNotFoundException is caught; other exceptions from the package manager
            // reach the caller.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("RomUtils", "isExistPackage NameNotFoundException:" + e.getMessage());
            return false;
        }
    }

    /**
     * 判断推送是否开启
     *
     * @param context     上下文
     * @param packageName 包名
     * @param metaDataKey pushServiceApplicationKey
     * @return true|开启，false|关闭
     */
    public static boolean isSupportPush(Context context, String packageName, String metaDataKey) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("RomUtils", "isSupportPush NameNotFoundException:" + e.getMessage());
        }
        // A missing package, absent metadata or an absent key all give false, since getBoolean
        // defaults to false.
        if (info != null && info.metaData != null) {
            return info.metaData.getBoolean(metaDataKey, false);
        } else {
            return false;
        }
    }
}
