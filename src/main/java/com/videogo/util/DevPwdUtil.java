/*
 * Saves per-device passwords and settings in a SecuritySpace named after the current global user.
 * Each key is a prefix that marks the kind of entry, followed by the device serial. A password
 * uses one of two prefixes, depending on whether the device supports changing its safe password.
 * getAllPwd merges both kinds into one serial-to-password map, and the safe kind wins. The user
 * name is read from LocalInfo on every call, so entries always belong to whoever is logged in at
 * that moment.
 */
package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.security.SecuritySpace;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备验证码（密码）等按用户保存在安全存储空间 "用户名_devinfo" 中；
 * 注销时 LoginServiceImpl.clearDevSaveInfo 清空该空间。
 */
public class DevPwdUtil {

    private static final String PWD_PREFIX = "pwd_";
    /** 支持修改安全密码的设备单独保存 */
    private static final String SAFE_PWD_PREFIX = "pwd_safe_";
    private static final String VTDU_PREFIX = "vtdu_";
    private static final String COVER_MODE_PREFIX = "cover_";

    private static SecuritySpace getSpace(Context context) {
        // A null context falls back to LocalInfo's context. The vtdu and cover-mode helpers always
        // pass null and so always use it.
        Context ctx = context != null ? context : LocalInfo.getInstance().getContext();
        return SecuritySpace.getInstance(ctx, LocalInfo.getInstance().getGlobalUserName() + "_devinfo");
    }

    private static String pwdKey(String deviceSerial, int supportChangeSafePasswd) {
        // Only the value 1 selects the safe prefix. Any other value, including 0 and negative
        // numbers, selects the plain one.
        return (supportChangeSafePasswd == 1 ? SAFE_PWD_PREFIX : PWD_PREFIX) + deviceSerial;
    }

    public static void savePwd(Context context, String deviceSerial, String password) {
        savePwd(context, deviceSerial, password, 0);
    }

    public static void savePwd(Context context, String deviceSerial, String password, int supportChangeSafePasswd) {
        // A null password is ignored, but an empty string is stored as it is.
        if (TextUtils.isEmpty(deviceSerial) || password == null) {
            return;
        }
        getSpace(context).putString(pwdKey(deviceSerial, supportChangeSafePasswd), password);
    }

    /**
     * 保存的验证码，没有返回 null
     */
    public static String getPwd(Context context, String deviceSerial, int supportChangeSafePasswd) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        return getSpace(context).getString(pwdKey(deviceSerial, supportChangeSafePasswd), null);
    }

    public static void delPwd(Context context, String deviceSerial) {
        SecuritySpace space = getSpace(context);
        // Removes both variants, because the caller does not have to know which flag the password
        // was saved with.
        space.remove(pwdKey(deviceSerial, 0));
        space.remove(pwdKey(deviceSerial, 1));
    }

    /**
     * 所有保存的验证码：序列号 -> 验证码（支持修改安全密码的优先）
     */
    public static Map<String, String> getAllPwd(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        Map<String, ?> all = getSpace(context).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // The first pass loads the safe entries. The second pass adds plain entries only for
            // serials that are still missing. For example, pwd_safe_A=x and pwd_A=y give A→x.
            if (key.startsWith(SAFE_PWD_PREFIX) && entry.getValue() instanceof String) {
                result.put(key.substring(SAFE_PWD_PREFIX.length()), (String) entry.getValue());
            }
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(PWD_PREFIX) && !key.startsWith(SAFE_PWD_PREFIX) && entry.getValue() instanceof String) {
                String serial = key.substring(PWD_PREFIX.length());
                if (!result.containsKey(serial)) {
                    result.put(serial, (String) entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * 取流服务器缓存（host:port）
     */
    public static void saveVtdu(String deviceSerial, String vtdu) {
        if (!TextUtils.isEmpty(deviceSerial)) {
            // A null vtdu is stored as "", so after it has been cleared getVtdu returns "". It
            // returns null only when nothing was ever saved.
            getSpace(null).putString(VTDU_PREFIX + deviceSerial, vtdu == null ? "" : vtdu);
        }
    }

    public static String getVtdu(String deviceSerial) {
        return getSpace(null).getString(VTDU_PREFIX + deviceSerial, null);
    }

    /**
     * 封面模式，默认 0（本地抓图），1 为服务器封面
     */
    public static int getCoverMode(String deviceSerial, int channelNo) {
        // The key is the cover prefix, the serial, "_" and the channel number, so each channel of
        // a device has its own mode.
        return getSpace(null).getInt(COVER_MODE_PREFIX + deviceSerial + "_" + channelNo, 0);
    }
}
