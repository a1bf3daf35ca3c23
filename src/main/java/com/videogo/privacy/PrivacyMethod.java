/*
 * Gates intercepted system queries behind the privacy consent flag. Each handler receives the
 * target object, the intercepted Method and its arguments, which is the shape a proxy's invocation
 * handler passes on. It then either calls through with invoke or returns a typed empty value from
 * emptyResult. Package lookups whose first argument is this app's own id skip the check, and
 * getWifiState has its own fallback; the other handlers all go through invokeIfAgree.
 */
package com.videogo.privacy;

import android.location.Location;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.telnetix.BuildConfig;
import com.videogo.util.GlobalVariable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 被 hook 的系统查询（应用列表、Wi-Fi、定位、ContentResolver）在用户同意隐私政策之前不执行，
 * 返回空结果；同意之后照常调用原对象。查询本应用自身的包信息不受限制。
 */
public class PrivacyMethod {

    public static final String TAG = "PrivacyMethod";

    /**
     * 隐私政策是否已同意。存储尚未就绪读不到时按未同意处理
     *
     * @param tag 被拦截的调用，用于日志
     */
    public static boolean checkAgreePrivacy(String tag) {
        boolean agree;
        // Any failure while reading the flag, of whatever type, counts as not agreed, so a query
        // made before storage is ready gets the empty result.
        try {
            agree = GlobalVariable.PRIVACY_POLICY_AGREE.get();
        } catch (Throwable e) {
            agree = false;
        }
        if (!agree) {
            Log.i(TAG, "privacy not agreed, skip " + tag);
        }
        return agree;
    }

    /**
     * 已同意时调用原对象，原方法抛出的异常原样抛出；未同意时返回空结果
     */
    public static Object invokeIfAgree(Object target, Method method, Object[] args) throws Throwable {
        // The method name serves as the log tag, so the log shows which query was skipped.
        if (!checkAgreePrivacy(method.getName())) {
            return emptyResult(method);
        }
        return invoke(target, method, args);
    }

    public static Object invoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            // Reflection wraps whatever the target throws in InvocationTargetException; unwrapping
            // it hands callers the original exception, as if they had called the target directly.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * 按返回类型给出空结果：基本类型为 0/false，列表为空列表，其余为 null
     */
    public static Object emptyResult(Method method) {
        // The value must match the declared return type, because a null returned for a primitive
        // type fails when a proxy unboxes it. Void methods fall through to null.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        } else if (Collection.class.isAssignableFrom(type) && type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>();
        } else if ("android.content.pm.ParceledListSlice".equals(type.getName())) {
            try {
                return type.getConstructor(List.class).newInstance(new ArrayList<>());
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 第一个参数是本应用包名的查询
     */
    public static boolean isSelfPackage(Object[] args) {
        // Only an exact match of the first argument counts; a null or non-string first argument is
        // never treated as this package.
        return args != null && args.length > 0 && BuildConfig.APPLICATION_ID.equals(args[0]);
    }

    public static Object getPackageInfo(Object packageManager, Method method, Object[] args) throws Throwable {
        // The app reading its own package or installer needs no consent, so these calls go
        // straight through.
        if (isSelfPackage(args)) {
            return invoke(packageManager, method, args);
        }
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getInstallerPackageName(Object packageManager, Method method, Object[] args) throws Throwable {
        if (isSelfPackage(args)) {
            return invoke(packageManager, method, args);
        }
        return invokeIfAgree(packageManager, method, args);
    }

    /**
     * Installed-app lists are gated without exception, even though they would include this app.
     */
    public static Object getInstalledPackages(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getInstalledApplications(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getAllPermissionGroups(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getPermissionGroupInfo(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getPermissionInfo(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object queryPermissionsByGroup(Object packageManager, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(packageManager, method, args);
    }

    public static Object getScanResults(Object wifiService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(wifiService, method, args);
    }

    /**
     * When blocked, the connection and DHCP queries yield null and isWifiEnabled yields false.
     */
    public static Object getConnectionInfo(Object wifiService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(wifiService, method, args);
    }

    public static Object getDhcpInfo(Object wifiService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(wifiService, method, args);
    }

    public static Object isWifiEnabled(Object wifiService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(wifiService, method, args);
    }

    /**
     * 未同意时报告 Wi-Fi 已关闭
     */
    public static Object getWifiState(Object wifiService, Method method, Object[] args) throws Throwable {
        // The default 0 from emptyResult would mean WIFI_STATE_DISABLING, so the disabled state is
        // returned explicitly.
        if (!checkAgreePrivacy(method.getName())) {
            return WifiManager.WIFI_STATE_DISABLED;
        }
        return invoke(wifiService, method, args);
    }

    /**
     * When blocked, the signal level comes back as 0 if the declared type is int.
     */
    public static Object calculateSignalLevel(Object wifiService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(wifiService, method, args);
    }

    /**
     * A blocked request is never passed on, so no listener or pending intent is registered and no
     * update arrives later.
     */
    public static Object requestLocationUpdates(Object locationService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(locationService, method, args);
    }

    public static Object requestSingleUpdate(Object locationService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(locationService, method, args);
    }

    public static Object getCurrentLocation(Object locationService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(locationService, method, args);
    }

    public static Object getLastKnownLocation(Object locationService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(locationService, method, args);
    }

    /**
     * When blocked, the provider list is an empty list where the declared type is List, and
     * getLastKnownLocation gives null.
     */
    public static Object getProviders(Object locationService, Method method, Object[] args) throws Throwable {
        return invokeIfAgree(locationService, method, args);
    }

    /**
     * 记录一次定位结果送达应用，只记来源和时间，不记坐标
     */
    public static void reportUserLog(Location location) {
        Log.i(TAG, "location delivered, provider " + location.getProvider() + ", time " + location.getTime());
    }
}
