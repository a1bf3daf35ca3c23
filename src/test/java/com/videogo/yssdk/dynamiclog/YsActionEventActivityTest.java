/*
 * These tests open the assistant activity in Robolectric and feed it scanned QR results through
 * onActivityResult, then check the modes and token that the DynamicLogController singleton ends up
 * holding. A JDK HttpServer on the loopback address plays the assistant server, and the app finds
 * it through the YsSdkConstants.SERVER_PROPERTY system property. One test uses StubCloudServer
 * through UrlManager.setCustomServer instead. The controller is shared by the whole process, so
 * tearDown resets it and removes both server settings after every test.
 */
package com.videogo.yssdk.dynamiclog;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.main.ApplicationInitializer;
import com.videogo.xrouter.navigator.YsSdkNavigator;
import com.videogo.yssdk.R;
import com.videogo.yssdk.constant.YsSdkConstants;
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController;
import com.videogo.yssdk.dynamiclog.ui.YsActionEventActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The dynamic-log assistant checks a scanned QR code with the assistant server (the setting
 * points it at this machine) and enters the mode the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class YsActionEventActivityTest {

    /**
     * Set only by startAssistant, so tearDown checks it for null before stopping it.
     */
    private HttpServer assistant;
    /**
     * Set only by codeWithoutTokenLeavesTheModesOff, so UrlManager's custom server is reset only
     * when this test ran.
     */
    private StubCloudServer cloud;
    /**
     * The server's handler thread appends request bodies here while the test thread reads them, so
     * both sides lock on this builder.
     */
    private final StringBuilder received = new StringBuilder();

    @After
    public void tearDown() {
        // Leaves no edit mode or enabled flag behind on the singleton, because
        // scanIsRefusedWhileTheSdkIsOff depends on the SDK starting off.
        DynamicLogController.Companion.getINSTANCE().exitDynamicEditMode();
        DynamicLogController.Companion.getINSTANCE().setEnable(false);
        // Without this, later tests would still point the assistant URL at a server that tearDown
        // has just stopped.
        System.clearProperty(YsSdkConstants.SERVER_PROPERTY);
        if (assistant != null) {
            assistant.stop(0);
        }
        if (cloud != null) {
            cloud.stop();
            UrlManager.setCustomServer(null);
        }
    }

    /** An assistant server on this machine that hands out a token for every code it is asked about. */
    private void startAssistant() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        assistant = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler reads the whole request body and records it, then answers 200 with the same
        // token whatever code was sent.
        assistant.createContext("/userGrowth/userSelect/app/checkCode", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (received) {
                received.append(body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = "{\"token\":\"tk-1\"}".getBytes(StandardCharsets.UTF_8);
            // The reply's byte length is sent as a fixed content length, and the headers must go
            // out before the body is written.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        assistant.start();
        System.setProperty(YsSdkConstants.SERVER_PROPERTY, "http://127.0.0.1:" + assistant.getAddress().getPort());
    }

    /** The screen that the app's route to the assistant opens. */
    private YsActionEventActivity openAssistant() {
        // The routes are ready once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Resolving the postcard through LogisticsCenter proves that the app's route names this
        // activity, without actually navigating.
        Postcard postcard = ARouter.getInstance().build(YsSdkNavigator._YsActionEventActivity);
        LogisticsCenter.completion(postcard);
        assertEquals(YsActionEventActivity.class, postcard.getDestination());
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before a test uses them.
        return Robolectric.buildActivity(YsActionEventActivity.class).setup().get();
    }

    /**
     * Imitates a scanner result: an extra "result" holding JSON, for example scanned("YS_FILL_42")
     * gives {"result":"YS_FILL_42"}. The code is inserted unescaped, so it must not contain
     * quotes.
     */
    private static Intent scanned(String code) {
        return new Intent().putExtra("result", "{\"result\":\"" + code + "\"}");
    }

    @Test
    public void checkCodeEntersCheckModeWithTheServersToken() throws Exception {
        startAssistant();
        // The SDK has to be enabled before the scan result arrives, otherwise the activity refuses
        // it.
        DynamicLogController.Companion.getINSTANCE().setEnable(true);
        final YsActionEventActivity activity = openAssistant();

        // The result is handed in with request code 1 and RESULT_OK.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, scanned("YS_FILL_42"));
        // The code check runs asynchronously, so the test polls until check mode is on and only
        // then reads the token.
        waitFor(() -> DynamicLogController.Companion.getINSTANCE().isCheckMode());
        assertEquals("tk-1", DynamicLogController.Companion.getINSTANCE().getToken());
        synchronized (received) {
            assertTrue(received.toString(), received.toString().contains("\"code\":\"YS_FILL_42\""));
        }
        // After entering the mode the activity closes itself, which is checked last.
        waitFor(activity::isFinishing);
    }

    @Test
    public void checkModeStopsTheSelectModesPageReports() throws Exception {
        startAssistant();
        final AtomicInteger uploads = new AtomicInteger();
        // A second path is added to the running server, and every upload to it is counted and
        // refused with a 500 and no body.
        assistant.createContext("/upload/app/file", exchange -> {
            uploads.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        DynamicLogController.Companion.getINSTANCE().setEnable(true);
        final YsActionEventActivity activity = openAssistant();

        // Select mode captures the page once a second; a refused upload is sent again.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, scanned("YS_SELECT_7"));
        waitFor(() -> uploads.get() > 0);
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, scanned("YS_FILL_42"));
        waitFor(() -> DynamicLogController.Companion.getINSTANCE().isCheckMode());
        // Snapshot of the upload count at the moment check mode took over; the three-second sleep
        // then gives several capture periods a chance to show any leftover reporting.
        final int seen = uploads.get();
        Thread.sleep(3000);
        // At most the capture already under way when the mode changed.
        assertTrue(uploads.get() + " after " + seen, uploads.get() <= seen + 1);
    }

    @Test
    public void codeWithoutTokenLeavesTheModesOff() throws Exception {
        // The stand-in cloud server knows no assistant interface, so no token comes back.
        cloud = new StubCloudServer();
        // Only the cloud address is set here and no assistant property, so the code check goes to
        // StubCloudServer and gets no token.
        UrlManager.setCustomServer(cloud.start(0));
        DynamicLogController.Companion.getINSTANCE().setEnable(true);
        final YsActionEventActivity activity = openAssistant();

        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, scanned("YS_SELECT_7"));
        waitFor(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure, select mode stays off and the activity stays open, so the user can scan
        // again.
        assertFalse(DynamicLogController.Companion.getINSTANCE().isSelectMode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void scanIsRefusedWhileTheSdkIsOff() {
        // The SDK is left disabled (tearDown disables it after every test), so the scan button
        // should only show the not-activated toast.
        final YsActionEventActivity activity = openAssistant();
        activity.findViewById(R.id.scan_btn).performClick();
        // Runs the work posted to the main looper by the click, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("有数SDK未激活！", ShadowToast.getTextOfLatestToast());
    }
}
