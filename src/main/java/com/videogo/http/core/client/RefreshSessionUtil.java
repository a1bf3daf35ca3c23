/*
 * Renews the user's login session by sending the stored refresh session id to the v3 apigateway
 * login endpoint. On success it stores the new ids; when the server rejects the refresh id it
 * forces a logout. Callers enter through refreshSessionAddLock, which raises a shared flag and
 * closes a ConditionVariable so that threads calling checkRefreshSessionLock wait. It then runs
 * refreshSessionInfo, which builds the PUT request, and saveRefreshSessionInfo, which sends it,
 * parses the reply and retries on 405, under the class monitor. releaseRefreshSessionLock clears
 * the flag and opens the condition once the result is known, before any logout handling.
 */
package com.videogo.http.core.client;

import android.app.Activity;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.common.ActivityStack;
import com.videogo.common.R;
import com.videogo.constant.Constant;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.RefreshSessionInfoResp;
import com.videogo.log.LogCall;
import com.videogo.main.AppManager;
import com.videogo.model.v3.user.RefreshSessionInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshSessionUtil {
    public static final String TAG = RefreshSessionUtil.class.getSimpleName();

    /**
     * Read without a monitor by checkRefreshSessionLock, so it is volatile; it is set true by
     * refreshSessionAddLock and cleared only by releaseRefreshSessionLock.
     */
    public static volatile boolean refreshSessionLocked;
    /**
     * close() makes later block() calls wait and open() wakes every waiter; while it stays open,
     * block() returns at once, so a thread that sees the flag just before release does not hang.
     */
    public static ConditionVariable refreshSessionCondition = new ConditionVariable();

    public static final int REFRESH_SESSION_SUCCESS = 0;
    /**
     * Only saveRefreshSessionInfo returns this value; refreshSessionAddLock turns it into
     * REFRESH_SESSION_FAIL after running the logout path, so its callers see only 0 or 2.
     */
    public static final int REFRESH_SESSION_ERROR_TO_LOGIN = 1;
    public static final int REFRESH_SESSION_FAIL = 2;

    /**
     * Called only from the 200 branch of saveRefreshSessionInfo, after both ids were checked
     * non-empty, and while refreshSessionAddLock still holds the lock. The ids and refresh time
     * are stored before the LoginEvent is posted, so subscribers already see the new session.
     */
    public static void onSessionRefreshed(RefreshSessionInfo info) {
        LocalInfo.getInstance().setRfSessionID(info.getRefreshSessionId());
        VideoGoNetSDK.getInstance().setSessionID(info.getSessionId());
        // 更新 session 成功，更新刷新时间
        GlobalVariable.REFRESH_SESSION_TIME.set(System.currentTimeMillis());

        // Runs after setSessionID, so the cookie update happens with the new session id already
        // stored.
        WebUtil.updateCookie();

        // The refresh request carried pushRegisterJson, so a successful refresh also records push
        // registration as done.
        EzPushUtils.saveEzPushFirstRegisterSuccess(true);

        // 刷新sessionId完成后事件
        EventBus.getDefault().post(new LoginEvent(0));
    }

    /**
     * 首先判断是否已经处于刷新session的状态，是否处于锁定,
     * 若已经处于锁定状态，则等待刷新完成，不需要再次纠结也去刷新了。
     */
    public static void checkRefreshSessionLock() {
        // 判断是否有刷新中，如果有，则在中断等待，
        if (refreshSessionLocked) {
            //wait
            refreshSessionCondition.block();
        }
    }

    /**
     * Returns at once for a logout request, so a failed logout cannot start another logout.
     */
    public static void handleRefreshSessionFail(boolean isLogoutUrl) {
        LogUtil.i(TAG, "isLogoutUrl = " + isLogoutUrl);
        if (isLogoutUrl) {
            return;
        }

        LocalInfo localInfo = LocalInfo.getInstance();
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        // A null current activity counts as not being the login screen, so navigation still
        // happens.
        boolean isCurrentActivityLogin =
                (currentActivity != null && TextUtils.equals(currentActivity.getLocalClassName(),
                        ActivityUtil.getUserLoginActivityLocalClassName()));
        if (!isCurrentActivityLogin) {
            // Skipped when the login activity is already on top, so the user is not pulled away
            // from it.
            XRouter.getRouter().create(MainNavigator.class).toNoMainTabActivity();
        }

        //当前不是logout接口访问失败
        if (!isLogoutUrl) {
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService()
                    .logout(localInfo.getContext(), true);
        }
    }

    /**
     * 加互斥锁后刷新session
     */
    public static int refreshSessionAddLock(boolean isLogoutUrl) {
        // Raising the flag and closing the condition before waiting for the monitor makes threads
        // in checkRefreshSessionLock block while this thread is still queued.
        LogUtil.d(TAG, "refreshSessionAddLock----" + "1");
        refreshSessionCondition.close();
        refreshSessionLocked = true;
        LocalInfo localInfo = LocalInfo.getInstance();
        // Serialises refreshes. A caller queued here still performs its own refresh after the
        // first one ends, because nothing skips it when a refresh has just succeeded.
        synchronized (RefreshSessionUtil.class) {
            // The previous holder's release opened the condition and cleared the flag, so both are
            // set again once the monitor is held.
            refreshSessionCondition.close();
            refreshSessionLocked = true;
            if (refreshSessionLocked) {
                try {
                    final int refreshRet =
                            RefreshSessionUtil.refreshSessionInfo(localInfo.getRfSessionID());
                    LogUtil.d(TAG, "refreshSessionAddLock----" + "2");
                    // The lock is released before the result is handled, so waiting threads resume
                    // even while the logout path navigates.
                    releaseRefreshSessionLock();
                    if (refreshRet == REFRESH_SESSION_ERROR_TO_LOGIN) {
                        handleRefreshSessionFail(isLogoutUrl);
                        return REFRESH_SESSION_FAIL;
                    } else if (refreshRet == REFRESH_SESSION_SUCCESS) {
                        return REFRESH_SESSION_SUCCESS;
                    } else {
                        return REFRESH_SESSION_FAIL;
                    }
                } catch (Exception e) {
                    // Network loss, an empty refresh id and IO errors all land here. The lock is
                    // released, and the method falls through to return REFRESH_SESSION_FAIL.
                    LogUtil.e(TAG, e.getMessage());
                    releaseRefreshSessionLock();
                }
            }
        }
        return REFRESH_SESSION_FAIL;
    }

    /**
     * Checks that the network is up and that an id is present, then builds the request. The form
     * fields and the headers both carry the refresh id and the hardware code.
     */
    public static int refreshSessionInfo(String sessionId)
            throws IOException, VideoGoNetSDKException {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (!NetworkUtil.isNetworkAvailable(localInfo.getContext())) {
            String error = localInfo.getContext().getResources().getString(R.string.network_connection_failure);
            throw new VideoGoNetSDKException(error, VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, error);
        }

        if (TextUtils.isEmpty(sessionId)) {
            throw new VideoGoNetSDKException("", 99994, "");
        }

        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();

        String refreshRegisterJson = EzPushUtils.getPushRegisterJson();

        // With no saved push registration, the body defaults to the JSON array [{"channel":"99"}].
        if (TextUtils.isEmpty(refreshRegisterJson)) {
            // 为空时默认使用 channel 99
            try {
                JSONObject object = new JSONObject();
                object.put("channel", "99");

                JSONArray array = new JSONArray();
                array.put(object);

                refreshRegisterJson = array.toString();

            } catch (Exception ignored) {
            }
        }

        LogUtil.i(EzPushUtils.class.getSimpleName(), "刷新登录 refreshRegisterJson = " + refreshRegisterJson);

        FormBody requestBody = new FormBody.Builder()
                .add("refreshSession", sessionId)
                .add("featureCode", localInfo.getHardwareCode())
                .add("cuName", localInfo.getHardwareName())
                .add("pushRegisterJson", refreshRegisterJson)
                .build();

        String ip = localInfo.getServAddr(false, true);
        // An address without a trailing slash gains one, so the address and the path do not run
        // together.
        if (!TextUtils.isEmpty(ip)) {//末尾没有/，需要补个
            if (!ip.endsWith("/")) {
                ip = ip + "/";
            }
        }
        String url = ip + "v3/apigateway/login";

        // Sent as a PUT; netType, clientName and ssid pass through
        // CommonParamInterceptor.checkHeaderValue before becoming header values.
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .put(requestBody)
                .addHeader("clientType", restfulBaseInfo.getClientType())
                .addHeader("osVersion", restfulBaseInfo.getOsVersion())
                .addHeader("clientVersion", restfulBaseInfo.getClientVersion())
                .addHeader("netType", CommonParamInterceptor.checkHeaderValue(restfulBaseInfo.getNetType()))
                .addHeader("clientNo", restfulBaseInfo.getUmengChannel())
                .addHeader("clientName", CommonParamInterceptor.checkHeaderValue(restfulBaseInfo.getClientName()))
                .addHeader("refreshSession", sessionId)
                .addHeader("appId", Constant.APP_ID)
                .addHeader("featureCode", localInfo.getHardwareCode());
        String ssid = CommonParamInterceptor.checkHeaderValue(AppManager.getInstance().getWifiSsid());
        // The ssid header is added only when the checked value is non-empty.
        if (!TextUtils.isEmpty(ssid)) {
            requestBuilder.addHeader("ssid", ssid);
        }

        // The registration JSON is saved before the request is sent, so it is kept even if the
        // refresh fails.
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", refreshRegisterJson);

        // A budget of 2 allows at most two sends: the first call drops it to 1, and a 405 retries
        // with 1, which drops to 0 and stops.
        return saveRefreshSessionInfo(requestBuilder.build(),2);
    }

    public static void releaseRefreshSessionLock() {
        // The flag is cleared before open(), so woken threads that recheck it do not block again.
        refreshSessionLocked = false;
        refreshSessionCondition.open();
    }


    /**
     * Sends the request and maps the reply to a result code: 200 with both ids stores them, the
     * listed rejection codes clear the refresh id, and 405 retries while budget remains. Any other
     * reply returns REFRESH_SESSION_FAIL.
     */
    public static int saveRefreshSessionInfo(Request request, int leftRetryCount)
            throws IOException {
        OkHttpClient httpClient = OblatixHttpClient
                .getInstance(5)
                .getHttpClient();
        // The budget is decremented before sending, so the retry test at 405 counts the attempt
        // just made.
        leftRetryCount--;
        // The start time in nanoseconds is handed to every LogCall event so each logged call
        // carries its duration.
        final long t1 = System.nanoTime();
        try {
            Response response = httpClient.newCall(request).execute();
            ResponseBody body = response.body();

            if (response.isSuccessful() && body != null) {
                // Reading the body consumes it, so the raw text is kept in str for logging and
                // parsing.
                String str = body.string();
                Type type = new TypeToken<RefreshSessionInfoResp>() {
                }.getType();

                LogUtil.i(EzPushUtils.class.getSimpleName(), "刷新登录接口返回数据 = " + str);

                RefreshSessionInfoResp resp = JsonUtils.fromJson(str, type);
                // A reply that does not parse, or has no meta, skips the switch and reaches the
                // generic failure event at the end.
                if (null != resp && resp.meta != null) {
                    LogCall.submitHttpApiEvent(request, response.code(), resp, response.protocol().toString(), t1);
                    switch (resp.meta.code) {
                        case 200: {
                            RefreshSessionInfo sessionInfo = resp.sessionInfo;
                            // A 200 is treated as success only when both new ids are present;
                            // otherwise nothing is stored.
                            if (sessionInfo != null
                                    && !TextUtils.isEmpty(sessionInfo.getSessionId())
                                    && !TextUtils.isEmpty(sessionInfo.getRefreshSessionId())) {
                                onSessionRefreshed(sessionInfo);
                                return REFRESH_SESSION_SUCCESS;
                            } else {
                                return REFRESH_SESSION_FAIL;
                            }
                        }
                        case 403:
                        case 404:
                        case 1016:
                        case 6002:
                        case 100003:
                        case 100004:
                        case 100005: {
                            LocalInfo localInfo = LocalInfo.getInstance();
                            // Clearing the stored refresh id means the next refresh attempt fails
                            // at once with 99994 instead of sending a rejected id again.
                            localInfo.setRfSessionID("");
                            return REFRESH_SESSION_ERROR_TO_LOGIN;
                        }
                        case 405:
                            if (leftRetryCount > 0) {
                                return saveRefreshSessionInfo(request, leftRetryCount);
                            }
                            return REFRESH_SESSION_FAIL;
                        default:
                            return REFRESH_SESSION_FAIL;
                    }
                }
            } else {
                // An unsuccessful HTTP status or a missing body closes the response and falls
                // through to the failure event.
                response.close();
            }
        } catch (Throwable e) {
            LogCall.submitHttpApiEvent(request, e, t1);
            // The error is logged as an HTTP event and rethrown unchanged to refreshSessionInfo's
            // caller.
            throw e;
        }
        LogCall.submitHttpApiEvent(request, new IOException("refresh session fail"), t1);
        return REFRESH_SESSION_FAIL;
    }
}
