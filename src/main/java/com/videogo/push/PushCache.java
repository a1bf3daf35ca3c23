/*
 * Persists push state in the app's shared preferences through GlobalVariable: on/off switches, the
 * leader host, the XMPP host and port, an MQTTS address, the client ID, and the registration flag
 * with its protocol type and device token. Getters fall back to fixed defaults when nothing is
 * stored: true for the switches, false, "", -1 or XMPPPORT. The client ID is also mirrored to a
 * file when storage permission allows, and it is read back from that file when the preference is
 * empty. setRegistered writes the flag and the protocol type together and calls the log library's
 * login or logout; isRegistered(int, String) compares all three stored values.
 */
package com.videogo.push;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.IPAddressUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

public class PushCache {

    public static String logTag = "PushCache";

    /**
     * 是否调用推送回执接口
     */
    public static void setPushAck(boolean pushAck) {
        GlobalVariable.getSharedPreferences().putBoolean("PUSH_ACK",
                pushAck);
    }

    /**
     * 是否调用推送回执接口
     */
    public static boolean getPushAck() {
        // The default is true, so acknowledgements stay on until they are explicitly turned off.
        return GlobalVariable.getSharedPreferences().getBoolean(
                "PUSH_ACK", true);
    }

    /**
     * 设置推送清除会话标记
     */
    public static void setClearSeeion(boolean isClearSeeion) {
        GlobalVariable.getSharedPreferences().putBoolean(
                "PUSH_CLEAR_SESSION", isClearSeeion);
    }

    /**
     * 获取推送清除会话标记
     */
    public static boolean isClearSession() {
        return GlobalVariable.getSharedPreferences().getBoolean(
                "PUSH_CLEAR_SESSION", false);
    }

    /**
     * 设置个推推送开关
     */
    public static void setGetuiPushEnable(boolean getuiEnable) {
        GlobalVariable.getSharedPreferences().putBoolean(
                "GETUI_PUSH_ENABLE", getuiEnable);
    }

    /**
     * 是否开启个推推送开关
     */
    public static boolean getGetuiPushEnable() {
        return GlobalVariable.getSharedPreferences().getBoolean(
                "GETUI_PUSH_ENABLE", true);
    }

    /**
     * 设置厂商推送开关
     */
    public static void setRomPushEnable(boolean pushEnable) {
        GlobalVariable.getSharedPreferences().putBoolean(
                "ROM_PUSH_ENABLE", pushEnable);
    }

    /**
     * 获取厂商推送开关
     */
    public static boolean getRomPushEnable() {
        return GlobalVariable.getSharedPreferences().getBoolean(
                "ROM_PUSH_ENABLE", true);
    }

    public static void setLeaderHost(String addr) {
        GlobalVariable.getSharedPreferences().putString(
                "LEADER_HOST", addr);
    }

    public static String getLeaderHost() {

        // In the com.telnetix process, the leader host comes from the locally cached system config's
        // push address and HTTPS port. The stored value is used only when that config is null.
        if (TextUtils.equals(LocalInfo.getInstance().getRunningProcessName(), "com.telnetix")) {
            SystemConfigInfo info = SystemConfigRepository.getSystemConfig().local();
            if (info != null) {
                return IPAddressUtil.getUrlAddress(info.getPushAddr(), info.getPushHttpsPort());
            }
        }

        // An empty result makes every PushAccount method throw its local-parameter exception
        // before sending anything.
        return GlobalVariable.getSharedPreferences().getString(
                "LEADER_HOST", "");
    }

    public static void setXmppHost(String addr) {
        GlobalVariable.getSharedPreferences().putString(
                PushConsts.XMPP_HOST, addr);
    }

    public static String getXmppHost() {
        return GlobalVariable.getSharedPreferences().getString(
                PushConsts.XMPP_HOST, "");
    }

    public static void setXmppPort(int port) {
        GlobalVariable.getSharedPreferences().putInt(
                PushConsts.XMPP_PORT, port);
    }

    public static int getXmppPort() {
        // Falls back to 5222 when no port has been saved.
        return GlobalVariable.getSharedPreferences().getInt(PushConsts.XMPP_PORT,
                PushConsts.XMPPPORT);
    }

    public static void setMqtts(String addr) {
        GlobalVariable.getSharedPreferences().putString(
                PushConsts.MQTTS, addr);
    }

    public static String getMqtts() {
        return GlobalVariable.getSharedPreferences().getString(PushConsts.MQTTS, "");
    }

    public static void savePushClientId(String pushClientId) {
        // The preference is always written. The file copy is written only below API 23, where
        // permissions are granted at install, or when write permission is granted; otherwise the
        // file may keep an older value.
        GlobalVariable.getSharedPreferences()
                .putString("PUSH_CLIENTID", pushClientId);
        if (Build.VERSION.SDK_INT < 23 ||
                ContextCompat.checkSelfPermission(LocalInfo.getInstance().getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            FileUtil.saveYSSystemConfig("pushclientid", pushClientId);
        }
    }

    public static String getPushClientId() {
        String pushClientId = GlobalVariable.getSharedPreferences()
                .getString("PUSH_CLIENTID", "");

        // The file is read only when the preference is empty, and a value found there is copied
        // back so later reads skip the file.
        if (TextUtils.isEmpty(pushClientId)) {
            if (Build.VERSION.SDK_INT < 23 ||
                    ContextCompat.checkSelfPermission(LocalInfo.getInstance().getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                pushClientId = FileUtil.getYSSystemConfig("pushclientid");

            }
            if (!TextUtils.isEmpty(pushClientId)) {
                GlobalVariable.getSharedPreferences().putString("PUSH_CLIENTID", pushClientId);
            }
        }

        // Null from either source is returned as "", so callers never get null.
        return TextUtils.isEmpty(pushClientId) ? "" : pushClientId;
    }

    public static void setRegistered(boolean isRegiste) {
        // Stores protocol type -1, the same as getProtoType's default, and leaves the device token
        // untouched.
        setRegistered(-1, isRegiste, null);
    }

    public static void setRegistered(int protoType, boolean isRegiste, String deviceToken) {
        // The flag and protocol type are written on every call, including unregister, but the
        // token is written only when registering with a non-null value, so an old token outlives
        // an unregister.
        GlobalVariable.getSharedPreferences().putBoolean(PushConsts.REGISTERED,
                isRegiste);
        GlobalVariable.getSharedPreferences().putInt(PushConsts.PROTOTYPE,
                protoType);
        if (isRegiste) {
            if (deviceToken != null) {
                LogUtil.d(logTag, "DEVICE_TOKEN:" + deviceToken);
                GlobalVariable.getSharedPreferences().putString(PushConsts.DEVICE_TOKEN,
                        deviceToken);
            }
            //上报用户id
            OblatixLog.login(LocalInfo.getInstance().getUserID(), LocalInfo.getInstance().getSessionID());
        } else {
            OblatixLog.logout();
        }
    }

    public static String getDeviceToken() {
        return GlobalVariable.getSharedPreferences().getString(
                PushConsts.DEVICE_TOKEN, "");
    }

    public static int getProtoType() {
        return GlobalVariable.getSharedPreferences().getInt(
                PushConsts.PROTOTYPE, -1);
    }

    public static boolean isRegistered() {
        return GlobalVariable.getSharedPreferences().getBoolean(
                PushConsts.REGISTERED, false);
    }

    public static boolean isRegistered(int protoType) {
        return isRegistered(protoType, null);
    }

    public static boolean isRegistered(int protoType, String deviceToken) {
        boolean isRegiste = GlobalVariable.getSharedPreferences().getBoolean(
                PushConsts.REGISTERED, false);
        // For example, with stored values true, 12 and "P1": isRegistered(12, "p1") is true
        // because the match ignores case, isRegistered(12, null) is true, and isRegistered(10,
        // null) is false.
        return isRegiste && getProtoType() == protoType
                && (TextUtils.isEmpty(deviceToken) || deviceToken.equalsIgnoreCase(getDeviceToken()));
    }
}
