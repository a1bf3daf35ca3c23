/*
 * Static helpers that read device, network and app details and format values for log events. Many
 * methods catch their own exceptions and return a fixed default such as "", null, "UNKNOWN" or 5.
 * The device identifier lookup caches its result in the static imei field. It tries the API 26+
 * TelephonyManager call or a reflective per-slot call, then getDeviceId.
 */
package com.oblatix.ezvizlog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Utils {

    /**
     * Pattern for getNowTime: a 24-hour timestamp to the second.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared cache: once getImei stores a non-empty value, later calls return it without querying
     * again. An empty result fails the same check, so the next call retries.
     */
    public static String imei = null;

    /**
     * Reads a system property through reflection. The value may list several IDs separated by
     * commas. If slotId is out of range, the whole string is returned. An empty value or any
     * exception gives null.
     */
    public static String getIMEI(int slotId) {
        String imei = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // The "" default means an absent property comes back empty, and the next check turns
            // that into null.
            String deviceIds = (String) method.invoke(null, "ril.gsm.imei", "");
            if (TextUtils.isEmpty(deviceIds)){
                imei = null;
            } else {
                String[] deviceIdArr = deviceIds.split(",");
                // Example: a value "x,y" with slotId 1 gives "y"; with slotId 2 the index is out
                // of range and "x,y" is returned whole.
                if (deviceIdArr != null && deviceIdArr.length > slotId) {
                    imei = deviceIdArr[slotId];
                } else {
                    imei = deviceIds;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            // On API 23+ without READ_PHONE_STATE granted, returns "" before touching the cache,
            // so a later call after the grant retries.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // API 26+ uses the public getImei(); older releases go through the reflective
                // slot-0 lookup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.getImei();
                } else {
                    String ime = getIMEI(context,0);
                    imei = ime;
                }
                // Last fallback, in its own try so that a failure here keeps whatever imei already
                // held.
                if(TextUtils.isEmpty(imei)){
                    try{
                        imei = manager.getDeviceId();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public static int getIspType(Context context) {
        // 5 is returned when there is no ready SIM, the operator string is not all digits, or any
        // exception occurs.
        int result = 5;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Without a ready SIM the operator is treated as empty.
            String operator = manager.getSimState() == TelephonyManager.SIM_STATE_READY ? manager.getSimOperator() : "";
            // "" fails the pattern, since it needs at least one digit. "12345" becomes 12345. A
            // digit string too long for int makes Integer.valueOf throw, and the catch leaves 5.
            if (operator.matches("[0-9]{1,}")) {
                result = Integer.valueOf(operator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getNetType(Context context) {
        String strNetType = "UNKNOWN";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Wi-Fi reports the type name and mobile reports the subtype name. Any other
                    // type, a missing manager or no active network leaves "UNKNOWN".
                    int nType = networkInfo.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        strNetType = networkInfo.getTypeName();
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        strNetType = networkInfo.getSubtypeName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNetType;
    }

    public static String getNowTime(String format) {
        try {
            // An invalid pattern makes SimpleDateFormat throw, which yields "". The output uses
            // the default locale and the default time zone.
            DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            return df.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        String version = "";
        // API levels 21 to 29 map to fixed version strings. Any other level leaves version empty
        // and falls back to Build.VERSION.RELEASE.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.LOLLIPOP:
                version = "5.0";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                version = "5.1";
                break;
            case Build.VERSION_CODES.M:
                version = "6.0";
                break;
            case Build.VERSION_CODES.N:
                version = "7.0";
                break;
            case Build.VERSION_CODES.N_MR1:
                version = "7.1";
                break;
            case Build.VERSION_CODES.O:
                version = "8.0";
                break;
            case Build.VERSION_CODES.O_MR1:
                version = "8.1";
                break;
            case Build.VERSION_CODES.P:
                version = "9.0";
                break;
            case Build.VERSION_CODES.Q:
                version = "10.0";
                break;
        }

        return TextUtils.isEmpty(version) ? Build.VERSION.RELEASE : version;
    }

    public static String getVersionName(Context context) {
        String appVersion = "UNKNOWN";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            // On failure "UNKNOWN" is kept and the exception goes to LogHelper.w instead of the
            // stack trace.
            LogHelper.w(e);
        }

        return appVersion;
    }

    public static boolean isNetworkAvailable(Context context) {
        // 系统方式判断网络是否有效
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query counts as available. A missing manager or no active network counts as
            // not available.
            return true;
        }
        return false;
    }

    public static String toGroupJson(List<String> list) {
        // [1,2]
        if (list != null && list.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String s : list) {
                jsonArray.put(s);
            }

            return jsonArray.toString();
        }

        return null;
    }

    public static String toMD5(String info) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Uses the platform default charset, so the hash depends on how the string encodes to
        // bytes.
        byte[] source = info.getBytes();
        digest.update(source, 0, source.length);
        byte[] buf = digest.digest();
        int length = buf.length;
        // MD5 yields 16 bytes, so the result is 32 lowercase hex characters.
        char[] hex = new char[length * 2];
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        for (int i = 0, j = 0; i < length; i++) {
            int c = buf[i];
            // The byte widens to a sign-extended int, and >>> 4 followed by & 0xf keeps only its
            // high nibble. Example: byte 0xA5 (int -91) gives 'a' here and '5' on the next line.
            hex[j++] = hexDigits[(c >>> 4) & 0xf];    //高位
            hex[j++] = hexDigits[c & 0xf];            //低位
        }
        String cert = new String(hex);
        return cert;
    }

    /**
     * Calls TelephonyManager.getImei(int) by reflection. A missing method, a denied permission or
     * any other failure returns null.
     */
    public static String getIMEI(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiCode = null;
            Class<?> clazz = telephonyManager.getClass();
            Method method = clazz.getMethod("getImei", int.class);
            imeiCode= (String) method.invoke(telephonyManager, slotId);
            return imeiCode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
