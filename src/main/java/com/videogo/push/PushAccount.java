package com.videogo.push;

import android.text.TextUtils;

import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.PushApi;
import com.videogo.http.bean.push.RegisterPushResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HttpUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.IOException;

/**
 * All members are static with no instance state; every method reads its inputs afresh from
 * LocalInfo, PushCache and the session cache.
 */
public class PushAccount {
    public static String logTag = "PushAccount";

    /**
     * 注册推送服务器
     *
     * @throws Exception
     */
    public static boolean registerPushAccount(int protoType) throws Exception {
        // Never returns false: every failure path throws, VideoGoNetSDKException for missing local
        // values or IOException carrying the last error text, so a caller only sees true or an
        // exception.
        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        // Both values are required before any request is made; an empty leader host, which is
        // PushCache's default, ends the call here.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(addr)) {
            LogUtil.errorLog(logTag, "sessionID is null or leader address is null");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }
        // The real user name is preferred and the plain user name is the fallback when it is null
        // or empty; the other methods below repeat this rule.
        String username = localInfo.getRealUserName();
        if (TextUtils.isEmpty(username)) {
            username = localInfo.getUserName();
        }
        // The cached client ID is sent with the request and is replaced by the one the server
        // returns, but it is only saved if the whole registration succeeds.
        String deviceID = PushCache.getPushClientId();

        boolean result = true;
        String error = "";
        String host = null;
        String sport = null;
        int port = 0;
        LogUtil.debugLog(logTag, "getDeviceID()...");
        // Two protocols: the INTL branch makes two text requests (register, then getAddress),
        // while the other branch gets the token and the address from one PushApi call.
        if (Config.IS_INTL) {
            StringBuilder parameter = new StringBuilder();
            // The session ID travels as a query parameter, which is why the debug log masks it
            // with "***" before printing the URL.
            parameter.append("https://")
                    .append(addr)
                    .append("/inter.do?action=register&username=")
                    .append(username)
                    .append("&type=1")
                    .append("&sim=").append(localInfo.getHardwareCode())
                    .append("&token=''")
                    .append("&clientId=")
                    .append(deviceID)
                    .append("&ver=")
                    .append(localInfo.getVersionName())
                    .append("&sessionid=")
                    .append(sessionId);
            // 日志中不输出会话ID
            LogUtil.debugLog(logTag, "parameter=" + parameter.toString().replace(sessionId, "***"));
            // The reply is comma-separated text: a first field of "100" or "101" is an error, and
            // any other first field means the second field is the new client ID. For example,
            // "100,x" gives the error "response error:100", and "abc" with no comma gives "resp is
            // not OK".
            String resp = HttpUtils.httpsSend(parameter.toString());
            if (!TextUtils.isEmpty(resp)) {
                String[] strings = resp.split(",");
                if (strings.length > 1) {
                    if (!PushConsts.ANDROID_PARAMETER_ERROR.equals(strings[0]) &&
                            !PushConsts.ANDROID_INTERNAL_ERROR.equals(strings[0])) {
                        deviceID = strings[1];
                        LogUtil.debugLog(logTag, "deviceID=" + deviceID);
                    } else {
                        error = "response error:" + strings[0];
                        LogUtil.errorLog(logTag, error);
                        result = false;
                    }
                } else {
                    LogUtil.errorLog(logTag, "resp is not OK");
                    error = "resp is not OK";
                    result = false;
                }
            } else {
                LogUtil.errorLog(logTag, "resp is null");
                error = "resp is null";
                result = false;
            }
            // A failed register step throws here, so the address lookup below is never attempted
            // for it.
            if (!result) {
                throw new IOException(error);
            }

            LogUtil.debugLog(logTag, "getAddress()...");
            // The second reply has the same comma layout, but its second field is "host:port". For
            // example, "0,push.host:5223" sets host to "push.host" and port to 5223.
            String resp2 = HttpUtils.httpsSend("https://" + addr + "/inter.do?action=getAddress&username=" + username + "&sessionid=" + sessionId);
            // Only null is rejected here, unlike the isEmpty check above; an empty reply splits
            // into one element and fails as "resp is not OK".
            if (resp2 != null) {
                String[] strs = resp2.split(",");
                if (strs.length > 1) {
                    if (!PushConsts.ANDROID_PARAMETER_ERROR.equals(strs[0])
                            && !PushConsts.ANDROID_INTERNAL_ERROR.equals(strs[0])) {
                        String xmppHost = strs[1];
                        LogUtil.debugLog(logTag, "xmppHost=" + xmppHost);
                        // Only the first two colon-separated parts are read, so "a:1:2" yields
                        // host "a" and port 1.
                        String[] arrs = xmppHost.split(":");
                        if (arrs.length > 1) {
                            host = arrs[0];
                            try {
                                port = Integer.parseInt(arrs[1]);
                            } catch (NumberFormatException e) {
                                LogUtil.errorLog(logTag, "port is not OK");
                                error = "port is not OK";
                                result = false;
                            }
                        } else {
                            LogUtil.errorLog(logTag, "hostAndPort is not OK");
                            error = "hostAndPort is not OK";
                            result = false;
                        }
                    } else {
                        error = "response error:" + strs[0];
                        LogUtil.errorLog(logTag, error);
                        result = false;
                    }
                } else {
                    LogUtil.errorLog(logTag, "resp is not OK");
                    error = "resp is not OK";
                    result = false;
                }
            } else {
                LogUtil.errorLog(logTag, "resp is null");
                error = "resp is null";
                result = false;
            }
        } else {

            try {
                LogUtil.errorLog(logTag, "leaderHost = " + addr);
                PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
                RegisterPushResp pushRegistInfo = pushApi.registerPushAndroid(
                        1,
                        deviceID,
                        username,
                        PushConsts.PUSH_APP_TYPE,
                        localInfo.getHardwareCode(),
                        localInfo.getHardwareCode(),
                        localInfo.getLongitude(),
                        localInfo.getLatitude(),
                        "1", deviceID).execute();
                if (pushRegistInfo != null) {
                    // The error text is preset because the missing-address branch below sets
                    // result to false without setting error; it is cleared only once the port
                    // parses.
                    error = "hostAndPort is not OK";
                    String xmppHost = pushRegistInfo.addr;
                    LogUtil.debugLog(logTag, "xmppHost=" + xmppHost);

                    String _host = "";
                    // This default only survives if parsing succeeds, since any parse failure sets
                    // result to false; so the fallback value itself is never stored.
                    int _port = 5222;
                    // A null or empty address gives a null array and takes the "hostAndPort is not
                    // OK" path.
                    String[] arrs = !TextUtils.isEmpty(xmppHost) ? xmppHost.split(":") : null;
                    if (arrs != null && arrs.length > 1) {
                        _host = arrs[0];

                        try {
                            _port = Integer.parseInt(arrs[1]);
                            error = "";
                        } catch (NumberFormatException e) {
                            error = "port is not OK";
                            LogUtil.errorLog(logTag, "port is not OK");
                            result = false;
                        }
                    } else {
                        LogUtil.errorLog(logTag, "hostAndPort is not OK");
                        result = false;
                    }
                    // The host and port are copied even on failure, which is harmless because they
                    // are written to PushCache only when result is still true.
                    host = _host;
                    port = _port;

                    // The response token becomes the new client ID saved on success.
                    deviceID = pushRegistInfo.token;
                } else {
                    LogUtil.errorLog(logTag, "pushRegistInfo is null");
                    error = "pushRegistInfo is null";
                    result = false;
                }
            } catch (Exception e) {
                LogUtil.errorLog(logTag, "get leader address failed", e);
                error = "response error:" + e.getMessage();
                result = false;
            }
        }

        // On success the host, port, client ID and flag are written together; passing a null token
        // to setRegistered leaves any stored device token unchanged.
        if (result) {
            PushCache.setXmppHost(host);
            PushCache.setXmppPort(port);
            PushCache.savePushClientId(deviceID);
            PushCache.setRegistered(protoType, true, null);
            LogUtil.infoLog(logTag, "push Account registered success");
        } else {
            throw new IOException(error);
        }
        return result;
    }

    /**
     * 注销推送服务器
     *
     * @throws Exception
     */
    public static void logoutPushAccount(String token) throws Exception {
        // Clearing first also resets the stored protocol type to -1 and logs the user out of the
        // log library, even if the checks below then throw.
        PushCache.setRegistered(false);

        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String deviceID = PushCache.getPushClientId();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        // Unlike registration, logout also needs a cached client ID, since it is sent as the
        // device ID.
        if (TextUtils.isEmpty(addr) || TextUtils.isEmpty(deviceID)
                || TextUtils.isEmpty(sessionId)) {
            LogUtil.debugLog(logTag, "push leaderHost or deviceID 为空 没有向服务器发起注销 推送请求 ");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }

        if (Config.IS_INTL) {
            StringBuilder parameter = new StringBuilder();
            parameter.append("https://")
                    .append(addr)
                    .append("/inter.do?action=")
                    .append("logout")
                    .append("&username=");
            // The null and "" checks give the same real-user-name fallback as the
            // TextUtils.isEmpty test used elsewhere.
            if (localInfo.getRealUserName() != null
                    && !"".equals(localInfo.getRealUserName())) {
                parameter.append(localInfo.getRealUserName());
            } else {
                parameter.append(localInfo.getUserName());
            }
            parameter.append("&sessionid=").append(sessionId).append("&type=1")
                    .append("&deviceid=").append(deviceID);
            // 日志中不输出会话ID
            LogUtil.debugLog(logTag, "push parameter  = " + parameter.toString().replace(sessionId, "***"));

            String resp = HttpUtils.httpsSend(parameter.toString());
            // Only the exact reply "1" is success; anything else, including null, throws, for
            // example "Post failed with error code null".
            if ("1".equals(resp)) {
                LogUtil.debugLog(logTag, "Push 通知服务器注销推送成功。。。");
            } else {
                LogUtil.debugLog(logTag, "Push 通知服务器注销推送失败。。。");
                throw new IOException("Post failed with error code " + resp);
            }

        } else {
            try {
                PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
                // This branch sends the caller's token rather than anything cached. The response
                // is not inspected, so any call that does not throw counts as success, and
                // failures are logged and rethrown unchanged.
                pushApi.logoutPush(
                        1,
                        token,
                        TextUtils.isEmpty(localInfo.getRealUserName()) ? localInfo.getUserName() : localInfo.getRealUserName(),
                        PushConsts.PUSH_APP_TYPE,
                        deviceID).execute();
                LogUtil.debugLog(logTag, "Push 通知服务器注销推送成功。。。");
            } catch (Exception e) {
                LogUtil.debugLog(logTag, "Push 通知服务器注销推送失败。。。");
                throw e;
            }
        }
    }

    /**
     * 向服务器发起请求
     *
     * @throws Exception
     */
    public static void registerGetuiPush(String prjId) throws Exception {
        // There is no IS_INTL split here; the request always goes through PushApi, and the session
        // ID is checked but not passed to the call.
        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(addr)) {
            LogUtil.errorLog(logTag, "sessionID is null or leader address is null");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }
        String username = localInfo.getRealUserName();
        if (TextUtils.isEmpty(username)) {
            username = localInfo.getUserName();
        }
        PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
        RegisterPushResp register = pushApi.registerGetuiPush(
                1,
                username,
                localInfo.getHardwareCode(),
                prjId,
                PushConsts.PUSH_APP_TYPE,
                localInfo.getHardwareCode(),
                localInfo.getLongitude(),
                localInfo.getLatitude(),
                "1",
                PushCache.getPushClientId()
        ).execute();
        // A null response keeps the old client ID, yet the method still marks itself registered
        // below.
        if (register != null)
            PushCache.savePushClientId(register.clientId);
        // The project ID is stored as the device token, so isRegistered(PROTO_TYPE_GETUI, prjId)
        // later matches it case-insensitively.
        PushCache.setRegistered(PushConsts.PROTO_TYPE_GETUI, true, prjId);
    }

    /**
     * 向服务器发起取消注册请求
     *
     * @throws Exception
     */
    public static void unregisterGetuiPush(String prjId) throws Exception {
        // The flag is cleared before validation and the response is ignored, so the result is
        // visible only through an exception.
        PushCache.setRegistered(false);
        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(addr)) {
            LogUtil.errorLog(logTag, "sessionID is null or leader address is null");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }
        String username = localInfo.getRealUserName();
        if (TextUtils.isEmpty(username)) {
            username = localInfo.getUserName();
        }
        PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
        pushApi.unregisterGetuiPush(1,
                username,
                localInfo.getHardwareCode(),
                prjId,
                PushConsts.PUSH_APP_TYPE,
                PushCache.getPushClientId()).execute();
    }

    /**
     * 发送厂商pushtoken
     *
     * @throws Exception
     */
    public static void registerThridPush(String prjId, int protType) throws Exception {
        // Follows registerGetuiPush, except that the caller's protType is sent to the server and
        // also recorded as the registered protocol type.
        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(addr)) {
            LogUtil.errorLog(logTag, "sessionID is null or leader address is null");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }
        String username = localInfo.getRealUserName();
        if (TextUtils.isEmpty(username)) {
            username = localInfo.getUserName();
        }
        PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
        RegisterPushResp register = pushApi.registerFirmPush(
                1,
                username,
                localInfo.getHardwareCode(),
                prjId,
                PushConsts.PUSH_APP_TYPE,
                protType,
                PushCache.getPushClientId()).execute();
        // As in registerGetuiPush, a null response leaves the cached client ID unchanged.
        if (register != null)
            PushCache.savePushClientId(register.clientId);
        PushCache.setRegistered(protType, true, prjId);
    }

    /**
     * 向服务器发起注销厂商推送服务的请求
     *
     * @throws Exception
     */
    public static void unregisterThridPush(String prjId) throws Exception {
        // Follows unregisterGetuiPush: the local flag is cleared first and the server's answer is
        // not checked.
        PushCache.setRegistered(false);
        LocalInfo localInfo = LocalInfo.getInstance();
        String addr = PushCache.getLeaderHost();
        String sessionId = GlobalVariable.CACHE_SESSION_ID.get();
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(addr)) {
            LogUtil.errorLog(logTag, "sessionID is null or leader address is null");
            throw new VideoGoNetSDKException("本地参数错误",
                    99994);
        }
        String username = localInfo.getRealUserName();
        if (TextUtils.isEmpty(username)) {
            username = localInfo.getUserName();
        }
        PushApi pushApi = RetrofitFactory.create("https://"+addr).create(PushApi.class);
        pushApi.unregisterFirmPush(1,
                username,
                localInfo.getHardwareCode(),
                prjId,
                PushConsts.PUSH_APP_TYPE,
                PushCache.getPushClientId()).execute();
    }
}
