/*
 * Registers third-party push client ids with the account and forwards received push payloads into
 * the app. registerThridPush checks each push type against the enable switches in PushCache. It
 * then hands the work to a named single-thread pool, which retries PushAccount registration with
 * growing delays. The transmitNotification overloads turn a JSON payload into a
 * NOTIFICATION_RECEIVED intent and deliver it either directly to the router's notification service
 * or as a broadcast. isRomPush decides which switch applies on both paths, and type 12 is checked
 * against the Getui switch instead.
 */
package com.videogo.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.util.BroadcastUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.MainNavigator;

import java.security.SecureRandom;

import org.json.JSONObject;

public class PushUtils {
    public static String logTag = "PushUtils";
    public static String isShowMainTab = "";

    public static IPushClient pushClient;


    public static final SecureRandom secureRandom = new SecureRandom();
    public static SecureRandom getSecureRandom() {
        return secureRandom;
    }
    public static String getLogTag() {
        return logTag;
    }


    /**
     * True only when a client object has been set and PushCache reports a registration; a null
     * pushClient short-circuits before PushCache is asked.
     */
    public static boolean isPushServerEnabled() {
        return pushClient != null&&PushCache.isRegistered();
    }

    public static void  startPushServer(Context context){

    }

    /**
     * Returns at once when the type's switch is off, the id is empty, or that id is already
     * registered for that type, so repeated calls with one client id queue no work.
     */
    public static void registerThridPush(Context context, int pushType, String thirdClientId) {
        if ((pushType== 12&&!PushCache.getGetuiPushEnable())||
                (isRomPush(pushType)&&!PushCache.getRomPushEnable())) {
            return;
        }
        if (!TextUtils.isEmpty(thirdClientId)&&!PushCache.isRegistered(pushType,thirdClientId)) {
            LogUtil.infoLog(logTag, pushType + " registerThridPush clientid:" + thirdClientId);
            final int type = pushType;
            final String clientId = thirdClientId;

            // Tasks run on the single pool named by logTag, so registrations queued here run one
            // after another, not in parallel.
            ThreadManager.getSinglePool(logTag).execute(new Runnable() {
                @Override
                public void run() {
                    // Switches and registration state are read again because they can change
                    // between queueing and running, e.g. a second call queued before the first one
                    // registered.
                    if ((type== 12&&!PushCache.getGetuiPushEnable())||
                            (isRomPush(type)&&!PushCache.getRomPushEnable())) {
                        return;
                    }
                    if (TextUtils.isEmpty(clientId)||PushCache.isRegistered(type,clientId)) {
                        return;
                    }
                    final int maxTries = 3;
                    // millis
                    final long initialSleep = 2000
                            + getSecureRandom().nextInt(1000);
                    // The first delay is 2000 ms plus 0 to 999 ms. With 2500 ms: attempt 1 fails
                    // and sleeps 2500, attempt 2 fails and sleeps 5000, and attempt 3 fails and
                    // breaks without sleeping, so there are at most two sleeps.
                    long retrySleep = initialSleep;
                    for (int i = 1; i <= maxTries; i++) {
                        // Checked before each attempt, so a logout during a backoff sleep stops
                        // the remaining tries.
                        if(LocalInfo.getInstance().isLogout()){
                            return;
                        }
                        try {
                            // A success returns before the failure log. A type that is neither 12
                            // nor a ROM type takes no branch and throws nothing, so the loop runs
                            // its three passes and ends at the failure log.
                            if(type==12){
                                PushAccount.registerGetuiPush(clientId);
                                LogUtil.infoLog(getLogTag(),
                                        "registerGetuiPush success");
                                return;
                            } else if(isRomPush(type)){
                                PushAccount.registerThridPush(clientId, type);
                                LogUtil.infoLog(getLogTag(),
                                        "registerThridPush success");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (i == maxTries) {
                                break;
                            }
                            try {
                                LogUtil.debugLog(PushUtils.getLogTag(),
                                        "Sleeping for " + retrySleep
                                                + " ms before retry");
                                Thread.sleep(retrySleep);
                            } catch (InterruptedException e1) {
                                LogUtil.debugLog(PushUtils.getLogTag(),
                                    "Thread interrupted: abort remaining retries!");
                                // The interrupt flag is set again before returning so the pool
                                // thread still sees it.
                                Thread.currentThread().interrupt();
                                 return;
                            }
                            // increase backoff exponentially
                            retrySleep *= 2;
                        }
                    }
                    LogUtil.infoLog(getLogTag(), "registerThridPush fail");
                }
            });
        }
    }

    public static void stopPushServer(Context context) {
        LogUtil.debugLog(logTag, "push stopPushServer() ");
    }

    /**
     * Only calls stopPushServer, which just writes a debug log; nothing is sent to PushAccount
     * here.
     */
    public static void unregisterPushAccount(Context context) throws Exception {
        PushUtils.stopPushServer(context);
    }

    /**
     * Inside the "com.telnetix" process the intent goes straight to the router's notification service.
     * Any other process sends it through BroadcastUtil instead.
     */
    public static void transmitNotification(Context context,String id,String message,String ext,long t,int proType) {
        Intent intent = new Intent(
                "com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION");

        intent.putExtra("NOTIFICATION_ID", id);
        intent.putExtra("NOTIFICATION_MESSAGE", message);
        intent.putExtra("NOTIFICATION_EXT", ext);
        intent.putExtra("NOTIFICATION_T", t);
        intent.putExtra("PROTO_TYPE", proType);
        if(TextUtils.equals(LocalInfo.getInstance().getRunningProcessName(), "com.telnetix")){
            XRouter.getRouter().create(MainNavigator.class).getPushNotificationService().receiveNotification(context,intent);
        } else {
            BroadcastUtil.sendBroadcast(context,intent, "com.videogo.androidpn.AndroidpnReceiver");
        }
    }


    /**
     * Drops empty payloads and types whose switch is off, then requires the id, ext and message
     * keys; t is optional and becomes -1 when absent. Malformed JSON is caught and printed, so
     * nothing is delivered and the caller sees no error.
     */
    public static void transmitNotification(Context context,String ext,int proType) {
        if (TextUtils.isEmpty(ext)) {
            return;
        }

        if((proType== 12&&!PushCache.getGetuiPushEnable())||
                (isRomPush(proType)&&!PushCache.getRomPushEnable())){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(ext);
            if (jsonObject.has("id") && jsonObject.has("ext")&& jsonObject.has("message")) {

                PushUtils.transmitNotification(context,jsonObject.getString("id"),jsonObject.getString("message"),jsonObject.getString("ext"), jsonObject.optLong("t",-1),proType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Types 10, 11, 13, 14 and 15 follow the ROM switch. 12 is gated by the Getui switch instead,
     * and any other type passes both gates.
     */
    public static  boolean isRomPush(int pushType){
        return pushType==10||pushType==11||pushType==13||pushType==14||pushType==15;
    }
    public static volatile boolean hasDoorAndCateEyeMessage;
    public static boolean hasOutSideMessage;
    public static volatile int callingType = -1;
}
