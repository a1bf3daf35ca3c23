package com.videogo.user.login;

import com.videogo.data.CloudTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.videogo.data.CloudTestSupport.waitFor;

import android.view.KeyEvent;
import android.view.View;

import com.videogo.constant.UrlManager;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The TV shows a login QR code, polls it, and logs in once the phone confirms it. */
@RunWith(RobolectricTestRunner.class)
public class TVQrLoginActivityTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void scannedThenConfirmedCodeLogsIn() throws Exception {
        UrlManager.setCustomServer(server.getBaseUrl());
        long start = System.currentTimeMillis();
        ActivityController<TVQrLoginActivity> controller = Robolectric.buildActivity(TVQrLoginActivity.class).setup();
        final TVQrLoginActivity activity = controller.get();
        final View qrImage = activity.findViewById(R.id.login_qr_image);

        waitFor(() -> qrImage.getVisibility() == View.VISIBLE);
        assertTrue(server.scanQrCode(null));
        // scanned, not confirmed yet (1221): the code is hidden while the phone asks its user
        waitFor(() -> qrImage.getVisibility() == View.GONE);
        assertTrue(!activity.isFinishing() && !LocalInfo.getInstance().getIsLogin());

        assertTrue(server.confirmQrCode(null, "demo"));
        waitFor(activity::isFinishing);
        assertTrue(LocalInfo.getInstance().getIsLogin());
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
        assertTrue(GlobalVariable.USER_LOGIN_TIME.get() >= start);
        controller.destroy();
    }

    @Test
    public void okAfterTheStopStatusPollsTheNewCode() throws Exception {
        UrlManager.setCustomServer(server.getBaseUrl());
        // Logged out, whichever case of this class ran first.
        LocalInfo.getInstance().setSessionID("");
        ActivityController<TVQrLoginActivity> controller = Robolectric.buildActivity(TVQrLoginActivity.class).setup();
        final TVQrLoginActivity activity = controller.get();
        final View loading = activity.findViewById(R.id.loading_anim_view);
        final View qrImage = activity.findViewById(R.id.login_qr_image);
        waitFor(() -> loading.getVisibility() == View.GONE);

        // The server answers a poll with the stop status; OK then asks for a new code.
        activity.onGetRepeatDataSuccess(TVQrLoginActivity.REPEAT_STATUS_3);
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> loading.getVisibility() == View.GONE);

        // The new code is polled: once the phone scans it, the poll hides it.
        assertTrue(server.scanQrCode(null));
        waitFor(() -> qrImage.getVisibility() == View.GONE);
        controller.destroy();
    }
}
