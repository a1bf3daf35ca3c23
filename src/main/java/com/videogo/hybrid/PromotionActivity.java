/*
 * Shows a promotion web page in a routed web activity. On creation it builds a query string from
 * the session id, client type, client version and network type, and sets up a back button and a
 * menu. Once the web view is ready, it loads a fixed page under the configured server address with
 * that query.
 */
package com.videogo.hybrid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.util.LocalInfo;

@Route(path = "/web/PromotionActivity", extras = 5)
public class PromotionActivity extends WebActivity {
    public String params;

    private void initData() {
        BaseInfo baseInfo = new BaseInfo();
        // Pairs are joined with & and the values are inserted as they are, with no encoding.
        params = "sessionId=" + baseInfo.getSessionId() + "&clientType=" + baseInfo.getClientType() +
                "&clientVersion=" + baseInfo.getClientVersion() + "&netType=" + baseInfo.getNetType();
    }

    public final void initTitle() {
        addTitleBack();
        addTitleMenuButton();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initData runs before initWebContent, so params is already built when the page URL is
        // loaded.
        initData();
        initTitle();
        initWebContent();
    }

    @Override
    public void onWebViewInited(int index, HikWebView hikWebView) {
        super.onWebViewInited(index, hikWebView);
        hikWebView.setWebViewClient(new MyWebViewClient());
        // The page path is appended straight onto the server address, and params goes to loadUrl
        // alongside it.
        String url = LocalInfo.getInstance().getServAddr() + "/mobileApp/Recommend/index.jsp";
        loadUrl(url, params);
    }

    public class MyWebViewClient extends CustomWebViewClient {
        private MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // The title switches to the loading text each time any page starts loading.
            setTitle(R.string.loading);
        }
    }
}
