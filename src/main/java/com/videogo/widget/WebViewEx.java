package com.videogo.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with the page lifecycle calls its host makes (resume, pause, destroy, activity results)
 * and base clients that know their web view.
 */
public class WebViewEx extends WebView {

    public boolean destroyed = false;

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A result for a request the page started (e.g. a file chooser); subclasses pick theirs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void callOnResume() {
        if (!destroyed) {
            onResume();
            resumeTimers();
        }
    }

    public void callOnPause() {
        if (!destroyed) {
            onPause();
        }
    }

    /**
     * Stops loading, takes the view out of its parent and releases it; later lifecycle calls are
     * ignored.
     */
    public void callOnDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    public static class WebViewClientEx extends WebViewClient {
        public final WebViewEx webView;

        public WebViewClientEx(WebViewEx webView) {
            this.webView = webView;
        }
    }

    public static class WebChromeClientEx extends WebChromeClient {
        public final WebViewEx webView;

        public WebChromeClientEx(WebViewEx webView) {
            this.webView = webView;
        }

        /**
         * Called by older web views for a file input; subclasses open the chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
