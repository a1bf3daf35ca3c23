/*
 * Shows the user's store page in a web activity, at a configured store URL followed by the user's
 * referral value. The back button starts hidden and appears only while the page history can go
 * back. A logout event rebuilds the URL and marks the page stale, and the next onResume reloads
 * it.
 */
package com.videogo.hybrid;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.videogo.constant.UrlManager;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自己的服务
 *
 */
public class ServiceActivity extends WebActivity {
    public static final String TAG3 = ServiceActivity.class.getSimpleName();
    public String url;
    public View titleBack;
    public boolean needReload;

    private void reloadWebContent() {
        initWebContent();
    }

    private void initData() {
        // The referral value is appended directly to the store address, with no separator added.
        url = UrlManager.getInstance().getUrl(UrlManager.URL_OSHOP_USER_STORE) + LocalInfo.getInstance().getUserReferral();
    }

    public final void initTitle() {
        setTitle(R.string.personal_oshop_service);
        addTitleMenuButton();
        // titleBack is kept so the web client can toggle it later. It starts hidden because a
        // fresh page has no history.
        titleBack = addTitleBack();
        setHistoryBack(true);
        setCustomTitle(false);
        titleBack.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initTitle();
        reloadWebContent();
    }

    @Override
    public void onWebViewInited(int index, HikWebView hikWebView) {
        super.onWebViewInited(index, hikWebView);
        hikWebView.setWebViewClient(new MyWebViewClient());
        loadUrl(url, null);
    }

    /**
     * EventBus delivers this on the main thread. It only refreshes the URL and sets the flag,
     * leaving the actual reload to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        LogUtil.debugLog(TAG3, "EventBus LogoutEvent");
        initData();
        needReload = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The URL is recomputed on every resume, even when no reload follows, so the next load
        // uses the current referral value.
        url = UrlManager.getInstance().getUrl(UrlManager.URL_OSHOP_USER_STORE) + LocalInfo.getInstance().getUserReferral();
        if (needReload) {
            // The flag is cleared before reloading, so one logout leads to one reload.
            needReload = false;
            reloadWebContent();
        }
    }

    public class MyWebViewClient extends CustomWebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // This runs on every history change, so the back button tracks whether the web view
            // can go back.
            titleBack.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }
}
