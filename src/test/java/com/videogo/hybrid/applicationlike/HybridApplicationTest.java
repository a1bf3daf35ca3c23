/*
 * Starts the hybrid module as the application container would in the :hybrid process, opens the
 * common web screen, and has its page ask for a QR-code analysis through a bridge URL. A scan
 * result is then posted on the EventBus, and the test checks that the screen loads it back into
 * the page as a JavaScript callback keyed by the id from that URL. Setup and teardown bracket each
 * test so module state and the stored scan callback do not carry over.
 */
package com.videogo.hybrid.applicationlike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.videogo.eventbus.add.CaptureBackEvent;
import com.videogo.hybrid.CommonJsHandler;
import com.videogo.hybrid.CommonWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

/** In the :hybrid process the module hands scan results to the web page that asked for them. */
@RunWith(RobolectricTestRunner.class)
public class HybridApplicationTest {

    private HybridApplication module;

    @Before
    public void startModuleInHybridProcess() {
        // The process name is set before the module is created and started, so onCreate runs as it
        // would in that process.
        ShadowApplication.setProcessName("com.telnetix:hybrid");
        module = new HybridApplication();
        // As the application container starts its modules.
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        module.onCreate();
    }

    @After
    public void stopModule() {
        module.onTerminate();
        // Clearing the stored scan callback after onTerminate keeps a callback registered here
        // from answering a page in a later test.
        CommonJsHandler.clearScanresultCallBack();
    }

    @Test
    public void scanResultAnswersThePageThatAskedForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(".EXTRA_URL", "http://localhost:8799/h5/share/index.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.getWebView());
        // The callbackId "scan1" in this URL is the key that the final javascript: URL must name.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), "shipin7://jsbridge/analyzeQrCode?callbackId=scan1");
        // Runs the work posted to the main looper, so the page's request is handled before the
        // scan event arrives.
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new CaptureBackEvent("{\"result\":\"ABC\"}"));
        // The answer reaches the WebView through the main looper, so it is idled again before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:YsAppBridge.responseCallback['scan1']('{\"result\":\"ABC\"}')", web.getLastLoadedUrl());
    }
}
