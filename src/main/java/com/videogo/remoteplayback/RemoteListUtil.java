/*
 * Formats Calendars into the player's compact time text and finds the password that opens
 * encrypted recordings or covers. A candidate matches when its twice-MD5 equals the recording's
 * checksum, ignoring case. Candidates come from the device object, from the two stored device
 * passwords, or from passwords typed in this session and kept in a static map keyed by device
 * serial. Every access to that map holds its lock, so these static methods can be called from
 * several threads.
 */
package com.videogo.remoteplayback;

import android.net.Uri;
import android.text.TextUtils;

import com.videogo.device.DeviceInfoEx;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 录像列表工具：播放库的时间串，以及加密录像（封面）的密码。
 * 录像的 checksum 为密码两次 MD5 的结果；密码先取设备保存的验证码，再取本次输入的临时密码。
 */
public class RemoteListUtil {

    /**
     * 本次登录输入过的云录像密码，按设备序列号保存，退出登录时清除
     */
    private static final Map<String, List<String>> TEMP_CLOUD_VIDEO_PASSWORDS = new HashMap<>();

    /**
     * 播放库使用的时间格式，如 20240131T235959Z
     */
    public static String converTime(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        // Formats in the calendar's own zone; the Z is a literal letter in the pattern, not a zone
        // conversion.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * 设备保存的验证码中与 checksum 相符的那个；无 checksum 或无相符的验证码时返回 null
     */
    public static String getEncryptRemoteListPicPasswd(String deviceSerial, String checksum) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(checksum)) {
            return null;
        }
        // Tries stored password type 1 before type 0 and returns the first that matches.
        for (int type = 1; type >= 0; type--) {
            String password = DevPwdUtil.getPwd(LocalInfo.getInstance().getContext(), deviceSerial, type);
            if (matches(password, checksum)) {
                return password;
            }
        }
        return null;
    }

    public static String getEncryptRemoteListPicPasswd(DeviceInfoEx deviceInfoEx, String checksum) {
        if (deviceInfoEx == null || TextUtils.isEmpty(checksum)) {
            return null;
        }
        // The device object's own password is tried first; only if it fails are the stored
        // passwords for its device id checked.
        String password = deviceInfoEx.getPassword();
        if (matches(password, checksum)) {
            return password;
        }
        return getEncryptRemoteListPicPasswd(deviceInfoEx.getDeviceID(), checksum);
    }

    /**
     * 云录像列表封面地址；加密的封面带上解密密码
     */
    public static String getCloudListItemPicUrl(String coverUrl, String checksum, String password) {
        if (TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(checksum) || TextUtils.isEmpty(password)) {
            return coverUrl;
        }
        // Appends the URL-encoded password as a key parameter, using & when the URL already has a
        // query and ? otherwise; without a checksum or password the URL is returned unchanged.
        return coverUrl + (coverUrl.contains("?") ? "&" : "?") + "key=" + Uri.encode(password);
    }

    public static void saveTempCloudVideoPassword(String deviceSerial, String password) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(password)) {
            return;
        }
        synchronized (TEMP_CLOUD_VIDEO_PASSWORDS) {
            List<String> passwords = TEMP_CLOUD_VIDEO_PASSWORDS.get(deviceSerial);
            if (passwords == null) {
                passwords = new ArrayList<>();
                TEMP_CLOUD_VIDEO_PASSWORDS.put(deviceSerial, passwords);
            }
            // Duplicates are ignored, so each distinct password is kept once, in the order it was
            // first saved.
            if (!passwords.contains(password)) {
                passwords.add(password);
            }
        }
    }

    /**
     * 本次输入过的密码中与 checksum 相符的那个，没有返回 null
     */
    public static String getTempCloudVideoPassword(String deviceSerial, String checksum) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(checksum)) {
            return null;
        }
        synchronized (TEMP_CLOUD_VIDEO_PASSWORDS) {
            List<String> passwords = TEMP_CLOUD_VIDEO_PASSWORDS.get(deviceSerial);
            if (passwords != null) {
                // Returns the first saved password, in save order, whose hash matches.
                for (String password : passwords) {
                    if (matches(password, checksum)) {
                        return password;
                    }
                }
            }
        }
        return null;
    }

    public static void clearTempCloudVideoPassword() {
        synchronized (TEMP_CLOUD_VIDEO_PASSWORDS) {
            TEMP_CLOUD_VIDEO_PASSWORDS.clear();
        }
    }

    private static boolean matches(String password, String checksum) {
        // Empty or null passwords never match; checksum must be non-null, which every caller
        // checks before calling this.
        return !TextUtils.isEmpty(password) && checksum.equalsIgnoreCase(MD5Util.getTwiceMD5String(password));
    }
}
