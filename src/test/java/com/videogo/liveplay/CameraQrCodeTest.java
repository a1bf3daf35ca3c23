/*
 * Logs into the test cloud server, opens the camera QR-code page for camera C00000001 channel 1,
 * and plays the phone's part by posting scanned data to the server's latest-QR-code endpoint. The
 * page picks that data up by polling. Data naming another serial must leave the page open, while
 * matching data must finish it with result 126 and the password in an extra. A second test checks
 * that the router's service starts the page for a result with request code 126.
 */
package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.baseplay.decrypt.CameraRQCodeActivity;
import com.videogo.xrouter.navigator.CameraQRCodeNavigator;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The TV shows a QR code, the phone that scans it sends the device's code, the TV takes it. */
@RunWith(RobolectricTestRunner.class)
public class CameraQrCodeTest {

    /**
     * As a class rule the server is shared by all tests of this class.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void thePhoneSendsTheCodeAndThePageReturnsIt() throws Exception {
        LivePlayHost.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraRQCodeActivity.class)
                .putExtra("com.telnetix.EXTRA_DEVICE_ID", "C00000001")
                .putExtra("com.telnetix.EXTRA_CHANNEL_NO", 1);
        ActivityController<CameraRQCodeActivity> page = Robolectric.buildActivity(CameraRQCodeActivity.class, intent).setup();
        // The page polls once a second; a code for another camera is passed over.
        LivePlayHost.waitFor(() -> page.get().findViewById(com.videogo.baseplay.R.id.iv_rq_code).isShown());
        phoneSends("{\"deviceSerial\":\"C00000002\",\"channelNo\":1,\"pwd\":\"WRONG1\"}");
        // Moving the main looper's clock three seconds gives the page's one-second poll several
        // turns to read and pass over the wrong camera's data before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(page.get().isFinishing());

        phoneSends("{\"deviceSerial\":\"C00000001\",\"channelNo\":1,\"pwd\":\"ABCDEF\"}");
        // The page finishes only after its poll reads the matching data, so the looper is run
        // until then.
        LivePlayHost.waitFor(page.get()::isFinishing);
        ShadowActivity shadow = shadowOf(page.get());
        assertEquals(126, shadow.getResultCode());
        assertEquals("ABCDEF", shadow.getResultIntent().getStringExtra("com.telnetix.EXTRA_DECRYPT_PWD"));
    }

    /** The router's QR-code service opens the page for its result, which the live page takes by code 126. */
    @Test
    public void theServiceOpensThePageForItsResult() {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(CameraQRCodeNavigator.class).getCameraQRCodeService()
                .startCameraQRCodeActivity(live, "C00000001", 1);
        assertEquals(126, shadowOf(live).getNextStartedActivityForResult().requestCode);
    }

    /** What the phone does after scanning the newest code. */
    private static void phoneSends(String data) throws Exception {
        // The call is synchronous, so the data is on the server before the caller moves on; close
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.getBaseUrl() + "stub/clientconfig/qrcode/latest/data")
                .post(new FormBody.Builder().add("data", data).build()).build()).execute().close();
    }
}
