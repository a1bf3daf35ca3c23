/*
 * Static glue around the EzPush.INSTANCE long-link client. initEzLongLink supplies connection
 * options read from shared preferences and LocalInfo, and each option getter also adds to the
 * registerLongLinkDataStr diagnostic record. Incoming messages go through transmitNotification,
 * which builds an Intent and either hands it to the in-process notification service or broadcasts
 * it. refreshToken and refreshPushRegisterJsonToServer upload changed vendor token JSON on a
 * background thread, and refreshSession performs a one-time session refresh. Listeners are kept as
 * soft references in a list guarded by lock.
 */
package com.videogo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Constant;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.client.OblatixHttpClient;
import com.videogo.http.core.client.RefreshSessionUtil;
import com.videogo.log.event.EzPushInitEvent;
import com.videogo.log.event.EzPushLoginEvent;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.BroadcastUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.Utils;
import com.videogo.xrouter.navigator.MainNavigator;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class EzPushUtils {

    public static final String TAG = "EzPushUtils";
    /**
     * Created lazily by the first getInstance call; every other member is static, so the instance
     * carries no state.
     */
    public static EzPushUtils instance;
    /**
     * Each entry wraps a listener in a SoftReference, and all reads and writes of the list
     * synchronize on lock. An entry whose referent has been cleared stays in the list until an
     * unsubscribe call matches it; passing null matches such entries.
     */
    public static List<SoftReference<IEzPushListener>> mIEzPushListeners;
    /**
     * Monitor used only to serialize subscribe and unsubscribe on mIEzPushListeners.
     */
    public static Object lock;
    /**
     * Diagnostic text built up by the IPushOptions getters in initEzLongLink and reported in the
     * init log event.
     */
    public static String registerLongLinkDataStr;

    static {
        LocalInfo.getInstance().getSessionID();
        mIEzPushListeners = new ArrayList<>();
        lock = new Object();
        registerLongLinkDataStr = "";
    }

    public static String getRegisterLongLinkDataStr() {
        return registerLongLinkDataStr;
    }

    /**
     * Returns the value just stored, so a caller can assign and read in one expression.
     */
    public static String setRegisterLongLinkDataStr(String ftDataStr) {
        registerLongLinkDataStr = ftDataStr;
        return registerLongLinkDataStr;
    }

    public static EzPushUtils getInstance() {
        if (instance == null) {
            instance = new EzPushUtils();
        }
        return instance;
    }

    /**
     * 获取推送注册json，为空时返回默认的channel 99
     */
    public static String getPushRegisterJson() {
        LogUtil.i(TAG, "EzPushUtils getPushRegisterJson = " + EzPush.INSTANCE.getRegisterTokenJson());
        String pushJson = EzPush.INSTANCE.getRegisterTokenJson();
        // With no registered token JSON, the fallback is a one-element array, [{"channel":"99"}].
        // If building it throws, the exception is swallowed and the original empty or null value
        // is returned.
        if (TextUtils.isEmpty(pushJson)) {
            JSONArray mPushArray = new JSONArray();
            try {
                JSONObject mPushObj = new JSONObject();
                mPushObj.put("channel", "99");
                mPushArray.put(mPushObj);
                pushJson = mPushArray.toString();
            } catch (Exception e) {
            }
        }
        return pushJson;
    }

    //刷新pushJson
    public static String getRefreshPushRegisterJson() {
        // Comes from a separate getter from getPushRegisterJson and has no channel fallback;
        // refreshPushRegisterJsonToServer relies on this value.
        return EzPush.INSTANCE.getRefreshRegisterTokenJson();
    }

    /**
     * Creates the options object and result listener for the long-link client. The getters are
     * evaluated only when the client calls them, so each one reads current preferences and
     * LocalInfo at call time, not at init time.
     */
    public static void initEzLongLink(Context context) {
        IPushOptions options = new IPushOptions() {
            @Override
            public String getAppType() {
                LogUtil.i(TAG, "appId = " + Constant.APP_ID);
                // Every getter appends a " key:value" pair, so the record reflects the order in
                // which the client calls them.
                registerLongLinkDataStr += " appId:" + Constant.APP_ID;
                return Constant.APP_ID;
            }

            @Override
            public int getServerPort() {
                // The port comes from the EZ_PUSH_PORT preference and falls back to 8666 when the
                // key is absent.
                int pushPort = GlobalVariable.getSharedPreferences().getInt("EZ_PUSH_PORT", 8666);
                LogUtil.i(TAG, "pushPort = " + GlobalVariable.getSharedPreferences().getInt("EZ_PUSH_PORT", 0));
                registerLongLinkDataStr += " pushPort:" + pushPort;
                return pushPort;
            }

            @Override
            public String getUserId() {
                String userId = LocalInfo.getInstance().getUserID();
                LogUtil.i(TAG, "userId = " + LocalInfo.getInstance().getUserID() + " userName = " + LocalInfo.getInstance().getGlobalUserName());
                registerLongLinkDataStr += " userId:" + userId;
                return userId;
            }

            @Override
            public String getPhoneId() {
                String phonId = LocalInfo.getInstance().getHardwareCode();
                LogUtil.i(TAG, "phoneId = " + LocalInfo.getInstance().getHardwareCode());
                registerLongLinkDataStr += " phoneId:" + phonId;
                return phonId;
            }

            @Override
            public String getServerAddress() {
                // Clears the record, so it only holds one initialization if this getter runs
                // before the others.
                registerLongLinkDataStr = "";
                // The server host is read from the EZ_PUSH_DOMAIN preference, with a built-in host
                // as the fallback.
                String pushDomain = GlobalVariable.getSharedPreferences().getString("EZ_PUSH_DOMAIN", "api.push.example");
                LogUtil.i(TAG, "pushDomain = " + GlobalVariable.getSharedPreferences().getString("EZ_PUSH_DOMAIN", "api"));
                registerLongLinkDataStr += "pushDomain:" + pushDomain;
                return pushDomain;
            }

            @Override
            public String getSession() {
                // Only the MD5 hash of the session ID is handed to the client.
                String md5Session = MD5Util.getMD5String(LocalInfo.getInstance().getSessionID());
                LogUtil.i(TAG, "md5 SessionId = " + MD5Util.getMD5String(LocalInfo.getInstance().getSessionID()));
                registerLongLinkDataStr += " md5Session:" + md5Session;
                LogUtil.i(TAG, "registerLongLinkDataStr = " + registerLongLinkDataStr);
                // Logs the record as it stands now, so only pairs appended by getters that ran
                // before getSession appear in the event.
                OblatixLog.log(new EzPushInitEvent(LocalInfo.getInstance().getUserName(), LocalInfo.getInstance().getSessionID(), LocalInfo.getInstance().getUserPhone(), "初始化长连接的基础信息：" + getRegisterLongLinkDataStr()));
                return md5Session;
            }

            @Override
            public String getConfigPath() {
                // The app's private files directory with a trailing separator, so the client can
                // append file names directly.
                String path = context.getFilesDir().getAbsolutePath() + File.separator;
                LogUtil.i(TAG, "Config path = " + context.getFilesDir().getAbsolutePath() + File.separator);
                registerLongLinkDataStr += " configPath:" + path;
                return path;
            }
        };

        LogUtil.i(TAG, "--------------- ezLongLink init----------->");
        // Status changes are only logged. Each arrived message is forwarded to
        // transmitNotification with the init Context captured by the listener.
        EzPush.INSTANCE.init(context, options, new EzMsgReceiverListener() {
            @Override
            public void onEventReceiver(int status) {

                LogUtil.i(TAG, "ez long link status = " + status);
            }

            @Override
            public void onEzPushReceiver(@NotNull EzPushReceiverInfo ezPushReceiverInfo) {
                LogUtil.i(TAG, "ez push arrived message = " + JsonUtils.toJson(ezPushReceiverInfo));
                transmitNotification(context, ezPushReceiverInfo);
            }
        });

    }

    public static boolean isEzPushFirstRegisterSuccess() {
        // Defaults to false, so a fresh install counts as not yet registered until
        // saveEzPushFirstRegisterSuccess(true) runs.
        boolean isEzPushFirstRegisterSuccess = GlobalVariable.getSharedPreferences().getBoolean("EZ_PUSH_FIRST_REGISTER", false);
        LogUtil.i(TAG, "-----------isEzPushFirstRegisterSuccess = " + isEzPushFirstRegisterSuccess);
        return isEzPushFirstRegisterSuccess;
    }

    public static void saveEzPushFirstRegisterSuccess(boolean isEzPushFirstRegisterSuccess) {
        GlobalVariable.getSharedPreferences().putBoolean("EZ_PUSH_FIRST_REGISTER", isEzPushFirstRegisterSuccess);
    }

    /**
     * 5.6以下版本升级到长连接版本后刷新登录
     */
    public static void refreshSession() {
        LogUtil.i(TAG, "---------5.6以下版本升级到长连接版本刷新登录--------------");
        // Nothing happens unless a refresh session ID exists and the user is logged in. The
        // network refresh then runs on a new thread so the caller is not blocked.
        if (!TextUtils.isEmpty(LocalInfo.getInstance().getRfSessionID()) && LocalInfo.getInstance().getIsLogin()) {
            new Thread(() -> {
                try {
                    String clientVersion = RestfulBaseInfo.getInstance().getClientVersion();
                    LogUtil.i(TAG, "---------5.6以下版本升级到长连接版本刷新登录   clientVersion = " + clientVersion);
                    // A refresh is needed only when the first-register flag is still false and
                    // compareVersion against "5.6" returns zero or more.
                    int compareResult = Utils.compareVersion(clientVersion, "5.6");
                    boolean needRegisterEzPush = false;
                    if (!EzPushUtils.isEzPushFirstRegisterSuccess() && compareResult >= 0) {
                        needRegisterEzPush = true;
                    }
                    LogUtil.i(TAG, "---------5.6以下版本升级到长连接版本刷新登录  needRegisterEzPush = " + needRegisterEzPush);
                    if (needRegisterEzPush) {
                        // Only a return value of 0 sets the flag. Any other value, or an
                        // exception, leaves it false, so a later call tries again.
                        int ret = RefreshSessionUtil.refreshSessionInfo(LocalInfo.getInstance().getRfSessionID());
                        if (ret == 0) {
                            EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                            OblatixLog.log(new EzPushLoginEvent(LocalInfo.getInstance().getUserName(), 2, LocalInfo.getInstance().getSessionID(), LocalInfo.getInstance().getUserPhone(), "5.6以下版本升级到长连接版本刷新登录成功："));
                        }
                    }
                } catch (VideoGoNetSDKException vge) {
                    // Failure events use code 3, and the success event above uses code 2. The
                    // first-register flag stays unchanged.
                    LogUtil.i(TAG, "login refresh VideoGoNetSDKException = " + vge.getErrorCode() + " " + vge.getMessage());
                    OblatixLog.log(new EzPushLoginEvent(LocalInfo.getInstance().getUserName(), 3, LocalInfo.getInstance().getSessionID(), LocalInfo.getInstance().getUserPhone(), "5.6以下版本升级到长连接版本刷新登录失败：" + vge.getErrorCode() + " " + vge.getMessage()));
                } catch (IOException e) {
                    LogUtil.i(TAG, "login refresh IOException = " + e.getStackTrace().toString() + " " + e.getMessage());
                    OblatixLog.log(new EzPushLoginEvent(LocalInfo.getInstance().getUserName(), 3, LocalInfo.getInstance().getSessionID(), LocalInfo.getInstance().getUserPhone(), "5.6以下版本升级到长连接版本刷新登录失败：" + e.getMessage()));
                }
            }).start();
        }
    }

    /**
     * 上报厂商token
     */
    public static void refreshToken(String refreshPushJson) {
        LogUtil.i(TAG, "refresh token = " + refreshPushJson);
        // Stores the new token JSON in the client before starting the upload thread.
        EzPush.INSTANCE.setRegisterTokenJson(refreshPushJson);
        refreshPushRegisterJsonToServer();
    }


    public static void startPushServer(Context context) {
        LogUtil.i(TAG, "push startPushServer() ");
        EzPush.INSTANCE.turnOnPush();
    }

    public static void stopPushServer(Context context) {
        LogUtil.i(TAG, "push stopPushServer() ");
        EzPush.INSTANCE.turnOffPush();
    }

    /**
     * Packs the message into an Intent with the action and extras that the notification handler
     * reads; protoType tags the delivery path.
     */
    public static void transmitNotification(Context context, String id, String message, String ext, long t, int protoType) {
        Intent notificationIntent = new Intent("com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION");
        notificationIntent.putExtra("NOTIFICATION_ID", id);
        notificationIntent.putExtra("NOTIFICATION_MESSAGE", message);
        notificationIntent.putExtra("NOTIFICATION_EXT", ext);
        notificationIntent.putExtra("NOTIFICATION_T", t);
        notificationIntent.putExtra("PROTO_TYPE", protoType);
        //主进程内直接交给推送通知服务处理，其他进程发广播
        if (TextUtils.equals(LocalInfo.getInstance().getRunningProcessName(), "com.telnetix")) {
            MainNavigator mainNavigator = XRouter.getRouter().create(MainNavigator.class);
            mainNavigator.getPushNotificationService().receiveNotification(context, notificationIntent);
        } else {
            BroadcastUtil.sendBroadcast(context, notificationIntent, "com.videogo.androidpn.AndroidpnReceiver");
        }
    }

    public static boolean isPushEnabled() {
        LocalInfo info = LocalInfo.getInstance();
        return info.isMessagePush();
    }


    /**
     * Drops null messages, messages with an empty id, and all messages while push is disabled in
     * LocalInfo. Accepted messages are forwarded with protoType 3.
     */
    public static void transmitNotification(Context context, EzPushReceiverInfo ezPushReceiverInfo) {
        if (ezPushReceiverInfo == null) {
            return;
        }

        String id = ezPushReceiverInfo.getId();
        String content = ezPushReceiverInfo.getAlert();
        String ext = ezPushReceiverInfo.getExt();
        long t = ezPushReceiverInfo.getPushTime();

        if (!TextUtils.isEmpty(id) && EzPushUtils.isPushEnabled()) {
            EzPushUtils.transmitNotification(context, id, content, ext, t, 3);
        }
    }

    /**
     * Rebuilds a message from a clicked system notification. It returns null when the intent, its
     * extras or any of the five string extras is missing.
     */
    public static EzPushReceiverInfo parseIntentFromSystemNotificationClick(Intent intent) {
        if (intent == null) {
            return null;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }

        String pushId = bundle.getString("id");
        String username = bundle.getString("username");
        String ext = bundle.getString("ext");
        String content = bundle.getString("alert");
        String tStr = bundle.getString("pushTime");

        if (pushId == null || username == null || ext == null || content == null || tStr == null) {
            return null;
        }

        // pushTime must be a decimal string; a non-numeric value throws NumberFormatException out
        // of this method.
        long t = Long.parseLong(tStr);
        EzPushReceiverInfo ezPushReceiverInfo = new EzPushReceiverInfo();
        ezPushReceiverInfo.setPushTime(t);
        ezPushReceiverInfo.setUsername(username);
        ezPushReceiverInfo.setId(pushId);
        ezPushReceiverInfo.setExt(ext);
        ezPushReceiverInfo.setAlert(content);

        return ezPushReceiverInfo;
    }

    /**
     * Uploads the refresh token JSON with a PUT on a new thread.
     */
    public static void refreshPushRegisterJsonToServer() {
        LogUtil.i(TAG, "token arrived, refresh push register start, getPushRegisterJson = " + EzPush.INSTANCE.getRefreshRegisterTokenJson());
        new Thread(() -> {
            LocalInfo localInfo = LocalInfo.getInstance();
            String refreshRegisterJson = getRefreshPushRegisterJson();
            // PUSH_REGISTER_JSON holds the last JSON the server accepted. The upload is skipped
            // when the user is logged out, the JSON is empty, or it equals the stored copy.
            String localPushJson = GlobalVariable.getSharedPreferences().getString("PUSH_REGISTER_JSON", "");
            LogUtil.i(TAG, " -------------->localPushRegisterJson = " + localPushJson);
            if (localInfo.getIsLogin() && !refreshRegisterJson.isEmpty() && !refreshRegisterJson.equals(localPushJson)) {
                RestfulBaseInfo preInfo = RestfulBaseInfo.getInstance();
                FormBody body = new FormBody.Builder().add("pushRegisterJson", refreshRegisterJson).build();
                String url = localInfo.getServAddr(false, true);
                // Adds a missing trailing slash so the path joins cleanly; a base of host becomes
                // host/v3/push. An empty base is left as is.
                if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
                    url += "/";
                }

                // The body is a single form field, and the headers carry client, device and
                // session details from RestfulBaseInfo and LocalInfo.
                Request request = new Request.Builder()
                        .url(url + "v3/push")
                        .put(body)
                        .addHeader("clientType", preInfo.getClientType())
                        .addHeader("osVersion", preInfo.getOsVersion()).
                                addHeader("clientVersion", preInfo.getClientVersion()).
                                addHeader("netType", preInfo.getNetType()).
                                addHeader("clientNo", preInfo.getUmengChannel()).
                                addHeader("clientName", preInfo.getClientName()).addHeader("appId", Constant.APP_ID).
                                addHeader("featureCode", localInfo.getHardwareCode()).
                                addHeader("sessionId", LocalInfo.getInstance().getSessionID()).
                                build();
                OkHttpClient client = OblatixHttpClient.getInstance(5).getHttpClient();
                System.nanoTime();
                try {
                    LogUtil.i(TAG, "收到厂商token后，重新注册厂商推送 url = " + request.url() + " refreshRegisterJson = " + refreshRegisterJson);
                    // execute() blocks, which is why the whole upload runs on its own thread.
                    Response response = client.newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    // The JSON is saved only after a successful response with a body. A failed or
                    // empty reply leaves the old copy, so the same JSON is sent again on the next
                    // call.
                    if (response.isSuccessful() && responseBody != null) {
                        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", refreshRegisterJson);
                        String bs = responseBody.string();
                        LogUtil.i(TAG, "收到厂商token后，重新注册厂商推送 responseBody = " + bs);
                        OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 4, localInfo.getSessionID(), localInfo.getUserPhone(), "收到厂商token后，v3/push接口重新注册厂商推送成功：" + bs));
                    }
                    // Closing releases the connection whether or not the call succeeded. It is
                    // skipped only if an IOException is thrown first.
                    response.close();
                } catch (IOException e) {
                    // Request failures are logged with event code 5, and successes with code 4.
                    // Nothing is saved.
                    LogUtil.e(TAG, "request v3/push  error:" + e.getMessage());
                    OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 5, localInfo.getSessionID(), localInfo.getUserPhone(), "收到厂商token后，v3/push接口重新注册厂商推送失败：request v3/push  error:" + e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * No duplicate check is made, so subscribing the same listener twice creates two entries.
     */
    public static void subScribeEzPushService(IEzPushListener iEzPushListener) {
        synchronized (lock) {
            mIEzPushListeners.add(new SoftReference<IEzPushListener>(iEzPushListener));
        }
    }

    /**
     * Compares referents by identity and removes every match, including duplicates.
     */
    public static void unSubScribeEzPushService(IEzPushListener iEzPushListener) {
        synchronized (lock) {
            // 列表中保存的是软引用，需按引用对象比较后移除
            Iterator<SoftReference<IEzPushListener>> iterator = mIEzPushListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == iEzPushListener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only turns push off in the client; context is passed through to stopPushServer, which does
     * not use it.
     */
    public static void unregisterPushAccount(Context context) {

        stopPushServer(context);

    }

}
