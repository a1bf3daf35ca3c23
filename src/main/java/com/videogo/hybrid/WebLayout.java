/*
 * A self-contained web panel: a HikWebView, a progress bar sized to load progress, and a retry
 * view shown on network failures. Its page client tracks the load outcome per URL, so a finished
 * page hides the retry view only if that load did not fail. reloadUrl retries the last failing
 * URL. The host must forward activity results and pause, resume and destroy calls, which go
 * straight to the web view.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.videogo.constant.UrlManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WebLayout extends FrameLayout {

    public String TAG = "WebLayout";

    public View progressBar;
    public HikWebView webView;
    public LinearLayout retryView;
    public String failingUrl;

    public WebLayout(Context context) {
        this(context, null);
    }

    public WebLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching so that addView adds it explicitly. bindViews
        // must run before initWebView, which uses webView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_web, this, false);
        this.addView(rootView);
        bindViews(rootView);
        initWebView();
    }

    public final void bindViews(View rootView) {
        webView = (HikWebView) rootView.findViewById(R.id.hikwebview);
        progressBar = rootView.findViewById(R.id.progress);
        retryView = (LinearLayout) rootView.findViewById(R.id.retry_view);
    }

    public final void initWebView() {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public HikWebView getWebView() {
        return webView == null ? null : webView;
    }

    public void setEnablePullToRefresh(boolean enable) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        webView.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        webView.callOnDestroy();
    }

    public void onPause() {
        webView.callOnPause();
    }

    public void onResume() {
        webView.callOnResume();
    }

    public void reloadUrl() {
        // Acts only while the retry view is showing or absent; a retry request while the page
        // displays normally is ignored.
        if (retryView == null || retryView.getVisibility() == View.VISIBLE) {
            HikStat.onEvent(getContext(), HikAction.ACTION_NO_network);
            try {
                // If the failing URL has the same host as the store URL, it is loaded again
                // exactly. Otherwise, or on any exception from parsing or comparing, the current
                // page is reloaded.
                Uri uri = Uri.parse(failingUrl);
                Uri uri2 = Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
                if (uri == null || !uri2.getHost().equals(uri.getHost())) {
                    webView.reload();
                } else {
                    webView.loadUrl(failingUrl);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
                webView.reload();
            }
        }
    }

    public void setProgressBar(int progress) {
        // Bar width is the web view width scaled by the percentage, multiplying first so the
        // integer division keeps precision. For example, width 1080 at 45 gives 486 px.
        if (webView != null && progressBar != null) {
            ((LayoutParams) progressBar.getLayoutParams()).width
                    = ((webView.getWidth() * progress) / 100);
            progressBar.requestLayout();
        }
    }

    public class WebViewClient extends HikWebView.HikWebViewClient {

        /**
         * Load outcome per URL: true while loading, false once a network error hit it. Each entry
         * is removed when its page finishes.
         */
        public Map<String, Boolean> mStates = new HashMap<>();

        public WebViewClient() {
            // HikWebViewClient is an inner class of HikWebView, so its constructor needs this
            // layout's web view as the enclosing instance.
            WebLayout.this.webView.super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mStates.put(url, true);
            progressBar.setVisibility(VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(GONE);
            Boolean b = mStates.remove(url);
            // Hides the retry view only for a load that started and recorded no error. A failed
            // URL maps to false, and a URL that never started maps to null.
            if (b != null && b) {
                retryView.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            super.onReceivedError(view, errorCode, description, url);
            // Host lookup, timeout and connect failures mark the URL as failed, remember it for
            // reloadUrl, show the retry view and stop loading. Any other error code changes
            // nothing here.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
                mStates.put(url, false);
                failingUrl = url;
                retryView.setVisibility(VISIBLE);
                WebLayout.this.webView.stopLoading();
            } else if (errorCode == ERROR_CONNECT) {
                mStates.put(url, false);
                failingUrl = url;
                retryView.setVisibility(VISIBLE);
                WebLayout.this.webView.stopLoading();
            }
        }
    }

    public class WebChromeClient extends HikWebView.HikWebChromeClient {
        public WebChromeClient() {
            WebLayout.this.webView.super();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Each progress value from 0 to 100 reported by the chrome client resizes the bar.
            setProgressBar(newProgress);
        }
    }

}
