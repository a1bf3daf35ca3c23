/*
 * Restarts push delivery in the background, but only when message push is enabled and a user name
 * and session id are stored. startMqttService and startNotificationService only rerun a silent
 * login on the long-running pool, and only when the login flag is unset. startPushServer logs in
 * if needed and then starts the EzPushUtils push server. It retries up to a given count with an 8
 * second pause, but only after an exception. All work runs off the calling thread, so callers such
 * as AndroidpnReceiver return at once.
 */
package com.videogo.androidpn;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.push.EzPushUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

/**
 * Push service util
 */
public class PushServiceUtils {
    /**
     * Same gate and background login as startNotificationService.
     */
    public static void startMqttService(final Context context) {
        final LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo.isMessagePush()
                && !TextUtils.isEmpty(localInfo.getUserName())
                && !TextUtils.isEmpty(localInfo.getRfSessionID())) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The login flag is read on the worker thread, so a login that finished
                        // between scheduling and running is not repeated.
                        if (!localInfo.getIsLogin()) {
                            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(false);
                        }

                    } catch (Exception e){
                        // Failures are only logged; this path has no retry.
                        LogUtil.errorLog("PushServiceUtils", "login failed");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 未登录时在后台重新登录
     * @param context 上下文环境
     */
    public static void startNotificationService(final Context context) {
        final LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo.isMessagePush()
                && !TextUtils.isEmpty(localInfo.getUserName())
                && !TextUtils.isEmpty(localInfo.getRfSessionID())) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!localInfo.getIsLogin()) {
                            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(false);
                        }

                    } catch (Exception e){
                        LogUtil.errorLog("PushServiceUtils", "login failed");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void startPushServer(Context context) {
        // A single attempt, with no boot-time check.
        startPushServer(context, false, 1);
    }

    public static void startPushServer(Context context, int repeat) {
        startPushServer(context, false, repeat);
    }

    /**
     * 启动推送服务
     * @param c 上下文环境
     * @param onBootCompleted     是否临开机启动
     * @param count       重复启动推送服务的次数
     */
    public static void startPushServer(final Context c, boolean onBootCompleted, final int count) {

        final LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo == null) {
            return;
        }
        boolean isMessagePush = localInfo.isMessagePush();
        // onBootCompleted only adds the isBootReceivePush requirement; the other three conditions
        // apply to every caller.
        if (!isMessagePush
                || (onBootCompleted && !localInfo.isBootReceivePush())
                || TextUtils.isEmpty(localInfo.getUserName())
                || TextUtils.isEmpty(localInfo.getRfSessionID())) {
            return;
        }

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                for (int i=0; i<count; i++) {
                    // The first attempt runs at once; each later one waits 8 seconds, and an
                    // interrupt only cuts that wait short.
                    if (i > 0) {
                        try {
                            Thread.sleep(8000L);
                            // delay 8 seconds
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The conditions are checked again each round, because the user may log out or
                    // turn off push during the wait.
                    boolean isMessagePush = localInfo.isMessagePush();
                    if (!isMessagePush
                            || localInfo.isLogout()
                            || TextUtils.isEmpty(localInfo.getUserName())
                            || TextUtils.isEmpty(localInfo.getRfSessionID())) {
                        break;
                    }

                    LogUtil.errorLog("PushServiceUtils", "start push login...." + i + "/" + count);
                    try {
                        // Already logged in: start the push server directly and leave the loop.
                        if (localInfo.getIsLogin() && !localInfo.isLogout()) {
                            EzPushUtils.startPushServer(c);
                            break;
                        } else {
                            // The push server starts only when the silent login reports success.
                            if (XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(false)) {
                                EzPushUtils.startPushServer(c);
                                break;
                            }
                        }
                    } catch (Exception e){
                        // Only an exception leads to another round. For example, with count 3 and
                        // a login that throws every time, there are three attempts and about 16
                        // seconds of sleeping.
                        LogUtil.errorLog("PushServiceUtils", "login failed");
                        e.printStackTrace();
                        // 只有出现异常时才重试
                        continue;
                    }
                    // Reached when login returns false without throwing, which ends retries.
                    break;
                }
            }
        });
    }

}
