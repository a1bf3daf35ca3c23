/*
 * Adds common client parameters to each outgoing OkHttp request and retries once after a 401 by
 * refreshing the session. intercept calls RefreshSessionUtil's lock check, rewrites the request
 * through buildRequest for its mode, and proceeds. On a 401 it refreshes the session when a
 * refresh session ID exists and then rebuilds and resends the request, or it reports the failure
 * when only a session ID exists. buildRequest reads the session ID and client details from the
 * LocalInfo and RestfulBaseInfo singletons when it is called, and puts them in the body for V1 and
 * default modes or in headers for V3 and mall modes.
 */
package com.videogo.http.core.client;

import android.text.TextUtils;

import com.videogo.constant.Constant;
import com.videogo.log.LogCall;
import com.videogo.main.AppManager;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor{
    /**
     * Version selector; OblatixHttpClient passes in its own mode masked to the low three bits, so
     * flags such as CLIENT_ALLOW_ALL are stripped before reaching here.
     */
    public int mode = OblatixHttpClient.CLIENT_DEFAULT;

    public CommonParamInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        long startTs = System.currentTimeMillis();
        String status = " fail ";
        // Runs before buildRequest, which reads the session ID from LocalInfo at the moment it
        // builds the request.
        RefreshSessionUtil.checkRefreshSessionLock();
        Request request = buildRequest(chain, mode);
        Response response = null;
        try {
            response = chain.proceed(request);
            if(response.code() == 401){
                LogUtil.i("RefreshSessionUtil", "request url = " + request.url());
                if(!TextUtils.isEmpty(LocalInfo.getInstance().getRfSessionID())){
                    // A return of 0 counts as a successful refresh; whether the URL is the logout
                    // URL is passed along to the refresh.
                    int ret = RefreshSessionUtil.refreshSessionAddLock(LogCall.isLogoutUrl(request.url()));
                    if(ret == 0){
                        // The 401 response must be closed before proceed is called a second time
                        // on the same chain, as OkHttp requires of interceptors that retry.
                        response.close();
                        // buildRequest starts again from chain.request(), the unmodified request,
                        // so the retry carries the refreshed session ID and the common parameters
                        // are added only once.
                        response = chain.proceed(buildRequest(chain, mode));
                    }
                }else if(!TextUtils.isEmpty(LocalInfo.getInstance().getSessionID())){
                    RefreshSessionUtil.handleRefreshSessionFail(LogCall.isLogoutUrl(request.url()));
                }
            }
        } catch (IOException e) {
            throw e;
        }catch (Exception e){
            // Other exceptions are rethrown as IOException, so callers of the chain see a single
            // failure type.
            throw new IOException(e.getMessage(), e.getCause());
        }finally {
            // Logging sits in finally so thrown calls are logged too: codes 200 and 0 log as OK,
            // any other code as error, and a null response (proceed threw) as fail. For example, a
            // 404 logs the URL followed by " error:404".
            status = request.url().toString() +
                    (response != null ? (response.code() == 200 || response.code() == 0 ? " OK" : " error:" + response.code()) : " fail ");
            LogUtil.printLog(status, startTs);
        }
        return response;
    }

    /**
     * Returns the value unchanged when every character is a tab or lies in 0x20..0x7e, and an
     * empty string otherwise or for null; for example, "Café" gives "" because é is above 0x7e.
     * OkHttp rejects header values that contain such characters.
     */
    public static String checkHeaderValue(String value){
        if(null == value){
            return "";
        }
        int len = value.length();
        for(int i = 0; i< len; ++i){
            char c = value.charAt(i);
            // control characters other than tab and non-ASCII characters are rejected
            if((c <= 0x1f && c != 0x09) || c >= 0x7f){
                return "";
            }
        }
        return value;
    }

    /**
     * Always starts from chain.request(), so two calls give two separate rewrites of the same
     * original. Modes other than V1, default, V3 and mall, and V1 or default requests whose body
     * is neither form nor multipart (such as a GET with no body), come back unchanged.
     */
    public static Request buildRequest(Chain chain, int mode){
        Request request = chain.request();
        RequestBody preBody = request.body();
        RestfulBaseInfo rInfo = RestfulBaseInfo.getInstance();

        // V1 interfaces carry the sessionId in the body
        if(OblatixHttpClient.CLIENT_VERSION_V1 == mode){
            if(preBody instanceof FormBody){
                // The current sessionId goes first and any original field named sessionId (any
                // letter case) is skipped. For example, fields a=1 and SessionId=old become
                // sessionId plus a=1.
                FormBody.Builder builder = new FormBody.Builder().add("sessionId", LocalInfo.getInstance().getSessionID());

                FormBody preFBody = (FormBody)preBody;
                for(int i = 0; i < preFBody.size(); i++){
                    if(!"sessionId".equalsIgnoreCase(preFBody.name(i))) {
                        builder.add(preFBody.name(i), preFBody.value(i));
                    }
                }
                FormBody newBody = builder.build();
                request = request.newBuilder().method(request.method(), newBody).build();
            } else if((preBody instanceof MultipartBody)){
                // Parts are skipped when their Content-Disposition contains "sessionId" anywhere,
                // which is a case-sensitive substring test.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("sessionId", LocalInfo.getInstance().getSessionID());
                MultipartBody preFBody = (MultipartBody)preBody;
                for(int i = 0; i < preFBody.size(); i++){
                    String contentDisposition = preFBody.part(i).headers().get("Content-Disposition");
                    if(!contentDisposition.contains("sessionId")) {
                        builder.addPart(preFBody.part(i));
                    }
                }
                MultipartBody newBody = builder.build();
                request = request.newBuilder().method(request.method(), newBody).build();
            }


        }else if(OblatixHttpClient.CLIENT_DEFAULT == mode){
            if(preBody instanceof FormBody){
                FormBody.Builder builder = new FormBody.Builder()
                        .add("sessionId", LocalInfo.getInstance().getSessionID())
                        .add("clientType", rInfo.getClientType()).add("osVersion", rInfo.getOsVersion())
                        .add("clientVersion", rInfo.getClientVersion()).add("netType", checkHeaderValue(rInfo.getNetType()))
                        .add("clientNo", rInfo.getUmengChannel()).add("clientName", checkHeaderValue(rInfo.getClientName()));

                // Original fields are appended as they are, with no check against the names
                // already added above.
                FormBody prefBody = (FormBody)preBody;
                for(int i = 0; i < prefBody.size(); i++){
                    builder.add(prefBody.name(i), prefBody.value(i));
                }
                FormBody newBody = builder.build();
                request = request.newBuilder().method(request.method(), newBody).build();
            } else if((preBody instanceof MultipartBody)){
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("sessionId", LocalInfo.getInstance().getSessionID())
                        .addFormDataPart("clientType", rInfo.getClientType())
                        .addFormDataPart("osVersion", rInfo.getOsVersion())
                        .addFormDataPart("clientVersion", rInfo.getClientVersion())
                        .addFormDataPart("netType", checkHeaderValue(rInfo.getNetType()))
                        .addFormDataPart("clientNo", rInfo.getUmengChannel())
                        .addFormDataPart("clientName", checkHeaderValue(rInfo.getClientName()));
                MultipartBody prefBody = (MultipartBody)preBody;
                for(int i = 0; i < prefBody.size(); i++){
                    builder.addPart(prefBody.part(i));
                }
                MultipartBody newBody = builder.build();
                request = request.newBuilder().method(request.method(), newBody).build();
            }
        }else if(OblatixHttpClient.CLIENT_VERSION_V3 == mode
                || OblatixHttpClient.CLIENT_VERSION_MALL == mode){
            // header() replaces any existing value with the same name, so caller-set values for
            // these names are overwritten; the body is not touched.
            Request.Builder builder = request.newBuilder()
                    .header("sessionId", LocalInfo.getInstance().getSessionID())
                    .header("clientType", rInfo.getClientType())
                    .header("osVersion", rInfo.getOsVersion())
                    .header("clientVersion", rInfo.getClientVersion())
                    .header("netType", checkHeaderValue(rInfo.getNetType()))
                    .header("clientNo", rInfo.getUmengChannel())
                    .header("featureCode", checkHeaderValue(LocalInfo.getInstance().getHardwareCode()))
                    .header("clientName", checkHeaderValue(rInfo.getClientName()))
                    .header("appId", Constant.APP_ID)
                    .header("zuulUserId", LocalInfo.getInstance().getUserID());
            // A non-empty ssid header set by the caller acts as an opt-in: it is replaced by the
            // device's current Wi-Fi SSID, and the caller's value stays if that SSID is empty or
            // is blanked by checkHeaderValue.
            String wifiSsid = request.header("ssid");
            if (!TextUtils.isEmpty(wifiSsid)) {
                wifiSsid = checkHeaderValue(AppManager.getInstance().getWifiSsid());
                if(!TextUtils.isEmpty(wifiSsid)) {
                    builder.header("ssid", wifiSsid);
                }
            }
            request = builder.build();
        }
        return request;
    }

}
