package com.videogo.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.videogo.reactnative.RNActivityUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.WebViewEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJSBridge {
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_NO_HANDLE = 1;
    public static final int RESULT_CODE_CANCEL = 2;
    public static final int RESULT_CODE_FAIL = 3;

    public static final String JS_INTERFACE_NAME = "WebViewJSBridge";
    /**
     * Requests waiting for their parameters, keyed by the id sent to the page. Access is
     * synchronized because evaluate runs on the WebView's JavaScript thread, not the main thread.
     */
    public SparseArray<RequestBean> mRequests;
    public List<JsHandler> mJsHandlers;
    public WebView webView;
    public Context context;
    /**
     * Only the latest executeJs listener is kept. fetchJsResult delivers to it once and then
     * clears it.
     */
    public JsResultListener resultListener;
    public Handler handler;

    public interface JsHandler {
        boolean handle(WebViewJSBridge jsBridge, String function, JSONObject params, String jsCallbackId);
    }

    public static String getTag() {
        return JS_INTERFACE_NAME;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewJSBridge(WebViewEx webView) {
        this.webView = webView;
        this.context = this.webView.getContext();
        // A main-looper handler, so JsHandlers run on the UI thread even when dispatch starts from
        // a JavaScript interface call.
        this.handler = new Handler(context.getMainLooper());
        mJsHandlers = new ArrayList<>();
        mRequests = new SparseArray<>();
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(webView));
        // Exposed to the page as window.WebViewJSBridge, which is how the page reaches evaluate
        // and fetchJsResult.
        this.webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
    }

    //======================================从JS调用本地方法=======================================

    /**
     * 分发javascript调用到本地的请求
     *
     * @param function   javascript需要调用本地方法的名称
     * @param params     javascript传递过来的参数
     * @param calBackKey javascript回调回来的key
     */
    public final void dispatchRequest(final String function, String params, final String calBackKey) {
        JSONObject jsonP = null;
        try {
            if (!TextUtils.isEmpty(params)) {
                // Empty or null params leave jsonP null. Malformed JSON is printed and also ends
                // up as null params.
                jsonP = new JSONObject(params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject jsonParams = jsonP;
        // startReactNaive is matched ignoring case and handled directly on the calling thread. It
        // never reaches registered handlers and sends no callback.
        if ("startReactNaive".equalsIgnoreCase(function)){
            RNActivityUtils.startReactNaive(context,jsonP);
        }else if (mJsHandlers.size() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //直接通知所有注册的监听者
                    for (int i = mJsHandlers.size() - 1; i >= 0; i--) {
                        if (mJsHandlers.get(i).handle(WebViewJSBridge.this, function, jsonParams, calBackKey)) {
                            //若有被处理，则直接退出
                            return;
                        }
                    }
                    //没有处理者
                    callResponseCallback(calBackKey, RESULT_CODE_NO_HANDLE);
                }
            });

        }
    }

    public final void evaluateRequest(int requestId, String uuid) {
        // For example, id 1 and uuid abc give
        // javascript:window.WebViewJSBridge.evaluate(1,YsAppBridge.requestParam['abc']), so the
        // page passes its stored parameter string back into evaluate.
        String url = "javascript:window." + JS_INTERFACE_NAME + ".evaluate(" + requestId + ",YsAppBridge.requestParam['" + escapeJsString(uuid) + "'])";
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void evaluate(int requestId, String data) {
        LogUtil.debugLog(JS_INTERFACE_NAME, "evaluate>data:" + data);
        RequestBean requestBean;
        // Lookup and removal happen under one lock, so each id is dispatched at most once. An
        // unknown or already used id is ignored.
        synchronized (mRequests) {
            requestBean = mRequests.get(requestId, null);
            if (requestBean != null) {
                mRequests.delete(requestId);
            }
        }
        if (requestBean != null) {
            String function = requestBean.functionName;
            String calBackKey = requestBean.callbackId;
            dispatchRequest(function, data, calBackKey);
        }
    }

    //======================================调用JS=======================================

    /**
     * 调用js方法的接口，并异步获取js返回的数据
     *
     * @param javascript  js方法
     * @param jsonListner 返回监控
     */
    public void executeJs(String javascript, final JsResultListener jsonListner) {
        this.resultListener = jsonListner;
        // Before KitKat, the script is not run at all and the listener immediately gets an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.evaluateJavascript(javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (jsonListner != null) {
                        jsonListner.onResult(value);
                    }
                }
            });
        } else if (jsonListner != null) {
            jsonListner.onResult("");
        }
    }

    @JavascriptInterface
    public void fetchJsResult(final String value) {
        // Delivers to the listener last set by executeJs, then clears it so a repeated call does
        // nothing.
        if (this.resultListener != null) {

            this.resultListener.onResult(value);
            this.resultListener = null;
        }
    }

    public void callHandle(String function) {
        callHandle(function, null);
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        // Backslashes are escaped first so the backslashes added later are not doubled. Then
        // quotes, CR, LF and the JavaScript line separators U+2028 and U+2029 are escaped, letting
        // the value sit inside a quoted JS literal. null becomes an empty string.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    public void callHandle(String function, String data) {
        LogUtil.debugLog(JS_INTERFACE_NAME, "callHandle>function:" + function);
        // 转义后作为JS单引号字符串传入
        String dataNew = TextUtils.isEmpty(data) ? "" : ("'" + data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'");
        // Empty data calls the function with no argument; for example, init gives
        // javascript:YsAppBridge.init(). Otherwise data becomes a single single-quoted string
        // argument.
        String url = "javascript:YsAppBridge." + function + "(" + dataNew + ")";
        webView.loadUrl(url);
    }

    //======================================回调接口=======================================

    public void callResponseCallback(String callbackId, int code) {
        callResponseCallback(callbackId, code, null);
    }

    public void callResponseCallback(String callbackId, int code, String desc) {
        callResponseCallback(callbackId, code, desc, null);
    }

    public void callResponseCallback(String callbackId, int code, String desc, JSONObject data) {
        // org.json drops keys put with a null value, so code 1 with no desc and no data sends
        // {"code":1}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("msg", desc);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callResponseCallback(callbackId, jsonObject.toString());
    }

    public void callResponseCallback(String callbackId, String data) {
        // An empty callbackId sends nothing. Otherwise the page's
        // YsAppBridge.responseCallback['id'] is called with data, with the id escaped for the
        // quoted key.
        if (!TextUtils.isEmpty(callbackId)) {
            callHandle("responseCallback['" + escapeJsString(callbackId) + "']", data);
        }
    }

    public void callResponseCallback(String callbackId) {
        if (!TextUtils.isEmpty(callbackId)) {
            callHandle("responseCallback['" + escapeJsString(callbackId) + "']");
        }
    }

    //===================================================================================

    public void addJsHandler(JsHandler jsHandler) {
        this.mJsHandlers.add(jsHandler);
    }

    public void removeJsHandler(JsHandler jsHandler) {
        this.mJsHandlers.remove(jsHandler);
    }

    public WebView getWebView() {
        return this.webView;
    }

    public interface JsResultListener {
        void onResult(String value);
    }

    //===================================================================================

    public void setWebViewClient(BridgeWebViewClient client) {
        this.webView.setWebViewClient(client);
    }

    public class BridgeWebViewClient extends WebViewEx.WebViewClientEx {

        /**
         * Incremented before use, so the first request id is 1. Ids only grow, which suits
         * SparseArray.append.
         */
        public int requestId = 0;

        public BridgeWebViewClient(WebViewEx webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // After every page finishes loading, the page's YsAppBridge is told setSupport and
            // then init.
            callHandle("setSupport");
            callHandle("init");
        }

        /**
         * 返回uri的路径，去掉开头的"/"
         */
        public final String getRelativePath(Uri uri) {
            // For example, /getUserInfo becomes getUserInfo, and an empty path gives null.
            String paths = uri.getPath();
            if (!TextUtils.isEmpty(paths)) {
                if (paths.startsWith("/")) {
                    paths = paths.substring(1);
                }
                return paths;
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debugLog(getTag(), "shouldOverrideUrlLoading>url:" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                //检查link url 是否有指定的scheme和authority
                if ("shipin7".equals(uri.getScheme()) && "jsbridge".equals(uri.getHost())) {//shipin7://jsbridge/
                    String function = getRelativePath(uri);
                    if (!TextUtils.isEmpty(function)) {
                        //paramId为传递参数JSON字符串的UUID
                        String paramId = uri.getQueryParameter("paramId");
                        //回调callbackId
                        String callbackId = uri.getQueryParameter("callbackId");

                        // With a paramId, the call waits in mRequests until the page answers
                        // through evaluate. Without one, the function is dispatched at once with
                        // null params.
                        if (!TextUtils.isEmpty(paramId)) {
                            RequestBean requestBean = new RequestBean();
                            requestBean.functionName = function;
                            requestBean.callbackId = callbackId;
                            synchronized (mRequests) {
                                mRequests.append(++requestId, requestBean);
                            }
                            evaluateRequest(requestId, paramId);
                        } else {
                            dispatchRequest(function, null, callbackId);
                        }
                    }
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Holds a pending request's function name and callback id until evaluate supplies the
     * parameters.
     */
    public static class RequestBean {
        public String functionName;
        public String callbackId;

        private RequestBean() {
        }
    }

}
