/*
 * Wraps a Retrofit Call so that each finished request, whether run synchronously or
 * asynchronously, can become an HttpApiEvent handed to OblatixLog. The execute and enqueue methods
 * record a nanoTime start and delegate to the wrapped call. They then pass the request with either
 * the response code, body and protocol or the throwable to submitHttpApiEvent, which leads into
 * fillAndSubmitEvent. That method builds the event with createEvent, fills HTTP and business
 * result codes, and submits only when logging is enabled, the path is on the detail list, or the
 * call failed. The static URL lists are all matched by path suffix through checkUrl.
 */
package com.videogo.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.JsonParseException;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.v3.BaseMallResp;
import com.videogo.http.bean.v3.BaseNewsResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.BaseStoreResp;
import com.videogo.log.http.HttpApiEvent;
import com.videogo.log.http.PushApiEvent;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogCall<T> implements Call<T> {
    public static final String logTag = LogCall.class.getSimpleName();
    /**
     * Paths matched by suffix against the encoded path; a match makes fillAndSubmitEvent submit
     * the event even when HTTP API logging is disabled.
     */
    public static final String[] detailReportUrls = {"v3/users/login/v2", "v3/users/oauth/login/v3", "v3/apigateway/login", "v3/users/regist/v2", "v3/sms/checkcode", "v3/users/checkcode/mt/unlogin", "v3/sms/login/checkcode", "v3/sms/login/checkcode/v2",
            "v3/devices/add",
            "api/push/logout", "api/push/android/regist", "api/push/getui/register", "api/push/getui/unregister", "api/push/firm/register", "api/push/firm/unregister",
            "api/cloud/hasVideoDays", "v3/clouds/videosIncrPerDay", "v3/clouds/videoDetails", "api/cloud/video/list", "v3/clouds/videos/list", "v3/clouds/videos/alarm",
            "v3/streaming/records", "v3/streaming/records/month",
            "api/ads/v2",
            "v3/devices/resources", "v3/devices/resources/group",
            "v3/unifiedmsg/cards", "v3/unifiedmsg/list"};

    /**
     * A suffix match here makes createEvent build a PushApiEvent instead of a plain HttpApiEvent.
     */
    public static final String[] pushUrls = {"api/push/logout", "api/push/android/regist", "api/push/getui/register", "api/push/getui/unregister", "api/push/firm/register", "api/push/firm/unregister"};
    // Paths whose query string is reported as the event parameter
    public static final String[] queryUrls = {"v3/unifiedmsg/list", "mallapi"};
    /**
     * Consulted only through isLogoutUrl.
     */
    public static final String[] logoutUrls = {"v3/users/logout/v2", "api/push/logout", "api/push/getui/unregister", "api/push/firm/unregister", "v3/apigateway/login"};

    /**
     * Delegate that every Call method forwards to.
     */
    public Call<T> call;

    public LogCall(Call<T> call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public Call<T> clone() {
        // Clones the delegate and wraps the copy, so a retried call still produces log events.
        return new LogCall<T>(call.clone());
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // Taken before enqueueing, so costTime includes queueing as well as network time.
        final long start = System.nanoTime();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The event is submitted before the caller's callback runs, so it is recorded even
                // if that callback throws; a null callback is allowed.
                submitHttpApiEvent(request(), response.code(), response.body(), response.raw().protocol().toString(), start);
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                submitHttpApiEvent(request(), t, start);
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        Response<T> response;
        long start = System.nanoTime();
        try {
            response = call.execute();
            submitHttpApiEvent(request(), response.code(), response.body(), response.raw().protocol().toString(), start);
        } catch (Throwable t) {
            submitHttpApiEvent(request(), t, start);
            throw t;
        }
        return response;
    }

    /**
     * Prefers the declared relative URL; if it is empty or reflection fails, falls back to the
     * encoded path of the built request, and returns an empty string if that also fails.
     */
    public String getOriginalUrl() {
        // Reads the relative URL template from Retrofit's internal service method via reflection
        try {
            Field serviceMethod = call.getClass().getDeclaredField("serviceMethod");
            serviceMethod.setAccessible(true);
            Object serviceMethodObj = serviceMethod.get(call);
            Field relativeUrl = serviceMethodObj.getClass().getDeclaredField("relativeUrl");
            relativeUrl.setAccessible(true);
            String relativeUrlStr = (String) relativeUrl.get(serviceMethodObj);
            if (!TextUtils.isEmpty(relativeUrlStr)) {
                return relativeUrlStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return call.request().url().encodedPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public Timeout timeout() {
        return call.timeout();
    }

    public static void submitHttpApiEvent(Request request, int respCode, Object body, String protocol, long start) {
        fillAndSubmitEvent(request, respCode, body, protocol, null, start);
    }

    public static void submitHttpApiEvent(Request request, Throwable throwable, long start) {
        fillAndSubmitEvent(request, 0, null, null, throwable, start);
    }

    public static HttpApiEvent createEvent(Request request) {
        String url = request.url().encodedPath();
        String method = request.method().toLowerCase();
        String param = "";
        String queryParam = request.url().encodedQuery();
        // The query string is kept only for paths in queryUrls; for example, a request to
        // "/v3/unifiedmsg/list?a=1" gets param "a=1", while every other path gets an empty param.
        if (queryParam != null && checkUrl(request.url(), queryUrls)) {
            param = queryParam;
        }
        // Runs after param is computed, so a push event carries the same param rule as any other
        // event.
        if (checkUrl(request.url(), pushUrls)) {
            return new PushApiEvent(url, param, method);
        }
        return new HttpApiEvent(url, param, method);
    }

    /**
     * Matches only the end of the encoded path, so the query string and host never affect the
     * result; "/api/v3/devices/add" matches "v3/devices/add", but "/v3/devices/add/x" does not.
     */
    public static boolean checkUrl(@NonNull HttpUrl httpUrl, @NonNull String[] urls) {
        String url = httpUrl.encodedPath();
        for (String u : urls) {
            if (url.endsWith(u)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLogoutUrl(@NonNull HttpUrl httpUrl) {
        return checkUrl(httpUrl, logoutUrls);
    }

    public static boolean needDetailReport(@NonNull HttpUrl httpUrl) {
        return checkUrl(httpUrl, detailReportUrls);
    }

    public static void fillAndSubmitEvent(Request request, int httpCode, Object body, String protocol, Throwable throwable, long start) {
        // A null request produces no event at all.
        if (request == null) return;
        HttpApiEvent event = createEvent(request);
        event.protocol = protocol;
        event.resultCode = httpCode;
        // The business code comes from the first matching response base type; a body of any other
        // type leaves bizResultCode at its default.
        if (body != null) {
            if (body instanceof BaseResp) {
                event.bizResultCode = ((BaseResp) body).resultCode;
            } else if (body instanceof BaseRespV3) {
                BaseRespV3.Meta meta = ((BaseRespV3) body).meta;
                event.bizResultCode = meta.code;
                event.deviceErrorCode = meta.getMoreInfoInt("DEVICE_EXCEPTION");
            } else if (body instanceof BaseNewsResp) {
                // Only the exact string "success" maps to 200; any other status, including null,
                // maps to -1.
                event.bizResultCode = "success".equals(((BaseNewsResp) body).status) ? 200 : -1;
            } else if (body instanceof BaseStoreResp) {
                event.bizResultCode = "success".equals(((BaseStoreResp) body).status) ? 200 : -1;
            } else if (body instanceof BaseMallResp) {
                event.bizResultCode = ((BaseMallResp) body).status ? 200 : -1;
            }
        }
        // The failure overload passes HTTP code 0, and this block replaces it with a negative code
        // chosen by exception type; a throwable of any other type keeps 0 but still records its
        // message.
        if (throwable != null) {
            if (throwable instanceof JsonParseException) {
                event.resultCode = -2;
            } else if (throwable instanceof IOException) {
                event.resultCode = -1;
            } else if (throwable instanceof IllegalArgumentException) {
                event.resultCode = -3;
            } else if (throwable instanceof IllegalStateException) {
                event.resultCode = -4;
            }
            event.errorMessage = throwable.getMessage();
        }

        // Any failure is always submitted, while successes need the global switch or a
        // detail-report path.
        if (LocalInfo.getInstance().isHttpApiLogEnable() || needDetailReport(request.url()) || throwable != null) {
            // Converts nanoseconds to milliseconds by integer division; for example, 250,000,000
            // ns gives 250.
            int costTime = (int) ((System.nanoTime() - start) / 1000000);
            event.costTime = costTime;
            LogUtil.debugLog(logTag, "log > url=" + event.url + " m=" + event.method + " ct=" + event.costTime + " rc=" + event.resultCode + " brc=" + event.bizResultCode + " param=" + event.param);
            OblatixLog.log(event);
        }
    }
}
