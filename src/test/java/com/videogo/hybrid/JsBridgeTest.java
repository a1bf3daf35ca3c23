package com.videogo.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** A page calls the app through the JS bridge and hears the answer back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private CommonWebActivity activity;
    private ShadowWebView web;
    /**
     * Filled by onFaceService from the default EventBus while this instance is registered.
     */
    private final List<FaceServiceInfoEvent> faceEvents = new ArrayList<>();

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(".EXTRA_URL", "http://localhost:8799/h5/share/index.html");
        activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        web = shadowOf(activity.getWebView());
        // Registered once the page is built; tearDown unregisters this instance so the shared
        // default bus does not keep it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFaceService(FaceServiceInfoEvent event) {
        faceEvents.add(event);
    }

    /** The page navigates to shipin7://jsbridge/<command>, as its bridge script does. */
    private void pageCalls(String command) {
        pageCalls(activity, command);
    }

    /**
     * Takes any web screen, so a test can drive a screen other than the common one.
     */
    private void pageCalls(WebActivity screen, String command) {
        WebViewClient client = shadowOf(screen.getWebView()).getWebViewClient();
        // A true result means the client took the bridge URL instead of loading it as a page.
        assertTrue(client.shouldOverrideUrlLoading(screen.getWebView(), "shipin7://jsbridge/" + command));
        // Runs the answer posted to the main looper, so the callback URL is loaded before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** getNetWork answers the page's callback with the network type. */
    @Test
    public void getNetWorkAnswersTheNetworkType() {
        // Makes the active network a connected Wi-Fi one, which the answer reports as wifi.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        pageCalls("getNetWork?callbackId=cb1");
        assertEquals("javascript:YsAppBridge.responseCallback['cb1']('{\"code\":0,\"data\":{\"type\":\"wifi\"}}')",
                web.getLastLoadedUrl());
    }

    /** Parameters come back through evaluate(); setPageView puts the page's menu in the title bar. */
    @Test
    public void setPageViewBuildsTheTitleMenuFromEvaluatedParams() {
        // A screen with a title menu (the campaign page); the common web screen has none.
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        // web now points at the promotion screen's view, so the URL checks below read that screen.
        web = shadowOf(promotion.getWebView());
        pageCalls(promotion, "setPageView?paramId=p-1&callbackId=cb2");
        // The app asks the page for the parameters stored under p-1, tagging the request with 1 so
        // that evaluate can match the reply.
        assertEquals("javascript:window.WebViewJSBridge.evaluate(1,YsAppBridge.requestParam['p-1'])", web.getLastLoadedUrl());

        WebViewJSBridge bridge = (WebViewJSBridge) web.getJavascriptInterface(WebViewJSBridge.JS_INTERFACE_NAME);
        // Plays the page's reply to request 1: one share menu item bound to m1, and historyBack 0.
        bridge.evaluate(1, "{\"menu\":[{\"type\":\"share\",\"bind\":\"m1\",\"text\":\"Share\"}],\"historyBack\":0}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("share", promotion.mTitleMenuItems.get(0).getType());
        assertEquals("m1", promotion.mTitleMenuItems.get(0).callbackId);
        // A historyBack of 0 is read as false.
        assertEquals(false, promotion.historyBack);
        // The callback is answered after the parameters arrive, not when the command comes in.
        assertEquals("javascript:YsAppBridge.responseCallback['cb2']('{\"code\":0}')", web.getLastLoadedUrl());
    }

    /** A command no handler knows is answered with "not handled" (1). */
    @Test
    public void unknownCommandIsAnsweredNotHandled() {
        pageCalls("noSuchCommand?callbackId=cb3");
        assertEquals("javascript:YsAppBridge.responseCallback['cb3']('{\"code\":1}')", web.getLastLoadedUrl());
    }

    /** A toast call without parameters shows nothing but is still answered. */
    @Test
    public void toastWithoutParamsIsStillAnswered() {
        pageCalls("showAutoHiddenAttention?callbackId=cb7");
        assertEquals("javascript:YsAppBridge.responseCallback['cb7']('{\"code\":0}')", web.getLastLoadedUrl());
    }

    /** closePage closes the screen the page is in. */
    @Test
    public void closePageClosesTheScreen() {
        pageCalls("closePage?callbackId=cb4");
        // The screen finishes on the command.
        assertTrue(activity.isFinishing());
    }

    /** faceServiceInfo hands its parameters on as an event; without parameters it is not handled. */
    @Test
    public void faceServiceInfoPostsItsParams() {
        pageCalls("faceServiceInfo?paramId=p-2&callbackId=cb5");
        WebViewJSBridge bridge = (WebViewJSBridge) web.getJavascriptInterface(WebViewJSBridge.JS_INTERFACE_NAME);
        // Answers the parameter request, which turns into one event carrying the JSON as its
        // param.
        bridge.evaluate(1, "{\"deviceSerial\":\"D1\",\"enable\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, faceEvents.size());
        assertEquals("D1", faceEvents.get(0).param.optString("deviceSerial"));
        assertEquals("javascript:YsAppBridge.responseCallback['cb5']('{\"code\":0}')", web.getLastLoadedUrl());

        // Without a paramId, the event count stays at one and the callback gets code 1.
        pageCalls("faceServiceInfo?callbackId=cb6");
        assertEquals(1, faceEvents.size());
        assertEquals("javascript:YsAppBridge.responseCallback['cb6']('{\"code\":1}')", web.getLastLoadedUrl());
    }
}
